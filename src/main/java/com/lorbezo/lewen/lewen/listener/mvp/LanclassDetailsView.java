package com.lorbezo.lewen.lewen.listener.mvp;

import com.lorbezo.lewen.lewen.listener.LiveType;

/**
 *  描述:百家堂详情
 */
public interface LanclassDetailsView {
    /**
     * Unlike LiveDetailsView.setData, purchase state and live status are not passed here; they
     * come in through isOrder and setLiveData.
     */
    void setData(String id,String name,String price,String strTime,String endTime,String ActorName,
                 String ActorId,String iconalbum,String intro);

    /**
     *  描述: 是否购买  或 报名
     * @param purchased  是否购买
     * @param canlive 是否可观看
     *                true 可以观看
     * @param type {@link LiveType}
     */
    void isOrder(boolean purchased, boolean canlive, LiveType type);
    void isFocus(boolean focus, String followid);

    void setLiveData(String liveStatus,String liveUrl,String liveName);
}
