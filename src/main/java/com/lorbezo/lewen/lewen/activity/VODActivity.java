/*
 * Plays one fixed online video full screen with the ijkplayer PlayerView. onCreate inflates the
 * layout, sets the full-screen flag on the main container, then builds and starts the player
 * against the inflated root view. Afterwards the activity forwards configuration changes, back
 * presses, pause, resume and destroy to the player. Every forwarding call checks player for null,
 * because the field is only assigned once the whole builder chain in initViedo has run.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.dou361.ijkplayer.widget.PlayerView;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;

public class VODActivity extends BaseActivity {

    private LinearLayout mVodMain;
    private View rootView;
    private PlayerView player;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The inflated root is kept in a field because the PlayerView is constructed with this
        // same root view.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_vod, null);
        setContentView(rootView);
        init();
    initViedo();
    }

    private void init() {
        mVodMain = (LinearLayout) findViewById(R.id.vod_main);
        // Hides the status bar while this container is shown.
        mVodMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
    private void initViedo() {
        String source = "http://hc.yinyuetai.com/uploads/videos/common/EA30015CA130E5BA9A20CD2D62EC9265.mp4?sc\u003d21696ffce30143c5\u0026br\u003d780\u0026vid\u003d2887250\u0026aid\u003d167\u0026area\u003dHT\u0026vst\u003d0";
        // Options apply in chain order and startPlay comes last; the thumbnail is a local drawable
        // loaded by Glide, with colour resources as placeholder and error images.
        player = new PlayerView(this,rootView)
                .setTitle("葫芦丝精品课程")
                .setScaleType(4)
                .hideMenu(false)
                .forbidTouch(false)
                .hideRotation(true)
                .hideSteam(true)
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        Glide.with(VODActivity.this)
                                .load(R.drawable.img4)
                                .placeholder(R.color.cl_default)
                                .error(R.color.cl_error)
                                .into(ivThumbnail);
                    }
                })
                .setAutoReConnect(true, 5000)//自动重连
                .setPlaySource(source)
                .setChargeTie(true, 180)
                .startPlay();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity only closes when there is no player
        // or the player reports it did not consume the press.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
    }






}
