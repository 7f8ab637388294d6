package com.lorbezo.lewen.lewen.base.mvp;

import java.lang.ref.WeakReference;

/**
 * Presenter 的基类，持有它的 View（Activity 或 Fragment）。
 * View 以弱引用持有，View 被回收后 getView() 返回 null。
 *
 * @param <V> View 的类型
 */
public class Presenter<V> {

    private WeakReference<V> view;

    /**
     * 绑定 View，由 PresenterDelegate 调用
     */
    void takeView(V view) {
        this.view = new WeakReference<V>(view);
    }

    public V getView() {
        return view == null ? null : view.get();
    }
}
