/*
 * Shows one image, given by URL, in a zoomable view, and saves it to external storage on a long
 * press. getInstance stores the URL in the arguments. onCreateView inflates the layout and binds
 * the view. onViewCreated reads the URL and then calls initView, which loads the image with Glide
 * and installs the save handler. The URL must be read before initView runs, because both the load
 * and the handler use murl. onDestroyView releases the bindings.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseFragment;
import com.lorbezo.lewen.lewen.db.FileDownloadHistory;
import com.lorbezo.lewen.lewen.utils.FileUtils;

public class ImageShowFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.imageView)
    PhotoView mImageView;
    private String murl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_image_show, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are only set when the fragment is built through getInstance. For a
        // fragment built another way, getArguments returns null and this line throws.
        murl = getArguments().getString("URL");
        initView();
    }

    private void initView() {
        mImageView.enable();
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // With RESULT, Glide caches the decoded and transformed result on disk rather than the
        // source data. A failed load shows the loading_empty drawable.
        Glide.with(getActivity()).load(murl).diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.loading_empty).into(mImageView);

        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {

                    // If the path recorded for this URL already points to an existing file, the
                    // handler only reports that path and saves nothing.
                    if(FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(murl))){
                        Toast.makeText(getActivity(), "图片保存：" + FileDownloadHistory.queryFileDownload(murl), Toast.LENGTH_SHORT).show();
                    }else{
                        // The saved bitmap is copied from the view's drawing cache. It is
                        // therefore the view's current rendering, not the original downloaded
                        // image. The copy is made before the cache is disabled, since disabling it
                        // may discard the cached bitmap.
                        mImageView.setDrawingCacheEnabled(true);
                        Bitmap obmp = Bitmap.createBitmap(mImageView.getDrawingCache());
                        mImageView.setDrawingCacheEnabled(false);
                        // The file goes into a fixed folder under DCIM on external storage, and
                        // its name is derived from the URL.
                        boolean isSucce = FileUtils.saveBitmapFile(obmp,Environment.getExternalStorageDirectory() +
                                "/DCIM/sampleart/", FileUtils.getNameFromUrl(murl));

                        if(isSucce){
                            Toast.makeText(getActivity(),"图片保存成功", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(getActivity(),"图片保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    // Any exception while saving is logged and shown as a save failure.
                    e.printStackTrace();
                    Log.d("保存图片", "保存图片：" + e.getLocalizedMessage());
                    Toast.makeText(getActivity(),"图片保存失败", Toast.LENGTH_SHORT).show();
                }
                // Returning true consumes the long press, so no click handling follows it.
                return true;
            }
        });

    }

    // 创建一个新的Fragment实例
    public static ImageShowFragment getInstance(String url) {
        // The URL travels in the arguments Bundle, so onViewCreated can read it again later.
        ImageShowFragment imageShowFragment = new ImageShowFragment();
        Bundle bundle = new Bundle();//创建一个绑定
        bundle.putString("URL",url);
        imageShowFragment.setArguments(bundle);
        return imageShowFragment;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
