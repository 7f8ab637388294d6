/*
 * Groups the filter options for class lists, namely hot tags, areas, sort types, statuses and
 * subjects, plus a message.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassOptionBean {

    public String msg;
    /**
     * A concrete ArrayList that reuses CourseChoiceBean.HottagListBean.
     */
    public ArrayList<CourseChoiceBean.HottagListBean> hottagList;
    public List<AreaBean> areaList;
    public List<OrderTypeListBean> complexList;
    public List<StatusListBean> statusList;
    public List<SubjectListBean> subjectList;

    public static class StatusListBean implements Serializable {

        public String name;
        public String val;

    }
}
