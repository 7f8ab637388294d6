/*
 * Shows one class or live room, chosen by the ROOM_ID extra, and reacts to taps on it. init passes
 * the room id to the presenter, sets the fixed hint text and then asks the presenter for data. The
 * presenter answers through the view callbacks setData, setLiveData, isFocus and isOrder, which
 * fill the views. onResume asks for the sign-up state again each time the screen returns. onClick
 * sends taps to the presenter, a dialog or an external app.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.dialog.CustomerServiceDialog;
import com.lorbezo.lewen.lewen.dialog.TitltDialog;
import com.lorbezo.lewen.lewen.listener.LiveType;
import com.lorbezo.lewen.lewen.listener.mvp.LanclassDetailsView;
import com.lorbezo.lewen.lewen.presenter.activity.LanclassDetailsPresenter;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.widget.ImageText;

@RequirePresenter(LanclassDetailsPresenter.class)
public class LanclassDetailsActivity extends BasicsActivity<LanclassDetailsPresenter> implements LanclassDetailsView {
    /**
     * Each id here must match the one the ViewBinder looks up, because the binder fails at bind
     * time on a missing view.
     */
    @BindView(R.id.tv_titlet)
    TextView tvTitle;
    @BindView(R.id.live_detials_toolbar)
    RelativeLayout liveDetialsToolbar;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.live_video_state_text)
    TextView liveVideoStateText;
    @BindView(R.id.live_video_state_type)
    TextView liveVideoStateType;
    @BindView(R.id.live_video_state_time)
    TextView liveVideoStateTime;
    @BindView(R.id.tv_live_apply)
    TextView tvLiveApply;
    @BindView(R.id.live_video_state)
    LinearLayout liveVideoState;
    @BindView(R.id.fl_cover)
    FrameLayout flCover;
    @BindView(R.id.tv_teacher_name)
    ImageText tvTeacherName;
    @BindView(R.id.tv_timing)
    ImageText tvTiming;
    @BindView(R.id.tv_focus_number)
    ImageText tvFocusNumber;
    @BindView(R.id.tv_raise)
    TextView tvRaise;
    @BindView(R.id.tv_special_offers)
    TextView tvSpecialOffers;
    @BindView(R.id.ll_special_offers)
    LinearLayout llSpecialOffers;
    @BindView(R.id.tv_synopsis_content)
    TextView tvSynopsisContent;
    @BindView(R.id.tv_hint_title)
    TextView tvHintTitle;
    @BindView(R.id.tv_hint_content)
    TextView tvHintContent;
    @BindView(R.id.ll_live_content)
    LinearLayout llLiveContent;
    @BindView(R.id.tv_live_link)
    TextView tvLiveLink;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;

    /**
     * The order matters: the room id must reach the presenter before getData runs, or the request
     * is made without it.
     */
    @Override
    public void init() {
        getIntents();
        initView();
        getPresenter().getData();
    }

    private void initView() {
        // The fixed hint is split into two HTML font runs, so the label and its body render in
        // different greys.
        tvHintContent.setText(Html.fromHtml("<font color='#333333'>温馨提示：</font><font color='#999999'>您可关注“示例课堂”微信公众号，回复曲名免费获取高清曲谱。</font>"));


    }

    private void getIntents() {
        // The key must match the one startLanclassDetails writes. If the extra is missing,
        // getStringExtra returns null and null is what the presenter receives.
        String roomId = getIntent().getStringExtra("ROOM_ID");
        getPresenter().setRoomId(roomId);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_lanclass_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to the foreground, so the isOrder callback can
        // update the buttons after leaving the screen.
        getPresenter().isOrder();
    }

    /**
     * These ids are the same seven the ViewBinder wires. Its listeners call this method directly,
     * and the switch tells the taps apart by view id.
     */
    @OnClick({R.id.live_details_rich_back, R.id.iv_share, R.id.tv_live_apply, R.id.tv_focus_number, R.id.iv_follow,R.id.iv_service,R.id.tv_live_link})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_details_rich_back:
                finish();
                break;
            case R.id.iv_share:
                getPresenter().share();
                break;
            case R.id.iv_service:
                final CustomerServiceDialog dialog = new CustomerServiceDialog(this);
                // The dialog is centred on the screen relative to the tapped view, and the window
                // behind it is then dimmed to half alpha.
                dialog.showAtLocation(view, Gravity.CENTER,0,0);
                dialog.setBackgroundAlpha(this, 0.5f);
                break;
            case R.id.tv_live_link:
                getPresenter().isWatch();
                break;
            case R.id.tv_live_apply:
                getPresenter().signUp();
                break;
            case R.id.tv_focus_number:
                // Gated by the presenter's fast-click check. The current selected state, set in
                // isFocus, tells the presenter whether the room is already followed, so one tap
                // toggles it.
                if (getPresenter().isFastClick()) {
                    getPresenter().liveDetailsCollect(tvFocusNumber.isSelected());
                }
                break;
            case R.id.iv_follow:
                try {
                    // Opens the launcher activity of the external app named in the ComponentName
                    // in a new task. If that app is not installed, startActivity throws
                    // ActivityNotFoundException and a toast is shown instead.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    MyToast.show(UIUtils.getContext(), "检查到您手机没有安装微信，请安装后使用该功能");
                }
                break;
        }
    }

    @Override
    public void setData(String title, String url, String teacherName, String timing, String focusNumber, String raise, String specialOffers, String synopsisContent, String vip) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("");
        }
        // Glide loads the cover asynchronously and shows the default face drawable if the url
        // fails to load.
        Glide.with(UIUtils.getContext()).load(url).error(R.drawable.widget_default_face).into(ivCover);
        if (!TextUtils.isEmpty(teacherName)) {
            tvTeacherName.setText(teacherName);
        } else {
            tvTeacherName.setText("");
        }
        if (!TextUtils.isEmpty(timing)) {
            tvTiming.setText(timing);
        } else {
            tvTiming.setText("");
        }

        if (!TextUtils.isEmpty(focusNumber)) {
            tvFocusNumber.setText(focusNumber + "人");
        } else {
            tvFocusNumber.setText("0 人");
        }

        if (!TextUtils.isEmpty(raise)) {
           // The raw raise string is put inside HTML markup, so any markup it contains is rendered
           // too.
           tvRaise.setText(Html.fromHtml("价格：<font color='#666666'>"+raise+"</font>"));
        } else {
            tvRaise.setText("价格：暂无");
        }
        // The VIP price line is shown only when a value exists and is otherwise removed from the
        // layout.
        if (!TextUtils.isEmpty(vip)) {
            tvVipPrice.setVisibility(View.VISIBLE);
            tvVipPrice.setText(vip);
        } else {
            tvVipPrice.setVisibility(View.GONE);
        }
        // An empty offer hides the whole offer row, not just its text.
        if (!TextUtils.isEmpty(specialOffers)) {
            tvSpecialOffers.setText(specialOffers);
        } else {
            tvSpecialOffers.setText("");
            llSpecialOffers.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(synopsisContent)) {
            tvSynopsisContent.setText(synopsisContent);
        } else {
            tvSynopsisContent.setText("暂无");
        }
    }

    @Override
    public void setLiveData(String live_title, String live_state, String live_time) {
        // This view is hidden on every call, but its text is still updated below.
        liveVideoStateText.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(live_title)) {
            liveVideoStateText.setText(live_title);
        } else {
            liveVideoStateText.setText("");
        }

        if (!TextUtils.isEmpty(live_state)) {
            liveVideoStateType.setText(live_state);
        } else {
            liveVideoStateType.setText("");
        }

        if (!TextUtils.isEmpty(live_time)) {
            liveVideoStateTime.setText(live_time);
        } else {
            liveVideoStateTime.setText("");
        }
    }

    @Override
    public void isFocus(boolean isFocus, String num) {
        tvFocusNumber.setText(num + "人");
        if (isFocus) {
            tvFocusNumber.setSelected(true);
            tvFocusNumber.setDrawableRight(R.drawable.collect_icon_yes);

        } else {
            tvFocusNumber.setSelected(false);
            tvFocusNumber.setDrawableRight(R.drawable.collect_icon);
        }
    }

    @Override
    public void isOrder(boolean isWatch, boolean isOrder, LiveType type) {

        if (isOrder) {
            tvLiveLink.setVisibility(View.GONE);
            tvLiveApply.setText("立即观看");
            switch (type) {
                case BROADCAST:
                    tvLiveApply.setVisibility(View.GONE);
                    break;
                default:
                    tvLiveApply.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            tvLiveApply.setText("立即报名");
            if (isWatch) {
                tvLiveLink.setVisibility(View.VISIBLE);
                tvLiveApply.setVisibility(View.GONE);
            } else {
                tvLiveLink.setVisibility(View.GONE);
                tvLiveApply.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Packs roomId under the same ROOM_ID key that getIntents reads, then starts this activity
     * from the given context.
     */
    public static void startLanclassDetails(Context context, String roomId) {
        Intent it = new Intent(context, LanclassDetailsActivity.class);
        it.putExtra("ROOM_ID", roomId);
        context.startActivity(it);
    }
    /**
     * Shows a confirm dialog centred over the apply button with the background dimmed. Confirm
     * runs signUp again, and cancel does nothing. Any exception while building or showing the
     * dialog is printed and logged instead of being rethrown.
     */
    public void showDialog(){
        try {
            final TitltDialog dialog = new TitltDialog(this);
            dialog.setBackgroundAlpha(this, 0.3f);
            dialog.showAtLocation(tvLiveApply, Gravity.CENTER, 0, 0);
            dialog.setmListener(new TitltDialog.onListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    getPresenter().signUp();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            TLog.error(e.getMessage());
        }
    }

}
