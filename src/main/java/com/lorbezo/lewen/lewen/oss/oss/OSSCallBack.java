/*
 * Callback contract for an upload: the final object key on success, or the failure's exception.
 */
package com.lorbezo.lewen.lewen.oss.oss;

public interface OSSCallBack{

    void onSuccess(String objectKey);

    void onFailure(Exception e);
}
