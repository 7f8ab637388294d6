/*
 * Renders a user's orders in a list and lets the user pay for or cancel each one. getView reuses
 * rows through a ViewHolder kept in the row tag. From each order's STATUS, TYPE and prices it sets
 * the status text, type icon and button visibility, and it loads a cover image whose URL is
 * presigned with the UserOrder's temporary OSS credentials. The pay button builds a token-bearing
 * order URL from the saved login and opens it in WebRichTextActivity. The cancel button opens a
 * confirmation dialog that sends the order id and type to the delete endpoint and, on an ok reply,
 * shows a toast and posts an AllEventType on EventBus.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.bus.AllEventType;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.bean.UserOrder;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.mylhyl.circledialog.CircleDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AllAdapter extends BaseAdapter {
    /**
     * Action word shown in the success toast; it is set just before the delete request is sent.
     */
    private String mIndentStatus;
    List<UserOrder.OrderListBean> mList;
    Context mContext;
    LayoutInflater mInflater;
    UserOrder mCredentialsBean;
    String mUserID;
    private Login mLogin;

    /**
     * The inflater is only created for a non-null context; getView inflates through it and
     * showDialog casts the same context to FragmentActivity, so both rows and dialogs need an
     * activity context.
     */
    public AllAdapter(Context context, List<UserOrder.OrderListBean> courselist, UserOrder credentials, String userID, Login login) {
        this.mList = courselist;
        this.mContext = context;
        if (context != null) {
            mInflater = LayoutInflater.from(context);
        }
        mCredentialsBean = credentials;
        mUserID = userID;
        mLogin = login;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this assumes mList is non-null and position is in range.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllAdapter.ViewHolder viewHolder = null;
        // A new row is inflated and its holder, which binds the views once, is stored in the tag;
        // recycled rows fetch that holder back instead of looking views up again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_all_indent, null);
            viewHolder = new AllAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AllAdapter.ViewHolder) convertView.getTag();
        }

        final UserOrder.OrderListBean courselistBean = mList.get(position);
        viewHolder.allIndentNumber.setText("订单号: "+courselistBean.ORDER_ID);
        // Status codes map to labels: 0 pending payment, 1 and 5 paid, 2 cancelled, 3 expired, 4
        // joined group. Only status 0 shows the pay and cancel buttons; an unlisted code leaves a
        // recycled row's previous text and visibility unchanged.
        switch (courselistBean.STATUS) {
            case "0":
                viewHolder.allPay.setVisibility(View.VISIBLE);
                viewHolder.allPayStatus.setText("待付款");
                // This label is read back further down as the dialog's action word, so it must be
                // set before the cancel listener is built.
                viewHolder.allDeleteOrder.setText("取消订单");
                viewHolder.allDeleteOrder.setVisibility(View.VISIBLE);
                // Hidden here, but shown again further down when CREATETIME is non-empty.
                viewHolder.allValidTime.setVisibility(View.GONE);
                break;
            case "1":
            case "5":
                viewHolder.allPay.setVisibility(View.GONE);
                viewHolder.allPayStatus.setText("已支付");
                viewHolder.allDeleteOrder.setVisibility(View.GONE);
                break;
            case "2":
                viewHolder.allPay.setVisibility(View.GONE);
                viewHolder.allPayStatus.setText("已取消");
                viewHolder.allDeleteOrder.setVisibility(View.GONE);
                break;
            case "3":
                viewHolder.allPay.setVisibility(View.GONE);
                viewHolder.allPayStatus.setText("已到期");
                viewHolder.allDeleteOrder.setVisibility(View.GONE);
                break;
            case "4":
                viewHolder.allPay.setVisibility(View.GONE);
                viewHolder.allPayStatus.setText("已参团");
                viewHolder.allDeleteOrder.setVisibility(View.GONE);
                break;
        }
        // Resets visibility left over from a recycled row before the TYPE and price checks decide
        // it again.
        if (viewHolder.allOriginalPrice.getVisibility() == View.GONE) {
            viewHolder.allOriginalPrice.setVisibility(View.VISIBLE);
        }
        // A price that parses to exactly zero, such as "0" or "0.00", shows the give badge; any
        // other value hides it.
        if (Double.valueOf(mList.get(position).PRICE) == 0) {
            viewHolder.allGive.setVisibility(View.VISIBLE);
        }else {
            viewHolder.allGive.setVisibility(View.GONE);
        }
        // LIVE and INTERACTION hide the original price; COURSE, CLASS and PACK show it with a yuan
        // sign, and CLASS and PACK share the grade icon. An unknown type keeps the previous icon.
        if (!TextUtils.isEmpty(mList.get(position).TYPE)) {
            switch (mList.get(position).TYPE) {
                case "LIVE":
                    viewHolder.allOriginalPrice.setVisibility(View.GONE);
                    viewHolder.allType.setImageResource(R.drawable.live);
                    break;
                case "COURSE":
                    viewHolder.allOriginalPrice.setText("￥" + courselistBean.ORIGINALPRICE);
                    viewHolder.allType.setImageResource(R.drawable.course);
                    break;
                case "CLASS":
                    viewHolder.allType.setImageResource(R.drawable.grade);
                    viewHolder.allOriginalPrice.setText("￥" + courselistBean.ORIGINALPRICE);
                    break;
                case "PACK":
                    viewHolder.allType.setImageResource(R.drawable.grade);
                    viewHolder.allOriginalPrice.setText("￥" + courselistBean.ORIGINALPRICE);
                    break;
                case "INTERACTION":
                    viewHolder.allOriginalPrice.setVisibility(View.GONE);
                    viewHolder.allType.setImageResource(R.drawable.interactive);
                    break;
            }
        }
        // This check runs after the TYPE switch and overrides its visibility choice: for example,
        // original 99 against price 49 shows the struck-through original price, while 49 against
        // 49 hides it.
        if (Double.valueOf(courselistBean.ORIGINALPRICE) <= Double.valueOf(courselistBean.PRICE)) {
            viewHolder.allOriginalPrice.setVisibility(View.GONE);
        } else {
            viewHolder.allOriginalPrice.setVisibility(View.VISIBLE);
        }
        // Adds strike-through to the existing paint flags.
        viewHolder.allOriginalPrice.getPaint().setFlags(viewHolder.allOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.allDiscountPrice.setText("￥" + courselistBean.PRICE);
        viewHolder.allTitle.setText(courselistBean.VALNAME);
        if (!TextUtils.isEmpty(courselistBean.CREATETIME)) {
            viewHolder.allValidTime.setVisibility(View.VISIBLE);
            viewHolder.allValidTime.setText("创建时间: " + courselistBean.CREATETIME);
        } else {
            viewHolder.allValidTime.setVisibility(View.GONE);
        }
        viewHolder.allTeacherName.setText("");
        // loadOSS returns an empty string when presigning fails, so the length check skips the
        // load and the row keeps whatever image a recycled view last showed.
        String url = loadOSS(courselistBean);
        if (url.length() > 1) {
            // thumbnail(0.4f) first shows the same image at 40 percent size while the full image
            // loads.
            Glide.with(mContext).load(url).thumbnail(0.4f).into(viewHolder.allIv);
        }
        // A fresh listener is attached on each bind, so a recycled row acts on its current order.
        viewHolder.allPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read at click time from the login saved under loginInfo.
                Login login = (Login) SPUtils.getObject(mContext, "loginInfo", Login.class);
                String url;
                // Each TYPE builds its own order URL from the order's PK_ID and the token. LIVE,
                // COURSE and CLASS append query parameters to a base address, and PACK and
                // INTERACTION use AppConfig helpers; any other type opens nothing.
                switch (mList.get(position).TYPE) {
                    case "LIVE":
                        url = AppConfig.LIVE_ORDER_TOKEN + "LIVE_ID=" + courselistBean.PK_ID + "&TOKEN=" + login.userInfo.TOKEN;
                        WebRichTextActivity.startWebRichTextActivity(mContext, url);
                        break;
                    case "COURSE":
                        url = AppConfig.COURSE_ORDER_TOKEN + "COURSE_ID=" + courselistBean.PK_ID + "&TOKEN=" + login.userInfo.TOKEN;
                        WebRichTextActivity.startWebRichTextActivity(mContext, url);
                        break;
                    case "CLASS":
                        url = AppConfig.CLASS_ORDER_TOKEN + "CLASS_ID=" + courselistBean.PK_ID + "&TOKEN=" + login.userInfo.TOKEN;
                        WebRichTextActivity.startWebRichTextActivity(mContext, url);
                        break;
                    case "PACK":
                        url = AppConfig.getPackOrder(courselistBean.PK_ID, login.userInfo.TOKEN);
                        WebRichTextActivity.startWebRichTextActivity(mContext, url);
                        break;
                    case "INTERACTION":
                        url = AppConfig.getLanclassOrder(courselistBean.PK_ID, login.userInfo.TOKEN);
                        WebRichTextActivity.startWebRichTextActivity(mContext, url);
                        break;
                }

            }
        });
        // Captured now, so the dialog text matches the label that the status switch above just
        // set.
        String indentMessage = viewHolder.allDeleteOrder.getText().toString();
        viewHolder.allDeleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(courselistBean, indentMessage );
            }
        });
        return convertView;
    }

    private void showDialog(final  UserOrder.OrderListBean courselistBean ,String indentMessage) {
        // The cast requires that the adapter was created with a FragmentActivity context.
        new CircleDialog.Builder((FragmentActivity) mContext)
                .setTitle("提示")
                .setText("是否"+indentMessage+"?")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        String url = AppConfig.DELETE_COURSE_ORDER;
                        mIndentStatus = "取消订单";
                        params.put("ORDER_ID", courselistBean.ORDER_ID);
                        params.put("TYPE", courselistBean.TYPE);
                        // Sends ORDER_ID and TYPE as parameters; parseResponse turns the body into
                        // a Register, or returns null when reading the body throws IOException.
                        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                            @Override
                            public Object parseResponse(Response response, int id) {
                                Register result = null;
                                try {
                                    result = new Gson().fromJson(response.body().string(), Register.class);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return result;
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {
                                // A failed request is only handed to the network availability
                                // check with the app context.
                                NetUtil.isNetworkAvalible(UIUtils.getContext());
                            }

                            @Override
                            public void onSuccess(Object response, int id) {
                                Register msg = (Register) response;
                                // A null result, for example from a read error, or a missing msg
                                // ends the callback silently.
                                if (msg == null || msg.msg == null) {
                                    return;
                                }
                                // ok shows a success toast and posts a succeed event on the
                                // default EventBus for subscribers to react to; error shows a
                                // try-again-later toast; any other msg does nothing.
                                switch (msg.msg) {
                                    case "ok":
                                        MyToast.show(mContext, mIndentStatus + "成功");
                                        EventBus.getDefault().post(new AllEventType("succeed"));
                                        break;
                                    case "error":
                                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                        break;
                                }
                            }

                        });
                    }
                })
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .show();


    }

    /**
     * Presigns a URL for the order's PATH in the lewen-img bucket, valid for 30 * 60 = 1800
     * seconds, using the STS key id, secret and token from the UserOrder credentials. A new client
     * is built on every call, so once per getView, and a ClientException yields an empty string.
     */
    private String loadOSS(UserOrder.OrderListBean courselistBean) {
        try {
            String endpoint = "b-img.example";
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mCredentialsBean.credentials.accessKeyId, mCredentialsBean.credentials.accessKeySecret, mCredentialsBean.credentials.securityToken);
            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            return oss.presignConstrainedObjectURL("lewen-img", courselistBean.PATH, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Holds one row's views, which ButterKnife binds from the row view in the constructor.
     */
    static
    class ViewHolder {
        @BindView(R.id.all_indent_number)
        TextView allIndentNumber;
        @BindView(R.id.all_pay_status)
        TextView allPayStatus;
        @BindView(R.id.all_iv)
        ImageView allIv;
        @BindView(R.id.all_type)
        ImageView allType;
        @BindView(R.id.all_give)
        ImageView allGive;
        @BindView(R.id.all_title)
        TextView allTitle;
        @BindView(R.id.all_teacher_name)
        TextView allTeacherName;
        @BindView(R.id.all_valid_time)
        TextView allValidTime;
        @BindView(R.id.all_original_price)
        TextView allOriginalPrice;
        @BindView(R.id.all_discount_price)
        TextView allDiscountPrice;
        @BindView(R.id.all_delete_order)
        Button allDeleteOrder;
        @BindView(R.id.all_pay)
        Button allPay;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
