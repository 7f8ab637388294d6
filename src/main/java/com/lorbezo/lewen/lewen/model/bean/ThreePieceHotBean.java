/*
 * Holds a call_state and a plain list of hot search terms as strings.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.ArrayList;

/**
 * 三件套热门搜索词，call_state 为 0 表示成功
 */
public class ThreePieceHotBean {

    private int call_state;
    private ArrayList<String> list;

    public int getCall_state() {
        return call_state;
    }

    public ArrayList<String> getList() {
        return list;
    }
}
