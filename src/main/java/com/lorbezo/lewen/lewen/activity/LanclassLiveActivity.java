/*
 * Hosts a live classroom. It copies the room and type extras into the presenter and asks for
 * camera and audio permissions. Only once those are held does it place a LiveRoomFragment in the
 * content panel and register a forced-offline listener with the live SDK. The static starters fill
 * the shared MySelfInfo and CurLiveInfo state that initView reads, so that state has to be set
 * before the activity starts. Forced-offline events travel through EventBus to
 * onEventBusTIMUserStatus, which shows the message and closes the screen; back presses, rotation
 * changes and finishing are handed to the fragment.
 */
package com.lorbezo.lewen.lewen.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Surface;
import android.view.Window;
import android.view.WindowManager;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.bus.TIMUserStatusType;
import com.lorbezo.lewen.lewen.listener.AppModel;
import com.lorbezo.lewen.lewen.presenter.activity.LanclassLivePresenter;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.live.lewen.model.CurLiveInfo;
import com.tencent.live.lewen.model.MySelfInfo;
import com.tencent.live.lewen.utils.SxbLog;
import com.tencent.live.lewen.views.LiveRoomFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequirePresenter(LanclassLivePresenter.class)
public class LanclassLiveActivity extends BasicsActivity<LanclassLivePresenter> {


    private static final String TAG = LanclassLiveActivity.class.getSimpleName();

    /**
     * This request code goes with the permission request. onRequestPermissionsResult does not
     * check it, because this is the only request made.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 0;
    private LiveRoomFragment fragment;
    private ILiveLoginManager.TILVBStatusListener statusListener;
    /**
     * This static field records which instance's listener the SDK currently holds, and it is
     * shared by all instances.
     */
    private static ILiveLoginManager.TILVBStatusListener currentStatusListener;

    private void initView() {
        // The room numbers come from the shared MySelfInfo and CurLiveInfo state filled in by
        // startLanclassLive. The presenter is passed in so the fragment can call it.
        fragment = LiveRoomFragment.getInstance(MySelfInfo.getInstance().getMyRoomNum(),
                CurLiveInfo.getRoomNum(),
                MySelfInfo.getInstance().isCreateRoom(),
                getPresenter());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.contentPanel, fragment);
        transaction.commit();

