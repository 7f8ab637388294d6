/*
 * Bundles a message with two collect-info objects taken from two different live-details bean
 * types.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class ShareLiveBean {

    public LiveDetails.LiveBean.CollectInfoBean collectClass;

    public NewLiveDetailsBean.LiveBean.CollectInfoBean collectLive;

    public String msg;

}
