/*
 * Fetches object-storage credentials for a storage bucket and caches them. saveOSSInfo maps the
 * bucket name to a short key with getBucketKey and sends it as the "bucket" parameter to the OSS
 * user-info endpoint. The response callback then does the rest: parseResponse turns the body JSON
 * into an OSSUser, onSuccess stores it in preferences under "ossuser" and posts a LoginEventType,
 * and onFail calls MyApplication.delete(). Both outcomes write the shared static isSucceed flag,
 * which saveOSSInfo returns.
 */
package com.lorbezo.lewen.lewen.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.bus.LoginEventType;
import com.lorbezo.lewen.lewen.model.bean.OSSUser;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OSSutil {

    /**
     * Shared by every call: onSuccess sets it to true and onFail sets it to false.
     */
    private static boolean isSucceed;

    /**
     * 根据Bucket 返回ossuser中key值
     * **/
    public static String getBucketKey(String bucket) {
        String re_bucket="";
        // A String switch throws NullPointerException on null, so callers must check for null
        // first. Unknown names give an empty key, e.g. "lewen-live" becomes "live" and "other"
        // becomes "".
        switch (bucket){
            case "lewen-personal-center":
                re_bucket="personal";//个人中心
                break;
            case "lewen-grade":
                re_bucket="grade";//班级展示
                break;
            case "lewen-live":
                re_bucket="live";//直播
                break;
            default:
                break;
        }
        return re_bucket;
    }

    /**
     * 根据Bucket 判断是否获取oss相关授权
     */
    public static boolean saveOSSInfo(String bucket, final Context context) {
                // Only a null bucket is refused here. Any other unknown name still sends a
                // request, with an empty key.
                if (bucket != null) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bucket", getBucketKey(bucket));
                    OkhttpUtilHelper.get(AppConfig.OSS_USERINFO, params, null, new ResponseCallBack() {
                        @Override
                        public Object parseResponse(Response response, int id) {
                            Object result = null;
                            try {
                                // Reads and parses the whole body. On IOException the stack trace
                                // is printed and null is returned.
                                result=new Gson().fromJson(response.body().string(), OSSUser.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return result;
                        }

                        @Override
                        public void onFail(Call call, Exception e, int id) {
                            MyApplication.delete();
                            isSucceed=false;
                        }

                        @Override
                        public void onSuccess(Object response, int id) {
                            OSSUser ossUser=(OSSUser)response;
                            SPUtils.saveObject(context, "ossuser", ossUser);
                            EventBus.getDefault().post(new LoginEventType(null));//通知其他activity修改后的信息
                            isSucceed=true;
                        }
                    });
                    // Returns whatever isSucceed holds once the request has been handed to the
                    // helper; only the callbacks above change it.
                    return isSucceed;
                }else {
                    return false;
                }
    }
}
