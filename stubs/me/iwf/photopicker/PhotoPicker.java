// Stand-in for PhotoPicker (me.iwf.photopicker): start(activity, requestCode) opens
// PhotoPickerActivity, which lets the user choose images through the system picker (or take one
// with the camera) and answers the request with their file paths under "SELECTED_PHOTOS".
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private final Intent mExtras = new Intent();

        PhotoPickerBuilder() {
            mExtras.putExtra(EXTRA_MAX_COUNT, 9);
            mExtras.putExtra(EXTRA_SHOW_CAMERA, true);
        }

        /** Most images that may be chosen. */
        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            mExtras.putExtra(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        /** Offers the camera beside the picker. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            mExtras.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            mExtras.putExtra(EXTRA_SHOW_GIF, showGif);
            return this;
        }

        /** The system picker shows its own previews, so there is nothing to turn on or off. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtras(mExtras);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
