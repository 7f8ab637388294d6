// Stand-in for RxGalleryFinalApi of RxGalleryFinal (cn.finalteam.rxgalleryfinal): shortcuts that
// open a RxGalleryFinal gallery from the activity last given to getInstance.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

public class RxGalleryFinalApi {
    private static final RxGalleryFinalApi INSTANCE = new RxGalleryFinalApi();
    private static Activity sActivity;
    private static boolean sCrop;

    private RxGalleryFinalApi() {
    }

    public static RxGalleryFinalApi getInstance(Activity activity) {
        sActivity = activity;
        return INSTANCE;
    }

    /** Whether the next single-choice gallery crops its image. */
    public static RxGalleryFinalApi onCrop(boolean crop) {
        sCrop = crop;
        return INSTANCE;
    }

    public static RxGalleryFinalApi openGalleryRadioImgDefault(RxBusResultDisposable<ImageRadioResultEvent> disposable) {
        RxGalleryFinal gallery = RxGalleryFinal.with(sActivity).image().radio().subscribe(disposable);
        if (sCrop) {
            gallery.crop();
        }
        gallery.openGallery();
        return INSTANCE;
    }

    public static RxGalleryFinalApi openMultiSelectImage(Context context, int maxSize,
                                                         RxBusResultDisposable<ImageMultipleResultEvent> disposable) {
        RxGalleryFinal.with(context).image().multiple(maxSize).subscribe(disposable).openGallery();
        return INSTANCE;
    }

    /** listener is told the end result of every later single choice. */
    public void onCropImageResult(IRadioImageCheckedListener listener) {
        RxGalleryFinal.sRadioListener = listener;
    }
}