        // The SDK calls this when the account is forced offline. Each of the two handled codes
        // posts a message event, and only the multi-device case clears the cached user data first.
        // Any other code is ignored.
        statusListener = new ILiveLoginManager.TILVBStatusListener() {

            @Override
            public void onForceOffline(int error, String message) {
                switch (error) {
                    case 8051://票据过期
                        SxbLog.w(TAG, "onUserSigExpired->entered!");
                        EventBus.getDefault().post(new TIMUserStatusType("请重新登录"));
                        break;
                    case 8050: //多设备登陆
                        MySelfInfo.getInstance().clearCache(context);
                        EventBus.getDefault().post(new TIMUserStatusType("您已在其他设备登陆"));
                        break;
                    default:
                        break;
                }
            }
        };
        // Recorded so that onDestroy can tell whether the SDK still holds this instance's
        // listener.
        currentStatusListener = statusListener;
        ILiveLoginManager.getInstance().setUserStatusListener(statusListener);
    }


    @Override
    public void init() {
        // The extras go into the presenter first, because the fragment created later in initView
        // receives this presenter.
        getIntents();
        getPresenter().getAddressBook();
        // initView runs either from here, when no permission is missing, or from
        // onRequestPermissionsResult after the user answers.
        checkPermission();
    }

    private void getIntents() {
        getPresenter().setType((AppModel) getIntent().getSerializableExtra("TYPE"));
        getPresenter().setRoomId(getIntent().getStringExtra("ROOM_ID"));
        // getStringExtra returns null when the key is absent, and the shorter startLanclassLive
        // overload adds no CLASS_ID, so classId is null on that path.
        getPresenter().setClassId(getIntent().getStringExtra("CLASS_ID"));
    }

    @Override
    public void onBackPressed() {
        // Back handling is left entirely to the fragment and super is not called, so a press does
        // nothing on its own. Before initView has created the fragment, the press is ignored.
        if (fragment != null) {
            fragment.onBackPressed();
        }
    }

    @Override
    public void finish() {
        if (fragment != null) {
            // The fragment is torn down before super.finish, whether finish is reached through a
            // denied permission or some other caller.
            fragment.closeDestroy();
            fragment.closeLive();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Another instance may have registered its own listener since this one did. Clearing only
        // when the stored listener is this instance's keeps that newer listener in place.
        if (statusListener != null && currentStatusListener == statusListener) {
            ILiveLoginManager.getInstance().setUserStatusListener(null);
            currentStatusListener = null;
        }
        super.onDestroy();
    }

    /**
     * 屏幕旋转
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The display's rotation constant is passed on as its angle in degrees; for example,
        // ROTATION_90 becomes setSubWH(90). Nothing happens when fragment is null.
        int rotation = this.getWindowManager().getDefaultDisplay().getRotation();
        if (fragment != null) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    fragment.setSubWH(0);
                    break;
                case Surface.ROTATION_90:
                    fragment.setSubWH(90);
                    break;
                case Surface.ROTATION_180:
                    fragment.setSubWH(180);
                    break;
                case Surface.ROTATION_270:
                    fragment.setSubWH(270);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 收到平台下线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusTIMUserStatus(TIMUserStatusType timUserStatusType){
        // A null or empty message closes nothing.
        if(!TextUtils.isEmpty(timUserStatusType.getMsg())){
            MyToast.show(context,timUserStatusType.getMsg());
            if (fragment != null) {
                fragment.closeDestroy();
            }
            // super.finish is called directly and bypasses this class's finish, so only
            // closeDestroy runs here and closeLive does not.
            super.finish();
        }

    }


    @Override
    public int getContentViewId() {
        // The "screen" preference, which defaults to false, is copied into MySelfInfo. It then
        // selects landscape when true and portrait otherwise.
        MySelfInfo.getInstance().setSCREEN(SPUtils.getBoolean(this, "screen", false));
        if (SPUtils.getBoolean(this, "screen", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //取消标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Android accepts requestWindowFeature only before content is added to the window, so this
        // method has to run before this layout is set.
        return R.layout.activity_lanclass_live;
    }

    /**
     * 权限申请
     */
    private void checkPermission() {
        List<String> permissionsList = new ArrayList<>();
        // Runtime permission checks exist only from Android 6.0 (M) on; on earlier versions
        // initView runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.CAMERA);
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (checkSelfPermission(Manifest.permission.WAKE_LOCK)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WAKE_LOCK);
            }
            if (checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }
            // All missing permissions are asked for in one request; when none are missing, the
            // view is built immediately.
            if (permissionsList.size() != 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_PHONE_PERMISSIONS);
            } else {
                initView();
            }
        } else {
            initView();
        }
    }

    //保证权限全部申请通过
    private boolean verifypermissions(int[] grantResults) {
        // An empty results array, as for a cancelled request, counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A single denial ends the screen. For example, camera granted but microphone denied gives
        // [GRANTED, DENIED], and finish runs.
        if (!verifypermissions(grantResults)) {
            finish();
        } else {
            initView();
        }
    }


    public LiveRoomFragment getFragment() {
        return fragment;
    }


    public static void startLanclassLive(Context context,
                                         String classID,
                                         String roomId,
                                         int roomNum,
                                         String title,
                                         String hostID,
                                         String hostName,
                                         AppModel type) {
        // This fills the shared state before launch; initView later reads the room number back
        // through MySelfInfo and CurLiveInfo.
        MySelfInfo.getInstance().setIdStatus(0);
        MySelfInfo.getInstance().setJoinRoomWay(false);
        MySelfInfo.getInstance().setMyRoomNum(
                roomNum);
        CurLiveInfo.setTitle(title);
        CurLiveInfo.setHostID(hostID); //创建者的id
        CurLiveInfo.setHostName(hostName);
        CurLiveInfo.setRoomNum(roomNum);

        // getIntents reads these extras back; this overload also carries CLASS_ID.
        Intent it = new Intent(context, LanclassLiveActivity.class);
        it.putExtra("ROOM_ID", roomId);
        it.putExtra("TYPE", type);
        it.putExtra("CLASS_ID", classID);
        context.startActivity(it);

    }

    public static void startLanclassLive(Context context,
                                         String roomId,
                                         int roomNum,
                                         String title,
                                         String hostID,
                                         String hostName,
                                         AppModel type) {
        // This does the same as the other starter, except that no CLASS_ID extra is added.
        MySelfInfo.getInstance().setIdStatus(0);
        MySelfInfo.getInstance().setJoinRoomWay(false);
        MySelfInfo.getInstance().setMyRoomNum(
                roomNum);

        CurLiveInfo.setTitle(title);
        CurLiveInfo.setHostID(hostID); //创建者的id
        CurLiveInfo.setHostName(hostName);
        CurLiveInfo.setRoomNum(roomNum);

        Intent it = new Intent(context, LanclassLiveActivity.class);
        it.putExtra("ROOM_ID", roomId);
        it.putExtra("TYPE", type);
        context.startActivity(it);
    }

}
