/*
 * Carries the filter choices for course lists, namely hot tags, course types, sort types, subjects
 * and difficulty levels, plus a message.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseChoiceBean implements Serializable{

    public String msg;
    public ArrayList<HottagListBean> hottagList;
    public List<CourseTypeListBean> courseTypeList;
    public List<OrderTypeListBean> orderTypeList;
    public List<SubjectListBean> subjectList;
    public List<DifficultyLevelBean> difficultyLevelList;


    /**
     * Unlike GradeMajorPlaceBean.HottagListBean, this class has no toString override, so it prints
     * as default Object text.
     */
    public static class HottagListBean implements Serializable {

        public String PK_ID;
        public String TAGNAME;

    }

    public static class CourseTypeListBean implements Serializable{

        public String name;
        public String val;

    }
}
