/*
 * Shows one examinee's exam result: per-item scores in a list expanded to its full height, the
 * judge's comment and name, the overall score, the exam details, and a horizontal strip of exam
 * videos. onCreate reads a ScoreInfo and several strings from the launching Intent, and fills the
 * screen only when the ScoreInfo is present. Tapping a video requests that resource by its id from
 * the grade-resource URL. When the reply's msg is "ok", PlayerActivity is opened with the returned
 * url and the song name. The back button just finishes the activity.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.ConfirmAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.AssignmentsResourceBean;
import com.lorbezo.lewen.lewen.model.bean.ScoreInfo;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.mingle.widget.LoadingView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ExaminationResultActivity extends BaseActivity {
    @BindView(R.id.candidate_rich_back)
    ImageButton candidateRichBack;
    @BindView(R.id.score_bar)
    LinearLayout scoreBar;
    @BindView(R.id.score_lv)
    ListView scoreLv;
    @BindView(R.id.score_details_text)
    EditText scoreDetailsText;
    @BindView(R.id.score_details_result)
    TextView scoreDetailsResult;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_path)
    TextView tvPath;
    @BindView(R.id.score_scroll)
    ScrollView scoreScroll;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_judges_name)
    TextView tvJudgesName;
    @BindView(R.id.rlv_score_video)
    RecyclerView rlvScoreVideo;
    @BindView(R.id.score_details)
    TextView tvMessage;

    /**
     * Arrives as a Serializable extra under "data". When it is null, the views keep their layout
     * defaults.
     */
    private ScoreInfo scoreInfo;
    private String mSignup_id;
    private MyAdapter adapter;
    /**
     * These three extras are used only to build the exam-details line. A missing extra is printed
     * as the text "null".
     */
    private String EXAMINEENAME;
    private String LEVELNAME;
    private String SUBJECTNAME;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        // Binding must come after setContentView, because the views are looked up in the layout
        // set there.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mSignup_id = intent.getStringExtra("SIGNUP_ID");
        scoreInfo = (ScoreInfo) intent.getSerializableExtra("data");
        EXAMINEENAME = intent.getStringExtra("EXAMINEENAME");
        LEVELNAME = intent.getStringExtra("LEVELNAME");
        SUBJECTNAME = intent.getStringExtra("SUBJECTNAME");
        if (scoreInfo != null)
            initData();
    }

    private void initData() {
        ConfirmAdapter scoreAdapter = new ConfirmAdapter(this, scoreInfo);
        scoreLv.setAdapter(scoreAdapter);
        // This must run after setAdapter, because the height is computed by measuring the
        // adapter's rows. It makes the list show every row at once instead of scrolling inside its
        // own box.
        setListViewHeightBasedOnChildren(scoreLv);

        scoreDetailsText.setText(scoreInfo.scoreInfo.COMMENT);
        tvJudgesName.setText(scoreInfo.scoreInfo.NAME);
        // Html.fromHtml colours only the score value orange. The run of spaces after the label
        // collapses under HTML whitespace rules.
        scoreDetailsResult.setText(Html.fromHtml("综合成绩：     <font color='#ff6600'>" + scoreInfo.scoreInfo.RESULT + "</font>"));
        // SUBJECTNAME and LEVELNAME are joined with no separator, so a subject "Piano" and a level
        // "5" read "Piano5".
        tvMessage.setText(Html.fromHtml("考级信息：     <font color='#ff6600'>" + EXAMINEENAME + "        " + SUBJECTNAME + LEVELNAME+ "</font>"));
        // The adapter gets the same videos list the click handler indexes into, so a position maps
        // straight to its video.
        adapter = new MyAdapter(R.layout.item_examination_result_video, scoreInfo.scoreInfo.videos);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showMedia(scoreInfo.scoreInfo.videos.get(position).PK_ID, scoreInfo.scoreInfo.videos.get(position).SONGNAME);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the videos out as a single sideways-scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvScoreVideo.setLayoutManager(layoutManager);
        rlvScoreVideo.setAdapter(adapter);
        // A null or empty video list hides both the title and the strip. Otherwise the title shows
        // the count, for example "考试视频(3个)".
        if (scoreInfo.scoreInfo.videos != null && scoreInfo.scoreInfo.videos.size() > 0) {
            tvVideoTitle.setText("考试视频" + "(" + scoreInfo.scoreInfo.videos.size() + "个)");
            tvVideoTitle.setVisibility(View.VISIBLE);
            rlvScoreVideo.setVisibility(View.VISIBLE);
        }
        else
        {
            tvVideoTitle.setVisibility(View.GONE);
            rlvScoreVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the list's layout height to the sum of its rows' measured heights plus one divider
     * between each pair of rows. It does nothing if no adapter is set.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++){ // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // A measure spec of 0 is UNSPECIFIED, so each row reports its natural height with no
            // limit imposed.
            listItem.measure(0, 0); // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, 3 rows of 100px with 2px dividers give 300 + 2 × (3 − 1) = 304px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度

       listView.setLayoutParams(params);
    }

    @OnClick(R.id.candidate_rich_back)
    public void onViewClicked() {
        finish();
    }
    /**
     * Sends a GET request with RESOURCE_ID set to the video's id. name is final so the callback
     * can pass it to the player.
     */
    private void showMedia(String pk_id,final String name) {
        String url = AppConfig.GRADE_RESOURCE_URL;
        HashMap<String,String> params=new HashMap<>();
        params.put("RESOURCE_ID",pk_id);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(Object data, int id) {
                AssignmentsResourceBean resourceBean = (AssignmentsResourceBean)data ;
                // Only "ok" and "error" lead to any action. Any other msg value is ignored.
                switch (resourceBean.msg) {
                    case "ok":
                        PlayerActivity.startPlayerActivity(ExaminationResultActivity.this,resourceBean.url,name);
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }

            @Override
            public Object parseResponse(Response response, int id) throws IOException {
               // This parsed bean is the data that onSuccess receives and casts to
               // AssignmentsResourceBean.
               return new Gson().fromJson(response.body().string(),AssignmentsResourceBean.class);
            }
        });



    }


    /**
     * Fills each item of the video strip with that video's song name.
     */
    private class MyAdapter extends BaseQuickAdapter<ScoreInfo.ScoreInfoBean.VideosBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<ScoreInfo.ScoreInfoBean.VideosBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScoreInfo.ScoreInfoBean.VideosBean item) {
            helper.setText(R.id.score_examination_text_1, item.SONGNAME);

        }
    }
}
