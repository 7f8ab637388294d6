/*
 * Turns server status text into live course states, each carrying a numeric code and a display
 * name. getType(status) maps the status alone, getTimeTag maps a TIMETAG value, and
 * getType(status, timeTag) uses getTimeTag only when the status maps to BROADCAST.
 */
package com.lorbezo.lewen.lewen.listener;

import android.text.TextUtils;

/**
 * 直播状态
 */

public enum LiveType {

    IN_THE_REVIEW(0, "审核中"),
    LIVE_IN(1, "正在上课"),
    BACK_SEE(2, "回看"),
    LAUNCHED(3, "待开播"),
    NOT_TEACHER(4, "导师暂时离开"),
    LIVE_SHELVES(7, "直播下架"),
    BROADCAST(8, "课程结束"),
    DISQUALIFICATION(9, "审核未通过"),
    DEFAULT(10, "未知信息");
    class Item{
        public String name;
        public int value ;
    }
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    LiveType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public static LiveType getType(String status){
        LiveType type;

        // Codes 4, 5, 6 and any other unlisted text give DEFAULT; NOT_TEACHER is never produced
        // here, only through getTimeTag. A null status throws.
        switch (status){
            case "0"://审核中
                type = IN_THE_REVIEW;
                break;
            case  "1"://正在上课
                type = LIVE_IN;
                break;
            case "2":
                type = BACK_SEE;
                break;
            case "3":
                type = LAUNCHED;
                break;
            case "7":
                type = LIVE_SHELVES;
                break;
            case "8":
                type = BROADCAST;
                break;
            case "9":
                type = DISQUALIFICATION;
                break;
            default:
                type = DEFAULT;
                break;
        }
        return type;
    }

    /**
     * 状态 8（课程结束）时按 TIMETAG 细分
     TIMETAG = 0 待开播
     TIMETAG = 1 导师暂时离开
     TIMETAG = 2 课程结束
     其他为未知信息
     * */
    public static LiveType getTimeTag(String timeTag){
        LiveType type;
        // Exact match on the tag text; a null tag throws, so callers must check for null first.
        switch (timeTag){

            case "0":
                type = LAUNCHED;
                break;
            case "1":
                type = NOT_TEACHER;
                break;
            case "2":
                type = BROADCAST;
                break;
            default:
                type = DEFAULT;
                break;
        }
        return type;
    }

    /**
     * Examples: ("8","1") gives NOT_TEACHER, ("8","0") gives LAUNCHED, ("8","") keeps BROADCAST,
     * and ("2","0") gives BACK_SEE because the tag is ignored for other statuses.
     */
    public static LiveType getType(String status,String timeTag){
        LiveType type;
        switch (getType(status)){
            //课程结束 默认重置
            case BROADCAST:
                // TextUtils.isEmpty treats null and "" alike, so a missing tag keeps BROADCAST and
                // never reaches getTimeTag's switch.
                type = TextUtils.isEmpty(timeTag) ? getType(status) : getTimeTag(timeTag);
                break;
            default:
                type = getType(status);
                break;
        }

        return type;
    }
}
