/*
 * Collects what a grade-exam registration needs (institution, subject, level, exam site,
 * certificate type and song names) and hands it on as a StudentSelectBean. Tapping a row starts a
 * picker for result with request code 2, 1 or 3, and onActivityResult stores the returned id and
 * name. Choosing an institution also starts a certificate-type request. A subject result flagged
 * REFRESH makes onResume reload the levels; initView turns them into radio buttons, and
 * initListener maps those back to mLevelList. The main button opens StudentSelectActivity until
 * examinees are chosen, and after that GradePayActivity.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.GradeBean;
import com.lorbezo.lewen.lewen.model.bean.GradeCertificateBean;
import com.lorbezo.lewen.lewen.model.bean.StudentSelectBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.view.MyGridView;
import com.lorbezo.lewen.lewen.view.MyListView;
import com.lorbezo.lewen.lewen.view.RadioGroupEx;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ExamInformationActivity extends BaseActivity {


    @BindView(R.id.imgbt_back)
    ImageButton mImgbtBack;
    @BindView(R.id.button)
    Button mButton;
    @BindView(R.id.rl_institutions)
    RelativeLayout rlInstitutions;
    @BindView(R.id.rl_major)
    RelativeLayout mRlMajor;

    @BindView(R.id.rg_grade_one)
    RadioGroupEx mRgGradeOne;

    @BindView(R.id.tv_institutions)
    TextView tvInstitutions;
    @BindView(R.id.tv_major)
    TextView mTvMajor;
    @BindView(R.id.tv_fxkoala)
    TextView mTvFxkoala;

    @BindView(R.id.lv_songs)
    MyListView lvSongs;

    @BindView(R.id.tv_kaoji_number_title)
    TextView tvKaojiNumberTitle;
    @BindView(R.id.tv_kaoji_number_details)
    TextView tvKaojiNumberDetails;
     @BindView(R.id.rl_kaoji_number)
    RelativeLayout rlKaojiNumber;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * One Intent is shared by the three pickers. Each start replaces its target class and
     * overwrites the extras that picker sets.
     */
    private Intent mIntent;
    /**
     * Set to 1, 2 or 3 just before the matching picker starts. onActivityResult reads its own
     * parameter instead of this field.
     */
    private int requestCode;
    /**
     * Subject id returned by picker 1. It is sent as SUBJECT_ID, and a non-null value is required
     * before onResume loads levels.
     */
    private String mMajor_val;
    private String mMajor_name;
    private List<GradeBean.LevelListBean> mLevelList;
    /**
     * Institution id returned by picker 2. Opening the subject or exam-site picker is refused
     * while this is empty.
     */
    private String mExamaddr_val;
    /**
     * val of the checked level, set by initListener. onResume resets it to null whenever levels
     * are reloaded, so an old level cannot outlive a subject change.
     */
    private String gradeId;
    private String gradeName;
    /**
     * Set from the REFRESH extra of a subject result and consumed by the next onResume.
     */
    private boolean mRefresh;
    /**
     * Edited in place by SongsAdapter's text watchers. Blank entries are allowed here and are
     * filtered out when the form is submitted.
     */
    private ArrayList<StudentSelectBean.SongsBean> SongsList;
    /**
     * Exam-site id returned by picker 3. Submitting is refused while it is empty.
     */
    private String mFxkoala;

    /**
     * Null until the first submit. After StudentSelectActivity returns it also carries
     * examineeList, and that list decides which screen the main button opens.
     */
    StudentSelectBean bean;
    @BindView(R.id.gv_certificate_type)
    MyGridView gvCertificateType;
    private List<GradeCertificateBean.CertificatetypeListBean> certificatetypeList;
    private CertificateTypeAdapter mCertificateTypeAdapter;
    /**
     * Preselected from the first certificate type on load, then changed by taps in
     * CertificateTypeAdapter.
     */
    String mCertificateType = null;
    String mCertificateType_NAME = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_information);
        // Must run before initListener, because mRgGradeOne is only assigned by this bind.
        ButterKnife.bind(this);
        initListener();
        mIntent = new Intent();
        SongsList = new ArrayList<>();
        // Seeds one blank entry so the song list shows an input row as soon as the screen opens.
        SongsList.add(new StudentSelectBean.SongsBean());
        mSongsAdapter = new SongsAdapter();
        lvSongs.setAdapter(mSongsAdapter);




    }

    Gson mGson = new Gson();

    /**
     * Requests the level list for the chosen subject and, if one is set, the institution. It is
     * only called from onResume.
     */
    private void initData() {
        String courseInfoUrl = AppConfig.GRADE_GRADE;
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(mExamaddr_val)) {
            params.put("INSTITUTION_ID", mExamaddr_val);
        }
        // onResume only calls this while mMajor_val is non-null, so SUBJECT_ID always has a value.
        params.put("SUBJECT_ID", mMajor_val);
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    // Parsing runs in the callback's parseResponse. If reading the body throws,
                    // the error is printed and null is passed on to onSuccess.
                    o = mGson.fromJson(response.body().string(), GradeBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return o;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // The failure handler only calls the network check and ignores its result. No
                // levels are shown.
                NetUtil.isNetworkAvalible(UIUtils.getContext());

            }

            @Override
            public void onSuccess(Object o, int id) {
                GradeBean gradeBean = (GradeBean) o;
                // Only "ok" and "error" are handled. Any other msg leaves the radio group
                // unchanged.
                switch (gradeBean.msg) {
                    case "ok":
                        // Old buttons are cleared even when the new list is empty, so levels from
                        // a previous subject do not stay on screen.
                        mRgGradeOne.removeAllViews();
                        mLevelList = gradeBean.levelList;
                        System.out.println("levelList：" + (mLevelList == null ? 0 : mLevelList.size()));
                        if (mLevelList != null && mLevelList.size() > 0) {
                            mRgGradeOne.removeAllViews();
                            initView(mLevelList);
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });


    }

    private void initListener() {
        // Maps the checked button's label back to a list index. This works because initView labels
        // button i as i+1 followed by "级". For example, "3级" reads mLevelList.get(2).val. Labels
        // beyond "10级" match no case and leave gradeId unchanged.
        mRgGradeOne.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                RadioButton temp_bt = (RadioButton) group.findViewById(checkedId);
                switch (temp_bt.getText().toString()) {
                    case "1级":
                        gradeId = mLevelList.get(0).val;
                        gradeName = temp_bt.getText().toString();
                        break;
                    case "2级":
                        gradeId = mLevelList.get(1).val;
                        gradeName = temp_bt.getText().toString();
                        break;
                    case "3级":
                        gradeId = mLevelList.get(2).val;
                        gradeName = temp_bt.getText().toString();

                        break;
                    case "4级":
                        gradeId = mLevelList.get(3).val;
                        gradeName = temp_bt.getText().toString();
                        break;
                    case "5级":
                        gradeId = mLevelList.get(4).val;
                        gradeName = temp_bt.getText().toString();
                        break;
                    case "6级":
                        gradeId = mLevelList.get(5).val;
                        gradeName = temp_bt.getText().toString();
                        break;
                    case "7级":
                        gradeId = mLevelList.get(6).val;
                        gradeName = temp_bt.getText().toString();
                        break;
                    case "8级":
                        gradeId = mLevelList.get(7).val;
                        gradeName = temp_bt.getText().toString();
                        break;
                    case "9级":
                        gradeId = mLevelList.get(8).val;
                        gradeName = temp_bt.getText().toString();
                        break;
                    case "10级":
                        gradeId = mLevelList.get(9).val;
                        gradeName = temp_bt.getText().toString();
                        break;
                }

            }
        });
    }

    private void initView(List<GradeBean.LevelListBean> levelList) {
        // A single LayoutParams instance is reused for every button. The margins and padding are
        // raw pixel values.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(15, 10, 15, 10);

        for (int i = 0; i < levelList.size(); i++) {
            RadioButton tempButton = new RadioButton(this);
            tempButton.setLayoutParams(params);
            tempButton.setPadding(30, 15, 30, 15);
            // Integer addition happens before string concatenation. For i = 0 this gives 1 and
            // then "1级", the exact text initListener's cases compare against.
            tempButton.setText(i + 1 + "级");
            tempButton.setGravity(Gravity.CENTER);
            tempButton.setBackgroundResource(R.drawable.bg_radio_button);
            // A transparent button drawable hides the radio indicator, so only bg_radio_button
            // shows the checked state.
            tempButton.setButtonDrawable(android.R.color.transparent);
            mRgGradeOne.addView(tempButton, params);
        }
    }

    @OnClick({R.id.imgbt_back, R.id.button, R.id.rl_major, R.id.rl_fxkoala, R.id.rl_institutions, R.id.tv_kaoji_number_details,R.id.add_song})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imgbt_back:
                finish();
                break;
            case R.id.rl_institutions:
                // The request codes 2, 1 and 3 are what onActivityResult switches on to tell the
                // three pickers apart.
                requestCode = 2;
                mIntent.setClass(ExamInformationActivity.this, GradeExamaddrListActivity.class);
                mIntent.putExtra("TITLE", "选择机构");
                startActivityForResult(mIntent, requestCode);
                break;
            case R.id.rl_major:
                requestCode = 1;
                // The subject and exam-site pickers both need the institution id as EXAMADDR_VAL.
                // Without it they are not started.
                if (TextUtils.isEmpty(mExamaddr_val)) {
                    MyToast.show(ExamInformationActivity.this, "请先选择机构");
                    return;
                }
                mIntent.setClass(ExamInformationActivity.this, GradeMajorListActivity.class);
                mIntent.putExtra("EXAMADDR_VAL", mExamaddr_val);
                startActivityForResult(mIntent, requestCode);
                break;
            case R.id.rl_fxkoala:
                requestCode = 3;
                if (TextUtils.isEmpty(mExamaddr_val)) {
                    MyToast.show(ExamInformationActivity.this, "请先选择机构");
                    return;
                }
                mIntent.setClass(ExamInformationActivity.this, GradeFxkoalaActivity.class);
                mIntent.putExtra("TITLE", "选择考点");
                mIntent.putExtra("EXAMADDR_VAL", mExamaddr_val);
                startActivityForResult(mIntent, requestCode); // 启动考点列表页面
                break;

            case R.id.button:
                // Only null is checked for the subject, level and institution ids. The exam site
                // and certificate type are checked further down with isEmpty.
                if (mMajor_val == null || gradeId == null || mExamaddr_val == null) {
                    MyToast.show(ExamInformationActivity.this, "专业、等级不能为空");
                    return;
                }

                if (SongsList.size() == 0) {
                    MyToast.show(ExamInformationActivity.this, "请添加教材/曲目名称");
                    return;
                }

                boolean isSong = false;

                // The songs pass if any entry has a non-empty name. For example, ["", "A"] sets
                // isSong on the second entry. A single blank entry is rejected inside the loop.
                for (int i = 0; i < SongsList.size(); i++) {
                    if (!TextUtils.isEmpty(SongsList.get(i).SONGNAME)) {
                        isSong = true;
                        break;
                    } else {
                        if (SongsList.size() == 1) {
                            MyToast.show(ExamInformationActivity.this, "考试曲目不能为空");
                            return;
                        }
                    }
                }

                if (!isSong) {
                    MyToast.show(ExamInformationActivity.this, "考试曲目不能为空");
                    return;
                }

                if (TextUtils.isEmpty(mFxkoala)) {
                    MyToast.show(ExamInformationActivity.this, "请选择考点");
                    return;
                }

                if (TextUtils.isEmpty(mCertificateType)) {
                    MyToast.show(ExamInformationActivity.this, "请选择证书类型");
                    return;
                }

                // Submits only the named songs. For example, ["A", "", "B"] becomes ["A", "B"].
                ArrayList<StudentSelectBean.SongsBean> newSongsList = new ArrayList<StudentSelectBean.SongsBean>();

                for (StudentSelectBean.SongsBean temp : SongsList) {
                    if (!TextUtils.isEmpty(temp.SONGNAME)) {

                        newSongsList.add(temp);
                    }
                }

                // First submit: a new bean is built and StudentSelectActivity picks the examinees.
                // The bean only comes back through onActivityResult when the result code is
                // Student.
                if (bean == null || bean.examineeList == null) {
                    intent = new Intent(ExamInformationActivity.this, StudentSelectActivity.class);
                    System.out.println("SongsList：" + SongsList.size());
                    System.out.println("gradeIdID：" + gradeId);
                    System.out.println("mMajor_valID：" + mMajor_val);
                    System.out.println("mExamaddr_valID：" + mExamaddr_val);
                    bean = new StudentSelectBean(null, mMajor_val, mMajor_name, gradeId, gradeName, mFxkoala, mCertificateType, newSongsList);
                    bean.ISNATIONWIDE_NAME = mCertificateType_NAME;
                    bean.INSTITUTION_ID = mExamaddr_val;
                    bean.EXAMADDR_NAME = mTvFxkoala.getText().toString();
                    intent.putExtra("data", bean);
                    MyApplication.increaseActivity(ExamInformationActivity.this);
                    startActivityForResult(intent, Student);
                    return;
                }

                // Joins the examinee ids with commas and then drops the trailing comma. Ids 7 and
                // 9 give "7,9," and then "7,9".
                StringBuilder sb = new StringBuilder();
                for (int i=0;i<bean.examineeList.size();i++){
                    String examinee_id = bean.examineeList.get(i).EXAMINEE_ID;
                    sb.append(examinee_id+",");
                }
                sb.deleteCharAt(sb.length() - 1);

                intent = new Intent(ExamInformationActivity.this, GradePayActivity.class);
                // Every form value is copied again onto the returned bean, so changes made after
                // picking examinees still reach GradePayActivity.
                bean.INSTITUTION_ID = mExamaddr_val;
                bean.SUBJECT_ID = mMajor_val;
                bean.SUBJECT_NAME = mMajor_name;
                bean.LEVEL_ID = gradeId;
                bean.GRADENAME = gradeName;
                bean.EXAMADDR_ID = mFxkoala;
                bean.EXAMADDR_NAME = mTvFxkoala.getText().toString();
                bean.ISNATIONWIDE = mCertificateType;
                bean.ISNATIONWIDE_NAME = mCertificateType_NAME;
                bean.SONGS = newSongsList;
                bean.EXAMINEE_IDS = sb.toString();

                intent.putExtra("data", bean);
                MyApplication.increaseActivity(ExamInformationActivity.this);
                startActivity(intent);
                break;
             case R.id.add_song:
                // A blank row is added only when every existing row has a name and there are fewer
                // than five rows. For example, ["A", "B"] gains a third row, while ["A", ""] only
                // shows a toast. An empty list always gets its first row.
                if (SongsList != null&&SongsList.size()>0) {
                    isSong = true;

                    for (int i = 0; i < SongsList.size(); i++) {
                        if (TextUtils.isEmpty(SongsList.get(i).SONGNAME)) {
                            isSong = false;
                            break;
                        }
                    }

                    if (isSong) {
                        if (SongsList.size()>=5){
                            MyToast.show(ExamInformationActivity.this,"最多只能添加五支曲目");
                            return;
                        }
                        SongsList.add(new StudentSelectBean.SongsBean());
                    } else {
                        MyToast.show(ExamInformationActivity.this, "请将曲目填写完后进行");
                    }

                }else {
                    SongsList.add(new StudentSelectBean.SongsBean());
                }

                // Runs on every path that does not return early, so the list redraws after a row
                // is added.
                mSongsAdapter.notifyDataSetChanged();
                break;

            // Reopens StudentSelectActivity with the current bean so the chosen examinees can be
            // changed. The result comes back through the same Student code.
            case R.id.tv_kaoji_number_details:
                intent = new Intent(ExamInformationActivity.this, StudentSelectActivity.class);
                intent.putExtra("data", bean);
                MyApplication.increaseActivity(ExamInformationActivity.this);
                startActivityForResult(intent, Student);
                break;
        }
    }

    /**
     * Used both as the request code for StudentSelectActivity and as the result code that
     * onActivityResult expects back from it.
     */
    public static final int Student = 0X101;

    @Override
    protected void onResume() {
        super.onResume();
        // Levels are reloaded only after a subject result, whose REFRESH extra defaults to true
        // when it is absent. gradeId is cleared right away, before the asynchronous response
        // arrives, because the previous level no longer applies.
        if (mRefresh && mMajor_val != null) {
            initData();
            gradeId = null;
            mRefresh = false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String fxkoala_name;
        String major_name;
        String examaddr_name;
        String fxkoala_val;
        String major_val;
        String examaddr_val;
        // Every branch below, including the examinee result, is skipped when data is null.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    major_name = data.getStringExtra("MAJOR_NAME");
                    major_val = data.getStringExtra("MAJOR_VAL");
                    System.out.println("返回页面获取到的专业名字：" + major_name);
                    boolean refresh = data.getBooleanExtra("REFRESH", true);
                    mTvMajor.setText(major_name);
                    mMajor_val = major_val;
                    mMajor_name = major_name;
                    mRefresh = refresh;
                    break;
                case 2:
                    examaddr_name = data.getStringExtra("EXAMADDR_NAME");
                    examaddr_val = data.getStringExtra("EXAMADDR_VAL");
                    tvInstitutions.setText(examaddr_name);
                    mExamaddr_val = examaddr_val;
                    // Each new institution fetches its own certificate types, which replaces the
                    // adapter and the preselected type.
                    getcertificatetype();
                    break;
                case 3:
                    fxkoala_name = data.getStringExtra("EXAMADDR_NAME");
                    fxkoala_val = data.getStringExtra("EXAMADDR_VAL");
                    mTvFxkoala.setText(fxkoala_name);
                    mFxkoala = fxkoala_val;
                    break;
            }

            // Both codes must equal Student. The picker cases above never match this, because
            // their request codes are 1 to 3.
            if (requestCode == Student && resultCode == Student) {  //从考生选择页面返回

               bean = (StudentSelectBean) data.getSerializableExtra("data");

                if (bean != null && bean.examineeList != null) {
                    rlKaojiNumber.setVisibility(View.VISIBLE);
                    // The summary names the first examinee and the total count, and the button
                    // label repeats that count.
                    tvKaojiNumberTitle.setText("您已选择：" + bean.examineeList.get(0).EXAMINEENAME + "等" + bean.examineeList.size() + "人");
                    mButton.setText(bean.examineeList.size() + "人考级，确认完成");
                    // Posted so the scroll runs after the newly visible examinee row has been laid
                    // out. Otherwise fullScroll would use the old height.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }

        }
    }


    /**
     * 获取证书类型
     **/
    private void getcertificatetype() {
        // Requests the certificate types offered by the chosen institution and shows them in the
        // grid.
        String courseInfoUrl = AppConfig.GRADE_CERTIFICATE_TYPE;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("INSTITUTION_ID",mExamaddr_val);

        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    o = mGson.fromJson(response.body().string(), GradeCertificateBean.class);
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
                GradeCertificateBean gradeMajorPlaceBean = (GradeCertificateBean) o;
                switch (gradeMajorPlaceBean.getMsg()) {
                    case "ok":
                        certificatetypeList = gradeMajorPlaceBean.getCertificatetypeList();
                        // The adapter is created even for an empty list, so the grid is reset to
                        // zero items rather than keeping stale types.
                        mCertificateTypeAdapter = new CertificateTypeAdapter();
                        if (certificatetypeList != null && certificatetypeList.size() > 0) {
                            // The first type is preselected, which means a non-empty list always
                            // satisfies the certificate-type check on submit.
                            mCertificateType = certificatetypeList.get(0).getPK_ID();
                            mCertificateType_NAME = certificatetypeList.get(0).getNAME();
                            certificatetypeList.get(0).setChecked(true);
                        }
                        gvCertificateType.setAdapter(mCertificateTypeAdapter);
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }

            }
        });

    }


    /**
     * Single-choice grid built from checkboxes. The selection lives in each bean's checked flag,
     * not in the views, so it survives view recycling.
     */
    public class CertificateTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list is reported as zero items, which covers the grid before any certificate
            // types are loaded.
            return certificatetypeList == null ? 0 : certificatetypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return certificatetypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CertificateTypeAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade_certifcate_type, null);
                holder = new CertificateTypeAdapter.ViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (CertificateTypeAdapter.ViewHolder) convertView.getTag();
            }
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.certificate_type);
            holder.checkBox.setText(certificatetypeList.get(position).getNAME());
            holder.checkBox.setChecked(certificatetypeList.get(position).isChecked());
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All flags are cleared before the tapped one is set, so at most one type is
                    // checked. notifyDataSetChanged then redraws every checkbox from those flags.
                    for (GradeCertificateBean.CertificatetypeListBean bean : certificatetypeList) {
                        bean.setChecked(false);
                    }
                    mCertificateType = certificatetypeList.get(position).getPK_ID();
                    mCertificateType_NAME = certificatetypeList.get(position).getNAME();
                    certificatetypeList.get(position).setChecked(true);
                    CertificateTypeAdapter.this.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            CheckBox checkBox;
        }
    }


    /**
     * Shows SongsList as editable rows. Typing writes straight into the SongsBean entries, and the
     * delete icon removes an entry from the list.
     */
    public class SongsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return SongsList == null ? 0 : SongsList.size();
        }

        @Override
        public Object getItem(int position) {
            return SongsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ExamInformationActivity.this).inflate(R.layout.item_add_songs, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            } final StudentSelectBean.SongsBean bean = SongsList.get(position);
            // The row's current bean is kept as the EditText tag because recycled rows are rebound
            // to other positions. The watchers read the tag, not a captured bean, so typing always
            // updates the bean now shown.
            holder.etTrackName.setTag(bean);

            holder.etTrackName.clearFocus();
            // A new watcher is added on every bind and none are removed. Because each one resolves
            // its bean through the tag, they all write to the same current entry.
            holder.etTrackName.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the text stores "" and hides the delete icon. Any text stores the
                    // name and shows the icon.
                    if (!TextUtils.isEmpty(s)) {
                        StudentSelectBean.SongsBean beanTemp = (StudentSelectBean.SongsBean) holder.etTrackName.getTag();
                        beanTemp.SONGNAME = s.toString();
                        holder.deleteTrack.setVisibility(View.VISIBLE);
                    } else {

                        holder.deleteTrack.setVisibility(View.GONE);
                        ((StudentSelectBean.SongsBean) holder.etTrackName.getTag()).SONGNAME = "";
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }


                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            holder.deleteTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is captured when the row is bound. The bounds check keeps a tap on
                    // a stale row from removing past the end of the list.
                    if (position < SongsList.size()) {
                        SongsList.remove(position);
                    }
                    SongsAdapter.this.notifyDataSetChanged();
                }
            });
            // setText triggers the watchers, which write the same name back into the bean.
            // setSelection then puts the cursor after the last character.
            if (!TextUtils.isEmpty(bean.SONGNAME)) {
                holder.etTrackName.setText(bean.SONGNAME);
                holder.etTrackName.setSelection(holder.etTrackName.getText().toString().length());
            } else {
                holder.etTrackName.setText("");
            }
            // For position 0 this gives 1 and then "1.", because the integer sum is computed
            // before the string is appended.
            holder.tvIndex.setText(position+1 + ".");
            return convertView;
        }


    }

    /**
     * Row holder for SongsAdapter. ButterKnife.bind fills the three fields from the inflated row
     * view.
     */
    static class ViewHolder {
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.et_track_name)
        EditText etTrackName;
        @BindView(R.id.delete_track)
        ImageView deleteTrack;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Assigned in onCreate. add_song and the delete icon refresh the list through it.
     */
    SongsAdapter mSongsAdapter;
}
