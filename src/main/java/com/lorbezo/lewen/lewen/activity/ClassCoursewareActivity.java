/*
 * Shows a class's courseware as a vertical list and carries out the image and audio actions that
 * the list adapter requests. init reads the class id from the launch intent, gives it to the
 * presenter, attaches an adapter over an empty list and asks the presenter for data.
 * notifyDataSetChanged then switches between the list and the empty-state view. Each share,
 * download or open action first looks up a local copy by Pk_id in FileDownloadHistory. If that
 * file exists it is shared or opened directly; otherwise the request goes to the presenter, and
 * downloads are first gated by a free-space check.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.ClassCoursewareAdapter;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.db.FileDownloadHistory;
import com.lorbezo.lewen.lewen.listener.mvp.ClassCoursewareView;
import com.lorbezo.lewen.lewen.model.bean.ClassCoursewareBean;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.presenter.activity.ClassCoursewarePresenter;
import com.lorbezo.lewen.lewen.utils.FileUtils;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.ShareUtils;
import com.lorbezo.lewen.lewen.utils.SystemUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RequirePresenter(ClassCoursewarePresenter.class)
public class ClassCoursewareActivity extends BasicsActivity<ClassCoursewarePresenter> implements ClassCoursewareView {

    @BindView(R.id.tv_titlet)
    TextView tvTitlet;
    @BindView(R.id.live_detials_toolbar)
    RelativeLayout liveDetialsToolbar;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private ClassCoursewareAdapter adapter;
    /**
     * Backing list handed to the adapter in init; later refreshes clear it and refill it in place.
     */
    private List<ClassCoursewareBean.CoursewareListBean> coursewareList;
    @BindView(R.id.list_empty)
    LinearLayout listEmpty;

    @Override
    public void init() {
        // getStringExtra yields null when the CLASS_ID extra is absent; the id is set before
        // getData so the presenter holds it when the request is made.
        getPresenter().setClassId(getIntent().getStringExtra("CLASS_ID"));
        coursewareList = new ArrayList<>();
        adapter = new ClassCoursewareAdapter(R.layout.item_class_course_ware, coursewareList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(linearLayoutManager);
        rlv.setAdapter(adapter);
        getPresenter().getData();

    }

    /**
     * Replaces the shown items with data. For example, three items fill coursewareList and show
     * rlv. A null or empty list hides rlv and shows listEmpty, and then neither the adapter data
     * nor the credentials are touched.
     */
    public void notifyDataSetChanged(List<ClassCoursewareBean.CoursewareListBean> data, CredentialsBean credentials) {
        if (coursewareList == null) {
            coursewareList = new ArrayList<>();
        }
        coursewareList.clear();
        if (data != null && data.size() > 0) {
            coursewareList.addAll(data);
        }
        if (coursewareList.size() > 0) {
            listEmpty.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
            // The adapter receives the incoming data list itself rather than coursewareList.
            adapter.setNewData(data);
            adapter.setCredentials(credentials);
            adapter.notifyDataSetChanged();
        } else {
            listEmpty.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_class_course_ware;
    }

    @OnClick(R.id.live_details_rich_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void shareImage(String title, String Pk_id, String path) {

        // The success toast appears only when ShareUtils reports a result for a platform.
        ShareUtils.ShareImage(ClassCoursewareActivity.this, path,title, new ShareUtils.ShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                MyToast.show(ClassCoursewareActivity.this.context, "分享成功");
            }
        });
    }

    @Override
    public void downloadImage(View v, String Pk_id, String path) {
        // queryFileDownload gives the recorded local path for Pk_id; that copy is used only if the
        // file still exists on disk.
        if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(Pk_id))) {
            Uri fileUri = Uri.fromFile(new File(FileDownloadHistory.queryFileDownload(Pk_id)));
            if (Build.VERSION.SDK_INT >= 24) {
                fileUri = FileProvider.getUriForFile(this, "com.lorbezo.lewen.lewen.fileprovider", new File(FileDownloadHistory.queryFileDownload(Pk_id)));//Android 7.0 及以上通过 FileProvider 共享文件
            }
            new Share2.Builder(this)
                    .setContentType("image/*")
                    .setShareFileUri(fileUri)
                    .setTitle("share")
                    .build()
                    .shareBySystem();
        } else {
            // Starts the download only when FormetFileSize of the remaining storage, called with
            // format argument 3, is at least 50; otherwise a toast reports that storage is
            // insufficient.
            if (FileUtils.FormetFileSize(FileUtils.getSDResidue(), 3) >= 50) {
                getPresenter().download(path, Pk_id);
            } else {
                toast("存储空间不足，请清理后再下载");
            }
        }
    }

    @Override
    public void openImage(String Pk_id, String path) {
        // Prefers the downloaded copy; otherwise ImageShowActivity receives the remote path under
        // the same URL extra.
        if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(Pk_id))) {
            Intent intent = new Intent(this, ImageShowActivity.class);
            intent.putExtra("URL", FileDownloadHistory.queryFileDownload(Pk_id));
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, ImageShowActivity.class);
            intent.putExtra("URL", path);
            startActivity(intent);
        }
    }

    @Override
    public void shareMusic(String title, String Pk_id) {
        // Audio sharing always goes through the presenter with mode 4, while downloadMusic and
        // openMusic use modes 1 and 2 on the same method.
        getPresenter().showMyMedia(Pk_id, title, 4);
    }

    @Override
    public void downloadMusic(View v, String Pk_id) {

        if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(Pk_id))) {
            Uri fileUri = Uri.fromFile(new File(FileDownloadHistory.queryFileDownload(Pk_id)));
            if (Build.VERSION.SDK_INT >= 24) {
                fileUri = FileProvider.getUriForFile(this, "com.lorbezo.lewen.lewen.fileprovider", new File(FileDownloadHistory.queryFileDownload(Pk_id)));//Android 7.0 及以上通过 FileProvider 共享文件
            }
            String name = FileUtils.getNameFromUrl(FileDownloadHistory.queryFileDownload(Pk_id));
            new Share2.Builder(this)
                    .setContentType("*/*")
                    .setShareFileUri(fileUri)
                    .setTitle(name)
                    .build()
                    .shareBySystem();
        } else {
            // Same storage threshold as downloadImage, but the download request goes through
            // showMyMedia instead of download.
            if (FileUtils.FormetFileSize(FileUtils.getSDResidue(), 3) >= 50) {
                getPresenter().showMyMedia(Pk_id, "", 1);
            } else {
                toast("存储空间不足，请清理后再下载");
            }
        }


    }

    @Override
    public void openMusic(String Pk_id) {
        // A local copy plays through SystemUtils.startMusic; otherwise mode 2 goes to the
        // presenter with no storage check.
        if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(Pk_id))) {
            SystemUtils.startMusic(context, FileDownloadHistory.queryFileDownload(Pk_id));
        } else {
            getPresenter().showMyMedia(Pk_id, "", 2);
        }
    }

    /**
     * Entry point for other screens; the CLASS_ID key must match the one init reads.
     */
    public static void startClassCourseWare(Context context,String classId) {
        Intent intent = new Intent(context, ClassCoursewareActivity.class);
        intent.putExtra("CLASS_ID", classId);
        context.startActivity(intent);
    }
}
