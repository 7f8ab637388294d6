/*
 * View callbacks for class courseware items: open music, or an image with its remark text, and
 * share or download an image or music entry identified by pk_id.
 */
package com.lorbezo.lewen.lewen.listener.mvp;

import android.view.View;

/**
 *  描述:班级课件
 */
public interface ClassCoursewareView {

    void openMusic(String openurl);

    void openImage(String openurl, String remark);

    void shareImage(String path,String pk_id, String remark);
    void shareMusic(String pk_id, String musicName);

    void downloadImage(View view,String path,String pk_id);
    void downloadMusic(View view,String pk_id);

}
