package com.lorbezo.lewen.lewen.base;

import android.support.v4.app.FragmentActivity;

/**
 * 非 MVP 页面的基类。布局、控件绑定、EventBus 注册和友盟统计都由子类自己完成（需要统计的页面
 * 自己调用 MobclickAgent，MainActivity 自己启动推送统计）。
 */
public class BaseActivity extends FragmentActivity {
}
