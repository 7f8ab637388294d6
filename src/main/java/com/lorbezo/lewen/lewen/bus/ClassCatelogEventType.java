/*
 * Event carrying one int, set at construction and read through getMsg.
 */
package com.lorbezo.lewen.lewen.bus;

public class ClassCatelogEventType {
    int mMsg;

    public ClassCatelogEventType(int msg){
        this.mMsg = msg;
    }

    public int getMsg() {
        return mMsg;
    }
}
