/*
 * Holds a list of examinees with a count kept as a String and a message.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamineeList {

    public String count;
    public String msg;
    public ArrayList<ExamineeListBean> examineeList;

    public static class ExamineeListBean implements Serializable {
        /**
         * Fixed at 1L, so the serial version does not change as the class shape changes.
         */
        private static final long serialVersionUID = 1L;
        public String EXAMINEENAME;
        public String SEX;
        public String CALLNUM;
        public String EXAMINEE_ID;
        public String IDCARD;
        public int signcount;

    }
}
