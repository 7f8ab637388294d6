/*
 * Check-in screen where a user previews a class photo, can replace it from the camera or the
 * album, types a mood and submits. On submit the photo is compressed, uploaded to OSS with
 * temporary credentials fetched from the server, and then the object key, class id, user id and
 * mood are sent to the server. initImageKey must succeed, and thereby run initOss, before an
 * upload can happen; if it has not, ossUpload fetches the key again and stops. mUri holds the
 * picture being previewed and submitted, and onActivityResult replaces it and calls initData again
 * to refresh the preview. The progress dialog is created when compression starts and dismissed on
 * every failure path and on success.
 */
package com.lorbezo.lewen.lewen.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.PhotoUtils;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片签到
 */

public class ClassPhotoActivity extends BaseActivity {

    @BindView(R.id.class_photo_cancel)
    TextView classPhotoCancel;
    @BindView(R.id.class_photo_rephotograph)
    TextView classPhotoRephotograph;
    @BindView(R.id.class_photo)
    PhotoView classPhoto;
    @BindView(R.id.class_photo_edit)
    EditText classPhotoEdit;
    @BindView(R.id.class_photo_submit)
    Button classPhotoSubmit;
    @BindView(R.id.class_photo_album)
    TextView classPhotoAlbum;
    /**
     * The camera writes each new shot to this fixed file, so every retake overwrites the previous
     * one.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private Uri imageUri;
    private Uri cropImageUri;
    private String mCreateby;
    private String mClassId;
    private MyProcessDialog myDialog;
    private OSSClient mOssClient;
    private String mObjectKey;
    private TeacherCatalogKeyBean mImageKeyBean;
    /**
     * URI of the picture currently shown and later submitted; it comes from the "URI" extra at
     * first and is replaced after a camera or album result.
     */
    private Uri mUri;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_photo);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initData();

        // The key fetch runs asynchronously, so the OSS client is still null until the server
        // answers "ok".
        initImageKey();
    }

    /**
     * Builds the OSS client from the endpoint and the temporary credentials held in mImageKeyBean;
     * it runs only after initImageKey has filled that bean.
     */
    private void initOss() {
        String endpoint = mImageKeyBean.endpoint;
        // The provider reads the credential fields from mImageKeyBean each time the SDK asks for a
        // token, so a later initImageKey that replaces the bean also changes the credentials this
        // client uses.
        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                String ak = mImageKeyBean.credentials.accessKeyId;
                String sk = mImageKeyBean.credentials.accessKeySecret;
                String token = mImageKeyBean.credentials.securityToken;
                String expiration = mImageKeyBean.credentials.expiration;
                return new OSSFederationToken(ak, sk, token, expiration);
            }
        };

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        mOssClient = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider, conf);
    }

    /**
     * Fills in the class id, the user id and the preview. It is called from onCreate and again
     * after each camera or album result.
     */
    private void initData() {
        Intent intent = getIntent();
        // The intent is read only while mUri is null, so when this runs again after a photo is
        // picked, the new mUri is kept and is not reset to the intent's URI.
        if (mUri == null) {
            mUri = Uri.parse(intent.getStringExtra("URI"));
            mClassId = intent.getStringExtra("CLASS_ID");//课程id
        }

        // The user id is the logged-in user's platform id, taken from the saved login info and
        // turned into a string; it is loaded only once.
        if (TextUtils.isEmpty(mCreateby)) {
            Login loginBean = (Login) SPUtils.getObject(ClassPhotoActivity.this, "loginInfo", Login.class);//获取登录返回的信息
            mCreateby = loginBean.userInfo.PLATFORMUSER_ID + "";
        }
        if (mUri != null) {
            String path;
            // A path such as "/root_path/storage/emulated/0/photo.jpg" splits into "" and
            // "/storage/emulated/0/photo.jpg", and index 1 is used as the file path.
            if (mUri.getPath().contains("root_path")) {
                String[] split = mUri.getPath().split("/root_path");
                path = split[1];
            } else {
                path = mUri.getPath();
            }
            // A photo whose saved rotation is not zero is first rewritten upright by PhotoUtils,
            // and that new file is shown instead of the original.
            if (PhotoUtils.getBitmapDegree(path) != 0) {
                String filepath = PhotoUtils.amendRotatePhoto(path, ClassPhotoActivity.this);

                // Glide's disk and memory caches are skipped because the camera reuses the same
                // file path, and a cached image would show the previous shot.
                Glide.with(ClassPhotoActivity.this).load(filepath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(classPhoto);

            } else {
                Glide.with(ClassPhotoActivity.this).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(classPhoto);
            }

        }

    }

    /**
     * 图片上传拼接的key
     */
    private void initImageKey() {

        String url = AppConfig.INTERLOCUTIO_KEY;

        HashMap<String, String> params = new HashMap<>();
        // Asks the server for the upload settings for the "class" code: endpoint, bucket, object
        // file name and temporary credentials.
        params.put("code", "class");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {

            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                String s = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(s, TeacherCatalogKeyBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                mImageKeyBean = (TeacherCatalogKeyBean) o;
                // Only "ok" creates the OSS client. "error" shows a toast, and any other msg
                // leaves mOssClient as it was.
                switch (mImageKeyBean.msg) {
                    case "ok":
                        initOss();

                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败");
                        break;


                }
            }
        });
    }

    /*上传图片到oss*/
    public void ossUpload(String file) {
        // 构造上传请求
        String filePath = file;
        // The object key is the server filename plus the extension after the last dot of the file
        // name. For example, ".../Luban/image/123.jpg" gives "<filename>.jpg".
        if (mOssClient == null) {
            // A submit before the key has arrived ends here. The dialog opened by the compression
            // step is closed and the key is requested again, so the user can tap submit once more.
            myDialog.dismiss();
            MyToast.show(UIUtils.getContext(), "连接服务器失败，请稍后重试");
            initImageKey();
            return;
        }
        String myObjectKey = mImageKeyBean.filename;//拼接图片名
        String fileName = new File(filePath).getName();
        String postfix = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : "";//截取图片后缀
        String BUCKET = mImageKeyBean.bucketname;//阿里上的文件夹
        // The key is stored in a field because commitSignIn sends it to the server after the
        // upload succeeds.
        mObjectKey = TextUtils.isEmpty(postfix) ? myObjectKey : myObjectKey + "." + postfix;

        PutObjectRequest put = new PutObjectRequest(BUCKET, mObjectKey, filePath);

        // This asynchronous upload's callbacks continue the flow: success submits the key,
        // and failure closes the dialog.
        mOssClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                //上传成功，提交图片名
                commitSignIn();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                myDialog.dismiss();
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
                MyToast.show(UIUtils.getContext(), "图片上传失败，请重新上传");
            }
        });
    }

    /**
     * 提交图片名
     */
    private void commitSignIn() {
        // Reports the uploaded photo to the server, which completes the check-in. It runs only
        // from the OSS upload's success callback.
        String url = AppConfig.SAVE_PHOTOWALL;

        HashMap<String, String> params = new HashMap<>();
        params.put("CLASS_ID", mClassId);//课程id
        params.put("createby", mCreateby);//用户id
        params.put("photo", mObjectKey);//上传的照片
        // The mood is trimmed here, but the submit check tests the text before trimming, so a mood
        // made only of spaces is sent as an empty string.
        params.put("mood", classPhotoEdit.getText().toString().trim());//此刻心情

        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {

            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                String s = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(s, Register.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                myDialog.dismiss();
            }

            @Override
            public void onSuccess(Object o, int id) {
                Register registerBean = (Register) o;
                switch (registerBean.msg) {
                    case "ok":
                        myDialog.dismiss();
                        MyToast.show(UIUtils.getContext(), "签到成功~");

                        // RESULT_OK tells the activity that started this screen that the check-in
                        // succeeded.
                        setResult(RESULT_OK);
                        finish();

                        break;
                    case "error":
                        myDialog.dismiss();
                        MyToast.show(UIUtils.getContext(), "连接服务器失败，请稍后重试");
                        break;

                }

            }
        });

    }

    /**
     * One handler covers all four clickable views and tells them apart by view id.
     */
    @OnClick({R.id.class_photo_cancel, R.id.class_photo_rephotograph, R.id.class_photo_submit, R.id.class_photo_album})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.class_photo_cancel:
                finish();
                break;
            case R.id.class_photo_rephotograph:
                // The camera is opened only when both camera and storage-read permissions are
                // held; otherwise they are requested and the user must tap again.
                autoObtainCameraPermission();
                break;
            case R.id.class_photo_album:
                autoObtainStoragePermission();


                break;
            case R.id.class_photo_submit:
                // 压缩图片后提交
                if (TextUtils.isEmpty(classPhotoEdit.getText())) {
                    MyToast.show(UIUtils.getContext(), "还没填写今天的心情噢~");
                } else {
                    String photoPath;
                    // The same "/root_path" split as in initData turns the preview URI back into a
                    // file path for Luban.
                    if (mUri.getPath().contains("root_path")) {
                        String[] split = mUri.getPath().split("/root_path");
                        photoPath = split[1];
                    } else {
                        photoPath = mUri.getPath();
                    }


                    // The chain is compress, then upload to OSS, then commitSignIn. Each step's
                    // callback starts the next step, and each failure closes the progress dialog.
                    Luban.with(this)
                            .load(photoPath)                         //传入要压缩的图片
                            .ignoreBy(100)                                  //忽略不压缩图片的大小
                            .setTargetDir(getPath())                        //设置压缩后文件存储位置
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    //压缩开始前调用，可以在方法内启动 loading UI
                                    myDialog = new MyProcessDialog(ClassPhotoActivity.this);
                                    // The dialog is created here and not earlier, so myDialog is
                                    // null until the first submit reaches compression. The failure
                                    // paths that dismiss it all run after this point.
                                    myDialog.setMsg("提交中");
                                    myDialog.show();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    //压缩成功后调用，返回压缩后的图片文件
                                    TLog.log(file.getAbsolutePath());
                                    //上传到oss
                                    ossUpload(file.getAbsolutePath());

                                }

                                @Override
                                public void onError(Throwable e) {
                                    //当压缩过程出现问题时调用
                                    myDialog.dismiss();
                                    MyToast.show(UIUtils.getContext(), "图片上传失败,请重试");

                                }
                            }).launch();    //启动压缩
                }
                break;
        }
    }

    /**
     * Returns the folder that receives the compressed images and creates it if needed. mkdirs
     * returns false when the folder already exists, so its result is ignored and the path is
     * always returned.
     */
    private String getPath() {

        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";


        File file = new File(path);


        if (file.mkdirs()) {

        }
        return path;

    }

    private void autoObtainCameraPermission() {
        //判断权限是否已经授予
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

                ) {


            //跳转到调用系统相机
            if (WebRichTextActivity.hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);

                //通过FileProvider创建一个content类型的Uri
                //Android7.0调用系统相机拍照不再允许使用Uri方式
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(ClassPhotoActivity.this, "com.lorbezo.lewen.lewen.fileprovider", fileUri);
                }
                // Request code 161 is handled in onActivityResult, where the shot becomes the new
                // preview.
                PhotoUtils.takePicture(ClassPhotoActivity.this, imageUri, 161);
            } else {
                MyToast.show(ClassPhotoActivity.this, "设备没有SD卡！");
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(ClassPhotoActivity.this, Manifest.permission.CAMERA)) {
                MyToast.show(ClassPhotoActivity.this, "您已经拒绝过一次");
            }
            // Request code 3 covers both permissions at once. The toast above appears only when
            // the system reports an earlier denial of the camera permission.
            ActivityCompat.requestPermissions(ClassPhotoActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);//自定义的code
        }
    }

    private void autoObtainStoragePermission() {
        //判断权限是否已经授予
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 4; when the permission is already granted, the album opens with request
            // code 160.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);

        } else {
            //打开相册
            PhotoUtils.openPic(ClassPhotoActivity.this, 160);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera or album results are ignored, and the current preview stays.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 160://调用相册后返回
                    if (WebRichTextActivity.hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // A null path means the chosen item could not be resolved to a file, so
                        // the preview is left unchanged.
                        String path = PhotoUtils.getPath(this, data.getData());
                        if (path == null) {
                            MyToast.show(this, "没有得到相册图片");
                            break;
                        }
                        Uri newUri = Uri.parse(path);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                            // On Android N and above the file path is wrapped in a FileProvider
                            // content URI, whose path initData later splits to recover the file
                            // path.
                            newUri = FileProvider.getUriForFile(this, "com.lorbezo.lewen.lewen.fileprovider", new File(newUri.getPath()));

                        }
                        mUri = newUri;
                        // mUri is already set, so initData skips the intent extras and only
                        // reloads the preview from the new picture.
                        initData();
                    } else {
                        MyToast.show(this, "设备没有SD卡！");
                    }

                    break;

                case 161://调用相机后返回
                    cropImageUri = Uri.fromFile(fileCropUri);
                    //图片uri
                    if (imageUri != null) {

                        mUri = imageUri;


                    } else if (this.fileUri.exists()) {
                        Uri uri = Uri.fromFile(this.fileUri);
                        mUri = uri;


                    }


                    initData();


                    break;
                default:
                    break;

            }

        }
    }
}
