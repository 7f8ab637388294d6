/*
 * Shows the comments and star rating of one course and lets the user submit a rating with a
 * comment. Course data arrives as a DetailsEventType on the EventBus, which sets the course id,
 * fills the stars and loads page one. Pull-down refresh reloads page one, pull-up load fetches the
 * next page, and the list adapter is rebuilt each time. Tapping to_discuss checks purchase state
 * and opens a CommentDialog; sendComment posts the score, then the comment text, then reloads the
 * average score and the list. The EventBus registration made in onCreateView is undone in
 * onDestroyView together with the view bindings.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.adapter.DiscussAdapter;
import com.lorbezo.lewen.lewen.bus.DetailsEventType;
import com.lorbezo.lewen.lewen.dialog.CommentDialog;
import com.lorbezo.lewen.lewen.dialog.DialogActivity;
import com.lorbezo.lewen.lewen.model.bean.CommentList;
import com.lorbezo.lewen.lewen.model.bean.CourseDetails;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscussFragment extends Fragment {

    @BindView(R.id.discuss_listView)
    ListView discussListView;

    @BindView(R.id.discuss_star1)
    ImageView discussStar1;
    @BindView(R.id.discuss_star2)
    ImageView discussStar2;
    @BindView(R.id.discuss_star3)
    ImageView discussStar3;
    @BindView(R.id.discuss_star4)
    ImageView discussStar4;
    @BindView(R.id.discuss_star5)
    ImageView discussStar5;
    @BindView(R.id.to_discuss)
    LinearLayout toDiscuss;
    @BindView(R.id.discuss_avg)
    TextView discussAvg;
    @BindView(R.id.discuss_custom_view)
    XRefreshView discussCustomView;


    /**
     * Last course details received over the bus; null until the first event, and onViewClicked
     * does nothing while it is null.
     */
    private CourseDetails mMsg;
    private List<CommentList.CommentListBean> mCommentList;
    /**
     * Sent as COURSE_ID with every comment request; stays null until onMessageEvent or a dialog
     * submission sets it.
     */
    private String mCourse_id;
    /**
     * Last page loaded: refreshComment sets it to 1 and each successful loadComment raises it by
     * one, so the next load asks for mPage + 1.
     */
    private int mPage;
    private String mPlatformuser_id;
    private float mRatingCount;
    /**
     * Set once the server accepts a comment, so later taps show the already-rated message without
     * a request.
     */
    private boolean toCommentOn;
    /**
     * mStarImage and mStarBackground are index-aligned: entry i of the second is the original
     * background of entry i of the first, used to restore unfilled stars.
     */
    private List<ImageView> mStarImage;
    private List<Drawable> mStarBackground;

    /**
     * 上一次刷新的时间
     */
    private long lastRefreshTime;
    /**
     * Size of the list before the latest page was appended, used to scroll back to where the user
     * was.
     */
    private int currentPosition;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the XML root's layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_discuss, null);
        unbinder = ButterKnife.bind(this, view);

        // Registering here lets a DetailsEventType posted while the view exists reach
        // onMessageEvent; the matching unregister in onDestroyView keeps one registration per view
        // lifetime.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView fills mStarImage, which showAvgscore iterates, and initEvent
        // installs the listener that calls refreshComment and loadComment.
        init();
        initView();
        initEvent();
    }

    /**
     * Enables both pull gestures but not auto refresh, so the first load comes from
     * onMessageEvent; restoreLastRefreshTime gets the time saved by the last successful refresh,
     * or zero on first creation.
     */
    private void init() {
        // 设置是否可以下拉刷新
        discussCustomView.setPullRefreshEnable(true);
        // 设置是否可以上拉加载
        discussCustomView.setPullLoadEnable(true);
        // 设置上次刷新的时间
        discussCustomView.restoreLastRefreshTime(lastRefreshTime);
        // 设置刷新的Head是否跟着手指滚动
        discussCustomView.setMoveHeadWhenDisablePullRefresh(true);
        // 设置刷新的Foot是否跟着手指滚动
        discussCustomView.setMoveFootWhenDisablePullLoadMore(true);
        // 设置是否自动刷新
        discussCustomView.setAutoRefresh(false);

    }

    private void initView() {
        mCommentList = new ArrayList<>();
        mStarImage = new ArrayList<>();
        mStarImage.add(discussStar1);
        mStarImage.add(discussStar2);
        mStarImage.add(discussStar3);
        mStarImage.add(discussStar4);
        mStarImage.add(discussStar5);
        mStarBackground = new ArrayList<>();
        // Backgrounds are captured before any star is filled, so showAvgscore can return a star to
        // its original look when the score drops.
        for (ImageView star : mStarImage) {
            mStarBackground.add(star.getBackground());
        }

    }

    private void initEvent() {

        discussCustomView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){

            /**
             * 刷新监听
             */
            @Override
            public void onRefresh(boolean isPullDown) {
                refreshComment();

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Asks for the page after the last one loaded; with mPage at 1 after a refresh,
                // this requests page 2.
                loadComment(mPage + 1);
            }
        });

    }

    /**
     * Delivered on the main thread, so views can be touched directly; the event supplies the
     * course id that every comment request needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onMessageEvent(DetailsEventType detailsMsg) {
        mMsg = detailsMsg.getMsg();
        // showAvgscore sets this same text again after updating the stars.
        discussAvg.setText(mMsg.course.avgscore);
        mCourse_id = mMsg.course.COURSE_ID;
        showAvgscore(mMsg.course.avgscore);
        // Loads page one now that mCourse_id is known.
        refreshComment();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showAvgscore(String avgscore) {
        // Rounds the text score, e.g. "3.6" becomes 4 and "2.5" becomes 3. The string must be
        // null or parse as a float.
        int avg = avgscore == null ? 0 : Math.round(Float.valueOf(avgscore));
        // With avg 3 the first three stars are filled and the last two restored; an avg above 5
        // fills all five, and zero fills none.
        for (int i = 0; i < mStarImage.size(); i++) {
            // Stars below the rounded score are filled; the rest get back the background they
            // had when the view was created.
            mStarImage.get(i).setBackground(i < avg ? getResources().getDrawable(R.drawable.star_fill) : mStarBackground.get(i));

        }
        discussAvg.setText(avgscore);
    }


    /**
     * Loads page one and replaces the list. mPage is reset to 1 before the request; on a non-empty
     * result the adapter is rebuilt from that page alone and pull-up loading is turned back on,
     * since an earlier empty page may have disabled it.
     */
    private void refreshComment() {
        String url = AppConfig.COURSE_LIST_COMMENT;
        mPage = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("COURSE_ID", mCourse_id);
        params.put("PAGE", "1");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object commentListBean = null;
                try {
                    // An IOException while reading the body leaves null, which onSuccess treats as
                    // a finished refresh with nothing to show.
                    commentListBean = new Gson().fromJson(response.body().string(), CommentList.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return commentListBean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // The null checks cover a callback that arrives after onDestroyView has cleared
                // the bound views.
                if (discussCustomView != null)
                discussCustomView.stopRefresh();
            }

            @Override
            public void onSuccess(Object o, int id) {
                CommentList commentListBean = (CommentList) o;
                if (commentListBean == null) {
                    if (discussCustomView != null)
                    discussCustomView.stopRefresh();
                    return;
                }
                // The refresh time is saved in a field so init can restore it when the view is
                // recreated.
                if (discussCustomView != null) {
                    // 保存上次刷新的时间
                    lastRefreshTime = discussCustomView.getLastRefreshTime();
                }
                if (commentListBean.commentList.size() > 0) {
                    // The list is replaced, not appended to, so later loadComment calls append to
                    // this page's list.
                    mCommentList = commentListBean.commentList;
                    DiscussAdapter discussAdapter = new DiscussAdapter(getActivity(), commentListBean, commentListBean.commentList);
                    if (discussListView != null) {
                        discussListView.setAdapter(discussAdapter);
                        // 重新允许上拉加载
                        discussCustomView.setPullLoadEnable(true);
                        discussCustomView.setMoveFootWhenDisablePullLoadMore(true);
                    }
                } else {
                    // An empty first page turns pull-up loading off, since there is nothing after
                    // it.
                    stopLoadFoot();
                }
                if(discussCustomView != null)
                discussCustomView.stopRefresh();

            }
        });
    }

    /**
     * Fetches one page, appends it to mCommentList, then rebuilds the adapter over the whole list
     * and scrolls so the user stays near the last old item.
     */
    private void loadComment(int page) {
        String url = AppConfig.COURSE_LIST_COMMENT;
        HashMap<String, String> params = new HashMap<>();
        params.put("COURSE_ID", mCourse_id);
        params.put("PAGE", page + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                CommentList commentListBean;
                Gson gson = new Gson();
                // Unlike refreshComment, a read failure here propagates from parseResponse as an
                // IOException instead of becoming null.
                commentListBean = gson.fromJson(response.body().string(), CommentList.class);
                return commentListBean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                if (discussCustomView != null)
                discussCustomView.stopLoadMore();
            }

            @Override
            public void onSuccess(Object o, int id) {
                CommentList commentListBean = (CommentList) o;
                // mPage advances on every successful response, including an empty page.
                mPage++;
                // An empty page shows the no-more-comments toast and disables pull-up loading.
                if (commentListBean.commentList.size() > 0 && mCommentList != null) {
                    // Example: with 10 comments shown, currentPosition becomes 10 and the
                    // selection below lands on index 9, the last comment before the new ones.
                    currentPosition = mCommentList.size();
                    mCommentList.addAll(commentListBean.commentList);
                    if (discussListView != null) {
                        DiscussAdapter discussAdapter = new DiscussAdapter(getActivity(), commentListBean, mCommentList);
                        discussListView.setAdapter(discussAdapter);
                        // 定位到新加载内容之前的最后一条
                        discussListView.setSelection(currentPosition - 1);
                    }

                } else {
                    MyToast.show(UIUtils.getContext(), "没有更多评论了");
                    stopLoadFoot();
                }
                if (discussCustomView != null)
                discussCustomView.stopLoadMore();
            }
        });
    }

    /**
     * 停止加载底部
     */
    private void stopLoadFoot() {
        // Disables pull-up loading and stops the footer following the finger; refreshComment turns
        // both back on when it receives comments.
        if(discussCustomView != null){
            discussCustomView.setPullLoadEnable(false);
            discussCustomView.setMoveFootWhenDisablePullLoadMore(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one given to onPageEnd so that the analytics library counts
        // the time between resume and pause for this screen.
        MobclickAgent.onPageStart("DiscussFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DiscussFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView. The bindings are released afterwards, which
        // leaves the bound view fields null for any late network callback.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    //评论的点击事件
    @OnClick(R.id.to_discuss)
    public void onViewClicked() {
        // There is nothing to decide before the course details have arrived.
        if (mMsg == null) {
            return;
        }
        //当购买成功或者过期后才能评论
        if (!mMsg.course.isActive && !mMsg.course.isUnActive) {
            if (mMsg.course.isTeam) {
                MyToast.show(UIUtils.getContext(), "请等待拼团成功后评论");
            } else {
                // DISCOUNT must parse as a number; "0" and "0.00" both compare equal to zero.
                if (Double.valueOf(mMsg.course.DISCOUNT) != 0) {
                    MyToast.show(UIUtils.getContext(), "请购买后再来评论噢~");
                } else {
                    final CommentDialog commentDialog = new CommentDialog(getActivity());
                    commentDialog.setYesOnclickListener("提交", new DialogActivity.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // The host must be a CourseDetailsActivity; it supplies the user id
                            // sent as CREATER.
                            CourseDetailsActivity activity = (CourseDetailsActivity) getActivity();
                            mPlatformuser_id = activity.getPlatformuser_id();
                            mCourse_id = mMsg.course.COURSE_ID;
                            mRatingCount = commentDialog.getRatingCount();
                            sendComment(commentDialog);
                        }
                    });
                    commentDialog.setNoOnclickListener("取消", new DialogActivity.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            commentDialog.dismiss();
                        }
                    });
                    commentDialog.show();
                }

            }

        } else {
            // Otherwise the dialog opens only if this fragment has not recorded a comment and the
            // course details carry no myscore.
            if (toCommentOn) {
                MyToast.show(UIUtils.getContext(), "您已评分过,请勿重复评分");
            } else {
                if (mMsg.course.myscore == null) {
                    final CommentDialog commentDialog = new CommentDialog(getActivity());
                    commentDialog.setYesOnclickListener("提交", new DialogActivity.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            CourseDetailsActivity activity1 = (CourseDetailsActivity) getActivity();
                            mPlatformuser_id = activity1.getPlatformuser_id();
                            mCourse_id = mMsg.course.COURSE_ID;
                            mRatingCount = commentDialog.getRatingCount();
                            sendComment(commentDialog);
                        }
                    });
                    commentDialog.setNoOnclickListener("取消", new DialogActivity.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            commentDialog.dismiss();
                        }
                    });
                    commentDialog.show();
                } else {
                    MyToast.show(UIUtils.getContext(), "您已评分过,请勿重复评分");
                }

            }
        }
    }

    /**
     * Sends two requests in sequence. The score goes first, and the comment text is sent only when
     * the reply's msg is "ok". The dialog stays open until the second reply is also "ok"; a msg
     * value not listed in a switch shows nothing.
     */
    private void sendComment(final CommentDialog commentDialog) {
        String url = AppConfig.COURSE_SUBSCORE_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("COURSE_ID", mCourse_id);
        params.put("CREATER", mPlatformuser_id);
        // The rating is floored to a whole number, so 3.5 is sent as "3" and 4.9 as "4".
        params.put("SCORE", (int) Math.floor(mRatingCount) + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object grade = null;
                try {
                    grade = new Gson().fromJson(response.body().string(), Register.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return grade;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                Register grade = (Register) o;
                if (grade == null) {
                    return;
                }
                switch (grade.msg) {
                    case "ok":
                        String url = AppConfig.COURSE_SUBCOMMENT_URL;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("COURSE_ID", mCourse_id);
                        params.put("CREATER", mPlatformuser_id);
                        // Blank or whitespace-only text is replaced by a fixed placeholder, so the
                        // comment request always carries content.
                        if (TextUtils.isEmpty(commentDialog.getContent().trim())) {
                            params.put("CONTENT", "该用户没有输入评论内容~");
                        } else {
                            params.put("CONTENT", commentDialog.getContent().trim());
                        }
                        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                            @Override
                            public Object parseResponse(Response response, int id) {
                                Object comment = null;
                                try {
                                    comment = new Gson().fromJson(response.body().string(), Register.class);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return comment;
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {
                                NetUtil.isNetworkAvalible(UIUtils.getContext());
                            }

                            @Override
                            public void onSuccess(Object o, int id) {
                                Register comment = (Register) o;
                                if (comment == null) {
                                    return;
                                }
                                switch (comment.msg) {
                                    case "ok":
                                        MyToast.show(UIUtils.getContext(), "评论成功");
                                        // Marks the fragment so another tap is refused locally
                                        // before the course details are reloaded.
                                        toCommentOn = true;
                                        commentDialog.dismiss();
                                        // Fetches fresh course details to redraw the stars;
                                        // startRefresh below starts the list view's refresh.
                                        refreshScore();
                                        if (discussCustomView != null)
                                        discussCustomView.startRefresh();
                                        break;
                                    case "error":
                                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                        break;

                                }
                            }
                        });
                        break;
                    case "unorder":
                        MyToast.show(UIUtils.getContext(), "您未购买该课程");
                        break;
                    case "alreadyscore":
                        MyToast.show(UIUtils.getContext(), "您已评分过,请勿重复评分");
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });

    }

    /**
     * Requests the course details again only to update the average score. Failures are ignored,
     * and the stars keep their previous state.
     */
    private void refreshScore() {
        HashMap<String, String> params = new HashMap<>();
        String url = AppConfig.COURSE_DETAILS_URL;
        params.put("course_id", mCourse_id);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object detailsBean = null;
                try {
                    detailsBean = new Gson().fromJson(response.body().string(), CourseDetails.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return detailsBean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(Object o, int id) {
                CourseDetails details = (CourseDetails) o;
                // A missing average leaves the stars untouched, whereas showAvgscore would clear
                // them all for null.
                if (details != null && details.course.avgscore != null) {
                    showAvgscore(details.course.avgscore);
                }
            }
        });

    }
}
