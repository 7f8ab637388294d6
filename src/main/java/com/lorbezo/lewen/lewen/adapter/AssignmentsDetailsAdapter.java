/*
 * Backs a two-type ListView for one homework or exam task: row 0 shows the signed-in user's own
 * submission and its review, and every later row shows a classmate's submission, its review and
 * its thumbs-up state. Images load through Glide from time-limited OSS URLs signed with the
 * credentials carried in the details bean. Each bind stores the matching resource bean on the view
 * under R.id.tag_image or R.id.tag_music, and the click handlers read that tag back to query the
 * resource endpoint before opening the image viewer or player. No rows appear until a details bean
 * has been supplied.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.HomeworkReleaseActivity;
import com.lorbezo.lewen.lewen.activity.ImageShowActivity;
import com.lorbezo.lewen.lewen.activity.PlayerActivity;
import com.lorbezo.lewen.lewen.model.bean.AssignmentsDetailsBean;
import com.lorbezo.lewen.lewen.model.bean.AssignmentsResource2Bean;
import com.lorbezo.lewen.lewen.model.bean.AssignmentsResourceBean;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as both the adapter and the shared click listener for the header row's images and edit
 * buttons and for the classmates' review images. onClick tells these apart by view id. Audio
 * buttons, classmate images and the like button get their own listener objects instead.
 */
public class AssignmentsDetailsAdapter extends BaseAdapter implements View.OnClickListener {
    Context mContext;
    /**
     * Backing list for the classmate rows: list position p is shown from index p - 1, because
     * position 0 is reserved for the user's own submission.
     */
    private List<AssignmentsDetailsBean.TaskDetailBean.OthersHandtaskBean> mOthersHandtask;
    /**
     * Source of the header row and of the STS credentials that every loadImageOSS call signs with;
     * while it is null, getCount reports no rows at all.
     */
    private AssignmentsDetailsBean mDetailsBean;
    private LayoutInflater mInflater;
    /**
     * View type of position 0 (the user's own submission layout); TYPE_2 is every other position
     * (classmate layout).
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    /**
     * Rebuilt on every header bind. Index j is review or submission image slot j + 1, in the order
     * the holder's views are added, so the loops can address slots by resource index.
     */
    private List<ImageView> mCorrectImageList;
    private List<ImageView> mMyImageList;
    /**
     * Sent as CREATER with every resource-status query and handed to the editing screen.
     */
    private String mCreater;
    /**
     * Read once from shared preferences; its nickname and platform user id identify the user in
     * like requests and in the local edits of the liker name list.
     */
    private Login mLogin;

