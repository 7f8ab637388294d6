/*
 * Shows a static about page: a back control closes it, and the body text is built at runtime by
 * putting the app name resource in front of a fixed description.
 */
package com.lorbezo.lewen.lewen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;

/**
 * 设置页“关于我们”：介绍平台提供的服务。
 */
public class CompanyIntroductionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_introduction);
        // Back simply finishes the activity and sets no result.
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_company_content)).setText(getString(R.string.app_name)
                + "是一个音乐学习平台，提供名师录播课程、直播课堂、学习班级与作业点评、乐器考级报名等服务，"
                + "帮助每一位学员系统地学习音乐。");
    }
}
