/*
 * Collects a new student's details and a photo, then registers the student. onCreate binds views,
 * sets default country and nation codes, and fetches upload info. The server's credentials from
 * that request build the OSS client, and its filename later becomes the image's object key. The
 * user picks a photo from the gallery or camera, and chooses sex, birth date, country and nation
 * through a popup, a picker and child activities. Submitting first validates the fields, then
 * compresses the photo, uploads it, and only after the upload succeeds sends the record. mTvPath's
 * text doubles as the current image path throughout.
 */
package com.lorbezo.lewen.lewen.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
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

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;
import cn.qqtheme.framework.util.ConvertUtils;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.dialog.MyProcessDialog;
import com.lorbezo.lewen.lewen.model.bean.AddStudentBean;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.oss.UIDisplayer;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.PhotoUtils;
import com.lorbezo.lewen.lewen.utils.RegexUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.view.SexPopupWindows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * isneedcheck, needpermissions, checkpermissions and onRequestPermissionsResult are not declared
 * in this class, so they come from CheckPermissionsActivity.
 */
public class AddStudentActivity extends CheckPermissionsActivity {


    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * onActivityResult compares against this code to handle a camera result.
     */
    public static final int CODE_CAMERA_REQUEST = 161;


    public static final int CAMERA_PERMISSIONS_REQUEST_CODE=0X03;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int REQUEST_CODE = 257;
    @BindView(R.id.imageButton)
    ImageView mImageButton;
    @BindView(R.id.tv_path)
    TextView mTvPath;
    @BindView(R.id.main)
    LinearLayout mMain;
    @BindView(R.id.imgbt_back)
    ImageButton mImgbtBack;
    @BindView(R.id.ll_sex)
    LinearLayout mLlSex;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id)
    EditText mEtId;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.button)
    Button mButton;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.ll_state)
    LinearLayout mLlState;
    @BindView(R.id.ll_nation)
    LinearLayout mLlNation;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_nation)
    TextView mTvNation;
    /**
     * Shared by both response parsers, in initData and AddStudent.
     */
    Gson mGson = new Gson();
    @BindView(R.id.et_institutions)
    EditText etInstitutions;
    @BindView(R.id.et_address)
    EditText etAddress;
    /**
     * Created only when submit passes validation. The compression, upload and submit callbacks all
     * reuse it, and every failure path dismisses it.
     */
    private MyProcessDialog dialog;
    private SexPopupWindows mSexPopupWindows;
    private int mYear;
    private int mMonth;
    private int mDay;
    private String mObjectKey;
    private AddStudentBean.CredentialsBean mCredentials;
    /**
     * Set from the server's reply in initData, and used as the base name of the uploaded object's
     * key. It stays null until that request succeeds.
     */
    private String mFilename;
    private DatePicker mDatePicker;
    private AlertDialog.Builder mAlertDialog;
    private cn.qqtheme.framework.picker.DatePicker mPicker;
    private Intent mIntent;
    /**
     * Remembers which child activity was last started: 1 for country, 2 for nation.
     */
    private int requestCode;
    /**
     * Country code sent as COUNTRY. init sets a default, and a country result from
     * onActivityResult replaces it.
     */
    private String mState_val;
    private String mNation_val;
    private String picturePath = "";
    private UIDisplayer mUIDisplayer;
    /**
     * Fixed camera output file at the external storage root. It is used only when imageUri is null
     * and the file exists.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/student.jpg");
    private Uri imageUri;

    /**
     * ButterKnife.bind must run before init, because init writes into bound TextViews. UIDisplayer
     * is created after binding because it takes mImageButton and mTvPath.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student);
        ButterKnife.bind(this);
        init();
        initData();
        initListener();
        mIntent = new Intent();
        mUIDisplayer = new UIDisplayer(mImageButton, mTvPath, this);
    }

    /**
     * The default codes go with the labels set below. They are sent unchanged unless
     * onActivityResult brings a new country or nation.
     */
    public void  init(){
        mNation_val="mz0001";
        mState_val="b87c55e33b8142ca80d881bf557cdb35";
        mTvState.setText("中国");
        mTvNation.setText("汉族");
    }
    /**
     * GET with no parameters. parseResponse turns the body into an AddStudentBean, or returns null
     * if reading the body throws IOException. If this request never succeeds, oss stays null and
     * ossUpload stops with a toast.
     */
    private void initData() {

        String courseInfoUrl = AppConfig.GRADE_GETOSSINFO;
        OkhttpUtilHelper.get(courseInfoUrl, null, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                AddStudentBean bean = null;
                try {
                    bean = mGson.fromJson(response.body().string(), AddStudentBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                AddStudentBean infoBean = (AddStudentBean) o;
                // Only "ok" and "error" are acted on; any other msg value does nothing.
                switch (infoBean.msg) {
                    case "ok":
                        AddStudentBean.CredentialsBean credentials = infoBean.credentials;
                        mFilename = infoBean.filename;
                        // The OSS client is built from these credentials, and the filename is kept
                        // for ossUpload's key.
                        initOSS(credentials);

                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    private void initListener() {
        // Clicking the phone or ID field makes it focusable again. This undoes the
        // setFocusable(false) that the ll_state click applies.
        mEtPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtPhoneNumber.setFocusable(true);
                mEtPhoneNumber.setFocusableInTouchMode(true);
            }
        });
        mEtId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtId.setFocusable(true);
                mEtId.setFocusableInTouchMode(true);
            }
        });
        mEtId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Validation runs when the ID field loses focus. It only shows a toast and does
                // not block input.
                if (!hasFocus && !RegexUtil.isIdCard(mEtId.getText().toString())) {
                    MyToast.show(AddStudentActivity.this, "请输入正确的身份证号");
                }
            }
        });
        mEtPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && !RegexUtil.isMobileNumber(mEtPhoneNumber.getText().toString())) {
                    MyToast.show(AddStudentActivity.this, "请输入正确的手机号");
                }
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty path text means no photo has been chosen, so nothing else is checked.
                if (!mTvPath.getText().equals("")) {

                    // Name, sex, birth date, ID, phone, country and nation are required.
                    // Institutions and address are not checked, so they may be empty.
                    if (!TextUtils.isEmpty(mEtName.getText().toString()) && !mTvSex.getText().equals("") &&
                            !mTvTime.getText().equals("") && !TextUtils.isEmpty(mEtId.getText().toString())
                            && !TextUtils.isEmpty(mEtPhoneNumber.getText().toString()) && !mTvState.getText().equals("")
                            && !mTvNation.getText().equals("")) {
                        // The phone and ID formats are checked again here, because the focus
                        // checks only warn.
                        if (!RegexUtil.isMobileNumber(mEtPhoneNumber.getText().toString())) {
                            MyToast.show(AddStudentActivity.this, "请输入正确的手机号");
                            return;
                        }
                        if (!RegexUtil.isIdCard(mEtId.getText().toString())) {
                            MyToast.show(AddStudentActivity.this, "请输入正确的身份证号");
                            return;
                        }
                        dialog = new MyProcessDialog(AddStudentActivity.this);
                        dialog.setMsg("图片压缩中...");
                        dialog.show();
                        // The dialog cannot be cancelled, which keeps it on screen through
                        // compression, upload and submit. Each failure callback dismisses it.
                        dialog.setCancelable(false);

                        // Luban writes the compressed copy into getPath(). ignoreBy(100) makes it
                        // skip compression for images under 100 KB.
                        Luban.with(AddStudentActivity.this)
                                .load(mTvPath.getText().toString())
                                .ignoreBy(100)
                                .setTargetDir(getPath())
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        TLog.log(file.getAbsolutePath());
                                        // The compressed file's path replaces the original in
                                        // mTvPath, because ossUpload reads the path from there.
                                        mTvPath.setText(file.getAbsolutePath());
                                        ossUpload();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dialog.dismiss();
                                        MyToast.show(UIUtils.getContext(), "图片上传失败,请重试");
                                    }
                                }).launch();
                    } else {
                        MyToast.show(AddStudentActivity.this, "请检查信息是否填写完整");
                        return;
                    }
                } else {
                    MyToast.show(AddStudentActivity.this, "请添加登记照");
                }

            }
        });

    }

    /**
     * mPicker must already exist, as showDatePickerDialog ensures. The date range runs from
     * 1900-01-01 to today in GMT+8. Time.month counts from zero, so March arrives as 2 and becomes
     * 3.
     */
    private void initDialog() {
        Time t = new Time("GMT+8");
        t.setToNow();
        int year = t.year;
        int month = t.month + 1;
        int date = t.monthDay;
        mPicker.setCanceledOnTouchOutside(true);
        mPicker.setUseWeight(true);
        mPicker.setTopPadding(ConvertUtils.toPx(this, 10));
        mPicker.setRangeEnd(year,month,date);
        mPicker.setRangeStart(1900, 1, 1);
        mPicker.setCancelTextColor(UIUtils.getColor(R.color.mian_tv));
        mPicker.setSubmitTextColor(UIUtils.getColor(R.color.mian_tv));
        mPicker.setGravity(Gravity.CENTER);
        mPicker.setResetWhileWheel(false);
        mPicker.setSelectedItem(year,month,date);
        mPicker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The dot-joined date, for example year "2001", month "03" and day "09" giving
                // "2001.03.09", is what AddStudent sends as BIRTHDAY.
                mTvTime.setText(year + "." + month + "." + day);
                getDatePickerValue();
            }
        });
        // While the wheels turn, the title shows the date joined with dashes. It combines the
        // wheel that moved with the picker's current values for the other two.
        mPicker.setOnWheelListener(new cn.qqtheme.framework.picker.DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                mPicker.setTitleText(year + "-" + mPicker.getSelectedMonth() + "-" + mPicker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                mPicker.setTitleText(mPicker.getSelectedYear() + "-" + month + "-" + mPicker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                mPicker.setTitleText(mPicker.getSelectedYear() + "-" + mPicker.getSelectedMonth() + "-" + day);
            }
        });
    }



    /**
     * Inflates the date-picker layout and narrows its NumberPickers to fit.
     */
    private View initDatePicker() {
        View localView = LayoutInflater.from(this).inflate(R.layout.dialog_datepicker, null);
        mDatePicker = (DatePicker) localView.findViewById(R.id.datePicker);
        resizePikcer(mDatePicker);
        return localView;
    }

    public void showDatePickerDialog() {
        mPicker = new cn.qqtheme.framework.picker.DatePicker(this);
        initDialog();
        mPicker.show();
    }


    private void resizeNumberPicker(NumberPicker np) {
        // Each wheel gets a fixed width of 120 px and 10 px of margin on the left and right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(120, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        np.setLayoutParams(params);
    }

    private void resizePikcer(FrameLayout tp) {
        List<NumberPicker> npList = findNumberPicker(tp);
        for (NumberPicker np : npList) {
            resizeNumberPicker(np);
        }
    }

    /**
     * Searches depth first through LinearLayout children. As soon as a nested layout yields any
     * pickers, that list is returned; otherwise the result is the pickers found directly under
     * this group. A null group gives an empty list.
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<>();
        View child;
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


    public int getYear() {
        return mYear;
    }

    public int getDay() {
        return mDay;
    }

    public int getMonth() {
        System.out.println("月份：" + mMonth);
        // Adds one to the stored month, so 0 gives 1.
        return mMonth + 1;
    }

    private void getDatePickerValue() {

    }

    @OnClick({R.id.imgbt_back, R.id.imageButton, R.id.ll_sex, R.id.ll_time, R.id.ll_state, R.id.ll_nation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbt_back:
                finish();
                break;
            case R.id.imageButton:
                // If the superclass's isneedcheck flag is set, permissions are requested first;
                // otherwise the gallery opens directly.
                if (isneedcheck )
                    checkpermissions(needpermissions );
                else
                    showPrict();

                break;
            case R.id.ll_sex:
                mSexPopupWindows = new SexPopupWindows(this, itemsOnClick);
                // The sex popup appears at the bottom centre of the main layout. Its choice comes
                // back through itemsOnClick.
                mSexPopupWindows.showAtLocation((View) this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ll_time:
                showDatePickerDialog();
                break;
            case R.id.ll_state:
                requestCode = 1;
                // The phone and ID fields lose focus and become non-focusable before the country
                // list opens. A click on them later restores focusability.
                mEtPhoneNumber.clearFocus();
                mEtPhoneNumber.setFocusable(false);
                mEtId.clearFocus();
                mEtId.setFocusable(false);
                // The same Intent is reused, so extras put for an earlier request, such as
                // STATE_VAL, stay on it.
                mIntent.setClass(this, GradeStateListActivity.class);
                mIntent.putExtra("TITLE", "选择国家");
                startActivityForResult(mIntent, requestCode);
                break;
            case R.id.ll_nation:
                // init gives mState_val a value. So this branch runs only if a country result came
                // back without a STATE_VAL extra, in which case getStringExtra returned null.
                if (mState_val == null) {
                    MyToast.show(this, "请先选择国家");
                    return;
                } else {
                    requestCode = 2;
                    mIntent.setClass(this, GradeNationListActivity.class);
                    mIntent.putExtra("TITLE", "选择民族");
                    mIntent.putExtra("STATE_VAL", mState_val);
                    startActivityForResult(mIntent, requestCode);
                }

                break;
        }
    }

    /**
     * Returns true only when the external storage state equals MEDIA_MOUNTED.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED))
            return true;
        else
            return false;
    }

    /**
     * Dismisses the popup first, then sets the label. Clicks on any other id only dismiss it.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mSexPopupWindows.dismiss();
            switch (v.getId()) {
                case R.id.tv_woman:
                    mTvSex.setText("女");
                    break;
                case R.id.tv_man:
                    mTvSex.setText("男");
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Requires a saved login object holding userInfo, whose PLATFORMUSER_ID is sent as CREATEBY.
     * Runs only after a successful upload, so mObjectKey already names the stored image.
     */
    private void AddStudent() {
        String EXAMINEENAME = mEtName.getText().toString();
        String sex = mTvSex.getText().toString();
        String BIRTHDAY = mTvTime.getText().toString();
        String IDCARD = mEtId.getText().toString();
        String CALLNUM = mEtPhoneNumber.getText().toString();
        String INSTITUTIONS = etInstitutions.getText().toString();
        Login loginInfo = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
        int platformuser_id = loginInfo.userInfo.PLATFORMUSER_ID;

        String SEX;
        // Only the exact label "男" maps to "1". Any other label, including "女", maps to "2".
        if (sex.equals("男")) {
            SEX = "1";
        } else {
            SEX = "2";
        }

        String courseInfoUrl = AppConfig.GRADE_ADD_STUDENT;
        HashMap<String, String> params = new HashMap<>();
        params.put("EXAMINEENAME", EXAMINEENAME);
        params.put("SEX", SEX);
        params.put("BIRTHDAY", BIRTHDAY);
        params.put("IDCARD", IDCARD);
        params.put("CALLNUM", CALLNUM);
        params.put("COUNTRY", mState_val);
        params.put("NATION", mNation_val);
        params.put("CREATEBY", platformuser_id + "");
        params.put("BUCKET", "lewen-img");
        // Same bucket and key that ossUpload just stored, so the server can locate the image.
        params.put("IMGADDR", mObjectKey);
        // WORKUNIT is sent only when it is non-empty. ADDRESS is always sent, trimmed, and may be
        // empty.
        if (!TextUtils.isEmpty(INSTITUTIONS)) {
            params.put("WORKUNIT", INSTITUTIONS);
        }
        params.put("ADDRESS", etAddress.getText().toString().trim());
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Register bean = null;
                try {
                    bean = mGson.fromJson(response.body().string(), Register.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Object o, int id) {
                Register s = (Register) o;
                switch (s.msg) {
                    case "ok":
                        MyToast.show(UIUtils.getContext(), "添加考生成功");
                        dialog.dismiss();
                        // Returns result code 21 to the caller, then closes the activity.
                        setResult(21);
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


    /**
     * The credential provider reads the four credential fields whenever the SDK asks for a token.
     * The client allows 15-second connection and socket timeouts, at most 5 concurrent requests
     * and 2 retries per error.
     */
    private void initOSS(final AddStudentBean.CredentialsBean credentials) {
        String endpoint = "img-cdn.example";
        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                String AccessKeyId = credentials.accessKeyId;
                String AccessKeySecret = credentials.accessKeySecret;
                String SecurityToken = credentials.securityToken;
                String Expiration = credentials.expiration;
                return new OSSFederationToken(AccessKeyId, AccessKeySecret, SecurityToken, Expiration);
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
    }

    private OSS oss;

    /**
     * mkdirs returns false when the directory already exists, so both branches return the same
     * path.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Called only from the compression success callback, so dialog exists and mTvPath holds the
     * compressed file.
     */
    public void ossUpload() {
        dialog.setMsg("提交中...");
        if (oss == null) {
            dialog.dismiss();
            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
            return;
        }
        String path = mTvPath.getText().toString();
        // When the path has no dot, lastIndexOf gives -1, so substring starts at 0 and the whole
        // path becomes the extension.
        String substring = path.substring(path.lastIndexOf(".") + 1);
        String BUCKET = "lewen-img";
        // The extension is the text after the last dot. If mFilename is "abc" and the path is
        // /sdcard/x.jpg, the key is grade/abc.jpg.
        mObjectKey = "grade/" + mFilename + "." + substring;
        PutObjectRequest put = new PutObjectRequest(BUCKET, mObjectKey, path);
        // The upload is asynchronous. On success, AddStudent continues while the dialog is still
        // showing; on failure, the dialog is dismissed here.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                MyToast.show(AddStudentActivity.this, "上传图片成功");
                AddStudent();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                dialog.dismiss();
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                MyToast.show(AddStudentActivity.this, "图片上传失败，请重新上传");
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String state_name = data.getStringExtra("STATE_NAME");
            String state_val = data.getStringExtra("STATE_VAL");
            String nation_name = data.getStringExtra("NATION_NAME");
            String nation_val = data.getStringExtra("NATION_VAL");
            // Country and nation results only update the label and the code sent later. Both
            // extras are read regardless of which request returned.
            switch (requestCode) {
                case 1:
                    mTvState.setText(state_name);
                    mState_val = state_val;
                    break;
                case 2:
                    mTvNation.setText(nation_name);
                    mNation_val = nation_val;
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
            // For a gallery result, the MediaStore DATA column of the returned URI gives the file
            // path. UIDisplayer then shows a resized bitmap and the path.
            if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
                Log.d("PickPicture", picturePath);
                cursor.close();
                try {
                Bitmap bm = mUIDisplayer.autoResizeFromLocalFile(picturePath);
                mUIDisplayer.displayImage(bm);
                File imgFile = new File(picturePath);
                mUIDisplayer.displayInfo(picturePath);

                } catch (IOException e) {
                    e.printStackTrace();
                    mUIDisplayer.displayInfo(e.toString());
                }

            }


        }

        // The camera result is checked outside the data null check, so it is handled even when no
        // Intent data comes back.
        if (CODE_CAMERA_REQUEST == requestCode && resultCode == RESULT_OK) {

            Uri mUri = null;

            // imageUri is preferred. Otherwise the fixed camera file is used, but only if it
            // exists.
            if (imageUri != null) {
                mUri = imageUri;
            } else if (fileUri.exists()) {
                mUri = Uri.fromFile(fileUri);
            }
            String mPath;
            // Anything up to and including "/root_path" is dropped. For example,
            // "/root_path/storage/x.jpg" becomes "/storage/x.jpg".
            if (mUri.getPath().contains("root_path")) {
                mPath = mUri.getPath().split("/root_path")[1];

            } else {
                mPath = mUri.getPath();

            }
            mTvPath.setText(mPath);
            picturePath = mPath;


        // When PhotoUtils reports a nonzero degree for the file, the decoded bitmap is rotated by
        // that degree before it is shown.
        if (PhotoUtils.getBitmapDegree(mPath)!=0&&UIUtils.getSystem()!="sys_miui"){
                Bitmap bitmapByDegree = PhotoUtils.rotateBitmapByDegree(BitmapFactory.decodeFile(mPath),PhotoUtils.getBitmapDegree(mPath));
            mImageButton.setImageBitmap(bitmapByDegree);
        }else{
            // Both caches are skipped because the camera writes to the same file each time, so a
            // cached image would show the previous photo.
            Glide.with(this).load(mUri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mImageButton);

        }

        }

    }
    /**
     * Opens the gallery for a single image with cropping turned off. The chosen image arrives
     * through cropAfter, and onEvent does nothing with it.
     */
    private void showPrict() {
        RxGalleryFinalApi.getInstance(this);
        RxGalleryFinalApi.onCrop(false).openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
            }
        }).onCropImageResult(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object t) {
                // The result's toString() is taken as the file path. Storing it in mTvPath is what
                // lets submit pass its photo check.
                picturePath = t.toString();
                mTvPath.setText(picturePath);
                Glide.with(AddStudentActivity.this).load(picturePath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(mImageButton);
            }

            @Override
            public boolean isActivityFinish() {
                Logger.i("返回false不关闭，返回true则为关闭");
                return true;
            }
        });

    }

    /**
     * Overrides the superclass hook to open the gallery.
     */
    @Override
    protected void onRequestPermissionsResult() {
        showPrict();
    }

    /**
     * A click reaches onNoDoubleClick only if more than MIN_CLICK_DELAY_TIME ms have passed since
     * the last accepted click. For example, after a click at 5000 ms, a click at 5800 is dropped,
     * while one at 6001 passes because 1001 > 1000.
     */
    public static abstract class NoDoubleClickListener implements View.OnClickListener {

        public static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * Starts at 0, so the first click always passes: the current time in milliseconds is far
         * above 1000.
         */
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

}
