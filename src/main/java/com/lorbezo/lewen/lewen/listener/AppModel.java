/*
 * Lists kinds of app content and maps incoming strings to them: getAppModel matches a lowercase
 * type name, getAppModelType matches a numeric string, and anything unmatched gives DEFAULT.
 */
package com.lorbezo.lewen.lewen.listener;

public enum AppModel {

    //课程
    COURSE(1, "课程", "course"),
    //班级
    CLASS(2, "班级", "class"),
    //直播
    LIVE(3, "直播", "live"),
    LANCLASS(4, "互动课堂", "lanclass"),
    //其他或者未知
    DEFAULT(10, "默认", "default");

    AppModel(int type, String name, String typeName) {
    }

    public static AppModel getAppModel(String typeName) {
        AppModel model;

        // Matching is exact and case-sensitive, so "live" gives LIVE but "Live" gives DEFAULT; a
        // null argument throws.
        switch (typeName) {
            case "course":
                model = COURSE;
                break;
            case "class":
                model = CLASS;
                break;
            case "live":
                model = LIVE;
                break;
            default:
                model = DEFAULT;
                break;
        }
        return model;
    }

    public static AppModel getAppModelType(String typeName) {
        AppModel model;

        // Matches the digit text exactly, so "2" gives CLASS while "02" or " 2" gives DEFAULT; a
        // null argument throws.
        switch (typeName) {
            case "1":
                model = COURSE;
                break;
            case "2":
                model = CLASS;
                break;
            case "3":
                model = LIVE;
                break;
            default:
                model = DEFAULT;
                break;
        }
        return model;
    }
}
