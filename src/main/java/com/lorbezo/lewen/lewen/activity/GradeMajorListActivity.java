/*
 * Fetches a subject list and optional hot tags, filtered by the EXAMADDR_VAL extra when it is
 * present, and lets the user pick one entry to return to the caller. onCreate binds the
 * ButterKnife fields, initViews wires the listeners, and initData sends the request. The callback
 * builds sorted SortModel rows through filledData and a SortAdapter, and fills the grid with an
 * ArrayAdapter over the hot tag beans. A pick from either the list or the grid ends the screen
 * with result code 1 and the extras MAJOR_NAME, MAJOR_VAL and REFRESH=true.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.SortAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.GradeMajorPlaceBean;
import com.lorbezo.lewen.lewen.model.bean.SortModel;
import com.lorbezo.lewen.lewen.model.bean.SubjectListBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.CharacterParser;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.PinyinComparator;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.view.SideBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择专业
 */

public class GradeMajorListActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate sets this field; it is null until then.
     */
    @BindView(R.id.gv_hot)
    GridView gvHot;
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private CharacterParser characterParser;
    private List<SortModel> SourceDateList;
    private PinyinComparator pinyinComparator;

    private List<String> names;
    private List<String> vals;
    private ImageButton imgbt_back;
    /**
     * Both list and grid picks pass this result code to setResult.
     */
    private int resultCode = 1;

    //    获得上一个界面传递来的数据
    private String mExamaddr_val;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    /**
     * Holds the subject entries from the last "ok" response; names and vals are copied from it by
     * index.
     */
    private List<SubjectListBean> mSubjectList;
    //    gridview显示
    private ArrayList<GradeMajorPlaceBean.HottagListBean>listHot;
    /**
     * This is the grid adapter over listHot. ArrayAdapter shows each bean's toString() in the
     * search_label_tv layout.
     */
    private ArrayAdapter adapterHot;
    Gson mGson;

    {
        mGson = new Gson();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grademajor_list);
        // Binding has to happen before initViews, which sets a click listener on gvHot.
        ButterKnife.bind(this);
        mExamaddr_val = getIntent().getStringExtra("EXAMADDR_VAL");

        initViews();
        initData();

    }

    private void initData() {
        String courseInfoUrl = AppConfig.GRADE_MAJOR_PLACE;
        HashMap<String,String> params = new HashMap<>();
        // INSTITUTION_ID is sent only when the extra is non-empty; otherwise the request goes out
        // without that parameter.
        if (!TextUtils.isEmpty(mExamaddr_val)) {
            params.put("INSTITUTION_ID", "" + mExamaddr_val);
        }
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    // Reads the body as a string and maps it onto GradeMajorPlaceBean. If the read
                    // throws IOException, o stays null.
                    o=mGson.fromJson(response.body().string(),GradeMajorPlaceBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return o;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // The returned boolean is ignored. Nothing is built on failure, so adapter stays
                // null and side bar touches are ignored.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                GradeMajorPlaceBean gradeMajorPlaceBean= (GradeMajorPlaceBean) o;
                if (gradeMajorPlaceBean == null) {
                    // A null bean, such as after a failed body read, shows the connection-failure
                    // toast and leaves the list empty.
                    MyToast.show(UIUtils.getContext(),"连接服务器失败,请稍后重试");
                    return;
                }
                // Only "ok" and "error" are handled. Other msg values change nothing.
                switch (gradeMajorPlaceBean.msg) {
                    case "ok":
                        mSubjectList = gradeMajorPlaceBean.subjectList;
                        names = new ArrayList<String>();
                        vals = new ArrayList<String>();
                        // One name and one value are added per subject at the same index, keeping
                        // both lists aligned for filledData.
                        for (int i = 0; i < mSubjectList.size();i++) {
                            names.add(mSubjectList.get(i).name);
                            vals.add(mSubjectList.get(i).val);
                        }
                        SourceDateList = filledData(names, vals);
                        // 根据a-z进行排序源数据
                        Collections.sort(SourceDateList, pinyinComparator);
                        // The adapter is created only after sorting, so its section positions
                        // follow the sorted order.
                        adapter = new SortAdapter(GradeMajorListActivity.this, SourceDateList);
                        sortListView.setAdapter(adapter);
                        //获取热门信息：
                        llHot.setVisibility(View.GONE);
                        // The grid gets an adapter only when hottagList has at least one entry.
                        // The cast relies on the list being an ArrayList, which is what Gson
                        // creates for a List field.
                        if (gradeMajorPlaceBean.hottagList != null&&gradeMajorPlaceBean.hottagList.size()>0) {
                            listHot= (ArrayList<GradeMajorPlaceBean.HottagListBean>) gradeMajorPlaceBean.hottagList;
                            adapterHot = new ArrayAdapter<GradeMajorPlaceBean.HottagListBean>(GradeMajorListActivity.this,R.layout.search_label_tv, listHot);
                            gvHot.setAdapter(adapterHot);
                        }else {
                            llHot.setVisibility(View.GONE);
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(),"连接服务器失败,请稍后重试");
                        break;
                }


            }
        });
    }


    /**
     * Starts listHot as an empty list, so it is never null when the grid listener runs, and
     * creates characterParser and pinyinComparator for later use by filledData and sorting.
     */
    private void initViews() {
        //热门信息
        listHot=new ArrayList<>();
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        imgbt_back= (ImageButton) findViewById(R.id.imgbt_back);
        imgbt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            public void onTouchingLetterChanged(String s) {
                // Touches before a successful response find adapter null and do nothing.
                if (adapter == null) {
                    return;
                }
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A result of -1 means no row has the touched letter's section, so the list is
                // left where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The picked name and value are read from the row's title and tv_val views, so
                // they are whatever text the adapter wrote there.
                TextView title = (TextView) view.findViewById(R.id.title);
                TextView tv_val = (TextView)view.findViewById(R.id.tv_val);
                System.out.println("专业页面获取到的专业名字："+ title.getText());

                Intent mIntent = new Intent();
                // getText returns a CharSequence, so MAJOR_NAME and MAJOR_VAL are stored as
                // CharSequence. REFRESH is always true for a list pick.
                mIntent.putExtra("MAJOR_NAME", title.getText());
                mIntent.putExtra("MAJOR_VAL", tv_val.getText());
                mIntent.putExtra("REFRESH",true);
                //设置结果，并进行传送
                setResult(resultCode, mIntent);
                finish();
            }
        });
        gvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The grid position indexes listHot directly. This lines up because adapterHot was
                // built over that same list. TAGNAME becomes the name and PK_ID the value.
                System.out.println("专业页面获取到的专业名字："+ listHot.get(position).TAGNAME);

                Intent mIntent = new Intent();
                mIntent.putExtra("MAJOR_NAME", listHot.get(position).TAGNAME);
                mIntent.putExtra("MAJOR_VAL", listHot.get(position).PK_ID);
                mIntent.putExtra("REFRESH",true);
                //设置结果，并进行传送
                setResult(resultCode, mIntent);
                finish();
            }
        });
    }


    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<String> names, List<String> vals) {
        // Builds one SortModel per name, with the value at the same index and a section letter.
        // The letter is the uppercased first character of getSelling's result: a spelling starting
        // with "s" gives "S", and one starting with "1" fails the [A-Z] test and goes under "#".
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < names.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(names.get(i));
            sortModel.setVal(vals.get(i));
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(names.get(i));
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

}
