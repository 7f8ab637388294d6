/*
 * Pairs media, an audio path and MediaBean images, with TeacherCatalogKeyBean entries: one for the
 * audio and a list for the images.
 */
package com.lorbezo.lewen.lewen.model.bean;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import java.util.ArrayList;
import java.util.List;

public class JobTaskBean {

    public String absolutePath;   //音频绝对路径

    public List<MediaBean> mediaBeen;   //图片

    public String matter;  //事项

    public TeacherCatalogKeyBean audioKeyBean;

    public ArrayList<TeacherCatalogKeyBean> imageKeyList;
}
