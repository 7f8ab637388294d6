/*
 * Lets the user fill in a promoted video's title, introduction, video source and recommendation,
 * storing each choice in the presenter, which loads, validates, saves, publishes and shares. init
 * reads TYPE and PK_ID, sets the screen up for adding, editing or viewing, then requests the type
 * list and, except when adding, the saved details. Those two replies may arrive in either order,
 * so the wanted type waits in mPendingType until the spinner has entries. The platform video,
 * recommended content and phone video pickers all report back through onActivityResult.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.model.bean.AgentResourceListBean;
import com.lorbezo.lewen.lewen.model.bean.BusinessTypeBean;
import com.lorbezo.lewen.lewen.model.bean.PublicVideoResourceBean;
import com.lorbezo.lewen.lewen.presenter.activity.AddPromoteVideoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广视频的添加（17）、编辑（18，未发布）和查看（19，已发布）页，是 AddPromoteVideoPresenter 的界面。
 * 视频来源二选一：平台视频（ISFIRST 0，从平台资源中选）或手机视频（ISFIRST 1，从相册选，提交时上传）；
 * 另选推荐类型和该类型下的推荐内容。编辑页可发布，查看页可分享。
 */
@RequirePresenter(AddPromoteVideoPresenter.class)
public class AddPromoteVideoActivity extends BasicsActivity<AddPromoteVideoPresenter> implements View.OnClickListener {
    /**
     * Request code for the system video picker. The other two pickers are told apart by their own
     * requestCode constants, so this value must not equal either of them.
     */
    private static final int REQUEST_PICK_VIDEO = 42;
    private EditText etTitle;
    private EditText etIntroduction;
    private RadioGroup rgSource;
    private TextView tvVideo;
    private TextView tvPlay;
    private TextView tvBusiness;
    private Spinner spBusinessType;
    /**
     * Parallel to the spinner adapter, index by index, because both are filled from the same
     * filtered loop; a spinner position is used directly as an index here.
     */
    private final List<BusinessTypeBean.TypeinfoBeanX.TypeinfoBean> mTypes = new ArrayList<>();
    /**
     * 详情先于类型列表返回时，记下要选中的类型，列表到达后再选中。
     */
    private String mPendingType;

    /**
     * An absent TYPE falls back to 17 (add) in init, and PK_ID may be null when adding.
     */
    public static void startEditorPromoteVideo(Context context, String pkId, int type) {
        Intent intent = new Intent(context, AddPromoteVideoActivity.class);
        intent.putExtra("PK_ID", pkId);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_promote_video;
    }

