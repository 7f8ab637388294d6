// Stand-in for ImageMultipleResultEvent of RxGalleryFinal (cn.finalteam.rxgalleryfinal): the
// images chosen in multiple-choice mode.
package cn.finalteam.rxgalleryfinal.rxbus.event;

import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

public class ImageMultipleResultEvent extends BaseResultEvent {
    private final List<MediaBean> mResult;

    public ImageMultipleResultEvent(List<MediaBean> result) {
        mResult = result;
    }

    public List<MediaBean> getResult() {
        return mResult;
    }
}
