/*
 * Lists the score standards of one ScoreInfo as numbered rows, each with a name and a result. The
 * row count comes from scoreStandardList. getView reuses row views through a ViewHolder kept as
 * the view's tag. It fills the name from scoreStandardList and the result from scoreDetailList at
 * the same position. ButterKnife fills the holder's two text views when the holder is built.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.ScoreInfo;

public class ConfirmAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ScoreInfo mScoreInfo;

    public ConfirmAdapter(Context context, ScoreInfo confirm) {
        super();
        this.mContext = context;
        this.mScoreInfo = confirm;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null standard list gives zero rows, so getView is then never called.
        return mScoreInfo.scoreInfo.scoreStandardList != null ? mScoreInfo.scoreInfo.scoreStandardList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mScoreInfo.scoreInfo.scoreStandardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and tagged with its holder, and a recycled row returns that
        // holder through getTag, which skips the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_score_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Numbering is one-based: position 0 with NAME "Pitch" shows "1.Pitch".
        holder.scoreDetailName.setText((position + 1) + "." + mScoreInfo.scoreInfo.scoreStandardList.get(position).NAME);
        // TextUtils.isEmpty is true for both null and "", so either one shows the fixed
        // placeholder character instead of blank text.
        if (!TextUtils.isEmpty(mScoreInfo.scoreInfo.scoreDetailList.get(position).SCORE)) {
            holder.scoreDetailResult.setText(mScoreInfo.scoreInfo.scoreDetailList.get(position).SCORE);
        } else {
            holder.scoreDetailResult.setText("一");
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.score_detail_name)
        TextView scoreDetailName;
        @BindView(R.id.score_detail_result)
        TextView scoreDetailResult;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
