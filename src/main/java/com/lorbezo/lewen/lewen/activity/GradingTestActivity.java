/*
 * Hosts the grading-test home screen. On create it fetches the institution list over HTTP, shows
 * each institution as a fragment page in a ViewPager and adds one indicator dot per page to
 * mainLinear. On a page change, the enabled state moves from the previously selected dot to the
 * new one, and mNum tracks which dot that is. Row clicks either start the student-management and
 * exam activities, or open the enrollment notice or certificate page as web content when a saved
 * login exists and the login screen otherwise.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.fragment.AssociationFragment;
import com.lorbezo.lewen.lewen.model.bean.InstitutionListBean;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GradingTestActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.tv_enroll)
    TextView mTvEnroll;
    @BindView(R.id.tv_student_manage)
    TextView mTvStudentManage;
    @BindView(R.id.tv_my_grade_examination)
    TextView tvMyGradeExamination;
    @BindView(R.id.vp_association)
    ViewPager vpAssociation;
    @BindView(R.id.main_linear)
    LinearLayout mainLinear;
    @BindView(R.id.tv_my_certificate)
    TextView tvMyCertificate;
    /**
     * Index of the page whose dot is currently enabled. It starts at 0, which matches the first
     * dot being enabled once the dots are built.
     */
    private int mNum;

    /**
     * Builds one AssociationFragment per institution, each given the credentials object from the
     * same response.
     */
    private class AssociationViewPageAdapter extends FragmentPagerAdapter {

        List<InstitutionListBean.DatatBean> associationList;
        private InstitutionListBean.CredentialsBean credentials;

        public AssociationViewPageAdapter(FragmentManager fm, List<InstitutionListBean.DatatBean> associationList, InstitutionListBean.CredentialsBean credentials) {
            super(fm);
            this.associationList = associationList;
            this.credentials = credentials;
        }

        @Override
        public Fragment getItem(final int position) {
            Fragment fragment;
            // The else branch only matters for an empty or null list, and then getCount already
            // reports 0 pages.
            if (associationList != null && associationList.size() > 0) {
                fragment = AssociationFragment.newFeagment(associationList.get(position), credentials);
            } else {
                fragment = new AssociationFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return (associationList == null) ? 0 : associationList.size();
        }
    }

    AssociationViewPageAdapter viewPageAdapter;
    Gson mGson = new Gson();

    List<InstitutionListBean.DatatBean> associationList;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gradingtest_index);
        // Views must be bound before init and initData run, since both use vpAssociation or
        // mainLinear.
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void init() {
        associationList = new ArrayList<>();
        vpAssociation.addOnPageChangeListener(this);
    }

    private void initData() {
        String courseInfoUrl = AppConfig.GRADE_INSTITUTION_LIST;

        OkhttpUtilHelper.get(courseInfoUrl, null, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                Object object = null;
                try {
                    // The body is read once as a string and mapped onto InstitutionListBean. An
                    // IOException is printed and rethrown rather than returning null, so onSuccess
                    // never sees a half-read body from this path.
                    object = mGson.fromJson(response.body().string(), InstitutionListBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
                return object;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // On failure only the network check runs; its result is ignored and the pager
                // stays empty.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                InstitutionListBean institutionalInformationBean = (InstitutionListBean) o;
                // This is a switch on a String, so a null msg throws NullPointerException. Any
                // message other than "ok" or "error" does nothing.
                switch (institutionalInformationBean.getMsg()) {
                    case "ok":
                        if (institutionalInformationBean.getInstitutionList() != null && institutionalInformationBean.getInstitutionList().size() > 0) {
                            associationList = institutionalInformationBean.getInstitutionList();
                            // The list field is replaced by the server's list, and the adapter is
                            // created only for a non-empty list, so an empty result leaves the
                            // pager without an adapter.
                            viewPageAdapter = new AssociationViewPageAdapter(getSupportFragmentManager(), associationList, institutionalInformationBean.credentials);
                            vpAssociation.setAdapter(viewPageAdapter);
                            //设置点


                            for (int i = 0; i < associationList.size(); i++) {
                                View view = new View(GradingTestActivity.this);
                                view.setBackgroundResource(R.drawable.background_view);
                                // Every dot starts disabled, and only child 0 is enabled next.
                                // That matches mNum's initial 0, so the first onPageSelected
                                // disables the right dot.
                                view.setEnabled(false);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 30);
                                layoutParams.setMargins(10, 0, 10, 0);
                                mainLinear.addView(view, layoutParams);
                            }
                            // Child 0 exists here because this branch requires a non-empty list.
                            mainLinear.getChildAt(0).setEnabled(true);

                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_enroll, R.id.ll_student_manage, R.id.ll_my_grade_examination, R.id.ll_my_certificate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_enroll:
                // The login is read back from SPUtils under "loginInfo". A null result means no
                // stored login, so the user is sent to the login screen instead. The token is
                // appended directly to the notice URL.
                Login sp = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
                if (sp != null) {
                    String url = AppConfig.GRADE_SIGNNOTICE + sp.userInfo.TOKEN;
                    WebRichTextActivity.startWebRichTextActivity(this, url);
                } else {
                    LoginActivity.startLoginActivity(this);
                }
                break;
            case R.id.ll_student_manage:
                startActivity(new Intent(GradingTestActivity.this, GradeStudentManage.class));
                break;
            case R.id.ll_my_grade_examination:
                startActivity(new Intent(GradingTestActivity.this, MyGradeExaminationActivity.class));
                break;
            case R.id.ll_my_certificate:
                Login iUser = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
                if (iUser != null) {
                    // Same login check as enrollment, but AppConfig builds the certificate URL
                    // from the token.
                    String tempUrl = AppConfig.getMyCertificateGradeToken(iUser.userInfo.TOKEN);
                    WebRichTextActivity.startWebRichTextActivity(this, tempUrl);
                } else {
                    LoginActivity.startLoginActivity(this);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Switches the highlighted dot by disabling the previous one before enabling the new one.
        // For example, a swipe from page 0 to page 2 disables child 0, enables child 2 and sets
        // mNum to 2, which relies on there being one dot per page.
        mainLinear.getChildAt(mNum).setEnabled(false);
        mainLinear.getChildAt(position).setEnabled(true);
        mNum = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
