package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class AgencyInformationBean {

    /**
     * msg : 查询成功
     * institutionList : [{"SIMPLENAME":"北京故宫博物院","NAME":"北京故宫博物院","IN_ID":"24","SYNOPSIS":"故宫"}]
     */

    public String msg;
    /**
     * SIMPLENAME : 北京故宫博物院
     * NAME : 北京故宫博物院
     * IN_ID : 24
     * SYNOPSIS : 故宫
     */

    public List<InstitutionListBean> institutionList;

    /**
     * IN_ID is a string even though the sample value 24 is numeric, so parse it before doing
     * arithmetic.
     */
    public static class InstitutionListBean {
        public String SIMPLENAME;
        public String NAME;
        public String IN_ID;
        public String SYNOPSIS;
    }
}
