/*
 * Carries a message and a list of notices, each with IDs, type, title, content, send time and
 * ISLOOK, all kept as Strings.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class SystemMessageBean {

    public String msg;

    public List<NoticeListBean> noticeList;

    public static class NoticeListBean {
        public String USER_ID;
        public String NOTICE_ID;
        public String TYPEID;
        public String CONTENT;
        public String TITLE;
        public String ISLOOK;
        public String SENDTIME;
    }
}
