/*
 * Holds a message and a list of nation options as val/name string pairs.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

/**
 * 国籍数据字典
 */
public class GradeNationBean {

    public String msg;
    public List<NationListBean> nationList;

    public static class NationListBean {

        public String val;
        public String name;

    }
}
