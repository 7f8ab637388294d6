/*
 * Shows a class's comments in a pull-to-refresh list and lets a user who has ordered the class
 * post a new comment. Nothing loads until a ClassDetailsEventType arrives on the EventBus with the
 * class details; refreshComment then fetches page 1 and replaces the list, while pull-up calls
 * loadComment for the next page and appends it to mCommentList. Posting goes through a
 * CommentDialog whose submit sends the text and, on an "ok" reply, refreshes from page 1. EventBus
 * registration and view binding start in onCreateView and are both undone in onDestroyView.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.ClassDetailsActivity;
import com.lorbezo.lewen.lewen.adapter.DiscussAdapter;
import com.lorbezo.lewen.lewen.bus.ClassDetailsEventType;
import com.lorbezo.lewen.lewen.dialog.CommentDialog;
import com.lorbezo.lewen.lewen.dialog.DialogActivity;
import com.lorbezo.lewen.lewen.model.bean.ClassDetailsBean;
import com.lorbezo.lewen.lewen.model.bean.CommentList;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassCommentFragment extends Fragment {

    @BindView(R.id.live_to_comment)
    LinearLayout liveToComment;
    @BindView(R.id.live_listView)
    ListView liveListView;
    @BindView(R.id.live_custom_view)
    XRefreshView liveCustomView;
    Unbinder unbinder;
    /**
     * Class details from the latest event; while null, the comment button does nothing.
     */
    private ClassDetailsBean mDetails;
    /**
     * Last page loaded: reset to 1 by refreshComment and raised by one on each parsed load-more
     * response, and load-more asks for mPage + 1.
     */
    private int mPage;
    /**
     * Class id from the event details, used by sendComment and loadComment; refreshComment reads
     * the host activity's id instead.
     */
    private String mClass_id;
    /**
     * Kept as a fragment field so init can restore the refresh header's last-refresh time when the
     * view is created again.
     */
    private long lastRefreshTime;
    /**
     * Comments shown so far; after a refresh it is the list object from the response itself, and
     * load-more appends to it in place.
     */
    private List<CommentList.CommentListBean> mCommentList;
    /**
     * Number of comments before the latest append, used to scroll back to where the new ones
     * start.
     */
    private int currentPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_comment, null);
        // Registered together with view binding and released together in onDestroyView, so
        // onMessageEvent only runs while a view exists.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: init configures the refresh view, initView creates the list, and
        // initEvent installs listeners that rely on both.
        init();
        initView();
        initEvent();
    }

    private void init() {
        liveCustomView.setPullRefreshEnable(true);//为下拉刷新启用或禁用功能
        liveCustomView.setPullLoadEnable(true);//为加载启用或禁用功能
        // Restores the time saved by the last successful refresh; it is 0 the first time the view
        // is created.
        liveCustomView. restoreLastRefreshTime(lastRefreshTime);
        liveCustomView.setMoveHeadWhenDisablePullRefresh(true);
        liveCustomView.setMoveFootWhenDisablePullLoadMore(true);
        liveCustomView.setAutoRefresh(false);//关闭自动刷新
    }

    private void initView() {
        mCommentList = new ArrayList<>();
    }

    private void initEvent() {
        liveCustomView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Pull-down always restarts from page 1.
                refreshComment();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Pull-up asks for the page after the last one loaded, for example page 3 after
                // pages 1 and 2.
                loadComment(mPage + 1);
            }
        });
        liveToComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until class details have arrived through onMessageEvent.
                if (mDetails == null) {
                    return;
                }
                TLog.log("027评论页面购买状态：" + mDetails.classes.isOrder);
                // An ordered class opens the comment dialog; otherwise a finished class (STATUS
                // "6") and a class not yet joined get different toasts.
                if(mDetails.classes.isOrder){//已订单
                    final CommentDialog commentDialog=new CommentDialog(getActivity());
                    commentDialog.setYesOnclickListener("提交", new DialogActivity.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            sendComment(commentDialog);
                        }
                    });
                    commentDialog.setNoOnclickListener("取消", new DialogActivity.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            commentDialog.dismiss();
                        }
                    });
                    commentDialog.setTitle("班级评论");
                    commentDialog.show();
                    // The score input is hidden after show, since sendComment sends only the text.
                    commentDialog.hideScore();
                }else if(mDetails.classes.STATUS.equals("6")){//班级已结束
                    MyToast.show(UIUtils.getContext(),"班级已结束");
                }else{//未购买
                    MyToast.show(UIUtils.getContext(),"请报名后再评论噢~");
                }

            }
        });
    }

    /**
     * Lets a caller change the ordered flag of the held details so the next tap of the comment
     * button uses it; before details arrive it does nothing.
     */
    public void updataState(boolean clubname){
        if(mDetails!=null){
            mDetails.classes.isOrder=clubname;
        }

    }


    private void sendComment(final CommentDialog dialog) {
        // Whitespace-only content is rejected here, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(dialog.getContent().trim())) {
            MyToast.show(UIUtils.getContext(), "评论不可为空喔~");
        } else {
            String url = AppConfig.CLASS_COMMENT_SEND;
            // The saved login supplies the user id sent as CREATER, so a login must already be
            // stored.
            Login login = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
            HashMap<String, String> params = new HashMap<>();
            params.put("CLASS_ID", mClass_id);
            params.put("CREATER", login.userInfo.PLATFORMUSER_ID+"");
            params.put("CONTENT", dialog.getContent());
            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) {
                    Register msg = null;
                    try {
                        msg = new Gson().fromJson(response.body().string(), Register.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return msg;
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                }

                @Override
                public void onSuccess(Object o, int id) {
                    Register msg = (Register) o;
                    // parseResponse returns null when the body cannot be read, which is shown as a
                    // server failure.
                    if (msg == null) {
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        return;
                    }
                    // Only "ok" closes the dialog and reloads page 1 so the new comment shows; for
                    // "unorder" and "error" the dialog stays open, and any other reply is ignored.
                    switch (msg.msg) {
                        case "ok":
                            MyToast.show(UIUtils.getContext(), "评论成功");
                            dialog.dismiss();
                            refreshComment();
                            break;
                        case "unorder":
                            MyToast.show(UIUtils.getContext(), "请购买课程后评论");
                            break;
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            break;
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClassDetailsEventType detailsMsg) {
        if (detailsMsg.getMsg() != null) {
            mDetails = detailsMsg.getMsg();
            mClass_id = mDetails.classes.CLASS_ID;
            refreshComment();
        }
    }

    /**
     * Fetches page 1 and replaces the whole list. The class id comes from the host, which must be
     * a ClassDetailsActivity for the cast to succeed.
     */
    private void refreshComment() {
        String url = AppConfig.CLASS_COMMENT_LIST;
        ClassDetailsActivity activity = (ClassDetailsActivity) getActivity();
        String class_id = activity.mClass_id;
        // The page is reset before the request is sent, so a load-more started afterwards asks for
        // page 2 even if this refresh fails.
        mPage = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("CLASS_ID", class_id);
        params.put("PAGE", 1 + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                CommentList commentList = null;
                try {
                    commentList = new Gson().fromJson(response.body().string(), CommentList.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return commentList;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // View fields may already be null when a response arrives after onDestroyView has
                // unbound them, hence the checks in every callback.
                if (liveCustomView != null) {
                    liveCustomView.stopRefresh();
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                final CommentList commentList = (CommentList) o;
                if (commentList == null) {
                    if (liveCustomView != null) {
                        liveCustomView.stopRefresh();
                    }
                    return;
                }
                if (liveCustomView != null) {
                    lastRefreshTime = liveCustomView.getLastRefreshTime();
                }
                // A non-empty page 1 gets a fresh adapter and turns pull-up back on; an empty one
                // turns pull-up off through stopLoadFoot.
                if (commentList.commentList != null && commentList.commentList.size() > 0) {
                    mCommentList = commentList.commentList;
                    DiscussAdapter discussAdapter = new DiscussAdapter(getActivity(), commentList, commentList.commentList);
                    if (liveListView != null && liveCustomView !=null) {
                        liveListView.setAdapter(discussAdapter);
                        liveCustomView.setPullLoadEnable(true);
                        liveCustomView.setMoveFootWhenDisablePullLoadMore(true);
                    }
                } else {
                    stopLoadFoot();
                }
                if (liveCustomView !=null) {
                    liveCustomView.stopRefresh();
                }
            }
        });
    }

    /**
     * Fetches the given page and appends it to mCommentList, replacing the adapter so the list
     * shows old and new comments together.
     */
    private void loadComment(int page) {
        String url = AppConfig.CLASS_COMMENT_LIST;
        HashMap<String, String> params = new HashMap<>();
        params.put("CLASS_ID", mClass_id);
        params.put("PAGE", page + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                CommentList commentList = null;
                try {
                    commentList = new Gson().fromJson(response.body().string(), CommentList.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return commentList;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                if (liveCustomView != null) {
                    liveCustomView.stopLoadMore();
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                final CommentList commentList = (CommentList) o;
                if (commentList == null) {
                    if (liveCustomView != null) {
                        liveCustomView.stopLoadMore();
                    }
                    return;
                }
                // Advances on any parsed response before the emptiness check, so an empty page
                // also moves mPage.
                mPage += 1;
                if (commentList.commentList != null && commentList.commentList.size() > 0 && mCommentList !=null) {
                    // Example: with 10 comments shown and 10 new ones, currentPosition is 10 and
                    // the selection goes to index 9, the last old comment, so the list does not
                    // jump to the top when the new adapter is set.
                    currentPosition = mCommentList.size();
                    mCommentList.addAll(commentList.commentList);
                    DiscussAdapter discussAdapter = new DiscussAdapter(getActivity(), commentList, mCommentList);
                    if (liveListView !=null) {
                        liveListView.setAdapter(discussAdapter);
                        liveListView.setSelection(currentPosition - 1);
                    }
                } else {
                    // An empty page turns pull-up off until a refresh that returns comments turns
                    // it on again.
                    MyToast.show(UIUtils.getContext(), "没有更多评论了");
                    stopLoadFoot();
                }
                if (liveCustomView != null) {
                    liveCustomView.stopLoadMore();
                }
            }
        });
    }

    /**
     * Turns off pull-up loading and stops the footer from moving when pulled.
     */
    private void stopLoadFoot() {
        if(liveCustomView!=null){
            liveCustomView.setPullLoadEnable(false);
            liveCustomView.setMoveFootWhenDisablePullLoadMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first stops events from arriving once unbind has nulled the view fields.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
