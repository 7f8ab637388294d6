/*
 * Holds one pack detail response: a public credentials reference, a message, and a LivepackBean
 * carrying the pack's own fields plus a list of live rows and a list of interaction rooms. Apart
 * from credentials, every value is reached through getters and setters that store or return it as
 * given. Two getters, the pack's getPRICE and each live row's getPRICE, return a two-decimal
 * String instead of the stored double, so a price is set as a number and read back as text. Lists,
 * strings and the livepack itself stay null until set.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class HulusiColumnBean {

    /**
     * Resolves to the package-level CredentialsBean, not to the nested classes of that name in
     * HomeInfo or InstitutionListBean, which are not in scope here unqualified.
     */
    public CredentialsBean credentials;
    private String msg;
    private LivepackBean livepack;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public LivepackBean getLivepack() {
        return livepack;
    }

    public void setLivepack(LivepackBean livepack) {
        this.livepack = livepack;
    }

    /**
     * Pack detail; every field is private and reached only through the accessors below, each
     * passing the value through unchanged except getPRICE.
     */
    public static class LivepackBean {

        private int USER_ID;
        private double PRICE;
        private String PACK_ID;
        private String APPROVE_STATUS;
        private String ISINTERACTION;
        private String SUBJECT_ID;
        private String PACKNAME;
        private String SUBJECTNAME;
        private String TEACHERNAME;
        private String INTRODUCE;
        private String EFFECTIVE_SHOW;
        private String POSTER;
        private boolean isOrder;
        private List<LiveListBean> liveList;
        private List<InteractionListBean> interactionList;
        private int orderCount;

        public String getEFFECTIVE_SHOW() {
            return EFFECTIVE_SHOW;
        }

        /**
         * Returns this so calls can be chained, e.g. pack.setEFFECTIVE_SHOW(s).getPOSTER(); every
         * other setter in this class returns void.
         */
        public LivepackBean setEFFECTIVE_SHOW(String EFFECTIVE_SHOW) {
            this.EFFECTIVE_SHOW = EFFECTIVE_SHOW;
            return this;
        }

        public String getTEACHERNAME() {
            return TEACHERNAME;
        }

        public void setTEACHERNAME(String TEACHERNAME) {
            this.TEACHERNAME = TEACHERNAME;
        }

        /**
         * Formats the stored double with %.2f in the default locale: 12.5 gives "12.50", an unset
         * price gives "0.00", and in a locale that uses a comma decimal separator 12.5 gives
         * "12,50". Code that needs the number must parse this text or keep the value it passed to
         * setPRICE.
         */
        public String getPRICE() {
            return String.format("%.2f", Double.valueOf(this.PRICE));
        }

        /**
         * Takes a double while getPRICE returns a String, so copying a price from one pack to
         * another through the accessors needs Double.parseDouble in between.
         */
        public void setPRICE(double PRICE) {
            this.PRICE = PRICE;
        }

        /**
         * 获取订单数
         */
        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public String getPACKNAME() {
            return PACKNAME;
        }

        public void setPACKNAME(String PACKNAME) {
            this.PACKNAME = PACKNAME;
        }

        public int getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(int USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getINTRODUCE() {
            return INTRODUCE;
        }

        public void setINTRODUCE(String INTRODUCE) {
            this.INTRODUCE = INTRODUCE;
        }

        public String getPOSTER() {
            return POSTER;
        }

        public void setPOSTER(String POSTER) {
            this.POSTER = POSTER;
        }

        public String getPACK_ID() {
            return PACK_ID;
        }

        public void setPACK_ID(String PACK_ID) {
            this.PACK_ID = PACK_ID;
        }

        public String getAPPROVE_STATUS() {
            return APPROVE_STATUS;
        }

        public void setAPPROVE_STATUS(String APPROVE_STATUS) {
            this.APPROVE_STATUS = APPROVE_STATUS;
        }

        public String getSUBJECT_ID() {
            return SUBJECT_ID;
        }

        public void setSUBJECT_ID(String SUBJECT_ID) {
            this.SUBJECT_ID = SUBJECT_ID;
        }

        public String getISINTERACTION() {
            return ISINTERACTION;
        }

        public void setISINTERACTION(String ISINTERACTION) {
            this.ISINTERACTION = ISINTERACTION;
        }

        public String getSUBJECTNAME() {
            return SUBJECTNAME;
        }

        public void setSUBJECTNAME(String SUBJECTNAME) {
            this.SUBJECTNAME = SUBJECTNAME;
        }

        /**
         * Named isIsOrder because the field itself is called isOrder; renaming either the field or
         * the method changes the accessor name that callers use.
         */
        public boolean isIsOrder() {
            return isOrder;
        }

        public void setIsOrder(boolean isOrder) {
            this.isOrder = isOrder;
        }

        /**
         * Returns the stored list itself, so changes made to the returned list show up in this
         * bean.
         */
        public List<InteractionListBean> getInteractionList() {
            return interactionList;
        }

        public void setInteractionList(List<InteractionListBean> interactionList) {
            this.interactionList = interactionList;
        }

        public List<LiveListBean> getLiveList() {
            return liveList;
        }

        public void setLiveList(List<LiveListBean> liveList) {
            this.liveList = liveList;
        }

        /**
         * Row of a pack's live list; it has the same simple name as HomeInfo.LiveListBean but is a
         * different type, with private fields and accessors.
         */
        public static class LiveListBean {
            /**
             * ISORDER is an int here, unlike the pack's boolean isOrder; neither the setters nor
             * the getters check its value.
             */
            private int ISORDER;
            private int ISFREE;//是否是免费课程0否1是


            private String STATUS;

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public int getISFREE() {
                return ISFREE;
            }

            public void setISFREE(int ISFREE) {
                this.ISFREE = ISFREE;
            }

            /**
             * These eight fields are declared together after the first accessors; all are strings,
             * so the date and time values need parsing before any ordering.
             */
            private String LIVE_SHOW_DATE,
                    LIVE_SHOW_STARTTIME,
                    LIVE_SHOW_ENDTIME,
                    TYPE,
                    VIDEO_ID,
                    LIVE_ID,
                    LIVENAME,
                    POSTER;
            private int DISCOUNT;
            private int STUDYCOUNT;
            private double PRICE;
            private int USER_ID;

            public int getSTUDYCOUNT() {
                return STUDYCOUNT;
            }

            public void setSTUDYCOUNT(int STUDYCOUNT) {
                this.STUDYCOUNT = STUDYCOUNT;
            }

            /**
             * Same two-decimal, default-locale formatting as LivepackBean.getPRICE, e.g. 8 reads
             * back as "8.00"; the result does not take ISFREE or DISCOUNT into account.
             */
            public String getPRICE() {
                return String.format("%.2f", Double.valueOf(this.PRICE));
            }

            public void setPRICE(double PRICE) {
                this.PRICE = PRICE;
            }

            public String getLIVE_ID() {
                return LIVE_ID;
            }

            public void setLIVE_ID(String LIVE_ID) {
                this.LIVE_ID = LIVE_ID;
            }

            public String getLIVENAME() {
                return LIVENAME;
            }

            public void setLIVENAME(String LIVENAME) {
                this.LIVENAME = LIVENAME;
            }

            public String getVIDEO_ID() {
                return VIDEO_ID;
            }

            public void setVIDEO_ID(String VIDEO_ID) {
                this.VIDEO_ID = VIDEO_ID;
            }

            public int getISORDER() {
                return ISORDER;
            }

            public void setISORDER(int ISORDER) {
                this.ISORDER = ISORDER;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public String getPOSTER() {
                return POSTER;
            }

            public void setPOSTER(String POSTER) {
                this.POSTER = POSTER;
            }

            public int getDISCOUNT() {
                return DISCOUNT;
            }

            public void setDISCOUNT(int DISCOUNT) {
                this.DISCOUNT = DISCOUNT;
            }

            public String getLIVE_SHOW_STARTTIME() {
                return LIVE_SHOW_STARTTIME;
            }

            public void setLIVE_SHOW_STARTTIME(String LIVE_SHOW_STARTTIME) {
                this.LIVE_SHOW_STARTTIME = LIVE_SHOW_STARTTIME;
            }

            public int getUSER_ID() {
                return USER_ID;
            }

            public void setUSER_ID(int USER_ID) {
                this.USER_ID = USER_ID;
            }

            public String getLIVE_SHOW_ENDTIME() {
                return LIVE_SHOW_ENDTIME;
            }

            public void setLIVE_SHOW_ENDTIME(String LIVE_SHOW_ENDTIME) {
                this.LIVE_SHOW_ENDTIME = LIVE_SHOW_ENDTIME;
            }

            public String getLIVE_SHOW_DATE() {
                return LIVE_SHOW_DATE;
            }

            public void setLIVE_SHOW_DATE(String LIVE_SHOW_DATE) {
                this.LIVE_SHOW_DATE = LIVE_SHOW_DATE;
            }
        }

        /**
         * Room row; ROOMNO is an int and ROOM_ID a string, kept as two separate fields with no
         * link enforced between them.
         */
        public static class InteractionListBean {

            private String ROOM_ID, LIVE_STARTTIME, LIVE_ENDTIME, ROOMNAME;
            private int ROOMNO;

            public String getROOM_ID() {
                return ROOM_ID;
            }

            public void setROOM_ID(String ROOM_ID) {
                this.ROOM_ID = ROOM_ID;
            }

            public int getROOMNO() {
                return ROOMNO;
            }

            public void setROOMNO(int ROOMNO) {
                this.ROOMNO = ROOMNO;
            }

            public String getLIVE_ENDTIME() {
                return LIVE_ENDTIME;
            }

            public void setLIVE_ENDTIME(String LIVE_ENDTIME) {
                this.LIVE_ENDTIME = LIVE_ENDTIME;
            }

            public String getROOMNAME() {
                return ROOMNAME;
            }

            public void setROOMNAME(String ROOMNAME) {
                this.ROOMNAME = ROOMNAME;
            }

            public String getLIVE_STARTTIME() {
                return LIVE_STARTTIME;
            }

            public void setLIVE_STARTTIME(String LIVE_STARTTIME) {
                this.LIVE_STARTTIME = LIVE_STARTTIME;
            }
        }

    }
}
