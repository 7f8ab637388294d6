/*
 * Full-screen popup offering three contact routes plus a close icon. One route opens a chat in an
 * installed messaging client, another copies a service id to the clipboard and then launches a
 * second messaging app, and the third opens the dialer. It overrides getLayoutId, initView,
 * initData and initListener from BasePopupWindow. initListener wires the views that initView
 * found, so it needs initView to have run first. A single onClick dispatches by view id, and the
 * Activity is kept for startActivity.
 */
package com.lorbezo.lewen.lewen.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.util.List;

public class CustomerServiceDialog extends BasePopupWindow implements View.OnClickListener {


    TextView tvCustomQq;
    TextView tvCustomWechat;
    TextView tvCustomPhone;
    ImageView ivCustomClose;
    private Activity context;
    private ClipData mClipData;
    /**
     * Fetched once in the constructor and reused for every copy.
     */
    private final ClipboardManager mClipboardManager;
    public static final String WEIXIN_CHATTING_MIMETYPE = "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.profile";


    public CustomerServiceDialog(Activity context) {
        super(context);
        this.context = context;
        mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_customer_service;
    }

    @Override
    protected void initView(View view) {
        tvCustomQq = (TextView) view.findViewById(R.id.tv_custom_qq);
        tvCustomWechat = (TextView) view.findViewById(R.id.tv_custom_wechat);
        tvCustomPhone = (TextView) view.findViewById(R.id.tv_custom_phone);
        ivCustomClose = (ImageView) view.findViewById(R.id.iv_custom_close);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvCustomQq.setOnClickListener(this);
        tvCustomWechat.setOnClickListener(this);
        tvCustomPhone.setOnClickListener(this);
        ivCustomClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_custom_qq:
                // The installed-package check comes first; only when it succeeds is an ACTION_VIEW
                // intent fired with the custom-scheme URI, otherwise a toast is shown.
                if (isQQClientAvailable(context)) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    MyToast.show(UIUtils.getContext(), "您的QQ不可用");
                }
                break;
            case R.id.tv_custom_wechat:
                // The id is copied before the other app is launched, so it is already on the
                // clipboard to paste there; the toast repeats the copied text.
                mClipData = ClipData.newPlainText("text",  "example_service");
                mClipboardManager.setPrimaryClip(mClipData);

                MyToast.show(UIUtils.getContext(), "已复制:example_service" );
                getWechatApi(context);


                break;
            case R.id.tv_custom_phone:
                diallPhone("000-00000000");

                break;
            case R.id.iv_custom_close:
                dismiss();
                break;

        }
    }



    /**
     * Launches the named package's launcher activity explicitly through a ComponentName, in a new
     * task. If that package is not installed, startActivity throws ActivityNotFoundException,
     * which is caught and reported with a toast.
     */
    private void getWechatApi(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {

            MyToast.show(UIUtils.getContext(), "检查到您手机没有安装微信，请安装后使用该功能");

        }

    }

    /**
     * Only checks through MyApplication.api whether the client is installed and shows a toast when
     * it is missing; otherwise it returns without doing anything.
     */
    public static void shareToFriend(Context context, int id) {

        if (!MyApplication.api.isWXAppInstalled()) {

            MyToast.show(UIUtils.getContext(), "您还未安装微信客户端");
        }

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
     * call, so no call permission is involved.
     */
    public void diallPhone(String s) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri date = Uri.parse("tel:" + s);
        intent.setData(date);
        context.startActivity(intent);
    }

    /**
     * Scans the installed package list, fetched with flags 0, for an exact package-name match; it
     * returns false when the list is null or nothing matches.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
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
}
