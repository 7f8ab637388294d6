/*
 * Plays the audio or video URL passed in the launch intent, using an ijkplayer PlayerView built
 * over a separately inflated player layout. onCreate binds the views, then mounts that layout
 * inside flPlay and starts playback. For URLs containing ".aac", an animated indicator follows the
 * player's playing state. The lifecycle callbacks forward to the player and toggle a screen-bright
 * wake lock and audio-focus muting. A second, UniversalVideoView-based setup path also lives here.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dou361.ijkplayer.widget.PlayerView;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.utils.MediaUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.widget.VoisePlayingIcon;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 音视频播放
 */
public class PlayerActivity extends BaseActivity {
    /**
     * Used only by init(), which sets them up against views looked up by id.
     */
    UniversalVideoView mVideoView;
    UniversalMediaController mMediaController;
    private Context mContext;

    private PowerManager.WakeLock wakeLock;
    private PlayerView player;
    private String mUrl;
    private final String TAG = "PlayerActivity";
    View mVideoLayout;
    private View rootView;
    /**
     * onCreate overwrites this with the "title" extra, which is null when the activity was started
     * through the url-only overload.
     */
    private String title = "标题";
    @BindView(R.id.fl_play)
    FrameLayout flPlay;
    @BindView(R.id.voise_playint_icon)
    VoisePlayingIcon voisePlayintIcon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        // Inflated with no parent so it can be added to flPlay after binding. The same root is
        // handed to PlayerView, which works within it.
        rootView = getLayoutInflater().from(this).inflate(R.layout.simple_player_view_player, null);
        setContentView(R.layout.activity_player);
        // Binding must come before addView, because flPlay is null until ButterKnife fills it.
        ButterKnife.bind(this);
        flPlay.addView(rootView);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");
        TLog.log(mUrl);
        initVideo();
    }

    private void initVideo() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is not reference-counted, so onResume's acquire after this one does not stack.
        // A single release in onPause or onBackPressed frees it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        // Configures the player with the controls panel and the fullscreen button shown, while the
        // menu, stream, rotation, center play button and advertising are hidden.
        player = new PlayerView(this, rootView)
                .setScaleType(1)
                .hideMenu(true)
                .hideSteam(true)
                .hideRotation(true)
                .hideFullscreen(false)
                .setForbidDoulbeUp(false)
                .hideCenterPlayer(true)
                .hideAdvertising(true)
                .hideControlPanl(false);
        // Skips the title when the extra was missing or empty, leaving the player's own title
        // untouched.
        if (!TextUtils.isEmpty(title)) {
            player.setTitle(title);
        }
        player.setPlaySource(mUrl).startPlay();

        //初始化亮度
        player.getBrightnessController().setProgress(35);
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // A URL containing ".aac" is treated as audio-only, so the indicator animates
                // while the player reports playing. On each info event that finds it not playing,
                // the indicator is stopped and hidden. Returning false leaves the event
                // unconsumed.
                if( mUrl.contains(".aac")){
                    voisePlayintIcon.setVisibility(View.VISIBLE);
                    if (mp.isPlaying()){
                        voisePlayintIcon.start();
                        voisePlayintIcon.setVisibility(View.VISIBLE);
                    }else {
                        voisePlayintIcon.stop();
                        voisePlayintIcon.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Alternative setup on a UniversalVideoView with its media controller. Apart from the resize
     * in onScaleChange, its callbacks only log.
     */
    private void init() {
        mVideoLayout = findViewById(R.id.video_layout);
        mVideoView = (UniversalVideoView) findViewById(R.id.videoView);
        mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setVideoPath(mUrl);
        mVideoView.setFitXY(true);
        mVideoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {
                // Both branches give the video layout MATCH_PARENT in width and height, so
                // switching fullscreen does not change its size.
                if (isFullscreen) {
                    ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mVideoLayout.setLayoutParams(layoutParams);

                } else {
                    ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mVideoLayout.setLayoutParams(layoutParams);
                }

            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) { // Video pause
                Log.d(TAG, "onPause UniversalVideoView callback");
            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) { // Video start/resume to play
                Log.d(TAG, "onStart UniversalVideoView callback");
            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {// steam start loading
                Log.d(TAG, "onBufferingStart UniversalVideoView callback");
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {// steam end loading
                Log.d(TAG, "onBufferingEnd UniversalVideoView callback");
            }
        });
        mVideoView.start();
    }


    /**
     * The extra keys "url" and "title" must match what onCreate reads. The url-only form leaves
     * the title unset.
     */
    public static void startPlayerActivity(Context context, String url) {
        Intent it = new Intent(context, PlayerActivity.class);
        it.putExtra("url", url);
        context.startActivity(it);
    }

    public static void startPlayerActivity(Context context, String url, String title) {
        Intent it = new Intent(context, PlayerActivity.class);
        it.putExtra("url", url);
        it.putExtra("title", title);
        context.startActivity(it);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The indicator is only stopped here when a player exists. Audio focus is muted and the
        // wake lock is released regardless.
        if (player != null) {
            player.onPause();
            voisePlayintIcon.stop();
            voisePlayintIcon.setVisibility(View.GONE);
        }
        MediaUtils.muteAudioFocus(mContext,true);
        if (wakeLock != null)
            wakeLock.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
        // Reverses onPause: the player resumes, audio focus is unmuted and the screen-bright lock
        // is taken again.
        MediaUtils.muteAudioFocus(mContext,false);
        if (wakeLock != null)
            wakeLock.acquire();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the player can react to a rotation or size change. This does not recreate
        // the activity.
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // When player.onBackPressed() returns true, the press was handled by the player and the
        // activity stays. Only otherwise does the activity go back and release the wake lock.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
            if (wakeLock != null)
                wakeLock.release();
        }
    }
}
