/*
 * Holds a message and a list of country options as val/name string pairs.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

/**
 * 国籍数据字典
 */
public class GradeStateBean {

    public String msg;
    public List<CountryListBean> countryList;

    public static class CountryListBean {

        public String val;
        public String name;

    }
}
