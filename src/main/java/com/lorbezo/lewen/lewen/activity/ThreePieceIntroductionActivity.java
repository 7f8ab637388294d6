/*
 * Shows a fixed heading above an introduction text passed in by the caller.
 * statrtThreePieceIntroduction puts the title and introduction into the launching intent under the
 * TITLE and INTRODUCTION keys, and init reads both back before filling the views, so getIntents
 * must run before initView. The back icon finishes the activity.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.presenter.activity.ThreePieceIntroductionPresenter;

/**
 * 曲目介绍
 */
@RequirePresenter(ThreePieceIntroductionPresenter.class)
public class ThreePieceIntroductionActivity extends BasicsActivity<ThreePieceIntroductionPresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    private String title;
    private String introduction;

    @Override
    public void init() {
        getIntents();
        initView();
    }

    private void initView() {
        // The heading is set to the fixed words for track introduction, whatever extras were
        // passed.
        tvTitle.setText("曲目介绍");
        // Four tab characters indent the first line; if the INTRODUCTION extra is absent, string
        // concatenation renders it as the text null after the tabs.
        tvIntroduction.setText("\t\t\t\t"+introduction);
    }

    private void getIntents() {
        title = getIntent().getStringExtra("TITLE");
        introduction = getIntent().getStringExtra("INTRODUCTION");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_three_piece_introduction;
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * 界面跳转
     */
    public static void statrtThreePieceIntroduction(Context context,String title,String introduction){
        Intent intent=new Intent(context,ThreePieceIntroductionActivity.class);
        intent.putExtra("TITLE",title);
        intent.putExtra("INTRODUCTION",introduction);
        context.startActivity(intent);
    }
}
