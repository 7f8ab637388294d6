/*
 * Shows one or more images full screen in a ViewPager, with each page built by ImageShowFragment
 * from a URL or a local path. The list comes from the "IMAGES" extra set by startImagesShow, or
 * else is a one-item list from "URL". A page-change listener keeps the page counter in step.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.fragment.ImageShowFragment;

import java.util.ArrayList;

/**
 * 全屏看图：一张图由 extra "URL" 给出（网址或本地路径），多张图用 startImagesShow 传入并从指定张开始，
 * 左右滑动翻页。每一页是 ImageShowFragment（可缩放，长按保存）。
 */
public class ImageShowActivity extends BaseActivity {
    private ArrayList<String> mImages;
    private TextView mIndex;

    public static void startImagesShow(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putStringArrayListExtra("IMAGES", images);
        intent.putExtra("POSITION", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        Intent intent = getIntent();
        mImages = intent.getStringArrayListExtra("IMAGES");
        if (mImages == null) {
            mImages = new ArrayList<>();
            mImages.add(intent.getStringExtra("URL"));
        }
        mIndex = (TextView) findViewById(R.id.tv_image_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_image_show);
        // Each position gets a new fragment for its image from getItem.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImageShowFragment.getInstance(mImages.get(position));
            }

            @Override
            public int getCount() {
                return mImages.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = intent.getIntExtra("POSITION", 0);
        // The counter is set directly as well, so it is right even when selecting the start page
        // reports no page change, as for position 0.
        pager.setCurrentItem(position);
        showIndex(position);
    }

    /**
     * Shows a 1-based counter; for example, position 2 of 5 shows "3/5".
     */
    private void showIndex(int position) {
        // 只有一张图时不显示页码
        mIndex.setText(mImages.size() > 1 ? (position + 1) + "/" + mImages.size() : "");
    }
}