    @Override
    public void init() {
        etTitle = (EditText) findViewById(R.id.et_promote_title);
        etIntroduction = (EditText) findViewById(R.id.et_promote_introduction);
        rgSource = (RadioGroup) findViewById(R.id.rg_promote_source);
        tvVideo = (TextView) findViewById(R.id.tv_promote_video);
        tvPlay = (TextView) findViewById(R.id.tv_promote_play);
        tvBusiness = (TextView) findViewById(R.id.tv_promote_business);
        spBusinessType = (Spinner) findViewById(R.id.sp_business_type);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.bt_promote_submit).setOnClickListener(this);
        findViewById(R.id.bt_promote_publish).setOnClickListener(this);
        findViewById(R.id.bt_promote_share).setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        tvPlay.setOnClickListener(this);
        tvBusiness.setOnClickListener(this);
        rgSource.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the phone button counts as the platform source (0).
                // The label and play button are reset because a video picked for the other source
                // no longer applies.
                getPresenter().setISFIRST(checkedId == R.id.rb_source_phone ? 1 : 0);
                tvVideo.setText("选择视频");
                tvPlay.setVisibility(View.GONE);
            }
        });
        spBusinessType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into mTypes, because the adapter holds only the names
                // of the entries that were kept.
                String type = mTypes.get(position).getBUSINESS_TYPE();
                // 换了推荐类型，原来选的推荐内容不再适用
                if (getPresenter().BUSINESS_TYPE != null && !getPresenter().BUSINESS_TYPE.equals(type)) {
                    getPresenter().setBUSINESS_ID(null);
                    tvBusiness.setText("选择推荐内容");
                }
                getPresenter().setBUSINESS_TYPE(type);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Intent intent = getIntent();
        int type = intent.getIntExtra("TYPE", 17);
        getPresenter().setType(type);
        getPresenter().setPK_ID(intent.getStringExtra("PK_ID"));
        // Starts as the platform source; for edit and view, setData later overwrites this from the
        // server's ISFIRST.
        getPresenter().setISFIRST(0);
        TextView title = (TextView) findViewById(R.id.tv_bar_title);
        TextView submit = (TextView) findViewById(R.id.bt_promote_submit);
        // 18 adds a publish button and relabels submit; 19 hides submit, shows share and locks
        // every input; any other value, 17 included, is the plain add screen.
        switch (type) {
            case 18:
                title.setText("编辑推广视频");
                submit.setText("保存修改");
                findViewById(R.id.bt_promote_publish).setVisibility(View.VISIBLE);
                break;
            case 19:
                title.setText("推广视频");
                submit.setVisibility(View.GONE);
                findViewById(R.id.bt_promote_share).setVisibility(View.VISIBLE);
                setEditable(false);
                break;
            default:
                title.setText("添加推广视频");
                submit.setText("提交");
                break;
        }
        // The type list is always requested, but saved details only for 18 and 19, since a new
        // video has nothing to load.
        getPresenter().getFindBusinessType();
        if (type != 17) {
            getPresenter().getInfo();
        }
    }

    private void setEditable(boolean editable) {
        etTitle.setEnabled(editable);
        etIntroduction.setEnabled(editable);
        // Each radio button is disabled one by one, because disabling a ViewGroup does not disable
        // its children.
        for (int i = 0; i < rgSource.getChildCount(); i++) {
            rgSource.getChildAt(i).setEnabled(editable);
        }
        tvVideo.setEnabled(editable);
        tvBusiness.setEnabled(editable);
        spBusinessType.setEnabled(editable);
    }

    public String getTitleString() {
        return etTitle.getText().toString().trim();
    }

    public String getIntroductionString() {
        return etIntroduction.getText().toString().trim();
    }

    /**
     * 推荐类型列表到达：填入下拉框，并选中已有的类型（编辑时）或第一项。
     */
    public void getBusinessTypeData(List<BusinessTypeBean.TypeinfoBeanX.TypeinfoBean> list) {
        // The list is cleared first, so a repeated reply replaces the entries instead of appending
        // duplicates.
        mTypes.clear();
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (BusinessTypeBean.TypeinfoBeanX.TypeinfoBean bean : list) {
                // 缺少类型号的条目无法提交，不列出
                if (bean.getBUSINESS_TYPE() != null) {
                    mTypes.add(bean);
                    names.add(bean.getBNAME());
                }
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spBusinessType.setAdapter(adapter);
        // When adding, mPendingType is null, nothing matches, and the spinner stays on its first
        // entry.
        selectType(mPendingType);
    }

    /**
     * Linear search by type code. If nothing matches, or type is null, the current selection is
     * left unchanged.
     */
    private void selectType(String type) {
        for (int i = 0; i < mTypes.size(); i++) {
            if (mTypes.get(i).getBUSINESS_TYPE().equals(type)) {
                spBusinessType.setSelection(i);
                return;
            }
        }
    }

    /**
     * 编辑/查看时由服务器数据填表：标题、简介、来源（ISFIRST）、推荐类型和推荐内容名称。
     */
    public void setData(String title, String content, String isFirst, String businessType, String agentResourceName) {
        etTitle.setText(title);
        etIntroduction.setText(content);
        // Only the exact string "1" means the phone source; null or any other value means
        // platform.
        int first = "1".equals(isFirst) ? 1 : 0;
        rgSource.check(first == 1 ? R.id.rb_source_phone : R.id.rb_source_platform);
        getPresenter().setISFIRST(first);
        tvVideo.setText(first == 1 ? "已上传视频" : "已选择平台视频");
        // The play button appears only for a platform video whose resource id the presenter
        // already holds; a saved phone video has no local path on this device.
        tvPlay.setVisibility(first == 0 && !TextUtils.isEmpty(getPresenter().getRESOURCE_ID()) ? View.VISIBLE : View.GONE);
        getPresenter().setBUSINESS_TYPE(businessType);
        // The type is both parked and applied: if the list has not arrived yet, selectType finds
        // nothing now and getBusinessTypeData selects it later.
        mPendingType = businessType;
        selectType(businessType);
        if (!TextUtils.isEmpty(agentResourceName)) {
            tvBusiness.setText(agentResourceName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_promote_video:
                // The checked source decides the picker: the gallery for phone videos, otherwise
                // the platform resource list.
                if (rgSource.getCheckedRadioButtonId() == R.id.rb_source_phone) {
                    Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pick, REQUEST_PICK_VIDEO);
                } else {
                    PublicVideoResourceActivity.startPublicVideoResource(this);
                }
                break;
            case R.id.tv_promote_play:
                // Local playback needs both a picked file and the phone source. Otherwise the
                // presenter fetches a CDN address, which covers platform videos and already
                // uploaded ones.
                if (getPresenter().getLocalPath() != null && rgSource.getCheckedRadioButtonId() == R.id.rb_source_phone) {
                    PlayerActivity.startPlayerActivity(this, getPresenter().getLocalPath(), "视频查看");
                } else {
                    getPresenter().getCDNUrl();
                }
                break;
            case R.id.tv_promote_business:
                // Passes the currently held type, which is still null if no type has been selected
                // yet.
                AgentResourceListActivity.startAgentResourceList(this, getPresenter().BUSINESS_TYPE);
                break;
            case R.id.bt_promote_submit:
                // The presenter checks the form first, and nothing is sent if the check fails.
                if (getPresenter().isMessage()) {
                    getPresenter().sendPromoteVideo();
                }
                break;
            case R.id.bt_promote_publish:
                getPresenter().publish();
                break;
            case R.id.bt_promote_share:
                getPresenter().getShare();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker usually returns no data; leaving here also keeps the branches below
        // from dereferencing null.
        if (data == null) {
            return;
        }
        // Both the request code and the result code must match, so a cancelled platform pick
        // changes nothing.
        if (requestCode == PublicVideoResourceActivity.requestCode && resultCode == PublicVideoResourceActivity.resultCode) {
            PublicVideoResourceBean.ResourceListBean bean = (PublicVideoResourceBean.ResourceListBean)
                    data.getSerializableExtra(PublicVideoResourceActivity.KEY_DATA);
            getPresenter().setRESOURCE_ID(bean.getPK_ID());
            tvVideo.setText(bean.getTITLE());
            tvPlay.setVisibility(View.VISIBLE);
        } else if (requestCode == AgentResourceListActivity.requestCode && resultCode == AgentResourceListActivity.resultCode) {
            AgentResourceListBean.AgentresourceListBean bean = (AgentResourceListBean.AgentresourceListBean)
                    data.getSerializableExtra(AgentResourceListActivity.KEY_DATA);
            getPresenter().setBUSINESS_ID(bean.getBUSINESS_ID());
            tvBusiness.setText(bean.getBUSINESSNAME());
        } else if (requestCode == REQUEST_PICK_VIDEO && resultCode == RESULT_OK && data.getData() != null) {
            String path = queryPath(data.getData());
            if (!TextUtils.isEmpty(path)) {
                getPresenter().setLocalPath(path);
                // Only the file name is shown: "/sdcard/DCIM/a.mp4" becomes "a.mp4", and a path
                // without '/' gives lastIndexOf -1 + 1 = 0, so the whole path is shown.
                tvVideo.setText(path.substring(path.lastIndexOf('/') + 1));
                tvPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 把相册返回的内容地址换成文件路径。
     */
    private String queryPath(Uri uri) {
        // A file URI already holds the path. A content URI is looked up through the DATA column,
        // and the result is null when the query returns no cursor or no row.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first row is read; one picked item gives one row.
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
