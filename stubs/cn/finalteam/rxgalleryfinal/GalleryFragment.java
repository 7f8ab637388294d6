// Part of the RxGalleryFinal stand-in (cn.finalteam.rxgalleryfinal): a fragment without a view,
// added to the calling activity, that opens the system image picker and hands the chosen images,
// as files, back to its RxGalleryFinal. Images that come as content Uris are copied into the
// app's cache folder first.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.utils.Logger;

public class GalleryFragment extends Fragment {
    private static final int REQUEST_PICK = 1;
    private RxGalleryFinal mGallery;

    /** Adds a picking fragment for gallery to activity, on the main thread. */
    static void open(final Activity activity, final RxGalleryFinal gallery) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GalleryFragment fragment = new GalleryFragment();
                fragment.mGallery = gallery;
                activity.getFragmentManager().beginTransaction().add(fragment, "RxGalleryFinal").commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (mGallery == null) {
            // Made again by the system after the app was gone: its gallery's callbacks are gone too.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else {
            startActivityForResult(mGallery.pickIntent(), REQUEST_PICK);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (resultCode != Activity.RESULT_OK || data == null || mGallery == null) {
            return;
        }
        List<File> files = new ArrayList<>();
        try {
            ClipData clip = data.getClipData();
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getUri() != null) {
                for (int i = 0; i < clip.getItemCount() && files.size() < mGallery.getMaxSize(); i++) {
                    files.add(toFile(getActivity(), clip.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                files.add(toFile(getActivity(), data.getData()));
            }
        } catch (IOException e) {
            Logger.e(e);
            return;
        }
        if (!files.isEmpty()) {
            mGallery.deliver(getActivity(), files);
        }
    }

    private static File toFile(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = File.createTempFile("gallery", ".jpg", context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
