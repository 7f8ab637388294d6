// Stand-in for ImageRadioResultEvent of RxGalleryFinal (cn.finalteam.rxgalleryfinal): the one
// image chosen in single-choice mode.
package cn.finalteam.rxgalleryfinal.rxbus.event;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

public class ImageRadioResultEvent extends BaseResultEvent {
    private final MediaBean mResult;

    public ImageRadioResultEvent(MediaBean result) {
        mResult = result;
    }

    public MediaBean getResult() {
        return mResult;
    }
}
