/*
 * Shows recommended courses in a grid below the live page and opens a course's details when it is
 * tapped. The view owns the list: notifyDataSetChanged replaces its contents, hides the whole view
 * when the list is empty, and tells the inner adapter to redraw. Covers load through Glide from an
 * address OSSUtils builds with the stored credentials, so setCredentialsBean has to be called
 * before rows are drawn for covers to appear.
 */
package com.lorbezo.lewen.lewen.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.NewLiveDetailsBean;
import com.lorbezo.lewen.lewen.oss.oss.OSSUtils;

import java.util.ArrayList;

/**
 * 直播详情页下方的“推荐课程”：两列封面和课程名，点击进入课程详情。没有推荐时整块隐藏。
 */
public class LiveRecommendedView extends FrameLayout {
    /**
     * Filled in place instead of being replaced, so the adapter and the click listener always read
     * the same list object.
     */
    private final ArrayList<NewLiveDetailsBean.LiveBean.CourseListBean> list = new ArrayList<>();
    private final RecommendedAdapter adapter = new RecommendedAdapter();
    private CredentialsBean credentialsBean;

    public LiveRecommendedView(Context context) {
        super(context);
        // Inflated with attachToRoot false and then added, so the layout's own parameters apply to
        // the child.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_live_recommended, this, false);
        addView(rootView);
        MyGridView gridView = (MyGridView) rootView.findViewById(R.id.gv_live_recommended);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter draws from, so it points straight at
                // the tapped course.
                CourseDetailsActivity.startDetailsActivity(getContext(), list.get(position).getCOURSE_ID());
            }
        });
        // Hidden until data arrives, so an empty grid is not shown.
        setVisibility(GONE);
    }

    /**
     * 封面图存放在私有库，用这组临时凭证签名后加载。
     */
    public void setCredentialsBean(CredentialsBean credentialsBean) {
        this.credentialsBean = credentialsBean;
    }

    public void notifyDataSetChanged(ArrayList<NewLiveDetailsBean.LiveBean.CourseListBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        setVisibility(list.isEmpty() ? GONE : VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private class RecommendedAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row's position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; its child views are looked up again on each call
            // because no holder is kept.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_live_recommended, parent, false);
            }
            NewLiveDetailsBean.LiveBean.CourseListBean bean = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_start_state)).setText(bean.getCOURSENAME());
            ImageView img = (ImageView) convertView.findViewById(R.id.img);
            // Without credentials no load is started and the ImageView is left as it is.
            if (credentialsBean != null) {
                Glide.with(getContext())
                        .load(OSSUtils.getInstance().loadImageOSS(bean.getIMAGEPATH(), "lewen-img", "b-img.example", credentialsBean))
                        .error(R.drawable.loading_empty).into(img);
            }
            return convertView;
        }
    }
}
