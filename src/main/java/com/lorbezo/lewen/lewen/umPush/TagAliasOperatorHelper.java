/*
 * Routes a tag request to JPushInterface according to the bean's action. Only ACTION_SET is
 * handled, through setTags; any other action value does nothing.
 */
package com.lorbezo.lewen.lewen.umPush;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的标签操作
 */
public class TagAliasOperatorHelper {

    /**
     * 设置标签（覆盖原有标签）
     */
    public static final int ACTION_SET = 2;

    private static TagAliasOperatorHelper mInstance;

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    /**
     * 按 tagAliasBean.action 操作标签，sequence 用来对应操作结果
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // A null bean is ignored rather than reported.
        if (tagAliasBean == null) {
            return;
        }
        if (tagAliasBean.action == ACTION_SET) {
            // sequence is passed through unchanged so that the push SDK's result for this call can
            // be matched to it.
            JPushInterface.setTags(context, sequence, tagAliasBean.tags);
        }
    }

    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
    }
}
