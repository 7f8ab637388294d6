/*
 * Supplies class rows from a MyClassBean to an adapter-backed list. The bean's credentials are
 * used both to presign each row's image URL and to pass on to the class info screen. getView
 * reuses holders through the view tag, loads the image with Glide, and sets the title, status name
 * and start time. It then wires the two buttons to ClassAssignmentsActivity and ClassInfoUpdate,
 * which both receive the stored user id and the row's CLASS_ID. Finally it sets both buttons'
 * visibility from ISSTUDENT.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.ClassAssignmentsActivity;
import com.lorbezo.lewen.lewen.activity.ClassInfoUpdate;
import com.lorbezo.lewen.lewen.model.bean.MyClassBean;
import com.lorbezo.lewen.lewen.utils.UIUtils;

public class MyClassAdapter extends BaseAdapter {
    Context mContext;
    MyClassBean mClassBean;
    private LayoutInflater mInflater;
    /**
     * Passed as the student id to both screens that the row buttons open.
     */
    private String mUser;


    public MyClassAdapter(Context context, MyClassBean classBean, String user) {
        this.mContext = context;
        this.mClassBean = classBean;
        mInflater = LayoutInflater.from(mContext);
        mUser = user;
    }

    @Override
    public int getCount() {
        // A null classList counts as zero rows; getItem and getView index the list without that
        // check.
        return mClassBean.classList != null ? mClassBean.classList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mClassBean.classList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row already has its ViewHolder in the tag; only a new row is inflated and
        // bound.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_my_class, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Glide shows item_logo while the presigned URL loads and loading_empty if the load fails.
        Glide.with(UIUtils.getContext()).load(loadOSS(mClassBean.classList.get(position)))
                .placeholder(R.drawable.item_logo)
                .error(R.drawable.loading_empty)
                .into(viewHolder.myClassListImg);
        viewHolder.myClassTitle.setText(mClassBean.classList.get(position).CLASSNAME);
        viewHolder.myClassState.setText(mClassBean.classList.get(position).STATUS.name);
        if (mClassBean.classList.get(position).STATUS.value == 5) {
            viewHolder.myClassAssignment.setVisibility(View.INVISIBLE);
        }
        viewHolder.myClassTime.setText("开班时间:" + mClassBean.classList.get(position).CLASS_STARTTIME);
        // position is captured as final, and each getView call replaces the listener on a recycled
        // button, so a click uses the row currently shown.
        viewHolder.myClassAssignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String class_id = mClassBean.classList.get(position).CLASS_ID;
                String student_id = mUser;
                ClassAssignmentsActivity.startClassAssignments(mContext, student_id, class_id, "");
            }
        });
        // Passes the bean's STS key id, secret and token to ClassInfoUpdate together with the ids;
        // all of these are read when the button is clicked, not when the row is drawn.
        viewHolder.myClassInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String student_id = mUser;
                String class_id = mClassBean.classList.get(position).CLASS_ID;
                String accessKeyId = mClassBean.credentials.accessKeyId;
                String accessKeySecret = mClassBean.credentials.accessKeySecret;
                String securityToken = mClassBean.credentials.securityToken;
                ClassInfoUpdate.startClassInfo(mContext, student_id, class_id, accessKeyId, accessKeySecret, securityToken);
            }
        });
        // Both branches set both buttons, so a recycled row never keeps an earlier row's state.
        // ISSTUDENT 0 makes both buttons GONE. Any other value makes the assignment button
        // INVISIBLE, so it keeps its space, and makes the info button GONE.
        if (mClassBean.classList.get(position).ISSTUDENT == 0) {
            viewHolder.myClassAssignment.setVisibility(View.GONE);
            viewHolder.myClassInfo.setVisibility(View.GONE);
        } else {
            viewHolder.myClassAssignment.setVisibility(View.INVISIBLE);
            viewHolder.myClassInfo.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.my_class_list_img)
        ImageView myClassListImg;
        @BindView(R.id.my_class_title)
        TextView myClassTitle;
        @BindView(R.id.my_class_time)
        TextView myClassTime;
        @BindView(R.id.my_class_info)
        Button myClassInfo;
        @BindView(R.id.my_class_assignment)
        Button myClassAssignment;
        @BindView(R.id.my_class_state)
        TextView myClassState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds an OSS client from the bean's STS credentials and presigns the row's PATH in the
     * lewen-img bucket. On a ClientException it prints the stack trace and returns an empty
     * string.
     */
    private String loadOSS(MyClassBean.ClassListBean classDetailsBean) {
        String imgURL = "";
        try {
            String endpoint = "img-oss.example";
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mClassBean.credentials.accessKeyId, mClassBean.credentials.accessKeySecret, mClassBean.credentials.securityToken);
            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            String bucket = "lewen-img";
            String objectname = classDetailsBean.PATH;
            // signed URL valid for 30 minutes
            imgURL = oss.presignConstrainedObjectURL(bucket, objectname, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return imgURL;
    }


}
