/*
 * Describes the detail reply for one sheet-music item: a numeric call_state plus an object
 * grouping base info with four lists (scores, accompaniments, examples and recommendations).
 * Accompaniment and example entries reuse the score fields through inheritance, so code written
 * for a ScoreListBean accepts any of the three. Recommendations are a separate shape that links to
 * other content by id and type.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.ArrayList;

/**
 * 三件套详情：曲谱、伴奏、示范和推荐，call_state 为 0 表示成功
 */
public class ThreePieceDetailsBean {

    private int call_state;
    /**
     * Read this only after call_state has been checked against the success value.
     */
    private ObjectBean object;

    public int getCall_state() {
        return call_state;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private BaseinfoBean baseinfo;
        /**
         * The lists are declared as ArrayList rather than List, so callers get the concrete type
         * directly.
         */
        private ArrayList<ScoreListBean> score_list;
        private ArrayList<AccompanimentListBean> accompaniment_list;
        private ArrayList<ExampleListBean> example_list;
        private ArrayList<RecommendListBean> recommend_list;

        public BaseinfoBean getBaseinfo() {
            return baseinfo;
        }

        public ArrayList<ScoreListBean> getScore_list() {
            return score_list;
        }

        public ArrayList<AccompanimentListBean> getAccompaniment_list() {
            return accompaniment_list;
        }

        public ArrayList<ExampleListBean> getExample_list() {
            return example_list;
        }

        public ArrayList<RecommendListBean> getRecommend_list() {
            return recommend_list;
        }

        /**
         * Holds the item's own id, title and introduction text, apart from the file lists.
         */
        public static class BaseinfoBean {
            private String pk_id;
            private String title;
            private String introduce;

            public String getPk_id() {
                return pk_id;
            }

            public String getTitle() {
                return title;
            }

            public String getIntroduce() {
                return introduce;
            }
        }

        /**
         * 曲谱，view_path 为文件的下载地址
         */
        public static class ScoreListBean {
            /**
             * resource_id identifies the file entry, while the view_path string is what the file
             * is fetched from.
             */
            private String resource_id;
            private String filename;
            private String view_path;

            public String getResource_id() {
                return resource_id;
            }

            public String getFilename() {
                return filename;
            }

            public String getView_path() {
                return view_path;
            }
        }

        /**
         * 伴奏：曲谱的字段加上传时间
         */
        public static class AccompanimentListBean extends ScoreListBean {
            /**
             * Adds only uploadtime; resource_id, filename and view_path come from ScoreListBean.
             */
            private String uploadtime;

            public String getUploadtime() {
                return uploadtime;
            }
        }

        /**
         * 示范：字段与伴奏相同
         */
        public static class ExampleListBean extends AccompanimentListBean {
        }

        /**
         * 推荐：recommend_type 为 "1" 课程，"2" 班级，"3" 直播
         */
        public static class RecommendListBean {
            /**
             * recommend_id is read together with recommend_type to know which kind of content the
             * id points to.
             */
            private String recommend_id;
            private String recommend_name;
            private String recommend_poster;
            /**
             * Kept as a string, so comparisons against the type codes must use string values such
             * as "1", not ints.
             */
            private String recommend_type;

            public String getRecommend_id() {
                return recommend_id;
            }

            public String getRecommend_name() {
                return recommend_name;
            }

            public String getRecommend_poster() {
                return recommend_poster;
            }

            public String getRecommend_type() {
                return recommend_type;
            }
        }
    }
}
