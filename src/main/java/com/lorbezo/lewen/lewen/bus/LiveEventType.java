/*
 * Event wrapping one LiveDetails object, set in the constructor and returned by getMsg.
 */
package com.lorbezo.lewen.lewen.bus;

import com.lorbezo.lewen.lewen.model.bean.LiveDetails;

public class LiveEventType {

    private LiveDetails mMsg;

    public LiveEventType(LiveDetails msg){
        this.mMsg = msg;
    }

    public LiveDetails getMsg() {
        return mMsg;
    }
}
