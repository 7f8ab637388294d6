// Stand-in for Umeng push's UMessage (com.umeng.message.entity): one push message. custom,
// builder_id and extra are what the app reads; display_type, title, text, after_open, url and
// activity are what the push side (PushAgent.handleMessage / handleClick) acts on.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public static final String DISPLAY_TYPE_CUSTOM = "custom";
    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";

    /** "notification" (shown in the status bar) or "custom" (handed to the app only). */
    public String display_type = DISPLAY_TYPE_NOTIFICATION;
    public String title;
    public String text;
    public String custom;
    public int builder_id;
    /** What a click does: "go_app", "go_url", "go_activity" or "go_custom". */
    public String after_open = "go_app";
    public String url;
    public String activity;
    public Map<String, String> extra = new HashMap<>();
}
