/*
 * Shows a teacher's profile header above three paged tabs: introduction, consultation and courses.
 * onCreate binds the header views, init builds the ViewPager with its fragments, tab indicator and
 * slide animations, and initData requests the teacher record for the USERID extra and fills the
 * header when the reply's msg is "ok". initListener then wires the back button and page changes,
 * so init must run first because initListener uses courseVp and mMShowAction. The header shows on
 * the first page and hides on the other two. onDestroy cancels requests tagged with this activity
 * so late replies are dropped.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.TabAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.fragment.TeacherCatalogFragment;
import com.lorbezo.lewen.lewen.fragment.TeacherCourseFragment;
import com.lorbezo.lewen.lewen.fragment.TeacherIntroduceFragment;
import com.lorbezo.lewen.lewen.model.bean.TeacherInformationBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.view.MyRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;
import okhttp3.Response;

public class TeacherDetailsActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_portrait)
    CircleImageView mIvPortrait;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rb)
    MyRatingBar mRb;
    @BindView(R.id.tv_people_number)
    TextView mTvPeopleNumber;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_major)
    TextView mTvMajor;
    @BindView(R.id.tv_Seniority)
    TextView mTvSeniority;
    @BindView(R.id.ll_show_my_info)
    LinearLayout mLlShowMyInfo;

    /**
     * Not annotated for binding; init fills this field and courseVp with findViewById, and both
     * stay null until then.
     */
    MagicIndicator courseTab;

    ViewPager courseVp;
    /**
     * Teacher id from the "USERID" extra, sent as USER_ID in the detail request.
     */
    public int mUserid;
    private List<String> tabTitles;
    private List<Fragment> mFragmentList;
    private MyAdapter mAdapter;
    Gson mGson = new Gson();
    private TeacherInformationBean.TeacherBean mTeacherInfo;
    /**
     * The show animation slides the header down from one own height above its place over 500 ms.
     * The hidden animation slides it up by one height over 3000 ms.
     */
    private Animation mMShowAction;
    private Animation mMHiddenAction;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_details);
        ButterKnife.bind(this);

        init();
        initData();
        initListener();

    }

    private void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        courseVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 0 shows the header and replays the slide-in each time. Pages 1
                // and 2 hide it at once without animation, and no other positions exist with three
                // fragments.
                switch (position) {
                    case 0:
                        mLlShowMyInfo.setVisibility(View.VISIBLE);
                        mLlShowMyInfo.startAnimation(mMShowAction);
                        break;
                    case 1:
                        mLlShowMyInfo.setVisibility(View.GONE);
                        break;
                    case 2:
                        mLlShowMyInfo.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initData() {
        Intent intent = getIntent();
         // If the extra is missing, the id defaults to 1.
         mUserid = intent.getIntExtra("USERID", 1);
        String courseInfoUrl = AppConfig.INTERLOCUTIO_TEACHER_INFORMATION;
        //老师详情
        java.util.HashMap<String, String> params01 = new HashMap<>();
        // The id is sent as decimal text, for example 42 becomes "42".
        params01.put("USER_ID",mUserid+"");
        // The last argument passes this activity as the request tag, the same object onDestroy
        // passes to OkhttpUtilHelper.cancel.
        OkhttpUtilHelper.get(courseInfoUrl, params01, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {

                // Reads the whole body as a string and maps it with Gson to
                // TeacherInformationBean. A read error is printed and rethrown rather than
                // returning null.
                TeacherInformationBean parseObject = null;
                try {
                    parseObject = mGson.fromJson(response.body().string(), TeacherInformationBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
                return parseObject;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // On failure only the network check runs; the header keeps its layout defaults.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object response, int id) {
                TeacherInformationBean teacherInformationBean = (TeacherInformationBean) response;
                // Only "ok" fills the header and "error" shows a toast; any other msg leaves the
                // screen unchanged.
                switch (teacherInformationBean.msg) {
                    case "ok":
                        mTeacherInfo = teacherInformationBean.teacher;
                        mTvName.setText(mTeacherInfo.Name);
                        // Labels are built by concatenation, so the subjects get a trailing " , ",
                        // teaching age gets a "年教龄" suffix, and the numeric fields are turned into
                        // text.
                        mTvMajor.setText(mTeacherInfo.SUBJECT_NAMES+" , ");
                        mTvSeniority.setText(mTeacherInfo.TeachingAge+"年教龄");
                        mTvPeopleNumber.setText(mTeacherInfo.MYCONTENT+"");
                        mTvScore.setText(mTeacherInfo.score+"");
                        // The same score fills both the text label and the star rating, cast to
                        // float for the rating bar.
                        mRb.setStar( (float) mTeacherInfo.score);
                        mRb.setClickable(false);
                        try {
                            String endpoint = "b-img.lorbezo.cn";
                            // With credentials in the reply, an STS credential provider and OSS
                            // client are built from the access key id, secret and security token.
                            // A signed URL for the teacher's PHOTO key in bucket "lewen-img" is
                            // then loaded into the portrait. Without credentials the default
                            // avatar is shown.
                            if(teacherInformationBean.credential != null) {
                                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(teacherInformationBean.credential.accessKeyId,
                                        teacherInformationBean.credential.accessKeySecret, teacherInformationBean.credential.securityToken);
                                OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                                // The expiry is 30 * 60 = 1800 seconds, so the signed portrait URL
                                // works for half an hour.
                                String url = oss.presignConstrainedObjectURL("lewen-img", mTeacherInfo.PHOTO, 30 * 60);
                                Glide.with(TeacherDetailsActivity.this).load(url).into(mIvPortrait);
                            } else {
                                Glide.with(TeacherDetailsActivity.this).load(R.drawable.avatar_default).into(mIvPortrait);
                            }
                        } catch (ClientException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                    default:
                        break;
                }
            }
        }, this);
    }

    @Override
    protected void onDestroy() {
        // 页面关闭后不再处理老师详情的回复
        OkhttpUtilHelper.cancel(this);
        super.onDestroy();
    }

    private void init() {

        courseTab = (MagicIndicator) findViewById(R.id.course_tab);
        courseVp = (ViewPager) findViewById(R.id.course_vp);
        mFragmentList = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("介绍");
        tabTitles.add("咨询");
        tabTitles.add( "课程");
        mFragmentList.add(new TeacherIntroduceFragment());
        mFragmentList.add(new TeacherCatalogFragment());
        mFragmentList.add(new TeacherCourseFragment());
        mAdapter = new MyAdapter(getSupportFragmentManager());
        // A limit of 3 is at least pages minus one, so all three fragments stay alive while
        // switching tabs.
        courseVp.setOffscreenPageLimit(3);
        courseVp.setAdapter(mAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Tab titles follow the order of mFragmentList, so title index i labels fragment i.
        commonNavigator.setAdapter(new TabAdapter(tabTitles, courseVp));
        commonNavigator.setAdjustMode(true); //自适应模式

        courseTab.setNavigator(commonNavigator);
        ViewPagerHelper.bind(courseTab, courseVp); //使viewpager和indicator绑定

        mMShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        mMShowAction.setDuration(500);

        mMHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        mMHiddenAction.setDuration(3000);
    }

    /**
     * Serves the three fragments created in init by position instead of creating new ones on
     * request.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Valid positions are 0 to 2, matching the three fragments added in init.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 while the list is null, so the pager shows no pages before init fills it.
            return mFragmentList != null ? mFragmentList.size() : 0;
        }
    }
}
