/*
 * Screen for editing one class enrolment's person record. On creation it fetches that record by
 * the CREATEBY and CLASS_ID extras and fills the form, and it sends a second request for upload
 * credentials and a file name, which are used to build an OSS client. Pickers (sex popup, date
 * picker, country and nation lists, camera or gallery, and a web address chooser) write back into
 * the form views and into mState_val, mNation_val and picturePath. On submit, a newly picked photo
 * is compressed with Luban and uploaded under mFilename before AddStudent sends the fields.
 * Without a new photo, AddStudent resends the existing photo key.
 */
package com.lorbezo.lewen.lewen.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.dialog.ActionSheetDialog;
import com.lorbezo.lewen.lewen.dialog.MyProcessDialog;
import com.lorbezo.lewen.lewen.model.bean.AddStudentBean;
import com.lorbezo.lewen.lewen.model.bean.ClassPersoninfoBean;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.oss.UIDisplayer;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.PhotoUtils;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.view.SexPopupWindows;
import com.lorbezo.lewen.lewen.wrapper.SimpleTextWatcher;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The address-selector listener interfaces let a BottomDialog address picker report into
 * tvDistrict. The codes and list positions it reports are only kept in fields here.
 */
public class ClassInfoUpdate extends BaseActivity implements OnAddressSelectedListener, AddressSelector.onSelectorAreaPositionListener, AddressSelector.OnDialogCloseListener {

