package com.lorbezo.lewen.lewen.base.mvp;

/**
 * 此处仅用于标识
 */
public interface BaseMVPView {
}
