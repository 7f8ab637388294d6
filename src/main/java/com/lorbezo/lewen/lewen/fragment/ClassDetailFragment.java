/*
 * Shows the details of one class offering, filling its views from a ClassDetailsEventType posted
 * on EventBus. onCreateView inflates and binds the layout, then registers for events.
 * onMessageEvent fills in title, dates, status, pricing, enrolment progress, teachers, posters,
 * schedule and recommended courses. onDestroyView unbinds and unregisters. The last received
 * ClassDetailsBean is kept in mDetails and read by isPurchased and by the teacher adapter for
 * image credentials. The host activity must be a ClassDetailsActivity, which supplies the lesson
 * count, maximum size and share button.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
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
import com.lorbezo.lewen.lewen.activity.ClassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.activity.CourseListActivity;
import com.lorbezo.lewen.lewen.adapter.ClassDetailAdapter;
import com.lorbezo.lewen.lewen.adapter.CourseImageAdapter;
import com.lorbezo.lewen.lewen.adapter.HomeHotestListAdapter;
import com.lorbezo.lewen.lewen.bus.ClassDetailsEventType;
import com.lorbezo.lewen.lewen.model.bean.ClassDetailsBean;
import com.lorbezo.lewen.lewen.model.bean.CourseDetails;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.view.MyGridView;
import com.lorbezo.lewen.lewen.view.MyListView;
import com.lorbezo.lewen.lewen.widget.ImageText;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */

