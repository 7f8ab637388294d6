/*
 * Shows the logged-in user's certificates in a list that loads more pages when pulled up, or grade
 * results when the launching intent carries a "type" extra. onCreate binds the views, initEvent
 * sets the refresh view to load more only, and initData fetches page 1. Each pull-up increments
 * page, and loadContent appends that page's rows to the shared certificateBean list, rolling page
 * back when the request fails. onItemClick opens a detail web page for the tapped row by indexing
 * the same list, so rows and list positions stay aligned.
 */
package com.lorbezo.lewen.lewen.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.MyCertificateAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.MyCertificateBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的证书 Activity
 */
public class MyCertificateActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.my_certificate_rich_back)
    ImageButton myCertificateRichBack;
    @BindView(R.id.my_certificate_list)
    ListView myCertificateList;
    @BindView(R.id.my_certificate_empty)
    LinearLayout myCertificateEmpty;
    @BindView(R.id.my_certificate_refresh)
    XRefreshView myCertificateRefresh;
    /**
     * Holds the first non-empty response. Later pages are appended to its certificateList, which
     * both the adapter and onItemClick read.
     */
    private MyCertificateBean certificateBean;
    private MyCertificateAdapter mCertificateAdapter;
    /**
     * Read once from the saved login in initData and reused by every page request in loadContent.
     */
    private String mPlatformuser_id;
    /**
     * Number of the last page requested. initData sets it to 1, each pull-up raises it before
     * loadContent runs, and a failed load lowers it again.
     */
    private int page;
    private long lastRefreshTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certificate);
        // Binding must come first because initEvent and the callbacks use the bound fields.
        ButterKnife.bind(this);
        initEvent();
        initData();
    }

    private void initEvent() {
        myCertificateList.setOnItemClickListener(this);

        // Pull-down refresh is off and only pull-up load-more is on, which is why onRefresh below
        // does nothing.
        myCertificateRefresh.setPullRefreshEnable(false);
        myCertificateRefresh.setPullLoadEnable(true);

        myCertificateRefresh.restoreLastRefreshTime(lastRefreshTime);
        myCertificateRefresh.setMoveHeadWhenDisablePullRefresh(false);
        myCertificateRefresh.setMoveFootWhenDisablePullLoadMore(true);
        myCertificateRefresh.setAutoRefresh(false);

        myCertificateRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Incremented before the request, so after page 1 is shown the first pull-up sends
                // PAGE=2.
                page++;
                loadContent(); //加载相应内容
            }

        });
    }

    /**
     * 初始化
     */
    private void initData() {
        // Requires a saved login whose userInfo is non-null; otherwise reading PLATFORMUSER_ID
        // throws a NullPointerException.
        Login loginInfo = (Login) SPUtils.getObject(UIUtils.getContext(), "loginInfo", Login.class);
        mPlatformuser_id = loginInfo.userInfo.PLATFORMUSER_ID + "";
        page = 1;
        String url;
        HashMap<String, String> params = new HashMap<>();
        // A non-null "type" extra switches to the grade endpoint and adds INSTITUTION_ID "2".
        // loadContent and onItemClick repeat the same test, so all three must change together.
        if (getIntent().getStringExtra("type") != null) {
            url = AppConfig.MY_GRADE_URL;
            params.put("INSTITUTION_ID", "2");
        } else {
            url = AppConfig.MY_CERTIFICATE_URL;
        }
        params.put("USER_ID", mPlatformuser_id);
        params.put("PAGE", "1");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return new Gson().fromJson(response.body().string(),
                        MyCertificateBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // On failure the list and empty view keep whatever they showed before.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                certificateBean = (MyCertificateBean) o;
                // A msg other than "ok" or "error" falls through with no change to the screen.
                switch (certificateBean.msg) {
                    case "ok":
                        if (certificateBean.certificateList != null
                                && certificateBean.certificateList.size() > 0) {
                            myCertificateEmpty.setVisibility(View.GONE);
                            // The adapter gets the whole bean; later pages grow
                            // certificateBean.certificateList in place.
                            mCertificateAdapter = new MyCertificateAdapter(MyCertificateActivity.this, certificateBean);
                            myCertificateList.setAdapter(mCertificateAdapter);
                        } else {
                            // No adapter is set on an empty first page, so mCertificateAdapter
                            // stays null and loadContent creates one if a later page has rows.
                            myCertificateEmpty.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    @OnClick(R.id.my_certificate_rich_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 加载更多内容
     */
    private void loadContent() {
        String url;
        HashMap<String, String> params = new HashMap<>();
        if (getIntent().getStringExtra("type") != null) {
            url = AppConfig.MY_GRADE_URL;
            params.put("INSTITUTION_ID", "2");
        } else {
            url = AppConfig.MY_CERTIFICATE_URL;
        }
        params.put("USER_ID", mPlatformuser_id);
        params.put("PAGE", page + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return new Gson().fromJson(response.body().string(),
                        MyCertificateBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // Undoes the pre-increment so the next pull asks for the same page. For example, a
                // failed PAGE=3 leaves page at 2, and the retry sends 3 again.
                page--;
                // Ends the load-more state so the user can pull again.
                myCertificateRefresh.stopLoadMore(false);
            }

            @Override
            public void onSuccess(Object o, int id) {
                MyCertificateBean myCertificateBean = (MyCertificateBean) o;
                switch (myCertificateBean.msg) {
                    case "ok":
                        // Called before the rows are checked, so the footer finishes even when the
                        // page comes back empty.
                        myCertificateRefresh.stopLoadMore(true);
                        if (myCertificateBean.certificateList != null
                                && myCertificateBean.certificateList.size() > 0) {
                            // A null adapter means no earlier page had rows, so this page becomes
                            // certificateBean itself.
                            if (mCertificateAdapter == null) {
                                certificateBean = myCertificateBean;
                                myCertificateEmpty.setVisibility(View.GONE);
                                mCertificateAdapter = new MyCertificateAdapter(MyCertificateActivity.this, certificateBean);
                                myCertificateList.setAdapter(mCertificateAdapter);
                            } else {
                                // Appending to the shared list keeps onItemClick positions valid
                                // across pages: 10 rows from page 1 plus 10 from page 2 give
                                // positions 0 to 19.
                                certificateBean.certificateList.addAll(myCertificateBean.certificateList);
                                mCertificateAdapter.setList(certificateBean.certificateList);
                            }
                        } else {
                            // page is not rolled back here, so after an empty PAGE=3 the next pull
                            // requests 4.
                            MyToast.show(UIUtils.getContext(), "没有更多内容了~");
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        // Same rollback as onFail, so a server-reported error also retries the
                        // same page.
                        page--;
                        myCertificateRefresh.stopLoadMore(false);
                        break;
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grade rows build their detail URL from CERTIFICATE_ID and UPPER_TYPE. Certificate rows
        // append CERTIFICATE_ID to MY_CERTIFICATE.
        if (getIntent().getStringExtra("type") != null) {
            WebRichTextActivity.startWebRichTextActivity(this,
                    AppConfig.getMyGradeCertificate(certificateBean.certificateList.get(position).CERTIFICATE_ID
                            , certificateBean.certificateList.get(position).UPPER_TYPE));//我的证书详情
        } else {
            WebRichTextActivity.startWebRichTextActivity(this,
                    AppConfig.MY_CERTIFICATE + certificateBean.certificateList.get(position).CERTIFICATE_ID);//我的证书详情
        }
    }

    /**
     * Signs an object URL in the "lewen-img" bucket using the STS credentials carried in
     * certificateBean. Returns an empty string if the client throws ClientException. It needs a
     * loaded certificateBean with credentials.
     */
    private String loadImageOSS(String PATH) {
        String signedUrl = "";
        try {
            String endpoint = "b-img.artschool.example";//用的外网
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(certificateBean.credentials.accessKeyId, certificateBean.credentials.accessKeySecret, certificateBean.credentials.securityToken);
            OSSClient oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            // 调用签名方法（生成有时限的URL）

            String bucketName = "lewen-img";
            String objectKey = PATH;

            // 30 * 60 = 1800 seconds, so the signed link expires half an hour after it is made.
            signedUrl = oss.presignConstrainedObjectURL(bucketName, objectKey, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return signedUrl;
    }
}
