package com.lorbezo.lewen.lewen.model.bean;

/**
 * apk下载bean
 */

public class ApkDownloadBean {

    /**
     * msg : 获取更新URL成功
     * url : http://download.example/apk/app.apk
     */

    public String msg;
    /**
     * url points straight at an .apk file, as the sample above shows.
     */
    public String url;
}
