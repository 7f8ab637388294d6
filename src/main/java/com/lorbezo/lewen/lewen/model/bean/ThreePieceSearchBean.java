/*
 * Wraps a search reply as a call_state plus a page whose data_list holds the matched items. Each
 * item has an id, a title, an author, a subject name and an uploader name.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.ArrayList;

/**
 * 三件套搜索结果，call_state 为 0 表示成功
 */
public class ThreePieceSearchBean {

    private int call_state;
    /**
     * The results sit one level down inside page, so both page and data_list must be present
     * before they can be read.
     */
    private PageBean page;

    public int getCall_state() {
        return call_state;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        /**
         * Only the entries are modelled; the page carries no count or paging fields here.
         */
        private ArrayList<DataListBean> data_list;

        public ArrayList<DataListBean> getData_list() {
            return data_list;
        }

        public static class DataListBean {
            private String pk_id;
            private String title;
            private String author;
            private String subject_name;
            private String uploader_name;

            public String getPk_id() {
                return pk_id;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public String getUploader_name() {
                return uploader_name;
            }
        }
    }
}
