/*
 * Event pairing one lesson entry from CourseDetails with an integer index; both are set once in
 * the constructor and afterwards only read.
 */
package com.lorbezo.lewen.lewen.bus;

import com.lorbezo.lewen.lewen.model.bean.CourseDetails;

public class CatelogEventType {
    private int index;
    CourseDetails.CourseBean.LessonListBean mMsg;

    public CatelogEventType(CourseDetails.CourseBean.LessonListBean msg,int index){
        this.mMsg = msg;
        this.index=index;
    }

    public CourseDetails.CourseBean.LessonListBean getMsg() {
        return mMsg;
    }

    public int getIndex() {
        return index;
    }

}
