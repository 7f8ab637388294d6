/*
 * Shows the screen that confirms a graded registration, with a back button and a link onward to
 * the user's grade exams. onCreate sets the layout before ButterKnife.bind, because binding looks
 * the views up in that layout.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;

public class GradedRegistrationSuccessActivity extends BaseActivity {

    @BindView(R.id.imgbt_back)
    ImageButton imgbtBack;
    @BindView(R.id.my_graded)
    TextView myGraded;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_graded_success);
        ButterKnife.bind(this);
    }

    /**
     * Both ids share this handler, and the switch on the clicked view's id picks the action.
     */
    @OnClick({R.id.imgbt_back, R.id.my_graded})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbt_back:
                finish();
                break;
            case R.id.my_graded:
                startActivity(new Intent(GradedRegistrationSuccessActivity.this, MyGradeExaminationActivity.class));
                // The exam list is started first, then MyApplication.delete runs, then this screen
                // finishes, so pressing back from the exam list does not land here again.
                MyApplication.delete();
                GradedRegistrationSuccessActivity.this.finish();
                break;
        }
    }
}
