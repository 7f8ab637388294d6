/*
 * Hosts a Tencent X5 WebView behind a back button. onCreate inflates the layout, binds the views
 * with ButterKnife, sets a translucent window format and calls an empty initData.
 */
package com.lorbezo.lewen.lewen.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;

public class ClassMainActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.class_main_web)
    WebView classMainWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_main);
        ButterKnife.bind(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initData();
    }

    private void initData() {

    }


    @OnClick({R.id.iv_back, R.id.class_main_web})
    public void onViewClicked(View view) {
        // Only the back button acts; a click on the WebView is matched by no case and is ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy; the null check covers the case where
        // binding never assigned the field.
        if(classMainWeb!=null){
            classMainWeb.destroy();
        }
        super.onDestroy();
    }
}
