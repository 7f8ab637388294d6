/*
 * View contract for a live-session detail screen built on BaseMVPView. A presenter pushes data
 * into it through separate calls: the detail record, follow state, apply state with price, like
 * state and counts, viewer count, stream data and danmaku text.
 */
package com.lorbezo.lewen.lewen.listener.mvp;

import com.lorbezo.lewen.lewen.base.mvp.BaseMVPView;

/**
 *  描述:视界详情
 */
public interface LiveDetailsView extends BaseMVPView {

    /**
     * Also carries liveStatus and liveUrl, which setLiveData delivers again together with
     * liveName.
     */
    void setData(String id,String name,String price,String strTime,String endTime,String ActorName,
                 String ActorId,String iconalbum,String intro,boolean purchased,String liveStatus,String liveUrl);
    void isFocus(boolean focus, String followid);
    /**
     *
     * @param purchased 是否申请
     * @param price
     */
    void setLiveApply(boolean purchased, CharSequence price);
    void setLiveData(String liveStatus,String liveUrl,String liveName);
    /**
     *  描述: 是否点赞
     * @param islike 是
     * @param id
     */
    void isPlay(boolean islike, String id);
    void addLiveLike(CharSequence number);
    /**
     * 描述:直播人数
     *
     * @param number
     */
    void addLiveNumber(CharSequence number);
    void addDanmaku(String text, boolean islive, String date);

}
