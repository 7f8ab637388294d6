/*
 * Shows a paged, filterable list of column packs with pull-to-refresh and load-more, and leaves
 * the network work to SpecialColumnListPresenter. init hands the hot tag and search text from the
 * arguments to the presenter, asks it for the filter options, then attaches the adapter and
 * listeners. Each refresh, retry or filter choice sets page to 1, and each load-more raises it,
 * before RequestNetwork(page, subject_id, complex) is called. Results come back through the public
 * getScreeningData, notifyDataSetChanged, closeRefresh and stopView, and the shared page value
 * decides whether a result replaces the list or extends it.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.HulusiColumnActivity;
import com.lorbezo.lewen.lewen.activity.LoginActivity;
import com.lorbezo.lewen.lewen.activity.SearchActivity;
import com.lorbezo.lewen.lewen.base.mvp.BasicsFragment;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.dialog.ComprehensiveScreeningDialog;
import com.lorbezo.lewen.lewen.dialog.ProfessionalScreeningDialog;
import com.lorbezo.lewen.lewen.model.bean.ClassOptionBean;
import com.lorbezo.lewen.lewen.model.bean.CourseChoiceBean;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.OrderTypeListBean;
import com.lorbezo.lewen.lewen.model.bean.SpecialColumnListBean;
import com.lorbezo.lewen.lewen.model.bean.SubjectListBean;
import com.lorbezo.lewen.lewen.presenter.fragment.SpecialColumnListPresenter;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.wrapper.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

@RequirePresenter(SpecialColumnListPresenter.class)
public class SpecialColumnListFragment extends BasicsFragment<SpecialColumnListPresenter> {
    @BindView(R.id.ll_home_search)
    LinearLayout llHomeSearch;
    @BindView(R.id.erweima)
    ImageView erweima;
    @BindView(R.id.live_listView)
    ListView mListView;
    @BindView(R.id.live_custom_view)
    XRefreshView ptrClassicFrameLayout;
    @BindView(R.id.live_list_empty)
    LinearLayout liveListEmpty;
    @BindView(R.id.list_empty)
    LinearLayout list_empty;
    @BindView(R.id.tv_search_text)
    TextView tvSearchText;

    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.ll_major)
    LinearLayout llMajor;

    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;

    @BindView(R.id.ll_strip)
    LinearLayout llStrip;

    /**
     * Page to request. It starts at 0, is set to 1 by refresh, retry and filter changes, is
     * incremented by load-more, and is read by notifyDataSetChanged to decide whether to clear the
     * list.
     */
    private int page;
    private MyAdapter mMyAdapter;
    /**
     * Created on the first result and read directly by MyAdapter; while it is null the adapter
     * reports zero rows.
     */
    private List<SpecialColumnListBean.PackListBean> packList;
    private List<ClassOptionBean.StatusListBean> mStatusList;

    private List<SubjectListBean> mSubjectList;//==>专业筛选
    /**
     * Held as an ArrayList so the search Intent can carry it as a Serializable extra.
     */
    private ArrayList<CourseChoiceBean.HottagListBean> mHottagList;
    private List<OrderTypeListBean> mcomplexList;//==>综合筛选
    /**
     * Both filter values start null and are sent with every request; a dialog choice replaces
     * them, even with an empty val.
     */
    private String subject_id;//==>专业ID
    private String complex;//==>综合

    /**
     * Stores both strings in the fragment arguments under the keys init reads back, so they
     * survive the system recreating the fragment.
     */
    public static SpecialColumnListFragment getInstance(String hottag, String serachcontent) {
        SpecialColumnListFragment liveRoomFragment = new SpecialColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("HOTTAG", hottag);
        bundle.putString("SERACHCONTENT", serachcontent);
        liveRoomFragment.setArguments(bundle);
        return liveRoomFragment;
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        // Without arguments the presenter's hot tag and search text are left as they were.
        if (bundle != null) {
            getPresenter().setmHottag(bundle.getString("HOTTAG"));
            getPresenter().setmSerachcontent(bundle.getString("SERACHCONTENT"));
        }
        // The filter options arrive later through getScreeningData; until then the filter dialogs
        // and the search screen receive null lists.
        getPresenter().getPackConditionView();//==>初始化顶部筛选条件
        initView();
        initListener();
    }

    //====>顶部筛选条件=====>
    public void getScreeningData(List<SubjectListBean> mSubjectList, ArrayList<CourseChoiceBean.HottagListBean> mHottagList, List<OrderTypeListBean> mcomplexList) {
        this.mSubjectList = mSubjectList;
        this.mHottagList = mHottagList;
        this.mcomplexList = mcomplexList;
    }

    private void initView() {
        // The adapter is attached before any data exists and shows nothing until
        // notifyDataSetChanged fills packList.
        mMyAdapter = new MyAdapter();
        mListView.setAdapter(mMyAdapter);

        ptrClassicFrameLayout.setPullRefreshEnable(true);
        ptrClassicFrameLayout.setPullLoadEnable(true);
        ptrClassicFrameLayout.setMoveHeadWhenDisablePullRefresh(true);
        ptrClassicFrameLayout.setMoveFootWhenDisablePullLoadMore(true);
        // Auto refresh is on and auto load-more is off, so the next page is fetched only when the
        // user pulls up.
        ptrClassicFrameLayout.setAutoRefresh(true);
        ptrClassicFrameLayout.setAutoLoadMore(false);
    }


    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Login state is read on every tap. A logged-out user goes to LoginActivity, and
                // the tapped pack is not opened afterwards.
                boolean isLogon = SPUtils.getBoolean(UIUtils.getContext(), "islogging", false);
                if (isLogon) {
                    // The position indexes packList directly because the adapter's rows are the
                    // list's elements in order.
                    HulusiColumnActivity.startColumnActivity(getActivity(), packList.get(position).getPACK_ID());
                } else {
                    startActivity(new Intent().setClass(view.getContext(), LoginActivity.class));
                }
            }
        });
        //内容搜索框
        llHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type","4");
                // This may still be null if the filter options have not arrived yet.
                intent.putExtra("HottagListBean", mHottagList);
                startActivity(intent);
            }
        });
        liveListEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the error view restarts at page 1 and keeps the current filters.
                page = 1;
                getPresenter().RequestNetwork(page, subject_id, complex);
            }
        });

        ptrClassicFrameLayout.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A pull-down restarts at page 1 with the current filters, so the result replaces
                // the list.
                page = 1;
                getPresenter().RequestNetwork(page, subject_id, complex);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Page is raised before the request. After pages 1 and 2 are shown, a pull-up asks
                // for page 3 and the result is appended.
                page++;
                getPresenter().RequestNetwork(page, subject_id, complex);
            }
        });

        //专业筛选
        llMajor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current subject_id is passed so the dialog knows the present choice; the
                // sort dialog below gets no current value.
                ProfessionalScreeningDialog dialog = new ProfessionalScreeningDialog(getActivity(), mSubjectList, subject_id, new ProfessionalScreeningDialog.OnSubjectClick() {
                    @Override
                    public void onItemClick(SubjectListBean date) {
                        // An empty val restores the default label in gray, and any other value
                        // shows the chosen name in the selected color. Either way val becomes
                        // subject_id.
                        if (TextUtils.isEmpty(date.val)) {
                            tvMajor.setText("专业");
                            tvMajor.setTextColor(getResources().getColor(R.color.dark_gray));
                        } else {
                            tvMajor.setText(date.name);
                            tvMajor.setTextColor(getResources().getColor(R.color.selector_tv));
                        }
                        subject_id = date.val;
                        // A new filter restarts at page 1 so the filtered result replaces the list
                        // instead of extending it.
                        page = 1;
                        getPresenter().RequestNetwork(page, subject_id, complex);
                    }
                });
                dialog.majorPopWindow(v);
            }
        });
        //综合筛选
        llSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComprehensiveScreeningDialog dialog = new ComprehensiveScreeningDialog(getActivity(), mcomplexList, new ComprehensiveScreeningDialog.OnComprehensiveClick() {
                    @Override
                    public void onItemClick(OrderTypeListBean date) {
                        // Same rule as the subject filter: an empty val resets the label, and val,
                        // empty or not, becomes complex.
                        if (TextUtils.isEmpty(date.val)) {
                            tvSort.setText("综合");
                            tvSort.setTextColor(getResources().getColor(R.color.dark_gray));
                        } else {
                            tvSort.setText(date.name);
                            tvSort.setTextColor(getResources().getColor(R.color.selector_tv));
                        }
                        complex = date.val;
                        page = 1;
                        getPresenter().RequestNetwork(page, subject_id, complex);
                    }
                });
                dialog.sortPopWindow(v);
            }
        });
    }


    /**
     * Clears the list only for page 1, then appends the new items. For example, page 1 with 10
     * items shows 10 rows, page 2 with 10 more shows 20, and page 1 with no items shows
     * list_empty.
     */
    public void notifyDataSetChanged(List<SpecialColumnListBean.PackListBean> date, CredentialsBean credentials) {
        if (packList == null) packList = new ArrayList<>();
        if (page == 1) packList.clear();
        packList.addAll(date);

        if (packList != null && packList.size() > 0) {
            list_empty.setVisibility(View.GONE);
            liveListEmpty.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            // Credentials are replaced only when there is something to show, and they then sign
            // the image URLs of all rows, old and new.
            mMyAdapter.setCredentials(credentials);
            mMyAdapter.notifyDataSetChanged();
        } else {
            list_empty.setVisibility(View.VISIBLE);
            liveListEmpty.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        }
    }

    /**
     * Ends both the pull-down and the pull-up indicator, whichever is running.
     */
    public void closeRefresh() {
        ptrClassicFrameLayout.stopRefresh();
        ptrClassicFrameLayout.stopLoadMore();
    }

    //停止加载刷新
    private void stopLoadFoot() {
        ptrClassicFrameLayout.setPullLoadEnable(false);
        ptrClassicFrameLayout.setMoveFootWhenDisablePullLoadMore(false);
    }

    /**
     * Shows the error view, whose click retries from page 1, and hides the list and the empty
     * view.
     */
    public void stopView() {
        list_empty.setVisibility(View.GONE);
        liveListEmpty.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        ptrClassicFrameLayout.stopRefresh(false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_special_column_list;
    }


    /**
     * Reads the fragment's packList directly, so it must be notified after that list changes; the
     * credentials are set from outside before each notify.
     */
    private class MyAdapter extends BaseAdapter {

        private CredentialsBean credentials;

        public void setCredentials(CredentialsBean credentials) {
            this.credentials = credentials;
        }

        @Override
        public int getCount() {
            return packList == null ? 0 : packList.size();
        }

        @Override
        public Object getItem(int position) {
            return packList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is given, and keeps its ViewHolder in the
            // view tag so recycled rows skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SpecialColumnListBean.PackListBean bean = packList.get(position);
            holder.tvName.setText(bean.getTEACHERNAME());
            holder.tvType.setText(bean.getSUBJECTNAME());
            holder.tvTitle.setText(bean.getPACKNAME());
            // A new signed URL is built on every bind; Glide shows widget_default_face if that
            // load fails.
            Glide.with(UIUtils.getContext()).load(loadImageOSS(bean.getPOSTER(), credentials)).error(R.drawable.widget_default_face).into(holder.img);

            // Every row shows llStart with all three time views hidden; the creation time is still
            // written into the hidden view.
            holder.llStart.setVisibility(View.VISIBLE);
            holder.tvStartTime.setVisibility(View.GONE);
            holder.tvStartDate.setVisibility(View.GONE);
            holder.tvStartDateTime.setVisibility(View.GONE);
            holder.tvStartDateTime.setText(bean.getCREATETIME());

            return convertView;
        }

        /**
         * Builds an OSS client from the STS key id, secret and token, and signs path in the fixed
         * bucket for 30 * 60 = 1800 seconds, which is half an hour. On ClientException the error
         * is printed and an empty string is returned.
         */
        private String loadImageOSS(String path, CredentialsBean credentialsBean) {
            String url = "";
            try {
                String endpoint = "img.example";
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentialsBean.accessKeyId, credentialsBean.accessKeySecret, credentialsBean.securityToken);
                OSSClient oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                url = oss.presignConstrainedObjectURL("lewen-img", path, 30 * 60);
            } catch (ClientException e) {
                e.printStackTrace();
            }
            return url;

        }
    }

    /**
     * Fields are package-private so the binder class in the same package can assign them; the
     * constructor binds them from one row view.
     */
    static class ViewHolder {
        @BindView(R.id.img)
        RoundAngleImageView img;
        @BindView(R.id.tv_start_date)
        TextView tvStartDate;
        @BindView(R.id.tv_start_date_time)
        TextView tvStartDateTime;
        @BindView(R.id.ll_start)
        LinearLayout llStart;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
