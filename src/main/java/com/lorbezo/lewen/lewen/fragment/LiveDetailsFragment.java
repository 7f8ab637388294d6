/*
 * Shows the details of one live session in a fragment whose views are filled from an event rather
 * than from arguments. onCreateView inflates the layout, registers with EventBus and binds the
 * views, and onViewCreated then attaches two click listeners. Each LiveEventType delivered on the
 * main thread replaces mMsg and refills texts, visibilities, list adapters and the teacher's photo
 * from it. The photo is loaded through a signed OSS link built from the temporary credentials
 * carried in the same message. onDestroyView undoes registration and binding in an order that
 * keeps events off cleared views.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.ClassListActivity;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.activity.CourseListActivity;
import com.lorbezo.lewen.lewen.activity.LiveDetailsActivity;
import com.lorbezo.lewen.lewen.adapter.CourseImageAdapter;
import com.lorbezo.lewen.lewen.adapter.HomeHotestListAdapter;
import com.lorbezo.lewen.lewen.base.BaseFragment;
import com.lorbezo.lewen.lewen.bus.LiveEventType;
import com.lorbezo.lewen.lewen.model.bean.LiveDetails;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.view.MyGridView;
import com.lorbezo.lewen.lewen.view.MyListView;
import com.lorbezo.lewen.lewen.widget.ImageText;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveDetailsFragment extends BaseFragment {
    private static final String TAG = "LiveDetailsFragment";
    @BindView(R.id.live_title)
    TextView liveTitle;
    @BindView(R.id.subtitle_teacher_right)
    ImageText subtitleTeacherRight;
    @BindView(R.id.subtitle_teacher_left)
    TextView subtitleTeacherLeft;
    @BindView(R.id.live_state)
    TextView liveState;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.live_number)
    ImageText liveNumber;
    @BindView(R.id.live_head)
    CircleImageView liveHead;
    @BindView(R.id.live_teacher_name)
    TextView liveTeacherName;
    @BindView(R.id.live_teacher_summary)
    TextView liveTeacherSummary;
    @BindView(R.id.live_price)
    TextView livePrice;
    @BindView(R.id.live_major)
    ImageText liveMajor;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.live_teacher_hot)
    MyGridView liveTeacherHot;
    @BindView(R.id.live_time)
    TextView liveTime;
    @BindView(R.id.live_create_time)
    TextView liveCreateTime;
    /**
     * Public, unlike the other view fields, so code outside this package can reach it.
     */
    @BindView(R.id.live_share_number)
    public ImageText liveShareNumber;
    @BindView(R.id.live_population)
    ImageText livePopulation;
    @BindView(R.id.live_population_mian)
    LinearLayout livePopulationMian;
    @BindView(R.id.live_crowd_price)
    ImageText liveCrowdPrice;
    @BindView(R.id.live_crowd_main)
    LinearLayout liveCrowdMain;
    @BindView(R.id.live_teacher_poster)
    MyListView liveTeacherPoster;
    @BindView(R.id.recommend_more)
    LinearLayout recommendMore;
    @BindView(R.id.live_details_gif)
    ImageView liveDetailsGif;
    @BindView(R.id.live_describe)
    LinearLayout liveDescribe;
    @BindView(R.id.live_apply)
    TextView liveApply;
    @BindView(R.id.live_three_piece)
    TextView liveThreePiece;
    @BindView(R.id.live_time_ll)
    LinearLayout liveTimeLl;
    @BindView(R.id.live_gif)
    TextView liveGif;
    /**
     * Set in onCreateView and released in onDestroyView; between those two calls the bound view
     * fields are non-null.
     */
    Unbinder unbinder;
    /**
     * Latest message received. Listeners read this field when tapped, not when attached, so they
     * act on the newest event.
     */
    private LiveDetails mMsg;
    private OSS mOss;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // container.
        View mView = inflater.inflate(R.layout.fragment_live_details, null);
        //注册EventBus
        EventBus.getDefault().register(this);
        // Binding must finish before onViewCreated, which dereferences liveDetailsGif and
        // liveApply straight away.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Both listeners read state set elsewhere: the first needs the host to be LiveDetailsActivity,
     * the second does nothing until an event has set mMsg.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        liveDetailsGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the tap to the host's liveShare view, so a tap on the GIF has the same
                // effect as a tap on that view.
                LiveDetailsActivity activity = (LiveDetailsActivity) getActivity();
                activity.liveShare.performClick();
            }
        });

        liveApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMsg == null) {
                    return;
                }
                ClassListActivity.startClassListActivity(getActivity(),mMsg.live.USER_ID);
                // Finishing the host after starting ClassListActivity takes this details screen
                // out of the task, so Back does not return to it.
                getActivity().finish();
            }
        });
    }

    /**
     * MAIN thread mode makes EventBus deliver on the UI thread, which the view updates here need.
     * Events whose getMsg() is null are ignored and leave the previous content in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveEventType detailsMsg) {
        if (detailsMsg.getMsg() != null) {
            mMsg = detailsMsg.getMsg();
            liveTitle.setText(mMsg.live.LIVENAME);//标题
            // PRICE is a string parsed as a number, so "0" and "0.00" both count as free. A free
            // session shows STUDYCOUNT, while a paid one shows ORDERCOUNT in the same liveNumber
            // view. A non-numeric PRICE makes Double.valueOf throw.
            if (Double.valueOf(mMsg.live.PRICE) == 0) {
                livePrice.setText("免费");
                liveNumber.setText(String.valueOf(mMsg.live.STUDYCOUNT));
            } else {
                // The replay note appears only for paid sessions whose EFFECTIVE is non-empty and
                // not "0". For example, EFFECTIVE "7" with STATUS "2" shows a 7-day viewing note,
                // while STATUS "1" or "3" shows it as 7 bonus replay days. Any other status leaves
                // liveGif's text untouched.
                if (!TextUtils.isEmpty(mMsg.live.EFFECTIVE) && !mMsg.live.EFFECTIVE.equals("0")) {
                    if (mMsg.live.STATUS.equals("2")) {//可回看

                        liveGif.setText(Html.fromHtml("(可观看<font color='#ff6600'>" + mMsg.live.EFFECTIVE + "</font>天)"));

                    } else {
                        if (mMsg.live.STATUS.equals("1") || mMsg.live.STATUS.equals("3")) {//直播中或待开播
                            liveGif.setText(Html.fromHtml("(赠送<font color='#ff6600'>" + mMsg.live.EFFECTIVE + "</font>天回看)"));

                        }

                    }
                } else {
                    // Without replay days the note is removed from the layout rather than left
                    // blank.
                    liveGif.setVisibility(View.GONE);
                }
                livePrice.setText("￥ " + mMsg.live.PRICE);
                liveNumber.setText(String.valueOf(mMsg.live.ORDERCOUNT));
            }
            // Statuses not listed here, such as "4", leave liveState with whatever text it had
            // before.
            switch (mMsg.live.STATUS) {
                case "0"://报名未开始
                    liveState.setText("报名未开始");
                    break;
                case "1"://直播中
                    liveState.setText("直播中");
                    break;
                case "2"://可回看
                    liveState.setText("可回看");
                    break;
                case "3"://待开播
                    liveState.setText("待开播");
                    break;
                case "7":
                case "8":
                    liveState.setText("直播已结束");
                    break;
            }
            liveShareNumber.setText(String.valueOf(mMsg.live.SHARENUM));
            liveTeacherName.setText(mMsg.live.USERNAME);
            liveCreateTime.setText("发布时间:" + mMsg.live.CREATETIME);
            liveTeacherSummary.setText(mMsg.live.USERSUMMARY);
            liveMajor.setText(mMsg.live.SUBJECTNAME);
            subtitleTeacherRight.setText(mMsg.live.USERNAME);
            introduce.setText(mMsg.live.INTRODUCE);
            // With no start time the whole time row is hidden instead of showing an empty label.
            if (TextUtils.isEmpty(mMsg.live.LIVE_STARTTIME)) {
                liveTimeLl.setVisibility(View.GONE);
            } else {
                liveTime.setText("直播时间: " + mMsg.live.LIVE_STARTTIME);
            }
            if (mMsg.live.PRICERULE.equals("2")) {//人群
                livePopulationMian.setVisibility(View.VISIBLE);
                liveCrowdMain.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                builder.append("报名人数");
                // Each tier adds one clause ending in a comma. With tiers (10, 5) and (20, 8) the
                // builder holds the prefix plus 满10返5元,满20返8元, and the substring below drops the
                // final character, the last comma.
                for (LiveDetails.LiveBean.PriceListBean bean : mMsg.live.priceList) {
                    builder.append("满" + bean.STARTCOUNT + "返" + bean.PRICE + "元,");
                }
                livePopulation.setText("已报名" + mMsg.live.ORDERCOUNT + "人");
                liveCrowdPrice.setText(builder.substring(0, builder.length() - 1));
            }
            // Posters replace the plain description: when at least one poster exists, the list
            // gets an adapter and liveDescribe is hidden; with none, both keep their current
            // state.
            if (mMsg.live.posterList != null && mMsg.live.posterList.size() > 0) {
                CourseImageAdapter courseImageAdapter = new CourseImageAdapter(mMsg.live.posterList, mMsg.credentials, getActivity());
                liveTeacherPoster.setAdapter(courseImageAdapter);
                liveDescribe.setVisibility(View.GONE);
            }

            if (liveHead != null) {
                // The photo URL is signed again on each event from the credentials in the new
                // mMsg.
                Glide.with(UIUtils.getContext()).load(loadOSS()).into(liveHead);
            }
            // initAdapter reads mMsg.live.courseList, so it runs only after mMsg has been set
            // above.
            initAdapter();
        }

    }

    //初始化热卖的课程
    private void initAdapter() {
        //获取之前定义好的Adapter类
        HomeHotestListAdapter homeAdapter = new HomeHotestListAdapter(getActivity());
        // courseList goes to the adapter and is also indexed by position in the click listener
        // below, so both rely on the same list in the same order.
        homeAdapter.setList(mMsg.live.courseList, mMsg.credentials);
        //将Adapter传递给GridView
        liveTeacherHot.setAdapter(homeAdapter);
        // Adapter and listeners are replaced on every event. The listeners read mMsg when tapped,
        // so they follow the newest message.
        liveTeacherHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击跳转到详情课程页
                String COURSE_ID = mMsg.live.courseList.get(position).COURSE_ID;
                Intent intent = new Intent(view.getContext(), CourseDetailsActivity.class);
                intent.putExtra("COURSE_ID", COURSE_ID);
                startActivity(intent);
                // Finishing the host after opening a course takes this details screen out of the
                // task, as the apply button does.
                getActivity().finish();
            }
        });

        recommendMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //老师的课程列表
                String TEACHER_ID = mMsg.live.USER_ID;
                Intent intent = new Intent(getActivity(), CourseListActivity.class);
                intent.putExtra("TEACHER_ID", TEACHER_ID);
                startActivity(intent);
                // TEACHER_ID is the session owner's USER_ID, the same id the apply button passes
                // to ClassListActivity.
                getActivity().finish();
            }
        });
    }


    //头像
    private String loadOSS() {
        // Signs the object path in PHOTO with the temporary token from mMsg.credentials, giving a
        // link that stays valid for 30 * 60 = 1800 seconds. On ClientException the trace is
        // printed and url keeps its initial value.
        String url = "";
        try {
            String endpoint = "b-img.example";
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    mMsg.credentials.accessKeyId,
                    mMsg.credentials.accessKeySecret,
                    mMsg.credentials.securityToken);
            // A new client is built on every call with the current credentials, so a token from an
            // older message is not reused.
            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            url = oss.presignConstrainedObjectURL("lewen-img", mMsg.live.PHOTO, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Same signing as loadOSS(), but for an object path supplied by the caller instead of PHOTO.
     */
    private String loadOSS(String mPath) {
        String url = "";
        try {
            String endpoint = "b-img.example";
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    mMsg.credentials.accessKeyId,
                    mMsg.credentials.accessKeySecret,
                    mMsg.credentials.securityToken);
            url = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider)
                    .presignConstrainedObjectURL("lewen-img", mPath, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind keeps an event from reaching onMessageEvent after the view
        // fields have been set to null.
        EventBus.getDefault().unregister(this);
        // unbind throws if called twice, so this relies on each onDestroyView pairing with one
        // onCreateView.
        unbinder.unbind();
        // Runs last and passes the host activity to OkhttpUtilHelper.cancel.
        OkhttpUtilHelper.cancel(getActivity());
    }
}
