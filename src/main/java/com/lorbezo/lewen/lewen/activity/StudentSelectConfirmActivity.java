/*
 * Shows the examinees passed in for a second confirmation and, on confirm, sends them back to the
 * calling screen. onCreate binds the views, then initData reads the StudentSelectBean from the
 * "data" extra and shows its examineeList through StudentSelectAdapter. The confirm button joins
 * the EXAMINEE_ID of every listed examinee with commas into the bean's EXAMINEE_IDS. It then
 * finishes with result code 257 and the updated bean. The back button only finishes.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.StudentSelectAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.ExamineeList;
import com.lorbezo.lewen.lewen.model.bean.StudentSelectBean;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.view.MyListView;

import java.util.ArrayList;

/**
 * 二次确认考生信息
 */
public class StudentSelectConfirmActivity extends BaseActivity {
    private int mStudent_number;
    private String mLevel_id;
    private String mSubject_id;
    private String mExamaddr_id;
    private String mExaminee_ids;
    @BindView(R.id.imgbt_back)
    ImageButton imgbtBack;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.button)
    Button button;
    private StudentSelectAdapter mMyAdapter;
    private ArrayList<ExamineeList.ExamineeListBean> mExamineeList;
    private ArrayList<ExamineeList.ExamineeListBean> mSelectLsit;
    private String mSubject_name;
    private String mGradename;
    private String mCertificateType;
    /**
     * The bean received in initData; the confirm handler writes EXAMINEE_IDS into this same object
     * before returning it.
     */
    StudentSelectBean data;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_select_confirm);
        // Binding must come before initData, because initData sets the adapter on listview.
        ButterKnife.bind(this);
        initData();
    }



    /**
     * 初始化适配器
     */
    private void initData() {
        // The caller must put a StudentSelectBean under "data"; the next line dereferences it at
        // once.
        data = (StudentSelectBean) getIntent().getSerializableExtra("data");
        mExamineeList = data.examineeList;
        // Both fields point to the same list object, so the adapter gets one list as both the
        // shown list and the selection.
        mSelectLsit = data.examineeList;
        mMyAdapter = new StudentSelectAdapter(this, mExamineeList, mSelectLsit);
        listview.setAdapter(mMyAdapter);

    }



    @OnClick({R.id.imgbt_back, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbt_back:
                finish();
                break;
            case R.id.button:
                // 将选中考生id遍历
                StringBuilder sb = new StringBuilder();
                // With nothing to confirm, only a toast is shown and the screen stays open.
                if (mSelectLsit == null || mSelectLsit.size() == 0) {
                    MyToast.show(this, "请选择考生");
                } else {
                    for (int i = 0; i < mSelectLsit.size(); i++) {
                        String examinee_id = mSelectLsit.get(i).EXAMINEE_ID;
                        sb.append(examinee_id + ",");
                    }
                    // Each ID was followed by a comma, so dropping the last character removes the
                    // trailing one: IDs 12 and 15 give "12,15," and then "12,15". The list is
                    // non-empty here, so the builder always ends in a comma.
                    sb.deleteCharAt(sb.length() - 1);
                    Intent intent = new Intent();
                    data.EXAMINEE_IDS = sb.toString();
                    intent.putExtra("data", data);
                    MyApplication.increaseActivity(this);
                    setResult(257, intent);
                    finish();
                    System.out.println("等级：" + mLevel_id);
                    System.out.println("专业ID：" + mSubject_id);
                    System.out.println("考点ID：" + mExamaddr_id);
                    System.out.println("考生列表编号：" + sb.toString());
                    System.out.println("考生选择人数：" + mSelectLsit.size());
                }
                break;
        }
    }
}
