// Stand-in for the project's customised jjdxm-ijkplayer PlayerView (com.dou361.ijkplayer.widget):
// a player that keeps its source, position and play state, tells its info listener on the
// main thread when play starts, and offers the controls the app wires up (danmaku input and send
// button, like button and counters, danmaku switch, brightness bar) as plain views; it decodes
// and draws no video. Chat and likes go out over the app's WebSocketConnection as JSON:
// {"type":2,"text":"..."} for a chat line and {"type":3} for a like.
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dou361.ijkplayer.listener.OnShowThumbnailListener;

import org.json.JSONException;
import org.json.JSONObject;

import de.tavendo.autobahn.WebSocketConnection;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerView {

    public interface AdvertisingOnClickListener {
        void onClickListener();
    }

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String source;
    private boolean playing;
    private boolean resumeOnResume;
    private boolean landscape;
    /** Position in ms when play last started or stopped. */
    private int position;
    private long startedAt;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private final IMediaPlayer mediaPlayer = new IMediaPlayer() {
        @Override
        public boolean isPlaying() {
            return playing;
        }
    };

    private final ImageView thumbnail;
    private final ImageView advertising;
    private final EditText danmakuInput;
    private final Button submitButton;
    private final View liveLikeButton;
    private final TextView liveLike;
    private final TextView liveLikeAnim;
    private final TextView liveNumber;
    private final CompoundButton danmakuSwitch;
    private final SeekBar brightness;

    public PlayerView(Activity activity, View rootView) {
        this.activity = activity;
        thumbnail = new ImageView(activity);
        advertising = new ImageView(activity);
        danmakuInput = new EditText(activity);
        submitButton = new Button(activity);
        liveLikeButton = new ImageView(activity);
        liveLike = new TextView(activity);
        liveLikeAnim = new TextView(activity);
        liveNumber = new TextView(activity);
        danmakuSwitch = new CheckBox(activity);
        brightness = new SeekBar(activity);
        brightness.setMax(100);
    }

    public PlayerView setPlaySource(String url) {
        source = url;
        return this;
    }

    /** A live stream (rtmp, HLS or FLV source) rather than a recording. */
    public boolean isLive() {
        return source != null && (source.startsWith("rtmp:") || source.contains(".m3u8") || source.contains(".flv"));
    }

    public PlayerView startPlay() {
        if (source == null || playing) {
            return this;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(mediaPlayer, IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }
        });
        return this;
    }

    public PlayerView pausePlay() {
        position = getCurrentPosition();
        playing = false;
        return this;
    }

    public PlayerView stopPlay() {
        playing = false;
        position = 0;
        return this;
    }

    public int getCurrentPosition() {
        return playing ? position + (int) (SystemClock.uptimeMillis() - startedAt) : position;
    }

    public PlayerView seekTo(int ms) {
        position = ms;
        startedAt = SystemClock.uptimeMillis();
        return this;
    }

    public PlayerView setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
        return this;
    }

    public PlayerView onPause() {
        resumeOnResume = playing;
        if (playing) {
            pausePlay();
        }
        return this;
    }

    public PlayerView onResume() {
        if (resumeOnResume) {
            resumeOnResume = false;
            startPlay();
        }
        return this;
    }

    public PlayerView onDestroy() {
        stopPlay();
        source = null;
        return this;
    }

    public PlayerView onConfigurationChanged(Configuration newConfig) {
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        return this;
    }

    /** Back leaves full screen (landscape) first; returns whether it did. */
    public boolean onBackPressed() {
        if (landscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    /** Turns the player to landscape (full screen) or back. */
    public PlayerView setPlayerRotation() {
        activity.setRequestedOrientation(landscape
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return this;
    }

    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        listener.onShowThumbnail(thumbnail);
        return this;
    }

    public PlayerView showAdvertising(OnShowThumbnailListener listener) {
        listener.onShowThumbnail(advertising);
        return this;
    }

    public PlayerView hideAdvertising(boolean hide) {
        advertising.setVisibility(hide ? View.GONE : View.VISIBLE);
        return this;
    }

    public PlayerView setAdvertisingClickListener(final AdvertisingOnClickListener listener) {
        advertising.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener();
            }
        });
        return this;
    }

    public PlayerView showDanmuEdit(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        danmakuInput.setVisibility(visibility);
        submitButton.setVisibility(visibility);
        return this;
    }

    /**
     * Sends the danmaku input as a chat line: "error" when the socket is not connected, "empty"
     * for blank input, else "success" (and the input is cleared).
     */
    public String sendMessage(WebSocketConnection connection) {
        if (connection == null || !connection.isConnected()) {
            return "error";
        }
        String text = danmakuInput.getText().toString().trim();
        if (text.isEmpty()) {
            return "empty";
        }
        try {
            connection.sendTextMessage(new JSONObject().put("type", 2).put("text", text).toString());
        } catch (JSONException e) {
            return "error";
        }
        danmakuInput.setText("");
        return "success";
    }

    /** Sends a like: "error" when the socket is not connected, else "success". */
    public String sendLike(WebSocketConnection connection) {
        if (connection == null || !connection.isConnected()) {
            return "error";
        }
        connection.sendTextMessage("{\"type\":3}");
        return "success";
    }

    public EditText getInputMethodBotton() {
        return danmakuInput;
    }

    public View getSubmitBotton() {
        return submitButton;
    }

    public View getLiveLikeButton() {
        return liveLikeButton;
    }

    public TextView getLiveLike() {
        return liveLike;
    }

    public TextView getLiveLikeAnim() {
        return liveLikeAnim;
    }

    public TextView getLiveNumber() {
        return liveNumber;
    }

    public CompoundButton getVideoDanmakuSwitch() {
        return danmakuSwitch;
    }

    public SeekBar getBrightnessController() {
        return brightness;
    }

    // The settings below change how the vendor's controls look or behave; with no video drawn
    // and plain controls they have nothing to change.

    public PlayerView setTitle(String title) {
        return this;
    }

    public PlayerView setScaleType(int scaleType) {
        return this;
    }

    public PlayerView hideMenu(boolean hide) {
        return this;
    }

    public PlayerView hideRotation(boolean hide) {
        return this;
    }

    public PlayerView hideSteam(boolean hide) {
        return this;
    }

    public PlayerView hideHideTopBar(boolean hide) {
        return this;
    }

    public PlayerView hideCenterPlayer(boolean hide) {
        return this;
    }

    public PlayerView hideControlPanl(boolean hide) {
        return this;
    }

    public PlayerView hideFullscreen(boolean hide) {
        return this;
    }

    public PlayerView hideAllUI() {
        return this;
    }

    public PlayerView forbidTouch(boolean forbid) {
        return this;
    }

    public PlayerView setForbidDoulbeUp(boolean forbid) {
        return this;
    }

    public PlayerView setShowSpeed(boolean show) {
        return this;
    }

    public PlayerView setAutoReConnect(boolean reconnect, int intervalMs) {
        return this;
    }

    public PlayerView setNetWorkTypeTie(boolean tie) {
        return this;
    }

    public PlayerView setChargeTie(boolean tie, int freeSeconds) {
        return this;
    }
}
