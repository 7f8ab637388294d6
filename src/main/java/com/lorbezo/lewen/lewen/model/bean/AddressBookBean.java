/*
 * Address-book response that inherits its common part from StringBean and adds a list of contacts.
 * Each contact is a bean of string fields with getter and setter pairs. The nested field names
 * copy the upper-case keys of the sample record exactly, case included, so they line up with the
 * data they receive.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class AddressBookBean extends StringBean{

    /**
     * Null until setAddressbookList is called, so callers must treat an empty list and a missing
     * one as different cases.
     */
    private List<AddressbookListBean> addressbookList;

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public List<AddressbookListBean> getAddressbookList() {
        return addressbookList;
    }

    /**
     * Keeps the caller's list as given, with no copy and no null check.
     */
    public void setAddressbookList(List<AddressbookListBean> addressbookList) {
        this.addressbookList = addressbookList;
    }

    /**
     * One contact, with every value held as a String, numbers and flags included.
     */
    public static class AddressbookListBean {
        /**
         * ROLE : 1
         * PHONEISOPEN : 0
         * WXISOPEN : 0
         * SEX : 1
         * PHONE : 13800000000
         * USERID : 8a8005655454ccce015454e6bf780024
         * PLATFORMUSER_ID : null
         * PHOTO : http://img.example/photo.jpg
         * NAME : 张三
         * QQ : null
         * QQISOPNE : 0
         * WEIXIN : null
         * NICKNAME : user
         */

        private String ROLE;
        /**
         * Visibility flags such as this one, WXISOPEN and QQISOPNE arrive as text ("0" in the
         * sample), so tests against them are string comparisons, not int ones.
         */
        private String PHONEISOPEN;
        private String WXISOPEN;
        /**
         * Also text, "1" in the sample, not a number.
         */
        private String SEX;
        private String PHONE;
        private String USERID;
        /**
         * Null in the sample, as are QQ and WEIXIN, so readers of these getters must allow null.
         */
        private String PLATFORMUSER_ID;
        private String PHOTO;
        private String NAME;
        private String QQ;
        private String QQISOPNE;
        private String WEIXIN;
        private String NICKNAME;

        public String getROLE() {
            return ROLE;
        }

        public void setROLE(String ROLE) {
            this.ROLE = ROLE;
        }

        public String getPHONEISOPEN() {
            return PHONEISOPEN;
        }

        public void setPHONEISOPEN(String PHONEISOPEN) {
            this.PHONEISOPEN = PHONEISOPEN;
        }

        public String getWXISOPEN() {
            return WXISOPEN;
        }

        public void setWXISOPEN(String WXISOPEN) {
            this.WXISOPEN = WXISOPEN;
        }

        public String getSEX() {
            return SEX;
        }

        public void setSEX(String SEX) {
            this.SEX = SEX;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getUSERID() {
            return USERID;
        }

        public void setUSERID(String USERID) {
            this.USERID = USERID;
        }

        public String getPLATFORMUSER_ID() {
            return PLATFORMUSER_ID;
        }

        public void setPLATFORMUSER_ID(String PLATFORMUSER_ID) {
            this.PLATFORMUSER_ID = PLATFORMUSER_ID;
        }

        public String getPHOTO() {
            return PHOTO;
        }

        public void setPHOTO(String PHOTO) {
            this.PHOTO = PHOTO;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public String getQQISOPNE() {
            return QQISOPNE;
        }

        public void setQQISOPNE(String QQISOPNE) {
            this.QQISOPNE = QQISOPNE;
        }

        public String getWEIXIN() {
            return WEIXIN;
        }

        public void setWEIXIN(String WEIXIN) {
            this.WEIXIN = WEIXIN;
        }

        public String getNICKNAME() {
            return NICKNAME;
        }

        public void setNICKNAME(String NICKNAME) {
            this.NICKNAME = NICKNAME;
        }
    }
}
