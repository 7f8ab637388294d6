/*
 * Upload reply carrying a message and the url for reading the stored file.
 */
package com.lorbezo.lewen.lewen.model.bean;

/**
 * 上传作业接口，返回
 */

public class AssignmentsResourceBean {

    /**
     * msg : 获取成功
     * url : http://files.example:6001/doFileRead?module=lewen-common-working&path=20160512091122_4k2riq42c1flf4oo.jpg
     */

    public String msg;
    public String url;
}
