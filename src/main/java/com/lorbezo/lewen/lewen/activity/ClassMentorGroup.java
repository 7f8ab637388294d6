/*
 * Shows a mentor group screen. onCreate inflates the layout, binds the views with ButterKnife,
 * runs an empty initView and then fills the ListView with a ClassMentorAdapter.
 */
package com.lorbezo.lewen.lewen.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.ClassMentorAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;

public class ClassMentorGroup extends BaseActivity {

    @BindView(R.id.mentor_rich_back)
    ImageButton mentorRichBack;
    @BindView(R.id.mentor_title)
    TextView mentorTitle;
    @BindView(R.id.mentor_lv)
    ListView mentorLv;
    @BindView(R.id.mentor_refresh)
    XRefreshView mentorRefresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mentor_group);
        // Binding must follow setContentView because the views are found in the inflated layout,
        // and initData needs mentorLv already bound.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {

    }

    private void initData() {
        // A new adapter is built on each initData call and is held only by the ListView.
        ClassMentorAdapter mentorAdapter = new ClassMentorAdapter(this);
        mentorLv.setAdapter(mentorAdapter);
    }


    @OnClick({R.id.mentor_rich_back, R.id.mentor_title})
    public void onViewClicked(View view) {
        // Both bound ids are matched, but neither case does anything, so these clicks have no
        // effect.
        switch (view.getId()) {
            case R.id.mentor_rich_back:
                break;
            case R.id.mentor_title:
                break;
        }
    }
}
