/*
 * Shows the practice detail layout and does nothing else; no views are bound and no data is
 * loaded.
 */
package com.lorbezo.lewen.lewen.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;

public class ClassPracticeDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_detail);

    }
}
