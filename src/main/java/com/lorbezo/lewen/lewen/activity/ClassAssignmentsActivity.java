/*
 * Shows one class's homework list or exam list, as fetched from the server. The "type" extra picks
 * which: "0" means homework and any other value means exams. init reads the extras, sets the title
 * and URL, and sends a GET with creater and class_id. parseResponse turns the body into a
 * ClassAssignmentsBean with Gson, and onSuccess either fills the list or shows the empty view.
 * Tapping a row opens AssignmentsDetailsActivity for that task. Each resume after the first calls
 * init again, so the list is fetched anew when the user comes back.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.ClassAssignmentsAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.ClassAssignmentsBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 班级作业列表
 */

public class ClassAssignmentsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.assignments_lv)
    ListView assignmentsLv;
    @BindView(R.id.class_list_empty)
    LinearLayout classListEmpty;
    @BindView(R.id.assignments_title)
    TextView assignmentsTitle;
    private ClassAssignmentsBean mAssignmentsBean;
    /**
     * count tells the first resume apart from later ones.
     */
    private int count;
    private String mCreater;
    private String mClass_id;
    private String mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_assignments);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        mCreater = intent.getStringExtra("creater");
        mClass_id = intent.getStringExtra("class_id");
        mType = intent.getStringExtra("type");
        String url = "";
        // type must be present, or equals throws on null. startClassAssignments always sets it.
        if (mType.equals("0")) {
            assignmentsTitle.setText("作业列表");
            url = AppConfig.CLASS_ASSIGNMENTS_LIST_URL;
        } else {
            assignmentsTitle.setText("考试列表");
            url = AppConfig.CLASS_EXAM_LIST_URL;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("creater", mCreater);
        params.put("class_id", mClass_id);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                String str = "";
                try {
                    // The body is read once and parsed with Gson. If reading throws, null is
                    // returned in place of a bean.
                    str = response.body().string();
                    Gson gson = new Gson();
                    ClassAssignmentsBean o = gson.fromJson(str, ClassAssignmentsBean.class);
                    return o;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // A failed request only runs the network check, and the list keeps whatever it
                // last showed.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object response, int id) {

                // A null response is ignored, which leaves the screen unchanged.
                if (response != null) {
                    final ClassAssignmentsBean assignmentsBean = (ClassAssignmentsBean) response;
                    // msg must not be null, because a switch on a null String throws.
                    switch (assignmentsBean.msg) {
                        case "ok":
                            // The bean is kept so onItemClick can map a row position to its task
                            // id.
                            mAssignmentsBean = assignmentsBean;
                            if (mAssignmentsBean.taskList != null && mAssignmentsBean.taskList.size() > 0) {
                                ClassAssignmentsAdapter assignmentsAdapter = new ClassAssignmentsAdapter(ClassAssignmentsActivity.this, assignmentsBean);
                                assignmentsLv.setAdapter(assignmentsAdapter);
                                classListEmpty.setVisibility(View.GONE);
                            } else {
                                // Clearing the adapter removes rows from an earlier load when a
                                // reload returns no tasks.
                                assignmentsLv.setAdapter(null);
                                classListEmpty.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Each init call sets the listener again, and the new one replaces the old.
        assignmentsLv.setOnItemClickListener(this);
    }

    /**
     * The caller supplies the creater, class id and type that init reads from the intent.
     */
    public static void startClassAssignments(Context context, String creater, String classID, String type) {
        Intent intent = new Intent(context, ClassAssignmentsActivity.class);
        intent.putExtra("creater", creater);
        intent.putExtra("class_id", classID);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //打开所点任务的详情
        AssignmentsDetailsActivity.startAssignmentsDetails(this, mCreater, mAssignmentsBean.taskList.get(position).ASSIGNTASK_ID, mClass_id, mType);
    }

    @OnClick(R.id.assignments_rich_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.assignments_rich_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate already ran init, so the first resume only raises count from 0 to 1. On
        // returning from details, count is 1 and init fetches the list again.
        if (count > 0) {
            init();
        } else {
            count++;
        }
    }
}
