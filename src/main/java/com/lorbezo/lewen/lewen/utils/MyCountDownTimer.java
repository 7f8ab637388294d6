/*
 * A countdown timer for a verification-code button: on each tick it disables the given TextView
 * and shows the remaining seconds, and when time runs out it shows a retry label and re-enables
 * clicks.
 */
package com.lorbezo.lewen.lewen.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

//自定义继承CountDownTimer类，第一个参数为总时间millisInFuture，第二个参数为countDownInterval表示间隔时间
public class MyCountDownTimer extends CountDownTimer {
    private TextView btn_djs;
    public MyCountDownTimer(long millisInFuture, long countDownInterval,TextView textview)
    {
        super(millisInFuture,countDownInterval);
        btn_djs=textview;
    }
    @Override
    public void onTick(long millisUntilFinished)
    {
        btn_djs.setClickable(false);
        // Integer division truncates, so 59500 ms remaining shows "59s".
        btn_djs.setText("获取验证码"+millisUntilFinished / 1000+"s");
    }
    @Override
    public void onFinish()
    {
        btn_djs.setText("重新获取验证码");
        btn_djs.setClickable(true);
    }

}
