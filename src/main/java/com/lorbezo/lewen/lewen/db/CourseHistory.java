/*
 * LitePal model that keeps one course-search keyword per row in its history column.
 */
package com.lorbezo.lewen.lewen.db;

import org.litepal.crud.DataSupport;

/**
 * 课程搜索的历史记录
 */
public class CourseHistory extends DataSupport {

    private String history;

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }
}