    /**
     * ButterKnife fills these fields in onCreate, so none of them may be read before
     * ButterKnife.bind has run.
     */
    @BindView(R.id.imgbt_back)
    ImageButton imgbtBack;
    @BindView(R.id.imageButton)
    ImageView imageButton;
    @BindView(R.id.tv_path)
    TextView tvPath;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_nation)
    TextView tvNation;
    @BindView(R.id.ll_nation)
    LinearLayout llNation;
    @BindView(R.id.button)
    TextView button;
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.ll_shipping_address)
    LinearLayout llShippingAddress;
    @BindView(R.id.et_qq_number)
    EditText etQqNumber;
    @BindView(R.id.et_wx_number)
    EditText etWxNumber;
    @BindView(R.id.open_phone_number)
    CheckBox openPhoneNumber;
    @BindView(R.id.open_qq_number)
    CheckBox openQqNumber;
    @BindView(R.id.open_wx_number)
    CheckBox openWxNumber;
    @BindView(R.id.et_wx_phone)
    EditText etWxPhone;
    /**
     * Container for the account phone number; it is shown only when the stored login has a phone.
     */
    @BindView(R.id.ll_wx_phone)
    FrameLayout llWxPhone;
    private SexPopupWindows mSexPopupWindows;
    private DatePicker mDatePicker;
    /**
     * Request code for the gallery pick. onActivityResult tells results apart by code, so it must
     * differ from 1 and 2 (country, nation), 161 (camera) and 0x1001 (address).
     */
    private int RESULT_LOAD_IMAGE = 203;
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;    //相机权限请求码
    public static final int CODE_CAMERA_REQUEST = 161;  //调用照相机返回图片文件
    /**
     * 0x1001 (4097) is used both as the request code and as the result code the address page must
     * return before its extras are applied.
     */
    public static final int CLASS_INIF_ADDRESS = 0x1001;  //选择收货地址返回
    /**
     * Fixed output file for camera shots in the external storage root; each new photo overwrites
     * the previous one.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private Uri imageUri;
    private String picturePath;
    private AlertDialog.Builder mAlertDialog;
    private Intent mIntent;
    private String mNation_val;
    /**
     * Country code sent as COUNTRY and passed to the nation list. It stays null until the record
     * loads or a country is picked, and the nation picker refuses to open while it is null.
     */
    private String mState_val;
    /**
     * Display helper bound to imageButton and tvPath; the gallery branch uses it to show the
     * picked image and its path.
     */
    private UIDisplayer mUIDisplayer;
    private DatePicker mPicker;
    private String mYear;
    private String mMonth;
    private String mDay;
    private MyProcessDialog dialog;
    /**
     * Base object name from the OSS info endpoint; ossUpload appends the photo's extension to form
     * the upload key.
     */
    private String mFilename;
    /**
     * These three STS credential fields come from the person-info response and are only used by
     * loadImageOSS to sign the existing photo's URL.
     */
    private String mAccessKeyId;
    private String mAccessKeySecret;
    private String mSecurityToken;
    /**
     * Upload client built by initOSS. It is null until the OSS info request succeeds, and
     * ossUpload stops with a toast while it is null.
     */
    private OSSClient oss;
    /**
     * Photo object key sent as PHOTOPATH. It starts as the record's existing key and is replaced
     * by the new key when a fresh photo is uploaded.
     */
    private String mObjectKey;
    private String mCreateby;
    private String mClassId;
    /**
     * Loaded record; AddStudent reads SIGNUP_ID from it when saving.
     */
    private ClassPersoninfoBean mClassPersoninfoBean;
    private Login mLogin;
    private BottomDialog addressDialog;
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private String streetCode;
    /**
     * Last request code used to open the country (1) or nation (2) list.
     */
    private int requestCode;

    /**
     * List positions reported by the address selector; they are stored only.
     */
    private int provincePosition;
    private int cityPosition;
    private int countyPosition;
    private int streetPosition;


    /**
     * Binding must come before init, because init touches the views. mIntent must exist before any
     * nation click reuses it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_info_update);
        ButterKnife.bind(this);
        mIntent = new Intent();
        init();
        initData();
        initListener();
    }

    /**
     * 初始化
     */

    private void init() {
        // Reads the record keys, sets up the image helper and progress dialog, and starts the
        // person-info request that fills the form.
        Intent intent = getIntent();
        mUIDisplayer = new UIDisplayer(imageButton, tvPath, this);
        mCreateby = intent.getStringExtra("CREATEBY");
        mClassId = intent.getStringExtra("CLASS_ID");
        // With focus disabled, a tap on these two fields does not open the keyboard. It reaches
        // onViewClicked, which opens the address chooser, and that chooser is what supplies their
        // text.
        etPhoneNumber.setFocusable(false);
        etId.setFocusable(false);
        // The stored login is read once here; its PHONE fills the account phone row and its TOKEN
        // is appended to the address page URL.
        mLogin = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
        dialog = new MyProcessDialog(this);
        dialog.setMsg("请稍候...");
        //请求基本信息接口
        String url = AppConfig.GET_PERSONINFO_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("CREATEBY", mCreateby);
        params.put("CLASS_ID", mClassId);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                // Unlike the other parse callbacks here, a read failure is thrown instead of
                // turned into null.
                return new Gson().fromJson(response.body().string(), ClassPersoninfoBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // On failure only a network check runs; the form stays empty.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                mClassPersoninfoBean = (ClassPersoninfoBean) o;
                // Only "ok" fills the form and "error" shows a toast; any other msg value leaves
                // the screen unchanged.
                switch (mClassPersoninfoBean.msg) {
                    case "ok":
                        // The credentials are stored before the PHOTOPATH block below, because
                        // loadImageOSS signs the photo URL with them.
                        mAccessKeyId = mClassPersoninfoBean.credentials.accessKeyId;
                        mAccessKeySecret = mClassPersoninfoBean.credentials.accessKeySecret;
                        mSecurityToken = mClassPersoninfoBean.credentials.securityToken;
                        if (!TextUtils.isEmpty(mClassPersoninfoBean.personinfo.NAME)) {
                            etName.setText(mClassPersoninfoBean.personinfo.NAME);
                        }
                        if (!TextUtils.isEmpty(mClassPersoninfoBean.personinfo.SEX)) {
                            // SEX "1" shows 男 and every other non-empty value shows 女; AddStudent
                            // maps back 男 to "1" and anything else to "2".
                            if (mClassPersoninfoBean.personinfo.SEX.equals("1")) {
                                tvSex.setText("男");
                            } else {
                                tvSex.setText("女");
                            }
                        }
                        if (!TextUtils.isEmpty(mClassPersoninfoBean.personinfo.BOREDATE)) {
                            tvTime.setText(mClassPersoninfoBean.personinfo.BOREDATE);
                        }
                        // An empty COUNTRY falls back to a fixed default label and code, so
                        // mState_val is set on both branches and the nation picker is usable after
                        // load.
                        if (!TextUtils.isEmpty(mClassPersoninfoBean.personinfo.COUNTRY)) {
                            tvState.setText(mClassPersoninfoBean.personinfo.COUNTRYNAME);
                            mState_val = mClassPersoninfoBean.personinfo.COUNTRY;
                        } else {
                            tvState.setText("中国");
                            mState_val = "b87c55e33b8142ca80d881bf557cdb35";
                        }
                        // The same fallback rule applies to the nation: the server name and code
                        // when present, otherwise a fixed default pair.
                        if (!TextUtils.isEmpty(mClassPersoninfoBean.personinfo.NATION)) {
                            tvNation.setText(mClassPersoninfoBean.personinfo.NATIONNAME);
                            mNation_val = mClassPersoninfoBean.personinfo.NATION;
                        } else {
                            tvNation.setText("汉族");
                            mNation_val = "mz0001";
                        }
                        if (!TextUtils.isEmpty(mClassPersoninfoBean.personinfo.MAILINGADDR)) {
                            tvDistrict.setText(mClassPersoninfoBean.personinfo.MAILINGADDR);
                        }
                        // RECEIVER and PHONE come from the chosen mailing address. Each field is
                        // shown only when it has a value, and the address result in
                        // onActivityResult applies the same rule.
                        if (!TextUtils.isEmpty(mClassPersoninfoBean.personinfo.RECEIVER)) {
                            etId.setText(mClassPersoninfoBean.personinfo.RECEIVER);
                            etId.setVisibility(View.VISIBLE);
                        } else {
                            etId.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(mClassPersoninfoBean.personinfo.PHONE)) {
                            etPhoneNumber.setText(mClassPersoninfoBean.personinfo.PHONE);
                            etPhoneNumber.setVisibility(View.VISIBLE);

                        } else {
                            etPhoneNumber.setVisibility(View.GONE);
                        }

                        // The existing key is put in mObjectKey and tvPath. This lets the photo
                        // check on submit pass, while picturePath stays empty, so saving without a
                        // new photo skips the upload and resends this key.
                        if (!TextUtils.isEmpty(mClassPersoninfoBean.personinfo.PHOTOPATH)) {
                            mObjectKey = mClassPersoninfoBean.personinfo.PHOTOPATH;
                            tvPath.setText(mClassPersoninfoBean.personinfo.PHOTOPATH);
                            String path = loadImageOSS(mClassPersoninfoBean.personinfo.PHOTOPATH);
                            TLog.log("path:" + path);
                            // The signed URL lets Glide fetch the private object; if signing
                            // failed the URL is empty.
                            Glide.with(UIUtils.getContext()).load(path).into(imageButton);
                        }
                        // The submit button is visible only when ZSNUM is "0"; otherwise the form
                        // can be viewed but not saved.
                        if (mClassPersoninfoBean.personinfo.ZSNUM.equals("0")){
                            button.setVisibility(View.VISIBLE);
                        }else {
                            button.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(mClassPersoninfoBean.personinfo.WEIXIN)){
                            etWxNumber.setText(mClassPersoninfoBean.personinfo.WEIXIN);
                        }else {
                            // A "make public" checkbox is disabled while its number is empty; the
                            // text watchers in initListener enable it again once the user types a
                            // number.
                            openWxNumber.setEnabled(false);
                        }
                        if (!TextUtils.isEmpty(mClassPersoninfoBean.personinfo.QQ)){
                            etQqNumber.setText(mClassPersoninfoBean.personinfo.QQ);
                        }else {
                            openQqNumber.setEnabled(false);
                        }
                        if (!TextUtils.isEmpty(mClassPersoninfoBean.personinfo.WEIXIN)){
                            etWxNumber.setText(mClassPersoninfoBean.personinfo.WEIXIN);
                        }
                        // Each visibility flag is checked only when it equals "1". QQISOPNE is
                        // spelled the same way here and in AddStudent's request, so both sides use
                        // one field name.
                        if (!TextUtils.isEmpty(mClassPersoninfoBean.personinfo.PHONEISOPEN)){
                            if (mClassPersoninfoBean.personinfo.PHONEISOPEN.equals("1")){
                                openPhoneNumber.setChecked(true);
                            }
                        }
                        if (!TextUtils.isEmpty(mClassPersoninfoBean.personinfo.QQISOPNE)){
                            if (mClassPersoninfoBean.personinfo.QQISOPNE.equals("1")){
                                openQqNumber.setChecked(true);
                            }
                        }
                        if (!TextUtils.isEmpty(mClassPersoninfoBean.personinfo.WXISOPEN)){
                            if (mClassPersoninfoBean.personinfo.WXISOPEN.equals("1")){
                                openWxNumber.setChecked(true);
                            }
                        }
                        if (!TextUtils.isEmpty(mLogin.userInfo.PHONE)) {
                            llWxPhone.setVisibility(View.VISIBLE);
                            etWxPhone.setText(mLogin.userInfo.PHONE);
                        }

                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * 获取OSS相关参数信息
     */
    private void initData() {
        // Fetches the upload credentials and target file name, then builds the client that
        // ossUpload needs.
        String courseInfoUrl = AppConfig.INFO_OSS_URL;
        OkhttpUtilHelper.get(courseInfoUrl, null, null, new ResponseCallBack() {
            //解析上传OSS参数
            @Override
            public AddStudentBean parseResponse(Response response, int id) {
                // A body that cannot be read yields null, which onSuccess turns into a failure
                // toast.
                AddStudentBean addStudentBean = null;
                try {
                    addStudentBean = new Gson().fromJson(response.body().string(), AddStudentBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return addStudentBean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {

                AddStudentBean mAddStudentBean = (AddStudentBean) o;
                if (mAddStudentBean == null) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }
                switch (mAddStudentBean.msg) {
                    case "ok":
                        AddStudentBean.CredentialsBean credentialsBean = mAddStudentBean.credentials;
                        mFilename = mAddStudentBean.filename;
                        // The file name is stored before the client is built; both must exist
                        // before a new photo can be uploaded.
                        initOSS(credentialsBean);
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

    /**
     * initListener
     * 点击、输入...
     */
    private void initListener() {
        // Each checkbox stays enabled only while its number field is non-empty. For example,
        // deleting the last character of the WeChat number (length 0) disables openWxNumber.
        etWxNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() > 0) {
                    openWxNumber.setEnabled(true);
                } else {
                    openWxNumber.setEnabled(false);
                }
            }
        });
        etQqNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() > 0) {
                    openQqNumber.setEnabled(true);
                } else {
                    openQqNumber.setEnabled(false);
                }
            }
        });
        // The guard listener from AddStudentActivity keeps a double tap from submitting twice.
        button.setOnClickListener(new AddStudentActivity.NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //检测是不是选择了照片
                if (tvPath.getText().equals("")) {
                    MyToast.show(ClassInfoUpdate.this, "请添加登记照");
                } else if (TextUtils.isEmpty(etName.getText().toString())
                        || tvSex.getText().equals("") || tvTime.getText().equals("")
                        || tvState.getText().equals("") || tvNation.getText().equals("")) {
                    MyToast.show(ClassInfoUpdate.this, "请检查信息是否填写完整");
                } else {
                    //是否有改动图片
                    if (!TextUtils.isEmpty(picturePath)) {
                        dialog.show();
                        // The dialog cannot be cancelled by the user; it is dismissed in each
                        // failure path and by AddStudent's callbacks.
                        dialog.setCancelable(false);
                        //压缩图片上传
                        Luban.with(ClassInfoUpdate.this)
                                .load(tvPath.getText().toString())
                                .ignoreBy(100)
                                .setTargetDir(getPath())
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        TLog.log(file.getAbsolutePath());
                                        // The compressed file is what gets uploaded; the upload's
                                        // success callback then runs AddStudent.
                                        ossUpload(file.getAbsolutePath());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dialog.dismiss();
                                        MyToast.show(UIUtils.getContext(), "图片上传失败,请重试");
                                    }
                                }).launch();
                    } else {
                        dialog.show();
                        dialog.setCancelable(false);
                        // Without a new photo, the save goes straight to AddStudent with the
                        // existing mObjectKey.
                        AddStudent();
                    }
                }
            }
        });
    }

    /**
     * 压缩图片的保存路径
     */

    private String getPath() {
        // The directory is created if missing; the same path, with its trailing slash, is returned
        // whether or not mkdirs did anything.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    //获取图片的签名访问地址
    private String loadImageOSS(String PATH) {
        // Builds a one-off client from the STS credentials of the person-info response and
        // presigns the object in the lewen-img bucket for 30 * 60 = 1800 seconds. On
        // ClientException it returns "", so the caller loads an empty URL.
        String url = "";
        try {
            String endpoint = "img.oss-endpoint.example";
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    mAccessKeyId, mAccessKeySecret, mSecurityToken);
            OSSClient oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            url = oss.presignConstrainedObjectURL("lewen-img", PATH, 30 * 60L);

        } catch (ClientException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 上传图片阿里云OSS
     */

    public void ossUpload(String path) {
        // The extension is the segment after the last dot. For example,
        // "/storage/emulated/0/Luban/image/123.jpg" gives "jpg", so the object key becomes
        // mFilename + ".jpg". The key is stored in mObjectKey before uploading, so AddStudent
        // sends it as PHOTOPATH once the upload succeeds.
        String name = path.substring(path.lastIndexOf(".") + 1);
        String urlname = "";
        String BUCKET = "lewen-img";
        urlname = mFilename + "." + name;
        // oss is null when the OSS info request failed or has not finished; the dialog is
        // dismissed so the screen is not left blocked.
        if (oss == null) {
            MyToast.show(ClassInfoUpdate.this, "图片上传失败，请重新上传");
            dialog.dismiss();
            return;
        }
        mObjectKey = urlname;
        PutObjectRequest put = new PutObjectRequest(BUCKET, urlname, path);

        // The upload is asynchronous: success chains straight into AddStudent, while failure logs
        // the client or service error, toasts and dismisses the dialog.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                MyToast.show(ClassInfoUpdate.this, "上传图片成功");
                AddStudent();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Request exception.
                if (clientExcepion != null) {
                    // Client exception.
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                MyToast.show(ClassInfoUpdate.this, "图片上传失败，请重新上传");
                dialog.dismiss();
            }
        });
    }

    /**
     * One handler serves every clickable view bound by the view binder and branches on the view
     * id.
     */
    @OnClick({R.id.imgbt_back, R.id.imageButton, R.id.ll_sex, R.id.ll_time, R.id.et_phone_number, R.id.et_id, R.id.ll_shipping_address, R.id.ll_state, R.id.ll_nation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbt_back:
                finish();
                break;
            // The action sheet offers the camera, which goes through the permission check, or the
            // system gallery, whose result arrives with RESULT_LOAD_IMAGE.
            case R.id.imageButton://选择头像
                new ActionSheetDialog(ClassInfoUpdate.this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                        .addSheetItem("去拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                autoObtainCameraPermission();
                            }
                        }).addSheetItem("去相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent i = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // 允许选择图片类型，相当于进入系统图库选择图片
                        startActivityForResult(i, RESULT_LOAD_IMAGE);
                    }
                }).show();
                break;
            case R.id.ll_sex:
                //选择性别
                mSexPopupWindows = new SexPopupWindows(this, itemsOnClick);
                mSexPopupWindows.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_time:
                //选择出生日期
                showDatePickerDialog();
                break;
            case R.id.ll_state:
                //国家
                requestCode = 1;
                etPhoneNumber.clearFocus();
                etPhoneNumber.setFocusable(false);
                etId.clearFocus();
                etId.setFocusable(false);
                Intent intent = new Intent();
                intent.setClass(this, GradeStateListActivity.class);
                intent.putExtra("TITLE", "选择国家");
                startActivityForResult(intent, requestCode);
                break;
            case R.id.ll_nation:
                //民族
                if (mState_val == null) {
                    MyToast.show(this, "请先选择国家");
                } else {
                    // The shared mIntent is reused, and its extras are overwritten on each open.
                    requestCode = 2;
                    mIntent.setClass(this, GradeNationListActivity.class);
                    mIntent.putExtra("TITLE", "选择民族");
                    mIntent.putExtra("STATE_VAL", mState_val);
                    startActivityForResult(mIntent, requestCode);
                }
                break;
            // These three views all open the web address chooser, authenticated by the login token
            // in the URL; its answer fills tvDistrict, etId and etPhoneNumber.
            case R.id.et_id:
            case R.id.et_phone_number:
            case R.id.ll_shipping_address:
                //收货地址
                String ADDRESS = AppConfig.CHOOSE_ADDRESS + mLogin.userInfo.TOKEN;
                Intent it = new Intent(this, WebRichTextActivity.class);
                it.putExtra("url", ADDRESS);
                startActivityForResult(it, CLASS_INIF_ADDRESS);
                break;
        }
    }

    /**
     * 申请相机权限并调用相机拍照
     */
    private void autoObtainCameraPermission() {
        // The camera opens only when both CAMERA and READ_EXTERNAL_STORAGE are granted; otherwise
        // both are requested, and onRequestPermissionsResult repeats the launch.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //有调用相机内存卡权限
            //调用相机拍照
            if (hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(this, "com.lorbezo.lewen.lewen.fileprovider", fileUri);
                }
                PhotoUtils.takePicture(ClassInfoUpdate.this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                MyToast.show(this, "设备没有SD卡！");
            }

        } else {
            //没有调用相机相册权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(ClassInfoUpdate.this, Manifest.permission.CAMERA)) {

                // The rationale toast is shown when CAMERA was denied before, but the request
                // below is made in every case.
                MyToast.show(MyApplication.getContext(), "您已禁止摄像头，需要重新开启。");
            }
            ActivityCompat.requestPermissions(ClassInfoUpdate.this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 判断sdcard是否被挂载
     */
    public static boolean hasSdcard() {

        // True only in the MEDIA_MOUNTED state; read-only or removed storage counts as absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Builds the upload client. The federation provider returns a token made from the credentials
     * captured here, so each call yields the same token and nothing refreshes it. The settings are
     * 15-second connection and socket timeouts, at most 5 concurrent requests and 2 retries.
     */
    private void initOSS(final AddStudentBean.CredentialsBean credentials) {
        String endpoint = "img.oss-endpoint.example";
        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                String accessKeyId = credentials.accessKeyId;
                String accessKeySecret = credentials.accessKeySecret;
                String securityToken = credentials.securityToken;
                String expiration = credentials.expiration;

                OSSFederationToken ossFederationToken = new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                return ossFederationToken;
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
    }

    /**
     * 提交修改后的报名人员信息
     */

    private void AddStudent() {
        // Collects every form value into one GET request that saves the record. It is reached
        // either after a successful upload or directly when no new photo was picked.
        String EXAMINEENAME = etName.getText().toString();
        String SEX = "";
        String sex = tvSex.getText().toString();
        String BIRTHDAY = tvTime.getText().toString();
        String IDCARD = etId.getText().toString();
        String CALLNUM = etPhoneNumber.getText().toString();
        if (sex.equals("男")) {
            SEX = "1";
        } else {
            SEX = "2";
        }
        //修改报名人员信息链接
        String courseInfoUrl = AppConfig.EDIT_PERSONINFO;
        HashMap<String, String> params = new HashMap<>();
        params.put("NAME", EXAMINEENAME);
        params.put("SEX", SEX);
        params.put("BOREDATE", BIRTHDAY);
        // RECEIVER and PHONE are read even while their fields are hidden, in which case they send
        // whatever text the fields hold.
        params.put("RECEIVER", IDCARD);
        params.put("PHONE", CALLNUM);
        params.put("NATION", mNation_val);
        params.put("COUNTRY", mState_val);
        // SIGNUP_ID comes from the record loaded in init.
        params.put("SIGNUP_ID", mClassPersoninfoBean.personinfo.SIGNUP_ID);
        params.put("PHOTOPATH", mObjectKey);
        // District and street are joined with one space. For example, "Haidian" and " 12 Road "
        // give "Haidian 12 Road"; an empty street leaves a trailing space.
        params.put("MAILINGADDR", tvDistrict.getText().toString() + " " + etAddress.getText().toString().trim());
        params.put("WEIXIN", etWxNumber.getText().toString().trim());
        params.put("QQ", etQqNumber.getText().toString().trim());
        // Each checkbox becomes "1" when checked and "0" otherwise, so all three flags are always
        // sent.
        if (openWxNumber.isChecked()){
            params.put("WXISOPEN", "1");
        }else {
            params.put("WXISOPEN", "0");
        }
        if (openQqNumber.isChecked()){
            params.put("QQISOPNE", "1");
        }else {
            params.put("QQISOPNE", "0");
        }
        if (openPhoneNumber.isChecked()){
            params.put("PHONEISOPEN", "1");
        }else {
            params.put("PHONEISOPEN", "0");
        }


        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            //解析提交结果
            @Override
            public Object parseResponse(Response response, int id) {
                Register register = null;
                try {
                    register = new Gson().fromJson(response.body().string(), Register.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return register;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Object o, int id) {
                Register register = (Register) o;
                if (register == null) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    dialog.dismiss();
                    return;
                }
                // On "ok", the stored login's NAME is updated, so later reads of loginInfo show
                // the new name, and the screen closes. On "error", only the dialog is dismissed.
                switch (register.msg) {
                    case "ok":
                        MyToast.show(UIUtils.getContext(), "修改信息成功");
                        Login login = (Login) SPUtils.getObject(UIUtils.getContext(), "loginInfo", Login.class);
                        login.userInfo.NAME = etName.getText().toString();
                        SPUtils.saveObject(UIUtils.getContext(), "loginInfo", login);
                        dialog.dismiss();
                        finish();
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        dialog.dismiss();
                        break;
                }
            }
        });

    }


    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mSexPopupWindows.dismiss();
            switch (v.getId()) {
                case R.id.tv_woman:
                    tvSex.setText("女");
                    break;
                case R.id.tv_man:
                    tvSex.setText("男");
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 判断相机权限是否通过
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //调用系统相机申请拍照权限回调
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.lorbezo.lewen.lewen.fileprovider", fileUri);
                        }
                        PhotoUtils.takePicture(ClassInfoUpdate.this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        MyToast.show(this, "设备没有SD卡！");
                    }
                } else {
                    MyToast.show(this, "请允许打开相机！！");
                }
                break;
        }
    }


    /**
     * A new picker is built on each open, so no earlier selection carries over.
     */
    public void showDatePickerDialog() {
        mPicker = new DatePicker(this);

        initDialog();
        mPicker.show();
    }

    private void initDialog() {
        mPicker.setCanceledOnTouchOutside(true);
        mPicker.setUseWeight(true);
        mPicker.setTopPadding(ConvertUtils.toPx(this, 10));
        // Selectable dates run from 1900-01-01 to 2111-01-11.
        mPicker.setRangeEnd(2111, 1, 11);
        mPicker.setRangeStart(1900, 1, 1);
        mPicker.setResetWhileWheel(false);
        // Time.month is zero-based, so 1 is added. For example, month 0 selects January (1); the
        // picker starts on today's date in GMT+8.
        Time t = new Time("GMT+8"); // 加上Time Zone资料。
        t.setToNow(); // 取得系统时间。
        int year = t.year;
        int month = t.month + 1;
        int date = t.monthDay;
        mPicker.setSelectedItem(year, month, date);
        mPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked date is stored as "year-month-day" text in tvTime, and AddStudent
                // sends that text as BOREDATE.
                tvTime.setText(year + "-" + month + "-" + day);
                getDatePickerValue();
            }
        });
        // The title is rebuilt from the wheel that moved plus the other two current selections, so
        // it tracks the date before confirmation.
        mPicker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                mPicker.setTitleText(year + "-" + mPicker.getSelectedMonth() + "-"
                        + mPicker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                mPicker.setTitleText(mPicker.getSelectedYear() + "-" + month + "-"
                        + mPicker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                mPicker.setTitleText(mPicker.getSelectedYear() + "-" + mPicker.getSelectedMonth() + "-" + day);
            }
        });
    }

    private void getDatePickerValue() {
    }

    /**
     * Gives every NumberPicker that findNumberPicker returns for tp a fixed width and margins.
     */
    private void resizePikcer(FrameLayout tp) {
        List<NumberPicker> npList = findNumberPicker(tp);
        for (NumberPicker np : npList) {
            resizeNumberPicker(np);
        }
    }

    /**
     * 得到viewGroup里面的numberpicker组件
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        // Searches depth-first through LinearLayout children. The first nested layout that yields
        // any pickers is returned at once, and pickers already collected at this level are
        // dropped. A null group gives an empty list.
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        View child = null;
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    /*
     * 调整numberpicker大小
     */
    private void resizeNumberPicker(NumberPicker np) {
        // Each picker gets a width of 120 px, wrap_content height and 10 px margins on the left
        // and right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                120, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        np.setLayoutParams(params);
    }

    /**
     * 跳转至本界面
     *
     * @param context
     */
    public static void startClassInfo(Context context, String createby, String class_id,
                                      String key_id, String key_secret, String securityToken) {
        Intent intent = new Intent(context, ClassInfoUpdate.class);
        intent.putExtra("CREATEBY", createby);
        intent.putExtra("CLASS_ID", class_id);
        intent.putExtra("accessKeyId", key_id);
        intent.putExtra("accessKeySecret", key_secret);
        intent.putExtra("securityToken", securityToken);
        context.startActivity(intent);
    }

    /**
     * Opens this screen with only the two keys init uses to request the record.
     */
    public static void startClassInfo(Context context, String createby, String class_id) {
        Intent intent = new Intent(context, ClassInfoUpdate.class);
        intent.putExtra("CREATEBY", createby);
        intent.putExtra("CLASS_ID", class_id);
        context.startActivity(intent);
    }

    /**
     * 处理选择国家、民族、图片及收货地址的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The country and nation branch runs for any result code as long as data is present, and
        // is selected only by request code 1 or 2.
        if (data != null) {
            String state_name = data.getStringExtra("STATE_NAME");
            String state_val = data.getStringExtra("STATE_VAL");
            String nation_name = data.getStringExtra("NATION_NAME");
            String nation_val = data.getStringExtra("NATION_VAL");
            switch (requestCode) {
                case 1:
                    //国家
                    tvState.setText(state_name);
                    mState_val = state_val;
                    TLog.log("mState_val:" + mState_val);
                    break;
                case 2:
                    //民族
                    tvNation.setText(nation_name);
                    mNation_val = nation_val;
                    TLog.log("mNation_val:" + mNation_val);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

        // The gallery branch looks up the file path through the MediaStore DATA column of the
        // returned Uri.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && data != null) {
            // 获取到用户所选图片的Uri
            Uri selectedImage = data.getData();

            // 返回的Cursor是一个行集，且只有一行，第一列是相应的value；
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // 从系统表中查询指定Uri对应的照片
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();

            // 获取照片路径
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

            picturePath = cursor.getString(columnIndex);
            Log.d("PickPicture", picturePath);
            cursor.close();

            try {
                // A photo whose recorded rotation is non-zero is decoded, rotated and shown.
                // Otherwise Glide loads it with both caches disabled, so reusing the same path
                // still shows the new image.
                if ((PhotoUtils.getBitmapDegree(picturePath) != 0) && (UIUtils.getSystem() != "sys_miui")) {
                    Bitmap bm = PhotoUtils.rotateBitmapByDegree(mUIDisplayer.autoResizeFromLocalFile(picturePath), PhotoUtils.getBitmapDegree(picturePath));
                    mUIDisplayer.displayImage(bm);
                } else {
                    Glide.with(this).load(picturePath).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(imageButton);
                }
                File newfile = new File(picturePath);
                // displayInfo on the helper that owns tvPath receives the local path.
                mUIDisplayer.displayInfo(picturePath);
            } catch (IOException e) {
                e.printStackTrace();

                mUIDisplayer.displayInfo(e.toString());
            }
        } else if (CODE_CAMERA_REQUEST == requestCode && resultCode == RESULT_OK) {

            // imageUri is set before the camera is launched; fileUri is the fallback when it is
            // null.
            Uri mUri = null;
            if (imageUri != null) {
                mUri = imageUri;
            } else if (fileUri.exists()) {
                mUri = Uri.fromFile(fileUri);
            }
            String path = "";
            // Strips the root_path segment. For example, "/root_path/storage/emulated/0/photo.jpg"
            // split on "/root_path" gives "/storage/emulated/0/photo.jpg" at index 1.
            if (mUri.getPath().contains("root_path")) {
                path = mUri.getPath().split("/root_path")[1];
            } else {
                path = mUri.getPath();
            }
            tvPath.setText(path);
            // Setting picturePath marks the photo as new, so the next submit compresses and
            // uploads it.
            picturePath = path;

            if ((PhotoUtils.getBitmapDegree(path) != 0) && (UIUtils.getSystem() != "sys_miui")) {
                Bitmap bm = PhotoUtils.rotateBitmapByDegree(BitmapFactory.decodeFile(path), PhotoUtils.getBitmapDegree(path));
                imageButton.setImageBitmap(bm);
            } else {
                Glide.with(this).load(mUri).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imageButton);
            }
        }
        // The address is applied only when both the request code and the result code are 0x1001.
        if (requestCode == CLASS_INIF_ADDRESS && CLASS_INIF_ADDRESS == resultCode) {
            String address = data.getStringExtra("ADDRESS");
            String name = data.getStringExtra("NAME");
            String phone = data.getStringExtra("PHONE");
            if (!TextUtils.isEmpty(address)) {
                tvDistrict.setText(address);
            }
            if (!TextUtils.isEmpty(name)) {
                // The receiver name and phone use the same visibility rule as init: a field is
                // shown only when the value is non-empty.
                etId.setText(name);
                etId.setVisibility(View.VISIBLE);
            } else {
                etId.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(phone)) {
                etPhoneNumber.setText(phone);
                etPhoneNumber.setVisibility(View.VISIBLE);
            } else {
                etPhoneNumber.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 通过该方法返回选择的结果
     *
     * @param province 省
     * @param city     市
     * @param county   县
     * @param street   镇
     */
    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        provinceCode = province == null ? "" : province.code;
        cityCode = city == null ? "" : city.code;
        countyCode = county == null ? "" : county.code;
        streetCode = street == null ? "" : street.code;
        String area = (province == null ? "" : province.name) +
                (city == null ? "" : city.name) +
                (county == null ? "" : county.name) +
                (street == null ? "" : street.name);
        if (!TextUtils.isEmpty(area)) {
            tvDistrict.setText(area);
        }
        // The dialog is dismissed only when one exists.
        if (addressDialog != null) {
            addressDialog.dismiss();
        }
    }

    /**
     * 获取区域列表位置信息
     *
     * @param provincePosition 省列表选中位置
     * @param cityPosition     市列表选中位置
     * @param countyPosition   县列表选中位置
     * @param streetPosition   镇列表选中位置
     */
    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition) {
        // These positions are kept in fields; nothing shown here reads them back.
        this.provincePosition = provincePosition;
        this.cityPosition = cityPosition;
        this.countyPosition = countyPosition;
        this.streetPosition = streetPosition;
    }

    @Override
    public void dialogclose() {
        if (addressDialog != null) {
            addressDialog.dismiss();
        }
    }

}
