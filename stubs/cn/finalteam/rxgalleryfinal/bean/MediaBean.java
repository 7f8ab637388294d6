// Stand-in for MediaBean of RxGalleryFinal (cn.finalteam.rxgalleryfinal): one chosen image.
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {
    private final String mOriginalPath;

    public MediaBean(String originalPath) {
        mOriginalPath = originalPath;
    }

    /** The image's file path. */
    public String getOriginalPath() {
        return mOriginalPath;
    }
}
