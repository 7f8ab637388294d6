/*
 * Loads one examinee's details into an edit form and sends a changed phone number, work unit and
 * address back to the server. onCreate inflates the layout, binds the views and calls initData,
 * which fetches the record for the EXAMINEE_ID intent extra. The callback then fills the form and
 * loads the photo through a presigned OSS URL when temporary credentials come back. The fetched id
 * and the fetched phone number, kept as the phone field's tag, are shared with HoldInfo. When the
 * phone field is left empty, HoldInfo sends that stored number and closes the screen on an "ok"
 * reply.
 */
package com.lorbezo.lewen.lewen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.bean.ReviseStudentBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改考生信息
 */
public class ReviseStudentInfoActivity extends BaseActivity {


    @BindView(R.id.imgbt_back)
    ImageButton mImgbtBack;
    @BindView(R.id.imageButton)
    ImageButton mImageButton;
    @BindView(R.id.tv_path)
    TextView mTvPath;
    @BindView(R.id.et_name)
    TextView mEtName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.ll_sex)
    LinearLayout mLlSex;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.et_id)
    TextView mEtId;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.ll_state)
    LinearLayout mLlState;
    @BindView(R.id.tv_nation)
    TextView mTvNation;
    @BindView(R.id.ll_nation)
    LinearLayout mLlNation;
    @BindView(R.id.button)
    Button mButton;
    @BindView(R.id.main)
    LinearLayout mMain;
    @BindView(R.id.et_institutions)
    EditText etInstitutions;
    @BindView(R.id.et_address)
    EditText etAddress;
    /**
     * One Gson instance serves both response parsers.
     */
    Gson mGson = new Gson();
    /**
     * Set in initData from the intent and reused by HoldInfo, so a save always targets the
     * examinee that was loaded. If the extra is missing, null is put into both requests'
     * parameters unchanged.
     */
    private String mExaminee_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revise_student);
        // Binding must happen before initData because the fetch callback writes into the bound
        // views.
        ButterKnife.bind(this);
        initData();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        //得到考生信息
        mExaminee_id = getIntent().getStringExtra("EXAMINEE_ID");

        String courseInfoUrl = AppConfig.GRADE_REVISESTUDENTINFO;

        HashMap<String, String> param = new HashMap<>();
        param.put("EXAMINEE_ID", mExaminee_id );
        // parseResponse turns the body into a ReviseStudentBean and its result is what onSuccess
        // receives. A read failure returns null, which onSuccess reports as a failed fetch.
        OkhttpUtilHelper.get(courseInfoUrl, param, null, new ResponseCallBack() {

            @Override
            public Object parseResponse(Response resp, int id) {
                Object reviseStudent = null;
                try {
                    // Reads the whole body as one string. On an IOException the method returns
                    // null instead of propagating the error.
                    String string = resp.body().string();
                    //使用gson即可解析成相应的对象
                    reviseStudent = mGson.fromJson(string, ReviseStudentBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return reviseStudent;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                MyToast.show(UIUtils.getContext(), "获取数据失败");
            }

            @Override
            public void onSuccess(Object result, int id) {
                ReviseStudentBean reviseStudentBean = (ReviseStudentBean) result;
                // Catches both a null result from parseResponse and a reply without msg. The check
                // on msg is needed because switching on a null String throws.
                if (reviseStudentBean == null || reviseStudentBean.msg == null) {
                    MyToast.show(UIUtils.getContext(), "获取数据失败");
                    return;
                }
                // Any msg other than "ok" or "error" matches no case, so the form simply stays
                // empty.
                switch (reviseStudentBean.msg) {
                    case "ok":
                        //成功
                        System.out.println(reviseStudentBean.examinee);
                        if (reviseStudentBean != null) {
                            //姓名
                            mEtName.setText(reviseStudentBean.examinee.EXAMINEENAME);
                            //性别
                            if (reviseStudentBean.examinee.SEX.equals("1")) {
                                // SEX "1" shows 男 and "2" shows 女; any other value leaves the sex
                                // text as the layout set it.
                                mTvSex.setText("男");
                            } else if (reviseStudentBean.examinee.SEX.equals("2")){
                                mTvSex.setText("女");
                            }
                            //出生日期
                            mTvTime.setText(reviseStudentBean.examinee.BIRTHDAY);
                            // 身份证号
                            mEtId.setText(reviseStudentBean.examinee.IDCARD);
                            // 国家
                            mTvState.setText(reviseStudentBean.examinee.COUNTRYNAME);
                            // 民族
                            mTvNation.setText(reviseStudentBean.examinee.NATIONNAME);
                            // 手机
                            mEtPhoneNumber.setHint(reviseStudentBean.examinee.CALLNUM + "(只可修改手机号)");
                            //数据为获取到的手机，用于判断用户输入
                            mEtPhoneNumber.setTag(reviseStudentBean.examinee.CALLNUM);
                            //单位
                            if (!TextUtils.isEmpty(reviseStudentBean.examinee.WORKUNIT)){
                                // The work unit is written only when present. The address below is
                                // explicitly cleared when absent.
                                etInstitutions.setText(reviseStudentBean.examinee.WORKUNIT);
                            }
                            //地址
                            if (!TextUtils.isEmpty(reviseStudentBean.examinee.ADDRESS)){
                                etAddress.setText(reviseStudentBean.examinee.ADDRESS);
                            }else {
                                etAddress.setText("");
                            }
                            //加载考生照片，有临时凭证时从OSS取签名链接，否则显示默认图片
                            try {
                                String endpoint = "img.example";
                                // With temporary credentials the photo comes from a signed object
                                // URL; without them a bundled default drawable is shown.
                                if (reviseStudentBean.credentials != null){
                                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(reviseStudentBean.credentials.accessKeyId, reviseStudentBean.credentials.accessKeySecret, reviseStudentBean.credentials.securityToken);
                                    OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                                    String bucketName = "lewen-img";
                                    String PicturePath = reviseStudentBean.examinee.IMGADDR;
                                    String imagePrefix = "";
                                    //获取图片链接
                                    imagePrefix = oss.presignConstrainedObjectURL(bucketName, PicturePath, 1800);
                                    // Passing the activity to Glide ties the image load to this
                                    // activity's lifecycle.
                                    Glide.with(ReviseStudentInfoActivity.this).load(imagePrefix).into(mImageButton);
                                }else {
                                    Glide.with(ReviseStudentInfoActivity.this).load(R.drawable.liuyifei).into(mImageButton);
                                }
                            } catch (ClientException e) {
                                e.printStackTrace();
                            }


                        }

                        break;
                    case "error":
                        //操作不成功
                        MyToast.show(UIUtils.getContext(), "连接服务器失败");
                        break;

                }

            }
        });
    }


    /**
     * The phone field is routed here too but has no case, so tapping it only takes the normal
     * focus behaviour.
     */
    @OnClick({R.id.imgbt_back, R.id.et_phone_number, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbt_back:
                finish();
                break;
            case R.id.button:
                //保存  发送请求
                if (mEtPhoneNumber.getText().toString().equals("") && TextUtils.isEmpty((String) mEtPhoneNumber.getTag())) {
                    MyToast.show(UIUtils.getContext(), "手机号不能为空");
                } else {
                    HoldInfo();
                }
                break;
        }
    }

    /**
     * 保存修改
     */
    private void HoldInfo() {
        //检测用户是否修改
        String phone_number = mEtPhoneNumber.getText().toString();
        // Empty input means the existing number is kept, so the fetched value is sent back
        // unchanged.
        if (TextUtils.isEmpty(phone_number)){
            phone_number = (String) mEtPhoneNumber.getTag();
        }
        String courseInfoUrl = AppConfig.GRADE_HOLDSESTUDENT_INFO;
        String INSTITUTIONS = etInstitutions.getText().toString();
        //保存修改
        HashMap<String, String> param = new HashMap<>();
        param.put("EXAMINEE_ID", mExaminee_id);
        param.put("CALLNUM", phone_number);
        // WORKUNIT is left out of the request when blank. ADDRESS is always sent, trimmed, so an
        // emptied address goes out as an empty string.
        if (!TextUtils.isEmpty(INSTITUTIONS)){
            param.put("WORKUNIT", INSTITUTIONS);
        }
        param.put("ADDRESS", etAddress.getText().toString().trim());
        // Uses the same parse-then-dispatch flow as the fetch, but decodes the reply into
        // Register.
        OkhttpUtilHelper.get(courseInfoUrl, param, null, new ResponseCallBack() {

            @Override
            public Object parseResponse(Response resp, int id) {
                Object register = null;
                try {
                    String string = resp.body().string();
                    //使用gson即可解析成相应的对象
                    register = mGson.fromJson(string, Register.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return register;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                MyToast.show(UIUtils.getContext(), "获取数据失败");
            }

            @Override
            public void onSuccess(Object result, int id) {
                Register register = (Register) result;
                // Same guard as the fetch: a failed read or a reply without msg is reported as a
                // failure instead of reaching the switch.
                if (register == null || register.msg == null) {
                    MyToast.show(UIUtils.getContext(), "获取数据失败");
                    return;
                }
                switch (register.msg) {
                    case "ok":
                        //成功
                        MyToast.show(UIUtils.getContext(), "修改成功");
                        // The screen closes only on "ok". On "error" or any other msg it stays
                        // open with the user's edits, so the save can be tried again.
                        finish();
                        break;
                    case "error":
                        //操作不成功
                        MyToast.show(UIUtils.getContext(), "连接服务器失败");
                        break;

                }

            }
        });
    }
}
