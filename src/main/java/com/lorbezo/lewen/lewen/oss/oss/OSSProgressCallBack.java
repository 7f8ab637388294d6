/*
 * Upload callback that also receives progress updates for a resumable upload.
 */
package com.lorbezo.lewen.lewen.oss.oss;

import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;

public interface OSSProgressCallBack extends  OSSCallBack {
    void onProgress(ResumableUploadRequest request, long currentSize);

}
