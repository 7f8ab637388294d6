/*
 * LitePal model that keeps one class-search keyword per row in its history column.
 */
package com.lorbezo.lewen.lewen.db;

import org.litepal.crud.DataSupport;

/**
 * 班级搜索的历史记录
 */
public class ClassHistory extends DataSupport {

    private String history;

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }
}
