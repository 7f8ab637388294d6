/*
 * Shows a numbered list of exam sign-ups from a SignupListBean in a ListView. getView reuses rows
 * through a ViewHolder kept in the view's tag and bound by ButterKnife. It then writes the row
 * number, the subject and level, the examinee, the creation time and the status. The status is
 * colored by whether it equals the 待考试 state.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.SignupListBean;
import com.lorbezo.lewen.lewen.utils.UIUtils;

public class GradeExaminatioAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Only its signupListExam list is read. The bean itself must not be null, while a null list
     * gives zero rows.
     */
    private SignupListBean mSignupListBean;

    public GradeExaminatioAdapter(Context context, SignupListBean bean) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mSignupListBean = bean;
    }

    @Override
    public int getCount() {
        return mSignupListBean.signupListExam != null ? mSignupListBean.signupListExam.size() : 0;

    }

    @Override
    public Object getItem(int position) {
        return mSignupListBean.signupListExam.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_grade_examination, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are numbered from 1, so position 0 shows "1".
        holder.gradeListNumber.setText(String.valueOf(position + 1));
        // Subject and level are joined with no separator. Through string concatenation, a null
        // part shows up as the text null.
        holder.gradeListMajor.setText(mSignupListBean.signupListExam.get(position).SUBJECTNAME + mSignupListBean.signupListExam.get(position).LEVELNAME);
        holder.gradeListName.setText(mSignupListBean.signupListExam.get(position).EXAMINEENAME);
        holder.gradeListTime.setText(mSignupListBean.signupListExam.get(position).CREATETIME);
        holder.gradeListState.setText(mSignupListBean.signupListExam.get(position).STATUSNAME);

        // STATUSNAME is dereferenced here, so each entry needs a non-null status. Both branches
        // set a color, because a recycled row would otherwise keep the previous row's color.
        if (mSignupListBean.signupListExam.get(position).STATUSNAME.equals("待考试")) {
            holder.gradeListState.setTextColor(UIUtils.getColor(R.color.mian_tv));
        } else {
            holder.gradeListState.setTextColor(UIUtils.getColor(R.color.green_400));
        }
        return convertView;
    }

    /**
     * Holds the five row views. The constructor binds them from the annotations, so the row layout
     * must contain every one of these ids.
     */
    static class ViewHolder {
        @BindView(R.id.grade_list_number)
        TextView gradeListNumber;
        @BindView(R.id.grade_list_name)
        TextView gradeListName;
        @BindView(R.id.grade_list_major)
        TextView gradeListMajor;
        @BindView(R.id.grade_list_time)
        TextView gradeListTime;
        @BindView(R.id.grade_list_state)
        TextView gradeListState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
