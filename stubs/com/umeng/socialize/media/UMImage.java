// Stand-in for Umeng share's UMImage (com.umeng.socialize.media): an image given by url or by a
// drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    public UMImage(Context context, String imageUrl) {
        this.url = imageUrl;
    }

    public UMImage(Context context, int resId) {
    }
}
