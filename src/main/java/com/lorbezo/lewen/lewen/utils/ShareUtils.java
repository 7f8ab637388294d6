/*
 * Opens the Umeng share board, centered and with no item background, for four kinds of content: a
 * web link with the launcher icon as thumbnail, a web link with a given icon image, a music link,
 * and an image with text. The web and image shares offer WeChat, WeChat Moments, QQ and QZone; the
 * music share offers only QQ. Each share wraps the caller's ShareListener in a MyShareListener
 * that forwards only onResult, with the platform shared to.
 */
package com.lorbezo.lewen.lewen.utils;

import android.app.Activity;

import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.listener.MyShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/*****
 * 分享到QZONE,QQ,WEIXIN,WEIXIN_CIRCLE
 *
 */
public class ShareUtils {

    /**
     * Shares a web page: url is the link, title and INTRODUCE become the card's title and
     * description, and the bundled launcher icon is the thumbnail.
     */
    public static void Share(Activity mActivity, String url, final String title, final String INTRODUCE, final ShareListener listener) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        UMImage thumb = new UMImage(mActivity, R.mipmap.ic_launcher);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(INTRODUCE);//描述
        // listener is dereferenced inside onResult, so a null listener fails only when a share
        // result arrives.
        new ShareAction(mActivity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new MyShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        listener.onResult(platform);
                    }
                }).open(config);
    }

    /**
     * Same as the first overload, except the thumbnail is built from the icon string. It uses the
     * same String constructor that the image share marks as a network image, instead of the
     * bundled launcher icon.
     */
    public static void Share(Activity mActivity, String url, final String title, final String icon, final String INTRODUCE, final ShareListener listener) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        UMImage thumb;
        thumb = new UMImage(mActivity, icon);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(INTRODUCE);//描述
        new ShareAction(mActivity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new MyShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        listener.onResult(platform);
                    }
                }).open(config);
    }

    /*****
     * 分享音乐
     *****/

    public static void ShareMusic(Activity mActivity, String musicurl, final String title, final ShareListener listener) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        UMImage thumb = new UMImage(mActivity, R.mipmap.ic_launcher);
        UMusic music = new UMusic(musicurl);
        music.setTitle(title);
        music.setThumb(thumb);
        music.setDescription("更多三件套来乐问APP下载");
        music.setmTargetUrl(AppConfig.APP_DOWNLOAD);
        new ShareAction(mActivity)
                .withMedia(music)
                .setDisplayList(SHARE_MEDIA.QQ)
                .setCallback(new MyShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        listener.onResult(platform);
                    }
                }).open(config);
    }

    /******
     * *****
     * 分享图片
     ******/
    public static void ShareImage(Activity mActivity, String imageUrl, final String title, final ShareListener listener) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        UMImage image = new UMImage(mActivity, imageUrl); //网络图片
        new ShareAction(mActivity)
                .withText(title).withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new MyShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        listener.onResult(platform);
                    }
                }).open(config);
    }

    /**
     * Receives the platform the user shared to; each share method calls it from its wrapper's
     * onResult.
     */
    public interface ShareListener {
        public void onResult(SHARE_MEDIA platform);
    }
}
