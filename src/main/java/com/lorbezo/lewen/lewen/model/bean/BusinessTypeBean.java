/*
 * Business-type lookup response whose list sits two levels deep. The outer typeinfo field holds a
 * TypeinfoBeanX object, and that object's own typeinfo field is the array of entries. Each entry
 * pairs a BUSINESS_TYPE code with its display name BNAME. A caller reaches the first entry, code
 * "1", through getTypeinfo().getTypeinfo().get(0).
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class BusinessTypeBean {

    /**
     * msg : 查询成功
     * typeinfo : {"typeinfo":[{"BUSINESS_TYPE":"1","BNAME":"购买"},{"BUSINESS_TYPE":"2","BNAME":"直播开讲"},{"BUSINESS_TYPE":"3","BNAME":"晒晒活动"},{"BUSINESS_TYPE":"4","BNAME":"参加演出"},{"BUSINESS_TYPE":"5","BNAME":"签到"},{"BUSINESS_TYPE":"6","BNAME":"测评结束"},{"BUSINESS_TYPE":"7","BNAME":"测评开始"},{"BUSINESS_TYPE":"8","BNAME":"上头像"},{"BUSINESS_TYPE":"9","BNAME":"入会贺礼"},{"BUSINESS_TYPE":"10","BNAME":"阅读文章"},{"BUSINESS_TYPE":"11","BNAME":"评论文章"},{"BUSINESS_TYPE":"12","BNAME":"写文章"},{"BUSINESS_TYPE":"13","BNAME":"关注/取消关注"},{"BUSINESS_TYPE":"14","BNAME":"投稿"},{"BUSINESS_TYPE":"15","BNAME":"下载/收藏"},{"BUSINESS_TYPE":"16","BNAME":"分享是画坛活动"},{"BUSINESS_TYPE":"17","BNAME":"关注的绘统人动态 "},{"BUSINESS_TYPE":"18","BNAME":"邀请关注 "},{"BUSINESS_TYPE":"19","BNAME":"邀请注册"},{"BUSINESS_TYPE":"20","BNAME":"报名"},{"BUSINESS_TYPE":"21","BNAME":"分享1-点赞分享（自己的主页分享）"},{"BUSINESSTYPE":"22","BNAME":"分享2-点赞分享（自己分享别人的或者别人分享自己的）"},{"BUSINESS_TYPE":"23","BNAME":"回答回复"},{"BUSINESS_TYPE":"24","BNAME":"达人展精选"},{"BUSINESS_TYPE":"25","BNAME":"视频"},{"BUSINESS_TYPE":"26","BNAME":"下载/收藏课程"},{"BUSINESS_TYPE":"27","BNAME":"邀请关注"},{"BUSINESS_TYPE":"28","BNAME":"关注微信公众号 "},{"BUSINESS_TYPE":"29","BNAME":"注册"},{"BUSINESS_TYPE":"30","BNAME":"带孩子来画堂"}]}
     */

    private String msg;
    /**
     * typeinfo : [{"BUSINESS_TYPE":"1","BNAME":"购买"},{"BUSINESS_TYPE":"2","BNAME":"直播开讲"},{"BUSINESS_TYPE":"3","BNAME":"晒晒活动"},{"BUSINESS_TYPE":"4","BNAME":"参加演出"},{"BUSINESS_TYPE":"5","BNAME":"签到"},{"BUSINESS_TYPE":"6","BNAME":"测评结束"},{"BUSINESS_TYPE":"7","BNAME":"测评开始"},{"BUSINESS_TYPE":"8","BNAME":"上头像"},{"BUSINESS_TYPE":"9","BNAME":"入会贺礼"},{"BUSINESS_TYPE":"10","BNAME":"阅读文章"},{"BUSINESS_TYPE":"11","BNAME":"评论文章"},{"BUSINESS_TYPE":"12","BNAME":"写文章"},{"BUSINESS_TYPE":"13","BNAME":"关注/取消关注"},{"BUSINESS_TYPE":"14","BNAME":"投稿"},{"BUSINESS_TYPE":"15","BNAME":"下载/收藏"},{"BUSINESS_TYPE":"16","BNAME":"分享是画坛活动"},{"BUSINESS_TYPE":"17","BNAME":"关注的绘统人动态 "},{"BUSINESS_TYPE":"18","BNAME":"邀请关注 "},{"BUSINESS_TYPE":"19","BNAME":"邀请注册"},{"BUSINESS_TYPE":"20","BNAME":"报名"},{"BUSINESS_TYPE":"21","BNAME":"分享1-点赞分享（自己的主页分享）"},{"BUSINESSTYPE":"22","BNAME":"分享2-点赞分享（自己分享别人的或者别人分享自己的）"},{"BUSINESS_TYPE":"23","BNAME":"回答回复"},{"BUSINESS_TYPE":"24","BNAME":"达人展精选"},{"BUSINESS_TYPE":"25","BNAME":"视频"},{"BUSINESS_TYPE":"26","BNAME":"下载/收藏课程"},{"BUSINESS_TYPE":"27","BNAME":"邀请关注"},{"BUSINESS_TYPE":"28","BNAME":"关注微信公众号 "},{"BUSINESS_TYPE":"29","BNAME":"注册"},{"BUSINESS_TYPE":"30","BNAME":"带孩子来画堂"}]
     */

    private TypeinfoBeanX typeinfo;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the wrapper, not the list. Either level can be null, so both need a check before
     * indexing.
     */
    public TypeinfoBeanX getTypeinfo() {
        return typeinfo;
    }

    /**
     * Replaces the whole wrapper; the old inner list is not merged.
     */
    public void setTypeinfo(TypeinfoBeanX typeinfo) {
        this.typeinfo = typeinfo;
    }

    /**
     * Matches the object under the outer typeinfo key and has no field besides the inner list.
     */
    public static class TypeinfoBeanX {
        private List<TypeinfoBean> typeinfo;

        /**
         * Returns the stored list itself, or null if the response carried none.
         */
        public List<TypeinfoBean> getTypeinfo() {
            return typeinfo;
        }

        public void setTypeinfo(List<TypeinfoBean> typeinfo) {
            this.typeinfo = typeinfo;
        }

        /**
         * One code-to-name pair, with both values kept as Strings.
         */
        public static class TypeinfoBean {
            /**
             * BUSINESS_TYPE : 1
             * BNAME : 购买
             */

            private String BUSINESS_TYPE;
            /**
             * Display name for the code. Nothing here indexes the list, so finding a name by its
             * code means a linear scan.
             */
            private String BNAME;

            /**
             * Returns the code as text, for example "15". Comparing it with an int code such as
             * AgentResourceListBean's BUSINESS_TYPE needs String.valueOf or parsing first.
             */
            public String getBUSINESS_TYPE() {
                return BUSINESS_TYPE;
            }

            public void setBUSINESS_TYPE(String BUSINESS_TYPE) {
                this.BUSINESS_TYPE = BUSINESS_TYPE;
            }

            public String getBNAME() {
                return BNAME;
            }

            public void setBNAME(String BNAME) {
                this.BNAME = BNAME;
            }
        }
    }
}
