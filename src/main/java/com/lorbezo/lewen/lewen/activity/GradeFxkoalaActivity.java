/*
 * Shows a letter-indexed, pickable list of named entries fetched for the institution id in the
 * EXAMADDR_VAL extra, then returns the chosen entry to the caller. onCreate sets up the views
 * first and then initData sends the HTTP request. The response callback parses the JSON with the
 * shared Gson, pairs the names and values into SortModel rows through filledData, sorts them with
 * the pinyin comparator and installs a SortAdapter. The side bar and the row click listener both
 * work through that adapter and its sorted order. Tapping a row sends its name and value back
 * through setResult with code 2 and closes the screen.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.SortAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.GradeFxkoalaBean;
import com.lorbezo.lewen.lewen.model.bean.SortModel;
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
 * 风行考拉--选择地点
 */

public class GradeFxkoalaActivity extends BaseActivity {

    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private CharacterParser characterParser;
    /**
     * Holds the full row list after filledData and sorting. The adapter is built over it, and
     * filterData falls back to it when the filter is empty.
     */
    private List<SortModel> SourceDateList;
    private PinyinComparator pinyinComparator;

    /**
     * names and vals are parallel lists: index i of each comes from the same response entry, and
     * filledData pairs them by that index.
     */
    private List<String> names;
    private List<String> vals;
    private ImageButton imgbt_back;
    /**
     * This result code is passed to setResult together with the chosen row's extras.
     */
    private int resultCode = 2;

    private String mExamaddr_val;
    private List<GradeFxkoalaBean.ExamaddrListBean> mMExamaddrList;
    Gson mGson;

    {
        // The instance initializer runs before onCreate, so the Gson exists before any response is
        // parsed.
        mGson = new Gson();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grademajor_list);
        mExamaddr_val = getIntent().getStringExtra("EXAMADDR_VAL");

        // initViews has to run before initData, because it creates characterParser and
        // pinyinComparator and finds sortListView, all of which the response callback uses.
        initViews();
        initData();

    }

    private void initData() {
        String courseInfoUrl = AppConfig.GRADE_FXKOALA_URL;
        HashMap<String,String> params = new HashMap<>();
        // The extra is put without a check, so when EXAMADDR_VAL is absent the map holds null for
        // this key.
        params.put("INSTITUTION_ID", mExamaddr_val);
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    // Reads the whole body as a string and maps it onto GradeFxkoalaBean. If the
                    // read throws IOException, o stays null.
                    o=mGson.fromJson(response.body().string(),GradeFxkoalaBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return o;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // The returned boolean is not used. On failure no list is built, so adapter stays
                // null and the side bar ignores touches.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                GradeFxkoalaBean gradeMajorPlaceBean= (GradeFxkoalaBean) o;
                // A null bean, such as after a failed body read, leaves the screen empty and shows
                // no message.
                if (gradeMajorPlaceBean == null) {
                    return;
                }
                // Only "ok" and "error" are handled. Any other msg value leaves the list as it
                // was.
                switch (gradeMajorPlaceBean.getMsg()) {
                    case "ok":
                        mMExamaddrList = gradeMajorPlaceBean.getExamaddrList();
                        names = new ArrayList<String>();
                        vals = new ArrayList<String>();
                        // Each entry adds one name and one value at the same index, which keeps
                        // the two lists aligned for filledData.
                        for (int i = 0; i < mMExamaddrList.size();i++) {
                            names.add(mMExamaddrList.get(i).getName());
                            vals.add(mMExamaddrList.get(i).getVal());
                        }
                        SourceDateList = filledData(names, vals);
                        // 根据a-z进行排序源数据
                        Collections.sort(SourceDateList, pinyinComparator);
                        // The adapter is created only here, after sorting, so its section
                        // positions follow the sorted order.
                        adapter = new SortAdapter(GradeFxkoalaActivity.this, SourceDateList);
                        sortListView.setAdapter(adapter);
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(),"连接服务器失败,请稍后重试");
                        break;
                }


            }
        });
    }


    private void initViews() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();
        // The header text comes from the TITLE extra of the launching intent.
        String  title= getIntent().getStringExtra("TITLE");
        TextView tv_title= (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);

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
                // Touches that arrive before a successful response find adapter null and do
                // nothing.
                if (adapter == null) {
                    return;
                }
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection gets the first character of the touched letter. A result
                // of -1 means no row has that section, so the list is not moved.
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
                // The picked values are read back from the row's title and tv_val views, so the
                // result is whatever text the adapter wrote there, not a lookup in SourceDateList.
                TextView title = (TextView) view.findViewById(R.id.title);
                TextView tv_val = (TextView)view.findViewById(R.id.tv_val);
                System.out.println("examaddr_name:"+ title.getText());
                System.out.println("examaddr_val:"+ tv_val.getText());

                Intent mIntent = new Intent();
                // getText returns a CharSequence, so both extras are stored as CharSequence
                // values.
                mIntent.putExtra("EXAMADDR_NAME", title.getText());
                mIntent.putExtra("EXAMADDR_VAL", tv_val.getText());
                //设置结果，并进行传送
                setResult(resultCode, mIntent);
                // Finishing right after setResult delivers the chosen name and value to the
                // caller.
                finish();
            }
        });
    }


    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<String> names, List<String> vals) {
        // Builds one SortModel per name, taking the value at the same index and adding a section
        // letter. The letter is the uppercased first character of getSelling's result: a spelling
        // starting with "b" gives section "B", and one starting with "1" fails the [A-Z] test and
        // goes under "#".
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


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // An empty filter reuses SourceDateList itself, so that list is then sorted in place.
        // Otherwise a new list keeps the rows whose name contains filterStr or whose getSelling
        // text starts with it. For example, filterStr "b" keeps a row whose spelling starts with
        // "b" even when its name has no "b".
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(
                        filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Sends the filtered, sorted rows to the adapter, so adapter must already be set by a
        // successful response.
        adapter.updateListView(filterDateList);
    }

}
