/*
 * Class courseware response: a message, a credentials object and one entry per schedule. Each
 * entry has an id, a title, a courseware flag and a resource holder. The holder splits files into
 * three lists, course_bz, course_qp and course_sf. The first and last share CourseBzBean, which
 * adds a REMARK text, while course_qp uses CourseQpBean without it. Every file entry is identified
 * by BUCKET, PATH and PK_ID strings.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class ClassCoursewareBean {

    /**
     * msg : 获取成功!
     * coursewareList : [{"SCHEDULE_ID":"8a8005655689e1da0156897ad3aa0009","TITLE":"11111","HAVEWARE":0,"resource":{"course_bz":[],"course_qp":[],"course_sf":[{"PATH":"YdUpdate-20160412183201.mp3","BUCKET":"lewen-common-working","PK_ID":"8a800563569d14cf01569d47091b003c"}]}}]
     */

    private String msg;
    private CredentialsBean credentials;
    /**
     * Null until setCoursewareList is called, and holds one entry per schedule.
     */
    private List<CoursewareListBean> coursewareList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CredentialsBean getCredentials() {
        return credentials;
    }

    public void setCredentials(CredentialsBean credentials) {
        this.credentials = credentials;
    }

    public List<CoursewareListBean> getCoursewareList() {
        return coursewareList;
    }

    public void setCoursewareList(List<CoursewareListBean> coursewareList) {
        this.coursewareList = coursewareList;
    }

    /**
     * One schedule's courseware, where SCHEDULE_ID and TITLE are text and HAVEWARE is an int (0 in
     * the sample).
     */
    public static class CoursewareListBean {
        /**
         * SCHEDULE_ID : 8a8005655689e1da0156897ad3aa0009
         * TITLE : 11111
         * HAVEWARE : 0
         * resource : {"course_bz":[],"course_qp":[],"course_sf":[{"PATH":"YdUpdate-20160412183201.mp3","BUCKET":"lewen-common-working","PK_ID":"8a800563569d14cf01569d47091b003c"}]}
         */

        private String SCHEDULE_ID;
        private String TITLE;
        private int HAVEWARE;
        /**
         * Groups the files for this schedule. It is null when never set, so check it before
         * reading the lists.
         */
        private ResourceBean resource;

        public String getSCHEDULE_ID() {
            return SCHEDULE_ID;
        }

        public void setSCHEDULE_ID(String SCHEDULE_ID) {
            this.SCHEDULE_ID = SCHEDULE_ID;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public int getHAVEWARE() {
            return HAVEWARE;
        }

        public void setHAVEWARE(int HAVEWARE) {
            this.HAVEWARE = HAVEWARE;
        }

        public ResourceBean getResource() {
            return resource;
        }

        public void setResource(ResourceBean resource) {
            this.resource = resource;
        }

        /**
         * Each list can be null or empty independently. In the sample, course_bz and course_qp are
         * empty while course_sf has one .mp3 entry.
         */
        public static class ResourceBean {
            private List<CourseBzBean> course_bz;
            private List<CourseQpBean> course_qp;
            /**
             * Typed with CourseBzBean like course_bz, so course_sf entries can carry REMARK too.
             * Changing this list's element type means changing getCourse_sf and setCourse_sf to
             * match.
             */
            private List<CourseBzBean> course_sf;

            public List<CourseBzBean> getCourse_bz() {
                return course_bz;
            }

            public void setCourse_bz(List<CourseBzBean> course_bz) {
                this.course_bz = course_bz;
            }

            /**
             * Returns the stored list itself, so edits through it change this bean.
             */
            public List<CourseBzBean> getCourse_sf() {
                return course_sf;
            }

            public void setCourse_sf(List<CourseBzBean> course_sf) {
                this.course_sf = course_sf;
            }

            public List<CourseQpBean> getCourse_qp() {
                return course_qp;
            }

            public void setCourse_qp(List<CourseQpBean> course_qp) {
                this.course_qp = course_qp;
            }

            /**
             * Has the same three identifier fields as CourseBzBean but no REMARK, so the two types
             * are not interchangeable in code.
             */
            public static class CourseQpBean {
                private String BUCKET;
                private String PATH;
                private String PK_ID;

                public String getPATH() {
                    return PATH;
                }

                public void setPATH(String PATH) {
                    this.PATH = PATH;
                }

                public String getPK_ID() {
                    return PK_ID;
                }

                public void setPK_ID(String PK_ID) {
                    this.PK_ID = PK_ID;
                }

                public String getBUCKET() {
                    return BUCKET;
                }

                public void setBUCKET(String BUCKET) {
                    this.BUCKET = BUCKET;
                }
            }

            /**
             * File entry used by two lists. REMARK is absent from the sample record and stays null
             * when no value is set.
             */
            public static class CourseBzBean {
                /**
                 * PATH : YdUpdate-20160412183201.mp3
                 * BUCKET : lewen-common-working
                 * PK_ID : 8a800563569d14cf01569d47091b003c
                 */

                private String BUCKET;
                private String PATH;
                private String PK_ID;
                private String REMARK;

                public String getPATH() {
                    return PATH;
                }

                public void setPATH(String PATH) {
                    this.PATH = PATH;
                }

                public String getPK_ID() {
                    return PK_ID;
                }

                public void setPK_ID(String PK_ID) {
                    this.PK_ID = PK_ID;
                }

                public String getBUCKET() {
                    return BUCKET;
                }

                public void setBUCKET(String BUCKET) {
                    this.BUCKET = BUCKET;
                }

                /**
                 * May return null, so callers displaying it should allow for that.
                 */
                public String getREMARK() {
                    return REMARK;
                }

                public void setREMARK(String REMARK) {
                    this.REMARK = REMARK;
                }
            }

        }
    }
}
