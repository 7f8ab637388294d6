/*
 * Holds a message and a list of level options, each a val/name string pair.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

/**
 * 级别
 */
public class GradeBean {

    public String msg;
    public List<LevelListBean> levelList;

    public static class LevelListBean {

        public String val;
        public String name;

    }
}
