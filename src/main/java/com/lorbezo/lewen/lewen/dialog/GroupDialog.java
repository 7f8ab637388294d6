/*
 * Popup that shows a QR image loaded from a URL and saves that image through DownloadUtil on a
 * long press, reporting the result with a toast. The layout comes from getLayoutId and the views
 * are bound in initView. Both setUrl and the long-press handler depend on ivQr being bound there.
 */
package com.lorbezo.lewen.lewen.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.http.DownloadUtil;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.UIUtils;

public class GroupDialog extends BasePopupWindow {
    private Activity context;
    ImageView ivQr;
    TextView tvHine;
    private String url;

    public GroupDialog(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_group;
    }

    @Override
    protected void initView(View v) {
        ivQr = (ImageView) v.findViewById(R.id.iv_qr);
        tvHine = (TextView) v.findViewById(R.id.tv_hine);
    }

    public void setUrl(String url) {
        this.url = url;
        // Glide shows the default face drawable if loading fails; the URL is also kept for the
        // long-press download.
        Glide.with(UIUtils.getContext()).load(url).error(R.drawable.widget_default_face).into(ivQr);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        ivQr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Downloads the URL last passed to setUrl. Returning true consumes the long press,
                // so no normal click follows.
                download(url);
                return true;
            }
        });
    }
    //    保存图片到本地相册
    public void download(String url) {
        // Saves under "/DCIM" with the name "qr.jpg"; progress updates are ignored and only the
        // final result is toasted.
        DownloadUtil.get().download(url, "/DCIM", "qr.jpg", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                MyToast.show(context, "保存成功");
            }

            @Override
            public void onDownloading(String path, int progress) {
            }

            @Override
            public void onDownloadFailed(Exception e) {
                MyToast.show(context, "下载失败");
            }
        });
    }
}
