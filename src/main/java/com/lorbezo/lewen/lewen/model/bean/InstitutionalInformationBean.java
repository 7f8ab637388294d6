/*
 * Public holder for a message plus one nested record of name, synopsis, short name and ID, with no
 * behaviour.
 */
package com.lorbezo.lewen.lewen.model.bean;

/**
 * 机构信息
 */

public class InstitutionalInformationBean {

    public String msg;
    public InstitutionInfoBean institutionInfo;

    public static class InstitutionInfoBean {

        public String NAME;
        public String SYNOPSIS;
        public String SIMPLENAME;
        public String IN_ID;
    }

}
