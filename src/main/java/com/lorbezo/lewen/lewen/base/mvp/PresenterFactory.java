/*
 * Creates presenter instances on demand for a view.
 */
package com.lorbezo.lewen.lewen.base.mvp;

/**
 * Presenter 的工厂，至于如何创建的规则，{@link ReflectionPresenterFactory#fromViewClass(Class)}
 */
public interface PresenterFactory<P extends Presenter> {
    P createPresenter();
}