    /**
     * Takes the classmate list straight from the bean, so the adapter can draw rows as soon as it
     * is attached, without a setData call.
     */
    public AssignmentsDetailsAdapter(Context context, AssignmentsDetailsBean bean, String creater) {
        this.mContext = context;
        this.mDetailsBean = bean;
        mInflater = LayoutInflater.from(mContext);
        mOthersHandtask = bean.taskDetail.othersHandtask;
        mCreater = creater;
        //获取登陆信息
        mLogin = (Login) SPUtils.getObject(context, "loginInfo", Login.class);
    }
    /**
     * Leaves mDetailsBean null, so getCount returns 0 and nothing is drawn until setData supplies
     * a bean.
     */
    public AssignmentsDetailsAdapter(Context context, String creater) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mCreater=creater;
        //获取登陆信息
        mLogin= (Login) SPUtils.getObject(context,"loginInfo",Login.class);
    }

    /**
     * A null bean keeps whatever bean was already set, so this call can refresh only the classmate
     * list. The list object is cleared and refilled in place rather than replaced; a null or empty
     * argument leaves it empty. notifyDataSetChanged then makes the ListView re-bind every row.
     */
    public void setData(AssignmentsDetailsBean bean, List<AssignmentsDetailsBean.TaskDetailBean.OthersHandtaskBean> othersHandtask) {
        if (bean != null) {
            mDetailsBean = bean;
        }
        if (mOthersHandtask == null)
            mOthersHandtask = new ArrayList<>();
        mOthersHandtask.clear();
        if (othersHandtask != null && othersHandtask.size() > 0)
            mOthersHandtask.addAll(othersHandtask);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One header row plus one row per classmate. Example: no bean gives 0 rows, a bean with a
        // null list gives 1, and a bean with 3 classmates gives 4 rows (positions 1 to 3 map to
        // indexes 0 to 2).
        return mDetailsBean == null ? 0 : mOthersHandtask == null ? 1 : mOthersHandtask.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return mOthersHandtask == null ? i : (Serializable) mOthersHandtask.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Two types let the ListView recycle a view only into a row of the same layout, which the
     * holder casts in getMyView and getStudentView rely on.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_1 : TYPE_2;
    }

    /**
     * Sends position 0 to the header binder and passes the raw position to getStudentView, which
     * subtracts the header itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        return type == TYPE_1 ? getMyView(view) : getStudentView(i, view);
    }

    /**
     * Binds the header row from mDetailsBean.taskDetail.myHandtask. It chooses among three states:
     * submitted (HANDTASK_ID set), not submitted while the task is open (ISOVER 0), and not
     * submitted after it closed. It then draws the shared like text and collapses the image row
     * when its last two slots are GONE.
     */
    @NonNull
    private View getMyView(View view) {
        MyViewHolder holder;
        // Holder pattern: a fresh inflate creates and tags a MyViewHolder, and a recycled view
        // reuses the holder from its tag. This is safe only because getViewTypeCount keeps the two
        // layouts apart.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_assignments_my, null);
            holder = new MyViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }
        AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean myHandtask = mDetailsBean.taskDetail.myHandtask;
        holder.assignmentsEdit.setOnClickListener(this);
        // The listener captures the submission name at bind time as its player title, so a NAME
        // filled in later in this method only affects later binds.
        holder.assignmentsStudentAudio.setOnClickListener(new AssignmentsStudentAudioClickListener(myHandtask.NAME + "的作业"));
        holder.assignmentsStudentIv1.setOnClickListener(this);
        holder.assignmentsStudentIv2.setOnClickListener(this);
        holder.assignmentsStudentIv3.setOnClickListener(this);
        holder.assignmentsStudentIv4.setOnClickListener(this);
        holder.myCorrectAudio.setOnClickListener(new MyCorrectAudioClickListener(myHandtask.NAME + "的作业点评"));
        holder.myCorrectIv1.setOnClickListener(this);
        holder.myCorrectIv2.setOnClickListener(this);
        holder.myCorrectIv3.setOnClickListener(this);
        holder.myCorrectIv4.setOnClickListener(this);
        holder.assignmentsStudentModification.setOnClickListener(this);
        holder.assignmentsEdit.setOnClickListener(this);
        // Rebuilt on every bind because a recycled view can come with a different holder; the
        // lists must point at this holder's views before the loops below index into them.
        mCorrectImageList = new ArrayList<>();
        mMyImageList = new ArrayList<>();
        mCorrectImageList.add(holder.myCorrectIv1);
        mCorrectImageList.add(holder.myCorrectIv2);
        mCorrectImageList.add(holder.myCorrectIv3);
        mCorrectImageList.add(holder.myCorrectIv4);

        mMyImageList.add(holder.assignmentsStudentIv1);
        mMyImageList.add(holder.assignmentsStudentIv2);
        mMyImageList.add(holder.assignmentsStudentIv3);
        mMyImageList.add(holder.assignmentsStudentIv4);
        //根据作业类型修改“交作业按钮上的文字”
        if (mDetailsBean.taskDetail.TASKTYPE.equals("0")) {
            holder.assignmentsEdit.setText("交作业");
        } else {
            holder.assignmentsEdit.setText("交考试");
        }
        //自己有提交的作业信息
        if (mDetailsBean.taskDetail.myHandtask.HANDTASK_ID != null) {
            holder.assignmentsEdit.setVisibility(View.GONE);
            holder.assignmentsMyResource.setVisibility(View.VISIBLE);
            //自己有提交信息的，（老师未点评的状态）
            if (myHandtask.ISCORRECT == 0) {
                holder.assignmentsState.setText("未点评");
                holder.assignmentsReplyTime.setText("");
                if (mDetailsBean.taskDetail.ISOVER == 1) {
                    //根据作业结束状态来控制整个布局的状态
                    holder.assignmentsStudentModification.setVisibility(View.GONE);
                } else {
                    holder.assignmentsStudentModification.setVisibility(View.VISIBLE);
                }
                holder.myCorrectLl.setVisibility(View.GONE);
            } else {
                // Reviewed: editing is no longer offered, and the review block shows the time and
                // comment. The comment text is set only when non-null, so a recycled view can keep
                // an older comment when COMMENT is null.
                holder.assignmentsState.setText("已点评");
                holder.assignmentsStudentModification.setVisibility(View.GONE);
                holder.myCorrectLl.setVisibility(View.VISIBLE);
                holder.assignmentsReplyTime.setText("点评时间:" + myHandtask.correct.CREATETIME);
                //文本点评
                if (myHandtask.correct.COMMENT != null)
                    holder.myCorrectContent.setText(myHandtask.correct.COMMENT);
                //点评里的多媒体控制
                if (myHandtask.correct.resource.audioList.size() > 0 || myHandtask.correct.resource.imageList.size() > 0 || myHandtask.correct.resource.videoList.size() > 0) {
                    holder.myCorrectContentMedia.setVisibility(View.VISIBLE);
                    //是否有点评结果等级的提示
                    if (myHandtask.correct.RESULT != null) {
                        holder.myCorrectType.setVisibility(View.VISIBLE);
                        holder.myCorrectType.setText(myHandtask.correct.RESULT);
                    } else {
                        holder.myCorrectType.setVisibility(View.GONE);
                    }
                    //图片处理
                    if (myHandtask.correct.resource.imageList != null && myHandtask.correct.resource.imageList.size() > 0) {
                        for (int i = 0; i < myHandtask.correct.resource.imageList.size(); i++) {
                            mCorrectImageList.get(i).setVisibility(View.VISIBLE);
                            AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.ImageListBean ImageAudioListBean = myHandtask.correct.resource.imageList.get(i);
                            mCorrectImageList.get(i).setTag(R.id.tag_image, ImageAudioListBean);
                            Glide.with(UIUtils.getContext()).load(loadImageOSS(myHandtask.correct.resource.imageList.get(i).PATH))
                                    .error(R.drawable.widget_default_face).into(mCorrectImageList.get(i));
                        }
                    }
                    //音频处理
                    if (myHandtask.correct.resource.audioList != null && myHandtask.correct.resource.audioList.size() > 0) {
                        holder.myCorrectAudio.setVisibility(View.VISIBLE);
                        AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.AudioListBean musicListBean = myHandtask.correct.resource.audioList.get(0);
                        holder.myCorrectAudio.setTag(R.id.tag_music, musicListBean);
                        //声音类型判断
                        if (musicListBean.PATH.contains(".aac") || musicListBean.PATH.contains(".amr")) {
                            Glide.with(UIUtils.getContext()).load(R.drawable.app_homework_listen).into(holder.myCorrectAudio);
                        } else {
                            Glide.with(UIUtils.getContext()).load(R.drawable.app_homework_playvideo).into(holder.myCorrectAudio);
                        }

                    }
                    //视频处理
                    if (myHandtask.correct.resource.videoList != null && myHandtask.correct.resource.videoList.size() > 0) {
                        // The first video is copied into an AudioListBean (PATH, BUCKET, PK_ID)
                        // because MyCorrectAudioClickListener casts the tag to that type. This
                        // runs after the audio block, so when both exist the video replaces the
                        // audio on the one button.
                        holder.myCorrectAudio.setVisibility(View.VISIBLE);
                        AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.AudioListBean musicListBean = new AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.AudioListBean();
                        AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.VideoListBean videoListBean = myHandtask.correct.resource.videoList.get(0);
                        musicListBean.PATH = videoListBean.PATH;
                        musicListBean.BUCKET = videoListBean.BUCKET;
                        musicListBean.PK_ID = videoListBean.PK_ID;
                        holder.myCorrectAudio.setTag(R.id.tag_music, musicListBean);
                        //声音类型判断
                        if (musicListBean.PATH.contains(".aac") || musicListBean.PATH.contains(".amr")) {
                            Glide.with(UIUtils.getContext()).load(R.drawable.app_homework_listen).into(holder.myCorrectAudio);
                        } else {
                            Glide.with(UIUtils.getContext()).load(R.drawable.app_homework_playvideo).into(holder.myCorrectAudio);
                        }

                    }

                } else {
                    holder.myCorrectContentMedia.setVisibility(View.GONE);
                }
            }
            //学生头像
            TLog.log(myHandtask.PHOTO);
            // The photo path is signed through loadImageOSS; a failed signing yields an empty URL,
            // which Glide shows as the default face drawable.
            Glide.with(UIUtils.getContext()).load(loadImageOSS(myHandtask.PHOTO)).error(R.drawable.widget_default_face).into(holder.assignmentsStudentHead);
            //学生名字
            holder.assignmentsStudentName.setText(myHandtask.NAME);
            //作业文本内容
            holder.assignmentsStudentDetails.setText(myHandtask.CONTENT);
            //作业提交时间
            holder.assignmentsStudentTime.setText(myHandtask.CREATETIME);
            // All four submission slots start GONE so a recycled view shows no images left from an
            // earlier bind; the image loop below turns the used ones back on.
            for (ImageView imageView : mMyImageList) {
                imageView.setVisibility(View.GONE);
            }

            //作业中多媒体的处理
            if (myHandtask.resource.imageList.size() == 3 &&
                    (myHandtask.resource.videoList.size() == 1 || myHandtask.resource.audioList.size() == 1)
                    ) {
                holder.assignmentsStudentPlaceholder.setVisibility(View.INVISIBLE);
                //隐藏不用的占位展示图片
                mMyImageList.get(mMyImageList.size() - 1).setVisibility(View.INVISIBLE);

            } else if (myHandtask.resource.imageList.size() == 4 &&
                    (myHandtask.resource.videoList.size() == 1 || myHandtask.resource.audioList.size() == 1)) {

                holder.assignmentsStudentPlaceholder.setVisibility(View.INVISIBLE);
            } else if (myHandtask.resource.imageList.size() == 3) {

                holder.assignmentsStudentIv4.setVisibility(View.INVISIBLE);
                holder.assignmentsStudentPlaceholder.setVisibility(View.GONE);
            }

            //获得资源的视频和音频列表
            List<AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.ResourceBeanXX.VideoListBean> videoList = myHandtask.resource.videoList;
            List<AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.ResourceBeanXX.AudioListBean> audioList = myHandtask.resource.audioList;
            //多媒体资源的显示
            if (myHandtask.resource.videoList.size() == 0 && myHandtask.resource.imageList.size() == 0 && myHandtask.resource.audioList.size() == 0) {
                holder.assignmentsStudentMedia.setVisibility(View.GONE);
            } else {
                holder.assignmentsStudentMedia.setVisibility(View.VISIBLE);
            }
            //作业的图片显示
            for (int j = 0; j < myHandtask.resource.imageList.size(); j++) {
                mMyImageList.get(j).setVisibility(View.VISIBLE);
                AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.ResourceBeanXX.ImageListBean ImageAudioListBean = myHandtask.resource.imageList.get(j);
                mMyImageList.get(j).setTag(R.id.tag_image, ImageAudioListBean);
                Glide.with(UIUtils.getContext()).load(loadImageOSS(myHandtask.resource.imageList.get(j).PATH)).thumbnail(0.2f).error(R.drawable.widget_default_face).into(mMyImageList.get(j));

            }
            // The button appears if either list is non-empty. When both have entries, video wins
            // because its branch is checked first.
            if (!(videoList == null || videoList.size() <= 0) || !(audioList == null || audioList.size() <= 0)) {
                //音视频同时存在时优先显示视频
                if (myHandtask.resource.videoList.size() > 0) {
                    holder.assignmentsStudentAudio.setVisibility(View.VISIBLE);
                    AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.ResourceBeanXX.VideoListBean musicListBean = myHandtask.resource.videoList.get(0);
                    holder.assignmentsStudentAudio.setTag(R.id.tag_music, musicListBean);
                    //声音类型判断
                    if (musicListBean.PATH.contains(".aac") || musicListBean.PATH.contains(".amr")) {
                        Glide.with(UIUtils.getContext()).load(R.drawable.app_homework_listen).into(holder.assignmentsStudentAudio);
                    } else {
                        Glide.with(UIUtils.getContext()).load(R.drawable.app_homework_playvideo).into(holder.assignmentsStudentAudio);
                    }
                } else {
                    holder.assignmentsStudentAudio.setVisibility(View.VISIBLE);
                    // The audio entry is copied into a VideoListBean because
                    // AssignmentsStudentAudioClickListener always casts the tag to that type; only
                    // PATH, BUCKET and PK_ID are carried over.
                    AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.ResourceBeanXX.VideoListBean videoListBean = new AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.ResourceBeanXX.VideoListBean();
                    AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.ResourceBeanXX.AudioListBean musicListBean = myHandtask.resource.audioList.get(0);
                    videoListBean.PATH = musicListBean.PATH;
                    videoListBean.BUCKET = musicListBean.BUCKET;
                    videoListBean.PK_ID = musicListBean.PK_ID;
                    holder.assignmentsStudentAudio.setTag(R.id.tag_music, videoListBean);
                    //声音类型判断
                    if (videoListBean.PATH.contains(".aac") || videoListBean.PATH.contains(".amr")) {
                        Glide.with(UIUtils.getContext()).load(R.drawable.app_homework_listen).into(holder.assignmentsStudentAudio);
                    } else {
                        Glide.with(UIUtils.getContext()).load(R.drawable.app_homework_playvideo).into(holder.assignmentsStudentAudio);
                    }

                }
            } else {
                holder.assignmentsStudentAudio.setVisibility(View.GONE);
            }

        } else if (mDetailsBean.taskDetail.ISOVER == 0) {//没有提交作业信息（作业还未结束）
            //这里配置本人的头像,以及姓名
            Glide.with(UIUtils.getContext()).load(SPUtils.getString(UIUtils.getContext(), "head_portrait", "")).error(R.drawable.widget_default_face).into(holder.assignmentsStudentHead);
            holder.assignmentsState.setText("未交");
            Login login = (Login) SPUtils.getObject(UIUtils.getContext(), "loginInfo", Login.class);
            myHandtask.NAME = login.userInfo.NAME;
            holder.assignmentsStudentName.setText(login.userInfo.NAME);
            holder.assignmentsEdit.setVisibility(View.VISIBLE);
            holder.assignmentsMyResource.setVisibility(View.GONE);
        } else { //没有提交作业而且作业已经结束了
            holder.assignmentsDetailsMy.setVisibility(View.GONE);
            //这里配置本人的头像
            Glide.with(UIUtils.getContext()).load(SPUtils.getString(UIUtils.getContext(), "head_portrait", "")).error(R.drawable.widget_default_face).into(holder.assignmentsStudentHead);
        }
        //“我的”的点赞处理
        if (mDetailsBean.taskDetail.myHandtask.THUMBUPNAME != null) {
            holder.assignmentsMySomebody.setVisibility(View.VISIBLE);
            // Above six likes, only the first seven names are listed, followed by the total.
            // Example: THUMBUPNUM 9 with names "a,b,c,d,e,f,g,h,i" shows "a,b,c,d,e,f,g" and then
            // the count 9. This expects the name string to split into at least seven entries
            // whenever the count exceeds six.
            if (mDetailsBean.taskDetail.myHandtask.THUMBUPNUM > 6) {
                String thumname[] = mDetailsBean.taskDetail.myHandtask.THUMBUPNAME.split(",");
                //字符串拼接
                StringBuilder sb = new StringBuilder();
                //前七个选出
                for (int a = 0; a < 7; a++) {
                    if (a != 6) {
                        sb.append(thumname[a] + ",");
                    } else {
                        sb.append(thumname[a]);
                    }
                }
                holder.assignmentsMySomebody.setText(Html.fromHtml(sb.toString() + "<font color='#9E9E9E'> 等" + mDetailsBean.taskDetail.myHandtask.THUMBUPNUM + "人觉得很赞</font>"));


            } else {
                holder.assignmentsMySomebody.setText(Html.fromHtml(mDetailsBean.taskDetail.myHandtask.THUMBUPNAME + "<font color='#9E9E9E'> 觉得很赞</font>"));

            }
        } else {//没有人点赞的时候，条目隐藏
            holder.assignmentsMySomebody.setVisibility(View.GONE);
        }
        //当后两张图片都不显示时，隐藏图片行布局
        if (mMyImageList.get(mMyImageList.size() - 1).getVisibility() == View.GONE && mMyImageList.get(mMyImageList.size() - 2).getVisibility() == View.GONE) {
            holder.assignmentsStudentLl.setVisibility(View.GONE);
        } else {
            holder.assignmentsStudentLl.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Binds one classmate row. It builds the image slot lists, draws the submission text and
     * media, sets the like icon and liker names, attaches the like handler, then draws the
     * teacher's review if one exists. Every lookup goes through mOthersHandtask.get(i) after the
     * header offset has been removed.
     */
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private View getStudentView(int i, View view) {
        // Removes the header row from the position. Example: list position 1 reads mOthersHandtask
        // index 0, and the decremented value is what the listeners and jobLike capture.
        i = i - 1;
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_assignments_student, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Local lists, rebuilt every bind, so a slot index matches a resource index: slot j shows
        // imageList entry j.
        List<ImageView> imageViewList = new ArrayList<>();
        imageViewList.add(holder.assignmentsClassmateIv1);
        imageViewList.add(holder.assignmentsClassmateIv2);
        imageViewList.add(holder.assignmentsClassmateIv3);
        imageViewList.add(holder.assignmentsClassmateIv4);

        List<ImageView> correctImageViewList = new ArrayList<>();
        correctImageViewList.add(holder.studentCorrectIv1);
        correctImageViewList.add(holder.studentCorrectIv2);
        correctImageViewList.add(holder.studentCorrectIv3);
        correctImageViewList.add(holder.studentCorrectIv4);
        //设置点击监听
        holder.studentCorrectAudio.setOnClickListener(new MyCorrectAudioClickListener(mOthersHandtask.get(i).NAME + "的作业点评"));
        holder.studentCorrectIv1.setOnClickListener(this);
        holder.studentCorrectIv2.setOnClickListener(this);
        holder.studentCorrectIv3.setOnClickListener(this);
        holder.studentCorrectIv4.setOnClickListener(this);
        //同学的头像
        Glide.with(UIUtils.getContext()).load(loadImageOSS(mOthersHandtask.get(i).PHOTO)).into(holder.assignmentsClassmateHead);
        //同学的名字
        holder.assignmentsClassmateName.setText(mOthersHandtask.get(i).NAME);
        //同学作业的详情
        if (TextUtils.isEmpty(mOthersHandtask.get(i).CONTENT)) {
            holder.assignmentsClassmateDetails.setVisibility(View.GONE);
        } else {
            holder.assignmentsClassmateDetails.setText(mOthersHandtask.get(i).CONTENT);
            holder.assignmentsClassmateDetails.setVisibility(View.VISIBLE);
        }
        //先隐藏所有图片并设置点击监听
        for (int j = 0; j <imageViewList.size() ; j++) {
            ImageView imageView = imageViewList.get(j);
            imageView.setVisibility(View.GONE);

            imageView.setOnClickListener(new AssignmentsClassmateListener(i));

        }
        //作业中音视频的点击事件
        holder.assignmentsClassmateAudio.setOnClickListener(new AssignmentsClassmateAudioClickListener(mOthersHandtask.get(i).NAME + "的作业"));
        //获得资源的图片列表
        List<AssignmentsDetailsBean.TaskDetailBean.OthersHandtaskBean.ResourceBeanXXX.ImageListBean> imageList = mOthersHandtask.get(i).resource.imageList;
        // The bean stored under tag_image doubles as a cache key. If the slot already holds an
        // image with the same PATH, it is only made visible again. Otherwise Glide reloads it and
        // the new bean replaces the tag. Example: rebinding the same row skips the network load,
        // while a recycled view from another row reloads.
        if (imageList != null&&imageList.size()>0) {
            for (int j = 0; j <imageList.size() ; j++) {
                holder.assignmentsClassmateMedia.setVisibility(View.VISIBLE);
                if (imageViewList.get(j).getTag(R.id.tag_image) != null) {
                    if (((AssignmentsDetailsBean.TaskDetailBean.OthersHandtaskBean.ResourceBeanXXX.ImageListBean) imageViewList.get(j).getTag(R.id.tag_image)).PATH
                            .equals(imageList.get(j).PATH)) {
                        imageViewList.get(j).setVisibility(View.VISIBLE);
                    } else {
                        //重新设置
                        Glide.with(UIUtils.getContext()).load(loadImageOSS(imageList.get(j).PATH)).skipMemoryCache(false)
                                .thumbnail(0.2f).into(imageViewList.get(j));
                        imageViewList.get(j).setVisibility(View.VISIBLE);
                        imageViewList.get(j).setTag(R.id.tag_image,imageList.get(j));

                    }
                }else {
                    //重新设置
                    Glide.with(UIUtils.getContext()).load(loadImageOSS(imageList.get(j).PATH)).skipMemoryCache(false)
                            .thumbnail(0.2f).into(imageViewList.get(j));
                    imageViewList.get(j).setVisibility(View.VISIBLE);
                    imageViewList.get(j).setTag(R.id.tag_image,imageList.get(j));
                }
            }
        }else {
            for (ImageView imageView:imageViewList
                    ) {
                imageView.setVisibility(View.GONE);
            }
        }
        //去除占位的图片 （4.1）当只有图片有三张的时候  如果有视频或者音频的时候，需要隐藏最后一张图片 否则占位显示出来  （4.2）当图片有四张的时候 如果有视频或者音频，需要去掉占位的图
        if (mOthersHandtask.get(i).resource.imageList.size() == 3 && (mOthersHandtask.get(i).resource.videoList.size() == 1 || mOthersHandtask.get(i).resource.audioList.size() == 1)) {
            holder.assignmentsClassmatePlaceholder.setVisibility(View.INVISIBLE);
            //隐藏不用的占位展示图片
            imageViewList.get(imageViewList.size() - 1).setVisibility(View.INVISIBLE);

        } else if (mOthersHandtask.get(i).resource.imageList.size() == 4 && (mOthersHandtask.get(i).resource.videoList.size() == 1 || mOthersHandtask.get(i).resource.audioList.size() == 1)) {
            holder.assignmentsClassmatePlaceholder.setVisibility(View.INVISIBLE);
        }
        //去除包裹图片和音频的容器  当没有视频、图片、音频时候，多媒体信息容器直接不显示

        if (mOthersHandtask.get(i).resource.videoList.size() == 0 && mOthersHandtask.get(i).resource.imageList.size() == 0 && mOthersHandtask.get(i).resource.audioList.size() == 0) {
            holder.assignmentsClassmateMedia.setVisibility(View.GONE);
        } else {

            holder.assignmentsClassmateMedia.setVisibility(View.VISIBLE);
        }
        //同学作业的提交时间
        holder.assignmentsClassmateTime.setText(mOthersHandtask.get(i).CREATETIME);

        //音频图像处理
        List<AssignmentsDetailsBean.TaskDetailBean.OthersHandtaskBean.ResourceBeanXXX.VideoListBean> audioList = mOthersHandtask.get(i).resource.videoList;
        List<AssignmentsDetailsBean.TaskDetailBean.OthersHandtaskBean.ResourceBeanXXX.AudioListBean> musicListBeanList = mOthersHandtask.get(i).resource.audioList;
        // The media button is shown when either list is non-empty; video takes precedence because
        // its branch is tested first.
        if (!(audioList == null || audioList.size() <= 0) || !(musicListBeanList == null || musicListBeanList.size() <= 0)) {
            //显示父容器
            holder.assignmentsClassmateMedia.setVisibility(View.VISIBLE);
            //当只有多张图片和音频时，删除占位图片的占位
            if (mOthersHandtask.get(i).resource.imageList.size() == 3 && (audioList.size() == 1 || musicListBeanList.size() == 1)) {
                holder.assignmentsClassmateIv4.setVisibility(View.INVISIBLE);
            }
            holder.assignmentsClassmateAudio.setVisibility(View.VISIBLE);
            //是否有视频
            if (audioList.size() > 0) {
                AssignmentsDetailsBean.TaskDetailBean.OthersHandtaskBean.ResourceBeanXXX.VideoListBean musicListBean = audioList.get(0);
                holder.assignmentsClassmateAudio.setTag(R.id.tag_music, musicListBean);
                //声音类型判断
                if (musicListBean.PATH.contains(".aac") || musicListBean.PATH.contains(".amr")) {
                    holder.assignmentsClassmateAudio.setImageResource(R.drawable.app_homework_listen);
                } else {
                    holder.assignmentsClassmateAudio.setImageResource(R.drawable.app_homework_playvideo);
                }
            } else {
                AssignmentsDetailsBean.TaskDetailBean.OthersHandtaskBean.ResourceBeanXXX.AudioListBean listBean = musicListBeanList.get(0);
                // The audio entry is wrapped in a VideoListBean because
                // AssignmentsClassmateAudioClickListener casts the tag to that type. Only PATH,
                // BUCKET and PK_ID are copied.
                AssignmentsDetailsBean.TaskDetailBean.OthersHandtaskBean.ResourceBeanXXX.VideoListBean videoListBean = new AssignmentsDetailsBean.TaskDetailBean.OthersHandtaskBean.ResourceBeanXXX.VideoListBean();
                videoListBean.PATH = listBean.PATH;
                videoListBean.BUCKET = listBean.BUCKET;
                videoListBean.PK_ID = listBean.PK_ID;
                holder.assignmentsClassmateAudio.setTag(R.id.tag_music, videoListBean);
                //声音类型判断
                if (videoListBean.PATH.contains(".aac") || videoListBean.PATH.contains(".amr")) {
                    holder.assignmentsClassmateAudio.setImageResource(R.drawable.app_homework_listen);
                } else {
                    holder.assignmentsClassmateAudio.setImageResource(R.drawable.app_homework_playvideo);
                }
            }
        } else {
            // With no audio or video, three images still leave slot 4 INVISIBLE, so the image grid
            // keeps its shape; the media button is removed entirely.
            if (mOthersHandtask.get(i).resource.imageList.size() == 3) {
                holder.assignmentsClassmateIv4.setVisibility(View.INVISIBLE);
            }
            holder.assignmentsClassmateAudio.setVisibility(View.GONE);
        }

        //判断是否被点赞，已经点赞人的名字  如果有同学点赞  启动点赞的人名称获取   如果没有  不显示
        //判断是否当前用户点赞，给出特定头像
        if (!TextUtils.isEmpty(mOthersHandtask.get(i).THUMBUPNAME)) {
            //ISTHUMBUP 1 已点赞
            if (mOthersHandtask.get(i).ISTHUMBUP == 1) {
                holder.assignmentsClassmateState.setImageResource(R.drawable.ic_thumbup_actived);
            } else {
                holder.assignmentsClassmateState.setImageResource(R.drawable.ic_thumb_normal);
            }
            holder.assignmentsClassmateSomebody.setText(Html.fromHtml(mOthersHandtask.get(i).THUMBUPNAME + "<font color='#9E9E9E'> 觉得很赞</font>"));
        } else {
            if (mOthersHandtask.get(i).ISTHUMBUP == 1) {
                holder.assignmentsClassmateState.setImageResource(R.drawable.ic_thumbup_actived);
            } else {
                holder.assignmentsClassmateState.setImageResource(R.drawable.ic_thumb_normal);
            }
            holder.assignmentsClassmateSomebody.setText("");
        }
        //点赞
        jobLike(holder, i, holder);
        //当后两张图片都不显示时，隐藏图片行布局
        if (imageViewList.get(imageViewList.size() - 1).getVisibility() == View.GONE && imageViewList.get(imageViewList.size() - 2).getVisibility() == View.GONE) {
            holder.assignmentsClassmateLl.setVisibility(View.GONE);
        } else {
            holder.assignmentsClassmateLl.setVisibility(View.VISIBLE);
        }
        //同学作业的点评信息
        if (mOthersHandtask.get(i).correct != null) {
            holder.studentCorrectLl.setVisibility(View.VISIBLE);
            if (mOthersHandtask.get(i).correct.COMMENT != null) {
                holder.studentCorrectContent.setText(mOthersHandtask.get(i).correct.COMMENT);
            } else {
                holder.studentCorrectContent.setText("");
            }
            if (mOthersHandtask.get(i).correct.CREATETIME != null) {
                holder.studentCorrectTime.setText(mOthersHandtask.get(i).correct.CREATETIME);
            } else {
                holder.studentCorrectTime.setText("");
            }
            // If the review has any media, all review slots and the audio button are first hidden,
            // then turned back on for the items present. This reset keeps a recycled view from
            // showing media from another classmate's review.
            if (mOthersHandtask.get(i).correct.resource.audioList.size() > 0 || mOthersHandtask.get(i).correct.resource.imageList.size() > 0 || mOthersHandtask.get(i).correct.resource.videoList.size() > 0) {
                holder.studentCorrectContentMedia.setVisibility(View.VISIBLE);
                for (ImageView imageView : correctImageViewList) {
                    imageView.setVisibility(View.GONE);
                }
                holder.studentCorrectAudio.setVisibility(View.GONE);

                //图片处理
                if (mOthersHandtask.get(i).correct.resource.imageList != null && mOthersHandtask.get(i).correct.resource.imageList.size() > 0) {
                    // The review image is stored under tag_image as the same bean type
                    // showMyCorrect casts to, so the adapter's onClick handles these slots exactly
                    // like the header's review images.
                    for (int j = 0; j < mOthersHandtask.get(i).correct.resource.imageList.size(); j++) {
                        correctImageViewList.get(j).setVisibility(View.VISIBLE);
                        AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.ImageListBean ImageAudioListBean = mOthersHandtask.get(i).correct.resource.imageList.get(j);
                        correctImageViewList.get(j).setTag(R.id.tag_image, ImageAudioListBean);
                        Glide.with(UIUtils.getContext()).load(loadImageOSS(mOthersHandtask.get(i).correct.resource.imageList.get(j).PATH))
                                .error(R.drawable.widget_default_face).into(correctImageViewList.get(j));
                    }
                }
                //音频处理
                if (mOthersHandtask.get(i).correct.resource.audioList != null && mOthersHandtask.get(i).correct.resource.audioList.size() > 0) {
                    holder.studentCorrectAudio.setVisibility(View.VISIBLE);
                    AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.AudioListBean musicListBean = mOthersHandtask.get(i).correct.resource.audioList.get(0);
                    holder.studentCorrectAudio.setTag(R.id.tag_music, musicListBean);
                    //声音类型判断
                    if (musicListBean.PATH.contains(".aac") || musicListBean.PATH.contains(".amr")) {
                        Glide.with(UIUtils.getContext()).load(R.drawable.app_homework_listen).into(holder.studentCorrectAudio);
                    } else {
                        Glide.with(UIUtils.getContext()).load(R.drawable.app_homework_playvideo).into(holder.studentCorrectAudio);
                    }

                }
                //视频处理
                if (mOthersHandtask.get(i).correct.resource.videoList != null && mOthersHandtask.get(i).correct.resource.videoList.size() > 0) {
                    // Same video-over-audio rule as the header: the video is copied into an
                    // AudioListBean for MyCorrectAudioClickListener's cast, and it overwrites any
                    // audio tag set just above.
                    holder.studentCorrectAudio.setVisibility(View.VISIBLE);
                    AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.AudioListBean musicListBean = new AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.AudioListBean();
                    AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.VideoListBean videoListBean = mOthersHandtask.get(i).correct.resource.videoList.get(0);
                    musicListBean.PATH = videoListBean.PATH;
                    musicListBean.BUCKET = videoListBean.BUCKET;
                    musicListBean.PK_ID = videoListBean.PK_ID;
                    holder.studentCorrectAudio.setTag(R.id.tag_music, musicListBean);
                    //声音类型判断
                    if (musicListBean.PATH.contains(".aac") || musicListBean.PATH.contains(".amr")) {
                        Glide.with(UIUtils.getContext()).load(R.drawable.app_homework_listen).into(holder.studentCorrectAudio);
                    } else {
                        Glide.with(UIUtils.getContext()).load(R.drawable.app_homework_playvideo).into(holder.studentCorrectAudio);
                    }

                }

            } else {
                // Without media, a review that has a comment keeps its block. A review with
                // neither media nor comment hides the whole block, even if a time was present.
                holder.studentCorrectContentMedia.setVisibility(View.GONE);
                if (mOthersHandtask.get(i).correct.COMMENT != null) {
                    holder.studentCorrectContent.setText(mOthersHandtask.get(i).correct.COMMENT);
                    if (mOthersHandtask.get(i).correct.CREATETIME != null) {
                        holder.studentCorrectTime.setText(mOthersHandtask.get(i).correct.CREATETIME);
                    }

                } else {
                    holder.studentCorrectLl.setVisibility(View.GONE);
                }

            }
        } else {
            holder.studentCorrectLl.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * 给用户的点赞功能支持
     *
     * @param holder        当前用户点赞的view
     * @param position      点赞的资源
     * @param finalHolder   点赞的view
     */
    private void jobLike(final ViewHolder holder, final int position, final ViewHolder finalHolder) {
        // The button is disabled until the request answers. The server reply decides the local
        // change: "ok" flips the current state, "add" forces liked, and "cancel" forces unliked.
        // Each handled reply, the default case and onFail turn the button back on, so a double tap
        // cannot send two requests at once.
        holder.assignmentsClassmateState.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finalHolder.assignmentsClassmateState.setClickable(false);

                String url = AppConfig.THUMBUP_URL;
                HashMap<String, String> params = new HashMap<>();
                // BUSINESSTYPE "1" and the submission's HANDTASK_ID name the liked item. TAG sends
                // the current ISTHUMBUP value (0 or 1), which tells the server which way the
                // toggle goes.
                params.put("BUSINESSTYPE", "1");
                params.put("BUSINESS_ID", mOthersHandtask.get(position).HANDTASK_ID);
                params.put("NICKNAME", mLogin.userInfo.NICKNAME);
                params.put("CREATEBY", mLogin.userInfo.PLATFORMUSER_ID + "");
                params.put("TAG", mOthersHandtask.get(position).ISTHUMBUP + "");
                // The callback edits mOthersHandtask.get(position) and finalHolder directly
                // instead of calling notifyDataSetChanged, so only this row's widgets change.
                OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                    @Override
                    public Object parseResponse(Response response, int id) throws IOException {
                        return new Gson().fromJson(response.body().string(), Register.class);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        // On a failed request, only the network-availability check runs; no local
                        // like state changes, and the button becomes clickable again.
                        NetUtil.isNetworkAvalible(UIUtils.getContext());
                        finalHolder.assignmentsClassmateState.setClickable(true);
                    }

                    @Override
                    public void onSuccess(Object o, int id) {
                        Register register = (Register) o;
                        switch (register.msg) {
                            case "ok":
                                // "ok" uses the local flag to decide the direction: a liked row is
                                // unliked and an unliked row is liked, mirroring the TAG value
                                // sent in the request.
                                if (mOthersHandtask.get(position).ISTHUMBUP == 1) {
                                    //点赞变未点赞
                                    mOthersHandtask.get(position).ISTHUMBUP = 0;
                                    //点赞的名字存在
                                    if (mOthersHandtask.get(position).THUMBUPNAME != null) {
                                        //包含自己的名字
                                        if (mOthersHandtask.get(position).THUMBUPNAME.contains(mLogin.userInfo.NICKNAME) && mOthersHandtask.get(position).THUMBUPNUM > 1) {
                                            // Two replace passes remove the user's nickname
                                            // whether it sits mid-list or at the front. Example:
                                            // "a,b,me" minus ",me" becomes "a,b"; "me,a" has no
                                            // ",me", so the second pass removes "me," and leaves
                                            // "a". The count then drops by one.
                                            mOthersHandtask.get(position).THUMBUPNAME = mOthersHandtask.get(position).THUMBUPNAME.replace("," + mLogin.userInfo.NICKNAME, "");
                                            mOthersHandtask.get(position).THUMBUPNAME = mOthersHandtask.get(position).THUMBUPNAME.replace(mLogin.userInfo.NICKNAME + ",", "");
                                            finalHolder.assignmentsClassmateSomebody.setText(Html.fromHtml(mOthersHandtask.get(position).THUMBUPNAME + "<font color='#9E9E9E'> 觉得很赞</font>"));
                                            //设置点赞数减一
                                            mOthersHandtask.get(position).THUMBUPNUM--;
                                            mOthersHandtask.get(position).THUMBUPNAME = mOthersHandtask.get(position).THUMBUPNAME;
                                        } else if (mOthersHandtask.get(position).THUMBUPNAME.contains(mLogin.userInfo.NICKNAME) && mOthersHandtask.get(position).THUMBUPNUM == 1) {
                                            //去掉自己的名字
                                            mOthersHandtask.get(position).THUMBUPNAME = mOthersHandtask.get(position).THUMBUPNAME.replace(mLogin.userInfo.NICKNAME, "");
                                            //设置点赞数为0
                                            mOthersHandtask.get(position).THUMBUPNUM = 0;
                                            finalHolder.assignmentsClassmateSomebody.setText("");
                                        } else if (!TextUtils.isEmpty(mOthersHandtask.get(position).THUMBUPNAME)) {
                                            finalHolder.assignmentsClassmateSomebody.setText(Html.fromHtml(mOthersHandtask.get(position).THUMBUPNAME + "<font color='#9E9E9E'> 觉得很赞</font>"));
                                            mOthersHandtask.get(position).THUMBUPNAME = mOthersHandtask.get(position).THUMBUPNAME;

                                        } else {
                                            finalHolder.assignmentsClassmateSomebody.setText("");
                                            mOthersHandtask.get(position).THUMBUPNAME = null;
                                        }
                                    } else {
                                        finalHolder.assignmentsClassmateSomebody.setText("");
                                        mOthersHandtask.get(position).THUMBUPNAME = null;
                                    }
                                    finalHolder.assignmentsClassmateState.setImageResource(R.drawable.ic_thumb_normal);
                                    finalHolder.assignmentsClassmateState.setClickable(true);
                                } else {
                                    // Liking puts the user's nickname in front of any existing
                                    // names and adds one to the count. Example: "a,b" with count 2
                                    // becomes "me,a,b" with count 3; an empty list becomes just
                                    // "me" with count 1.
                                    mOthersHandtask.get(position).ISTHUMBUP = 1;
                                    finalHolder.assignmentsClassmateState.setImageResource(R.drawable.ic_thumbup_actived);
                                    if (mOthersHandtask.get(position).THUMBUPNAME != null && !TextUtils.isEmpty(mOthersHandtask.get(position).THUMBUPNAME)) {
                                        //出现已有的点赞名字
                                        finalHolder.assignmentsClassmateSomebody.setText(Html.fromHtml(mLogin.userInfo.NICKNAME + "," + mOthersHandtask.get(position).THUMBUPNAME + "<font color='#9E9E9E'> 觉得很赞</font>"));
                                        mOthersHandtask.get(position).THUMBUPNAME = mLogin.userInfo.NICKNAME + "," + mOthersHandtask.get(position).THUMBUPNAME;
                                        mOthersHandtask.get(position).THUMBUPNUM++;
                                    } else {
                                        finalHolder.assignmentsClassmateSomebody.setText(Html.fromHtml(mLogin.userInfo.NICKNAME + "<font color='#9E9E9E'> 觉得很赞</font>"));
                                        mOthersHandtask.get(position).THUMBUPNAME = mLogin.userInfo.NICKNAME;
                                        mOthersHandtask.get(position).THUMBUPNUM = 1;
                                    }
                                    finalHolder.assignmentsClassmateState.setClickable(true);
                                }
                                break;
                            // "add" means the server recorded a like, whatever the local flag
                            // said, so the row is forced into the liked state using the same
                            // prepend rule as above.
                            case "add":
                                mOthersHandtask.get(position).ISTHUMBUP = 1;
                                finalHolder.assignmentsClassmateState.setImageResource(R.drawable.ic_thumbup_actived);
                                if (mOthersHandtask.get(position).THUMBUPNAME != null && !TextUtils.isEmpty(mOthersHandtask.get(position).THUMBUPNAME)) {
                                    //出现已有的点赞名字
                                    finalHolder.assignmentsClassmateSomebody.setText(Html.fromHtml(mLogin.userInfo.NICKNAME + "," + mOthersHandtask.get(position).THUMBUPNAME + "<font color='#9E9E9E'> 觉得很赞</font>"));
                                    mOthersHandtask.get(position).THUMBUPNAME = mLogin.userInfo.NICKNAME + "," + mOthersHandtask.get(position).THUMBUPNAME;
                                    mOthersHandtask.get(position).THUMBUPNUM++;
                                } else {
                                    finalHolder.assignmentsClassmateSomebody.setText(Html.fromHtml(mLogin.userInfo.NICKNAME + "<font color='#9E9E9E'> 觉得很赞</font>"));
                                    mOthersHandtask.get(position).THUMBUPNAME = mLogin.userInfo.NICKNAME;
                                    mOthersHandtask.get(position).THUMBUPNUM = 1;
                                }
                                finalHolder.assignmentsClassmateState.setClickable(true);
                                break;
                            // "cancel" forces the unliked state. It uses the same name-removal
                            // cases as the "ok" branch, with the count decremented, zeroed or left
                            // alone.
                            case "cancel":
                                //变为未点赞
                                mOthersHandtask.get(position).ISTHUMBUP = 0;
                                //点赞的名字存在
                                if (mOthersHandtask.get(position).THUMBUPNAME != null) {
                                    //包含自己的名字
                                    if (mOthersHandtask.get(position).THUMBUPNAME.contains(mLogin.userInfo.NICKNAME) && mOthersHandtask.get(position).THUMBUPNUM > 1) {
                                        //去掉自己的名字
                                        mOthersHandtask.get(position).THUMBUPNAME = mOthersHandtask.get(position).THUMBUPNAME.replace("," + mLogin.userInfo.NICKNAME, "");
                                        mOthersHandtask.get(position).THUMBUPNAME = mOthersHandtask.get(position).THUMBUPNAME.replace(mLogin.userInfo.NICKNAME + ",", "");
                                        //设置点赞数减一
                                        mOthersHandtask.get(position).THUMBUPNUM--;
                                        finalHolder.assignmentsClassmateSomebody.setText(Html.fromHtml(mOthersHandtask.get(position).THUMBUPNAME + "<font color='#9E9E9E'> 觉得很赞</font>"));
                                    } else if (mOthersHandtask.get(position).THUMBUPNAME.contains(mLogin.userInfo.NICKNAME) && mOthersHandtask.get(position).THUMBUPNUM == 1) {
                                        //去掉自己的名字
                                        mOthersHandtask.get(position).THUMBUPNAME = mOthersHandtask.get(position).THUMBUPNAME.replace(mLogin.userInfo.NICKNAME, "");
                                        //设置点赞数为0
                                        mOthersHandtask.get(position).THUMBUPNUM = 0;
                                        finalHolder.assignmentsClassmateSomebody.setText("");
                                    } else if (!TextUtils.isEmpty(mOthersHandtask.get(position).THUMBUPNAME)) {
                                        finalHolder.assignmentsClassmateSomebody.setText(Html.fromHtml(mOthersHandtask.get(position).THUMBUPNAME + "<font color='#9E9E9E'> 觉得很赞</font>"));
                                        mOthersHandtask.get(position).THUMBUPNAME = mOthersHandtask.get(position).THUMBUPNAME;
                                    } else {
                                        finalHolder.assignmentsClassmateSomebody.setText("");
                                        mOthersHandtask.get(position).THUMBUPNAME = null;
                                    }
                                } else {
                                    mOthersHandtask.get(position).THUMBUPNAME = null;
                                    finalHolder.assignmentsClassmateSomebody.setText("");
                                }
                                finalHolder.assignmentsClassmateState.setImageResource(R.drawable.ic_thumb_normal);
                                finalHolder.assignmentsClassmateState.setClickable(true);

                                break;
                            // A server-reported error re-enables the button and shows a toast. The
                            // local like state is left untouched, so the icon still matches the
                            // last confirmed state.
                            case "error":
                                finalHolder.assignmentsClassmateState.setClickable(true);

                                MyToast.show(UIUtils.getContext(),
                                        "连接服务器失败,请稍后重试");
                                break;
                            default:
                                finalHolder.assignmentsClassmateState.setClickable(true);

                                break;
                        }
                    }


                });

            }
        });

    }


    //生成OSS图片的签名地址，失败时返回空字符串
    private String loadImageOSS(String PATH) {
        // Each call builds a new credential provider and OSSClient from mDetailsBean.credentials,
        // which must be non-null before any image is signed.
        String endpoint = "b-img.example";
        OSSCredentialProvider credentialProvider;
        OSSClient oss = null;
        String url = "";
        try {
            // Uses the temporary key id, secret and security token from the details bean, so
            // signed links last only as long as those credentials remain valid on the server.
            credentialProvider = new OSSStsTokenCredentialProvider(mDetailsBean.credentials.accessKeyId, mDetailsBean.credentials.accessKeySecret, mDetailsBean.credentials.securityToken);
            oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            // The signed URL is valid for 30 * 60 = 1800 seconds (30 minutes); a view that
            // outlives that window needs a new call to get a working link.
            url = oss.presignConstrainedObjectURL("lewen-img", PATH, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Holder for a classmate row, bound by ButterKnife from item_assignments_student; covers the
     * submission widgets, the like controls and the teacher review block.
     */
    static class ViewHolder {
        @BindView(R.id.assignments_classmate_head)
        CircleImageView assignmentsClassmateHead;
        @BindView(R.id.assignments_classmate_name)
        TextView assignmentsClassmateName;
        @BindView(R.id.assignments_classmate_details)
        TextView assignmentsClassmateDetails;
        @BindView(R.id.assignments_classmate_placeholder)
        ImageView assignmentsClassmatePlaceholder;
        @BindView(R.id.assignments_classmate_iv1)
        ImageView assignmentsClassmateIv1;
        @BindView(R.id.assignments_classmate_iv2)
        ImageView assignmentsClassmateIv2;
        @BindView(R.id.assignments_classmate_iv3)
        ImageView assignmentsClassmateIv3;
        @BindView(R.id.assignments_classmate_iv4)
        ImageView assignmentsClassmateIv4;
        @BindView(R.id.assignments_classmate_media)
        LinearLayout assignmentsClassmateMedia;
        @BindView(R.id.assignments_classmate_time)
        TextView assignmentsClassmateTime;
        @BindView(R.id.assignments_classmate_audio)
        ImageView assignmentsClassmateAudio;
        @BindView(R.id.assignments_classmate_state)
        ImageButton assignmentsClassmateState;
        @BindView(R.id.assignments_classmate_somebody)
        TextView assignmentsClassmateSomebody;
        @BindView(R.id.assignments_classmate_ll)
        LinearLayout assignmentsClassmateLl;
        @BindView(R.id.student_correct_iv1)
        ImageView studentCorrectIv1;
        @BindView(R.id.student_correct_iv2)
        ImageView studentCorrectIv2;
        @BindView(R.id.student_correct_iv3)
        ImageView studentCorrectIv3;
        @BindView(R.id.student_correct_iv4)
        ImageView studentCorrectIv4;
        @BindView(R.id.student_correct_audio)
        ImageView studentCorrectAudio;
        @BindView(R.id.student_correct_content)
        TextView studentCorrectContent;
        @BindView(R.id.student_correct_time)
        TextView studentCorrectTime;
        @BindView(R.id.student_correct_content_media)
        LinearLayout studentCorrectContentMedia;
        @BindView(R.id.student_correct_ll)
        LinearLayout studentCorrectLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the header row, bound by ButterKnife from item_assignments_my; covers the
     * submission, its media slots, the edit buttons, the like line and the review block.
     */
    static class MyViewHolder {
        @BindView(R.id.assignments_student_name)
        TextView assignmentsStudentName;
        @BindView(R.id.assignments_student_state)
        TextView assignmentsStudentState;
        @BindView(R.id.assignments_state)
        TextView assignmentsState;
        @BindView(R.id.assignments_reply_time)
        TextView assignmentsReplyTime;
        @BindView(R.id.assignments_student_details)
        TextView assignmentsStudentDetails;
        @BindView(R.id.assignments_student_placeholder)
        ImageView assignmentsStudentPlaceholder;
        @BindView(R.id.assignments_my_somebody)
        TextView assignmentsMySomebody;
        @BindView(R.id.assignments_student_iv1)
        ImageView assignmentsStudentIv1;
        @BindView(R.id.assignments_student_iv2)
        ImageView assignmentsStudentIv2;
        @BindView(R.id.assignments_student_iv3)
        ImageView assignmentsStudentIv3;
        @BindView(R.id.assignments_student_iv4)
        ImageView assignmentsStudentIv4;
        @BindView(R.id.assignments_student_audio)
        ImageView assignmentsStudentAudio;
        @BindView(R.id.assignments_student_media)
        LinearLayout assignmentsStudentMedia;
        @BindView(R.id.assignments_student_time)
        TextView assignmentsStudentTime;
        @BindView(R.id.assignments_student_modification)
        TextView assignmentsStudentModification;
        @BindView(R.id.assignments_student_head)
        CircleImageView assignmentsStudentHead;
        @BindView(R.id.assignments_edit)
        TextView assignmentsEdit;
        @BindView(R.id.assignments_details_my)
        LinearLayout assignmentsDetailsMy;
        @BindView(R.id.assignments_my_resource)
        LinearLayout assignmentsMyResource;
        @BindView(R.id.my_correct_iv1)
        ImageView myCorrectIv1;
        @BindView(R.id.my_correct_iv2)
        ImageView myCorrectIv2;
        @BindView(R.id.my_correct_iv3)
        ImageView myCorrectIv3;
        @BindView(R.id.my_correct_iv4)
        ImageView myCorrectIv4;
        @BindView(R.id.my_correct_audio)
        ImageView myCorrectAudio;
        @BindView(R.id.my_correct_content)
        TextView myCorrectContent;
        @BindView(R.id.my_correct_type)
        TextView myCorrectType;
        @BindView(R.id.my_correct_content_media)
        LinearLayout myCorrectContentMedia;
        @BindView(R.id.my_correct_ll)
        LinearLayout myCorrectLl;
        @BindView(R.id.assignments_student_ll)
        LinearLayout assignmentsStudentLl;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Handles the header's submission images, the edit and modification buttons, and the review
     * images of both row types. Other views routed here fall through to default and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.assignments_student_iv1:
            case R.id.assignments_student_iv2:
            case R.id.assignments_student_iv3:
            case R.id.assignments_student_iv4:
                //查询资源状态后打开大图
                AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.ResourceBeanXX.ImageListBean imageListBean = (AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.ResourceBeanXX.ImageListBean) view.getTag(R.id.tag_image);
                if (imageListBean != null) {
                    // Asks the server about the resource's current state by PK_ID before opening
                    // it, because the stored path may be outdated or the file may still be
                    // processing.
                    String url = AppConfig.ASSIGNMENTS_RESOURCE_URL2;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("RESOURCE_ID", imageListBean.PK_ID);
                    params.put("CREATER", mCreater);
                    OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                        @Override
                        public Object parseResponse(Response response, int id) {
                            // Returns an empty string instead of a bean when reading the body
                            // fails; the instanceof check in onSuccess then drops that result.
                            Object temp = "";
                            try {
                                temp = new Gson().fromJson(response.body().string(), AssignmentsResource2Bean.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return temp;
                        }

                        @Override
                        public void onFail(Call call, Exception e, int id) {
                            NetUtil.isNetworkAvalible(UIUtils.getContext());
                        }

                        @Override
                        public void onSuccess(Object o, int id) {
                            if (!(o instanceof AssignmentsResource2Bean)) return;
                            AssignmentsResource2Bean resourceBean = (AssignmentsResource2Bean) o;
                            switch (resourceBean.msg) {
                                case "ok":
                                    // TAG "1" means the file can be opened. Any other value shows
                                    // a "still processing" toast, and nothing is opened.
                                    if ("1".equals((resourceBean).resource.TAG)) {//可以进行打开文件

                                        List<AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.ResourceBeanXX.ImageListBean> imageList = mDetailsBean.taskDetail.myHandtask.resource.imageList;
                                        if (imageList != null && imageList.size() > 0)
                                            for (int i = 0; i < imageList.size(); i++) {
                                                // Entries matching both PATH and PK_ID take the
                                                // server's new PATH and BUCKET (read from the field
                                                // BUCEKT). Both the list and the view tag are
                                                // updated, so later binds and clicks use the
                                                // refreshed location.
                                                if (imageListBean.PATH.equals(imageList.get(i).PATH) && imageListBean.PK_ID.equals(imageList.get(i).PK_ID)) {
                                                    imageListBean.PATH = resourceBean.resource.PATH;
                                                    imageListBean.BUCKET = resourceBean.resource.BUCEKT;
                                                    view.setTag(R.id.tag_image, imageListBean);
                                                    imageList.set(i, imageListBean);
                                                }
                                            }
                                        // The viewer receives a newly signed URL for the server's
                                        // path, not the path stored at bind time.
                                        Intent intent = new Intent(mContext, ImageShowActivity.class);
                                        intent.putExtra("URL", loadImageOSS(resourceBean.resource.PATH));
                                        mContext.startActivity(intent);
                                    } else {//不可以打开文件
                                        MyToast.show(mContext,
                                                "文件正在处理中，请稍后查看");
                                    }

                                    break;

                                case "error":
                                    MyToast.show(UIUtils.getContext(),
                                            "连接服务器失败,请稍后重试");
                                    break;
                            }
                        }
                    });
                }
                break;

            // Both buttons open the same editing screen with the creator, the task id and the
            // whole details bean. Nothing happens while the bean is still null.
            case R.id.assignments_student_modification:
            case R.id.assignments_edit:
                //跳转到编辑页面中
                if (mDetailsBean != null)
                    HomeworkReleaseActivity.startHomeworkRelease(mContext, mCreater, mDetailsBean.taskDetail.ASSIGNTASK_ID, mDetailsBean);

                break;

            case R.id.my_correct_iv1:
            case R.id.my_correct_iv2:
            case R.id.my_correct_iv3:
            case R.id.my_correct_iv4:
                // Review images of the header and of classmate rows both carry a CorrectBean image
                // bean under tag_image, so one handler serves both.
                showMyCorrect(view);
                break;
            case R.id.student_correct_iv1:
            case R.id.student_correct_iv2:
            case R.id.student_correct_iv3:
            case R.id.student_correct_iv4:
                showMyCorrect(view);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the full image straight from the tagged path, with no status query. A slot whose tag
     * is unset is ignored.
     */
    private void showMyCorrect(View view) {
        AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.ImageListBean correct = (AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.ImageListBean) view.getTag(R.id.tag_image);
        if (correct != null) {
            Intent intent=new Intent(mContext, ImageShowActivity.class);
            intent.putExtra("URL", loadImageOSS(correct.PATH));
            mContext.startActivity(intent);
        }
    }

    /**
     * Created per image slot on each classmate bind; position is the already decremented index
     * into mOthersHandtask.
     */
    class AssignmentsClassmateListener implements View.OnClickListener {
        private int position;

        public AssignmentsClassmateListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.assignments_classmate_iv4:
                case R.id.assignments_classmate_iv3:
                case R.id.assignments_classmate_iv2:
                case R.id.assignments_classmate_iv1:
                    //查询资源状态后打开大图
                    if (view.getTag(R.id.tag_image) != null) {
                        AssignmentsDetailsBean.TaskDetailBean.OthersHandtaskBean.ResourceBeanXXX.ImageListBean image = (AssignmentsDetailsBean.TaskDetailBean.OthersHandtaskBean.ResourceBeanXXX.ImageListBean) view.getTag(R.id.tag_image);
                        if (image != null) {
                            String url = AppConfig.ASSIGNMENTS_RESOURCE_URL2;
                            HashMap<String, String> params = new HashMap<>();
                            params.put("RESOURCE_ID", image.PK_ID);
                            params.put("CREATER", mCreater);
                            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                                @Override
                                public Object parseResponse(Response response, int id) {
                                    Object temp = "";
                                    try {
                                        temp = new Gson().fromJson(response.body().string(), AssignmentsResource2Bean.class);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    return temp;
                                }

                                @Override
                                public void onFail(Call call, Exception e, int id) {
                                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                                }

                                @Override
                                public void onSuccess(Object o, int id) {
                                    // The result is cast without a type check, so this relies on
                                    // parseResponse having produced an AssignmentsResource2Bean.
                                    AssignmentsResource2Bean resourceBean = (AssignmentsResource2Bean) o;
                                    switch (resourceBean.msg) {
                                        case "ok":
                                            if ("1".equals((resourceBean).resource.TAG)) {//可以进行打开文件
                                                List<AssignmentsDetailsBean.TaskDetailBean.OthersHandtaskBean.ResourceBeanXXX.ImageListBean> imageList = mOthersHandtask.get(position).resource.imageList;
                                                if (imageList != null && imageList.size() > 0)
                                                    for (int i = 0; i < imageList.size(); i++) {
                                                        if (image.PATH.equals(imageList.get(i).PATH) && image.PK_ID.equals(imageList.get(i).PK_ID)) {
                                                            image.PATH = resourceBean.resource.PATH;
                                                            image.BUCKET = resourceBean.resource.BUCEKT;
                                                            view.setTag(R.id.tag_image, image);
                                                            imageList.set(i, image);
                                                        }
                                                    }
                                                Intent intent = new Intent(mContext, ImageShowActivity.class);
                                                intent.putExtra("URL", loadImageOSS(resourceBean.resource.PATH));
                                                mContext.startActivity(intent);
                                            } else {//不可以打开文件
                                                MyToast.show(mContext,
                                                        "文件正在处理中，请稍后查看");
                                            }

                                            break;

                                        case "error":
                                            MyToast.show(UIUtils.getContext(),
                                                    "连接服务器失败,请稍后重试");
                                            break;
                                    }
                                }
                            });
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Plays a classmate's audio or video. The tag always holds a VideoListBean, because the bind
     * code wraps audio entries in that type.
     */
    public class AssignmentsClassmateAudioClickListener implements View.OnClickListener {
        private String title;

        public AssignmentsClassmateAudioClickListener(String title) {
            this.title = title;

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.assignments_classmate_audio:
                    if (view.getTag(R.id.tag_music) != null) {
                        AssignmentsDetailsBean.TaskDetailBean.OthersHandtaskBean.ResourceBeanXXX.VideoListBean audio = (AssignmentsDetailsBean.TaskDetailBean.OthersHandtaskBean.ResourceBeanXXX.VideoListBean) view.getTag(R.id.tag_music);
                        if (audio != null) {
                            String url = AppConfig.ASSIGNMENTS_RESOURCE_URL2;
                            HashMap<String, String> params = new HashMap<>();
                            params.put("RESOURCE_ID", audio.PK_ID);
                            params.put("CREATER", mCreater);
                            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                                @Override
                                public Object parseResponse(Response response, int id) {
                                    Object temp = "";
                                    try {
                                        temp = new Gson().fromJson(response.body().string(), AssignmentsResource2Bean.class);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    return temp;
                                }

                                @Override
                                public void onFail(Call call, Exception e, int id) {
                                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                                }

                                @Override
                                public void onSuccess(Object o, int id) {
                                    AssignmentsResource2Bean resourceBean = (AssignmentsResource2Bean) o;
                                    switch (resourceBean.msg) {
                                        case "ok":
                                            // A non-empty url from the server is used as is;
                                            // otherwise the server's path is signed through
                                            // loadImageOSS before the player starts.
                                            if ("1".equals((resourceBean).resource.TAG)) {//可以进行打开文件
                                                if (!TextUtils.isEmpty(resourceBean.url))
                                                    PlayerActivity.startPlayerActivity(mContext, resourceBean.url, title);
                                                else {
                                                    PlayerActivity.startPlayerActivity(mContext, loadImageOSS(resourceBean.resource.PATH), title);
                                                }
                                            } else {//不可以打开文件
                                                MyToast.show(mContext,
                                                        "文件正在处理中，请稍后查看");
                                            }

                                            break;

                                        case "error":
                                            MyToast.show(UIUtils.getContext(),
                                                    "连接服务器失败,请稍后重试");
                                            break;
                                    }
                                }
                            });
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Plays the audio or video attached to a teacher review, in the header or in a classmate row.
     * The bind code puts review video into an AudioListBean, so this one cast covers both media
     * kinds.
     */
    public class MyCorrectAudioClickListener implements View.OnClickListener {
        private String title;

        public MyCorrectAudioClickListener(String title) {
            this.title = title;

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.student_correct_audio:
                case R.id.my_correct_audio:
                    AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.AudioListBean ImageAudioBean = (AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.CorrectBean.ResourceBeanX.AudioListBean) view.getTag(R.id.tag_music);
                    if (ImageAudioBean != null) {
                        // Uses ASSIGNMENTS_RESOURCE_URL and AssignmentsResourceBean, unlike the
                        // other handlers. On "ok" it starts the player at the returned url
                        // directly, without a TAG status check or a signing step.
                        String url = AppConfig.ASSIGNMENTS_RESOURCE_URL;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("RESOURCE_ID", ImageAudioBean.PK_ID);
                        params.put("CREATER", mCreater);
                        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                            @Override
                            public Object parseResponse(Response response, int id) throws IOException {
                                return new Gson().fromJson(response.body().string(), AssignmentsResourceBean.class);
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {
                                NetUtil.isNetworkAvalible(UIUtils.getContext());
                            }

                            @Override
                            public void onSuccess(Object o, int id) {
                                AssignmentsResourceBean resourceBean = (AssignmentsResourceBean) o;
                                switch (resourceBean.msg) {
                                    case "ok":
                                        PlayerActivity.startPlayerActivity(mContext, resourceBean.url, title);
                                        break;
                                    case "error":
                                        MyToast.show(UIUtils.getContext(),
                                                "连接服务器失败,请稍后重试");
                                        break;
                                }
                            }
                        });
                    }
                    break;
            }

        }
    }


    /**
     * Plays the media of the user's own submission. The tag holds a VideoListBean for both video
     * and wrapped audio, and the title was fixed when the header row was bound.
     */
    public class AssignmentsStudentAudioClickListener implements View.OnClickListener {
        private String title;

        public AssignmentsStudentAudioClickListener(String title) {
            this.title = title;

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.assignments_student_audio:

                    if (view.getTag(R.id.tag_music) != null) {
                        AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.ResourceBeanXX.VideoListBean audio = (AssignmentsDetailsBean.TaskDetailBean.MyHandtaskBean.ResourceBeanXX.VideoListBean) view.getTag(R.id.tag_music);
                        if (audio != null) {
                            String url = AppConfig.ASSIGNMENTS_RESOURCE_URL2;
                            HashMap<String, String> params = new HashMap<>();
                            params.put("RESOURCE_ID", audio.PK_ID);
                            params.put("CREATER", mCreater);
                            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                                @Override
                                public Object parseResponse(Response response, int id) {
                                    Object temp = "";
                                    try {
                                        temp = new Gson().fromJson(response.body().string(), AssignmentsResource2Bean.class);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    return temp;
                                }

                                @Override
                                public void onFail(Call call, Exception e, int id) {
                                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                                }

                                @Override
                                public void onSuccess(Object o, int id) {
                                    AssignmentsResource2Bean resourceBean = (AssignmentsResource2Bean) o;
                                    switch (resourceBean.msg) {
                                        case "ok":
                                            // TAG "1" allows playback, with the server url
                                            // preferred and a freshly signed path as the fallback.
                                            // Any other TAG only shows the "still processing"
                                            // toast.
                                            if ("1".equals((resourceBean).resource.TAG)) {//可以进行打开文件
                                                if (!TextUtils.isEmpty(resourceBean.url))
                                                    PlayerActivity.startPlayerActivity(mContext, resourceBean.url, title);
                                                else
                                                    PlayerActivity.startPlayerActivity(mContext, loadImageOSS(resourceBean.resource.PATH), title);
                                            } else {//不可以打开文件
                                                MyToast.show(mContext,
                                                        "文件正在处理中，请稍后查看");
                                            }

                                            break;

                                        case "error":
                                            MyToast.show(UIUtils.getContext(),
                                                    "连接服务器失败,请稍后重试");
                                            break;
                                    }
                                }
                            });
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
