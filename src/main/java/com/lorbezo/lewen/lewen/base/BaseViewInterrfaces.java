/*
 * Contract for a view that has an init step and a layout id.
 */
package com.lorbezo.lewen.lewen.base;

//初始化接口，暴露出viewId和实现类目视图控件的方法
public interface BaseViewInterrfaces {
    void init();

    public int getContentViewId();
}
