/*
 * Shows the fee breakdown for the examinees passed in the "data" extra and starts payment through
 * Alipay or WeChat. onCreate binds views and reads the StudentSelectBean, then initEvent wires the
 * pickup-or-mail radio group, and initData requests the price list to fill the fee rows and the
 * total. Tapping pay reads the saved login and builds one parameter map from the same registration
 * data. That map goes to the Alipay or WeChat order endpoint. The Alipay result arrives on a
 * worker thread and reaches the UI through mHandler. The mailing row opens an address picker, and
 * onActivityResult copies its result into the address, consignee and phone fields.
 */
package com.lorbezo.lewen.lewen.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.AipayURL;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.SignupInformationBean;
import com.lorbezo.lewen.lewen.model.bean.StudentSelectBean;
import com.lorbezo.lewen.lewen.model.bean.WxPayURL;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.PayResult;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 年级缴费
 */

public class GradePayActivity extends BaseActivity {
    /**
     * Every view field below is null until ButterKnife.bind runs in onCreate, so nothing may read
     * them earlier.
     */
    @BindView(R.id.imgbt_back)
    ImageButton mImgbtBack;
    @BindView(R.id.tv_major)
    TextView mTvMajor;
    @BindView(R.id.tv_Grade)
    TextView mTvGrade;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_expenses)
    TextView mTvExpenses;
    @BindView(R.id.tv_expenses_left)
    TextView mTvExpensesLeft;
    @BindView(R.id.tv_service_charge)
    TextView mTvServiceCharge;
    @BindView(R.id.tv_service_charge_left)
    TextView mTvServiceChargeLeft;
    /**
     * The pay branch tests mBtZfbPay before mBtWxPay, so if both are ever checked, Alipay is used.
     */
    @BindView(R.id.bt_zfb_pay)
    RadioButton mBtZfbPay;
    @BindView(R.id.bt_wx_pay)
    RadioButton mBtWxPay;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.button)
    Button mButton;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rb_take_their)
    RadioButton rbTakeTheir;
    @BindView(R.id.rb_by_mail)
    RadioButton rbByMail;
    @BindView(R.id.rg_access)
    RadioGroup rgAccess;
    /**
     * This field and the consignee and phone fields are only written by onActivityResult. Their
     * layout defaults stay until an address is picked.
     */
    @BindView(R.id.ll_mailing_address)
    TextView llMailingAddress;
    @BindView(R.id.ll_mailing)
    LinearLayout llMailing;
    @BindView(R.id.rl_zfb_pay)
    RelativeLayout rlZfbPay;
    @BindView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;
    @BindView(R.id.ll_mailing_consignee)
    TextView llMailingConsignee;
    @BindView(R.id.ll_mailing_phone)
    TextView llMailingPhone;
    @BindView(R.id.tv_service_certificate)
    TextView tvServiceCertificate;
    @BindView(R.id.tv_service_certificate_left)
    TextView tvServiceCertificateLeft;
    /**
     * Visible only when the price list has at least three entries. rlCertificate2 is visible only
     * with at least two.
     */
    @BindView(R.id.rl_certificate_fee)
    RelativeLayout rlCertificateFee;
    @BindView(R.id.rl_certificate_2)
    RelativeLayout rlCertificate2;
    @BindView(R.id.tv_expenses_name)
    TextView tvExpensesName;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.tv_certificate_name)
    TextView tvCertificateName;
    @BindView(R.id.tv_foxala)
    TextView tvFoxala;

    //上个页面传递过来,报名信息
    StudentSelectBean data;
    //考生人数
    private int mStudent_number;

    /**
     * One Gson instance parses all three server responses and serialises data.SONGS for the pay
     * requests.
     */
    Gson mGson = new Gson();
    //支付宝订单参数
    private String mOrderInfo;
    /**
     * Message code that marks an Alipay result posted from the payment thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // The status is compared as a string. Any value other than "9000", including
                    // null, takes the failure branch.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(GradePayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        MyApplication.increaseActivity(GradePayActivity.this);
                        startActivity(new Intent(GradePayActivity.this, GradedRegistrationSuccessActivity.class));
                        MyApplication.delete();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(GradePayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required views cannot be found.
        setContentView(R.layout.activity_grade_pay);
        // Binding happens before initEvent, which registers a listener on rgAccess.
        ButterKnife.bind(this);
        // initData and the pay branch both dereference data, so the launching screen must put a
        // StudentSelectBean under "data".
        data = (StudentSelectBean) getIntent().getSerializableExtra("data");
        initEvent();
        initData();
    }

    private void initEvent() {

        // The listener only toggles the mailing row's visibility. The pay branch reads the checked
        // ID directly, so the request does not depend on this listener.
        rgAccess.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // i is the newly checked button's ID. Any other value, such as -1 when the group
                // is cleared, leaves the visibility unchanged.
                switch (i) {
                    case R.id.rb_take_their://现场领取
                        llMailing.setVisibility(View.GONE);
                        break;
                    case R.id.rb_by_mail://邮寄
                        llMailing.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }


    private void initData() {
        // The examinee count multiplies every per-person price below. For example, 3 examinees
        // turns a price of 100 into 300.
        mStudent_number = data.examineeList.size();
        String courseInfoUrl = AppConfig.GRADE_ENTER_INFO;
        HashMap<String, String> params = new HashMap<>();
        params.put("INSTITUTION_ID",data.INSTITUTION_ID);//机构ID
        params.put("SUBJECT_ID",data.SUBJECT_ID);//专业ID
        params.put("LEVEL_ID",data.LEVEL_ID);//级别ID
        params.put("GRADEMODE","1");//考试形式
        params.put("CERTIFICATETYPE",data.ISNATIONWIDE);//证书类型
        // parseResponse converts the body into a SignupInformationBean, and onSuccess receives
        // whatever that method returned.
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object body = null;
                try {
                    // If reading the body throws IOException, body stays null, and onSuccess then
                    // shows the connection-failure toast.
                    body = mGson.fromJson(response.body().string(), SignupInformationBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return body;
            }

            @Override
            public void onFail(Call request, Exception e, int id) {
                // On failure, the only step is NetUtil's network check. No retry is made and the
                // fee rows keep their layout text.
                NetUtil.isNetworkAvalible(UIUtils.getContext());

            }

            @Override
            public void onSuccess(Object response, int id) {
                SignupInformationBean signupInformationBean = (SignupInformationBean) response;
                if (signupInformationBean == null) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }
                // Only "ok" and "error" are handled. Any other msg leaves the screen unchanged.
                switch (signupInformationBean.msg) {
                    case "ok":
                        // The pattern always gives two decimals and at least one integer digit.
                        // For example, 12.5 gives "12.50" and 0.456 gives "0.46".
                        DecimalFormat df = new DecimalFormat("######0.00");
                        List<SignupInformationBean.PricelistBean> pricelist = signupInformationBean.pricelist;
                        // An empty list skips every fee row and the total, but the labels after
                        // this block are still filled.
                        if (pricelist.size() > 0) {
                            // With a price of 100 and 3 examinees, the left text is "￥100.00/人 x
                            // 3" and the amount is "￥300.00".
                            mTvExpensesLeft.setText("￥" + df.format(pricelist.get(0).price) + "/人" + " x " + mStudent_number);
                            mTvExpenses.setText("￥" + df.format(pricelist.get(0).price * mStudent_number));
                            tvExpensesName.setText(pricelist.get(0).pricetypename);
                            // The second entry fills the rlCertificate2 row. Without a second
                            // entry, that row is hidden.
                            if (pricelist.size() >= 2) {
                                mTvServiceCharge.setText("￥" + df.format(pricelist.get(1).price * mStudent_number));
                                mTvServiceChargeLeft.setText("￥" + df.format(pricelist.get(1).price) + "/人" + " x " + mStudent_number);
                                tvServiceName.setText(pricelist.get(1).pricetypename);
                                rlCertificate2.setVisibility(View.VISIBLE);
                            } else {
                                rlCertificate2.setVisibility(View.GONE);
                            }
                            // The third entry fills the rlCertificateFee row. Without a third
                            // entry, that row is hidden.
                            if (pricelist.size() >= 3) {
                                tvServiceCertificate.setText("￥" + df.format(pricelist.get(2).price * mStudent_number));
                                tvServiceCertificateLeft.setText("￥" + df.format(pricelist.get(2).price) + "/人" + " x " + mStudent_number);
                                tvCertificateName.setText(pricelist.get(2).pricetypename);
                                rlCertificateFee.setVisibility(View.VISIBLE);
                            } else {
                                rlCertificateFee.setVisibility(View.GONE);
                            }
                            // The total sums three prices when there are exactly 3 entries and two
                            // prices when there are exactly 2. Any other size uses only the first
                            // price. For example, prices 100, 20 and 10 with 3 examinees give
                            // (130)×3 = "￥390.00".
                            if (pricelist.size() == 3) {
                                mTvMoney.setText("￥" + df.format((
                                        pricelist.get(0).price +
                                                pricelist.get(1).price +
                                                pricelist.get(2).price) *
                                        mStudent_number));
                            } else if (pricelist.size() == 2) {
                                mTvMoney.setText("￥" + df.format((
                                        pricelist.get(0).price +
                                                pricelist.get(1).price) * mStudent_number));

                            } else {
                                mTvMoney.setText("￥" + df.format(pricelist.get(0).price * mStudent_number));

                            }
                        }
                        // These labels come from the passed-in data, not from the response, and
                        // are set on every "ok" reply.
                        tvType.setText(data.ISNATIONWIDE_NAME);
                        mTvNumber.setText(mStudent_number + "人");
                        mTvMajor.setText(data.SUBJECT_NAME);
                        mTvGrade.setText(data.GRADENAME);
                        tvFoxala.setText(data.EXAMADDR_NAME);

                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }


    /**
     * The IDs here match the five views that get click listeners during binding. A view missing
     * from either place will not reach this method.
     */
    @OnClick({R.id.button, R.id.imgbt_back, R.id.ll_mailing, R.id.rl_zfb_pay, R.id.rl_wx_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button://支付

                // Without a saved login, the login screen opens and no order request is sent.
                Login loginInfo = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
                if (loginInfo == null) {
                    LoginActivity.startLoginActivity(this);
                    break;
                }
                // The user ID is sent as CREATEBY, converted to a string by concatenating it with
                // "".
                int platformuser_id = loginInfo.userInfo.PLATFORMUSER_ID;
                if (mBtZfbPay.isChecked()) {

                    String zfbPayUrl = AppConfig.GRADE_ALIPAY;
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("INSTITUTION_ID", data.INSTITUTION_ID);
                    hashMap.put("SUBJECT_ID", data.SUBJECT_ID);
                    hashMap.put("LEVEL_ID", data.LEVEL_ID);
                    hashMap.put("CREATEBY", "" + platformuser_id);
                    hashMap.put("EXAMINEE_IDS", data.EXAMINEE_IDS);
                    hashMap.put("CERTIFICATETYPE", data.ISNATIONWIDE);//证书类型
                    hashMap.put("EXAMADDR_ID", data.EXAMADDR_ID);//考试站点id
                    // SONGS is sent as one JSON string produced by Gson.
                    hashMap.put("SONGS", mGson.toJson(data.SONGS));
                    //邮寄方式 0 领取， 1邮寄,
                    if (rgAccess.getCheckedRadioButtonId() == R.id.rb_by_mail) {
                        hashMap.put("MAILINGTYPE", "1");
                    } else {
                        hashMap.put("MAILINGTYPE", "0");
                    }
                    // The examinee IDs are written to standard output before the Alipay request is
                    // sent.
                    System.out.println("考生列表编号2：" + data.EXAMINEE_IDS);
                    aliPay(zfbPayUrl, hashMap);
                } else if (mBtWxPay.isChecked()) {
                    /**微信*/

                    String wxPayUrl = AppConfig.GRADE_WXPAY;
                    // This map is identical to the Alipay one, so any parameter change must be
                    // made in both branches.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("INSTITUTION_ID",data.INSTITUTION_ID);
                    hashMap.put("SUBJECT_ID",data.SUBJECT_ID);
                    hashMap.put("LEVEL_ID",data.LEVEL_ID);
                    hashMap.put("CREATEBY",""+platformuser_id);
                    hashMap.put("EXAMINEE_IDS",data.EXAMINEE_IDS);
                    hashMap.put("CERTIFICATETYPE",data.ISNATIONWIDE);//证书类型
                    hashMap.put("EXAMADDR_ID",data.EXAMADDR_ID);//考试站点id
                    hashMap.put("SONGS",mGson.toJson(data.SONGS));
                    //邮寄方式 0 领取， 1邮寄,
                    if (rgAccess.getCheckedRadioButtonId() == R.id.rb_by_mail) {
                        hashMap.put("MAILINGTYPE", "1");
                    } else {
                        hashMap.put("MAILINGTYPE", "0");
                    }
                    wxPay(wxPayUrl, hashMap);
                } else {
                    // If neither payment button is checked, no request is made.
                    MyToast.show(this, "请选择支付方式");
                }
                break;
            case R.id.imgbt_back:
                GradePayActivity.this.finish();
                break;
            // The login token is appended to the picker URL. Request code 4097 is matched again in
            // onActivityResult.
            case R.id.ll_mailing://选择地址
                Login mLogin = (Login) SPUtils.getObject(this,"loginInfo",Login.class);
                if (mLogin != null){
                    // Without a saved login, the login screen opens instead of the picker.
                    String url = AppConfig.CHOOSE_ADDRESS+mLogin.userInfo.TOKEN;
                    Intent it = new Intent(this,WebRichTextActivity.class);
                    it.putExtra("url",url);
                    startActivityForResult(it,4097);
                }else {
                    LoginActivity.startLoginActivity(this);
                }
                break;
            // The two row handlers set both radio buttons explicitly, which keeps the two choices
            // mutually exclusive.
            case R.id.rl_zfb_pay:
                mBtZfbPay.setChecked(true);
                mBtWxPay.setChecked(false);
                break;
            case R.id.rl_wx_pay:
                mBtWxPay.setChecked(true);
                mBtZfbPay.setChecked(false);
                break;
        }
    }
    /**
 * 微信
 * */

    private void wxPay(String wxPayUrl, HashMap<String, String> hashMap) {
        // The request and parsing follow the same pattern as initData, but the response is parsed
        // as WxPayURL.
        OkhttpUtilHelper.get(wxPayUrl, hashMap, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object body = null;
                try {
                    body = mGson.fromJson(response.body().string(), WxPayURL.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return body;
            }

            @Override
            public void onFail(Call request, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object response, int id) {
                WxPayURL WxInfo = (WxPayURL) response;
                // A null result means the body could not be read or parsed.
                if (WxInfo == null) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }
                switch (WxInfo.msg) {
                    case "ok":

                        // The app ID comes from the server's order info and is used both to create
                        // the API object and to register it.
                        IWXAPI api = WXAPIFactory.createWXAPI(GradePayActivity.this,WxInfo.orderinfo.appid);
                        api.registerApp(WxInfo.orderinfo.appid);
                        // Warns when WeChat is not installed or does not support the API.
                        if(!api.isWXAppInstalled() || !api.isWXAppSupportAPI()){
                            MyToast.show(UIUtils.getContext(),"请您先安装微信");
                        }
                        PayReq req = new PayReq();
                        req.appId = WxInfo.orderinfo.appid;//微信开放平台的appid,
                        req.partnerId = WxInfo.orderinfo.partnerid;//微信支付商户号
                        req.prepayId = WxInfo.orderinfo.prepayid ;//预支付交易会话ID
                        req.packageValue = "Sign=WXPay";//根据商户号的规则固定写"Sign=WXPay"
                        req.nonceStr = WxInfo.orderinfo.noncestr;//随机字符串
                        req.timeStamp = WxInfo.orderinfo.timestamp;//时间戳
                        req.sign = WxInfo.orderinfo.sign;//根据文档生成的带有签名的签名
                        // The value 21 is stored under "winxin_type" before sendReq, so it is
                        // already saved when WeChat opens.
                        SPUtils.saveInt(GradePayActivity.this,"winxin_type",21);
                        // The activity is registered with MyApplication here, just as on the
                        // Alipay success path.
                        MyApplication.increaseActivity(GradePayActivity.this);
                        // No WeChat payment result is handled in this class, and mHandler is not
                        // used on this path.
                        api.sendReq(req);
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                    // For "userexsit", the server's examineename text is shown as the toast
                    // message.
                    case "userexsit":
                        MyToast.show(UIUtils.getContext(), WxInfo.examineename);
                        break;
                }

            }
        });
    }

    /**
     * 支付宝
     * */
    private void aliPay(String zfbPayUrl, HashMap<String, String> hashMap) {
        // This uses the same request pattern as wxPay, but the response is parsed as AipayURL,
        // whose url field holds the signed order string.
        OkhttpUtilHelper.get(zfbPayUrl, hashMap, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object body = null;
                try {
                    body = mGson.fromJson(response.body().string(), AipayURL.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return body;
            }

            @Override
            public void onFail(Call request, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object response, int id) {
                AipayURL aipayURL = (AipayURL) response;
                if (aipayURL == null) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }
                switch (aipayURL.msg) {
                    case "ok":
                        // The order string is kept in a field that the worker thread reads.
                        mOrderInfo = aipayURL.url;//订单参数
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // payV2 blocks until the user finishes in the Alipay UI and
                                // returns the result map. The true argument asks the SDK to show
                                // its loading view.
                                PayTask alipay = new PayTask(GradePayActivity.this);
                                Map<String, String> result = alipay.payV2(mOrderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // Posting to mHandler moves the result from the worker thread back
                                // to the main thread.
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                    case "userexsit":
                        MyToast.show(UIUtils.getContext(), aipayURL.examineename);
                        break;
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 4097. Any other combination is
        // ignored.
        if (requestCode == 4097 && 4097 == resultCode){
            // An empty or missing extra leaves the corresponding field's current text unchanged.
            String address = data.getStringExtra("ADDRESS");
            String name = data.getStringExtra("NAME");
            String phone = data.getStringExtra("PHONE");
            if(!TextUtils.isEmpty(address)){
                llMailingAddress.setText(address);
            }
            if(!TextUtils.isEmpty(name)){
                llMailingConsignee.setText(name);
            }
            if(!TextUtils.isEmpty(phone)){
                llMailingPhone.setText(phone);
            }
        }
    }
}
