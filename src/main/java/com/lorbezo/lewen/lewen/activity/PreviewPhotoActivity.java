/*
 * Pages through chosen local photos in a ViewPager and lets the user delete the current one.
 * mPaths is the one list that the adapter, the title and the delete handler all share. finish is
 * overridden so every exit, including the automatic one after the last deletion, hands the
 * remaining paths back under "PATHS" with RESULT_OK.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 预览已选的照片（extra "PATHS"，从第 "ID" 张开始），可删除当前张。返回时把剩下的路径以 "PATHS"
 * 交回调用方；全部删完时立即返回。
 */
public class PreviewPhotoActivity extends BaseActivity implements View.OnClickListener {
    private ArrayList<String> mPaths;
    private ViewPager mPager;
    private TextView mTitle;
    /**
     * Each page is a plain ImageView loaded from the local file; destroyItem removes it from the
     * container.
     */
    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(PreviewPhotoActivity.this).load(new File(mPaths.get(position))).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 删除后让所有页重建，避免显示已删除的图
            return POSITION_NONE;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo);
        mPaths = getIntent().getStringArrayListExtra("PATHS");
        if (mPaths == null) {
            mPaths = new ArrayList<>();
        }
        mTitle = (TextView) findViewById(R.id.tv_bar_title);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_preview_delete).setOnClickListener(this);
        mPager = (ViewPager) findViewById(R.id.vp_preview);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // Starts at the index given by "ID", or 0 when it is absent.
        mPager.setCurrentItem(getIntent().getIntExtra("ID", 0));
        showTitle();
    }

    private void showTitle() {
        // For example, the second of three photos shows "2/3"; an empty list shows a blank title.
        mTitle.setText(mPaths.isEmpty() ? "" : (mPager.getCurrentItem() + 1) + "/" + mPaths.size());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_preview_delete && !mPaths.isEmpty()) {
            // Removes the photo at the current page; after the adapter is notified, the pager
            // shows a neighbouring photo.
            mPaths.remove(mPager.getCurrentItem());
            mAdapter.notifyDataSetChanged();
            if (mPaths.isEmpty()) {
                // After the last deletion the screen closes, and the overridden finish still
                // returns the now-empty list.
                finish();
                return;
            }
            showTitle();
        } else if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    public void finish() {
        // The result is set on every call to finish, so the caller always receives the current
        // list, even when nothing was deleted.
        Intent data = new Intent();
        data.putStringArrayListExtra("PATHS", mPaths);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
