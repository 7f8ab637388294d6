// Stand-in for Umeng share's PlatformConfig (com.umeng.socialize): takes the app ids of the
// share platforms; this build signs in to none of them.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
