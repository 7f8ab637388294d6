// Stand-in for jjdxm-ijkplayer's OnShowThumbnailListener (com.dou361.ijkplayer.listener): the app
// fills the player's thumbnail (or advert) image.
package com.dou361.ijkplayer.listener;

import android.widget.ImageView;

public interface OnShowThumbnailListener {

    void onShowThumbnail(ImageView ivThumbnail);
}
