/*
 * One callback delivering a column entry as eight separate strings.
 */
package com.lorbezo.lewen.lewen.listener.mvp;

public interface HulusiColumnView {

    void setData(String key,String month,String day,String url,String title,String startTime,String endTime,String nowTime);

}
