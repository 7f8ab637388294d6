/*
 * Shows the comments for one live session in a pull-to-refresh list and lets a user who has bought
 * the session post new comments. The live details arrive through an EventBus event, which sets the
 * live id and loads the first page. After that, pull-down reloads page 1 and pull-up requests page
 * mPage + 1; each request is a GET whose JSON body is parsed with Gson. Views are bound and the
 * bus subscription is registered in onCreateView, configured in onViewCreated, and both are
 * released in onDestroyView. The network callbacks null-check the bound views because unbinding
 * clears them.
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
import com.lorbezo.lewen.lewen.adapter.DiscussAdapter;
import com.lorbezo.lewen.lewen.bus.LiveEventType;
import com.lorbezo.lewen.lewen.dialog.CommentDialog;
import com.lorbezo.lewen.lewen.dialog.DialogActivity;
import com.lorbezo.lewen.lewen.model.bean.CommentList;
import com.lorbezo.lewen.lewen.model.bean.LiveDetails;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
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

public class LiveCommentFragment extends Fragment {

    @BindView(R.id.live_to_comment)
    LinearLayout liveToComment;
    @BindView(R.id.live_listView)
    ListView liveListView;
    @BindView(R.id.live_custom_view)
    XRefreshView liveCustomView;
    Unbinder unbinder;

    /**
     * Copied from the refresh view after each successful refresh and handed back to it in init, so
     * a recreated view can show the previous refresh time while this fragment instance lives.
     */
    private long lastRefreshTime;
    /**
     * Number of the last page shown: refreshComment resets it to 1, and every parsed loadComment
     * response increments it, even an empty one.
     */
    private int mPage;
    /**
     * Size of the list before a page is appended, used to scroll back to where the old items
     * ended.
     */
    private int currentPosition;
    /**
     * Comments accumulated across pages: a non-empty page 1 replaces the list and each later
     * non-empty page is appended to it.
     */
    private List<CommentList.CommentListBean> mCommentList;
    /**
     * Set only from the bus event; the comment button checks its live.isOrder flag to decide
     * whether the user may comment.
     */
    private LiveDetails mDetails;
    /**
     * Sent as LIVE_ID in every request and in the comment submission; it is only set when a
     * details event arrives.
     */
    private String mLive_id;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the container's layout params are not applied to the
        // layout root.
        View view = inflater.inflate(R.layout.fragment_live_comment, null);
        // Registering here, before the view is returned, lets a details event reach onMessageEvent
        // while the view exists; onDestroyView unregisters to balance it.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init and initEvent use the bound views, so they run here, after ButterKnife.bind in
        // onCreateView.
        init();
        initView();
        initEvent();
    }

    private void init() {
        //下拉刷新是否可用
        liveCustomView.setPullRefreshEnable(true);
        //上拉加载是否可用
        liveCustomView.setPullLoadEnable(true);
        //标记上次刷新时间回显
        liveCustomView.restoreLastRefreshTime(lastRefreshTime);
        //pulldown禁用时候也允许header移动
        liveCustomView.setMoveHeadWhenDisablePullRefresh(true);
        //上拉加载禁用时候也允许footer移动
        liveCustomView.setMoveFootWhenDisablePullLoadMore(true);
        // Automatic refresh is off; the first load is triggered by the details event instead.
        liveCustomView.setAutoRefresh(false);
    }

    private void initView() {
        // Starts empty, which lets loadComment's non-null check pass and append even before a
        // refresh has replaced it.
        mCommentList = new ArrayList<>();
    }

    private void initEvent() {
        liveCustomView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                refreshComment();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                loadComment(mPage + 1);
            }
        });
        liveToComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only users whose live details report isOrder get the dialog; if no details have
                // arrived yet, the toast is shown instead.
                if (mDetails != null && mDetails.live.isOrder) {
                    final CommentDialog commentDialog = new CommentDialog(getActivity());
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
                    commentDialog.setTitle("直播评论");
                    commentDialog.show();
                    // sendComment sends no score, so the dialog's score part is hidden once it is
                    // shown.
                    commentDialog.hideScore();
                } else {
                    MyToast.show(UIUtils.getContext(), "请购买后再评论噢~");
                }
            }
        });
    }

    private void sendComment(final CommentDialog commentDialog) {
        // The trimmed text only decides whether the comment is empty; the untrimmed text from
        // getContent is what gets sent, so "  hi " is posted with its spaces.
        String comment = commentDialog.getContent().trim();
        if (TextUtils.isEmpty(comment)) {
            MyToast.show(UIUtils.getContext(), "评论不可为空喔~");
        } else {
            String url = AppConfig.SEND_LIVE_COMMENT;
            // Reads the stored login object to get the user id that is sent as CREATER.
            Login login = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
            HashMap<String, String> params = new HashMap<>();
            params.put("LIVE_ID", mLive_id);
            params.put("CREATER", "" + login.userInfo.PLATFORMUSER_ID);
            params.put("CONTENT", commentDialog.getContent());
            // parseResponse turns the body into a Register, or returns null if reading the body
            // throws IOException; onSuccess casts its argument back to Register and ignores a
            // null.
            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) {
                    Object msg = null;
                    try {
                        msg = new Gson().fromJson(response.body().string(), Register.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return msg;
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    // On failure only a network check runs, and the dialog stays open with the
                    // typed text still in it.
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                }

                @Override
                public void onSuccess(Object response, int id) {
                    Register msg = (Register) response;
                    if (msg == null) {
                        return;
                    }
                    // A reply of "ok" closes the dialog and reloads page 1 so the new comment
                    // appears. "unorder" and "error" keep the dialog open and show a message, and
                    // any other reply does nothing.
                    switch (msg.msg) {
                        case "ok":
                            MyToast.show(UIUtils.getContext(), "评论成功");
                            commentDialog.dismiss();
                            refreshComment();
                            break;
                        case "unorder":
                            MyToast.show(UIUtils.getContext(), "请购买课程后评论");
                            break;
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the views can be touched directly;
     * events carrying null details are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveEventType detailsMsg) {
        if (detailsMsg.getMsg() != null) {
            mDetails = detailsMsg.getMsg();
            mLive_id = mDetails.live.LIVE_ID;
            refreshComment();
        }
    }

    //刷新评论
    private void refreshComment() {
        String url = AppConfig.LIVE_COMMENT_URL;
        // The page counter is reset before the request, so a pull-up started after this asks for
        // page 2.
        mPage = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("LIVE_ID", mLive_id);
        params.put("PAGE", mPage + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object msg = null;
                try {
                    msg = new Gson().fromJson(response.body().string(), CommentList.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return msg;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                if (liveCustomView != null) {
                    liveCustomView.stopRefresh();
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                CommentList msg = (CommentList) response;
                if (liveCustomView != null) {
                    lastRefreshTime = liveCustomView.getLastRefreshTime();
                }
                // A non-empty page 1 replaces the list and the adapter and turns pull-up back on,
                // undoing stopLoadFoot; an empty or unparsed page turns pull-up off.
                if (msg != null && msg.commentList.size() > 0) {
                    mCommentList = msg.commentList;
                    DiscussAdapter discussAdapter = new DiscussAdapter(getActivity(), msg, msg.commentList);
                    if (liveListView != null && liveCustomView != null) {
                        liveListView.setAdapter(discussAdapter);
                        liveCustomView.setPullLoadEnable(true);
                        liveCustomView.setMoveFootWhenDisablePullLoadMore(true);
                    }
                } else {
                    stopLoadFoot();
                }
                // stopRefresh runs on both branches so the header animation always ends.
                if (liveCustomView != null) {
                    liveCustomView.stopRefresh();
                }
            }
        });
    }

    //加载更多评论
    private void loadComment(int page) {
        String url = AppConfig.LIVE_COMMENT_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("LIVE_ID", mLive_id);
        params.put("PAGE", page + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object msg = null;
                try {
                    msg = new Gson().fromJson(response.body().string(), CommentList.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return msg;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                if (liveCustomView != null) {
                    liveCustomView.stopLoadMore();
                }
            }

            @Override
            public void onSuccess(Object response, int id) {
                CommentList msg = (CommentList) response;
                // If the views were unbound meanwhile, the response is dropped without changing
                // mPage.
                if (liveListView == null || liveCustomView == null) {
                    return;
                }
                // An unparsed body only ends the footer animation and leaves mPage as it was, so
                // the next pull-up asks for the same page again.
                if (msg == null) {
                    liveCustomView.stopLoadMore();
                    return;
                }
                // From page 1, a parsed response sets mPage to 2, even if that page is empty.
                mPage++;
                if (msg != null && msg.commentList.size() > 0 && mCommentList != null) {
                    // Example: with 20 comments shown and 20 more arriving, currentPosition
                    // becomes 20, the list grows to 40, and the selection goes to index 19, the
                    // last old comment.
                    currentPosition = mCommentList.size();
                    mCommentList.addAll(msg.commentList);
                    // A new adapter is built over the whole accumulated list instead of updating
                    // the old one, which resets the scroll position; the setSelection call below
                    // restores it.
                    DiscussAdapter discussAdapter = new DiscussAdapter(getActivity(), msg, mCommentList);
                    liveListView.setAdapter(discussAdapter);
                    liveListView.setSelection(currentPosition - 1);
                } else {
                    // An empty page shows a toast and turns off pull-up until a non-empty refresh
                    // turns it back on.
                    MyToast.show(UIUtils.getContext(), "没有更多评论了");
                    stopLoadFoot();
                }
                // Ends the footer animation for both the appended and the empty case.
                liveCustomView.stopLoadMore();
            }
        });
    }

    //没有更多评论
    private void stopLoadFoot() {
        // Turns off pull-up and footer movement, reversing what init and a non-empty refresh set.
        if (liveCustomView != null) {
            liveCustomView.setPullLoadEnable(false);
            liveCustomView.setMoveFootWhenDisablePullLoadMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with onCreateView: after unbind the view fields are null, which is why the late
        // network callbacks check them.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
