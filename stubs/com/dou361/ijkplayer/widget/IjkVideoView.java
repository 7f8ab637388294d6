// Stand-in for jjdxm-ijkplayer's IjkVideoView (com.dou361.ijkplayer.widget): a video view that
// keeps its source and play state and reports to its info listener on the main thread when play
// starts; it decodes and draws no video.
package com.dou361.ijkplayer.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout {

    private String path;
    private boolean playing;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private final IMediaPlayer mediaPlayer = new IMediaPlayer() {
        @Override
        public boolean isPlaying() {
            return playing;
        }
    };

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        this.path = path;
        playing = false;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    /** Drawing no video, the aspect ratio changes nothing. */
    public void setAspectRatio(int aspectRatio) {
    }

    public void start() {
        if (path == null || playing) {
            return;
        }
        playing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(mediaPlayer, IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Stops and lets go of the source; setVideoPath comes before the next start. */
    public void stopPlayback() {
        playing = false;
        path = null;
    }
}