public class ClassDetailFragment extends Fragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_major)
    TextView mTvMajor;
    @BindView(R.id.tv_period)
    TextView mTvPeriod;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_max_number)
    TextView mTvMaxNumber;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.listView)
    MyListView mListView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.class_fixed_price)
    LinearLayout classFixedPrice;
    @BindView(R.id.class_tab)
    TableLayout classTab;
    @BindView(R.id.class_tiered_pricing)
    LinearLayout classTieredPricing;
    @BindView(R.id.tv_up)
    TextView tvUp;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.listView_schedule)
    MyListView listViewSchedule;
    @BindView(R.id.class_create_time)
    TextView classCreateTime;
    @BindView(R.id.class_details_gif)
    ImageView classDetailsGif;
    @BindView(R.id.class_number)
    ImageText classNumber;
    /**
     * Public, unlike the other bound views, so code outside the fragment can update the share
     * counter.
     */
    @BindView(R.id.class_share_number)
    public ImageText classShareNumber;
    @BindView(R.id.class_teacher_image2)
    MyListView classTeacherImage2;
    @BindView(R.id.class_teacher_image1)
    MyListView classTeacherImage1;
    @BindView(R.id.now_price)
    TextView nowPrice;
    @BindView(R.id.class_teacher_hot)
    MyGridView classTeacherHot;
    @BindView(R.id.recommend_more)
    LinearLayout recommendMore;
    @BindView(R.id.class_describe)
    LinearLayout classDescribe;
    @BindView(R.id.class_schedule)
    TextView classSchedule;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound fields.
     */
    Unbinder unbinder;
    /**
     * Context of the inflated view, used by MyAdapter for inflating rows and loading images.
     */
    private Context mContext;
    /**
     * Last details received from the event bus; it stays null until the first event with a
     * non-null message.
     */
    private ClassDetailsBean mDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not applied; the
        // fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_class_detail, null);
        unbinder = ButterKnife.bind(this, view);
        // Registration follows binding, so any delivered event finds the view fields already set;
        // onDestroyView undoes both steps.
        EventBus.getDefault().register(this);
        mContext = view.getContext();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Delivered on the main thread because the handler writes to views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClassDetailsEventType detailsMsg) {
        // The pattern always prints two decimals, for example 12.5 becomes "12.50" and 0.5 becomes
        // "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        TLog.log("DetailFragment", "这边接收到数据了");

        // An event with a null message keeps the previous details and re-renders them.
        if (detailsMsg.getMsg() != null) {
            mDetails = detailsMsg.getMsg();
        }
        // The VIP badge is configured only when stored login info exists; otherwise it keeps its
        // layout state.
        Login login = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
        if (login != null) {
            if (mDetails.classes.ISVIPDISCOUNT == 1) {
                tvVipPrice.setVisibility(View.VISIBLE);
            } else {
                tvVipPrice.setVisibility(View.GONE);
            }

            // A discount fraction is shown as tenths: 0.85 gives 8.5, shown as "享8.5折"; a value of
            // 1.0 or more shows the generic offer text.
            if (login.userInfo.VIP_DISCOUNT < 1.0) {
                double v = login.userInfo.VIP_DISCOUNT * 10;
                tvVipPrice.setText("享" + String.format("%.1f", v) + "折");
            } else {
                tvVipPrice.setText("可享优惠");
            }
        }


        mTvTitle.setText(mDetails.classes.CLASSNAME);
        mTvTime.setText("开班时间: " + mDetails.classes.CLASS_STARTTIME + " 至 " + mDetails.classes.CLASS_ENDTIME);
        // Both values are read from the host activity rather than the bean, so the cast requires
        // ClassDetailsActivity.
        String schedulesnum = ((ClassDetailsActivity) getActivity()).mSchedulesnum;
        String classnum_max = ((ClassDetailsActivity) getActivity()).mClassnum_max;
        mTvPeriod.setText(Html.fromHtml("共<font color='#ff6600'>" + schedulesnum + "</font>课时"));
        // Status arrives as a string code; codes not listed here leave the status text as it was.
        switch (mDetails.classes.STATUS) {
            case "0":
                mTvState.setText("报名未开始");
                break;

            case "3":
                mTvState.setText("报名中");
                break;
            case "4":
                mTvState.setText("待开班");
                // Statuses 4 and 5 overwrite the lesson-count text set just above, adding a
                // suffix.
                mTvPeriod.setText(Html.fromHtml("共<font color='#ff6600'>" + schedulesnum + "</font>课时（待开班）"));
                break;
            case "5":
                mTvState.setText("开班中");
                mTvPeriod.setText(Html.fromHtml("共<font color='#ff6600'>" + schedulesnum + "</font>课时（已开班）"));
                break;
            case "6":
                mTvState.setText("已结业");
                break;
        }
        // The schedule heading counts the entries in scheduleList, not the activity's lesson
        // count.
        classSchedule.setText("课程表 (共" + mDetails.classes.scheduleList.size() + "节)");

        mTvMajor.setText(mDetails.classes.SUBJECTNAME);
        // Rule "2" means tiered pricing: the original price plus a table of head-count tiers. Any
        // other rule shows a single price.
        if (mDetails.classes.PRICERULE.equals("2")) {
            tvPrice.setText("原价：" + df.format(Double.valueOf(mDetails.classes.ORIGINALPRICE)));
            tvFree.setVisibility(View.GONE);
            classTieredPricing.setVisibility(View.VISIBLE);
            tvUp.setVisibility(View.GONE);

            // Tiered prices: two tiers (people + price cells) per table row
            classTab.removeAllViews();
            // Assigned on each even index and reused for the following odd index, so two tiers
            // share a row.
            TableRow r = null;
            for (int i = 0; i < mDetails.classes.priceList.size(); i++) {
                // Each row holds up to four cells, a people and a price cell per tier, each with
                // weight 1 against a sum of 4.
                if (i % 2 == 0) {
                    r = new TableRow(getActivity());
                    r.setWeightSum(4);
                    TableRow.LayoutParams rl = new TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT);
                    r.setLayoutParams(rl);
                }
                TextView people = new TextView(getActivity());
                TextView price = new TextView(getActivity());

                if (mDetails.classes.priceList.size() > i) {
                    // A tier covers its STARTCOUNT up to one less than the next tier's start. With
                    // starts 1, 10 and 20 this gives "1-9", "10-19" and "20人以上".
                    if (mDetails.classes.priceList.size() > i + 1) {
                        people.setText(mDetails.classes.priceList.get(i).STARTCOUNT + "-" + (mDetails.classes.priceList.get(i + 1).STARTCOUNT - 1));
                    } else {
                        people.setText(mDetails.classes.priceList.get(i).STARTCOUNT + "人以上");
                    }
                    price.setText(mDetails.classes.priceList.get(i).PRICE + "");
                }

                people.setPadding(UIUtils.dip2Px(8), UIUtils.dip2Px(8), UIUtils.dip2Px(8), UIUtils.dip2Px(8));
                price.setPadding(UIUtils.dip2Px(8), UIUtils.dip2Px(8), UIUtils.dip2Px(8), UIUtils.dip2Px(8));


                // The current tier is highlighted and its price saved under "disbursements", so
                // the stored value follows whichever tier matches currentPriceId.
                if (mDetails.classes.priceList.get(i).PRICE_ID.equals(mDetails.classes.currentPriceId)) {
                    SPUtils.saveString(UIUtils.getContext(), "disbursements", String.valueOf(mDetails.classes.priceList.get(i).PRICE));
                    price.setBackgroundColor(UIUtils.getColor(R.color.mian_tv));
                    price.setTextColor(UIUtils.getColor(R.color.white));
                } else {
                    price.setBackgroundColor(UIUtils.getColor(R.color.crowd_funding));
                    price.setTextColor(UIUtils.getColor(R.color.black_alpha_240));
                }
                // One shared params object gives every cell weight 1, so cells split the row width
                // equally.
                TableRow.LayoutParams param = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1f);
                people.setLayoutParams(param);
                price.setLayoutParams(param);
                people.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
                price.setGravity(Gravity.CENTER_HORIZONTAL);
                people.setTextColor(UIUtils.getColor(R.color.black_alpha_240));
                r.addView(people);
                r.addView(price);

                // Pad the last row with empty cells when it holds only one tier
                if (i == mDetails.classes.priceList.size() - 1 && i % 2 == 0) {
                    TextView people1 = new TextView(getActivity());
                    TextView price1 = new TextView(getActivity());
                    people1.setPadding(UIUtils.dip2Px(8), UIUtils.dip2Px(8), UIUtils.dip2Px(8), UIUtils.dip2Px(8));
                    price1.setPadding(UIUtils.dip2Px(8), UIUtils.dip2Px(8), UIUtils.dip2Px(8), UIUtils.dip2Px(8));
                    price1.setBackgroundColor(UIUtils.getColor(R.color.crowd_funding));
                    people1.setLayoutParams(param);
                    price1.setLayoutParams(param);
                    people1.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
                    price1.setGravity(Gravity.CENTER_HORIZONTAL);
                    r.addView(people1);
                    r.addView(price1);
                    classTab.addView(r);
                }
                // A row is added to the table only once its second tier is in place.
                if (i % 2 == 1) {
                    classTab.addView(r);
                }
            }
        } else {
            // Single price: the current price is shown, and the struck-through original is shown
            // only when it is higher.
            tvPrice.setText("¥" + df.format(Double.valueOf(mDetails.classes.PRICE)));
            tvFree.setText("原价：" + df.format(Double.valueOf(mDetails.classes.ORIGINALPRICE)));
            tvFree.setTextColor(0xffA6A6A6);
            // Adds the strike-through flag while keeping the paint's existing flags.
            tvFree.getPaint().setFlags(tvFree.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (Double.valueOf(mDetails.classes.PRICE) < Double.valueOf(mDetails.classes.ORIGINALPRICE)) {
                tvFree.setVisibility(View.VISIBLE);
            } else {
                tvFree.setVisibility(View.GONE);
            }
        }
        // Integer math truncates the percentage; 7 enrolled of 30 gives 700 / 30 = 23.
        int mean = mDetails.classes.orderCount * 100 / mDetails.classes.CLASSNUM_MAX;
        mProgressBar.setProgress(mean);
        mTvNumber.setText(Html.fromHtml("已报名<font color='#ff6600'>" + mDetails.classes.orderCount + "</font>人/"));
        mTvMaxNumber.setText(Html.fromHtml("满额" + classnum_max + "人"));

        tvIntro.setText(mDetails.classes.ABSTRACT);
        // A new adapter is built on each event, so the teacher list always reflects the latest
        // details.
        MyAdapter myAdapter = new MyAdapter(mDetails.classes.teacherList);
        mListView.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();

        classCreateTime.setText("发布时间: " + mDetails.classes.APPROVETIME);

        if (mDetails.classes.SHARENUM != 0) {
            classShareNumber.setText(String.valueOf(mDetails.classes.SHARENUM));
        } else {
            classShareNumber.setText("0");
        }

        classNumber.setText(String.valueOf(mDetails.classes.orderCount));

        // The first poster goes to classTeacherImage1 and the rest to classTeacherImage2. The
        // first poster is removed from the bean's own list, so mDetails keeps only the remaining
        // ones.
        if (mDetails.classes.posterList != null) {
            if (mDetails.classes.posterList.size() > 0) {
                List<CourseDetails.CourseBean.PosterListBean> poster = new ArrayList<>();
                poster.add(mDetails.classes.posterList.get(0));
                mDetails.classes.posterList.remove(0);
                CourseImageAdapter courseImageAdapter = new CourseImageAdapter(poster, mDetails.credentials, getActivity());
                CourseImageAdapter courseImageAdapter2 = new CourseImageAdapter(mDetails.classes.posterList, mDetails.credentials, getActivity());
                classTeacherImage2.setAdapter(courseImageAdapter2);
                classTeacherImage1.setAdapter(courseImageAdapter);
                // The description block is hidden only when at least one poster exists.
                classDescribe.setVisibility(View.GONE);
            }
        }

        HomeHotestListAdapter hotestListAdapter = new HomeHotestListAdapter(getActivity());
        hotestListAdapter.setList(mDetails.classes.courseList_tj, mDetails.credentials);
        classTeacherHot.setAdapter(hotestListAdapter);
        classTeacherHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the tapped recommended course and closes this screen, with the position
                // indexing courseList_tj directly.
                CourseDetailsActivity.startDetailsActivity(getActivity(), mDetails.classes.courseList_tj.get(i).COURSE_ID);
                getActivity().finish();
            }
        });

        recommendMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full course list and closes this screen.
                Intent intent = new Intent(getActivity(), CourseListActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        });

        // Tapping the image triggers the host activity's share control, so the share logic lives
        // in ClassDetailsActivity.
        classDetailsGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ClassDetailsActivity) getActivity()).mCourseShare.performClick();
            }
        });


        // The schedule list gets the same scheduleList that sized the heading above.
        ClassDetailAdapter classDetailAdapter = new ClassDetailAdapter(getActivity(), mDetails.classes.scheduleList);
        listViewSchedule.setAdapter(classDetailAdapter);
    }

    /**
     * Shows one extra enrolment for display only; orderCount in mDetails is left unchanged, and
     * nothing happens before details arrive.
     */
    public void isPurchased() {

        if (mDetails != null) {
            mTvNumber.setText("已报名：" + (mDetails.classes.orderCount + 1) + "人");
        }
    }

    /**
     * Inner, not static, because rows read the fragment's mContext and the mDetails credentials at
     * display time.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater listContainer;
        List<ClassDetailsBean.ClassesBean.TeacherListBean> datas;

        public MyAdapter(List<ClassDetailsBean.ClassesBean.TeacherListBean> teacherList) {
            listContainer = LayoutInflater.from(mContext);
            datas = teacherList;
        }

        public int getCount() {
            // A null list shows as empty rather than failing.
            return datas != null ? datas.size() : 0;
        }

        public Object getItem(int position) {
            return datas != null && datas.size() > 0 ? datas.get(position) : 0;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled rows reuse the ViewHolder stored in the tag, so findViewById runs only when a
         * row is first inflated.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            ClassDetailsBean.ClassesBean.TeacherListBean teacherListBean = datas.get(position);
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.item_class_teacherlist, null);
                viewHolder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
                viewHolder.tv_teacher_name = (TextView) convertView.findViewById(R.id.tv_teacher_name);
                viewHolder.tv_teacher_summary = (TextView) convertView.findViewById(R.id.tv_teacher_summary);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_teacher_name.setText(teacherListBean.NAME);
            viewHolder.tv_teacher_summary.setText(teacherListBean.SUMMARY);

            try {
                String endpoint = "img.example";
                String BUCKET = "sample-bucket";
                // With temporary credentials the photo key is turned into a signed URL valid for
                // 1800 seconds; without them, a fixed drawable is shown.
                if (mDetails != null && mDetails.credentials != null) {
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mDetails.credentials.accessKeyId, mDetails.credentials.accessKeySecret, mDetails.credentials.securityToken);
                    OSS oss = new OSSClient(getActivity(), endpoint, credentialProvider);
                    String url = oss.presignConstrainedObjectURL(BUCKET, teacherListBean.PHOTO, 1800);
                    // A missing photo key falls back to the default avatar.
                    if (teacherListBean.PHOTO != null) {
                        Glide.with(mContext).load(url).into(viewHolder.iv_head);
                    } else {
                        Glide.with(mContext).load(R.drawable.avatar_default).into(viewHolder.iv_head);
                    }
                } else {
                    Glide.with(mContext).load(R.drawable.liuyifei).into(viewHolder.iv_head);
                }


            } catch (ClientException e) {
                // A failed signing is only logged; the row still returns with its name and summary
                // set.
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Caches a row's views in its tag so recycled rows skip lookups.
     */
    static class ViewHolder {
        public TextView tv_teacher_name;
        public TextView tv_teacher_summary;
        public CircleImageView iv_head;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so this must run only once per onCreateView.
        unbinder.unbind();
        // Unregistering here stops events from reaching the handler after its view fields have
        // been cleared.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking uses the same name in onResume and onPause, so each start is matched by an
        // end.
        MobclickAgent.onPageStart("DetailFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DetailFragment");
    }
}
