/*
 * Runs a search screen whose behaviour is picked by the "type" intent extra, with values "0" to
 * "4". Each type has its own LitePal history table and its own way of handing off the query.
 * onCreate binds views, then initView styles the SearchView, initData loads past queries newest
 * first and builds clickable hot-tag chips, and initListener wires up submission, history taps and
 * the clear dialog. That order matters because initData needs mSearchView and the adapter from
 * initView, and the listeners need mType and mHottagListBean from initData. Submitting a trimmed
 * query saves it to the type's history table, then either starts a list activity or, for type "3",
 * returns the query as the result, and finally finishes.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.db.ClassHistory;
import com.lorbezo.lewen.lewen.db.CourseHistory;
import com.lorbezo.lewen.lewen.db.LiveHistory;
import com.lorbezo.lewen.lewen.db.PackHistory;
import com.lorbezo.lewen.lewen.db.StudyHistory;
import com.lorbezo.lewen.lewen.listener.OnTagClickListener;
import com.lorbezo.lewen.lewen.model.bean.CourseChoiceBean;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.widget.FlowTagLayout;
import com.mylhyl.circledialog.CircleDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import org.litepal.crud.DataSupport;

public class SearchActivity extends BaseActivity {
    private MyArrayAdapter adapter;
    private LayoutInflater mInflater;
    /**
     * mFlowLayout holds the hot-tag chips built in initData; mListView shows the search history
     * through adapter.
     */
    private FlowTagLayout mFlowLayout, mListView;
    private SearchView mSearchView;
    /**
     * History strings shown by adapter, which reads this same list, so sortAndUniq and showDialog
     * change it in place and then notify the adapter.
     */
    private ArrayList<String> mStrs = new ArrayList<>();
    /**
     * Seed names inserted only by queryData, and only when it has to create its table.
     */
    private String[] mVals =
            {"葫芦丝", "吉他", "钢琴 ", "小提琴", "二胡", "笛子", "笙", "萧",};
    /**
     * Hot tags passed in by the caller; after initData it is never null, and it is an empty list
     * when no extra arrives or when mType is "3".
     */
    private ArrayList<CourseChoiceBean.HottagListBean> mHottagListBean;
    /**
     * Value of the "type" extra; it selects the query hint, the history table, the target activity
     * and the table the clear dialog empties.
     */
    private String mType;
    /**
     * The SearchView's inner text input, found in initView; history and hot-tag taps write their
     * text into it.
     */
    private TextView textView;
    @BindView(R.id.search_return)
    ImageView searchReturn;
    @BindView(R.id.searchView_button)
    TextView searchViewButton;
    @BindView(R.id.searchView_hot)
    LinearLayout searchViewHot;
    @BindView(R.id.tv_eliminate)
    TextView tvEliminate;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must happen before initData and initListener, which use searchViewHot,
        // tvEliminate and ivDelete.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        // Only submission is handled; onQueryTextChange returns false, so typing keeps the
        // SearchView's default behaviour.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty query shows a toast and returns false, and nothing is saved or started.
                if (TextUtils.isEmpty(query)) {
                    MyToast.show(UIUtils.getContext(), "搜索内容不可为空");
                } else {
                    // For types "0", "1", "2" and "4", HOTTAG is added only when the trimmed query
                    // exactly equals a tag name. For example, with tags "A" and "B", typing " B "
                    // adds HOTTAG "B" and SERACHCONTENT "B", while typing "BC" adds only
                    // SERACHCONTENT "BC".
                    switch (mType) {
                        case "0":
                            Intent courseIntent = new Intent(SearchActivity.this, CourseListActivity.class);
                            for (CourseChoiceBean.HottagListBean hottagListBean : mHottagListBean) {
                                if (hottagListBean.TAGNAME.equals(query.trim())) {
                                    courseIntent.putExtra("HOTTAG", query.trim());
                                    break;
                                }
                            }
                            courseIntent.putExtra("SERACHCONTENT", query.trim());
                            startActivity(courseIntent);
                            // The query is saved to history after the list activity is started,
                            // and finishing removes this screen from the back stack.
                            CourseHistory courseHistory = new CourseHistory();
                            courseHistory.setHistory(query.trim());
                            courseHistory.save();
                            SearchActivity.this.finish();
                            break;
                        case "1":
                            Intent classIntent = new Intent(SearchActivity.this, ClassListActivity.class);
                            for (CourseChoiceBean.HottagListBean hottagListBean : mHottagListBean) {
                                if (hottagListBean.TAGNAME.equals(query.trim())) {
                                    classIntent.putExtra("HOTTAG", query.trim());
                                    break;
                                }
                            }
                            classIntent.putExtra("SERACHCONTENT", query.trim());
                            startActivity(classIntent);
                            ClassHistory classHistory = new ClassHistory();
                            classHistory.setHistory(query.trim());
                            classHistory.save();
                            SearchActivity.this.finish();
                            break;
                        case "2":
                            // For type "2" the live list opens only when mHottagListBean is
                            // non-null; otherwise a toast is shown and the screen stays open.
                            if (mHottagListBean != null) {
                                Intent liveIntent = new Intent(SearchActivity.this, LiveListActivity.class);
                                for (CourseChoiceBean.HottagListBean hottagListBean : mHottagListBean) {
                                    if (hottagListBean.TAGNAME.equals(query.trim())) {
                                        liveIntent.putExtra("HOTTAG", query.trim());
                                        break;
                                    }
                                }
                                liveIntent.putExtra("SERACHCONTENT", query.trim());
                                startActivity(liveIntent);
                                LiveHistory liveHistory = new LiveHistory();
                                liveHistory.setHistory(query.trim());
                                liveHistory.save();
                                SearchActivity.this.finish();
                            } else {
                                MyToast.show(SearchActivity.this, "没有数据");
                            }
                            break;
                        case "3":
                            // Type "3" starts nothing. The query goes back through setResult with
                            // RESULT_OK, so only a caller that started this screen for a result
                            // receives it.
                            Intent studyIntent = new Intent(SearchActivity.this, MyStudyActivity.class);
                            studyIntent.putExtra("SERACHCONTENT", query.trim());
                            setResult(RESULT_OK, studyIntent);
                            StudyHistory studyHistory = new StudyHistory();
                            studyHistory.setHistory(query.trim());
                            studyHistory.save();
                            SearchActivity.this.finish();
                            break;
                        case "4":
                            Intent packIntent = new Intent(SearchActivity.this, PackListActivity.class);
                            // Type "4" starts the pack list and saves history whether or not hot
                            // tags exist; a null tag list only adds a toast.
                            if (mHottagListBean != null) {
                                for (CourseChoiceBean.HottagListBean hottagListBean : mHottagListBean) {
                                    if (hottagListBean.TAGNAME.equals(query.trim())) {
                                        packIntent.putExtra("HOTTAG", query.trim());
                                        break;
                                    }
                                }
                            } else {
                                MyToast.show(SearchActivity.this, "没有数据");
                            }
                            packIntent.putExtra("SERACHCONTENT", query.trim());
                            startActivity(packIntent);
                            PackHistory packHistory = new PackHistory();
                            packHistory.setHistory(query.trim());
                            packHistory.save();
                            SearchActivity.this.finish();
                            break;
                    }
                    // Returning true marks the submission as handled, so the SearchView does not
                    // run its own default submit action.
                    return true;
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // Tapping a history row copies its text into the input without submitting; the keyboard
        // action or the search button then submits it.
        mListView.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                TextView tv = view.findViewById(R.id.text_item);
                textView.setText(tv.getText());
            }
        });

        // The clear text and the delete icon both open the same confirmation dialog.
        tvEliminate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * Asks for confirmation first. The positive button deletes every row of the history table
     * selected by mType and empties the shown list, while the negative button's listener does
     * nothing.
     */
    private void showDialog() {
        new CircleDialog.Builder(this)
                .setTitle("提示")
                .setText("是否清空历史记录?")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (mType) {
                            case "0":
                                DataSupport.deleteAll(CourseHistory.class);
                                break;
                            case "1":
                                DataSupport.deleteAll(ClassHistory.class);
                                break;
                            case "2":
                                DataSupport.deleteAll(LiveHistory.class);
                                break;
                            case "3":
                                DataSupport.deleteAll(StudyHistory.class);
                                break;
                            case "4":
                                DataSupport.deleteAll(PackHistory.class);
                                break;
                        }
                        // Clearing mStrs and notifying empties the visible list at once, without
                        // reloading from the database.
                        mStrs.clear();
                        adapter.notifyDataSetChanged();
                    }
                })
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    private void initView() {
        mSearchView = findViewById(R.id.searchView);
        mListView = findViewById(R.id.catalog_listView);

        // The adapter wraps mStrs directly, so it must exist before initData, whose sortAndUniq
        // calls adapter.notifyDataSetChanged.
        adapter = new MyArrayAdapter(this, R.layout.item_search, mStrs);
        mListView.setAdapter(adapter);
        mInflater = LayoutInflater.from(this);
        mFlowLayout = findViewById(R.id.id_flowlayout);

        // All styling steps are skipped when the layout has no view with this id.
        if (mSearchView != null) {
            //  设置searchView默认展开，不缩小为图标
            mSearchView.onActionViewExpanded();
            //  清除SearchView 输入框的焦点
            mSearchView.clearFocus();
            mSearchView.setSubmitButtonEnabled(false);

            //  按名称取得SearchView内部的输入框
            int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            textView = mSearchView.findViewById(id);
            // The inner input's params are cast to LinearLayout.LayoutParams, and only its height
            // is changed, to wrap content.
            LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            textLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(textLayoutParams);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(getResources().getColor(R.color.black_alpha_240));
            //  设置提示文字颜色
            textView.setHintTextColor(getResources().getColor(R.color.search));
            //  通过反射去掉输入框区域的背景
            try {
                // mSearchPlate is a private field of the platform SearchView; if the lookup or
                // access throws, the trace is printed and the plate keeps its default background.
                Field ownField = mSearchView.getClass().getDeclaredField("mSearchPlate");
                ownField.setAccessible(true);
                View ownerView = (View) ownField.get(mSearchView);
                ownerView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //初始化数据
    public void initData() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        // Each case reads all saved rows of the matching history table, then sortAndUniq puts the
        // newest first. Any other type value sets no hint and loads no history.
        switch (mType) {
            case "0":
                mSearchView.setQueryHint("请输入要搜索的课程或导师");
                for (CourseHistory courseHistory : DataSupport.findAll(CourseHistory.class)) {
                    mStrs.add(courseHistory.getHistory());
                }
                sortAndUniq();
                break;
            case "1":
                mSearchView.setQueryHint("请输入要搜索的班级或导师");
                for (ClassHistory classHistory : DataSupport.findAll(ClassHistory.class)) {
                    mStrs.add(classHistory.getHistory());
                }
                sortAndUniq();
                break;
            case "2":
                mSearchView.setQueryHint("请输入要搜索的直播课或导师");
                for (LiveHistory liveHistory : DataSupport.findAll(LiveHistory.class)) {
                    mStrs.add(liveHistory.getHistory());
                }
                sortAndUniq();
                break;
            case "3":
                mSearchView.setQueryHint("请输入要搜索的课程或导师");
                for (StudyHistory studyHistory : DataSupport.findAll(StudyHistory.class)) {
                    mStrs.add(studyHistory.getHistory());
                }
                sortAndUniq();
                break;
            case "4":
                mSearchView.setQueryHint("请输入要搜索的专栏或导师");
                for (PackHistory packHistory : DataSupport.findAll(PackHistory.class)) {
                    mStrs.add(packHistory.getHistory());
                }
                sortAndUniq();
                break;
        }
        // For every type except "3", the hot tags come from the "HottagListBean" extra, and a
        // missing extra becomes an empty list with the hot-tag section hidden.
        if (!mType.equals("3")) {
            mHottagListBean = (ArrayList<CourseChoiceBean.HottagListBean>) intent.getSerializableExtra("HottagListBean");
            if (mHottagListBean == null) {
                mHottagListBean = new ArrayList<>();
                searchViewHot.setVisibility(View.GONE);
            }
        } else {
            mHottagListBean = new ArrayList<>();
            searchViewHot.setVisibility(View.GONE);
        }
        // Each tag is inflated from item_search into a chip in mFlowLayout. Tapping a chip fills
        // the input and calls setQuery(str, true), which runs onQueryTextSubmit just as a typed
        // search does.
        if (mHottagListBean != null && (mHottagListBean.size() > 0)) {
            searchViewHot.setVisibility(View.VISIBLE);
            for (int i = 0; i < mHottagListBean.size(); i++) {
                LinearLayout ll = (LinearLayout) mInflater.inflate(R.layout.item_search, mFlowLayout, false);
                TextView tv = ll.findViewById(R.id.text_item);
                tv.setText(mHottagListBean.get(i).TAGNAME);
                // The tag text is copied into a final local so that each chip's listener keeps its
                // own tag.
                final String str = tv.getText().toString();
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textView.setText(str);
                        mSearchView.setQuery(str, true);
                    }
                });
                mFlowLayout.addView(ll);
            }
        } else {
            searchViewHot.setVisibility(View.GONE);
        }
    }

    /**
     * Reversing puts the most recently saved query first; for example, stored [a, b, c] becomes
     * [c, b, a]. Duplicates are then removed by UIUtils.removeDuplicateWithOrder, and the adapter
     * is notified.
     */
    private void sortAndUniq() {
        Collections.reverse(mStrs);//弹出历史记录的时候最新的在最上面
        UIUtils.removeDuplicateWithOrder(mStrs);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens or creates the database at the path formed by appending "music.db" to the
     * files-directory string, then finds tb_music names containing key. For example, key "a"
     * becomes the LIKE pattern "%a%". If that query throws, the table is created, each mVals entry
     * is inserted, and the same query runs again. The cursor is returned to the caller.
     */
    private Cursor queryData(String key) {
        Cursor cursor = null;
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(this.getFilesDir() + "music.db", null);
        try {
            String querySql = "select * from tb_music where name like ?";
            cursor = db.rawQuery(querySql, new String[]{"%" + key + "%"});
            Log.e("CSDN_LQR", "querySql = " + querySql);
        } catch (Exception e) {
            e.printStackTrace();
            //建表
            String createSql = "create table tb_music (_id integer primary key autoincrement,name varchar(100))";
            db.execSQL(createSql);
            //插入数据
            String insertSql = "insert into tb_music values (null,?)";
            for (int i = 0; i < mVals.length; i++) {
                db.execSQL(insertSql, new String[]{mVals[i]});
            }
            // 执行查询
            String querySql = "select * from tb_music where name like ?";
            cursor = db.rawQuery(querySql, new String[]{"%" + key + "%"});
            Log.e("CSDN_LQR", "createSql = " + createSql);
            Log.e("CSDN_LQR", "querySql = " + querySql);
        }
        return cursor;
    }


    /**
     * Adapter over the history list. It gives the superclass no data and overrides getCount and
     * getView to read its own list reference, so row count and content follow mStrs directly.
     */
    class MyArrayAdapter extends ArrayAdapter {
        private int mResourceId;
        private ArrayList<String> list;

        public MyArrayAdapter(Context context, int textViewResourceId, ArrayList<String> list) {
            super(context, textViewResourceId);
            mResourceId = textViewResourceId;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            // A new item_search row is inflated on every call, and only its text_item view is
            // filled with the string at position.
            View view = inflater.inflate(mResourceId, null);
            TextView text = view.findViewById(R.id.text_item);
            text.setText(list.get(position));
            return view;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics session for this screen; onPause below reports the matching pause.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Reached through the ViewBinder's debounced listeners on the return icon and the search
     * button.
     */
    @OnClick({R.id.search_return, R.id.searchView_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_return:
                SearchActivity.this.finish();
                break;
            case R.id.searchView_button:
                if (TextUtils.isEmpty(mSearchView.getQuery())) {
                    MyToast.show(UIUtils.getContext(), "搜索内容不可为空");
                } else {
                    // Setting the current query again with submit set to true sends the button
                    // through onQueryTextSubmit, so it shares the routing and history saving of a
                    // keyboard submit.
                    mSearchView.setQuery(mSearchView.getQuery(), true);
                }
                break;
        }
    }
}
