/*
 * Shows a course's details once they arrive as a DetailsEventType on the EventBus, and handles
 * collecting the course and opening its live room. onCreateView inflates the layout, binds the
 * views and registers for events. onMessageEvent then fills prices, labels, adapters and listeners
 * from mDetails and the saved login, and requests OSS credentials; on success, loadOSS presigns
 * and loads the course photo. onViewClicked toggles the collection through collect, which picks
 * the add or cancel URL from collectState and flips that flag only after the server replies.
 * onDestroyView clears the bindings, so view fields are null afterwards; loadOSS and collect check
 * for that.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.ClassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.ClassListActivity;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.activity.LiveDetailsActivity;
import com.lorbezo.lewen.lewen.activity.LiveListActivity;
import com.lorbezo.lewen.lewen.adapter.CourseImageAdapter;
import com.lorbezo.lewen.lewen.adapter.HotClassAdapter;
import com.lorbezo.lewen.lewen.bus.DetailsEventType;
import com.lorbezo.lewen.lewen.model.bean.CourseCollect;
import com.lorbezo.lewen.lewen.model.bean.CourseDetails;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.OSSUser;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.view.MyGridView;
import com.lorbezo.lewen.lewen.view.MyListView;
import com.lorbezo.lewen.lewen.widget.ImageText;
import com.lorbezo.lewen.lewen.widget.VoisePlayingIcon;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The share image casts getActivity() to CourseDetailsActivity, so the host must be that activity.
 */
