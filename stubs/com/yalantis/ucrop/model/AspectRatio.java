// Stand-in for AspectRatio of uCrop (com.yalantis.ucrop), as RxGalleryFinal's crop takes it: a
// width-to-height ratio (its title would name it in a crop screen, which the stand-in has not).
package com.yalantis.ucrop.model;

public class AspectRatio {
    private final float mAspectRatioX;
    private final float mAspectRatioY;

    public AspectRatio(String title, float aspectRatioX, float aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
    }

    public float getAspectRatioX() {
        return mAspectRatioX;
    }

    public float getAspectRatioY() {
        return mAspectRatioY;
    }
}
