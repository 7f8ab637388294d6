/*
 * Shows the body of a clicked Umeng push message in a text view. The layout is set before
 * ButterKnife.bind because binding looks up content_layout in it; onMessage then writes the
 * intent's "body" extra into that view and logs it.
 */
package com.lorbezo.lewen.lewen.umPush;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.lewen.lewen.R;
import com.umeng.message.UmengNotifyClickActivity;

public class UmengClickActivity extends UmengNotifyClickActivity {
	
	private static String TAG = UmengClickActivity.class.getName();

	@BindView(R.id.content_layout)
	TextView contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mipush);
		ButterKnife.bind(this);
	}

	@Override
	public void onMessage(Intent intent) {
		super.onMessage(intent);
		String body = intent.getStringExtra("body");
		contentLayout.setText(body);
		Log.d(TAG, body);
	}
}
