package com.lorbezo.lewen.lewen.listener.mvp;

/**
 * The view only supplies the typed keyword; this interface has no result callback.
 */
public interface SearchThreePieceView {
    /**
     *  描述: 键盘搜索关键字
     * @return
     */
    String getKeyWord();
}
