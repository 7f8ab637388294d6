/*
 * Shows the consultation thread for one user and lets the signed-in user send a question with
 * optional pictures. The list is pulled down to reload page 1 and pulled up to load following
 * pages, and each result replaces the list adapter. Each picked picture first fetches a server key
 * with upload credentials, which also rebuilds the OSS client. Sending uploads every picture under
 * its key and submits the message only after all uploads report success; after a successful send,
 * the lists are cleared and the thread is reloaded. Network callbacks check the bound refresh view
 * for null, because onDestroyView clears every bound field.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.PreviewPhotoActivity;
import com.lorbezo.lewen.lewen.adapter.ConsultImageAdapter;
import com.lorbezo.lewen.lewen.adapter.ItemDecoration;
import com.lorbezo.lewen.lewen.adapter.TeacherCatalogItemAdapter;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.bean.TeacherCatalogBean;
import com.lorbezo.lewen.lewen.model.bean.TeacherCatalogKeyBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TeacherCatalogFragment extends Fragment {


    @BindView(R.id.editText)
    EditText mEditText;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.button)
    Button mButton;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.ll_add_image)
    LinearLayout mLlAddImage;
    @BindView(R.id.teacher_XRefreshView)
    XRefreshView mTeacherXRefreshView;
    @BindView(R.id.recyclerView_item)
    RecyclerView mRecyclerViewItem;
    /**
     * 图片路径集合
     */
    private List<String> mPaths;
    /**
     * 被咨询用户的ID
     */
    private int mUserid;
    /**
     * One Gson instance is shared by the refresh, key and send parsers. loadComment builds its own
     * instead.
     */
    Gson mGson = new Gson();
    /**
     * 加载第几页
     */
    private int mPage = 1;
    private long lastRefreshTime;
    private int mPlatformuser_id;
    private String mImagePath;
    private static final int IMAGE = 1;
    /**
     * Holds one entry per "ok" key response, in arrival order. Entry i is used as the upload key
     * for mPaths entry i.
     */
    private List<TeacherCatalogKeyBean> mImageKeyList;
    private ConsultImageAdapter mConsultImageAdapter;
    private OSS oss;
    /**
     * Object keys for the send in progress, filled by ossUpload and joined by SendMessage into the
     * resources parameter.
     */
    private ArrayList<String> mImages;
    private String mObjectKey;
    private TeacherCatalogKeyBean mTeacherCatalogKeyBean;
    private TeacherCatalogBean mTeacherCatalogBean;
    private List<TeacherCatalogBean.CommentMoreListBean> mCommentMoreList;
    private int currentPosition;
    private TeacherCatalogItemAdapter mTeacherCatalogItemAdapter;
    /**
     * Stays 0 until a thumbnail is tapped, which sets it to 2. onActivityResult then treats that
     * request code as a return from the preview screen.
     */
    private int mRequestCode;
    /**
     * 本次发送已上传成功的图片数
     */
    private int mUploaded;
    private Context mContext;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container's layout params are not
        // applied to the root.
        View view = inflater.inflate(R.layout.fragment_teachercatalog, null);
        mContext = view.getContext();
        // The returned unbinder must be kept, because onDestroyView needs it to release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before anything else, because it creates mImageKeyList and the adapters
        // that the click handler and the refresh callbacks use.
        init();
        initEvent();
        refreshConsult();
        mImages = new ArrayList<>();
        mPaths = new ArrayList<>();
        // Sends are rate-limited by NoDoubleClickListener, so a second tap within one second is
        // dropped.
        mButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // mUserid is the consulted user and mPlatformuser_id is the signed-in user, so
                // this blocks consulting yourself.
                if (mUserid != mPlatformuser_id) {
                    if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                        MyToast.show(UIUtils.getContext(), "咨询内容不可为空噢~");
                    } else if (mImageKeyList.size() < mPaths.size()) {
                        // 还有图片没拿到上传用的key
                        MyToast.show(UIUtils.getContext(), "图片准备中，请稍后发送");
                    } else {
                        // The refresh spinner stays up until SendMessage or an upload failure
                        // stops it.
                        mTeacherXRefreshView.startRefresh();
                        mImages.clear();
                        // The success counter is reset per send. ossUpload compares it with
                        // mImages.size() to decide when to submit.
                        mUploaded = 0;
                        if (mPaths != null && mPaths.size() > 0) {
                            for (int i = 0; i < mPaths.size(); i++) {
                                // Pairs the path at index i with the upload key at index i in
                                // mImageKeyList. onActivityResult adds to mPaths at once, but
                                // initKey appends to mImageKeyList only when its "ok" response
                                // arrives, so sending waits until every key request has returned
                                // "ok".
                                ossUpload(mPaths.get(i), mImageKeyList.get(i));
                            }
                        } else {
                            // 没有图片，直接发送；有图片时等全部上传成功后由ossUpload发送
                            SendMessage();
                        }
                    }
                } else {
                    MyToast.show(UIUtils.getContext(), "不可以咨询自己噢~");
                }
            }
        });
    }

    /**
     * 初始化acess——key
     */
    private void initKey() {
        // Requests one upload key with code "consultation". This is called once per picked
        // picture.
        String teacherCatalogUrl = AppConfig.INTERLOCUTIO_KEY;
        final HashMap<String, String> params = new HashMap<>();
        params.put("code", "consultation");
        OkhttpUtilHelper.get(teacherCatalogUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                TeacherCatalogKeyBean teacherCatalogKeyBean = mGson.fromJson(response.body().string(), TeacherCatalogKeyBean.class);
                return teacherCatalogKeyBean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                mTeacherCatalogKeyBean = (TeacherCatalogKeyBean) o;
                // Only "ok" and "error" are handled. Any other msg value is silently ignored, so
                // no key is added.
                switch (mTeacherCatalogKeyBean.msg) {
                    case "ok":
                        // The key is appended before initOSS replaces the client, so the client
                        // always carries the credentials of the most recent key.
                        mImageKeyList.add(mTeacherCatalogKeyBean);
                        initOSS(mTeacherCatalogKeyBean);
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败");
                        break;
                }
            }
        });
    }

    /**
     * 上传到OSS
     */
    public void ossUpload(String path, TeacherCatalogKeyBean teacherCatalogKeyBean) {
        //文件名称
        String filename = teacherCatalogKeyBean.filename;
        // This takes the text after the last dot. With no dot, lastIndexOf gives -1, so the whole
        // path is used.
        String start = path.substring(path.lastIndexOf(".") + 1);
        String BUCKET = "lewen-img";
        // The object key is the server-given filename plus the text after the last dot of the
        // local path. For example, "/sdcard/a.jpg" with filename "k1" gives "k1.jpg".
        mObjectKey = filename + "." + start;
        // The key is listed at once, which keeps the picking order. SendMessage runs only after
        // every upload of this send has succeeded.
        mImages.add(mObjectKey);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(BUCKET, mObjectKey, path);

        // 异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                MyToast.show(mContext, "上传图片成功");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The loop in the click handler runs on the main thread and adds every key
                        // to mImages before any posted runnable can run. That makes the size final
                        // here, so with 3 pictures the third success triggers SendMessage. The
                        // check is skipped once the views are unbound.
                        if (mTeacherXRefreshView != null && ++mUploaded == mImages.size()) {
                            SendMessage();
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                MyToast.show(mContext, "图片上传失败，请重新上传");
                // On failure, the spinner is stopped on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mTeacherXRefreshView != null) {
                            mTeacherXRefreshView.stopRefresh(false);
                        }
                    }
                });
            }
        });
    }

    private void initEvent() {
        // The refresh view's listener routes pull-down to page 1 and pull-up to the next page.
        mTeacherXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
                                                         @Override
                                                         public void onRefresh(boolean isPullDown) {
                                                             refreshConsult();
                                                             // mPage is reset only after the page-1 request has
                                                             // been issued. loadComment's success later advances
                                                             // it.
                                                             mPage = 1;
                                                         }

                                                         @Override
                                                         public void onLoadMore(boolean isSilence) {
                                                             //加载更多数据
                                                             loadComment(mPage + 1);
                                                         }


                                                     }
        );
    }

    /**
     * 初始化OSS
     */
    private void initOSS(final TeacherCatalogKeyBean teacherCatalogKeyBean) {
        String endpoint = "b-img.example";
        // The provider reads the temporary credentials from the key bean captured when this client
        // was built.
        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                String accessKeyId = teacherCatalogKeyBean.credentials.accessKeyId;
                String accessKeySecret = teacherCatalogKeyBean.credentials.accessKeySecret;
                String securityToken = teacherCatalogKeyBean.credentials.securityToken;
                String expiration = teacherCatalogKeyBean.credentials.expiration;
                return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
            }
        };
        // Connection and socket timeouts are 15 000 ms each. Up to 5 requests run at once, and
        // each is retried at most twice.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // Each successful key response replaces the client, so uploads use whichever client was
        // built last.
        oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider, conf);
    }

    /**
     * 初始化工作
     */
    private void init() {
        // Created here rather than at the field, so each new view starts with an empty key list.
        mImageKeyList = new ArrayList<>();
        // The picked-picture strip scrolls horizontally. The consultation list below scrolls
        // vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UIUtils.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewItem.setLayoutManager(layoutManager);
        mConsultImageAdapter = new ConsultImageAdapter(UIUtils.getContext());
        mRecyclerViewItem.addItemDecoration(new ItemDecoration(5));
        mRecyclerView.setAdapter(mConsultImageAdapter);
        // This needs a Login object stored under "loginInfo"; its platform user ID becomes the
        // sender ID for every submission.
        Login loginInfo = (Login) SPUtils.getObject(mContext, "loginInfo", Login.class);
        mPlatformuser_id = loginInfo.userInfo.PLATFORMUSER_ID;
        // Tapping a thumbnail opens the preview with the current paths. The screen may return an
        // edited list, handled in onActivityResult under request code 2.
        mConsultImageAdapter.setOnItemClickListener(new ConsultImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int ID) {
                mRequestCode = 2;
                Intent intent = new Intent(mContext, PreviewPhotoActivity.class);
                intent.putExtra("position", "1");
                intent.putExtra("ID", ID);
                intent.putStringArrayListExtra("PATHS", (ArrayList<String>) mPaths);
                startActivityForResult(intent, mRequestCode);
            }
        });
        // Pull-down and pull-up are both enabled at the start. stopLoadFoot turns pull-up off when
        // a page comes back empty.
        mTeacherXRefreshView.setPullRefreshEnable(true);
        mTeacherXRefreshView.setPullLoadEnable(true);
        mTeacherXRefreshView.restoreLastRefreshTime(lastRefreshTime);
        mTeacherXRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        mTeacherXRefreshView.setMoveFootWhenDisablePullLoadMore(true);
        mTeacherXRefreshView.setAutoRefresh(false);
    }

    /**
     * 刷新数据
     */
    private void refreshConsult() {
        //用户ID
        mUserid = getActivity().getIntent().getIntExtra("USERID", 1);
        // The consulted user's ID has just been read from the host activity's intent, defaulting
        // to 1. Page 1 is always requested here.
        String teacherCatalogUrl = AppConfig.INTERLOCUTIO_TEACHER_ADVICE;
        final HashMap<String, String> params = new HashMap<>();
        params.put("USER_ID", mUserid + "");
        params.put("currentPage", "1");
        OkhttpUtilHelper.get(teacherCatalogUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                TeacherCatalogBean teacherCatalogBean = mGson.fromJson(response.body().string(), TeacherCatalogBean.class);
                return teacherCatalogBean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                if (mTeacherXRefreshView != null) {
                    mTeacherXRefreshView.stopRefresh(false);
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                mTeacherCatalogBean = (TeacherCatalogBean) o;
                // A response arriving after onDestroyView is dropped, because the bound views have
                // already been nulled.
                if (mTeacherXRefreshView == null) {
                    return;
                }
                switch (mTeacherCatalogBean.msg) {
                    case "ok":
                        mTeacherXRefreshView.stopRefresh(true);
                        mCommentMoreList = mTeacherCatalogBean.commentMoreList;
                        if (mCommentMoreList != null) {
                            // A fresh adapter is attached on each reload. It receives the whole
                            // bean as well as the comment list.
                            mTeacherCatalogItemAdapter = new TeacherCatalogItemAdapter(UIUtils.getContext());
                            mRecyclerViewItem.setAdapter(mTeacherCatalogItemAdapter);
                            mTeacherCatalogItemAdapter.setList(mCommentMoreList, mTeacherCatalogBean);
                            mTeacherXRefreshView.setPullLoadEnable(true);
                            mTeacherXRefreshView.setMoveFootWhenDisablePullLoadMore(true);
                        } else {
                            // A null comment list disables pull-up loading.
                            stopLoadFoot();
                        }
                        mTeacherXRefreshView.stopRefresh();
                        break;
                    case "error":
                        mTeacherXRefreshView.stopRefresh(false);
                        MyToast.show(UIUtils.getContext(), "连接服务器失败");
                        break;
                }
            }
        });
    }

    /**
     * 上拉加载更多
     */
    private void loadComment(final int i) {
        // Loads page i for the same consulted user and appends it to the shared mCommentMoreList.
        String teacherCatalogUrl = AppConfig.INTERLOCUTIO_TEACHER_ADVICE;
        final HashMap<String, String> params = new HashMap<>();
        params.put("USER_ID", mUserid + "");
        params.put("currentPage", i + "");
        OkhttpUtilHelper.get(teacherCatalogUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                TeacherCatalogBean teacherCatalogBean = null;
                try {
                    teacherCatalogBean = new Gson().fromJson(response.body().string(), TeacherCatalogBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }

                return teacherCatalogBean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                if (mTeacherXRefreshView != null) {
                    mTeacherXRefreshView.stopLoadMore();
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                TeacherCatalogBean teacherCatalogBean = (TeacherCatalogBean) o;
                if (mTeacherXRefreshView == null) {
                    return;
                }
                // Because the page counter advances on any parsed success, an empty page still
                // moves it forward.
                mPage++;
                if (teacherCatalogBean.commentMoreList != null && teacherCatalogBean.commentMoreList.size() > 0) {
                    // Example: with 10 comments shown and 5 returned, the list grows to 15. The
                    // view scrolls to 15 − 5 − 1 = 9, the last item that was already shown.
                    currentPosition = teacherCatalogBean.commentMoreList.size();
                    mCommentMoreList.addAll(teacherCatalogBean.commentMoreList);
                    TeacherCatalogItemAdapter teacherCatalogItemAdapter = new TeacherCatalogItemAdapter(UIUtils.getContext());
                    mRecyclerViewItem.setAdapter(teacherCatalogItemAdapter);
                    // The adapter is rebuilt with the merged list and the bean from the last
                    // page-1 refresh, not this page's bean.
                    teacherCatalogItemAdapter.setList(mCommentMoreList, mTeacherCatalogBean);
                    mRecyclerViewItem.scrollToPosition(mCommentMoreList.size() - currentPosition - 1);
                } else {
                    MyToast.show(UIUtils.getContext(), "没有更多内容了~");
                    stopLoadFoot();
                }
                mTeacherXRefreshView.stopLoadMore();
            }
        });

    }

    /**
     * 停止加载
     */
    private void stopLoadFoot() {
        // Pull-up is disabled and the footer is frozen until a refresh re-enables it.
        if (mTeacherXRefreshView != null) {
            mTeacherXRefreshView.setPullLoadEnable(false);
            mTeacherXRefreshView.setMoveFootWhenDisablePullLoadMore(false);
        }
    }

    @OnClick({R.id.iv_add, R.id.imageView})
    public void onViewClicked(View view) {
        // The add icon opens the gallery picker. The other image only reveals the picture bar.
        switch (view.getId()) {
            case R.id.iv_add:
                Intent intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, IMAGE);
                if (mPaths != null) {
                    System.out.println("mPaths的长度：" + mPaths.size());
                }
                break;
            case R.id.imageView:
                mLlAddImage.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 发送消息
     */
    private void SendMessage() {
        // Submits the question text and the uploaded object keys for the signed-in user (USER_ID)
        // to the consulted user (UPPERID).
        String content = mEditText.getText().toString().trim();
        String path = "";
        // Each key is followed by a comma. For example, ["k1.jpg", "k2.png"] gives
        // "k1.jpg,k2.png,", and no pictures give "".
        for (int i = 0; i < mImages.size(); i++) {
            String file = mImages.get(i) + ",";
            path += file;
        }
        path = path.substring(0, path.length());
        TLog.log("图片：", path);
        String url = AppConfig.INTERLOCUTIO_SUBMIT_INFO;
        HashMap<String, String> params = new HashMap<>();
        params.put("CONTENT", content);
        params.put("USER_ID", mPlatformuser_id + "");
        params.put("UPPERID", mUserid + "");
        params.put("resources", path);

        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                Register register = null;
                try {
                    register = mGson.fromJson(response.body().string(), Register.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
                return register;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                MyToast.show(UIUtils.getContext(), "获取数据失败");
                if (mTeacherXRefreshView != null) {
                    mTeacherXRefreshView.stopRefresh(false);
                }

            }

            @Override
            public void onSuccess(Object o, int id) {
                Register register = (Register) o;
                if (mTeacherXRefreshView == null) {
                    return;
                }
                // On "ok", the thread is reloaded, the input is hidden and cleared, and the paths,
                // keys and object keys are emptied for the next send.
                switch (register.msg) {
                    case "ok":
                        MyToast.show(UIUtils.getContext(), "发送成功");
                        mTeacherXRefreshView.stopRefresh(true);
                        refreshConsult();
                        mLlAddImage.setVisibility(View.GONE);
                        mEditText.getText().clear();
                        mConsultImageAdapter.setList(mPaths);
                        //清空数据源
                        mImages.clear();
                        mPaths.clear();
                        mImageKeyList.clear();
                        break;
                    case "error":
                        mTeacherXRefreshView.stopRefresh(false);
                        MyToast.show(UIUtils.getContext(), "连接服务器失败");
                        break;
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch handles a gallery pick. The picked content URI is resolved to a file path
        // through the MediaStore DATA column.
        if (requestCode == IMAGE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //已经选择的图片的地址
                Uri selectedImage = data.getData();
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                //内容处理者  先检索路径下指定字段
                Cursor c = getActivity().getContentResolver().query(selectedImage,
                        filePathColumns, null, null, null);
                //移动到第一个位置
                c.moveToFirst();
                //获取该列的索引
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                mImagePath = c.getString(columnIndex);
                mPaths.add(mImagePath);
                c.close();
                mConsultImageAdapter.setList(mPaths);
                // The path is added immediately, but its key arrives asynchronously. The send
                // button refuses to send while keys trail paths.
                initKey();
            }
        }
        // This branch handles a return from the preview screen. The returned list replaces mPaths
        // outright.
        if (requestCode == mRequestCode && data != null) {
            mPaths = data.getStringArrayListExtra("PATHS");
            mConsultImageAdapter.setList(mPaths);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbind clears all bound fields. Pending callbacks detect this through their null
        // checks on the refresh view.
        unbinder.unbind();
    }


    /**
     * 防止快速双击点击事件
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {
        /**
         * A click passes only if more than 1000 ms have passed since the last accepted click. With
         * an acceptance at 5000 ms, a tap at 5800 is dropped and a tap at 6100 passes. Dropped
         * taps do not reset the timer, and because the start value is 0, the first tap always
         * passes.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        protected abstract void onNoDoubleClick(View v);
    }

    static class ViewHolder {
        public LinearLayout ll_teacher;
        public ImageView iv_userhead;
        public TextView tv_username;
        public TextView tv_user_chatcontent;
        public TextView tv_sendtime;
        public TextView tv_teacher_chatcontent;
        public GridView gridview_user;
        public GridView gridview_teacher;
    }

}
