/*
 * Turns the @RequirePresenter value of a view class into a factory that creates a new instance of
 * that presenter class by reflection on each createPresenter call.
 */
package com.lorbezo.lewen.lewen.base.mvp;

/**
 * 按 View 类上的 {@link RequirePresenter} 注解，通过反射创建 Presenter。
 */
public class ReflectionPresenterFactory<P extends Presenter> implements PresenterFactory<P> {

    private final Class<P> presenterClass;

    /**
     * 读取 viewClass 的 @RequirePresenter 注解；类上没有该注解时返回 null。
     */
    public static <P extends Presenter> ReflectionPresenterFactory<P> fromViewClass(Class<?> viewClass) {
        RequirePresenter annotation = viewClass.getAnnotation(RequirePresenter.class);
        //noinspection unchecked
        Class<P> presenterClass = annotation == null ? null : (Class<P>) annotation.value();
        // Returns null instead of a factory holding a null class, so callers can tell that no
        // presenter is required.
        return presenterClass == null ? null : new ReflectionPresenterFactory<P>(presenterClass);
    }

    public ReflectionPresenterFactory(Class<P> presenterClass) {
        this.presenterClass = presenterClass;
    }

    @Override
    public P createPresenter() {
        try {
            // newInstance needs an accessible no-argument constructor; any failure is rethrown
            // unchecked, so a misconfigured screen fails when the presenter is created.
            return presenterClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
