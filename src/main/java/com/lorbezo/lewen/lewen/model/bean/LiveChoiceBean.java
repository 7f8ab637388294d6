/*
 * Groups four option lists and a message; the subject, type and status entries each pair a val
 * with a name, and the hot tags reuse CourseChoiceBean's nested type.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.ArrayList;
import java.util.List;

public class LiveChoiceBean {
    public String msg;
    public List<SubjectListBean> subjectList;
    public ArrayList<CourseChoiceBean.HottagListBean> hottagList;
    public List<TypeListBean> typeList;
    public List<StatusListBean> statusList;

    public static class SubjectListBean {
        public String val;
        public String name;
    }

    public static class TypeListBean {
        public String val;
        public String name;
    }

    public static class StatusListBean {
        public String val;
        public String name;
    }
}
