/*
 * Fills a grid with the images attached to a teacher's reply, one cell for each entry in the
 * reply-resource list. setList must give both the list and the whole QuestionsAndAnswersBean,
 * because each cell signs its image path with the bean's credential before Glide loads it. When
 * there is no credential, or when signing throws, a bundled drawable is shown instead.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.QuestionsAndAnswersBean;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.util.List;

/**
 * 老师回复通用的九宫格适配器
 */

public class TeacherConsultGridAdapter extends BaseAdapter {

    private QuestionsAndAnswersBean mQuestionsAndAnswersBean;
    /**
     * Null means zero cells, because getCount checks it.
     */
    private List<QuestionsAndAnswersBean.CommnetinfoBean.DresourcesBean> mDresourcesBeen;
    private Context mContext = null;
    private LayoutInflater mInflater;

    public TeacherConsultGridAdapter(Context context) {

        mContext = context;
        //创建了一个inflater,为了把一个xml文件转成view对象
        mInflater = LayoutInflater.from(context);
    }

    //设置我们的集合数据,刷新adapter中的数据
    public void setList(List<QuestionsAndAnswersBean.CommnetinfoBean.DresourcesBean> dresourcesBeen, QuestionsAndAnswersBean mDetails) {

        this.mDresourcesBeen = dresourcesBeen;
        this.mQuestionsAndAnswersBean = mDetails;
        notifyDataSetChanged();
    }

    //返回我们的数据的条数
    @Override
    public int getCount() {
        return mDresourcesBeen != null ? mDresourcesBeen.size() : 0;
    }

    //根据位置去获取数据
    @Override
    public Object getItem(int position) {

        // Returns the position rather than the resource bean, so callers get only an index from
        // getItem.
        return position;
    }

    //根据位置去获取当前条目的id
    @Override
    public long getItemId(int position) {

        return position;
    }

    //创建显示数据的界面,每一个条目对应的view对象
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh view is inflated on every call and convertView is not reused; with a null
        // parent, the root's layout attributes are not applied.
        View item = mInflater.inflate(R.layout.item_interlocution_gridview, null);
        ImageView iv_recommend = (ImageView) item.findViewById(R.id.imageview);
        //获取当前条目对应的数据
        final QuestionsAndAnswersBean.CommnetinfoBean.DresourcesBean dresourcesBean = mDresourcesBeen.get(position);
        try {
            String endpoint = "b-img.example";
            // The credential is read straight from the bean set through setList, so the bean must
            // be non-null before the grid is drawn.
            if (mQuestionsAndAnswersBean.credential != null) {
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mQuestionsAndAnswersBean.credential.accessKeyId,
                        mQuestionsAndAnswersBean.credential.accessKeySecret, mQuestionsAndAnswersBean.credential.securityToken);
                OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                // Each cell signs its own path, and the URL expires after 30 * 60 = 1800 seconds.
                String imgUrl = oss.presignConstrainedObjectURL("lewen-img", dresourcesBean.PATH, 30 * 60);
                Glide.with(mContext).load(imgUrl).into(iv_recommend);
            } else {
                Glide.with(mContext).load(R.drawable.liuyifei).into(iv_recommend);
            }

        } catch (ClientException e) {
            e.printStackTrace();
            // Unlike the credential-less branch, this fallback runs after a failed signing
            // attempt, so the cell still shows an image.
            Glide.with(mContext).load(R.drawable.liuyifei).into(iv_recommend);
        }
        return item;
    }
}
