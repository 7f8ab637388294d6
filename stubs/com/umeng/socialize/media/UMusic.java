// Stand-in for Umeng share's UMusic (com.umeng.socialize.media): a piece of music to share; its
// link is the target page when one is set, else the music's url.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    private String targetUrl;

    public UMusic(String musicUrl) {
        this.url = musicUrl;
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public String getLink() {
        return targetUrl != null && !targetUrl.isEmpty() ? targetUrl : url;
    }
}
