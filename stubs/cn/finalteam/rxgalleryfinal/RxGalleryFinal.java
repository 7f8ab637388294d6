// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal): openGallery() lets the user choose
// images through the system picker (see GalleryFragment). A single choice goes to the subscriber
// as an ImageRadioResultEvent and then, centre-cropped to the aspect ratio when cropping is on,
// to the listener given to RxGalleryFinalApi.onCropImageResult; multiple choices go to the
// subscriber as an ImageMultipleResultEvent.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;

public class RxGalleryFinal {
    /** Told the end result of each single choice, whichever gallery made it. */
    static IRadioImageCheckedListener sRadioListener;
    private final Context mContext;
    private boolean mMultiple;
    private int mMaxSize = 1;
    private boolean mCrop;
    private AspectRatio mAspectRatio;
    private RxBusResultDisposable<? extends BaseResultEvent> mDisposable;

    private RxGalleryFinal(Context context) {
        mContext = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /** Images are all the stand-in offers. */
    public RxGalleryFinal image() {
        return this;
    }

    /** One image only. */
    public RxGalleryFinal radio() {
        mMultiple = false;
        mMaxSize = 1;
        return this;
    }

    /** Up to maxSize images. */
    RxGalleryFinal multiple(int maxSize) {
        mMultiple = true;
        mMaxSize = maxSize;
        return this;
    }

    public RxGalleryFinal crop() {
        mCrop = true;
        return this;
    }

    /** The crop keeps ratios[selected]; with no ratio it keeps the whole image. */
    public RxGalleryFinal cropAspectRatioOptions(int selected, AspectRatio... ratios) {
        mAspectRatio = selected >= 0 && selected < ratios.length ? ratios[selected] : null;
        return this;
    }

    /** The system picker draws its own thumbnails. */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<? extends BaseResultEvent> disposable) {
        mDisposable = disposable;
        return this;
    }

    public void openGallery() {
        if (mContext instanceof Activity) {
            GalleryFragment.open((Activity) mContext, this);
        } else {
            Logger.i("a gallery needs an Activity to open from");
        }
    }

    Intent pickIntent() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMultiple);
        return Intent.createChooser(pick, null);
    }

    int getMaxSize() {
        return mMaxSize;
    }

    /** Hands the chosen image files on, as the class comment says. */
    @SuppressWarnings("unchecked")
    void deliver(Context context, List<File> files) {
        RxBusResultDisposable<BaseResultEvent> disposable = (RxBusResultDisposable<BaseResultEvent>) mDisposable;
        if (mMultiple) {
            List<MediaBean> beans = new ArrayList<>();
            for (File file : files) {
                beans.add(new MediaBean(file.getPath()));
            }
            if (disposable != null) {
                disposable.onNext(new ImageMultipleResultEvent(beans));
            }
            return;
        }
        File chosen = files.get(0);
        if (disposable != null) {
            disposable.onNext(new ImageRadioResultEvent(new MediaBean(chosen.getPath())));
        }
        try {
            File result = mCrop && mAspectRatio != null ? crop(context, chosen, mAspectRatio) : chosen;
            if (sRadioListener != null) {
                sRadioListener.cropAfter(result);
            }
        } catch (IOException e) {
            Logger.e(e);
        }
    }

    /** Writes the largest centred part of source that has the ratio into the cache folder. */
    private static File crop(Context context, File source, AspectRatio ratio) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        float wanted = ratio.getAspectRatioX() / ratio.getAspectRatioY();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if ((float) width / height > wanted) {
            cropWidth = Math.max(1, Math.round(height * wanted));
        } else {
            cropHeight = Math.max(1, Math.round(width / wanted));
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        File target = File.createTempFile("crop", ".jpg", context.getCacheDir());
        try (OutputStream out = new FileOutputStream(target)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return target;
    }
}
