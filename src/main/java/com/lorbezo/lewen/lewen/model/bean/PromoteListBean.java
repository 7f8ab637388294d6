/*
 * Holds a message and a list of promotion entries. Each entry is a MypopularizationListBean with
 * status, creator, id, title, creation time, name and visit count behind getters and setters. No
 * values are computed or checked.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class PromoteListBean {

    private String msg;
    private List<MypopularizationListBean> mypopularizationList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so callers should null-check
     * before iterating.
     */
    public List<MypopularizationListBean> getMypopularizationList() {
        return mypopularizationList;
    }

    public void setMypopularizationList(List<MypopularizationListBean> mypopularizationList) {
        this.mypopularizationList = mypopularizationList;
    }

    public static class MypopularizationListBean {

        private String STATUS;
        /**
         * An int here, though several other beans in this package keep CREATEBY as a String; the
         * two are not interchangeable without conversion.
         */
        private int CREATEBY;
        private String PK_ID;
        private String TITLE;
        private String S_CREATETIME;
        private String NAME;
        /**
         * Defaults to 0 when unset, which cannot be told apart from a real count of zero.
         */
        private int VISITCOUNT;


        public int getVISITCOUNT() {
            return VISITCOUNT;
        }

        public void setVISITCOUNT(int VISITCOUNT) {
            this.VISITCOUNT = VISITCOUNT;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public int getCREATEBY() {
            return CREATEBY;
        }

        public void setCREATEBY(int CREATEBY) {
            this.CREATEBY = CREATEBY;
        }

        public String getPK_ID() {
            return PK_ID;
        }

        public void setPK_ID(String PK_ID) {
            this.PK_ID = PK_ID;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getS_CREATETIME() {
            return S_CREATETIME;
        }

        public void setS_CREATETIME(String S_CREATETIME) {
            this.S_CREATETIME = S_CREATETIME;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
