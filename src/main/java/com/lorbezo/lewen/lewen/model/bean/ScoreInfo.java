/*
 * Holds a score result: a message plus one ScoreInfoBean whose lists carry per-standard scores,
 * videos and the scoring standards. Every class here implements Serializable, so the whole object
 * graph can go through Java serialization, provided the List instances used at runtime are
 * serializable too.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.io.Serializable;
import java.util.List;

public class ScoreInfo implements Serializable {

    public ScoreInfoBean scoreInfo;
    public String msg;

    public static class ScoreInfoBean implements Serializable {

        public String COMMENT;
        public String SIGNUP_ID;
        public String SCORE_ID;
        public String NAME;
        public String RESULT;
        /**
         * Entries reuse the field name SCORE_ID from this class and SCORESTANDARD_ID from
         * ScoreStandardListBean, but nothing in these classes joins them.
         */
        public List<ScoreDetailListBean> scoreDetailList;
        public List<VideosBean> videos;
        public List<ScoreStandardListBean> scoreStandardList;

        public static class ScoreDetailListBean implements Serializable {

            public String SCORE;
            public String SCORESTANDARD_ID;
            public String NAME;
            public String SCORE_ID;
        }

        public static class VideosBean implements Serializable {

            public String SONGNAME;
            public String PATH;
            public String BUCKET;
            public String PK_ID;
        }

        public static class ScoreStandardListBean implements Serializable {

            public String NAME;
            public String VALID;
            public String CREATEBY;
            public String CREATETIME;
            public String SCORESTANDARD_ID;
        }
    }
}
