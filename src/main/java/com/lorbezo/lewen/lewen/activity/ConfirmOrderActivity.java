/*
 * Shows a purchase confirmation for a live session, course or class and starts payment through
 * Alipay or WeChat. startConfirmOrder packs the item id, item kind and creator id into the intent;
 * initData reads them and fetches details for that kind behind a loading dialog. The details fill
 * the title, prices and a cover image presigned with the response's short-lived credentials.
 * Pressing pay requests an order for the chosen method: a WeChat order goes to the WeChat app,
 * while an Alipay order runs on a worker thread whose result reaches mHandler on the main thread.
 */
package com.lorbezo.lewen.lewen.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.AipayURL;
import com.lorbezo.lewen.lewen.model.bean.ClassDetailsBean;
import com.lorbezo.lewen.lewen.model.bean.CourseDetails;
import com.lorbezo.lewen.lewen.model.bean.LiveDetails;
import com.lorbezo.lewen.lewen.model.bean.WxPayURL;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.PayResult;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.mingle.widget.ShapeLoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.confirm_iv)
    ImageView confirmIv;
    @BindView(R.id.confirm_title)
    TextView confirmTitle;
    @BindView(R.id.confirm_time)
    TextView confirmTime;
    @BindView(R.id.confirm_current_price)
    TextView confirmCurrentPrice;
    @BindView(R.id.ll_price_right)
    LinearLayout llPriceRight;
    @BindView(R.id.confirm_original_price)
    TextView confirmOriginalPrice;
    @BindView(R.id.confirm_actually_paid)
    TextView confirmActuallyPaid;
    @BindView(R.id.confirm_sale_price)
    LinearLayout confirmSalePrice;
    @BindView(R.id.confirm_disbursements)
    LinearLayout confirmDisbursements;
    @BindView(R.id.confirm_hint)
    TextView confirmHint;
    @BindView(R.id.ll_pay_mode)
    LinearLayout mLlPayMode;
    @BindView(R.id.bt_pay)
    Button mBtPay;
    @BindView(R.id.bt_zfb_pay)
    RadioButton mBtZfbPay;
    @BindView(R.id.bt_wx_pay)
    RadioButton mBtWxPay;
    /**
     * The item's id; depending on the request it is sent as LIVE_ID, course_id, COURSE_ID or
     * CLASS_ID.
     */
    private String mPay_id;
    /**
     * Expected to be "live", "course" or "class"; it selects both which details are loaded and
     * which pay endpoint and id key are used.
     */
    private String mShopType;
    /**
     * Sent as CREATER with the live and class detail requests and with every pay request.
     */
    private String mPlatformuser_id;
    /**
     * The pattern "######0.00" gives at least one integer digit and exactly two decimals, e.g.
     * 159.2 becomes "159.20" and 0.5 becomes "0.50".
     */
    private DecimalFormat mDf;
    /**
     * Only the on-screen amount; no pay request sends it, so the amount charged comes from the
     * server's order.
     */
    private String mPrice;
    /**
     * Alipay order string from the server; the worker thread reads it from this field, so it is
     * assigned before that thread starts.
     */
    private String mOrderInfo;

    /**
     * Message code that marks an Alipay result arriving on mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private ShapeLoadingDialog mShapeLoadingDialog;

    /**
     * Created during activity construction on the main thread, so results posted from the pay
     * thread run on the UI thread, where toasts and finish are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ConfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only a success closes the screen; on failure the user stays and can
                        // press pay again.
                        finish();
                    } else {
                        Toast.makeText(ConfirmOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    Gson mGson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Binding must come before initData, which writes to the bound views.
        ButterKnife.bind(this);

        initData();
    }

    /**
     * Going through this method keeps the three extra keys in step with what initData reads.
     */
    public static void startConfirmOrder(Context context, String payID, String shopType, String creater) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("PAY_ID", payID);
        intent.putExtra("SHOPTYPE", shopType);
        intent.putExtra("CREATER", creater);
        context.startActivity(intent);
    }

    private void initData() {
        Intent intent = getIntent();
        mPay_id = intent.getStringExtra("PAY_ID");
        mPlatformuser_id = intent.getStringExtra("CREATER");
        mShopType = intent.getStringExtra("SHOPTYPE");

        //给原价加上删除线
        confirmOriginalPrice.getPaint().setFlags(confirmOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        mDf = new DecimalFormat("######0.00");

        mShapeLoadingDialog = new ShapeLoadingDialog(this);
        // The dialog stays up while details load; each detail callback dismisses it on "ok",
        // "error" or failure.
        mShapeLoadingDialog.setCanceledOnTouchOutside(false);
        mShapeLoadingDialog.setLoadingText("加载中...");

        // A null SHOPTYPE makes this string switch throw; any other unmatched value loads nothing
        // and leaves the layout's defaults.
        switch (mShopType) {
            case "live":
                showLiveInfo();
                break;
            case "course":
                showCourseInfo();
                break;
            case "class":
                showClassInfo();
                break;
        }


    }


    private void showLiveInfo() {
        String url = AppConfig.LIVE_DETAILS_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("LIVE_ID", mPay_id);
        params.put("CREATER", mPlatformuser_id);
        //直播隐藏优惠价布局
        confirmSalePrice.setVisibility(View.GONE);
        mShapeLoadingDialog.show();
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {

            @Override
            public Object parseResponse(Response response, int id) {
                // Returns null if the body cannot be read; whatever is returned is passed to
                // onSuccess as data.
                LiveDetails liveDetails = null;
                try {
                    liveDetails = mGson.fromJson(response.body().string(), LiveDetails.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return liveDetails;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // Dismissing here keeps a failed request from leaving the screen blocked behind
                // the dialog.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                mShapeLoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Object data, int id) {
                LiveDetails liveDetails = (LiveDetails) data;
                switch (liveDetails.msg) {
                    case "ok":
                        mDf = new DecimalFormat("######0.00");
                        confirmTitle.setText(liveDetails.live.LIVENAME);
                        // The struck-through original price shows the raw PRICE string, while
                        // current and payable show the formatted value, e.g. "99" appears as "￥99"
                        // and "99.00".
                        confirmOriginalPrice.setText("￥" + liveDetails.live.PRICE);

                        mPrice = mDf.format(Double.valueOf(liveDetails.live.PRICE));
                        confirmCurrentPrice.setText(mPrice);
                        confirmActuallyPaid.setText("￥" + mPrice);

                        // Live items have no validity period, so the time line is hidden.
                        confirmTime.setVisibility(View.GONE);
                        // Either a presigned URL or an empty string if signing threw.
                        String liveOSS = loadLiveOSS(liveDetails);

                        TLog.log("Confirm", liveOSS);
                        // thumbnail(0.4f) first shows a version of the same image at 40% size
                        // while the full image loads.
                        Glide.with(ConfirmOrderActivity.this)
                                .load(liveOSS)
                                .thumbnail(0.4f)
                                .into(confirmIv);

                        mShapeLoadingDialog.dismiss();
                        break;
                    // A msg other than "ok" or "error" matches no case, so nothing is filled and
                    // the dialog is not dismissed.
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        mShapeLoadingDialog.dismiss();
                        break;
                }
            }
        });
    }

    private void showCourseInfo() {
        String url = AppConfig.COURSE_DETAILS_URL;

        HashMap<String, String> params = new HashMap<>();
        // This request uses lowercase course_id and no CREATER, unlike the live and class detail
        // requests and the course pay request.
        params.put("course_id", mPay_id);
        mShapeLoadingDialog.show();
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {


            @Override
            public Object parseResponse(Response response, int id) {
                CourseDetails courseDetails = null;
                try {
                    courseDetails = mGson.fromJson(response.body().string(), CourseDetails.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return courseDetails;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                mShapeLoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Object data, int id) {
                CourseDetails courseDetails = (CourseDetails) data;
                switch (courseDetails.msg) {
                    case "ok":
                        // DISCOUNT is a percentage; "100" means the full price, so the sale-price
                        // row is hidden.
                        if (courseDetails.course.DISCOUNT.equals("100")) {
                            confirmSalePrice.setVisibility(View.GONE);
                        } else confirmSalePrice.setVisibility(View.VISIBLE);

                        confirmTitle.setText(courseDetails.course.COURSENAME);
                        confirmOriginalPrice.setText("￥" + courseDetails.course.PRICE);
                        // Price times discount percent: PRICE "199" and DISCOUNT "80" give 199 *
                        // 80 / 100 = 159.2, shown as "159.20". Both strings must parse as numbers
                        // or Double.valueOf throws.
                        mPrice = mDf.format(Double.valueOf(courseDetails.course.PRICE) *
                                Double.valueOf(courseDetails.course.DISCOUNT) / 100);
                        confirmCurrentPrice.setText(mPrice);
                        confirmActuallyPaid.setText("￥" + mPrice);

                        // With no EFFECTIVE value the time line keeps whatever the layout holds.
                        if (!TextUtils.isEmpty(courseDetails.course.EFFECTIVE)) {
                            SpannableStringBuilder builder = new SpannableStringBuilder("课程有效期,自购买之日起" + courseDetails.course.EFFECTIVE + "天");
                            // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.mian_tv));
                            // The fixed prefix "课程有效期,自购买之日起" is 12 characters, so offset 12 is
                            // where EFFECTIVE begins. For "365" both spans cover 12 to 15, styling
                            // only the day count.
                            builder.setSpan(redSpan, 12, 12 + courseDetails.course.EFFECTIVE.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The single-argument constructor takes its size in pixels, not dips.
                            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(42);
                            builder.setSpan(sizeSpan, 12, 12 + courseDetails.course.EFFECTIVE.length()
                                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            confirmTime.setText(builder);

                        }

                        String couseOSS = loadCourseOSS(courseDetails);

                        TLog.log("Confirm", couseOSS);
                        Glide.with(ConfirmOrderActivity.this)
                                .load(couseOSS)
                                .thumbnail(0.4f)
                                .into(confirmIv);
                        mShapeLoadingDialog.dismiss();
                        break;
                    case "error":

                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        mShapeLoadingDialog.dismiss();
                        break;
                }
            }
        });
    }

    private void showClassInfo() {
        String url = AppConfig.CLASS_DETAILS;
        HashMap<String, String> params = new HashMap<>();
        params.put("CLASS_ID", mPay_id);
        params.put("CREATER", mPlatformuser_id);
        mShapeLoadingDialog.show();
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {


            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                // Unlike the other parsers, a read failure here propagates as IOException instead
                // of returning null.
                return mGson.fromJson(response.body().string(), ClassDetailsBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                mShapeLoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Object data, int id) {
                ClassDetailsBean classDetailsBean = (ClassDetailsBean) data;
                switch (classDetailsBean.msg) {
                    case "ok":
                        mDf = new DecimalFormat("######0.00");
                        confirmTitle.setText(classDetailsBean.classes.CLASSNAME);
                        // For classes the struck-through price comes from ORIGINALPRICE while the
                        // payable amount comes from PRICE.
                        confirmOriginalPrice.setText("￥" + classDetailsBean.classes.ORIGINALPRICE);
                        mPrice = mDf.format(Double.valueOf(classDetailsBean.classes.PRICE));
                        confirmCurrentPrice.setText(mPrice);
                        confirmActuallyPaid.setText("￥" + mPrice);
                        confirmTime.setVisibility(View.GONE);

                        //如果是阶梯价
                        if (classDetailsBean.classes.PRICERULE.equals("2")) {
                            // The hint tells the user that the final price is set at payment time.
                            // The disbursement row is made INVISIBLE rather than GONE, so it keeps
                            // its space.
                            confirmHint.setText("因当前班级为阶梯价,请以实际支付时价格为准");
                            confirmHint.setTextColor(UIUtils.getColor(R.color.red_400));
                            confirmSalePrice.setVisibility(View.GONE);
                            confirmDisbursements.setVisibility(View.INVISIBLE);
                            // The current price is replaced by the value saved in preferences
                            // under "disbursements", or an empty string if none was saved, while
                            // confirmActuallyPaid still shows the formatted PRICE.
                            confirmCurrentPrice.setText(SPUtils.getString(UIUtils.getContext(),"disbursements",""));
                        }

                        String classOSS = loadClassOSS(classDetailsBean);

                        TLog.log("Confirm", classOSS);
                        Glide.with(ConfirmOrderActivity.this)
                                .load(classOSS)
                                .thumbnail(0.4f)
                                .into(confirmIv);
                        mShapeLoadingDialog.dismiss();
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        mShapeLoadingDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Builds an OSS client from the STS token, key id and key secret in the live response and
     * presigns the POSTER object in bucket "lewen-img". The URL expires after 30 * 60 = 1800
     * seconds; if signing throws ClientException, the method returns "".
     */
    private String loadLiveOSS(LiveDetails liveDetails) {
        String headimgGINpath = "";
        try {
            String endpoint = "oss-img.example";
            String headimgpath = liveDetails.live.POSTER;
            final String bucketName = "lewen-img";
            String securityToken = liveDetails.credentials.securityToken;
            String accessKeyId = liveDetails.credentials.accessKeyId;
            String AccessKeySecret = liveDetails.credentials.accessKeySecret;
            OSSCredentialProvider credentialProvider =
                    new OSSStsTokenCredentialProvider(accessKeyId, AccessKeySecret, securityToken);
            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);

            headimgGINpath = oss.presignConstrainedObjectURL(bucketName, headimgpath, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }

        return headimgGINpath;
    }

    /**
     * Same steps as loadLiveOSS, but signs the course's IMAGEPATH with the course response's
     * credentials.
     */
    private String loadCourseOSS(CourseDetails courseDetails) {
        String headimgGINpath = "";
        try {
            String endpoint = "oss-img.example";

            String headimgpath = courseDetails.course.IMAGEPATH;
            final String bucketName = "lewen-img";
            String securityToken = courseDetails.credentials.securityToken;
            String accessKeyId = courseDetails.credentials.accessKeyId;
            String AccessKeySecret = courseDetails.credentials.accessKeySecret;
            OSSCredentialProvider credentialProvider =
                    new OSSStsTokenCredentialProvider(accessKeyId, AccessKeySecret, securityToken);
            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);

            headimgGINpath = oss.presignConstrainedObjectURL(bucketName, headimgpath, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }

        return headimgGINpath;
    }

    /**
     * Same steps as loadLiveOSS, but signs the class's PATH with the class response's credentials.
     */
    private String loadClassOSS(ClassDetailsBean classDetailsBean) {
        String headimgGINpath = "";
        try {
            String endpoint = "oss-img.example";

            String headimgpath = classDetailsBean.classes.PATH;
            final String bucketName = "lewen-img";
            String securityToken = classDetailsBean.credentials.securityToken;
            String accessKeyId = classDetailsBean.credentials.accessKeyId;
            String AccessKeySecret = classDetailsBean.credentials.accessKeySecret;
            OSSCredentialProvider credentialProvider =
                    new OSSStsTokenCredentialProvider(accessKeyId, AccessKeySecret, securityToken);
            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);

             headimgGINpath = oss.presignConstrainedObjectURL(bucketName, headimgpath, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }

        return headimgGINpath;
    }

    @OnClick({R.id.iv_back, R.id.bt_pay})
    public void onViewClicked(View view) {
        // Both ids are wired by the binder; the back arrow only closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_pay:

                // Alipay is tested first, so it wins if both radio buttons are checked; if neither
                // is checked, a toast asks the user to choose a payment method.
                if (mBtZfbPay.isChecked()) {
                    if (mShopType.equals("live")) {
                        String url = AppConfig.ZFB_LIVE_PAY_URL;
                        HashMap<String, String> hashMap = new HashMap<>();
                        // Each kind sends its own id key with CREATER to its own endpoint; an
                        // mShopType matching none of the three sends nothing.
                        hashMap.put("LIVE_ID", mPay_id);
                        hashMap.put("CREATER", mPlatformuser_id);
                        aliPay(url, hashMap);
                    } else if (mShopType.equals("course")) {
                        String url = AppConfig.ZFB_PAY_URL;
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("COURSE_ID", mPay_id);
                        hashMap.put("CREATER", mPlatformuser_id);
                        aliPay(url, hashMap);
                    }else if (mShopType.equals("class")){
                        String url = AppConfig.CLASS_ALIPAY;
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("CLASS_ID", mPay_id);
                        hashMap.put("CREATER", mPlatformuser_id);
                        aliPay(url, hashMap);
                    }

                } else if (mBtWxPay.isChecked()) {
                    if (mShopType.equals("live")) {
                        String url = AppConfig.WX_LIVE_PAY_URL;
                        System.out.println("我是微信支付链接、" + url);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("LIVE_ID", mPay_id);
                        hashMap.put("CREATER", mPlatformuser_id);
                        System.out.println("我是用户编号、" + mPlatformuser_id);
                        wxPay(url, hashMap);
                    } else if (mShopType.equals("course")) {
                        String url = AppConfig.WX_PAY_URL;
                        System.out.println("我是微信支付链接、" + url);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("COURSE_ID", mPay_id);
                        hashMap.put("CREATER", mPlatformuser_id);
                        System.out.println("我是用户编号、" + mPlatformuser_id);
                        wxPay(url, hashMap);
                    }else if (mShopType.equals("class")){
                        String url = AppConfig.CLASS_WEIXINPAY;
                        System.out.println("我是班级微信支付链接、" + url);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("CLASS_ID", mPay_id);
                        hashMap.put("CREATER", mPlatformuser_id);
                        System.out.println("我是用户编号、" + mPlatformuser_id);
                        wxPay(url, hashMap);
                    }

                } else MyToast.show(this, "请选择支付方式");


                break;
        }
    }

    /**
     * Requests a prepaid WeChat order and, if the WeChat app is installed, sends it a PayReq built
     * from the order's fields. This class neither finishes nor reads a payment result on this
     * path.
     */
    private void wxPay(String url, HashMap<String, String> hashMap) {
        OkhttpUtilHelper.get(url, hashMap, null, new ResponseCallBack() {


            @Override
            public Object parseResponse(Response response, int id) {
                WxPayURL wxPayURL = null;
                try {
                    wxPayURL = mGson.fromJson(response.body().string(), WxPayURL.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return wxPayURL;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // Pay requests show no loading dialog, so on failure there is nothing to dismiss,
                // only the network helper call.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object data, int id) {
                final WxPayURL WxInfo = (WxPayURL) data;
                switch (WxInfo.msg) {
                    case "ok":
                        //微信支付
                        IWXAPI api = WXAPIFactory.createWXAPI(ConfirmOrderActivity.this, WxInfo.orderinfo.appid);
                        api.registerApp(WxInfo.orderinfo.appid);
                        if (!api.isWXAppInstalled()) {
                            MyToast.show(UIUtils.getContext(), "请您先安装微信");
                        } else {

                            // Reached only when WeChat is installed, just before the request is
                            // sent.
                            MyApplication.increaseActivity(ConfirmOrderActivity.this);
                            PayReq request = new PayReq();
                            request.appId = WxInfo.orderinfo.appid;
                            request.partnerId = WxInfo.orderinfo.partnerid;
                            request.prepayId = WxInfo.orderinfo.prepayid;
                            // A fixed value, unlike the other fields, which all come from the
                            // server's order.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = WxInfo.orderinfo.noncestr;
                            request.timeStamp = WxInfo.orderinfo.timestamp;
                            request.sign = WxInfo.orderinfo.sign;
                            api.sendReq(request);
                        }

                        break;
                    // Already purchased, live not in its purchase period, and server error each
                    // only show a toast; any other msg does nothing.
                    case "alreadyorder":
                        MyToast.show(UIUtils.getContext(), "您已购买");
                        break;
                    case "liveerror":
                        MyToast.show(UIUtils.getContext(), "直播不在购买期");
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * Requests an Alipay order string, then runs PayTask on a new thread because payV2 blocks
     * until the user leaves the Alipay flow. The result returns through mHandler.
     */
    private void aliPay(String url, HashMap<String, String> hashMap) {
        OkhttpUtilHelper.get(url, hashMap, null, new ResponseCallBack() {

            @Override
            public Object parseResponse(Response response, int id) {
                AipayURL aipayURL = null;
                try {
                    aipayURL = mGson.fromJson(response.body().string(), AipayURL.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return aipayURL;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object data, int id) {
                AipayURL aipayURL = (AipayURL) data;
                switch (aipayURL.msg) {
                    case "ok":
                        mOrderInfo = aipayURL.url;
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                                // The second argument asks the SDK to show its own loading
                                // indicator while it works.
                                Map<String, String> result = alipay.payV2(mOrderInfo, true);
                                Message msg = new Message();
                                msg.what = ConfirmOrderActivity.SDK_PAY_FLAG;
                                msg.obj = result;
                                // Posting to mHandler moves the result from this worker thread
                                // onto the main thread.
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                        break;
                    case "alreadyorder":
                        MyToast.show(UIUtils.getContext(), "您已购买");
                        break;
                    case "liveerror":
                        MyToast.show(UIUtils.getContext(), "直播不在购买期");
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        System.out.println("支付mOrderInfo：" + mOrderInfo);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; each onResume call here is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any undelivered pay-result message so handleMessage cannot toast or finish on a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }
}
