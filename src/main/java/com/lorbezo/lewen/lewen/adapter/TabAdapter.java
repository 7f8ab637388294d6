/*
 * Builds the MagicIndicator title bar for a ViewPager: one SimplePagerTitleView per title, grey
 * when idle and orange when selected, plus a single orange line indicator. The titles list is read
 * directly and is not copied, so edits to it take effect once notifyDataSetChanged makes the
 * navigator ask for the count and title views again.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * 详情页等处的标签栏：每个标题一页（标题可含 font 标签），点击标题切换 ViewPager，
 * 选中的标题下方有一条与文字等宽的横线。标题列表改动后调用 notifyDataSetChanged。
 */
public class TabAdapter extends CommonNavigatorAdapter {
    private final List<String> titles;
    private final ViewPager viewPager;

    public TabAdapter(List<String> titles, ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        // Html.fromHtml lets a title carry markup such as a font colour tag, and plain titles also
        // work.
        titleView.setText(Html.fromHtml(titles.get(index)));
        titleView.setNormalColor(Color.parseColor("#333333"));
        titleView.setSelectedColor(Color.parseColor("#FF8E00"));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the line to the text width of the selected title instead of the
        // whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(Color.parseColor("#FF8E00"));
        return indicator;
    }
}
