/*
 * Assignment detail response: a message, a four-string credentials group and a TaskDetailBean. The
 * TaskDetailBean carries the task text and counters, its media, the teacher, the current user's
 * submission with any correction, and other users' submissions. Every media group holds parallel
 * audio, image and video lists whose entries are BUCKET, PATH and PK_ID strings. All classes
 * implement Serializable, which Java serialization needs for each field type along the object
 * graph. A new nested field class must implement it too, or writing the bean fails with
 * NotSerializableException.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.io.Serializable;
import java.util.List;

public class AssignmentsDetailsBean implements Serializable {

    public CredentialsBean credentials;
    public String msg;
    public TaskDetailBean taskDetail;

    /**
     * Nested here and separate from the like-named classes in other beans, so values are not
     * interchangeable between them.
     */
    public static class CredentialsBean implements Serializable {

        public String accessKeyId;
        public String accessKeySecret;
        public String expiration;
        public String securityToken;

    }

    /**
     * Outer correction type with the same fields as MyHandtaskBean.CorrectBean but a distinct
     * class. OthersHandtaskBean.correct resolves to it, so code handling both submission kinds
     * cannot share one parameter type.
     */
    public static class CorrectBean implements Serializable {
        public String COMMENT;
        public String CREATETIME;
        public String RESULT;
        public String TASKCORRECT_ID;
        /**
         * Typed with the ResourceBeanX nested under MyHandtaskBean.CorrectBean, not the one
         * declared just below.
         */
        public TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX resource;

        public static class ResourceBeanX implements Serializable {
            /**
             * These lists also use the element classes from
             * MyHandtaskBean.CorrectBean.ResourceBeanX, not the VideoListBean, ImageListBean and
             * AudioListBean nested in this class.
             */
            public List<TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.AudioListBean> audioList;
            public List<TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.ImageListBean> imageList;
            public List<TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.VideoListBean> videoList;

            public static class VideoListBean implements Serializable {
                public String BUCKET;
                public String PATH;
                public String PK_ID;
            }

            public static class ImageListBean implements Serializable {
                public String BUCKET;
                public String PATH;
                public String PK_ID;
            }

            public static class AudioListBean implements Serializable {
                public String BUCKET;
                public String PATH;
                public String PK_ID;
            }
        }
    }

    /**
     * Task details, where the counters HANDCOUNT and THUMBUPNUM and the ISOVER flag are ints and
     * the rest is text.
     */
    public static class TaskDetailBean implements Serializable {
        /**
         * Resolves to TaskDetailBean.ResourceBean, the task's own media.
         */
        public ResourceBean resource;
        public String THUMBUPNAME;
        public String TASKDESCRIPTION;
        public int HANDCOUNT;
        public String ASSIGNTASK_ID;
        public String REQUIREDTIME;
        public TeacherInfoBean teacherInfo;
        public int ISOVER;
        public String TASKTYPE;
        public String TASKNAME;
        /**
         * The current user's submission is a single object, while others' submissions come as a
         * list.
         */
        public MyHandtaskBean myHandtask;
        public String TEACHER_ID;
        /**
         * Each of these submissions carries ISTHUMBUP, which MyHandtaskBean lacks.
         */
        public List<OthersHandtaskBean> othersHandtask;
        public int THUMBUPNUM;

        /**
         * The task's own media. Nothing here defaults the lists, so an empty list and a null one
         * are separate cases.
         */
        public static class ResourceBean implements Serializable {
            public List<AudioListBean> audioList;
            public List<ImageListBean> imageList;
            public List<VideoListBean> videoList;

            public static class AudioListBean implements Serializable {
                public String BUCKET;
                public String PATH;
                public String PK_ID;
            }

            public static class ImageListBean implements Serializable {
                public String BUCKET;
                public String PATH;
                public String PK_ID;
            }

            public static class VideoListBean implements Serializable {
                public String BUCKET;
                public String PATH;
                public String PK_ID;
            }
        }

        /**
         * USERID is an int here, while ids elsewhere in these beans are Strings.
         */
        public static class TeacherInfoBean implements Serializable {

            public String NAME;
            public String BUCKET;
            public int USERID;
            public String PHOTO;
        }

        /**
         * ISCORRECT is an int here, unlike the String ISCORRECT in ClassAssignmentsBean's task
         * list, so the two cannot be compared directly.
         */
        public static class MyHandtaskBean implements Serializable {
            public ResourceBeanXX resource;
            public String NICKNAME;
            public String THUMBUPNAME;
            public String CREATETIME;
            public int THUMBUPNUM;
            public String PHOTO;
            public String CREATEBY;
            public String TAG;
            public String NAME;
            public String CONTENT;
            public String BUCKET;
            public String HANDTASK_ID;
            /**
             * Resolves to MyHandtaskBean.CorrectBean, the member class below, which hides the
             * outer AssignmentsDetailsBean.CorrectBean inside this class.
             */
            public CorrectBean correct;
            public int ISCORRECT;

            /**
             * Has the same three lists as ResourceBean but is a separate class, so the two cannot
             * be assigned to each other.
             */
            public static class ResourceBeanXX implements Serializable {
                public List<VideoListBean> videoList;
                public List<AudioListBean> audioList;
                public List<ImageListBean> imageList;

                public static class VideoListBean implements Serializable {
                    public String BUCKET;
                    public String PATH;
                    public String PK_ID;
                }

                public static class AudioListBean implements Serializable {
                    /**
                     * PATH : 5c30506eca024ae9a75567b377e774d0
                     * BUCKET : lewen-common-working
                     * PK_ID : 8a800563561f96d601561f976ebd0005
                     */
                    public String BUCKET;
                    public String PATH;
                    public String PK_ID;
                }

                public static class ImageListBean implements Serializable {
                    /**
                     * PATH : cd8b3bd855eb423cabc329bd7686283c
                     * BUCKET : lewen-common-working
                     * PK_ID : 8a800563561f96d601561f976e8b0002
                     */
                    public String BUCKET;
                    public String PATH;
                    public String PK_ID;
                }
            }

            /**
             * Correction data: COMMENT, RESULT, TASKCORRECT_ID and a media resource whose lists
             * use the classes nested below.
             */
            public static class CorrectBean implements Serializable {
                public ResourceBeanX resource;
                public String COMMENT;
                public String CREATETIME;
                public String RESULT;
                public String TASKCORRECT_ID;

                public static class ResourceBeanX implements Serializable {
                    public List<VideoListBean> videoList;
                    public List<AudioListBean> audioList;
                    public List<ImageListBean> imageList;

                    public static class VideoListBean implements Serializable {
                        public String BUCKET;
                        public String PATH;
                        public String PK_ID;
                    }

                    public static class AudioListBean implements Serializable {
                        /**
                         * PATH : 0555c62e6a5d427a96b0c36c79db4019
                         * BUCKET : lewen-common-working
                         * PK_ID : 8a800563561f96d601561f976dba0001
                         */
                        public String BUCKET;
                        public String PATH;
                        public String PK_ID;
                    }

                    public static class ImageListBean implements Serializable {
                        /**
                         * PATH : cf118a53c2804c4e8fc0e6bb86ae41ae
                         * BUCKET : lewen-common-working
                         * PK_ID : 8a800563561f96d601561f976dba0000
                         */
                        public String BUCKET;
                        public String PATH;
                        public String PK_ID;
                    }
                }
            }

        }

        /**
         * Another user's submission, shaped like MyHandtaskBean but with the ISTHUMBUP int added
         * and ISCORRECT left out.
         */
        public static class OthersHandtaskBean implements Serializable {

            public ResourceBeanXXX resource;
            public String NICKNAME;
            public String THUMBUPNAME;
            public String CREATETIME;
            public String NAME;
            public int THUMBUPNUM;
            /**
             * An int that stays 0 when never set, like every int field in these beans.
             */
            public int ISTHUMBUP;
            public String PHOTO;
            public String CREATEBY;
            public String TAG;
            public String CONTENT;
            public String BUCKET;
            public String HANDTASK_ID;
            /**
             * Outside MyHandtaskBean, CorrectBean names the outer
             * AssignmentsDetailsBean.CorrectBean, so this field and myHandtask.correct have
             * different types.
             */
            public CorrectBean correct;

            /**
             * Declares its own media classes again, so entries from ResourceBeanXX cannot be put
             * in these lists.
             */
            public static class ResourceBeanXXX implements Serializable {
                public List<VideoListBean> videoList;
                public List<AudioListBean> audioList;
                public List<ImageListBean> imageList;

                public static class VideoListBean implements Serializable {
                    public String BUCKET;
                    public String PATH;
                    public String PK_ID;
                }

                public static class AudioListBean implements Serializable {
                    public String BUCKET;
                    public String PATH;
                    public String PK_ID;
                }

                public static class ImageListBean implements Serializable {
                    public String BUCKET;
                    public String PATH;
                    public String PK_ID;
                }
            }
        }
    }
}
