/*
 * Carries a message and a list of sign-up records for exams.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class SignupListBean {

    public String msg;

    public List<SignupListExamBean> signupListExam;

    /**
     * Every field, including the IDs, SEX and CREATETIME, is a String, so any numeric or date
     * handling needs parsing by whoever reads it.
     */
    public static class SignupListExamBean {
        public String STATUSNAME;
        public String LEVELNAME;
        public String SIGNUP_ID;
        public String EXAMINEE_ID;
        public String SEX;
        public String SUBJECTNAME;
        public String EXAMINATIONMODE;
        public String INSTITUTION_ID;
        public String SIGNUPSTATUS;
        public String LEVEL_ID;
        public String EXAMINEENAME;
        public String SUBJECT_ID;
        public String CREATETIME;
    }
}
