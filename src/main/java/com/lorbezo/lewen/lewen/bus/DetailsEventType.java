/*
 * Event wrapping one CourseDetails object, set in the constructor and returned by getMsg.
 */
package com.lorbezo.lewen.lewen.bus;

import com.lorbezo.lewen.lewen.model.bean.CourseDetails;

public class DetailsEventType {
    CourseDetails mMsg;

    public DetailsEventType(CourseDetails msg){
        this.mMsg = msg;
    }

    public CourseDetails getMsg() {
        return mMsg;
    }
}
