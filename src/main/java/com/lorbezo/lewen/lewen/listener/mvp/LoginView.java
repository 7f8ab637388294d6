package com.lorbezo.lewen.lewen.listener.mvp;

import com.lorbezo.lewen.lewen.base.mvp.BaseMVPView;

/**
 *  描述:  登录
 */
public interface LoginView extends  BaseMVPView{
    /**
     * 获取登录名
     * @return
     */
    String getUserName();

    /**
     * 获取密码
     * @return
     */
    String getPassWord();

    /**
     * 显示或隐藏加载框
     * @param flag
     */
    void showLoadingDialog(boolean flag);

    /**
     * The view is queried for this setting, like getUserName and getPassWord, rather than having
     * it passed in.
     */
    boolean isAutomaticLogin();

    void isWeixinOnClick(boolean flag);
}
