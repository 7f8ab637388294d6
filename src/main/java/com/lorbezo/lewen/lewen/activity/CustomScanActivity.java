/*
 * Hosts a barcode scanning screen by handing its lifecycle, state-saving, permission and key
 * callbacks to a CaptureManager bound to the DecoratedBarcodeView. The manager is configured from
 * the launching intent and any saved state, and then decode() starts scanning.
 */
package com.lorbezo.lewen.lewen.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;

/**
 * 扫一扫：IntentIntegrator 打开的取景界面（带返回键的标题栏 + 取景框）。扫到内容后 CaptureManager
 * 把结果交回发起扫描的页面并关闭本页。
 */
public class CustomScanActivity extends BaseActivity {
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scan);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.dbv_custom);
        capture = new CaptureManager(this, barcodeScannerView);
        // This must run before decode() so that the scan options in the intent and any saved state
        // apply to the capture.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The manager's resume and pause are forwarded here so that it can start and stop the
        // camera preview along with the activity's visibility.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The manager adds its own state to the bundle, which initializeFromIntent receives again
        // on recreation.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager gets the permission results for its own requests.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the scanner view first, and only keys it does not consume reach the
        // default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
