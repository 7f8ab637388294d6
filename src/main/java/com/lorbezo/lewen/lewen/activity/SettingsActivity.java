/*
 * Settings screen showing the version name, the combined size of the internal and external cache
 * directories, an exit-login row visible only when logged in, and a wifi switch whose state is
 * kept in SPUtils under "wifi". onCreate binds views with ButterKnife before initView, so every
 * view field is set when initView reads it. Clicks on the bound rows all reach onViewClicked,
 * which dispatches on the view id to web pages, other activities, confirmation dialogs or toasts.
 * The switch listener is attached only after the stored value is applied, and analytics pause and
 * resume calls follow the activity lifecycle.
 */
package com.lorbezo.lewen.lewen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.utils.FileCacheUtils;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SettingsActivity extends FragmentActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Holds this activity; used as the toast context in onCheckedChanged.
     */
    Context mContext = this;
    @BindView(R.id.settings_rich_back)
    ImageButton settingsRichBack;
    @BindView(R.id.version_info)
    TextView versionInfo;
    /**
     * This field is bound to the st_update row, which onViewClicked treats as the update check.
     */
    @BindView(R.id.st_update)
    LinearLayout stGrade;
    @BindView(R.id.st_sb)
    SwitchButton stSb;
    @BindView(R.id.st_wifi)
    LinearLayout stWifi;
    @BindView(R.id.st_lovin)
    LinearLayout stLovin;
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.st_clear)
    LinearLayout stClear;
    @BindView(R.id.connect_us)
    LinearLayout connectUs;
    @BindView(R.id.bt_exit_login)
    LinearLayout btExitLogin;
    @BindView(R.id.st_push)
    LinearLayout stPush;
    @BindView(R.id.st_privacy)
    LinearLayout privacy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must follow setContentView, because binding searches the inflated layout; initView would
        // otherwise read null fields.
        ButterKnife.bind(this);
        initView();
        initContent();
    }

    private void initView() {
        // islogging defaults to false, so a missing key hides the exit-login row.
        boolean isLogging = SPUtils.getBoolean(this, "islogging", false);
        if (isLogging) {
            btExitLogin.setVisibility(View.VISIBLE);
        } else {
            btExitLogin.setVisibility(View.GONE);
        }
        try {
            // Adds the byte totals of both cache directories before formatting them; any exception
            // from measuring is caught and the label keeps its layout text.
            cacheSize.setText(FileCacheUtils.getFormatSize(FileCacheUtils.getFolderSize(getCacheDir()) + FileCacheUtils.getFolderSize(getExternalCacheDir())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        versionInfo.setText(getVersion());

        // Applies the stored switch state and then attaches the change listener.
        wifiState();
    }

    //获取版本号
    public String getVersion() {
        String version = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
            // Result is the version_name resource text followed by versionName, e.g. the prefix
            // plus "1.2"; any exception, including a missing package, returns the
            // can_not_find_version_name text instead.
            return this.getString(R.string.version_name) + version;
        } catch (Exception e) {
            e.printStackTrace();
            return this.getString(R.string.can_not_find_version_name);
        }
    }

    private void initContent() {
    }

    /**
     * The ids listed here match the rows that the binder gives listeners, so a new clickable row
     * needs an id here and a case below.
     */
    @OnClick({R.id.settings_rich_back, R.id.st_update, R.id.st_clear, R.id.st_lovin, R.id.st_push, R.id.connect_us, R.id.bt_exit_login, R.id.st_privacy, R.id.st_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.st_privacy:
                // This row loads a remote page, while st_yinsi below loads a page bundled in the
                // assets.
                WebRichTextActivity.startWebRichTextActivity(this, "http://source.example/artonline/static/mobile/html/agreement.html");
                break;
            case R.id.st_yinsi:
                WebRichTextActivity.startWebRichTextActivity(this, "file:///android_asset/yinsi/yinsi.html");
                break;
            case R.id.settings_rich_back:
                finish();
                break;
            case R.id.st_update:
                // No version query is made; this row always shows the same up-to-date toast.
                MyToast.show(UIUtils.getContext(), "当前已是最新版本");
                break;
            case R.id.st_clear:
                // The cache is cleared only from the positive button, and the label is then set to
                // a fixed zero string rather than measured again.
                new CircleDialog.Builder(this).setTitle("提示").setText("是否清除缓存?").setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FileCacheUtils.cleanInternalCache(SettingsActivity.this);
                        FileCacheUtils.cleanExternalCache(SettingsActivity.this);
                        cacheSize.setText("0.0Byte");
                    }
                }).setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyToast.show(UIUtils.getContext(), "取消");
                    }
                }).show();
                break;
            case R.id.st_lovin:
                Intent intent = new Intent(this, CompanyIntroductionActivity.class);
                startActivity(intent);
                break;
            case R.id.st_push:
                break;
            case R.id.connect_us:
                // The installed package list is checked first, so the chat intent is fired only
                // when the client is present; otherwise a toast says it is unavailable.
                boolean isQq = isQQClientAvailable(this);
                if (isQq) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                    Intent intent_qq = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent_qq);
                } else {
                    MyToast.show(UIUtils.getContext(), "您的QQ不可用");
                }
                break;
            case R.id.bt_exit_login:
                new CircleDialog.Builder(this).setTitle("提示").setText("是否退出登录?").setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // RESULT_OK is handed back to the activity that started this one for a
                        // result, which decides what logging out does; the negative button does
                        // nothing.
                        setResult(Activity.RESULT_OK);
                        SettingsActivity.this.finish();
                    }
                }).setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
                break;
        }
    }

    /**
     * Clears the stored login flags, the saved login object and the avatar string, then signs the
     * profile out of analytics.
     */
    private void resetLoginStatus() {
        SPUtils.saveBoolean(this, "islogging", false);
        SPUtils.saveBoolean(this, "autoLogon", false);
        SPUtils.saveObject(this, "loginInfo", null);
        SPUtils.saveString(this, "head_portrait", "");
        MobclickAgent.onProfileSignOff();
    }

    /**
     * 判断qq是否可用
     */
    public static boolean isQQClientAvailable(Context context) {
        // Scans every installed package name for an exact match and returns false when the list is
        // null or empty; the cost grows with the number of installed packages.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    // wifi开关
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Both branches save the new checked value under "wifi"; only the toast text differs.
        String str = "";
        if (b) {
            str = "开启";
            SPUtils.saveBoolean(MyApplication.getContext(), "wifi", b);
        } else {
            str = "关闭";
            SPUtils.saveBoolean(MyApplication.getContext(), "wifi", b);
        }
        MyToast.show(mContext, str);
    }

    //判断wifi是否开启
    private void wifiState() {
        // Defaults to off when no value has been saved.
        boolean wifi = SPUtils.getBoolean(MyApplication.getContext(), "wifi", false);
        stSb.setChecked(wifi);
        // Set after setChecked so applying the saved state does not call onCheckedChanged and save
        // or toast again.
        stSb.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume here and onPause below are paired so the analytics session covers only the time
        // the screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
