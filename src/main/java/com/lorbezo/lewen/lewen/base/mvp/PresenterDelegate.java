/*
 * Creates one presenter from its factory on first use and caches it, then binds the view to it in
 * onCreate. Changing the factory later does not replace a presenter that is already cached.
 */
package com.lorbezo.lewen.lewen.base.mvp;

/**
 * 替 View 管理 Presenter：由工厂创建 Presenter 并绑定 View。
 */
public class PresenterDelegate<P extends Presenter> {

    private PresenterFactory<P> presenterFactory;
    private P presenter;

    public PresenterDelegate(PresenterFactory<P> presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    public PresenterFactory<P> getPresenterFactory() {
        return presenterFactory;
    }

    /**
     * 工厂只在 Presenter 尚未创建时起作用
     */
    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    /**
     * 没有工厂（View 类上没有 @RequirePresenter）时返回 null
     */
    public P getPresenter() {
        // A null factory leaves presenter null on every call, while a non-null factory is used
        // only on the first call.
        if (presenter == null && presenterFactory != null) {
            presenter = presenterFactory.createPresenter();
        }
        return presenter;
    }

    /**
     * 创建 Presenter 并把 view 绑定上去
     */
    @SuppressWarnings("unchecked")
    public void onCreate(Object view) {
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.takeView(view);
        }
    }
}