public class DetailFragment extends Fragment {
    @BindView(R.id.course_share_number)
    public ImageText courseShareNumber;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.tv_people_number)
    TextView tvPeopleNumber;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_fit)
    TextView tvFit;
    @BindView(R.id.details_teacher_name)
    TextView detailsTeacherName;
    @BindView(R.id.details_teacher_summary)
    TextView detailsTeacherSummary;
    @BindView(R.id.details_original)
    ImageText detailsOriginal;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.details_sale_fl)
    FrameLayout detailsSaleFl;
    @BindView(R.id.course_details_indate)
    TextView courseDetailsIndate;
    @BindView(R.id.tv_objective)
    TextView tvObjective;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.course_create_time)
    TextView courseCreateTime;
    @BindView(R.id.course_details_gif)
    ImageView courseDetailsGif;
    @BindView(R.id.course_number)
    ImageText courseNumber;
    @BindView(R.id.subtitle_teacher_left)
    TextView subtitleTeacherLeft;
    @BindView(R.id.subtitle_teacher_right)
    ImageText subtitleTeacherRight;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.course_state)
    TextView courseState;
    @BindView(R.id.course_major)
    ImageText courseMajor;
    @BindView(R.id.course_population)
    ImageText coursePopulation;
    @BindView(R.id.course_population_mian)
    LinearLayout coursePopulationMian;
    @BindView(R.id.course_crowd_price)
    ImageText courseCrowdPrice;
    @BindView(R.id.course_crowd_main)
    LinearLayout courseCrowdMain;
    @BindView(R.id.course_three_piece)
    TextView courseThreePiece;
    @BindView(R.id.course_study)
    ImageText courseStudy;
    @BindView(R.id.course_day_mian)
    LinearLayout courseDayMian;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.course_teacher_poster)
    ImageView courseTeacherPoster;
    @BindView(R.id.course_teacher_details)
    LinearLayout courseTeacherDetails;
    @BindView(R.id.course_teacher_hot)
    MyGridView courseTeacherHot;
    @BindView(R.id.recommend_more)
    LinearLayout recommendMore;
    @BindView(R.id.course_teacher_image)
    MyListView courseTeacherImage;
    @BindView(R.id.tv_discount_text)
    TextView tvDiscountText;
    @BindView(R.id.course_describe)
    LinearLayout courseDescribe;
    @BindView(R.id.course_mode)
    TextView courseMode;
    @BindView(R.id.voise_playint_icon)
    VoisePlayingIcon voisePlayintIcon;
    @BindView(R.id.tv_studio)
    TextView tvStudio;
    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView; a second unbind
     * call throws.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_studio)
    LinearLayout llStudio;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    /**
     * The last course received over the EventBus. It stays null until the first event and is kept
     * when a later event carries no message.
     */
    private CourseDetails mDetails;
    /**
     * Credentials from the OSS user-info request, read by loadOSS.
     */
    private OSSUser mOss;
    private HotClassAdapter hotClassAdapter;
    @BindView(R.id.course_collect)
    ImageText mCourseCollect;
    /**
     * Whether the course is collected. It is set from mycollect on each event and flipped by
     * collect after a successful reply; onViewClicked reads it to choose between the add and
     * cancel URLs.
     */
    private boolean collectState = false;
    /**
     * The saved login, reloaded on each event. collect sends no request while it is null.
     */
    Login login;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_detail, null);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events arrive only while the bound
        // views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextPaint tp = mTitleTv.getPaint();
        // Adds the strike-through flag to the existing paint flags. tvFree holds the list price
        // whenever a discount is shown.
        tvFree.getPaint().setFlags(tvFree.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tp.setFakeBoldText(true);
    }

    /**
     * Delivered on the main thread, so the view updates below are allowed even when the event is
     * posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DetailsEventType detailsMsg) {
        // Always two decimals: for example, 160 prints as 160.00 and 12.5 as 12.50.
        DecimalFormat df = new DecimalFormat("######0.00");
        TLog.log("DetailFragment", "这边接收到数据了");
        // A null message keeps the previous mDetails. The code below reads mDetails without a
        // check, so the first event must carry a message.
        if (detailsMsg.getMsg() != null) {
            mDetails = detailsMsg.getMsg();
        }
        voisePlayintIcon.start();
        login = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
        if (login != null) {
            // The VIP label is shown only for courses flagged 1, and only with a saved login. With
            // no login, this block leaves it as it was.
            if (mDetails.course.ISVIPDISCOUNT == 1) {
                tvVipPrice.setVisibility(View.VISIBLE);
            } else {
                tvVipPrice.setVisibility(View.GONE);
            }
            // VIP_DISCOUNT is a fraction that is multiplied by ten and printed with one decimal;
            // for example, 0.85 gives 8.5. Values of 1.0 or more get fixed text instead.
            if (login.userInfo.VIP_DISCOUNT < (double) 1.0) {
                double d = login.userInfo.VIP_DISCOUNT * (double) 10.0;
                tvVipPrice.setText("享" + String.format("%.1f", d) + "折");
            } else {
                tvVipPrice.setText("可享优惠");
            }
        }
        // The studio row appears only when the course has live info. STATUS 1 picks a different
        // label, and onViewClicked uses the same check to choose between the live room and the
        // teacher's live list.
        if (mDetails.course.liveInfo != null) {
            llStudio.setVisibility(View.VISIBLE);
            if (mDetails.course.liveInfo.STATUS == 1) {
                tvStudio.setText("直播中");
            } else {
                tvStudio.setText("直播间");
            }
        } else {
            llStudio.setVisibility(View.GONE);
        }
        // DISCOUNT is a percentage string in which "100" means full price, so the sale badge is
        // hidden.
        if (mDetails.course.DISCOUNT.equals("100")) {
            detailsSaleFl.setVisibility(View.GONE);
        } else {
            detailsSaleFl.setVisibility(View.VISIBLE);
        }
        mTitleTv.setText(mDetails.course.COURSENAME);
        // PRICE is parsed from its string on each use. A price of zero skips to the free branch at
        // the end.
        if (Double.valueOf(mDetails.course.PRICE) != 0) {
            // Shown price = PRICE × DISCOUNT / 100. For example, PRICE "200" and DISCOUNT "80"
            // give 200 × 80 / 100 = 160.00, while tvFree keeps ¥200 struck through.
            detailsOriginal.setText(Html.fromHtml("￥" + df.format((Double.valueOf(mDetails.course.PRICE)) * (Double.valueOf(mDetails.course.DISCOUNT)) / 100)));
            if (!mDetails.course.DISCOUNT.equals("100")) {
                tvFree.setText("￥" + mDetails.course.PRICE);
            }
            TLog.log("DetailFragment", "价格" + Double.valueOf(mDetails.course.PRICE) * (Double.valueOf(mDetails.course.DISCOUNT)) / 100);
            // A non-zero price whose discounted value is 0 (DISCOUNT "0") shows only the list
            // price and the discount text, and hides the per-day row and the VIP label.
            if (Double.valueOf(mDetails.course.PRICE) * (Double.valueOf(mDetails.course.DISCOUNT)) / 100 == 0) {
                tvFree.setText("￥" + mDetails.course.PRICE);
                tvDiscountText.setVisibility(View.VISIBLE);
                detailsOriginal.setText("");
                courseDayMian.setVisibility(View.GONE);
                tvVipPrice.setVisibility(View.GONE);
            } else {
                detailsOriginal.setText(Html.fromHtml("￥" + df.format((Double.valueOf(mDetails.course.PRICE)) * (Double.valueOf(mDetails.course.DISCOUNT)) / 100)));
                // Pack-sourced courses that are active or unactive get the gift wording and no
                // per-day row. The expiry block further down may replace this text with numDay.
                if ((!TextUtils.isEmpty(mDetails.course.SOURCE)) && (mDetails.course.isActive || mDetails.course.isUnActive) && "pack".equals(mDetails.course.SOURCE)) {
                    courseStudy.setText(Html.fromHtml("可学<font color='#ff8e00'>" + mDetails.course.EFFECTIVE + "</font>天(赠送)"));
                    courseDayMian.setVisibility(View.GONE);
                } else {
                    courseStudy.setText(Html.fromHtml("可学<font color='#ff8e00'>" + mDetails.course.EFFECTIVE + "</font>天"));
                    if (!mDetails.course.DISCOUNT.equals("100")) {
                        tvFree.setText("￥" + mDetails.course.PRICE);
                    }
                    // Courses that are already active or unactive hide the per-day row; otherwise
                    // it is shown.
                    if (mDetails.course.isActive || mDetails.course.isUnActive) {
                        courseDayMian.setVisibility(View.GONE);
                    } else {
                        courseDayMian.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // A free course shows the free text in place of a price and hides the per-day row and
            // the VIP label.
            courseDayMian.setVisibility(View.GONE);
            detailsOriginal.setText("免费");
            tvVipPrice.setVisibility(View.GONE);
        }
        tvMajor.setText("专业: " + mDetails.course.SUBJECTNAME);
        tvPeopleNumber.setText(mDetails.course.STUDY_COUNT);
        tvIntro.setText(mDetails.course.COURSEFEATURES);
        // courseNumber falls back to "0" when STUDY_COUNT is null, while tvPeopleNumber above
        // takes the value as it is.
        if (mDetails.course.STUDY_COUNT != null) {
            courseNumber.setText(mDetails.course.STUDY_COUNT);
        } else {
            courseNumber.setText("0");
        }
        // This method only shows courseMode and never hides it, so the layout's default visibility
        // applies when MUSICALMODE is empty.
        if (!TextUtils.isEmpty(mDetails.course.MUSICALMODE)) {
            courseMode.setVisibility(View.VISIBLE);
            courseMode.setText(mDetails.course.MUSICALMODE);
        }

        tvObjective.setText(mDetails.course.AIMS);
        subtitleTeacherRight.setText(mDetails.course.TEACHERNAME);
        courseMajor.setText(mDetails.course.SUBJECTNAME);
        tvFit.setText(mDetails.course.SUITABLE);
        detailsTeacherName.setText(mDetails.course.TEACHERNAME);
        detailsTeacherSummary.setText(mDetails.course.SUMMARY);
        courseCreateTime.setText("发布时间:" + mDetails.course.CREATETIME);
        if (mDetails.course.SHARENUM != 0) {
            courseShareNumber.setText(String.valueOf(mDetails.course.SHARENUM));
        } else {
            courseShareNumber.setText("0");
        }

        //收藏按钮
        if (mDetails.course.mycollect == null) {
            // A null mycollect means the course is not collected. The selected state and
            // collectState are set together so the button and the next request agree.
            mCourseCollect.setSelected(false);
            collectState = false;
        } else {
            mCourseCollect.setSelected(true);
            collectState = true;
        }
        //过期开课处理
        if (mDetails.course.isActive || mDetails.course.isUnActive) {
            // For active or unactive courses, the remaining days numDay replace EFFECTIVE, with 0
            // shown as 1. Pack-sourced courses then hide the study row entirely.
            int numDay = mDetails.course.numDay;
            if (mDetails.course.numDay == 0) {
                numDay = 1;
            }
            if ((!TextUtils.isEmpty(mDetails.course.SOURCE)) && (mDetails.course.isActive || mDetails.course.isUnActive) && "pack".equals(mDetails.course.SOURCE)) {
                courseStudy.setText(Html.fromHtml("可学<font color='#ff8e00'>" + numDay + "</font>天(赠送)"));
                courseStudy.setVisibility(View.GONE);
            } else {
                courseStudy.setText(Html.fromHtml("可学<font color='#ff8e00'>" + numDay + "</font>天"));
                courseStudy.setVisibility(View.VISIBLE);
            }
        }

        // Poster images replace the text description and the teacher details. The adapter receives
        // the course credentials to load them.
        if ((mDetails.course.posterList != null) && (mDetails.course.posterList.size() > 0)) {
            CourseImageAdapter courseImageAdapter = new CourseImageAdapter(mDetails.course.posterList, mDetails.credentials, getActivity());
            courseTeacherImage.setAdapter(courseImageAdapter);
            courseDescribe.setVisibility(View.GONE);
            courseTeacherDetails.setVisibility(View.GONE);
        }

        // Listeners and adapters are set again on every event, replacing the previous ones.
        recommendMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ClassListActivity.class);
                getActivity().startActivity(intent);
                // The host is finished after the course list opens, so back does not return to
                // this course.
                getActivity().finish();
            }
        });
        hotClassAdapter = new HotClassAdapter(getActivity());
        hotClassAdapter.setList(mDetails.course.classesList, mDetails.credentials);
        courseTeacherHot.setAdapter(hotClassAdapter);
        courseTeacherHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same classesList handed to hotClassAdapter just above.
                ClassDetailsActivity.startDetailsActivity(getActivity(), mDetails.course.classesList.get(position).CLASS_ID, "0");
                getActivity().finish();
            }
        });

        // A tap on the gif triggers the host activity's share button.
        courseDetailsGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CourseDetailsActivity) getActivity()).mCourseShare.performClick();
            }
        });


        //鉴权开始
        String url = AppConfig.OSS_USERINFO;
        HashMap<String, String> params = new HashMap<>();
        // Only the "lewen-personal-center" bucket adds a bucket parameter, and any other value
        // sends none. A switch on a String requires USERBUCKET to be non-null.
        switch (mDetails.course.USERBUCKET) {
            case "lewen-personal-center":
                params.put("bucket", "personal");
                break;
        }

        // parseResponse returns null when the body cannot be read, and onSuccess then stops before
        // loadOSS.
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object response1 = null;
                try {
                    Gson gson = new Gson();
                    response1 = gson.fromJson(response.body().string(), OSSUser.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response1;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // On failure only the network check runs, and the photo stays unloaded.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                mOss = (OSSUser) o;
                if (mOss == null) {
                    return;
                }
                TLog.log("DetailFragment", "mOss:" + mOss.toString());
                //阿里加载图片
                loadOSS();
            }
        });


    }

    /**
     * Builds an OSS client from the fetched STS credentials and presigns the course PHOTO for 30 ×
     * 60 = 1800 seconds, then loads the URL with Glide. Any exception, including missing
     * credentials, is printed and the photo stays empty.
     */
    private void loadOSS() {
        try {
            String endpoint = "img.example";
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mOss.credentials.accessKeyId,
                    mOss.credentials.accessKeySecret, mOss.credentials.securityToken);
            OSS oss = new OSSClient(getActivity(), endpoint, credentialProvider);
            String url = oss.presignConstrainedObjectURL("lewen-img", mDetails.course.PHOTO, 30 * 60);
            TLog.log("DetailFragment", "Photo:" + mDetails.course.PHOTO);
            // mIvHead is null once onDestroyView has unbound, so a late response skips the load.
            if (mIvHead != null) {
                Glide.with(getActivity()).load(url).into(mIvHead);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs once per onCreateView, because the unbinder throws on a second call.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is counted as one page view.
        MobclickAgent.onPageStart("DetailFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the icon started in onMessageEvent. onResume does not restart it; only a new event
        // does.
        voisePlayintIcon.stop();
        MobclickAgent.onPageEnd("DetailFragment");
    }

    /**
     * The binder routes both ids here through its debouncing listeners, so the switch below
     * handles each source.
     */
    @OnClick({R.id.course_collect, R.id.ll_studio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_collect:
                String url;
                // collectState picks the direction: a collected course sends the cancel URL,
                // otherwise the add URL.
                if (collectState) {
                    url = AppConfig.CANCLE_COURSE_COLLECT_URL;
                } else {
                    url = AppConfig.COURSE_COLLECT_URL;
                }
                collect(url);
                break;
            case R.id.ll_studio:
                // STATUS 1 opens the live room and keeps this screen. Otherwise the teacher's live
                // list opens and the host finishes.
                if (mDetails != null && mDetails.course.liveInfo != null) {
                    if (mDetails.course.liveInfo.STATUS == 1) {
                        LiveDetailsActivity.startLiveDetails(getActivity(), mDetails.course.liveInfo.LIVE_ID);
                    } else {
                        LiveListActivity.startLiveListActivity(getActivity(), mDetails.course.TEACHER_ID);
                        getActivity().finish();
                    }
                }
                break;


        }
    }

    /**
     * Needs both a course and a saved login; without either it returns with no request. A reply of
     * "ok" or "alreadycollect" counts as success and sets collectState from the URL used. "error"
     * shows a retry toast, and any other msg changes nothing.
     */
    private void collect(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (mDetails != null && login != null) {
            params.put("COURSE_ID", mDetails.course.COURSE_ID);
            // Appending an empty string converts the user id into the String the params map needs.
            params.put("CREATER", login.userInfo.PLATFORMUSER_ID + "");

        } else {
            return;
        }

        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object response1 = null;
                try {
                    Gson gson = new Gson();
                    response1 = gson.fromJson(response.body().string(), CourseCollect.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response1;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(Object o, int id) {
                CourseCollect collect = (CourseCollect) o;
                if (collect == null) {
                    return;
                }
                switch (collect.msg) {
                    case "ok":
                    case "alreadycollect":
                        // url is this call's own argument, so the comparison tells which request
                        // the reply answers even if collectState changed meanwhile.
                        if (url.equals(AppConfig.CANCLE_COURSE_COLLECT_URL)) {
                            MyToast.show(UIUtils.getContext(), "取消收藏");
                            // The button can be unbound by the time the reply arrives, but
                            // collectState is still updated.
                            if (mCourseCollect != null) {
                                mCourseCollect.setSelected(false);
                            }
                            collectState = false;
                        } else {
                            MyToast.show(UIUtils.getContext(), "收藏成功");
                            if (mCourseCollect != null) {
                                mCourseCollect.setSelected(true);
                            }
                            collectState = true;
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }


}
