/*
 * Shows one column package: its header details, a subscribe button, an introduction that can be
 * collapsed, and two lists. One list holds courses and lives, the other holds interactive classes.
 * init() reads PACK_ID from the launching intent, sets up both adapters and asks the presenter for
 * data. The presenter then passes results back through setData, isShowSubscription and the two
 * notify methods, which refill liveList and mLanclassList in place for the adapters. A row click
 * uses its position as an index into the same list to open a course, live or interactive-class
 * detail screen.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.listener.AppModel;
import com.lorbezo.lewen.lewen.listener.LiveType;
import com.lorbezo.lewen.lewen.listener.mvp.HulusiColumnView;
import com.lorbezo.lewen.lewen.model.bean.HulusiColumnBean;
import com.lorbezo.lewen.lewen.presenter.activity.HulusiColumnPresenter;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.view.ExpandLayout;
import com.lorbezo.lewen.lewen.view.MyListView;
import com.lorbezo.lewen.lewen.wrapper.RoundAngleImageView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * getPresenter() below returns a HulusiColumnPresenter, through the class's type argument.
 */
@RequirePresenter(HulusiColumnPresenter.class)
public class HulusiColumnActivity extends BasicsActivity<HulusiColumnPresenter> implements HulusiColumnView {

    @BindView(R.id.tv_titlet)
    TextView tvTitlet;
    @BindView(R.id.live_detials_toolbar)
    RelativeLayout liveDetialsToolbar;
    @BindView(R.id.bt_subscribe)
    Button btSubscribe;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.tv_introduce_title)
    TextView tvIntroduceTitle;
    @BindView(R.id.tv_introduce_content)
    TextView tvIntroduceContent;
    @BindView(R.id.expand_layout)
    ExpandLayout expandLayout;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.lv_course)
    MyListView lvCourse;
    /**
     * Adapter for lvCourse that renders liveList. It is created in initView, so it is null until
     * init() has run.
     */
    HulusiColumnAdapter adapter;

    @BindView(R.id.tv_subscribe_number)
    TextView tvSubscribeNumber;//报名人数
    @BindView(R.id.lv_lanclass)
    MyListView lvLanclass;

    @BindView(R.id.view_lanclass)
    View viewLanclass;

    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;//vip 价格
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Column id read from the launching intent under the key "PACK_ID". It is null if the intent
     * has no such extra.
     */
    private String PACK_ID;
    /**
     * Both lists start as null and are created by the first notify call. Until then, the adapters
     * report zero rows.
     */
    List<HulusiColumnBean.LivepackBean.LiveListBean> liveList;
    List<HulusiColumnBean.LivepackBean.InteractionListBean> mLanclassList;
    LanclassAdapter mLanclassAdapter;
    /**
     * Returns the id read by getIntents(). It is null until init() has run.
     */
    public String getPACK_ID() {
        return PACK_ID;
    }

    /**
     * Must run after the views are bound, because it uses lvLanclass, lvCourse, expandLayout and
     * checkbox.
     */
    private void initView() {
        mLanclassAdapter = new LanclassAdapter();
        lvLanclass.setAdapter(mLanclassAdapter);
        adapter = new HulusiColumnAdapter();
        lvCourse.setAdapter(adapter);
        // The initial label is the same text the click handlers show when toggleExpand() returns
        // true.
        expandLayout.setRetractHeight(180);
        expandLayout.initExpand(true);
        checkbox.setText("收起");
    }

    @Override
    public void init() {
        // Order matters. The id is read before the presenter fetches data, and both adapters exist
        // before any data can arrive from getData().
        getIntents();
        initView();
        getPresenter().getData();
    }

    private void getIntents() {
        PACK_ID = this.getIntent().getStringExtra("PACK_ID");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hulusi_column;
    }

    /**
     * A single handler for five views. The switch on the clicked view's id chooses the action.
     */
    @OnClick({R.id.live_details_rich_back, R.id.bt_subscribe, R.id.rl_checkbox, R.id.checkbox,R.id.column_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkbox:
                TLog.log(tvIntroduceContent.getText().toString());
                // Posting runs the check later on the UI thread, after the text view has been laid
                // out. getLineCount() then reflects the current text; read before layout, it can
                // return 0.
                tvIntroduceContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // With two lines or fewer, the toggle is hidden and the layout is not
                        // toggled. In this branch the box's checked state has already changed from
                        // the click itself.
                        if (tvIntroduceContent.getLineCount() > 2) {
                            checkbox.setVisibility(View.VISIBLE);
                            boolean isExpand = expandLayout.toggleExpand();
                            if (isExpand) {
                                checkbox.setText("收起");
                            } else {
                                checkbox.setText("展开");
                            }
                        } else {
                            checkbox.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.live_details_rich_back:
                this.finish();
                break;
            case R.id.column_share:
                getPresenter().share();
                break;
            case R.id.bt_subscribe:

                // The order URL comes from the presenter and is opened in the web screen.
                WebRichTextActivity.startWebRichTextActivity(this, getPresenter().getPackOrderUrl());

                break;
            case R.id.rl_checkbox:

                // This is the same check as the checkbox branch. A click on the surrounding row
                // does not change the box, so the branch flips the box's checked state itself.
                TLog.log(tvIntroduceContent.getText().toString());
                tvIntroduceContent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvIntroduceContent.getLineCount() > 2) {
                            checkbox.setVisibility(View.VISIBLE);
                            checkbox.setChecked(!checkbox.isChecked());
                            boolean isExpand = expandLayout.toggleExpand();
                            if (isExpand) {
                                checkbox.setText("收起");
                            } else {
                                checkbox.setText("展开");
                            }
                        } else {
                            checkbox.setVisibility(View.GONE);
                        }
                    }
                });
                break;

        }
    }

    @OnItemClick(R.id.lv_course)
    public void onViewItemClicked(int position) {
        // AppModel maps the row's TYPE. COURSE opens course details by VIDEO_ID, and every other
        // value opens live details by LIVE_ID. getView uses the same split when displaying rows.
        switch (AppModel.getAppModel(liveList.get(position).getTYPE())) {
            case COURSE:
                CourseDetailsActivity.startDetailsActivity(this, liveList.get(position).getVIDEO_ID());
                break;
            default:
                NewLiveDetailsActivity.startLiveDetails(this, liveList.get(position).getLIVE_ID());
                break;
        }
    }

    @OnItemClick(R.id.lv_lanclass)
    public void onViewItemClickedLanclass(int position) {

        // The position is used directly as an index into mLanclassList, which the adapter renders
        // in the same order.
        LanclassDetailsActivity.startLanclassDetails(this, mLanclassList.get(position).getROOM_ID());

    }

    /**
     * Called by the presenter with the header fields. An empty or null value clears the matching
     * view, so no old text is left behind.
     */
    @Override
    public void setData(String titlet, String coverUrl, String subscribeNumber, String instructions,
                        String Price, String course_time, String introduce_content, String vipPrice) {
        // Any non-empty titlet shows the fixed label "专题班". The text that was passed in is not
        // itself displayed.
        if (!TextUtils.isEmpty(titlet)) {
            tvTitlet.setText("专题班");
        } else {
            tvTitlet.setText("");
        }
        // Loads the cover with Glide and falls back to image1 if loading fails. thumbnail(0.2f)
        // first shows a version at 20% of full size.
        Glide.with(UIUtils.getContext())
                .load(coverUrl)
                .error(R.drawable.image1)
                .skipMemoryCache(false)
                .thumbnail(0.2f)
                .into(ivCover);
        if (!TextUtils.isEmpty(instructions)) {
            tvInstructions.setText(instructions);
        } else {
            tvInstructions.setText("");
        }
        // For example, "25" shows as "已报名25人". An empty value shows a count of 0 instead of
        // leaving the view blank.
        if (!TextUtils.isEmpty(subscribeNumber)) {
            tvSubscribeNumber.setText("已报名" + subscribeNumber + "人");
        } else {
            tvSubscribeNumber.setText("已报名0人");
        }

        if (!TextUtils.isEmpty(Price)) {
            tvPrice.setText(Price);
        } else {
            tvPrice.setText("");
        }
        if (!TextUtils.isEmpty(course_time)) {
            tvCourseTime.setText(course_time);
        } else {
            tvCourseTime.setText("");
        }
        // The VIP price is the only field whose view is hidden, not just emptied, when the value
        // is missing.
        if (!TextUtils.isEmpty(vipPrice)) {
            tvVipPrice.setText(vipPrice);
            tvVipPrice.setVisibility(View.VISIBLE);
        } else {
            tvVipPrice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(introduce_content)) {
            // Four tab characters are added to indent the first line of the introduction.
            tvIntroduceContent.setText("\t\t\t\t" + introduce_content);
        } else {
            tvIntroduceContent.setText("");
        }

        // Deferred so that the line count is read after the new text has been laid out. The toggle
        // appears only when the introduction is longer than two lines.
        tvIntroduceContent.post(new Runnable() {
            @Override
            public void run() {
                if (tvIntroduceContent.getLineCount() > 2) {
                    checkbox.setVisibility(View.VISIBLE);
                } else {
                    checkbox.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Visibility and ordered state are set separately, so a hidden button still has its text and
     * enabled state updated.
     */
    public void isShowSubscription(boolean isShow, boolean isOrder) {
        if (isShow) {
            btSubscribe.setVisibility(View.VISIBLE);
        } else {
            btSubscribe.setVisibility(View.GONE);
        }
        // When ordered, the button gets the grey background and is disabled, so it cannot be
        // tapped again. Otherwise it is enabled with the other background.
        if (isOrder) {
            btSubscribe.setText("已报名");
            btSubscribe.setEnabled(false);
            btSubscribe.setBackgroundResource(R.drawable.bg_button_gray_shape);
        } else {
            btSubscribe.setText("立即报名");
            btSubscribe.setEnabled(true);
            btSubscribe.setBackgroundResource(R.drawable.bg_button_rad_shape);
        }

    }

    /**
     * Replaces the contents of liveList in place so the adapter, which reads this field, sees the
     * new rows. The list is created on the first call.
     */
    public void notifyDataSetChanged(List<HulusiColumnBean.LivepackBean.LiveListBean> data) {
        if (liveList != null) {
            liveList.clear();
            liveList.addAll(data);
        } else {
            liveList = new ArrayList<>();
            liveList.addAll(data);
        }
        adapter.notifyDataSetChanged();
        // Scrolls the page back to the top, with animation, after the list is refreshed.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Refreshes the interactive-class list in place in the same way. If the new list is empty,
     * both the list and viewLanclass are hidden and the adapter is not notified.
     */
    public void notifyDataSetChangedLanclass(List<HulusiColumnBean.LivepackBean.InteractionListBean> date) {
        if (mLanclassList == null) {
            mLanclassList = new ArrayList<>();
        }
        mLanclassList.clear();
        mLanclassList.addAll(date);
        if (mLanclassList != null && mLanclassList.size() > 0) {
            lvLanclass.setVisibility(View.VISIBLE);
            viewLanclass.setVisibility(View.VISIBLE);
            mLanclassAdapter.notifyDataSetChanged();
        } else {
            lvLanclass.setVisibility(View.GONE);
            viewLanclass.setVisibility(View.GONE);
        }
        // Jumps to the top without animation, unlike the course list refresh.
        scrollView.scrollTo(0, 0);
    }

    /**
     * Holds the views of one item_live_column row, so getView binds them only once for each
     * inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.img)
        RoundAngleImageView img;
        @BindView(R.id.tv_start_date)
        TextView tvStartDate;
        @BindView(R.id.tv_start_date_time)
        TextView tvStartDateTime;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_start)
        LinearLayout llStart;
        @BindView(R.id.iv_type)
        RoundAngleImageView ivType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Renders liveList. A row whose TYPE maps to COURSE shows a discounted price and no start
     * time. Every other type shows its schedule and status.
     */
    private class HulusiColumnAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero rows while liveList is still null, so the adapter can be attached
            // before any data arrives.
            return liveList == null ? 0 : liveList.size();
        }

        @Override
        public Object getItem(int position) {
            return liveList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and bound here. Recycled rows reuse the holder stored in their
            // tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_column, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HulusiColumnBean.LivepackBean.LiveListBean bean = liveList.get(position);
            switch (AppModel.getAppModel(bean.getTYPE())) {
                case COURSE:
                    // Rows are recycled between types, so views that a live row may have shown are
                    // hidden here.
                    holder.tvStartDateTime.setVisibility(View.GONE);
                    holder.tvStartTime.setVisibility(View.GONE);
                    holder.llStart.setVisibility(View.GONE);
                    holder.ivType.setImageResource(R.drawable.course);
                    // DISCOUNT is treated as a percentage. For example, PRICE "200" with DISCOUNT
                    // 80 gives 200.0 * 80 / 100 = 160.0, shown as "¥ 160.00". parseDouble throws
                    // if PRICE is not a number.
                    double PRICE = Double.parseDouble(bean.getPRICE()) * bean.getDISCOUNT() / 100;
                    // A price of zero is checked first and shows "免费". Otherwise, the presenter's
                    // isOrder() or the row's own ISORDER flag shows "已购买", and only when neither
                    // is set is the formatted price shown.
                    if (PRICE == 0) {
                        holder.tvPrice.setText("免费");
                    } else if (getPresenter().isOrder()) {
                        holder.tvPrice.setText("已购买");
                    } else {
                        if (bean.getISORDER() == 0) {
                            holder.tvPrice.setText("¥ " + String.format("%.2f", PRICE));
                        } else {
                            holder.tvPrice.setText("已购买");
                        }
                    }
                    break;
                default:
                    holder.ivType.setImageResource(R.drawable.live);
                    // With no show date, only the start--end time line is shown. With a date, the
                    // date block and the date-time line are shown instead.
                    if (TextUtils.isEmpty(bean.getLIVE_SHOW_DATE())) {
                        holder.llStart.setVisibility(View.GONE);
                        holder.tvStartTime.setVisibility(View.VISIBLE);
                        holder.tvStartTime.setText(bean.getLIVE_SHOW_STARTTIME() + "--" + bean.getLIVE_SHOW_ENDTIME());
                    } else {
                        holder.tvStartTime.setVisibility(View.GONE);
                        holder.tvStartDate.setText(bean.getLIVE_SHOW_DATE());
                        holder.llStart.setVisibility(View.VISIBLE);
                        holder.tvStartDateTime.setVisibility(View.VISIBLE);
                    }
                    // BACK_SEE rows show that type's name in place of the time text. All other
                    // statuses show the start--end times.
                    switch (LiveType.getType(bean.getSTATUS())) {
                        case BACK_SEE:
                            holder.tvStartDateTime.setText(LiveType.BACK_SEE.getName());
                            break;
                        default:
                            holder.tvStartDateTime.setText(bean.getLIVE_SHOW_STARTTIME() + "--" + bean.getLIVE_SHOW_ENDTIME());
                            break;
                    }

                    // Live rows use the ISFREE flag and the unchanged PRICE string, not the
                    // discounted price computed for courses.
                    if (bean.getISFREE() == 1) {
                        holder.tvPrice.setText("免费");
                    } else if (getPresenter().isOrder()) {
                        holder.tvPrice.setText("已购买");
                    } else {
                        if (bean.getISORDER() == 0) {
                            holder.tvPrice.setText("¥ " + bean.getPRICE());
                        } else {
                            holder.tvPrice.setText("已购买");
                        }
                    }
                    break;
            }
            holder.tvTitle.setText(bean.getLIVENAME());
            holder.tvNumber.setText(bean.getSTUDYCOUNT() + "人报名");
            // The poster value is passed through the presenter's loadImageOSS before loading. If
            // loading fails, widget_default_face is shown.
            Glide.with(UIUtils.getContext())
                    .load(getPresenter().loadImageOSS(bean.getPOSTER(), null))
                    .error(R.drawable.widget_default_face)
                    .into(holder.img);
            return convertView;
        }
    }

    /**
     * Holds the single text view of an item_column_lanclass row.
     */
    static class ViewHolderLanclass {

        @BindView(R.id.tv_column)
        TextView tvColumn;

        ViewHolderLanclass(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Renders mLanclassList, with one row for each interactive class.
     */
    private class LanclassAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mLanclassList == null ? 0 : mLanclassList.size();
        }

        @Override
        public Object getItem(int position) {
            return mLanclassList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderLanclass holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_column_lanclass, null);
                holder = new ViewHolderLanclass(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderLanclass) convertView.getTag();
            }
            // The row text is the fixed prefix "互动课堂:" followed by ROOMNAME.
            holder.tvColumn.setText("互动课堂:" + mLanclassList.get(position).getROOMNAME());
            return convertView;
        }
    }

    /**
     * The extra's key must match the key that getIntents() reads.
     */
    public static void startColumnActivity(Context context, String PACK_ID) {
        Intent it = new Intent(context, HulusiColumnActivity.class);
        it.putExtra("PACK_ID", PACK_ID);
        context.startActivity(it);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI after the base class handles it, so
        // the share library receives the results delivered to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
