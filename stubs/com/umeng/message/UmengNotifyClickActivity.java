// Stand-in for Umeng push's UmengNotifyClickActivity (com.umeng.message): the activity a vendor
// push channel opens. As that path does, it hands the Intent that carries the message to
// onMessage, once the subclass's onCreate has run.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        onMessage(intent);
                    }
                }
            });
        }
    }

    public void onMessage(Intent intent) {
    }
}
