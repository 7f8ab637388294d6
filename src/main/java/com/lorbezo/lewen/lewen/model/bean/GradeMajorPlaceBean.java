/*
 * Groups exam addresses, subjects and hot tags with a message.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

/**
 * 数据字典折合
 * (科目，热门标签，考试场地)
 */
public class GradeMajorPlaceBean {

    public String msg;
    public List<ExamaddrListBean> examaddrList;
    public List<SubjectListBean> subjectList;
    public List<HottagListBean> hottagList;

    public static class ExamaddrListBean {

        public String name;
        public String val;

    }

    public static class HottagListBean {

        public String PK_ID;
        public String TAGNAME;

        @Override
        public String toString() {
            // Returns TAGNAME alone, so any list text built from toString shows just the tag name.
            return TAGNAME;
        }
    }
}
