/*
 * Event wrapping one BackListBean entry nested in LiveDetails, set at construction and returned
 * unchanged by getMsg.
 */
package com.lorbezo.lewen.lewen.bus;

import com.lorbezo.lewen.lewen.model.bean.LiveDetails;

public class LivePathEventType {
    LiveDetails.LiveBean.BackListBean mMsg;

    public LivePathEventType(LiveDetails.LiveBean.BackListBean msg){
        this.mMsg = msg;
    }

    public LiveDetails.LiveBean.BackListBean getMsg() {
        return mMsg;
    }
}
