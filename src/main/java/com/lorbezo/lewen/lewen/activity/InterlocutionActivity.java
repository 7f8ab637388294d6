/*
 * Lists teachers the user can consult, filtered by subject, with pull-to-refresh and load-more
 * paging over one list endpoint. loadTeachers fetches a page; on success it also stores the OSS
 * credentials and endpoint used to build teacher photo URLs and, on the first reply, the subject
 * list that builds the filter radio buttons. The subject and page number are shared state:
 * changing the subject reloads from page 1, and replies for an earlier subject are dropped.
 * Tapping a row opens TeacherDetailsActivity with that teacher's USERID.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.InterlocutionBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.oss.oss.OSSUtils;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 问答首页：可咨询的老师列表（按专业筛选，下拉刷新、上拉加载下一页）。点老师进入老师详情，
 * 在那里查看介绍、课程并向老师提问。
 */
public class InterlocutionActivity extends BaseActivity {
    private final List<InterlocutionBean.TeacherListBean> mTeachers = new ArrayList<>();
    private final TeacherAdapter mAdapter = new TeacherAdapter();
    private final Gson mGson = new Gson();
    private XRefreshView mRefreshView;
    private RadioGroup mSubjectGroup;
    private TextView mEmpty;
    /**
     * The last page that returned teachers; load-more asks for mPage + 1, so an empty page does
     * not move it forward.
     */
    private int mPage = 1;
    /**
     * An empty string means all subjects and matches the tag of the "全部" button.
     */
    private String mSubjectId = "";
    /**
     * Null until a reply carries credentials; until then every row shows the default face.
     */
    private CredentialsBean mCredentials;
    private String mEndpoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interlocution);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmpty = (TextView) findViewById(R.id.ll_interlocution_empty);
        mSubjectGroup = (RadioGroup) findViewById(R.id.rg_subject);
        ListView listView = (ListView) findViewById(R.id.lv_teacher);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InterlocutionActivity.this, TeacherDetailsActivity.class);
                intent.putExtra("USERID", mTeachers.get(position).USERID);
                startActivity(intent);
            }
        });
        mRefreshView = (XRefreshView) findViewById(R.id.xrv_interlocution);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        // Auto refresh is off; the first page is loaded explicitly at the end of onCreate.
        mRefreshView.setAutoRefresh(false);
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                loadTeachers(1);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                loadTeachers(mPage + 1);
            }
        });
        loadTeachers(1);
    }

    /**
     * 取第 page 页老师；第 1 页替换列表，之后的页追加。
     */
    private void loadTeachers(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("PAGE", String.valueOf(page));
        // The subject is captured when the request starts so onSuccess can tell whether the filter
        // changed meanwhile.
        final String subjectId = mSubjectId;
        params.put("subjectid", subjectId);
        OkhttpUtilHelper.get(AppConfig.INTERLOCUTIO_TEACHER_LIST, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return mGson.fromJson(response.body().string(), InterlocutionBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // Both indicators are stopped because the same callback serves refresh and
                // load-more.
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
            }

            @Override
            public void onSuccess(Object o, int id) {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // Drops replies for an earlier subject. For example, a page 2 for all subjects
                // arriving after the user picked a subject would otherwise append the wrong
                // teachers. The indicators are stopped before this check so they still end.
                if (!subjectId.equals(mSubjectId)) {
                    return;
                }
                InterlocutionBean bean = (InterlocutionBean) o;
                if (!"ok".equals(bean.msg)) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }
                // Credentials are replaced only when the reply carries them; otherwise the
                // previous ones stay.
                if (bean.credentials != null) {
                    mCredentials = new CredentialsBean();
                    mCredentials.accessKeyId = bean.credentials.accessKeyId;
                    mCredentials.accessKeySecret = bean.credentials.accessKeySecret;
                    mCredentials.securityToken = bean.credentials.securityToken;
                    mCredentials.expiration = bean.credentials.expiration;
                }
                mEndpoint = bean.endpoint;
                // The subject buttons are built once, on the first ok reply that has a subject
                // list.
                if (mSubjectGroup.getChildCount() == 0 && bean.subjectList != null) {
                    showSubjects(bean.subjectList);
                }
                // Page 1 clears the list first, so refresh and subject changes replace the list
                // instead of appending to it.
                if (page == 1) {
                    mTeachers.clear();
                }
                if (bean.teacherList != null && bean.teacherList.size() > 0) {
                    mTeachers.addAll(bean.teacherList);
                    // The page advances only on a non-empty reply. For example, with mPage 3 an
                    // empty page 4 shows the toast, mPage stays 3, and the next load-more asks for
                    // page 4 again.
                    mPage = page;
                } else if (page > 1) {
                    MyToast.show(UIUtils.getContext(), "没有更多内容了~");
                }
                mAdapter.notifyDataSetChanged();
                // An empty list shows the empty text and hides the refresh view; a non-empty list
                // does the opposite.
                mEmpty.setVisibility(mTeachers.isEmpty() ? View.VISIBLE : View.GONE);
                mRefreshView.setVisibility(mTeachers.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 专业筛选：“全部”加服务器给出的专业，选中后从第 1 页重新取。
     */
    private void showSubjects(List<InterlocutionBean.SubjectListBean> subjects) {
        addSubject("全部", "");
        for (InterlocutionBean.SubjectListBean subject : subjects) {
            addSubject(subject.SUBJECTNAME, subject.SUBJECT_ID);
        }
        ((RadioButton) mSubjectGroup.getChildAt(0)).setChecked(true);
        mSubjectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The button's tag holds the subject id that addSubject set.
                mSubjectId = (String) group.findViewById(checkedId).getTag();
                loadTeachers(1);
            }
        });
    }

    private void addSubject(String name, String id) {
        RadioButton button = new RadioButton(this);
        // Each button needs a unique id because RadioGroup tracks the checked button by id.
        button.setId(View.generateViewId());
        button.setText(name);
        // A null id becomes an empty string, so the tag read in the listener and compared in
        // onSuccess is never null.
        button.setTag(id == null ? "" : id);
        mSubjectGroup.addView(button);
    }

    /**
     * Reuses convertView when given and rebinds every field on each call, so recycled rows never
     * keep an earlier teacher's data.
     */
    private class TeacherAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mTeachers.size();
        }

        @Override
        public Object getItem(int position) {
            return mTeachers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interlocution_teacher, parent, false);
            }
            InterlocutionBean.TeacherListBean teacher = mTeachers.get(position);
            ((TextView) convertView.findViewById(R.id.tv_teacher_name)).setText(teacher.NAME);
            ((TextView) convertView.findViewById(R.id.tv_teacher_subject)).setText(teacher.SUBJECT_NAMES);
            ((TextView) convertView.findViewById(R.id.tv_teacher_summary)).setText(teacher.SUMMARY);
            ((TextView) convertView.findViewById(R.id.tv_teacher_score)).setText("评分 " + teacher.SCORE + "  已咨询 " + teacher.MYCONTENT + " 人");
            ImageView photo = (ImageView) convertView.findViewById(R.id.iv_teacher_photo);
            // A photo URL is built only when credentials exist and the teacher has a photo. A
            // blank bucket or endpoint falls back to the fixed literals, and load errors show the
            // default face.
            if (mCredentials != null && !TextUtils.isEmpty(teacher.PHOTO)) {
                String url = OSSUtils.getInstance().loadImageOSS(teacher.PHOTO,
                        TextUtils.isEmpty(teacher.BUCKET) ? "lewen-img" : teacher.BUCKET,
                        TextUtils.isEmpty(mEndpoint) ? "b-img.example" : mEndpoint, mCredentials);
                Glide.with(InterlocutionActivity.this).load(url).error(R.drawable.widget_default_face).into(photo);
            } else {
                photo.setImageResource(R.drawable.widget_default_face);
            }
            return convertView;
        }
    }
}
