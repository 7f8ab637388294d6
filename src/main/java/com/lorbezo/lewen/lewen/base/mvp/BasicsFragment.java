/*
 * Lifecycle order matters here. The presenter exists before any view is inflated, so init() can
 * already use getPresenter(). ButterKnife bindings are released in onDestroyView, so bound fields
 * must not be used after that point.
 */
package com.lorbezo.lewen.lewen.base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbezo.lewen.lewen.base.BaseViewInterrfaces;
import com.lorbezo.lewen.lewen.base.ViewWithPresenter;

/**
 * MVP 页面的 Fragment 基类（BasicsActivity 的 Fragment 版）。onCreate 按 @RequirePresenter 创建
 * Presenter，onCreateView 加载 getContentViewId() 并绑定控件，视图创建后调用 init()。
 * 这里不注册 EventBus，需要的子类在 init() 中自行注册。
 */
public abstract class BasicsFragment<P extends Presenter> extends Fragment implements BaseViewInterrfaces, ViewWithPresenter<P> {
    /**
     * Null until onCreate runs, which is why the three accessor methods below check it first.
     */
    protected PresenterDelegate<P> presenterDelegate = null;
    protected View rootView;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without @RequirePresenter the factory is null; the delegate then creates nothing and
        // getPresenter returns null.
        presenterDelegate = new PresenterDelegate<P>(ReflectionPresenterFactory.<P>fromViewClass(getClass()));
        presenterDelegate.onCreate(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentViewId(), container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound fields, because the
        // fragment can outlive its view.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs after ButterKnife binding, so bound views are non-null inside it.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public PresenterFactory<P> getPresenterFactory() {
        return presenterDelegate != null ? presenterDelegate.getPresenterFactory() : null;
    }

    @Override
    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        // Calls made before onCreate are dropped, and calls made after it only matter if no
        // presenter has been created yet.
        if (presenterDelegate != null) {
            presenterDelegate.setPresenterFactory(presenterFactory);
        }
    }

    @Override
    public P getPresenter() {
        return presenterDelegate != null ? presenterDelegate.getPresenter() : null;
    }
}
