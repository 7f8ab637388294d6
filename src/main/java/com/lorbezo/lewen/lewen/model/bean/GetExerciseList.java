/*
 * Holds a list of exercise entries with a credential set and a message, where each entry carries a
 * nested resource record.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class GetExerciseList {
    public CredentialsBean credentials;
    public String msg;
    public List<ExerciseListBean> exercise_list;

    public static class CredentialsBean {
        public String accessKeyId;
        public String accessKeySecret;
        public String expiration;
        public String securityToken;

    }

    public static class ExerciseListBean {
        public String NICKNAME;
        public String EXERCISE_ID;
        public String CLASSNAME;
        public String CLASS_ID;
        public String TIME;
        public String PK_ID;
        public String NUM;
        /**
         * resource is a single nested record of bucket, path and id, not a list.
         */
        public GetExerciseList.ExerciseListBean.ResourceBean resource;
        public String DATE;
        public String CREATETIME;
        public String POSTER;
        public String CREATEBY;
        public String PHOTO;
        public String NAME;
        public String TITLE;
        public String ISTHUMB;
        public String THMBNUM;

        public static class ResourceBean {
            public String BUCKET;
            public String PATH;
            public String PK_ID;

        }

        /**
         * ISPLAY belongs to ExerciseListBean even though it is declared after the nested
         * ResourceBean, and it defaults to false.
         */
        public boolean ISPLAY;

    }
}
