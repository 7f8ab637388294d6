/*
 * LitePal model that keeps one live-search keyword per row in its history column.
 */
package com.lorbezo.lewen.lewen.db;

import org.litepal.crud.DataSupport;

/**
 * 直播搜索的历史记录
 */
public class LiveHistory extends DataSupport {

    private String history;

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }
}
