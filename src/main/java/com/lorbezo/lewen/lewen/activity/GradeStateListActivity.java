/*
 * Works as a base picker. onCreate builds the views and then calls requestList, whose success path
 * passes parallel name and value lists to showList; showList tags each entry with a pinyin
 * initial, sorts the entries and installs the adapter. Once an adapter exists, the side letter bar
 * jumps to the row for the touched letter. A row click returns the row's name and value under
 * nameKey and valKey with resultCode. Subclasses override those three hooks and requestList to
 * pick other data through the same screen.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.SortAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.GradeStateBean;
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
 * 选择国家：按拼音首字母排序的列表和右侧字母索引。点选一行后把名称和值以 STATE_NAME / STATE_VAL
 * 交回调用方并关闭；直接返回时不带数据。
 */
public class GradeStateListActivity extends BaseActivity {
    private ListView sortListView;
    /**
     * adapter stays null until the first list arrives, and the side bar listener checks it before
     * use.
     */
    private SortAdapter adapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * mGson is protected so that subclasses parse their own responses with it.
     */
    protected Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grademajor_list);
        initViews();
        // requestList runs after initViews because its success path uses sortListView and
        // characterParser, which initViews sets up.
        requestList();
    }

    private void initViews() {
        // showList needs both the parser and the comparator, so they are created before any
        // request is made.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("TITLE"));
        findViewById(R.id.imgbt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
        sideBar.setTextView((TextView) findViewById(R.id.dialog));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Touching the letter bar before the list has loaded does nothing.
                if (adapter == null) {
                    return;
                }
                // Only the first character of the touched label is used. A position of -1 leaves
                // the list where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The returned name and value are read from the clicked row's TextViews, so the
                // row layout must show the value in tv_val for it to come back.
                TextView title = (TextView) view.findViewById(R.id.title);
                TextView tvVal = (TextView) view.findViewById(R.id.tv_val);
                Intent data = new Intent();
                data.putExtra(nameKey(), title.getText().toString());
                data.putExtra(valKey(), tvVal.getText().toString());
                // The extra keys and the code come from overridable hooks, so subclasses inherit
                // this click handling unchanged.
                setResult(resultCode(), data);
                finish();
            }
        });
    }

    protected String nameKey() {
        return "STATE_NAME";
    }

    /**
     * 与其他选择列表一样以自己的结果码交回（调用方取国家时的请求码），不用 RESULT_OK：调用方的
     * RESULT_OK 分支是相册选图。
     */
    protected int resultCode() {
        return 1;
    }

    protected String valKey() {
        return "STATE_VAL";
    }

    /**
     * 向服务器取国家列表。
     */
    protected void requestList() {
        // The country list is requested with no parameters. A failure leaves the list empty.
        OkhttpUtilHelper.get(AppConfig.GRADE_STATE_URL, new HashMap<String, String>(), null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return mGson.fromJson(response.body().string(), GradeStateBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                GradeStateBean bean = (GradeStateBean) o;
                // A null countryList with msg "ok" shows nothing, msg "error" shows a toast, and
                // any other msg is ignored.
                if ("ok".equals(bean.msg) && bean.countryList != null) {
                    List<String> names = new ArrayList<>();
                    List<String> vals = new ArrayList<>();
                    for (GradeStateBean.CountryListBean country : bean.countryList) {
                        names.add(country.name);
                        vals.add(country.val);
                    }
                    showList(names, vals);
                } else if ("error".equals(bean.msg)) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                }
            }
        });
    }

    /**
     * 按名称的拼音首字母分组排序后显示；names 与 vals 下标一一对应。
     */
    protected void showList(List<String> names, List<String> vals) {
        List<SortModel> sortList = new ArrayList<>();
        // The loop runs over names, so vals must have at least as many entries or vals.get(i)
        // throws.
        for (int i = 0; i < names.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(names.get(i));
            sortModel.setVal(vals.get(i));
            String pinyin = characterParser.getSelling(names.get(i));
            // Empty pinyin falls back to "#". Otherwise the first character is upper-cased, so
            // pinyin starting "zhong" gives "Z". A first character outside A to Z, such as "1",
            // also becomes "#" after the match check.
            String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
            sortModel.setSortLetters(sortString.matches("[A-Z]") ? sortString : "#");
            sortList.add(sortModel);
        }
        // The entries are sorted in place with pinyinComparator before the adapter is built, so
        // the rows appear in sorted order.
        Collections.sort(sortList, pinyinComparator);
        // A new adapter replaces any earlier one each time a list arrives, and its existence is
        // what makes the side bar respond.
        adapter = new SortAdapter(this, sortList);
        sortListView.setAdapter(adapter);
    }
}
