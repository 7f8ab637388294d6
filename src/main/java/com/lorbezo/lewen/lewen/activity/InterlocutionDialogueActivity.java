/*
 * Shows one consultation, meaning a user's question and a teacher's reply, fetched from the server
 * by the PK_ID passed in the launching intent. When the detail response arrives, it fills the
 * question and reply text, loads head images through presigned OSS URLs built from the response's
 * temporary credentials, and fills two image grids. Tapping a grid image fades in a backdrop and
 * zooms the picture into a PhotoView overlay. Tapping the picture shrinks it back. The back button
 * on the screen opens a rating dialog when the reply exists and has not been scored; otherwise it
 * closes the activity. Submitting the rating sends it to the server and closes the screen when the
 * server reports success.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.TeacherConsultGridAdapter;
import com.lorbezo.lewen.lewen.adapter.UserConsultGridAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.dialog.ConsultScoreDialog;
import com.lorbezo.lewen.lewen.dialog.DialogActivity;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.QuestionsAndAnswersBean;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.mingle.widget.LoadingView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InterlocutionDialogueActivity extends BaseActivity {

    /**
     * Shared parser for the detail response; sendScore creates its own instance instead.
     */
    Gson mGson=new Gson();
    @BindView(R.id.indent_rich_back)
    ImageButton mIndentRichBack;
    @BindView(R.id.tv_user_endtime)
    TextView mTvUserEndtime;
    @BindView(R.id.iv_user_head)
    ImageView mIvUserHead;
    @BindView(R.id.tv_user_chatcontent)
    TextView mTvUserChatcontent;
    @BindView(R.id.tv_sendtime)
    TextView mTvSendtime;
    @BindView(R.id.iv_teacherhead)
    ImageView mIvTeacherhead;
    @BindView(R.id.tv_teacher_chatcontent)
    TextView mTvTeacherChatcontent;
    @BindView(R.id.ll_teacher)
    LinearLayout mLlTeacher;
    @BindView(R.id.ll_user)
    LinearLayout mLlUser;
    @BindView(R.id.loading)
    RelativeLayout mLoading;
    @BindView(R.id.gridview_user)
    GridView mGridviewUser;
    @BindView(R.id.gridview_teacher)
    GridView mGridviewTeacher;
    @BindView(R.id.ll_teacher_dialogue)
    LinearLayout mLlTeacherDialogue;
    /**
     * Attachment lists taken from the detail response; a grid click uses its position to index
     * these directly, so adapter order must match list order.
     */
    private List<QuestionsAndAnswersBean.CommnetinfoBean.WresourcesBean> mWresources;
    private List<QuestionsAndAnswersBean.CommnetinfoBean.DresourcesBean> mDresources;
    private UserConsultGridAdapter mUserConsultGridAdapter;



    @BindView(R.id.img)
    PhotoView mPhotoView;
    @BindView(R.id.bg)
    ImageView mBg;
    @BindView(R.id.parent)
    FrameLayout mParent;
    /**
     * Geometry of the thumbnail that was tapped, captured on open and reused when the photo
     * shrinks back to the same spot.
     */
    private Info mInfo;
    private AlphaAnimation mIn;
    private AlphaAnimation mOut;
    /**
     * Read from the intent; sent as PK_ID to fetch the details and later as SERVICE_ID when
     * scoring.
     */
    private String mPk_id;
    /**
     * Null until the detail request succeeds; the grid click handlers and sendScore read it
     * without a null check.
     */
    private QuestionsAndAnswersBean mMDetails;
    private QuestionsAndAnswersBean.CommnetinfoBean mMCommnetinfo;
    /**
     * Non-null only when the response carries a teacher reply; together with ISSCORE it decides
     * whether back opens the rating dialog.
     */
    private String mDcommentid;
    @BindView(R.id.loadView)
    LoadingView mLoadView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be inflated before ButterKnife.bind, and bound before initData and
        // initListener touch them.
        setContentView(R.layout.activity_interlocution_dialogue);
        ButterKnife.bind(this);
        // Starts an asynchronous request; the fields it fills stay null until the callback runs.
        initData();
        initListener();
        mPhotoView.enable();
        mPhotoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

               //初始化动画
        mIn = new AlphaAnimation(0, 1);
        // Both fades last 300 ms; mIn is replayed on every image open and mOut on every close.
        mOut = new AlphaAnimation(1, 0);
        mIn.setDuration(300);
        mOut.setDuration(300);
        mOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the fade-out, the backdrop is made invisible so it does not stay on top
                // once its alpha animation ends.
                mBg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Holds the star value read from the dialog at submit time; sendScore floors it before
     * sending.
     */
    private float mRatingCount;

    private void initListener() {
        // 监听网格图片，放大显示
        mGridviewUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LinearLayout childAt = (LinearLayout) view;
                ImageView imageview=(ImageView) childAt.findViewById(R.id.imageview);

                // The thumbnail's position is captured before loading, because the close animation
                // in the photo's click handler returns to it.
                mInfo = PhotoView.getImageViewInfo(imageview);
                try {
                    // A fresh OSS client is built on each tap from the response's STS key, secret
                    // and token, and the signed URL expires after 30*60 = 1800 seconds. When the
                    // credential is null, nothing is loaded, but the overlay below still opens.
                    String endpoint = "b-img.app.example";
                    if(mMDetails.credential!=null){
                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mMDetails.credential.accessKeyId, mMDetails.credential.accessKeySecret, mMDetails.credential.securityToken);
                        OSS oss = new OSSClient(UIUtils.getContext(),endpoint, credentialProvider);
                        String url = oss.presignConstrainedObjectURL("lewen-img", mWresources.get(position).PATH, 30*60);
                        Glide.with(view.getContext()).load(url).into(mPhotoView);
                    }
                } catch (ClientException e) {
                    e.printStackTrace();
                }
                // 显示大图
                mBg.startAnimation(mIn);
                mBg.setVisibility(View.VISIBLE);
                mParent.setVisibility(FrameLayout.VISIBLE);
                mPhotoView.animaFrom(mInfo);
            }
        });
        // Same flow as the user grid, except the image view is found directly on the item view and
        // the path comes from mDresources.
        mGridviewTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageView imageview=(ImageView)view.findViewById(R.id.imageview);
                mInfo = PhotoView.getImageViewInfo(imageview);
                try {
                    String endpoint = "b-img.app.example";
                    if(mMDetails.credential!=null){
                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mMDetails.credential.accessKeyId, mMDetails.credential.accessKeySecret, mMDetails.credential.securityToken);
                        OSS oss = new OSSClient(UIUtils.getContext(),endpoint, credentialProvider);
                        String url = oss.presignConstrainedObjectURL("lewen-img", mDresources.get(position).PATH, 30*60);
                        Glide.with(view.getContext()).load(url).into(mPhotoView);
                    }
                } catch (ClientException e) {
                    e.printStackTrace();
                }
                mBg.startAnimation(mIn);
                mBg.setVisibility(View.VISIBLE);
                mParent.setVisibility(FrameLayout.VISIBLE);
                mPhotoView.animaFrom(mInfo);
            }
        });




        // 监听大图片，缩小消失
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the backdrop fade-out; its listener hides mBg when the fade ends.
                mBg.startAnimation(mOut);
                // The overlay is hidden in the animaTo() callback when the shrink finishes.
                mPhotoView.animaTo(mInfo, new Runnable() {
                    @Override
                    public void run() {
                        mParent.setVisibility(View.GONE);
                    }
                });
            }
        });


        // Opens the rating dialog only when comment info has ISSCORE equal to "0" and a teacher
        // reply id exists; in every other case the button just finishes the activity. The dialog
        // path itself never finishes; that happens in sendScore on an "ok" reply.
        mIndentRichBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConsultScoreDialog commentDialog = new ConsultScoreDialog(v.getContext());
                TLog.log("中心1："+(mMCommnetinfo!=null&&mMCommnetinfo.equals("0")));
                TLog.log("中心2："+(mDcommentid!=null));
                if((mMCommnetinfo!=null&&mMCommnetinfo.ISSCORE.equals("0"))&&(mDcommentid!=null)){
                    commentDialog.show();
                    commentDialog.setYesOnclickListener("提交", new DialogActivity.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // The rating is read when the user presses submit, not when the dialog
                            // opens.
                            mRatingCount = commentDialog.getRatingCount();
                            sendScore();
                        }
                    });
                }else{
                    finish();
                }
            }
        });
    }

    private void initData() {
        String url = AppConfig.INTERLOCUTIO_DETAILS;
        Intent in = getIntent();
        mPk_id = in.getStringExtra("PK_ID");
        // The spinner stays visible until a response outcome: onFail, a null parse result, and the
        // "ok" and "error" replies each hide it.
        mLoading.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("PK_ID", mPk_id);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                // A read failure leaves bean null, and onSuccess treats a null result like a
                // failed request.
                QuestionsAndAnswersBean bean = null;
                try {
                    bean = mGson.fromJson(response.body().string(),QuestionsAndAnswersBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                mLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object o, int id) {
                if (o == null) {
                    mLoading.setVisibility(View.GONE);
                    return;
                }
                mMDetails = (QuestionsAndAnswersBean) o;
                // Only "ok" and "error" are handled; any other msg value leaves the screen
                // unchanged.
                switch (mMDetails.msg) {
                    case "ok":
                        // The attachment lists are assigned before initAdapter reads them;
                        // dataDisplay uses only the passed objects.
                        mMCommnetinfo = mMDetails.commnetinfo;
                        mWresources = mMCommnetinfo.wresources;
                        mDresources = mMCommnetinfo.dresources;
                        dataDisplay(mMCommnetinfo, mMDetails);
                        mDcommentid = mMCommnetinfo.DCOMMENTID;
                        initAdapter();
                        mLoading.setVisibility(View.GONE);

                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        mLoading.setVisibility(View.GONE);

                        break;
                }
            }
        });
    }
    private void initAdapter() {
        // Each grid gets an adapter and is shown only when its list has at least one entry;
        // otherwise its visibility is left as the layout sets it.
        mUserConsultGridAdapter = new UserConsultGridAdapter(UIUtils.getContext());
        if(mWresources!=null&&mWresources.size()>0){
            mUserConsultGridAdapter.setList(mWresources, mMDetails);
            mGridviewUser.setAdapter(mUserConsultGridAdapter);
            mGridviewUser.setVisibility(View.VISIBLE);
        }
        //老师
        TeacherConsultGridAdapter MTeacherConsultGridAdapter = new TeacherConsultGridAdapter(UIUtils.getContext());
        if(mDresources!=null&&mDresources.size()>0){
            MTeacherConsultGridAdapter.setList(mDresources, mMDetails);
            mGridviewTeacher.setAdapter(MTeacherConsultGridAdapter);
            mGridviewTeacher.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the user block when WCOMMENTID is present and the teacher block when DCOMMENTID is
     * present. Head images use a presigned URL when credentials exist and the default face
     * drawable when they do not. For the user, the URL is signed even if MPTHOTO is null, but it
     * is loaded only when MPTHOTO is non-null.
     */
    private void dataDisplay(QuestionsAndAnswersBean.CommnetinfoBean commnetinfo, QuestionsAndAnswersBean MDetails) {
        //用户
        if (commnetinfo.WCOMMENTID!=null){
            mLlUser.setVisibility(View.VISIBLE);
            mTvUserEndtime.setText(commnetinfo.WCREATETIME);   //创建时间
            mTvUserChatcontent.setText(commnetinfo.WCONTENT);  //提出的问题

            try {
                String endpoint = "b-img.app.example";
                if(MDetails.credential!=null){
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(MDetails.credential.accessKeyId, MDetails.credential.accessKeySecret, MDetails.credential.securityToken);
                    OSS oss = new OSSClient(UIUtils.getContext(),endpoint, credentialProvider);
                    String useHeadUrl = oss.presignConstrainedObjectURL("lewen-img", commnetinfo.MPTHOTO, 30*60);
                    if(commnetinfo.MPTHOTO!=null){
                        Glide.with(this).load(useHeadUrl).into(mIvUserHead);
                    }
                }else{
                    Glide.with(this).load(R.drawable.login_default_face).into(mIvUserHead);
                }
            } catch (ClientException e) {
                e.printStackTrace();
            }
        }
        //老师
        if (commnetinfo.DCOMMENTID!=null){
            mTvSendtime.setText(commnetinfo.DCREATETIME);  //创建时间
            mTvTeacherChatcontent.setText(commnetinfo.DCONTENT);  //问题的答复


            mLlTeacher.setVisibility(View.VISIBLE);
            try {
                String endpoint = "b-img.app.example";
                if(MDetails.credential!=null){
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(MDetails.credential.accessKeyId, MDetails.credential.accessKeySecret, MDetails.credential.securityToken);
                    OSS oss = new OSSClient(UIUtils.getContext(),endpoint, credentialProvider);
                    // The teacher's head path comes from the top-level teacher object, not from
                    // the comment info.
                    String url = oss.presignConstrainedObjectURL("lewen-img", MDetails.teacher.PHOTO, 30*60);
                    Glide.with(this).load(url).into(mIvTeacherhead);
                }else{
                    Glide.with(this).load(R.drawable.login_default_face).into(mIvTeacherhead);
                }
            } catch (ClientException e) {
                e.printStackTrace();
            }
        }



    }

    /**
     * 评分信息发送
     */
    private void sendScore() {
        // Sends the rating as a GET request. The user id comes from the stored login, the teacher
        // id from the loaded details and SERVICE_ID from mPk_id.
        String url = AppConfig.CONSULT_SCORE;
        Login login = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
        int mPlatformuser_id = login.userInfo.PLATFORMUSER_ID;
        String teacher_id = mMDetails.teacher.TEACHER_ID;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("USER_ID",mPlatformuser_id+"");
        params.put("SERVICE_ID",mPk_id);
        params.put("TEACHER_ID",teacher_id);
        // The dialog value is floored and sent as a whole number, so 4.5 becomes "4" and 0.9
        // becomes "0".
        params.put("SCORE",(int)Math.floor(mRatingCount)+"");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Register register=null;
                try {
                    Gson gson = new Gson();
                    String string = response.body().string();
                    register = gson.fromJson(string, Register.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return register;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                Register grade = (Register) o;
                if (grade == null) {
                    MyToast.show(InterlocutionDialogueActivity.this,"连接服务器失败,请稍后重试");
                    return;
                }
                // On "ok" the activity closes and shows a toast. On "error" it stays open, so the
                // user can press back again to retry the rating.
                switch (grade.msg) {
                    case "ok":
                        finish();
                        MyToast.show(InterlocutionDialogueActivity.this,"评分成功");
                        break;
                    case "error":
                        MyToast.show(InterlocutionDialogueActivity.this,"连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // While the enlarged image is showing, back closes the overlay at once, with the backdrop
        // fade but without the shrink animation; otherwise it falls through to the default
        // behavior.
        if (mParent.getVisibility() == View.VISIBLE) {
            mBg.startAnimation(mOut);
            mParent.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
