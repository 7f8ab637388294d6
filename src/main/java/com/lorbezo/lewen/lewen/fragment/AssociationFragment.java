/*
 * Displays one institution's name, synopsis and image on a page built from serialized arguments.
 * newFeagment packs the institution data and storage credentials into a Bundle, and onCreate reads
 * them back. onCreateView inflates the layout, binds the views and calls init to fill them. With
 * credentials, the image loads from a signed storage URL; without them, a bundled drawable is
 * shown. onDestroyView releases the bound views.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.InstitutionListBean;
import com.lorbezo.lewen.lewen.utils.UIUtils;

/**
 * 入驻机构  Fragment
 */
public class AssociationFragment extends Fragment {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_synopsis)
    TextView tvSynopsis;
    Unbinder unbinder;
    private View rootView;
    /**
     * Set in onCreate from the arguments, so it is available by the time onCreateView runs init.
     */
    InstitutionListBean.DatatBean data;
    InstitutionListBean.CredentialsBean credentials;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_gtading_test, null);
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        // When data is null, both text views are blank and the image step is skipped entirely, so
        // ivIcon keeps whatever the layout shows.
        if (data != null) {
            tvName.setText(data.getNAME());
            tvSynopsis.setText(data.getSYNOPSIS());
        } else {
            tvName.setText("");
            tvSynopsis.setText("");
        }
        if (data != null) {
            try {
                String endpoint = "b-img.example";
                OSSCredentialProvider credentialProvider;
                // The temporary credentials (key ID, secret and security token) build the client
                // that signs the URL.
                if (credentials != null) {
                    credentialProvider = new OSSStsTokenCredentialProvider(credentials.accessKeyId,
                            credentials.accessKeySecret, credentials.securityToken);
                    // 配置类如果不设置，会有默认配置。
                    OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                    // 签名URL有效期30分钟
                    String url = oss.presignConstrainedObjectURL("lewen-img", data.getIMAGEPATH1(), 30 * 60);
                    // The signed URL expires after 30 * 60 = 1800 seconds. The source disk cache
                    // keeps the downloaded image, and a load error falls back to the bundled
                    // drawable.
                    Glide.with(this).load(url)
                            .error(R.drawable.icon_text_yinyue)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .skipMemoryCache(false)
                            .into(ivIcon);
                } else {
                    Glide.with(this).load(R.drawable.icon_text_yinyue)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .skipMemoryCache(false)
                            .into(ivIcon);
                }
            } catch (ClientException e) {
                // Signing can throw ClientException. It is only logged, so the image stays unset.
                e.printStackTrace();
            }
        }
    }

    /**
     * The public no-argument constructor lets the system recreate the fragment; the data then
     * comes back from the saved arguments.
     */
    public AssociationFragment() {
    }

    /**
     * Arguments survive recreation of the fragment, unlike fields set directly, which is why data
     * and credentials go through the Bundle.
     */
    public static AssociationFragment newFeagment(InstitutionListBean.DatatBean data, InstitutionListBean.CredentialsBean credentials) {
        AssociationFragment fragment = new AssociationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putSerializable("credentials", credentials);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no arguments were set, so the fragment has to be created
        // through newFeagment.
        data = (InstitutionListBean.DatatBean) getArguments().getSerializable("data");
        credentials = (InstitutionListBean.CredentialsBean) getArguments().getSerializable("credentials");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Calling it a second time throws.
        unbinder.unbind();
    }
}
