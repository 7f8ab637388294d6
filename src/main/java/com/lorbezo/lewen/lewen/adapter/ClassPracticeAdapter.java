/*
 * Feeds an AdapterView with exercise entries, each row showing a title, an avatar and name, a
 * count, a thumbs-up counter, a poster and an inline IjkVideoView. getView fills rows from
 * mExerciseList, and it loads images through presigned OSS URLs built from the credentials held in
 * mGetExerciseList. Thumbs-up, share and video playback each send an asynchronous GET through
 * OkhttpUtilHelper. The video request tags the player with a token, so a reply that arrives after
 * the row has been reused is dropped. The logged-in user is read once from SPUtils at construction
 * and is later sent with the thumbs-up and share-completion requests.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dou361.ijkplayer.widget.IjkVideoView;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.AssignmentsResourceBean;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.GetExerciseList;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.bean.ShareBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.ShareUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.ruffian.library.RTextView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ClassPracticeAdapter extends BaseAdapter {
    private final Activity mContext;
    private final LayoutInflater mInflater;
    /**
     * Rows are drawn from this list. setList can replace it without touching mGetExerciseList,
     * whose credentials the image URLs still use.
     */
    private List<GetExerciseList.ExerciseListBean> mExerciseList;
    private GetExerciseList mGetExerciseList;
    /**
     * Sent as the requesting user in the share, thumbs-up and playback requests.
     */
    private final String mCreater;
    /**
     * Read from the "loginInfo" entry in SPUtils; likeClick and succesShare dereference it, so a
     * missing saved login makes those requests fail with a NullPointerException.
     */
    private final Login mLogin;

    public ClassPracticeAdapter(Activity activity, GetExerciseList getExercise, String creater) {
        this.mContext = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.mGetExerciseList = getExercise;
        this.mExerciseList = getExercise.exercise_list;
        mCreater = creater;
        mLogin = (Login) SPUtils.getObject(UIUtils.getContext(), "loginInfo", Login.class);
    }

    /**
     * Leaves mGetExerciseList and mExerciseList null. getCount then reports 0, and setGetExercise
     * must be called before any row is drawn, because loadImageOSS(String) reads credentials from
     * mGetExerciseList.
     */
    public ClassPracticeAdapter(Activity activity, String mCreater) {
        this.mContext = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.mCreater = mCreater;
        mLogin = (Login) SPUtils.getObject(UIUtils.getContext(), "loginInfo", Login.class);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter made with the two-argument constructor shows
        // no rows instead of crashing.
        return mExerciseList != null ? mExerciseList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mExerciseList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    /**
     * Replaces both the list and the credentials source, then redraws every visible row.
     */
    public void setGetExercise(GetExerciseList getExercise) {
        mGetExerciseList = getExercise;
        mExerciseList = getExercise.exercise_list;
        notifyDataSetChanged();
    }

    public void setList(List<GetExerciseList.ExerciseListBean> exerciseList) {
        this.mExerciseList = exerciseList;
        notifyDataSetChanged();
    }

    /**
     * Takes two row views: the first row's video is paused, and the second row's video and play
     * button are looked up again and refreshed for itemIndex. Nothing happens unless both views
     * are non-null, and both must carry a ViewHolder tag set by getView.
     */
    public void updateView(View view, View view1, int itemIndex) {
        if (view != null && view1 != null) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.assignmentsClassmateVideo = (IjkVideoView) view.findViewById(R.id.assignments_classmate_video);
            viewHolder.assignmentsClassmateVideo.pause();

            ViewHolder viewHolder1 = (ViewHolder) view1.getTag();
            viewHolder1.assignmentsClassmateVideo = (IjkVideoView) view1.findViewById(R.id.assignments_classmate_video);
            viewHolder1.assignmentsClassmatePlayer = (ImageView) view1.findViewById(R.id.assignments_classmate_player);
            setData(viewHolder1, itemIndex);
        }
    }

    /**
     * When the entry's ISPLAY flag is set, this shows the video view in place of the poster and
     * button and requests its URL. Otherwise it shows the play button and pauses the video, but
     * leaves the video and poster visibility as they were.
     */
    private void setData(ViewHolder viewHolder1, int itemIndex) {
        if (mExerciseList.get(itemIndex).ISPLAY) {
            viewHolder1.assignmentsClassmatePlayer.setVisibility(View.GONE);
            viewHolder1.assignmentsClassmateVideo.setVisibility(View.VISIBLE);
            viewHolder1.assignmentsClassmateImage.setVisibility(View.GONE);
            showMyMedia(viewHolder1.assignmentsClassmateVideo, mExerciseList.get(itemIndex).resource.PK_ID, itemIndex);
        } else {
            viewHolder1.assignmentsClassmatePlayer.setVisibility(View.VISIBLE);
            viewHolder1.assignmentsClassmateVideo.pause();
        }
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A recycled row keeps its holder in the view tag, so the views are looked up only when a
        // row is first inflated.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_assignments_practice, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.assignmentsClassmateDetails.setText(mExerciseList.get(i).TITLE);
        // Avatar and poster skip both the disk and the memory cache, so each bind fetches again.
        // This matters because the presigned URLs change on every call.
        Glide.with(mContext).load(loadImageOSS(mExerciseList.get(i).PHOTO)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(viewHolder.assignmentsClassmateHead);
        viewHolder.assignmentsClassmateName.setText(mExerciseList.get(i).NAME);
        viewHolder.assignmentsClassmateNumber.setText(mExerciseList.get(i).NUM);
        if (!TextUtils.isEmpty(mExerciseList.get(i).THMBNUM)) {
            viewHolder.assignmentsClassmateState.setText(mExerciseList.get(i).THMBNUM);
        }
        Glide.with(mContext).load(loadImageOSS(mExerciseList.get(i).POSTER)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(viewHolder.assignmentsClassmateImage);
        final ViewHolder finalHolder = viewHolder;
        viewHolder.assignmentsClassmateState.setText(mExerciseList.get(i).THMBNUM);
        viewHolder.assignmentsClassmateState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A selected state view means this row is already liked. Selecting it also
                // disables the view, so later taps on it are normally ignored until getView
                // rebinds the row.
                if (finalHolder.assignmentsClassmateState.isSelected()) {
                    finalHolder.assignmentsClassmateState.setSelected(false);
                    // The count is kept as a string and adjusted in the model. For example, "7"
                    // becomes "6" here and "8" on a like; a non-numeric THMBNUM makes
                    // Integer.valueOf throw.
                    mExerciseList.get(i).THMBNUM = String.valueOf(Integer.valueOf(mExerciseList.get(i).THMBNUM) - 1);
                } else {
                    mExerciseList.get(i).ISTHUMB = "yes";
                    finalHolder.assignmentsClassmateState.setSelected(true);
                    finalHolder.assignmentsClassmateState.setEnabled(false);
                    mExerciseList.get(i).THMBNUM = String.valueOf(Integer.valueOf(mExerciseList.get(i).THMBNUM) + 1);
                }
                finalHolder.assignmentsClassmateState.setText(mExerciseList.get(i).THMBNUM);
                // The local count and flag change before the request is sent, and a failed request
                // does not restore them.
                likeClick(i);
            }
        });
        // Hides the overlay a reused row may still show from its previous item.
        if (viewHolder.assignmentsClassmateOver.getVisibility() == View.VISIBLE) {
            viewHolder.assignmentsClassmateOver.setVisibility(View.GONE);
        }
        viewHolder.assignmentsClassmateVideo.setAspectRatio(2);
        // A recycled player may still be playing the previous item, so it is paused before this
        // item decides whether to play.
        if (viewHolder.assignmentsClassmateVideo.isPlaying())
            viewHolder.assignmentsClassmateVideo.pause();
        // A playback URL still pending for the previous item must not start in this row.
        viewHolder.assignmentsClassmateVideo.setTag(R.id.assignments_classmate_video, null);
        // Playback state is changed only when NetUtil.IsMobileNetConnect returns false; otherwise
        // the player and poster keep whatever visibility the reused row had.
        if (!NetUtil.IsMobileNetConnect(UIUtils.getContext())) {
            if (mExerciseList.get(i).ISPLAY) {
                viewHolder.assignmentsClassmatePlayer.setVisibility(View.GONE);
                viewHolder.assignmentsClassmateVideo.setVisibility(View.VISIBLE);
                viewHolder.assignmentsClassmateImage.setVisibility(View.GONE);
                // Each bind of a playing row sends a fresh request for its URL, and that request
                // replaces the token set a few lines above.
                showMyMedia(viewHolder.assignmentsClassmateVideo, mExerciseList.get(i).resource.PK_ID, i);
            } else {
                viewHolder.assignmentsClassmatePlayer.setVisibility(View.VISIBLE);
                viewHolder.assignmentsClassmateVideo.setVisibility(View.GONE);
                viewHolder.assignmentsClassmateImage.setVisibility(View.VISIBLE);
                // Stopping before pausing releases the previous stream, so a hidden row does not
                // keep buffering.
                viewHolder.assignmentsClassmateVideo.stopPlayback();
                viewHolder.assignmentsClassmateVideo.pause();

            }
        }
        viewHolder.assignmentsClassmateTime.setText(mExerciseList.get(i).DATE + " " + mExerciseList.get(i).TIME);

        // The liked state is restored from the model on every bind, because a recycled view
        // carries the previous item's selected and enabled flags. A null ISTHUMB would throw here.
        if (mExerciseList.get(i).ISTHUMB.equals("yes")) {
            finalHolder.assignmentsClassmateState.setSelected(true);
            finalHolder.assignmentsClassmateState.setEnabled(false);

        } else {
            finalHolder.assignmentsClassmateState.setSelected(false);
            finalHolder.assignmentsClassmateState.setEnabled(true);
        }
        // When the player reports info code 336, the overlay is shown. Returning false reports the
        // event as not handled by this listener.
        viewHolder.assignmentsClassmateVideo.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (what == 336) {
                    finalHolder.assignmentsClassmateOver.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        viewHolder.assignmentsClassmateShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this row's item id and class id; the class id is then used to report a
                // completed share.
                classShare(mExerciseList.get(i).PK_ID, mExerciseList.get(i).CLASS_ID);
            }
        });
        return view;
    }


    static class ViewHolder {
        @BindView(R.id.assignments_classmate_image)
        ImageView assignmentsClassmateImage;
        @BindView(R.id.assignments_classmate_player)
        ImageView assignmentsClassmatePlayer;
        @BindView(R.id.assignments_classmate_video)
        IjkVideoView assignmentsClassmateVideo;
        @BindView(R.id.assignments_classmate_details)
        TextView assignmentsClassmateDetails;
        @BindView(R.id.assignments_classmate_over)
        ImageView assignmentsClassmateOver;
        @BindView(R.id.assignments_classmate_head)
        CircleImageView assignmentsClassmateHead;
        @BindView(R.id.assignments_classmate_name)
        TextView assignmentsClassmateName;
        @BindView(R.id.assignments_classmate_time)
        TextView assignmentsClassmateTime;
        @BindView(R.id.assignments_classmate_number)
        RTextView assignmentsClassmateNumber;
        @BindView(R.id.assignments_classmate_state)
        RTextView assignmentsClassmateState;
        @BindView(R.id.assignments_classmate_share)
        ImageView assignmentsClassmateShare;
        @BindView(R.id.assignments_classmate_somebody)
        TextView assignmentsClassmateSomebody;

        /**
         * Filling the annotated fields goes through the generated ViewBinder for this class, so
         * each id must exist in item_assignments_practice.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Requests share content with TYPE "21" for item id and mCreater as user. On "ok" it opens the
     * share sheet, with an image when the response has a poster and text only when it does not.
     * Both paths report completion for CLASS_ID; only the text path shows a success toast. Any
     * other msg value does nothing.
     */
    private void classShare(String id, final String CLASS_ID) {
        String url = AppConfig.SHARE;
        HashMap<String, String> parms = new HashMap<>();
        parms.put("USER_ID", mCreater);
        parms.put("TYPE", "21");
        parms.put("ID", id);
        OkhttpUtilHelper.get(url, parms, null, new ResponseCallBack() {

            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                // Parsing runs in the callback's parse step, so onSuccess receives a ShareBean
                // already built.
                return new Gson().fromJson(response.body().string(), ShareBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

                // Failures only trigger NetUtil's network check; no retry or error state reaches
                // the row.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object response, int id) {
                final ShareBean shareBean = (ShareBean) response;
                switch (shareBean.getMsg()) {
                    case "ok":
                        if (!TextUtils.isEmpty(shareBean.shareinfo.shareposter)) {
                            // The poster URL is signed with the credentials returned in this share
                            // response, not those in mGetExerciseList.
                            ShareUtils.Share(mContext, shareBean.shareinfo.sharelink, shareBean.shareinfo.sharetitle, loadImageOSS(shareBean.shareinfo.shareposter,shareBean.credentials), shareBean.shareinfo.sharedesc, new ShareUtils.ShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    succesShare(CLASS_ID);
                                }
                            });
                        } else {
                            ShareUtils.Share(mContext, shareBean.shareinfo.sharelink, shareBean.shareinfo.sharetitle, shareBean.shareinfo.sharedesc, new ShareUtils.ShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    MyToast.show(UIUtils.getContext(), "分享到" + platform + "成功");
                                    succesShare(CLASS_ID);
                                }
                            });
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * Signs poster as an object key in the "lewen-img" bucket with the given temporary STS
     * credentials; the URL stays valid for 30 * 60 = 1800 seconds. credentialsBean must be
     * non-null. A ClientException is logged and "" is returned, which gives the share an empty
     * image link.
     */
    private String loadImageOSS(String poster,CredentialsBean credentialsBean) {
        String OSS_URL = "";
        try {
            String endpoint = "img.example";
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentialsBean.accessKeyId, credentialsBean.accessKeySecret, credentialsBean.securityToken);
            OSSClient ossClient = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            OSS_URL = ossClient.presignConstrainedObjectURL("lewen-img", poster, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();

        }
        return OSS_URL;
    }

    private void succesShare(String CLASS_ID) {
        String url = AppConfig.SHARE_COMPLATE_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("CLASS_ID", CLASS_ID);
        // Appending "" turns PLATFORMUSER_ID into its string form whatever its type.
        params.put("CREATER", mLogin.userInfo.PLATFORMUSER_ID + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return new Gson().fromJson(response.body().string(), Register.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            // The server reply to a completed share is parsed but not used.
            @Override
            public void onSuccess(Object response, int id) {
            }
        });
    }

    /**
     * Sends the thumbs-up for the entry at position with BUSINESSTYPE "2". Both "ok" and "error"
     * replies are accepted without any change, because the count was already updated on tap.
     */
    private void likeClick(int position) {
        String url = AppConfig.EXERCIS_THUMBUP_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("BUSINESSTYPE", "2");
        // The entry is read again by position when the request is built, so the list must still
        // hold that position at that moment.
        params.put("BUSINESS_ID", mExerciseList.get(position).PK_ID);
        params.put("CREATEBY", mCreater);
        params.put("NICKNAME", mLogin.userInfo.NICKNAME);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return new Gson().fromJson(response.body().string(), Register.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object response, int id) {
                Register msg = (Register) response;
                switch (msg.msg) {
                    case "ok":
                        break;
                    case "error":
                        break;
                }
            }
        });
    }

    /**
     * Same signing as the two-argument form, but with the credentials in mGetExerciseList, which
     * must be non-null. The 1800-second lifetime means a row redrawn after expiry gets a new URL,
     * since getView calls this on every bind.
     */
    private String loadImageOSS(String poster) {
        String OSS_URL = "";
        try {
            String endpoint = "img.example";
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mGetExerciseList.credentials.accessKeyId, mGetExerciseList.credentials.accessKeySecret, mGetExerciseList.credentials.securityToken);
            OSSClient ossClient = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            OSS_URL = ossClient.presignConstrainedObjectURL("lewen-img", poster, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return OSS_URL;
    }

    /**
     * Fetches the playback URL for RESOURCE_ID on each call. On "ok" it starts that URL in the
     * player passed in, unless the player has been rebound or given a newer request since. On
     * "error" it shows a connection toast.
     */
    private void showMyMedia(final IjkVideoView mPlayer, String RESOURCE_ID, int position) {
        String url = AppConfig.ASSIGNMENTS_RESOURCE_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("RESOURCE_ID", RESOURCE_ID);
        params.put("CREATER", mCreater);
        // Only identity is compared, so a fresh Object per request marks this request as the
        // latest for this player.
        final Object token = new Object();
        // Tagging under the video's own id leaves the view's plain tag free; getView clears this
        // key when the row is reused.
        mPlayer.setTag(R.id.assignments_classmate_video, token);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                try {
                    return new Gson().fromJson(response.body().string(), AssignmentsResourceBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A read failure returns "" in place of a bean, and onSuccess rejects it through
                // the instanceof check below.
                return "";
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object response, int id) {
                // The token differs when getView has cleared it for a reused row or a newer
                // showMyMedia call has replaced it; the stale URL is then ignored.
                if (mPlayer.getTag(R.id.assignments_classmate_video) != token) {
                    return;
                }
                if (!(response instanceof AssignmentsResourceBean)) {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                    return;
                }
                AssignmentsResourceBean msg = (AssignmentsResourceBean) response;
                switch (msg.msg) {
                    case "ok":
                        // Starts the URL only for the player that requested it. Other msg values
                        // leave the player idle.
                        mPlayer.setVideoPath(msg.url);
                        mPlayer.start();
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }
}
