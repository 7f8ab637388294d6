/*
 * Hosts two list fragments in one panel, switched by two header buttons: the comprehensive class
 * list at index 0 and the special-column list at index 1. init builds the fragments and shows the
 * one chosen by the TYPE extra that startClassList sets. showCurrentFragment hides the previous
 * fragment, adds the new one on first use, shows it, and restyles the title and buttons. Fragments
 * are hidden rather than removed, so each keeps its state across switches.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.fragment.ClassFragment;
import com.lorbezo.lewen.lewen.fragment.SpecialColumnListFragment;
import com.lorbezo.lewen.lewen.presenter.activity.NewClassListPresenter;
import com.lorbezo.lewen.lewen.utils.TLog;

import java.util.ArrayList;
import java.util.List;

@RequirePresenter(value = NewClassListPresenter.class)
public class NewClassListActivity extends BasicsActivity<NewClassListPresenter> {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_special)
    TextView btSpecial;
    @BindView(R.id.bt_comprehensive)
    TextView btComprehensive;

    @BindView(R.id.contentPanel)
    FrameLayout contentPanel;
    private List<Fragment> fragments;
    private ClassFragment classFragment;
    private SpecialColumnListFragment specialFragment;


    @Override
    public void init() {
        classFragment = new ClassFragment();
        specialFragment = new SpecialColumnListFragment();
        fragments = new ArrayList<>();
        fragments.add(new ClassFragment());
        fragments.add(new SpecialColumnListFragment());

        // A missing extra defaults to 1. oldIndex is set to the other index so that the first
        // showCurrentFragment call differs from it and actually adds a fragment: TYPE 1 sets
        // oldIndex to 1 and shows 0, while TYPE 2 sets oldIndex to 0 and shows 1. Any other TYPE
        // shows no fragment.
        switch (getIntent().getIntExtra("TYPE", 1)) {
            case 1:
                oldIndex = 1;
                showCurrentFragment(0);
                break;
            case 2:
                oldIndex = 0;
                showCurrentFragment(1);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_class_list_new;
    }

    /**
     * Index of the fragment currently shown. showCurrentFragment compares against it and skips the
     * transaction when the same tab is picked again.
     */
    private int oldIndex = 0;

    public void showCurrentFragment(int currentIndex) {
        try {

            if (currentIndex != oldIndex) {//判断是否需要切换
                /**
                 * Fragment 切换的功能函数
                 */
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.hide(fragments.get(oldIndex));//隐藏上一个Fragment，不建议remove掉，不然Fragment里面的数据会清空掉，重新创建
                if (!fragments.get(currentIndex).isAdded()) {//如果已经被添加过了，就不要再add了，不然会报错
                    ft.add(R.id.contentPanel, fragments.get(currentIndex));
                }
                ft.show(fragments.get(currentIndex)).commit();//显示要显示的Fragment
                oldIndex = currentIndex;//记录下现在Fragment的下标，方便下一次切换隐藏

                if (classFragment != null && classFragment.isAdded())
                    ft.hide(classFragment);
                if (specialFragment != null && specialFragment.isAdded())
                    ft.hide(specialFragment);
            }


            // The header is restyled even when no switch happened. The selected button gets white
            // text on the watch color, and the other gets gray text on the gray shape.
            switch (currentIndex) {
                case 0:
                    tvTitle.setText("综合班");
                    btSpecial.setTextColor(0xff666666);
                    btSpecial.setBackgroundResource(R.drawable.bg_gray_shape);
                    btComprehensive.setTextColor(Color.WHITE);
                    btComprehensive.setBackgroundResource(R.color.watch);
                    break;
                case 1:
                    tvTitle.setText("专题班");
                    btComprehensive.setTextColor(0xff666666);
                    btComprehensive.setBackgroundResource(R.drawable.bg_gray_shape);
                    btSpecial.setTextColor(Color.WHITE);
                    btSpecial.setBackgroundResource(R.color.watch);
                    break;

            }
        } catch (Exception e) {
            // Any failure during the switch is printed and logged through TLog instead of being
            // thrown, so the activity keeps running.
            e.printStackTrace();
            TLog.error(e.getMessage());
        }
    }


    @OnClick({R.id.iv_back, R.id.bt_special, R.id.bt_comprehensive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_special:
                showCurrentFragment(1);
                break;
            case R.id.bt_comprehensive:
                showCurrentFragment(0);
                break;
        }
    }

    /**
     * 打开班级列表
     *
     * @param type 1=综合班 2=专题班
     */
    public static void startClassList(Context context, int type) {
        // type is passed through as the TYPE extra that init reads: 1 opens the comprehensive list
        // and 2 opens the special list.
        Intent it = new Intent(context, NewClassListActivity.class);
        it.putExtra("TYPE", type);
        context.startActivity(it);
    }
}
