/*
 * Base activity that gets its presenter from a PresenterDelegate, which is fed a reflection-based
 * factory for the concrete subclass. It then inflates the subclass layout, binds views, registers
 * with EventBus and prepares a loading dialog, and only after all that calls the subclass init
 * hook. The presenter getters and the factory setter forward to the delegate and yield null while
 * no delegate exists, as before onCreate. The dialog helpers recreate the dialog when it is
 * missing.
 */
package com.lorbezo.lewen.lewen.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.lorbezo.lewen.lewen.base.BaseViewInterrfaces;
import com.lorbezo.lewen.lewen.base.ViewWithPresenter;
import com.lorbezo.lewen.lewen.dialog.MyProcessDialog;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasicsActivity<P extends Presenter> extends FragmentActivity   implements BaseViewInterrfaces, ViewWithPresenter<P> {
    protected Context context;
    private MyProcessDialog dialog;
    protected PresenterDelegate<P> presenterDelegate = null;
 protected View rootView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //装饰presenter（通过注解获取，这样减少了实现接口的麻烦）
        presenterDelegate = new PresenterDelegate<P>(ReflectionPresenterFactory.<P>fromViewClass(getClass()));
        // The delegate receives this view before the layout and init(), so init runs with the
        // delegate already set up.
        presenterDelegate.onCreate(this);
        context = this;
 getLayoutInflater();
  // The layout is inflated without a parent and kept in rootView so subclasses can reach it.
  rootView = LayoutInflater.from(this).inflate(getContentViewId(), null);
        setContentView(rootView);
        PushAgent.getInstance(context).onAppStart();
        ButterKnife.bind(this);//注入
        // EventBus throws when a subscriber is registered twice; the failure is only logged so
        // that onCreate still reaches init().
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog = new MyProcessDialog(this);
        dialog.setMsg("加载中..");
        init();
    }
    /**
     * 解注册
     */
    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down so that it does not outlive its
        // window.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected  void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }
    public void setDialogMessage(String content) {
        if (dialog == null) {
            dialog = new MyProcessDialog(this);
        }
        dialog.setMsg(content);
    }

    public void setDialogCancelable(boolean is) {
        if (dialog != null) {
            dialog.setCancelable(is);
        }
    }

    /**
     * True shows the dialog; false hides it.
     */
    public void setDialogShow(boolean is) {
        if (dialog == null) {
            dialog = new MyProcessDialog(this);
        }
        if (is)
            dialog.show();
        else {
            // Hiding always resets cancelability to true, so a later show keeps it cancelable
            // unless setDialogCancelable is called again.
            dialog.setCancelable(true);
            dialog.dismiss();
        }
    }

    public void toast(String content){
        MyToast.show(UIUtils.getContext(),content);
    }
    /**
     * 接收事件，子类可重写
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(String message) {

    }

    /**
     * This is null before onCreate has built the delegate.
     */
    @Override
    public PresenterFactory<P> getPresenterFactory() {
        return presenterDelegate != null ? presenterDelegate.getPresenterFactory() : null;
    }

    @Override
    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        // Calls before onCreate are silently ignored.
        if(presenterDelegate != null){
            presenterDelegate.setPresenterFactory(presenterFactory);
        }
    }

    @Override
    public P getPresenter() {
        return presenterDelegate != null ? presenterDelegate.getPresenter() : null;
    }


}
