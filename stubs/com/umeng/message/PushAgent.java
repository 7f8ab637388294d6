// Stand-in for Umeng push's PushAgent (com.umeng.message): keeps the message and click handlers
// the app sets. No push service stands behind it: register reports a failure, and the push
// service's part is handleMessage / handleClick, which hand a UMessage to those handlers.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application (a new Application gets a new agent). */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public void onAppStart() {
    }

    /** Reports on the main thread that no device token can be had here. */
    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", "no push service");
            }
        });
    }

    /** The push service's part: a message arrived; the app's message handler deals with it. */
    public void handleMessage(UMessage msg) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            messageHandler.dealWithCustomMessage(context, msg);
        } else {
            messageHandler.dealWithNotificationMessage(context, msg);
        }
    }

    /** The push service's part: the user opened msg's notification; the app's click handler acts. */
    public void handleClick(UMessage msg) {
        String afterOpen = msg.after_open == null ? "" : msg.after_open;
        switch (afterOpen) {
            case "go_url":
                notificationClickHandler.openUrl(context, msg);
                break;
            case "go_activity":
                notificationClickHandler.openActivity(context, msg);
                break;
            case "go_custom":
                notificationClickHandler.dealWithCustomAction(context, msg);
                break;
            default:
                notificationClickHandler.launchApp(context, msg);
                break;
        }
    }
}
