/*
 * Shows and edits the logged-in user's profile: account name, nickname, name, summary and avatar.
 * init copies the stored login object and the saved avatar URL into the views on create and on
 * every resume. Nickname and summary edits are sent to the server over HTTP, and on success they
 * are written back into mLogin and persisted. A new avatar passes through a chain of asynchronous
 * steps: gallery pick and crop, Luban compression, initImageKey, initOSS, ouloadpic, upload and
 * loadOSS. These steps hand their state to each other through the fields mPath, dialog,
 * mImageKeyBean, mOssClient and mObjectKey. Most handlers dereference mLogin, which init loads
 * only while the stored login flag is set.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.FileIOUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.dialog.MyProcessDialog;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.bean.TeacherCatalogKeyBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.CropUtils;
import com.lorbezo.lewen.lewen.utils.FileUtils;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.StringUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.TimeUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonalDataActivity extends BaseActivity {
    /**
     * Passed to EditActivity as the request code and checked in onActivityResult, so a summary
     * edit result can be told apart from the photo results.
     */
    private static final int REQUESTCODE_INTRODUCTION = 0x1021;
    /**
     * Replaced with a new client on every avatar upload in initOSS, then used by ouloadpic.
     */
    private OSSClient mOssClient;
    /**
     * The object name in the bucket: the filename from the key reply plus the file extension.
     * upload later sends it to the server as PHOTO.
     */
    private String mObjectKey;
    private Login mLogin;
    /**
     * Created in cropAfter and shown by initImageKey. Each network failure branch dismisses it,
     * and so does upload's onSuccess.
     */
    private MyProcessDialog dialog;
    /**
     * The key reply. initOSS reads endpoint and credentials from it, ouloadpic reads filename, and
     * upload reads bucketname.
     */
    private TeacherCatalogKeyBean mImageKeyBean;
    /**
     * Holds the cropped image path first, then the compressed file's path once Luban succeeds.
     */
    private String mPath;
    @BindView(R.id.personal_rich_back)
    ImageButton personalRichBack;
    @BindView(R.id.iv_portrait)
    CircleImageView ivPortrait;
    @BindView(R.id.personal_head)
    LinearLayout personalHead;
    @BindView(R.id.personal_number)
    TextView personalNumber;
    @BindView(R.id.personal_email)
    TextView personalEmail;
    @BindView(R.id.personal_name)
    TextView personalName;
    @BindView(R.id.personal_nickname)
    TextView personalNickname;
    @BindView(R.id.personal_referral)
    TextView personalReferral;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Binding must follow setContentView because the lookup searches the content view. init
        // must come after it because it writes into the bound TextViews.
        ButterKnife.bind(this);
        init();

    }


    private void init() {
        // When the flag is false or missing, nothing is filled in and mLogin is not loaded.
        if (SPUtils.getBoolean(this, "islogging", false)) {
            mLogin = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
            // An account name that is null or empty shows the placeholder text instead.
            if (mLogin.userInfo.USERNAME != null && mLogin.userInfo.USERNAME.length() > 0) {
                personalNumber.setText(mLogin.userInfo.USERNAME);
            } else {
                personalNumber.setText("未绑定");
            }
            // The summary view is only overwritten when a summary exists, so otherwise the
            // layout's own text stays.
            if (!TextUtils.isEmpty(mLogin.userInfo.SUMMARY)) {
                personalReferral.setText(mLogin.userInfo.SUMMARY);
            }
            personalNickname.setText(mLogin.userInfo.NICKNAME);
            personalName.setText(mLogin.userInfo.NAME);
            String head = SPUtils.getString(this, "head_portrait", "");
            // A saved value of two characters or fewer, including the "" default, counts as no
            // avatar and shows the bundled default face. Otherwise Glide loads the URL and falls
            // back to the same face on error.
            if (head.length() > 2) {
                Glide.with(this)
                        .load(head)
                        .error(R.drawable.login_default_face)
                        .into(ivPortrait);
            } else {
                Glide.with(this)
                        .load(R.drawable.login_default_face)
                        .into(ivPortrait);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计方法
        MobclickAgent.onResume(this);
        // Re-reading on every resume makes changes written to the stored login data while the
        // screen was away appear on return. On first launch this runs after onCreate's own call,
        // so the views are filled twice.
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计方法
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.personal_rich_back, R.id.personal_head, R.id.personal_ll_nickname, R.id.personal_ll_referral, R.id.personal_ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_rich_back:
                finish();
                break;
            case R.id.personal_head: {
                getHead();
                break;
            }
            case R.id.personal_ll_phone: {
                // The phone-binding screen is opened only while no account name is set. Once one
                // exists, clicking this row does nothing.
                if (TextUtils.isEmpty(mLogin.userInfo.USERNAME)) {
                    BindingMobileActivity.startBindingMobile(PersonalDataActivity.this
                            , String.valueOf(mLogin.userInfo.PLATFORMUSER_ID));
                }
                break;
            }
            case R.id.personal_ll_nickname: {
                final EditText inputServer = new EditText(PersonalDataActivity.this);
                // LengthFilter(8) stops input beyond eight characters, so a nickname is at most 8
                // chars.
                InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                inputServer.setFilters(filters);
                AlertDialog.Builder builder = new AlertDialog.Builder(PersonalDataActivity.this);
                builder.setTitle("修改昵称").setIcon(R.drawable.tab_mine_fill).setView(inputServer)
                        .setNegativeButton("取消", null);
                builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final String nikename = inputServer.getText().toString();
                        // Empty input only shows a message; no request is sent.
                        if (!nikename.isEmpty()) {
                            HashMap<String, String> params = new HashMap<>();
                            // The numeric id becomes a string through concatenation, for example
                            // 42 becomes "42".
                            params.put("USER_ID", mLogin.userInfo.PLATFORMUSER_ID + "");
                            params.put("NICKNAME", nikename);
                            String url = AppConfig.SAVE_USERAPI_INFO;
                            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                                @Override
                                public Object parseResponse(Response response, int id) {
                                    // If reading the body throws an IOException, null is returned,
                                    // and onSuccess treats null as a server failure.
                                    Register o = null;
                                    try {
                                        Gson gson = new Gson();
                                        o = gson.fromJson(response.body().string(), Register.class);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    return o;
                                }

                                @Override
                                public void onFail(Call call, Exception e, int id) {
                                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                                }

                                @Override
                                public void onSuccess(Object o, int id) {
                                    Register save = (Register) o;
                                    if (save == null) {
                                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                        return;
                                    }
                                    // "ok" updates the in-memory login, the view and the stored
                                    // copy. "error" shows a failure message. Any other msg is
                                    // ignored.
                                    switch (save.msg) {
                                        case "ok":
                                            MyToast.show(PersonalDataActivity.this, "修改昵称成功");
                                            mLogin.userInfo.NICKNAME = nikename;
                                            personalNickname.setText(nikename);
                                            // Saving the whole mLogin means the next init, on
                                            // resume, reads back the new nickname.
                                            SPUtils.saveObject(PersonalDataActivity.this, "loginInfo", mLogin);
                                            break;
                                        case "error":
                                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                        } else {
                            MyToast.show(PersonalDataActivity.this, "昵称不能为空");
                        }
                    }
                });
                builder.show();
                break;
            }
            case R.id.personal_ll_referral: {
                // The current summary is passed as the editor's initial text. The edited text
                // comes back through onActivityResult under REQUESTCODE_INTRODUCTION.
                EditActivity.startEdit(PersonalDataActivity.this, "修改简介", mLogin.userInfo.SUMMARY, REQUESTCODE_INTRODUCTION);
                break;
            }
        }
    }

    private void getHead() {


        // The gallery opens only when the user confirms; the negative button's handler is empty.
        new CircleDialog.Builder(PersonalDataActivity.this)
                .setTitle("提示")
                .setText("是否更换头像?")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            //选择裁剪图片示例
                            RxGalleryFinalApi.getInstance(PersonalDataActivity.this);
                            // Opens RxGalleryFinal in single-image mode with cropping on. onEvent
                            // is left empty because the cropped result arrives through
                            // onCropImageResult instead.
                            RxGalleryFinalApi.onCrop(true)
                                    .openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
                                        @Override
                                        protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                        }
                                    })
                                    .onCropImageResult(new IRadioImageCheckedListener() {
                                        @Override
                                        public void cropAfter(Object t) {
                                            // The dialog is only created here. initImageKey shows
                                            // it, so a compression error reports through a toast
                                            // without any dialog on screen.
                                            dialog = new MyProcessDialog(PersonalDataActivity.this);
                                            dialog.setMsg("上传中...");
                                            mPath = t.toString();
                                            Luban.with(PersonalDataActivity.this)
                                                    .load(mPath)
                                                    .ignoreBy(100)
                                                    .setTargetDir(getPath())
                                                    .setCompressListener(new OnCompressListener() {
                                                        @Override
                                                        public void onStart() {
                                                        }

                                                        @Override
                                                        public void onSuccess(File file) {
                                                            TLog.log("进来压缩了");
                                                            // The compressed file's path replaces the cropped
                                                            // path, and the upload chain starts with it.
                                                            mPath = file.getAbsolutePath();
                                                            initImageKey(mPath);
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            MyToast.show(PersonalDataActivity.this, "图片上传失败，请重新上传");
                                                        }
                                                    }).launch();
                                        }

                                        @Override
                                        public boolean isActivityFinish() {
                                            Logger.i("返回false不关闭，返回true则为关闭");
                                            return true;
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On any exception from opening the gallery, a block with the current
                            // time and the exception message is built. The true flag below appends
                            // it to a text file in external storage instead of overwriting it.
                            String sb = "\r\n----------time:" + TimeUtils.getCurrentTime() +
                                    "\r\n----------message:" + e.getMessage() +
                                    "\r\n" + "  ";
                            FileIOUtils.writeFileFromString(android.os.Environment.getExternalStorageDirectory().getAbsolutePath() +
                                    "/乐问艺术崩溃日志.txt", sb, true);
                        }
                    }
                })
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }

    private String getPath() {
        // The directory is created if missing. mkdirs returns false when it already exists, and
        // the path is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }


    /**
     * 获取秘钥
     */
    private void initImageKey(final String path) {
        // The dialog stays up across key fetch, OSS put and server update, and one of the later
        // callbacks dismisses it.
        dialog.show();
        String imageUrl = AppConfig.INTERLOCUTIO_KEY;
        HashMap<String, String> params = new HashMap<>();
        // The key endpoint is queried with code=personal.
        params.put("code", "personal");
        OkhttpUtilHelper.get(imageUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return new Gson().fromJson(response.body().string(), TeacherCatalogKeyBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Object o, int id) {
                mImageKeyBean = (TeacherCatalogKeyBean) o;
                // Only "ok" moves on to building the OSS client with the compressed file. "error"
                // stops the chain and closes the dialog.
                switch (mImageKeyBean.msg) {
                    case "ok":
                        initOSS(mImageKeyBean, path);
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败");
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 注册oss
     */
    private void initOSS(final TeacherCatalogKeyBean uploading, final String path) {
        String endpoint = uploading.endpoint;

        // The OSS SDK calls getFederationToken when it needs credentials. Each call builds a token
        // from the temporary key id, secret, security token and expiration in the key reply
        // captured here.
        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                String akId = uploading.credentials.accessKeyId;
                String akScret = uploading.credentials.accessKeySecret;
                String token = uploading.credentials.securityToken;
                String expiration = uploading.credentials.expiration;
                return new OSSFederationToken(akId, akScret, token, expiration);
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are given in milliseconds, so 15 * 1000 = 15000 ms.
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // 15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // A new client is built for every upload and replaces any earlier one. The endpoint comes
        // from the key reply.
        mOssClient = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider, conf);
        ouloadpic(path);
    }

    /**
     * 上传图片
     */
    private void ouloadpic(final String path) {
        String fileType = StringUtils.getType(path);
        String BUCKET = "lewen-img";
        // The server-assigned filename is joined with the extension from StringUtils.getType. For
        // example, filename "u1" with extension "jpg" gives the key "u1.jpg".
        mObjectKey = mImageKeyBean.filename + "." + fileType;
        // The put goes to the bucket named by the literal above, and the local file at path is its
        // content.
        PutObjectRequest put = new PutObjectRequest(BUCKET, mObjectKey, path);
        mOssClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The key, not the local path, is what upload records on the server as the new
                // photo.
                upload(mObjectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Either exception argument may be null, so each one is checked before it is
                // logged.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                dialog.dismiss();
                MyToast.show(PersonalDataActivity.this,"图片上传失败，请重新上传");
            }
        });
    }

    /**
     * The path parameter is the OSS object key from ouloadpic, not a local file path.
     */
    private void upload(final String path) {
        String url = AppConfig.UPLOAD_PHOTO;
        HashMap<String, String> params = new HashMap<>();
        params.put("USER_ID", mLogin.userInfo.PLATFORMUSER_ID + "");
        params.put("PHOTO", path);
        // The bucket name sent to the server comes from the key reply.
        params.put("BUCKET", mImageKeyBean.bucketname);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return new Gson().fromJson(response.body().string(), Register.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Object o, int id) {
                Register register = (Register) o;
                switch (register.msg) {
                    case "ok":
                        MyToast.show(UIUtils.getContext(), "头像上传成功");
                        // On success the stored photo becomes the object key. BUCKET changes only
                        // when the reply's bucketname is non-empty, so an empty value keeps the
                        // earlier bucket.
                        mLogin.userInfo.PHOTO = path;
                        if (!TextUtils.isEmpty(mImageKeyBean.bucketname)) {
                            mLogin.userInfo.BUCKET = mImageKeyBean.bucketname;
                        }
                        SPUtils.saveObject(UIUtils.getContext(), "loginInfo", mLogin);
                        // The register reply carries its own temporary credentials, and loadOSS
                        // uses them to build a displayable URL for the new key.
                        loadOSS(register.credentials, path);
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                    default:
                        break;
                }
                // Reached after every parsed reply, so the dialog closes whatever msg the server
                // returned.
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns the presigned URL, or "" if presigning throws a ClientException. In that case the
     * avatar view and the saved head_portrait are left unchanged.
     */
    private String loadOSS(Login.CredentialsBean credentials, String path) {
        String fullUrl = "";
        try {
            // Static STS credentials are built from the register reply's key id, secret and
            // security token.
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentials.accessKeyId, credentials.accessKeySecret, credentials.securityToken);
            String endpoint = "img.example";
            // This client is used only to presign a GET URL for the key. The URL stays valid for
            // 30 * 60 = 1800 seconds.
            OSSClient oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            //获取下载图片地址
            fullUrl = oss.presignConstrainedObjectURL("lewen-img", path, 30 * 60);
            // the signed URL carries the security token, so only the object key is logged
            TLog.error("头像链接" + path);
            Glide.with(UIUtils.getContext())
                    .load(fullUrl)
                    .error(R.drawable.login_default_face)
                    .into(ivPortrait);
            // init reads this saved URL under head_portrait to show the avatar on later visits.
            SPUtils.saveString(UIUtils.getContext(), "head_portrait", fullUrl);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return fullUrl;
    }

    private int REQUEST_CODE_ALBUM = 1;
    private int REQUEST_CODE_CROUP_PHOTO = 2;
    /**
     * Declared as double, so the comparison in onActivityResult widens the int requestCode to
     * double before comparing.
     */
    private double REQUEST_CODE_TAKE_PHOTO = 3;

    /**
     * Output file of the system crop. Its path is read once the crop result returns.
     */
    private File file;
    private Uri uri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without data there is no picked image, so the album branch is skipped entirely.
        if (requestCode == REQUEST_CODE_ALBUM && data != null) {
            //用户从相册选择了图片，获取到图片地址，开始裁剪
            Uri uri;
            //适配7.0手机
            if (Build.VERSION.SDK_INT < 24) {
                uri = Uri.parse("file:///" + CropUtils.getPath(this, data.getData()));
            } else {
                uri = data.getData();
            }
            if (uri != null) {
                startPhotoZoom(uri);
            } else {
                //没有得到相册图片
                MyToast.show(this, "没有得到相册图片");
            }
        } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            //拍照获得图片，开始裁剪
            startPhotoZoom(this.uri);
        } else if (requestCode == REQUEST_CODE_CROUP_PHOTO) {
            //裁剪完成，上传头像
            compressAndUploadAvatar(file.getPath());
        }

        // EditActivity.RESULTCODE is the result code of a saved edit. The new text is read from the
        // "edit" extra.
        if (REQUESTCODE_INTRODUCTION == requestCode && EditActivity.RESULTCODE == resultCode) {
            //修改后的简介
            final String summary = data.getStringExtra("edit");
            // This check is separate from the photo branches above, so it runs after them for any
            // request code. The edited summary is sent with the user id.
            HashMap<String, String> params = new HashMap<>();
            params.put("USER_ID", mLogin.userInfo.PLATFORMUSER_ID + "");
            params.put("SUMMARY", summary);
            String url = AppConfig.saveusersummary;
            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) {
                    Register o = null;
                    try {
                        Gson gson = new Gson();
                        o = gson.fromJson(response.body().string(), Register.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return o;
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                }

                @Override
                public void onSuccess(Object o, int id) {
                    // Same handling as the nickname save: a null parse result or "error" shows a
                    // failure message. "ok" updates mLogin, the view and the stored copy, so the
                    // next init reads the new summary.
                    Register save = (Register) o;
                    if (save == null) {
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        return;
                    }
                    switch (save.msg) {
                        case "ok":
                            MyToast.show(PersonalDataActivity.this, "修改简介成功");
                            mLogin.userInfo.SUMMARY = summary;
                            personalReferral.setText(summary);
                            SPUtils.saveObject(PersonalDataActivity.this, "loginInfo", mLogin);
                            break;
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    private void compressAndUploadAvatar(String fileSrc) {
        // FileUtils.getSmallBitmap produces a reduced copy of the cropped file, and that copy is
        // what gets passed on.
        File cover = FileUtils.getSmallBitmap(this, fileSrc);
        uploadMultiFile(cover);
    }

    private void uploadMultiFile(File file) {

    }


    /**
     * Launches the system crop action for the image with read permission granted. The result comes
     * back under REQUEST_CODE_CROUP_PHOTO.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The cropped JPEG is written to this.file. onActivityResult later reads it from there
        // through file.getPath().
        intent.putExtra("output", Uri.fromFile(this.file));
        intent.putExtra("outputFormat", "JPEG");// 图片格式
        startActivityForResult(intent, REQUEST_CODE_CROUP_PHOTO);
    }


}
