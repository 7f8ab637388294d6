/*
 * Runs a certification form: it loads the saved login and the stored certification record, fills
 * the form, and lets the user pick a shouchi photo, a fan photo, a cropped head image and
 * subjects, optionally bind a phone by SMS code, then uploads whichever images changed to OSS
 * object storage and saves the record. onCreate starts three credential requests, one per image
 * slot (1 shouchi, 2 fan, 3 head), each setting that slot's filename and OSS client that the
 * upload methods depend on, plus the request that loads the record. A submit click runs submit
 * (checks and optional phone bind), then detectionSubmit (which images to upload), then the upLoad
 * methods, and finally AddLive, which sends the save request. These steps share the object keys
 * mObjectKey1 to mObjectKey3, the picked paths in list_shouchi and list_fan, the new head path
 * mHead, and the index counter for parallel uploads.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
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
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.dialog.MyProcessDialog;
import com.lorbezo.lewen.lewen.model.bean.ApproveRequest;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.OssInfoBean;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyCountDownTimer;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.RegexUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.yalantis.ucrop.model.AspectRatio;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 老师认证页面
 */
public class ApproveActivity extends BaseActivity {
    /**
     * Bound to the layout by ButterKnife.bind in onCreate; they stay null until then.
     */
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.tv_major)
    TextView tv_major;
    @BindView(R.id.et_intruduce)
    EditText et_intruduce;
    @BindView(R.id.iv_add_shouchi)
    ImageView iv_add_shouchi;
    @BindView(R.id.iv_add_fan)
    ImageView iv_add_fan;
    @BindView(R.id.iv_fan)
    ImageView iv_fan;
    @BindView(R.id.iv_shouchi)
    ImageView iv_shouchi;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.sp_sex)
    Spinner sp_sex;
    @BindView(R.id.approve_head)
    CircleImageView approveHead;
    @BindView(R.id.approve_change_head)
    LinearLayout approveChangeHead;
    @BindView(R.id.approve_phone)
    LinearLayout approvePhone;
    @BindView(R.id.approve_code)
    LinearLayout approveCode;
    @BindView(R.id.approve_phone_number)
    EditText approvePhoneNumber;
    @BindView(R.id.approve_get_code)
    TextView approveGetCode;
    @BindView(R.id.approve_phone_code)
    EditText approvePhoneCode;
    @BindView(R.id.approve_switch)
    SwitchButton approveSwitch;
    @BindView(R.id.user_agreement)
    TextView userAgreement;

    /**
     * One Gson instance parses every server response on this screen.
     */
    Gson mGson = new Gson();
    private ArrayAdapter<String> sexAdapter;
    /**
     * Spinner position of the sex choice: AddLive sends SEX "1" for 0 and "2" for anything else,
     * and initData maps a stored SEX of "1" to 0 and any other non-empty value to 1.
     */
    private int sex_index;
    private MyProcessDialog dialog;
    /**
     * Comma-joined subject ids, for example "3,9", taken from the server record in initData or
     * from the subject picker result, and sent as SUBJECT_IDS.
     */
    private String subject_id;
    /**
     * Saved login read in initData; its userInfo id is sent with the bind, SMS and save requests.
     */
    private Login info;
    /**
     * Server record loaded in initData; later steps read its stored PIC0, PIC1, PHOTO and
     * CARDEDNUMBER, its subject list and its service list.
     */
    private ApproveRequest mApproveRequest;
    /**
     * Local path of the compressed new head image; non-empty means the user picked a new one,
     * which sends detectionSubmit down the paths that upload it.
     */
    private String mHead;
    /**
     * Object keys for slots 1, 2 and 3, each built as that slot's filename plus "." plus the
     * picked file's suffix; mObjectKey3 is also seeded with the stored PHOTO key so an unchanged
     * head image still counts.
     */
    private String mObjectKey1;
    private String mObjectKey2;
    private String mObjectKey3;
    /**
     * Holds whichever credential response arrived last; each callback reads it only right after
     * assigning it.
     */
    private OssInfoBean ossInfo;
    /**
     * One client per image slot, created by initOSS once that slot's credential request succeeds;
     * an upload that runs before then finds its client null.
     */
    private OSSClient oss1;
    private OSSClient oss2;
    private OSSClient oss3;
    /**
     * Server-issued object names per slot, set in the same callback as the matching client.
     */
    private String mFilename3;
    private String mFilename1;
    private String mFilename2;
    /**
     * Raw picker results; only their first path is copied into list_fan or list_shouchi.
     */
    private ArrayList<String> photo_fan;
    private ArrayList<String> photo_shouchi;
    /**
     * Counts finished parallel uploads; submit resets it to 0, upLoadOne calls AddLive when it
     * reaches 2 and upLoadTwo when it reaches 3, so only the upload that completes the set sends
     * the record.
     */
    private final AtomicInteger index = new AtomicInteger();
    /**
     * Each list holds at most one newly picked path, since onActivityResult removes the old entry
     * before adding; empty means no new photo for that slot.
     */
    ArrayList<String> list_shouchi=new ArrayList<>();
    ArrayList<String> list_fan=new ArrayList<>();
    /**
     * The running SMS countdown, kept so a new code request or onDestroy can cancel it.
     */
    private MyCountDownTimer mCountDownTimer;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve);
        // Must run before initView, which uses sp_sex and userAgreement.
        ButterKnife.bind(this);
        // One dialog is reused: here it shows loading progress, and submit later changes its text
        // and shows it again during upload.
        dialog = new MyProcessDialog(this);
        dialog.setMsg("加载中...");
        // The loading dialog is dismissed when initData's request ends, or at once without user
        // info.
        dialog.show();
        initView();
        // Three independent requests with no order between them; if one fails, that slot's client
        // and filename stay unset and any upload needing them cannot start.
        initOss(1);
        initOss(2);
        initOss(3);
        // Runs alongside the credential requests, since each request is asynchronous and none
        // waits for another.
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // 性别的下拉框
        String[] teachModel = getResources().getStringArray(R.array.sp_sex);
        // Items come from the sp_sex string array; their order must match the SEX mapping, where
        // position 0 is sent as "1".
        sexAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, teachModel);
        sp_sex.setAdapter(sexAdapter);
        // Setting position 0 and sex_index together keeps the field correct even if the listener
        // is not called for this first selection.
        sp_sex.setSelection(0, true);
        sex_index=0;
        sp_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any later choice, including the one initData makes from the record, updates the
                // index AddLive reads.
                sex_index = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Fake bold draws the whole agreement text heavier without needing a bold typeface.
        TextPaint tp = userAgreement.getPaint();
        tp.setFakeBoldText(true);
        // Html.fromHtml colours only the agreement part of the sentence.
        userAgreement.setText(Html.fromHtml("认证即表示同意<font color='#ff8e00'>导师协议</font>"));
    }

    @Override
    protected void onResume() {
        // Only defers to the base class.
        super.onResume();
    }

    /**
     * 获取OSS信息
     */
    private void initOss(final int i) {
        String http;
        // Slot 3 (head image) has its own credential URL; slots 1 and 2 share the other one, yet
        // each call gets its own response and filename.
        if (i == 3) {
            http = AppConfig.INFO_OSS_URL;
        } else {
            http = AppConfig.APPROVE_OSS_URL;
        }
        OkhttpUtilHelper.get(http, null, null, new ResponseCallBack() {

            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                OssInfoBean bean = null;
                try {
                    // The body is read once and parsed straight into OssInfoBean.
                    bean = mGson.fromJson(response.body().string(), OssInfoBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The read error is logged and passed on rather than returning a null bean.
                    throw e;
                }
                return bean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(ApproveActivity.this);
            }

            @Override
            public void onSuccess(Object o, int id) {
                ossInfo = (OssInfoBean) o;
                // Only "ok" and "error" are handled; any other msg leaves the slot without a
                // client and shows nothing.
                switch (ossInfo.msg) {
                    case "ok":
                        final OssInfoBean.CredentialsBean credentialsBean = ossInfo.credentials;
                        // i chooses the filename field here and, through initOSS, the client
                        // field, so a slot's filename and client come from the same response.
                        if (i == 1) {
                            mFilename1 = ossInfo.filename;
                        } else if (i == 2) {
                            mFilename2 = ossInfo.filename;
                        } else {
                            mFilename3 = ossInfo.filename;
                        }
                        initOSS(credentialsBean, i);
                        break;
                    case "error":
                        MyToast.show(ApproveActivity.this, "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData() {
        String http = AppConfig.APPROVE_URL;
        // The login object stored under "loginInfo"; when it has no userInfo nothing is requested
        // and the dialog is closed at once.
        info = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
        if (info.userInfo != null) {
            HashMap<String, String> mMap = new HashMap<>();
            // The numeric id becomes a string by concatenation with "".
            mMap.put("USERID", "" + info.userInfo.PLATFORMUSER_ID);
            OkhttpUtilHelper.get(http, mMap, null, new ResponseCallBack() {

                @Override
                public Object parseResponse(Response response, int id) throws IOException {
                    ApproveRequest requestBean = null;
                    try {
                        requestBean = mGson.fromJson(response.body().string(), ApproveRequest.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    }
                    return requestBean;
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(Object o, int id) {
                    // The dialog is closed before msg is checked, so it closes on "error" too.
                    dialog.dismiss();
                    mApproveRequest = (ApproveRequest) o;
                    switch (mApproveRequest.msg) {
                        case "ok":
                            // The subject picker is wired only once the record has loaded, so
                            // tapping the field earlier does nothing.
                            tv_major.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Intent intent = new Intent(ApproveActivity.this, ChooseMajorActivity.class);
                                    // The "id" extra can be written twice: first the server's
                                    // SUBJECT_IDS, then subject_id if set, so a later local choice
                                    // replaces it; because subject_id is seeded from SUBJECT_IDS
                                    // below, both match until the user changes subjects.
                                    intent.putExtra("list", (Serializable) mApproveRequest.subjectList);
                                    if (mApproveRequest.usercertificationinfo.SUBJECT_IDS != null) {
                                        intent.putExtra("id", mApproveRequest.usercertificationinfo.SUBJECT_IDS);
                                    }
                                    if (!TextUtils.isEmpty(subject_id)) {
                                        intent.putExtra("id", subject_id);
                                    }
                                    // Request code 200; onActivityResult recognises this picker by
                                    // its result code 201, not by this request code.
                                    startActivityForResult(intent, 200);
                                }
                            });
                            if (mApproveRequest != null) {
                                et_name.setText(mApproveRequest.usercertificationinfo.NAME);
                                // 赋值性别
                                if (!TextUtils.isEmpty(mApproveRequest.usercertificationinfo.SEX)) {
                                    // SEX "1" selects position 0 and any other non-empty value
                                    // position 1; an empty SEX keeps the default 0.
                                    if ("1".equals(mApproveRequest.usercertificationinfo.SEX)) {
                                        sp_sex.setSelection(0, true);
                                        sex_index=0;
                                    } else {
                                        sp_sex.setSelection(1, true);
                                        sex_index=1;
                                    }
                                }
                                // Seeding subject_id lets a resubmission keep the stored subjects
                                // without reopening the picker.
                                subject_id = mApproveRequest.usercertificationinfo.SUBJECT_IDS;
                                // 校园铭牌号
                                et_num.setText(mApproveRequest.usercertificationinfo.CARDEDNUMBER);
                                // 自我介绍
                                et_intruduce.setText(mApproveRequest.usercertificationinfo.SUMMARY);
                                // 专业
                                tv_major.setText(mApproveRequest.usercertificationinfo.SUBJECT_NAMES);
                                // 服务的设置
                                if (mApproveRequest.serviceList.get(0).isService) {
                                    approveSwitch.setChecked(true);
                                } else {
                                    approveSwitch.setChecked(false);
                                }
                                // 头像
                                if (!TextUtils.isEmpty(mApproveRequest.usercertificationinfo.PHOTO)) {
                                    try {
                                        // 阿里云OSS域名
                                        String endpoint = "b-img.artapp.example";
                                        if(mApproveRequest.credentials!=null) {
                                            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                                                    mApproveRequest.credentials.accessKeyId, mApproveRequest.credentials.accessKeySecret,
                                                    mApproveRequest.credentials.securityToken);
                                            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                                            // 生成30分钟内有效的签名链接
                                            String url = oss.presignConstrainedObjectURL("lewen-img", mApproveRequest.usercertificationinfo.PHOTO, 30 * 60);
                                            TLog.log("头像链接:"+mApproveRequest.usercertificationinfo.PHOTO);
                                            Glide.with(ApproveActivity.this).load(url).error(R.drawable.login_default_face).into(approveHead);
                                        }else{
                                            Glide.with(ApproveActivity.this).load(R.drawable.login_default_face).into(approveHead);
                                        }

                                    } catch (ClientException e) {
                                        TLog.log(e.toString());
                                        e.printStackTrace();
                                    }
                                    // Seeding the key with the stored PHOTO lets submit accept the
                                    // form with no new head image and lets upLoadOne save it
                                    // unchanged.
                                    mObjectKey3 = mApproveRequest.usercertificationinfo.PHOTO;
                                }
                                // 判断当前老师的审核状态
                                if ("0".equals(mApproveRequest.usercertificationinfo.STATUS)) {
                                    // 审核中
                                    tv_submit.setText("审核中");
                                    tv_submit.setFocusable(false);
                                    tv_submit.setClickable(false);
                                    tv_major.setClickable(false);
                                    iv_add_fan.setVisibility(View.GONE);
                                    iv_add_shouchi.setVisibility(View.GONE);
                                    tv_submit.setBackgroundResource(R.color.dark_gray);
                                    approveSwitch.setEnabled(false);

                                } else if ("1".equals(mApproveRequest.usercertificationinfo.STATUS)) {
                                    // 审核成功
                                    tv_submit.setText("认证成功");
                                    tv_major.setClickable(false);
                                    iv_add_fan.setVisibility(View.GONE);
                                    iv_add_shouchi.setVisibility(View.GONE);
                                    tv_submit.setFocusable(false);
                                    tv_submit.setClickable(false);
                                    tv_submit.setBackgroundResource(R.color.dark_gray);
                                    approveSwitch.setEnabled(false);

                                } else if ("2".equals(mApproveRequest.usercertificationinfo.STATUS)) {
                                    // 认证失败
                                    tv_submit.setText("提交(认证失败)");
                                    tv_submit.setFocusable(true);
                                    tv_submit.setClickable(true);
                                    tv_submit.setBackgroundResource(R.color.mian_tv);
                                }
                                // The phone rows appear only when the saved login has no USERNAME;
                                // submit decides by approvePhone's visibility whether to bind the
                                // phone before uploading.
                                if (TextUtils.isEmpty(info.userInfo.USERNAME)) {
                                    approveCode.setVisibility(View.VISIBLE);
                                    approvePhone.setVisibility(View.VISIBLE);
                                }
                                // 身份证照片
                                try {
                                    // 阿里云OSS域名
                                    String endpoint = "b-img.artapp.example";
                                    if(mApproveRequest.credentials!=null){
                                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                                                mApproveRequest.credentials.accessKeyId, mApproveRequest.credentials.accessKeySecret,
                                                mApproveRequest.credentials.securityToken);
                                        OSS oss = new OSSClient(ApproveActivity.this, endpoint, credentialProvider);
                                        // 生成30分钟内有效的签名链接
                                        String url = oss.presignConstrainedObjectURL("lewen-img", mApproveRequest.usercertificationinfo.PIC0, 30 * 60);
                                        String urls = oss.presignConstrainedObjectURL("lewen-img", mApproveRequest.usercertificationinfo.PIC1, 30 * 60);
                                        final ArrayList<String> photos = new ArrayList<>();
                                        photos.add(urls);
                                        final ArrayList<String> list = new ArrayList<>();
                                        list.add(url);
                                        iv_fan.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                PhotoPreview.builder()
                                                        .setPhotos(photos)
                                                        .setCurrentItem(0)
                                                        .setShowDeleteButton(false)
                                                        .start(ApproveActivity.this);
                                            }
                                        });
                                        iv_shouchi.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                PhotoPreview.builder()
                                                        .setPhotos(list)
                                                        .setCurrentItem(0)
                                                        .setShowDeleteButton(false)
                                                        .start(ApproveActivity.this);
                                            }
                                        });
                                        Glide.with(ApproveActivity.this).load(url).placeholder(R.drawable.loading).into(iv_shouchi);
                                        Glide.with(ApproveActivity.this).load(urls).placeholder(R.drawable.loading).into(iv_fan);
                                        // These tags record that both stored photos are present;
                                        // submit accepts the form when both tags are non-empty
                                        // even if no new photo was picked.
                                        iv_shouchi.setTag(R.id.tag_image,url);
                                        iv_fan.setTag(R.id.tag_image,urls);
                                    }else{
                                        // Without credentials no tags are set, so submit then
                                        // needs both photos picked anew.
                                        Glide.with(ApproveActivity.this).load(R.drawable.loading).asBitmap().into(iv_shouchi);
                                        Glide.with(ApproveActivity.this).load(R.drawable.loading).asBitmap().into(iv_fan);
                                    }

                                } catch (ClientException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (TextUtils.isEmpty(info.userInfo.USERNAME)) {
                                    approveCode.setVisibility(View.VISIBLE);
                                    approvePhone.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败");
                            break;
                    }
                }
            });

        } else {
            // Without user info no request runs, so the loading dialog is closed here.
            dialog.dismiss();
        }
    }

    /**
     * 处理点击事件
     */
    @OnClick({R.id.tv_submit, R.id.iv_back, R.id.approve_change_head, R.id.approve_get_code, R.id.iv_add_shouchi, R.id.iv_add_fan,R.id.user_agreement})
    public void onViewClicked(View view) {
        // All seven bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.tv_submit:
                // 提交
                submit();
                break;
            case R.id.iv_back:
                // 返回
                finish();
                break;
            case R.id.approve_change_head:
                // 更换头像
                getHead();
                break;
            case R.id.approve_get_code:
                // 获取验证码
                if (TextUtils.isEmpty(approvePhoneNumber.getText().toString().trim())) {
                    MyToast.show(UIUtils.getContext(), "请输入手机号后获取验证码");
                } else {
                    if (RegexUtil.isMobileNumber(approvePhoneNumber.getText().toString().trim())) {
                    // CountDownTimer防止重复点击
                    MyCountDownTimer mMyCountDownTimer = new MyCountDownTimer(60 * 1000, 1000, approveGetCode);
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mCountDownTimer = mMyCountDownTimer;
                    // The countdown starts before the request is sent, so it runs even when
                    // sending fails.
                    mMyCountDownTimer.start();
                    String http = AppConfig.BINDING_SMS_URL;
                    HashMap<String, String> mMap = new HashMap<>();
                    mMap.put("phone", approvePhoneNumber.getText().toString().trim());
                    // The user id and CHECKUSER "1" go with the phone number.
                    mMap.put("USER_ID", "" + info.userInfo.PLATFORMUSER_ID);
                    mMap.put("CHECKUSER", "1");
                    OkhttpUtilHelper.get(http, mMap, null, new ResponseCallBack() {
                        @Override
                        public Object parseResponse(Response response, int id) throws IOException {
                            Register register = mGson.fromJson(response.body().string(), Register.class);
                            return register;
                        }

                        @Override
                        public void onFail(Call call, Exception e, int id) {
                            NetUtil.isNetworkAvalible(UIUtils.getContext());
                        }

                        @Override
                        public void onSuccess(Object o, int id) {
                            Register register = (Register) o;
                            // Each known msg gets its own toast; any other value shows nothing.
                            switch (register.msg) {
                                case "verificationcodeerror":
                                    MyToast.show(UIUtils.getContext(), "验证码错误");
                                    break;
                                case "verificationcodeexpired":
                                    MyToast.show(UIUtils.getContext(), "验证码失效");
                                    break;
                                case "sendsmsfail":
                                    MyToast.show(UIUtils.getContext(), "发送失败");
                                    break;
                                case "phoneisexist":
                                    MyToast.showLong(UIUtils.getContext(), "手机号已注册");
                                    break;
                                case "ok":
                                    MyToast.show(UIUtils.getContext(), "发送成功");
                                    break;
                                case "error":
                                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                    break;
                            }
                        }
                    });
                } else {
                    MyToast.show(UIUtils.getContext(), "请输入正确的手机号");
                }
                }
                break;
            case R.id.iv_add_shouchi:
                // Picks one photo for the shouchi slot with request code 202; onActivityResult
                // puts the result into list_shouchi.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(this, 202);
                break;
            case R.id.iv_add_fan:
                // Same picker for the fan slot, with request code 201.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(this, 201);
                break;
            case R.id.user_agreement:
                // 导师协议webView
                WebRichTextActivity.startWebRichTextActivity(this,"http://source.artapp.example/artonline/static/mobile/html/teacher.html");
                break;
        }
    }
    /**
     * 选择头像
     */
    private void getHead() {
        // Opens the gallery for a single image cropped to a 1:1 ratio; the subscribe handler is
        // empty, since the cropped result arrives through the listener registered just below.
        RxGalleryFinal
                .with(this)
                .image()
                .radio()
                .cropAspectRatioOptions(0, new AspectRatio("1:1", 200, 200))//比例
                .crop()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<BaseResultEvent>() {
                    @Override
                    protected void onEvent(BaseResultEvent baseResultEvent) throws Exception {
                    }
                })
                .openGallery();

        RxGalleryFinalApi rxGalleryFinalApi = RxGalleryFinalApi.getInstance(this);
        // Registered right after openGallery; cropAfter receives the cropped file.
        rxGalleryFinalApi.onCropImageResult(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object t) {
                // Luban compresses the crop into the directory from getAbsolutePath; with
                // ignoreBy(100), files under 100 KB are left uncompressed.
                Luban.with(ApproveActivity.this)
                        .load(t.toString())                     //传人要压缩的图片
                        .ignoreBy(100)
                        .setTargetDir(getAbsolutePath())            // 设置压缩后文件存储位置
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                TLog.log(file.getAbsolutePath());
                                Glide.with(ApproveActivity.this).load(file.getAbsolutePath()).into(approveHead);
                                // mHead changes only after compression succeeds; on error the
                                // previous value stays, so submission uses the last good head
                                // image.
                                mHead = file.getAbsolutePath();
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyToast.show(UIUtils.getContext(), "图片上传失败,请重试");
                            }
                        }).launch();    //启动压缩

            }

            @Override
            public boolean isActivityFinish() {
                Logger.i("返回false不关闭，返回true则为关闭");
                // Returning true, the value the log text marks as closing, closes the gallery
                // after cropping.
                return true;
            }
        });
    }

    private String getAbsolutePath() {
        final String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        // mkdirs returns false both when the directory already exists and when it cannot be made;
        // the same path is returned in every case.
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * 审核提交老师信息
     */
    private void submit() {
        // Only the dialog text changes here; the dialog is shown once the checks below pass.
        dialog.setMsg("上传中...");
        // Clearing the counter keeps a half-finished earlier attempt from adding to this attempt's
        // total.
        index.set(0);
        // Name, number, subjects and introduction must all be non-empty before anything else is
        // checked.
        if (!TextUtils.isEmpty(et_name.getText().toString())
                && !TextUtils.isEmpty(et_num.getText().toString())
                && !tv_major.getText().equals("")
                && !TextUtils.isEmpty(et_intruduce.getText().toString())) {
                // A head image exists if a new one was picked (mHead) or the record already has
                // one (mObjectKey3).
                if (mHead != null||!TextUtils.isEmpty(mObjectKey3)) {
                    // 头像不为空
                   if(TextUtils.isEmpty(subject_id)){
                    // 专业为空
                       MyToast.show(UIUtils.getContext(),"请选择专业");
                   }else{
                       // Photos pass when both were newly picked or both stored ones were tagged
                       // in initData; a new photo in one slot plus a tagged stored photo in the
                       // other also passes through the tag test.
                       if((list_shouchi.size()!=0&&list_fan.size()!=0)||(!TextUtils.isEmpty((String)iv_shouchi.getTag(R.id.tag_image))&&!TextUtils.isEmpty((String)iv_fan.getTag(R.id.tag_image)))){
                           // 两张图片均不为空
                           dialog.show();
                           // Visible phone rows mean the login has no bound phone, so binding must
                           // succeed before any upload starts.
                           if(approvePhone.getVisibility()== View.VISIBLE){
                               if(!TextUtils.isEmpty(approvePhoneNumber.getText().toString().trim())&&!TextUtils.isEmpty(approvePhoneCode.getText().toString().trim())){
                                   // 绑定手机号
                                   String http = AppConfig.BIND_PHONE_URL;
                                   HashMap<String, String> mMap = new HashMap<>();
                                   // The phone number goes in as USERNAME together with the SMS
                                   // code.
                                   mMap.put("USERNAME", approvePhoneNumber.getText().toString().trim());
                                   mMap.put("USER_ID", "" + info.userInfo.PLATFORMUSER_ID);
                                   mMap.put("CODE", approvePhoneCode.getText().toString().trim());
                                   OkhttpUtilHelper.get(http, mMap, null, new ResponseCallBack() {

                                       @Override
                                       public Object parseResponse(Response response, int id) throws IOException {
                                           return mGson.fromJson(response.body().string(), Register.class);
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
                                                   Login login = (Login) SPUtils.getObject(UIUtils.getContext(), "loginInfo", Login.class);
                                                   // On success the saved login gets the new USERNAME,
                                                   // so the phone rows stay hidden next time.
                                                   login.userInfo.USERNAME = approvePhoneNumber.getText().toString().trim();
                                                   SPUtils.saveObject(UIUtils.getContext(), "loginInfo", login);
                                                   MyToast.show(UIUtils.getContext(), "绑定成功");
                                                   // 图片的上传
                                                   detectionSubmit();
                                                   break;
                                               case "verificationcodeexpired":
                                                   MyToast.showLong(UIUtils.getContext(), "验证码失效");
                                                   dialog.dismiss();
                                                   break;
                                               case "verificationcodeerror":
                                                   MyToast.showLong(UIUtils.getContext(), "验证码错误");
                                                   dialog.dismiss();
                                                   break;
                                               case "phoneisexist":
                                                   MyToast.showLong(UIUtils.getContext(), "此手机号已注册,请使用该手机号登陆平台认证");
                                                   dialog.dismiss();
                                                   break;
                                               case "error":
                                                   MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                                   dialog.dismiss();
                                                   break;
                                           }
                                       }
                                   });
                               }else{
                                   MyToast.show(UIUtils.getContext(),"请检查信息是否填写正确");
                               }
                           }else{
                              // 已经绑定手机号了，直接提交
                               detectionSubmit();
                           }
                       }else{
                           MyToast.show(UIUtils.getContext(),"请检查图片是否都已经选择");
                       }
                   }
                } else {
                    MyToast.show(UIUtils.getContext(), "请设置头像");
                }
        } else {
            MyToast.show(UIUtils.getContext(), "请检查信息是否填写正确");
        }
    }

    /**
     * 上传信息前先检验是都需要上传图片
     * 上传Object
     */

    private void detectionSubmit() {
        // A null CARDEDNUMBER in the loaded record marks a first submission, where both photos are
        // uploaded together.
        if(mApproveRequest.usercertificationinfo.CARDEDNUMBER==null){
        // 第一次上传认证证件照
            dialog.show();
            // upLoadTwo also uploads the new head image, while upLoadOne keeps the stored key
            // already in mObjectKey3; both read the first path of each list.
            if(!TextUtils.isEmpty(mHead)){
                upLoadTwo(list_shouchi,list_fan,mHead);
            }else if(!TextUtils.isEmpty(mObjectKey3)){
                upLoadOne(list_shouchi,list_fan);
            }
        }else{
        // 不是第一次给提交
            if(list_shouchi.size()==0&&list_fan.size()==0&&TextUtils.isEmpty(mHead)){
                // 证件照和头像均未更换
                dialog.show();
                AddLive(mApproveRequest.usercertificationinfo.PIC0,mApproveRequest.usercertificationinfo.PIC1,mApproveRequest.usercertificationinfo.PHOTO);
            }else if(list_shouchi.size()==0&&list_fan.size()>0){
                // 给过提交,更换反面照（换了头像时上传后接着传头像）
                dialog.show();
                upLoadFan(list_fan);
            }else if(list_shouchi.size()>0&&list_fan.size()==0){
                // 给过提交,更换手持照（换了头像时上传后接着传头像）
                dialog.show();
                upLoadShouchi(list_shouchi);
            }else if(!TextUtils.isEmpty(mHead)&&list_fan.size()==0&&list_shouchi.size()==0){
                // 手持照，反面照不更换，更换头像
                dialog.show();
                if(!TextUtils.isEmpty(mHead)){
                    upLoadHead(mHead,3);
                }
            }else{
                // 均为新建状态
                dialog.show();
                if(!TextUtils.isEmpty(mHead)){
                    upLoadTwo(list_shouchi,list_fan,mHead);
                }else if(!TextUtils.isEmpty(mObjectKey3)){
                    upLoadOne(list_shouchi,list_fan);
                }
            }
        }

    }
    /**
     * 初始化OSS客户端
     * @param credentialsBean
     */
    private void initOSS(final OssInfoBean.CredentialsBean credentialsBean, int i) {
        // 阿里云OSS域名
        String endpoint = "b-img.artapp.example";
        // The provider builds its token from the same captured credentials on every call, so this
        // client keeps using the values of this one response.
        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                String status = credentialsBean.accessKeyId;
                String accessKey = credentialsBean.accessKeySecret;
                String securityToken = credentialsBean.securityToken;
                String expiration = credentialsBean.expiration;
                return new OSSFederationToken(status, accessKey, securityToken, expiration);
            }
        };
        // 15 s connection and socket timeouts, at most 5 concurrent requests and 2 retries per
        // failed request.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // Socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // Slots 1 and 2 fill oss1 and oss2; any other i fills oss3.
        if (i == 1) {
            oss1 = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        } else if (i == 2) {
            oss2 = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        } else {
            oss3 = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        }
    }

    /**
     * 上传头像到阿里云
     *
     * @param head
     */
    private void upLoadHead(String head,final int pattern) {
        // The suffix is the text after the last dot: "/a/b.c.jpg" gives "jpg", and with filename
        // "f3" the key becomes "f3.jpg".
        String[] split = head.split("\\.");
        String suffix = split[split.length-1];
        String BUCKET = "lewen-img";
        mObjectKey3 = mFilename3 + "." + suffix;
        PutObjectRequest put3 = new PutObjectRequest(BUCKET, mObjectKey3, head);
        oss3.asyncPutObject(put3, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // pattern tells which keys are new: 1 pairs the new shouchi key with the stored
                // PIC1, 2 pairs the stored PIC0 with the new fan key, 3 keeps both stored photos.
                switch (pattern){
                    case 1:
                        // 更换了手持照和头像
                        AddLive(mObjectKey1,mApproveRequest.usercertificationinfo.PIC1,mObjectKey3);
                        break;
                    case 2:
                        // 更换了反面照和头像
                        AddLive(mApproveRequest.usercertificationinfo.PIC0,mObjectKey2,mObjectKey3);
                        break;
                    case 3:
                        // 只更换了头像
                        AddLive(mApproveRequest.usercertificationinfo.PIC0,mApproveRequest.usercertificationinfo.PIC1,mObjectKey3);
                        break;
                }

            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // Failure closes the dialog and AddLive is not called.
                dialog.dismiss();
                MyToast.show(ApproveActivity.this,"图片上传失败，请重新上传");
            }
        });
    }

    // 选择证件照片后调用上传Object方法
    public void upLoadOne(List<String> list_shouchi, List<String> list_fan) {
        // Both lists must already hold an entry.
        String path1=list_shouchi.get(0);
        String path2=list_fan.get(0);
        String[] str1 = path1.split("\\.");
        String[] str2 = path2.split("\\.");
        String suffix1 = str1[str1.length-1];
        String suffix2 = str2[str2.length-1];
        String BUCKET = "lewen-img";
        // Keys are written before the uploads start so the callbacks that call AddLive read the
        // new values.
        mObjectKey1 = mFilename1 + "." + suffix1;
        mObjectKey2 = mFilename2 + "." + suffix2;
        PutObjectRequest put1 = new PutObjectRequest(BUCKET, mObjectKey1, path1);
        PutObjectRequest put2 = new PutObjectRequest(BUCKET, mObjectKey2, path2);
        // The two uploads run in parallel; each success adds one to index, and the one that brings
        // it to 2 calls AddLive with both new keys and the stored head key. If either fails, index
        // stays below 2 and nothing is saved.
        oss1.asyncPutObject(put1, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(index.incrementAndGet()==2){
                    // 新增成功所有图片上传全部成功,第一次上传证件照
                    AddLive(mObjectKey1, mObjectKey2, mObjectKey3);
                }
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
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
                MyToast.show(ApproveActivity.this,"图片上传失败，请重新上传");
            }
        });
        oss2.asyncPutObject(put2, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(index.incrementAndGet()==2){
                    // 新增成功所有图片上传全部成功,第一次上传证件照
                    AddLive(mObjectKey1, mObjectKey2, mObjectKey3);
                }
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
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
                MyToast.show(ApproveActivity.this,"图片上传失败，请重新上传");
            }
        });
    }
    // 选择证件照片后调用上传Object方法
    public void upLoadTwo(List<String> list_shouchi, List<String> list_fan,String head) {
        // Same scheme as upLoadOne for three files: with the shouchi upload finishing first (1),
        // then head (2), then fan (3), the fan callback calls AddLive with all three new keys.
        String path1=list_shouchi.get(0);
        String path2=list_fan.get(0);
        String path3=head;
        String[] str1 = path1.split("\\.");
        String[] str2 = path2.split("\\.");
        String[] str3 = path3.split("\\.");
        String suffix1 = str1[str1.length-1];
        String suffix2 = str2[str2.length-1];
        String suffix3 = str3[str3.length-1];
        String BUCKET = "lewen-img";
        mObjectKey1 = mFilename1 + "." + suffix1;
        mObjectKey2 = mFilename2 + "." + suffix2;
        mObjectKey3 = mFilename3 + "." + suffix3;
        PutObjectRequest put1 = new PutObjectRequest(BUCKET, mObjectKey1, path1);
        PutObjectRequest put2 = new PutObjectRequest(BUCKET, mObjectKey2, path2);
        PutObjectRequest put3 = new PutObjectRequest(BUCKET, mObjectKey3, path3);
        // Each of the three callbacks checks for 3, so whichever finishes last sends the record.
        oss1.asyncPutObject(put1, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(index.incrementAndGet()==3){
                    // 新增成功所有图片上传全部成功,第一次上传证件照
                    AddLive(mObjectKey1, mObjectKey2, mObjectKey3);
                }
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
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
                MyToast.show(ApproveActivity.this,"图片上传失败，请重新上传");
            }
        });
        oss2.asyncPutObject(put2, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(index.incrementAndGet()==3){
                    // 新增成功所有图片上传全部成功,第一次上传证件照
                    AddLive(mObjectKey1, mObjectKey2, mObjectKey3);
                }
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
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
                MyToast.show(ApproveActivity.this,"图片上传失败，请重新上传");
            }
        });
        oss3.asyncPutObject(put3, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(index.incrementAndGet()==3){
                    // 新增成功所有图片上传全部成功,第一次上传证件照
                    AddLive(mObjectKey1, mObjectKey2, mObjectKey3);
                }
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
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
                MyToast.show(ApproveActivity.this,"图片上传失败，请重新上传");
            }
        });
    }
    /**
     * 上传手持照到阿里云
     * @param list
     */
    public void upLoadShouchi(List<String> list) {
        // Used after a shouchi-only change; on success it chains the head upload with pattern 1
        // when mHead is set, otherwise it saves the new key with the stored PIC1 and PHOTO.
        String path=list.get(0);
        String[] str1 = path.split("\\.");
        String suffix = str1[str1.length-1];
        String BUCKET = "lewen-img";
        mObjectKey1 = mFilename1 + "." + suffix;
        PutObjectRequest put1 = new PutObjectRequest(BUCKET, mObjectKey1, path);
        oss1.asyncPutObject(put1, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(!TextUtils.isEmpty(mHead)){
                    upLoadHead(mHead,1);
                }else{
                    // 修改,不给换反面照和头像照
                    AddLive(mObjectKey1,mApproveRequest.usercertificationinfo.PIC1,mApproveRequest.usercertificationinfo.PHOTO);
                }
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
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
                MyToast.show(ApproveActivity.this,"图片上传失败，请重新上传");
            }
        });
    }
    /**
     * 上传反面照到阿里云
     * @param list
     */
    public void upLoadFan(List<String> list) {
        // Mirror of upLoadShouchi for the fan slot, chaining the head upload with pattern 2.
        String path=list.get(0);
        String[] str2 = path.split("\\.");
        String suffix = str2[str2.length-1];
        String BUCKET = "lewen-img";
        mObjectKey2 = mFilename2 + "." + suffix;
        // 反面照
        PutObjectRequest put2 = new PutObjectRequest(BUCKET, mObjectKey2, path);
        oss2.asyncPutObject(put2, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(!TextUtils.isEmpty(mHead)){
                    upLoadHead(mHead,2);
                }else{
                    AddLive(mApproveRequest.usercertificationinfo.PIC0,mObjectKey2,mApproveRequest.usercertificationinfo.PHOTO);
                }
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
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
                MyToast.show(ApproveActivity.this,"图片上传失败，请重新上传");
            }
        });
    }
    /**
     * 点提交调用的上传个人信息的方法
     */
    private void AddLive(String pic0, String pic1, String head) {
        // pic0, pic1 and head are object keys in storage, not local paths; they are sent with the
        // form values.
        final String name = et_name.getText().toString();
        String shenfenizhengma = et_num.getText().toString();
        String introduce = et_intruduce.getText().toString();
        String shouchi=pic0;
        String fan=pic1;
        String touxiang=head;
        // 保存头像到本地登录信息
        Login loginInfo = (Login) SPUtils.getObject(UIUtils.getContext(), "loginInfo", Login.class);
        // The saved login's PHOTO is updated before the request, so it changes even if the save
        // later fails.
        loginInfo.userInfo.PHOTO = head;
        SPUtils.saveObject(UIUtils.getContext(), "loginInfo", loginInfo);
        // 保存头像地址
        SPUtils.saveString(UIUtils.getContext(),"head_portrait",mHead);
        // 直接提交
        String courseInfoUrl = AppConfig.APPROVE_SAVE_URL;
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("USERID", "" + info.userInfo.PLATFORMUSER_ID);
        mMap.put("NAME", name);
        // Position 0 sends "1" and any other position "2", the reverse of the mapping in initData.
        if (sex_index == 0) {
            mMap.put("SEX", "1");
        } else {
            mMap.put("SEX", "2");
        }
        mMap.put("CARDEDNUMBER", shenfenizhengma);
        mMap.put("SUBJECT_IDS", subject_id);
        mMap.put("SUMMARY", introduce);
        mMap.put("PIC0", shouchi);
        mMap.put("PIC1", fan);
        mMap.put("PHOTO", touxiang);
        // SERVICE_IDS is only added when the switch is on; off leaves the key out rather than
        // sending an empty value.
        if (approveSwitch.isChecked()) {
            // true 开启
            mMap.put("SERVICE_IDS", mApproveRequest.serviceList.get(0).id);
        }
        OkhttpUtilHelper.get(courseInfoUrl, mMap, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                Register liveBean = null;
                try {
                    liveBean = mGson.fromJson(response.body().string(), Register.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
                return liveBean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(ApproveActivity.this);
                dialog.dismiss();
                MyToast.show(ApproveActivity.this, "网络连接失败");
            }

            @Override
            public void onSuccess(Object o, int id) {
                Register register = (Register) o;
                dialog.dismiss();
                // "ok" closes the screen, "error" shows a toast, and any other msg only closes the
                // dialog.
                switch (register.msg) {
                    case "ok":
                        MyToast.show(ApproveActivity.this, "提交成功");
                        finish();
                        break;
                    case "error":
                        MyToast.show(ApproveActivity.this, "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * 处理
     * 跳转返回的
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data is ignored.
        if(data!=null) {
            // The subject picker is matched by resultCode 201 alone; RESULT_OK is -1, so photo
            // results never reach this branch.
            if (resultCode == 201) {
                boolean[] booleanExtra = data.getBooleanArrayExtra("isCheck");
                StringBuffer buf = new StringBuffer();
                StringBuffer buf2 = new StringBuffer();
                // The flags line up by index with subjectList: flags [true, false, true] over
                // subjects A(3), B(5), C(9) give "A,C," and "3,9," before the trailing comma is
                // removed.
                for (int i = 0; i < booleanExtra.length; i++) {
                    if (booleanExtra[i]) {
                        // 选中
                        buf.append(mApproveRequest.subjectList.get(i).SUBJECTNAME).append(",");
                        buf2.append(mApproveRequest.subjectList.get(i).SUBJECT_ID).append(",");
                    }
                }
                buf.deleteCharAt(buf.length() - 1);
                buf2.deleteCharAt(buf2.length() - 1);
                subject_id = buf2.toString();
                tv_major.setText(buf.toString());
            } else if (resultCode == RESULT_OK && requestCode == 202) {
                photo_shouchi = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Removing first keeps the list at one path.
                if (list_shouchi.size() > 0) {
                    list_shouchi.remove(0);
                }
                list_shouchi.add(photo_shouchi.get(0));
                // Replaces the preview of the stored photo set in initData with a preview of the
                // newly picked one.
                iv_shouchi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoPreview.builder()
                                .setPhotos(list_shouchi)
                                .setCurrentItem(0)
                                .setShowDeleteButton(false)
                                .start(ApproveActivity.this);
                    }
                });
                // Glide is bound to the application context rather than the activity.
                Glide.with(ApproveActivity.this.getApplication()).load(photo_shouchi.get(0)).asBitmap().into(iv_shouchi);
            } else if (resultCode == RESULT_OK && requestCode == 201) {
                photo_fan = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (list_fan.size() > 0) {
                    list_fan.remove(0);
                }
                list_fan.add(photo_fan.get(0));
                iv_fan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoPreview.builder()
                                .setPhotos(list_fan)
                                .setCurrentItem(0)
                                .setShowDeleteButton(false)
                                .start(ApproveActivity.this);
                    }
                });
                Glide.with(ApproveActivity.this.getApplication()).load(photo_fan.get(0)).asBitmap().into(iv_fan);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from updating approveGetCode after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }
}
