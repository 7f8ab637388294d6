// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player): the player handed to info
// listeners, and the info and error codes the app reads.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_ERROR_SERVER_DIED = 100;
    int MEDIA_ERROR_TIMED_OUT = -110;

    boolean isPlaying();

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
