/*
 * Names live statuses with a numeric code and a display name, readable through getType and
 * getName. The static getType maps status text to a constant, e.g. "3" to LIVE, whose getType()
 * returns 3; unmatched text gives DEFAULT.
 */
package com.lorbezo.lewen.lewen.listener;

/**
 * 直播状态
 */

public enum LiveClassfy {

    LIVE(3, "直播"),
    BACK_SEE(2, "回看"),
    WHEAT(7, "连麦"),
    DEFAULT(10, "未知信息");
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    LiveClassfy(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public static LiveClassfy getType(String status){
        LiveClassfy classfy;

        // Exact string match; null status throws, and any unlisted value falls to DEFAULT.
        switch (status){
            case "3" ://直播

                classfy = LIVE;
                break;
            case "7":
                classfy = WHEAT;
                break;
            default:
                classfy = DEFAULT;
                break;
        }
        return classfy;
    }
}
