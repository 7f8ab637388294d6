/*
 * Lets the user tick one or more majors from a list passed in the intent and sends the ticks back
 * to the caller. onResume reads the extras once, builds a boolean array that parallels the list,
 * and then wires the adapter and the listeners. A row tap flips its entry and tells the adapter.
 * OK returns the array if at least one entry is ticked.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.ChooseMajorAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.ApproveRequest;
import com.lorbezo.lewen.lewen.utils.MyToast;

import java.util.List;

public class ChooseMajorActivity extends BaseActivity {
    private List<ApproveRequest.SubjectListBean> mList;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.lv_major)
    ListView lv_major;
    private ChooseMajorAdapter adpter;
    /**
     * Entry i records whether mList item i is ticked, so it always has the list's length.
     */
    private boolean[] array;
    private String id;
    private int index = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosemajor);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check on array makes parsing run only on the first resume, so later resumes
        // keep the user's ticks.
        if (getIntent().getExtras() != null && array == null) {
            mList = (List<ApproveRequest.SubjectListBean>) getIntent().getSerializableExtra("list");
            id = getIntent().getStringExtra("id");
            // A "list" extra is required whenever extras exist, or mList.size() throws here.
            array = new boolean[mList.size()];
            for (int i = 0; i < mList.size(); i++) {
                array[i] = false;
            }
            // "id" holds comma-separated subject ids to pre-tick. With ids "3,7" and SUBJECT_IDs
            // "3","5","7", the array becomes [true,false,true].
            if (!TextUtils.isEmpty(id)) {
                String[] data = id.split(",");

                for (int i = 0; i < mList.size(); i++) {
                    for (int y = 0; y < data.length; y++) {
                        if (data[y].equals(mList.get(i).SUBJECT_ID)) {
                            array[i] = true;
                        }
                    }
                }
            }
            initData();
            initEvent();
        }
    }

    private void initEvent() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is added to and never reset, so it grows with each press that has ticks.
                for (int i = 0;i<array.length;i++){
                    if (array[i]){
                        index++;
                    }
                }
                // With nothing ticked, a toast asks for at least one major and the screen stays
                // open.
                if (index<1){
                    MyToast.show(getApplication(),"至少选一个专业");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("isCheck", array);
                    // The caller has to check for result code 201 to read the "isCheck" array.
                    // Back finishes without setting any result.
                    setResult(201, intent);
                    finish();
                }

            }
        });
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        adpter = new ChooseMajorAdapter(getApplication(), mList, array);
        lv_major.setAdapter(adpter);
        lv_major.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap toggles the tick for that row.
                if (array[position]) {
                    array[position] = false;
                } else {
                    array[position] = true;
                }
                // setCurrent passes the row's new state to the adapter, and notifyDataSetChanged
                // redraws the list so the check mark matches.
                adpter.setCurrent(position, array[position]);
                adpter.notifyDataSetChanged();
            }
        });
    }

}
