/*
 * Holds a list of institution rows with a message and public credentials. The outer class and both
 * nested classes implement Serializable, so the whole object can be written with Java
 * serialization. That would throw NotSerializableException if a referenced nested object were not
 * serializable. Each row also keeps a mutable selected flag next to its received fields.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.io.Serializable;
import java.util.List;

public class InstitutionListBean implements Serializable {

    public CredentialsBean credentials;
    private String msg;
    private List<DatatBean> institutionList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DatatBean> getInstitutionList() {
        return institutionList;
    }

    public void setInstitutionList(List<DatatBean> institutionList) {
        this.institutionList = institutionList;
    }

    /**
     * The only constructor takes four arguments, so there is no no-argument constructor;
     * isSelected starts false and both image paths start null until set.
     */
    public static class DatatBean implements Serializable{
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        private boolean isSelected;
        private String IMAGEPATH1;

        public String getIMAGEPATH1() {
            return IMAGEPATH1;
        }

        public void setIMAGEPATH1(String IMAGEPATH1) {
            this.IMAGEPATH1 = IMAGEPATH1;
        }

        public String getIMAGEPATH2() {
            return IMAGEPATH2;
        }

        public void setIMAGEPATH2(String IMAGEPATH2) {
            this.IMAGEPATH2 = IMAGEPATH2;
        }

        private String IMAGEPATH2;

        public DatatBean(String NAME, String SYNOPSIS, String SIMPLENAME, String IN_ID) {
            this.NAME = NAME;
            this.SYNOPSIS = SYNOPSIS;
            this.SIMPLENAME = SIMPLENAME;
            this.IN_ID = IN_ID;
        }

        private String NAME;
        private String SYNOPSIS;
        private String SIMPLENAME;
        private String IN_ID;

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;

        }

        public String getSYNOPSIS() {
            return SYNOPSIS;
        }

        public void setSYNOPSIS(String SYNOPSIS) {
            this.SYNOPSIS = SYNOPSIS;
        }

        public String getSIMPLENAME() {
            return SIMPLENAME;
        }

        public void setSIMPLENAME(String SIMPLENAME) {
            this.SIMPLENAME = SIMPLENAME;
        }

        public String getIN_ID() {
            return IN_ID;
        }

        public void setIN_ID(String IN_ID) {
            this.IN_ID = IN_ID;
        }

        /**
         * Returns only SIMPLENAME, so any place that turns a row into text, such as string
         * concatenation, shows the short name, or null when it is unset.
         */
        @Override
        public String toString() {
            return SIMPLENAME;
        }
    }

    /**
     * Serializable set of credential fields, a distinct type from HomeInfo's and
     * InterlocutionBean's classes of the same name.
     */
    public static class CredentialsBean implements Serializable{

        public String accessKeySecret;
        public String accessKeyId;
        public String expiration;
        public String securityToken;
    }
}
