/*
 * Runtime-retained annotation naming a view's presenter class, readable by reflection while the
 * app runs.
 */
package com.lorbezo.lewen.lewen.base.mvp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Presenter注解，联系View与Presenter的工具；
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RequirePresenter {
    Class<? extends Presenter> value();
}
