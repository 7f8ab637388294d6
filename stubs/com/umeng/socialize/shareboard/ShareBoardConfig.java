// Stand-in for Umeng share's ShareBoardConfig (com.umeng.socialize.shareboard): the look of the
// vendor's share board; the system share chooser that stands in for it has none to set.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public static final int SHAREBOARD_POSITION_CENTER = 2;
    public static final int BG_SHAPE_NONE = 0;

    public ShareBoardConfig setShareboardPostion(int position) {
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }
}
