/*
 * Shows one course's lesson schedule as a list and reacts to taps on lessons. Data arrives through
 * the event bus: each ClassDetailsEventType replaces mMsg and mLessonList and builds a new
 * MyAdapter, so clicks and refreshes depend on that event having come first. A tap on a co-mic
 * lesson (SCHOOLSTYLE "4") starts a chain: a room check request, then a signature request, then
 * the live SDK login, then LanclassLiveActivity. The progress dialog opens at the signature step
 * and closes on each failure or at the end of the chain. A tap on any other lesson marks that
 * lesson as checked and posts its position on the bus.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.ClassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.LanclassLiveActivity;
import com.lorbezo.lewen.lewen.bus.ClassCatelogEventType;
import com.lorbezo.lewen.lewen.bus.ClassDetailsEventType;
import com.lorbezo.lewen.lewen.dialog.MyProcessDialog;
import com.lorbezo.lewen.lewen.listener.AppModel;
import com.lorbezo.lewen.lewen.model.bean.ClassDetailsBean;
import com.lorbezo.lewen.lewen.model.bean.LanclassLiveBean;
import com.lorbezo.lewen.lewen.model.bean.LanclassSignatureBean;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.live.lewen.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课表
 */
public class ClassCatalogFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Filled by ButterKnife.bind in onCreateView and assigned again in onViewCreated; unbinding
     * sets it back to null.
     */
    @BindView(R.id.catalog_listView)
    ListView mListView;
    /**
     * Latest course details from the event bus; its classes.STATUS drives the whole-course "ended"
     * display in rows and the handling of non-co-mic clicks.
     */
    private ClassDetailsBean mMsg;
    /**
     * Null until the first details event arrives; every event replaces it with a new adapter over
     * the new list.
     */
    public MyAdapter mCatalogListAdapter;
    Unbinder unbinder;
    /**
     * The same list object the adapter holds, so STATUS or ISCHECKED changes made here show after
     * notifyDataSetChanged without rebuilding the adapter.
     */
    public List<ClassDetailsBean.ClassesBean.ScheduleListBean> mLessonList;
    /**
     * Created in onViewCreated, or created by setDialogShow if that runs first.
     */
    private MyProcessDialog dialog;

    public ClassCatalogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catalog, null);
        // The bus registration here is paired with the unregister in onDestroyView, so events
        // reach this fragment only while its view exists. The unbinder is kept for that same
        // teardown.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (ListView) view.findViewById(R.id.catalog_listView);
        // Row taps go to onItemClick, which reads mLessonList by position.
        mListView.setOnItemClickListener(this);
        dialog = new MyProcessDialog(getActivity());
        // The label reads "Loading..".
        dialog.setMsg("加载中..");

    }

    /**
     * Runs on the main thread because it touches the ListView. Each event replaces the list and
     * the adapter as a whole, so checked and playing flags come from the new data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClassDetailsEventType detailsMsg) {
        TLog.log("CatalogFragment", "这边接收到数据了");
        mMsg = detailsMsg.getMsg();
        mLessonList = mMsg.classes.scheduleList;
        // getActivity() must be a ClassDetailsActivity, because the MyAdapter constructor casts
        // the context to that class.
        mCatalogListAdapter = new MyAdapter(getActivity(), mLessonList);
        mListView.setAdapter(mCatalogListAdapter);
        mCatalogListAdapter.notifyDataSetChanged();
    }


    /**
     * 目录页刷新
     * @param position
     */
    public void catalogFragmentRefresh(int position) {
        //实时更改当前状态
        mLessonList.get(position).STATUS = "3";
        //刷新页面
        mCatalogListAdapter.notifyDataSetChanged();
    }

    /**
     * Shows or hides the shared progress dialog. The network and login callbacks call it with
     * false to close the spinner. Hiding makes the dialog cancelable before dismissing it.
     */
    public void setDialogShow(boolean is) {
        if (dialog == null) {
            dialog = new MyProcessDialog(getActivity());
        }
        if (is) {
            dialog.show();
        } else {
            dialog.setCancelable(true);
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first sets mListView to null. The bus unregister then stops later events from
        // reaching a fragment that has no views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        public TextView tv_state;
        public TextView tv_title;
        public TextView tv_time;
        public ImageView iv_state;
        public TextView tv_name;
        public LinearLayout main;
        public ImageView catalog_animation;
    }

    /**
     * Adapter over the schedule list. Each row shows the title, time, teacher, a type icon, a
     * status label and a playing or idle animation. It reads mLessonList and mMsg from the
     * enclosing fragment as well as its own list.
     */
    public class MyAdapter extends BaseAdapter {
        Context mContext;
        private final List<ClassDetailsBean.ClassesBean.ScheduleListBean> mScheduleList;//根据条数加载
        private int number;
        private LayoutInflater mInflater;//初始化视图

        public MyAdapter(Context context, List<ClassDetailsBean.ClassesBean.ScheduleListBean> mLessonList) {
            mContext = context;
            mScheduleList = mLessonList;
            mInflater = LayoutInflater.from(context);
            // Throws ClassCastException unless the context is a ClassDetailsActivity.
            ClassDetailsActivity classDetailsActivity= (ClassDetailsActivity) context;
            number= classDetailsActivity.playingNumber;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows.
            return mScheduleList != null ? mScheduleList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position number, not the lesson bean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @RequiresApi(api = 16)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // New rows inflate the item layout and cache their views. Recycled rows reset the
            // background and label colour, because the previous row's settings stay on the reused
            // views.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_class_catalog, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.main = (LinearLayout) convertView.findViewById(R.id.catalog_main);
                holder.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
                holder.catalog_animation = (ImageView) convertView.findViewById(R.id.catalog_animation);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

                holder.main.setBackgroundColor(mContext.getResources().getColor(R.color.white));

                holder.tv_state.setTextColor(getResources().getColor(R.color.black_alpha_240));
            }
            if (mScheduleList != null) {
                holder.tv_title.setText(mScheduleList.get(position).TITLE);//课程名称
                mScheduleList.get(position).SHCOOLTIME_E.split(" ");
                String endTime = mScheduleList.get(position).SHCOOLTIME_E_T;//结束时间


                // The lesson chosen in onItemClick gets the highlight colour; every other row gets
                // the default material drawable.
                if (mLessonList.get(position).ISCHECKED) {
                    holder.main.setBackgroundResource(R.color.indent_bg);
                } else {
                    holder.main.setBackgroundResource(R.drawable.ic_material);
                }
                // Both branches load into catalog_animation, so a recycled row never keeps another
                // row's image. Playing lessons get the animated GIF, which is cached on disk from
                // its source.
                if (mLessonList.get(position).ISPLAYER) {
                    //如果正在播放
                    Glide.with(UIUtils.getContext())
                            .load(R.drawable.living_gif)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(holder.catalog_animation);


                } else {
                    Glide.with(UIUtils.getContext()).
                            load(R.drawable.class_paly)
                            .into(holder.catalog_animation);

                }

                //课表状态  显示
                switch (mScheduleList.get(position).STATUS) {
                    // Lesson STATUS sets the base label: "0" not started, "1" in class, "2" ended,
                    // "3" replay available. A value not listed here leaves the label text
                    // unchanged.
                    case "0":
                        holder.tv_state.setText("未开始");
                        holder.tv_state.setTextColor(getResources().getColor(R.color.Grey_400));
                        break;
                    case "1":
                        holder.tv_state.setText("正在上课");
                        holder.tv_state.setTextColor(getResources().getColor(R.color.selector_tv));
                        break;
                    case "2":
                        holder.tv_state.setText("已结束");
                        holder.tv_state.setTextColor(getResources().getColor(R.color.Grey_400));
                        break;
                    case "3":
                        holder.tv_state.setText("可回看");
                        holder.tv_state.setTextColor(getResources().getColor(R.color.green_400));
                        break;
                }
                //学校类型   显示
                switch (mScheduleList.get(position).SCHOOLSTYLE){
                    // The lesson type then adds to or overrides that label. Live lessons keep the
                    // STATUS label, show "start-end" in the time field and get the live icon.
                    case "1":
                        //直播
                        holder.tv_time.setText(mScheduleList.get(position).SHCOOLTIME_S + "-" + endTime);
                        holder.iv_state.setImageResource(R.drawable.class_zhibo);
                        break;
                    // For video lessons, ISSTART replaces the label. "0" shows not started and "1"
                    // shows watchable in green. "2" keeps the STATUS text but in grey, because
                    // grey is set first. Only the start time is shown.
                    case "2":
                        //视频
                        holder.iv_state.setImageResource(R.drawable.class_shipin);
                        holder.tv_state.setTextColor(getResources().getColor(R.color.Grey_400));
                        String state=mScheduleList.get(position).ISSTART;
                        switch (state){
                            case "0":
                                holder.tv_state.setText("未开始");
                                break;
                            case "1":
                                holder.tv_state.setText("可观看");
                                holder.tv_state.setTextColor(getResources().getColor(R.color.green_400));
                                break;
                            case "2":
                                //视频做空处理
                                break;
                        }
                        holder.tv_time.setText(mScheduleList.get(position).SHCOOLTIME_S);
                        break;
                    // For face-to-face lessons, an empty or null PATH shows an offline label in
                    // grey; any PATH shows a replay label in green.
                    case "3":
                        holder.tv_time.setText(mScheduleList.get(position).SHCOOLTIME_S + "-" + endTime);
                        String path = mScheduleList.get(position).PATH;
                        if (TextUtils.isEmpty(path)) {
                            holder.tv_state.setText("线下");
                            holder.tv_state.setTextColor(getResources().getColor(R.color.Grey_400));
                        } else {
                            holder.tv_state.setText("回课");
                            holder.tv_state.setTextColor(getResources().getColor(R.color.green_400));
                        }
                        //面授
                        holder.iv_state.setImageResource(R.drawable.class_mianshou);
                        break;
                    // Co-mic lessons keep the STATUS label, with the type icon and the time range.
                    case "4":
                        //连麦
                        holder.iv_state.setImageResource(R.drawable.lianmai);
                        holder.tv_time.setText(mScheduleList.get(position).SHCOOLTIME_S + "-" + endTime);
                        break;
                }

                // Runs after the per-type labels, so a course STATUS of "6" forces every row to
                // show ended in grey, whatever the lesson says.
                if (mMsg.classes.STATUS.equals("6")) {
                    //课程结束，全部状态在课表中变为已结束
                    holder.tv_state.setText("已结束");
                    holder.tv_state.setTextColor(getResources().getColor(R.color.Grey_400));
                }

                holder.tv_name.setText(mScheduleList.get(position).TEACHERNAME);
            }
            return convertView;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Must stay paired with the onPageEnd call in onPause so that each analytics page session
        // under this name is closed.
        MobclickAgent.onPageStart("CatalogFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CatalogFragment"); //统计页面结束
    }


    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // Co-mic lessons ("4") ask the server whether the room can be entered. Every other type is
        // handled on the device, according to the course status.
        switch (mLessonList.get(position).SCHOOLSTYLE) {
            case "4":
                //连麦课  程
                String url = AppConfig.classEnterRoom;
                HashMap<String, String> params = new HashMap<>();
                params.put("SCHEDULE_ID", "" + mLessonList.get(position).SCHEDULE_ID);

                // Reads the login object saved in shared preferences under "loginInfo" to get the
                // platform user id.
                Login login = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
                params.put("USER_ID", "" + login.userInfo.PLATFORMUSER_ID);


                OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                    @Override
                    public Object parseResponse(Response response, int id) {
                        // Starts as an empty string, so a body read failure returns something that
                        // is not a bean, which onSuccess treats like a network failure.
                        Object obj = "";
                        try {
                            obj = new Gson().fromJson(response.body().string(), LanclassLiveBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return obj;
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        // Checks the network and shows a toast about it, then hides the dialog.
                        NetUtil.isNetworkAvalible(MyApplication.getContext());//判断当前网络状况  并吐司
                        setDialogShow(false);
                    }

                    @Override
                    public void onSuccess(Object objs, int code) {
                        if (!(objs instanceof LanclassLiveBean)) {
                            NetUtil.isNetworkAvalible(MyApplication.getContext());//判断当前网络状况  并吐司
                            setDialogShow(false);
                            return;
                        }
                        LanclassLiveBean stringBean = (LanclassLiveBean) objs;
                        // The server's msg decides the outcome. "ok" saves the orientation flag,
                        // marks the lesson as in class and moves on to the signature request.
                        // "notstart" and "liveover" set the lesson STATUS to "0" or "2", so the
                        // row label matches the server. The other listed messages only show a
                        // toast, and an unlisted message does nothing.
                        switch (stringBean.getMsg()) {
                            case "ok":
                                //上课状态中    连麦课跳转到 连麦界面
                                if ("2".equals(stringBean.viewangle)) {
                                    //横屏
                                    SPUtils.saveBoolean(getActivity(), "screen", true);
                                } else {
                                    // The "screen" key is true only when viewangle is "2", which
                                    // the comment above marks as landscape.
                                    SPUtils.saveBoolean(getActivity(), "screen", false);
                                }
                                // The refresh at the end of this case redraws the row with the
                                // in-class label.
                                mLessonList.get(position).STATUS = "1";
                                // 正式登入
                                getLanclassSignature(
                                        mLessonList.get(position).SCHEDULE_ID,
                                        mLessonList.get(position).ROOMNO,
                                        mLessonList.get(position).TITLE,
                                        mLessonList.get(position).TEACHER_ID,
                                        mLessonList.get(position).TEACHERNAME);
                                // Runs right after getLanclassSignature starts its request, not
                                // after it finishes, because that request is asynchronous.
                                mCatalogListAdapter.notifyDataSetChanged();
                                break;
                            case "error":
                                MyToast.show(getActivity(), "连接服务器失败");
                                setDialogShow(false);
                                break;
                            case "classover":
                                MyToast.show(getActivity(), "班级结束");
                                setDialogShow(false);
                                break;
                            case "notstart":
                                MyToast.show(getActivity(), "课程未开始");
                                mLessonList.get(position).STATUS = "0";
                                mCatalogListAdapter.notifyDataSetChanged();
                                setDialogShow(false);
                                break;
                            case "liveover":
                                MyToast.show(getActivity(), "课程结束");
                                mLessonList.get(position).STATUS = "2";
                                mCatalogListAdapter.notifyDataSetChanged();
                                setDialogShow(false);
                                break;
                            case "canotlianmai":
                                MyToast.show(getActivity(), "无连麦权限");
                                setDialogShow(false);
                                break;
                        }
                    }
                });
                break;

            default:
                //其他状态  班级状态
                switch (mMsg.classes.STATUS) {
                    case "3":
                    case "4":
                    case "5":
                        // Clears every flag first, so only the tapped lesson stays highlighted
                        // when the list redraws.
                        for (int i = 0; i < mLessonList.size(); i++) {
                            mLessonList.get(i).ISCHECKED = false;
                        }
                        //切换播放内容
                        mLessonList.get(position).ISCHECKED = true;
                        EventBus.getDefault().post(new ClassCatelogEventType(position));//点击即播放或者回课  点击即播放视频
                        mCatalogListAdapter.notifyDataSetChanged();
                        break;
                    case "6":
                        MyToast.show(UIUtils.getContext(),"该班级已结束，无法观看。");
                        break;
                }

                break;
        }
    }

    /**
     * 连麦课   连麦课程
     */
    public void getLanclassSignature(String roomId, final int rommNum, final String roomName, final String tId, final String tName) {
        // The dialog goes up here. The failure paths in this method close it, as do the callbacks
        // of iLiveLogin.
        setDialogShow(true);
        String url = AppConfig.CLASS_LIVE_SIGNATURE;
        HashMap<String, String> params = new HashMap<>();
        params.put("ROOM_ID", "" + roomId);
        // creater is the current user's platform id, read again from the saved login.
        params.put("creater", "" + getUserInfo().userInfo.PLATFORMUSER_ID);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object obj = "";
                try {
                    // Parsed the same way as the room check: an empty-string result marks a read
                    // failure for onSuccess.
                    obj = new Gson().fromJson(response.body().string(), LanclassSignatureBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return obj;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(MyApplication.getContext());//判断当前网络状况  并吐司
                setDialogShow(false);
            }

            @Override
            public void onSuccess(Object objs, int id) {
                if (!(objs instanceof LanclassSignatureBean)) {
                    NetUtil.isNetworkAvalible(MyApplication.getContext());//判断当前网络状况  并吐司
                    setDialogShow(false);
                    return;
                }
                final LanclassSignatureBean bean = (LanclassSignatureBean) objs;
                // Only "ok" and "error" are handled. On "ok" the user signature from the server is
                // passed, with the room data, to the live SDK login.
                switch (bean.getMsg()) {
                    case "ok":
                        //登录腾讯云直播
                        iLiveLogin("" + getUserInfo().userInfo.PLATFORMUSER_ID, bean.getUsersign(), roomId, rommNum, roomName, tId, tName);
                        break;
                    case "error":
                        MyToast.show(getActivity(), "连接服务器失败");
                        setDialogShow(false);
                        break;
                }
            }
        });

    }

    /**
     * Reads the login object saved under "loginInfo" each time it is called, rather than keeping a
     * copy in a field.
     */
    private Login getUserInfo() {
        Login login = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
        return login;
    }

    /**
     * 腾讯直播登入
     *
     * @param id 用户Id
     */
    private void iLiveLogin(final String id, final String sig, final String roomId, final int rommNum, final String roomName, final String tId, final String tName) {
        // Logs the user into the live SDK with the id and the signature issued by the server. On
        // success, the id, signature and nickname are stored in MySelfInfo before
        // LanclassLiveActivity is started. The activity gets the course id, room id, room number,
        // room name, teacher id, teacher name and AppModel.CLASS.
        ILiveLoginManager.getInstance().iLiveLogin(id, sig, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.d("ILVB_LINK", "iLiveLogin->env: " + TIMManager.getInstance().getEnv());
                MySelfInfo.getInstance().setId(id);
                MySelfInfo.getInstance().setUserSig(sig);
                MySelfInfo.getInstance().setNickName(getUserInfo().userInfo.NAME);
                LanclassLiveActivity.startLanclassLive(getActivity(), mMsg.classes.CLASS_ID, roomId, rommNum, roomName, tId, tName, AppModel.CLASS);
                setDialogShow(false);
                //进入群聊和互动课堂
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The toast adds the SDK module's error code and message to the text. Both
                // callbacks end by hiding the dialog opened in getLanclassSignature.
                MyToast.show(getActivity(), "用户名或密码错误" + errCode + " " + errMsg);
                setDialogShow(false);
            }
        });
    }
}
