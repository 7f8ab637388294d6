/*
 * Carries a status msg and a list of exam locations, each pairing a name with a val.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

/**
 * 考级考点列表
 */
public class GradeFxkoalaBean {

    private String msg;
    /**
     * There is no setter, so the list is read-only from outside once populated.
     */
    private List<ExamaddrListBean> examaddrList;

    public String getMsg() {
        return msg;
    }

    public List<ExamaddrListBean> getExamaddrList() {
        return examaddrList;
    }

    public static class ExamaddrListBean {
        private String name;
        private String val;

        public String getName() {
            return name;
        }

        public String getVal() {
            return val;
        }
    }
}
