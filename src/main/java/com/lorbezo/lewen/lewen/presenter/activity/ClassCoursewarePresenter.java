/*
 * Loads a class's courseware list and acts on single resources: it lists, downloads, plays or
 * shares them. getData sends classId, which must be set first through setClassId, to the
 * courseware-list endpoint. It keeps the parsed bean and hands its list and credentials to the
 * activity. showMyMedia fetches one resource's URL and then downloads, plays or shares it,
 * depending on the type code. Download callbacks post messages to a Handler that updates the
 * progress dialog and, when the download finishes, refreshes the list from the stored bean.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.activity.ClassCoursewareActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.db.FileDownloadHistory;
import com.lorbezo.lewen.lewen.model.bean.AssignmentsResourceBean;
import com.lorbezo.lewen.lewen.model.bean.ClassCoursewareBean;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.http.DownloadUtil;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.FileUtils;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.ShareUtils;
import com.lorbezo.lewen.lewen.utils.SystemUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class ClassCoursewarePresenter extends Presenter<ClassCoursewareActivity> {
    private Gson mGson = new Gson();
    /**
     * Holds the last successful list response. The DOWNLOAD_SUCCESS branch of the handler reuses
     * it to refresh the list, so getData must have succeeded before a download completes.
     */
    private ClassCoursewareBean bean;
    /**
     * Sent as CLASS_ID by getData, so set it through setClassId before calling getData.
     */
    private String classId;

    /**
     * Reads the Login object stored under "loginInfo". Callers use its userInfo field directly, so
     * a stored login is required.
     */
    private Login getUserInfo() {
        return (Login) SPUtils.getObject(getView(), "loginInfo", Login.class);
    }

    public void getData() {
        String url = AppConfig.getcourseware_list;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("CLASS_ID", classId);
        OkhttpUtilHelper.get(url, hashMap, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object data = null;
                try {
                    // If reading the body fails, data stays null, and onSuccess turns that null
                    // into the connection-failure toast.
                    data = mGson.fromJson(response.body().string(), ClassCoursewareBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // On failure, the presenter only runs the network-availability check and hides the
                // dialog. The list is left untouched.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                getView().setDialogShow(false);
            }

            @Override
            public void onSuccess(Object o, int id) {
                getView().setDialogShow(false);
                if (o == null) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }
                bean = (ClassCoursewareBean) o;
                // Only "ok" and "error" are handled. Any other msg closes the dialog and changes
                // nothing else.
                switch (bean.getMsg()) {
                    case "ok":
                        getView().notifyDataSetChanged(bean.getCoursewareList(), bean.getCredentials());
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }

            }
        });


    }

    /**
     * The type code selects the action once the resource URL arrives: 1 downloads it under PK_ID,
     * 2 plays it, and 4 shares it with title. Any other code fetches the URL and does nothing with
     * it.
     */
    public void showMyMedia(String PK_ID, String title, final int type) {
        String url = AppConfig.ASSIGNMENTS_RESOURCE_URL;
        getView().setDialogShow(true);
        getView().setDialogCancelable(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("RESOURCE_ID", PK_ID);
        // The current user's PLATFORMUSER_ID is sent as CREATER, which needs the stored login.
        params.put("CREATER", getUserInfo().userInfo.PLATFORMUSER_ID + "");

        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                // Starts as an empty string instead of null, so a failed read fails the instanceof
                // check in onSuccess and shows the failure toast.
                Object data = "";
                try {

                    data = new Gson().fromJson(response.body().string(), AssignmentsResourceBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                getView().setDialogShow(false);
            }

            @Override
            public void onSuccess(Object o, int id) {
                getView().setDialogShow(false);
                if (!(o instanceof AssignmentsResourceBean)) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }
                AssignmentsResourceBean resourceBean = (AssignmentsResourceBean) o;

                // A msg other than "ok" or "error" only hides the dialog.
                switch (resourceBean.msg) {
                    case "ok":
                        switch (type) {
                            case 1:
                                //下载
                                download(resourceBean.url, PK_ID);

                                break;
                            case 2:
                                SystemUtils.startMusicUrl(getView(), resourceBean.url);

                                break;
                            case 4:
                                ShareUtils.ShareMusic(getView(), resourceBean.url, title, new ShareUtils.ShareListener() {
                                    @Override
                                    public void onResult(SHARE_MEDIA platform) {
                                        MyToast.show(getView(), "分享成功");
                                    }
                                });
                                break;
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }


    private final int UPDATE_PROGRESS = 12290;//更新进度条

    private final int DOWNLOAD_SUCCESS = 12293;  //下载成功
    /**
     * Built without an explicit Looper, so it handles messages on the thread that created the
     * presenter. That lets download callbacks from another thread update the dialog through it.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            switch (message.what) {
                case UPDATE_PROGRESS:
                    //子线程通知主线程更新ui
                    getView().setDialogMessage("下载中。。。" + message.arg1 + "%");
                    break;
                case DOWNLOAD_SUCCESS:
                    String path = (String) message.obj;
                    MyToast.show(getView(), "下载完成");
                    getView().setDialogShow(false);
                    // Refreshing from the stored bean re-renders the list so the new local file
                    // can show, which depends on bean being non-null.
                    getView().notifyDataSetChanged(bean.getCoursewareList(), bean.getCredentials());
                    break;
            }
            return true;
        }
    });

    public void download(String url, final String Pk_id) {
        // The download history maps a resource id to a saved path. If that path already exists on
        // disk, no new download starts and the path is shown instead.
        if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(Pk_id))) {

            MyToast.show(getView(), "下载内容已存在" + FileDownloadHistory.queryFileDownload(Pk_id));
        } else {
            getView().setDialogMessage("开始下载");
            getView().setDialogShow(true);
            getView().setDialogCancelable(false);
            DownloadUtil.get().download(url,
                    "/0lewen/class", new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String path) {
                            // Records the saved path under Pk_id before notifying the UI, so the
                            // next download request for this resource hits the already-exists
                            // branch.
                            FileDownloadHistory.addFileDownload(Pk_id, path, 100);
                            Message message = new Message();
                            message.what = DOWNLOAD_SUCCESS;
                            message.obj = path;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onDownloading(String obj, int progress) {
                            Message message = new Message();
                            message.what = UPDATE_PROGRESS;
                            message.arg1 = progress;
                            // obj is attached too, but the UPDATE_PROGRESS branch reads only arg1.
                            message.obj = obj;
                            handler.sendMessage(message);

                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            MyToast.show(getView(), "下载失败");
                            getView().setDialogShow(false);
                        }


                    });
        }

    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
