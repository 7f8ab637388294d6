/*
 * Shows a list of institutions fetched from AGENCY_INFORMATION, sorted by pinyin, with a letter
 * side bar, and returns the tapped entry's name and id to the caller. onCreate runs initViews
 * before initData, so the list view, parser and comparator exist before the asynchronous request
 * can return. On success the callback builds two parallel lists of names and ids, turns them into
 * SortModel items through filledData, sorts them and sets the adapter. Side bar touches do nothing
 * until the adapter exists. A tapped row's text is sent back as extras with result code 2, and the
 * screen finishes.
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
import com.lorbezo.lewen.lewen.model.bean.AgencyInformationBean;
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

public class GradeExamaddrListActivity extends BaseActivity {
    private ListView sortListView;
    private TextView dialog;
    private SortAdapter adapter;
    private SideBar sideBar;
    private CharacterParser characterParser;
    /**
     * The full sorted list; filterData takes its matches from here, and when the filter is empty
     * it passes this same list object to the adapter.
     */
    private List<SortModel> SourceDateList;
    /**
     * names and vals are parallel: index i in both refers to the same institution.
     */
    private List<String> names;
    private List<String> vals;
    private PinyinComparator pinyinComparator;
    private ImageButton imgbt_back;
    /**
     * Sent through setResult, so the caller must check for 2 rather than RESULT_OK.
     */
    private int resultCode=2;
    private List<AgencyInformationBean.InstitutionListBean> mMExamaddrList;
    Gson mGson = new Gson();
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grademajor_list);
        initViews();
        initData();
    }

    private void initData() {
        String courseInfoUrl = AppConfig.AGENCY_INFORMATION;

        // The map stays empty, so the request carries no parameters.
        HashMap<String,String> params = new HashMap<>();

        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {

                AgencyInformationBean gradeMajorPlaceBean = null;
                try {
                    gradeMajorPlaceBean = mGson.fromJson(response.body().string(), AgencyInformationBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return gradeMajorPlaceBean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {

                AgencyInformationBean gradeMajorPlaceBean = (AgencyInformationBean) o;
                // A null bean means the body could not be read in parseResponse.
                if (gradeMajorPlaceBean == null) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }

                // Only ok and error are handled; any other msg leaves the list empty.
                switch (gradeMajorPlaceBean.msg) {
                    case "ok":
                        mMExamaddrList = gradeMajorPlaceBean.institutionList;

                        // Both lists are rebuilt in the same loop so their indexes stay aligned,
                        // which filledData relies on.
                        names=new ArrayList<>();
                        vals=new ArrayList<>();
                        for (int i = 0; i < mMExamaddrList.size(); i++) {
                            names.add(mMExamaddrList.get(i).NAME);
                            vals.add(mMExamaddrList.get(i).IN_ID);
                        }
                        SourceDateList = filledData(names,vals);

                        // 根据a-z进行排序源数据
                        Collections.sort(SourceDateList, pinyinComparator);
                        adapter = new SortAdapter(GradeExamaddrListActivity.this, SourceDateList);
                        sortListView.setAdapter(adapter);



                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }

            }
        });
    }


    private void initViews() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // The title text comes from the TITLE extra set by the caller.
        String title = getIntent().getStringExtra("TITLE");
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        imgbt_back = (ImageButton) findViewById(R.id.imgbt_back);
        imgbt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sideBar.setTextView(dialog);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 数据尚未加载
                if (adapter == null) {
                    return;
                }
                // 该字母首次出现的位置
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
                // The values are read back from the row's title and tv_val views rather than from
                // the list, so this depends on the adapter filling those two views.
                TextView title = (TextView) view.findViewById(R.id.title);
                TextView tv_val = (TextView) view.findViewById(R.id.tv_val);
                System.out.println("examaddr_name:"+title.getText());
                System.out.println("examaddr_val:"+tv_val.getText());
                Intent mIntent=new Intent();
                //传送name和val
                mIntent.putExtra("EXAMADDR_NAME",title.getText());
                mIntent.putExtra("EXAMADDR_VAL",tv_val.getText());
                //设置result值
                setResult(resultCode, mIntent);
                //关闭当前页面
                finish();
            }
        });




    }


    /**
     * 为ListView填充数据
     * @return
     */

    private List<SortModel> filledData(List<String> names, List<String> vals){


        // Builds one SortModel per name, using vals.get(i) as its value, so vals must be at least
        // as long as names.
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for(int i=0; i<names.size(); i++){
            SortModel sortModel = new SortModel();
            sortModel.setName(names.get(i));
            sortModel.setVal(vals.get(i));
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(names.get(i));
            // The sort letter is the first character of the converted name, upper-cased: a
            // converted "beijing" gives "B", while one starting with "1" gives "#". An empty
            // converted string makes substring throw.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if(sortString.matches("[A-Z]")){
                sortModel.setSortLetters(sortString.toUpperCase());
            }else{
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     * @param filterStr
     */
    private void filterData(String filterStr){
        // Keeps items whose name contains filterStr or whose converted name starts with it; both
        // tests are case-sensitive.
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if(TextUtils.isEmpty(filterStr)){
            filterDateList = SourceDateList;
        }else{
            filterDateList.clear();
            for(SortModel sortModel : SourceDateList){
                String name = sortModel.getName();
                if(name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())){
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // adapter is created only in the success callback, so this must not run before the data
        // has loaded.
        adapter.updateListView(filterDateList);
    }

}
