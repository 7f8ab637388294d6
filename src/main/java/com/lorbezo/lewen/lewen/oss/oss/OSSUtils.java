/*
 * Builds Alibaba Cloud OSS clients on demand to either presign a time-limited URL for an object or
 * upload a local file. Each method call creates its own OSSClient; nothing is cached between
 * calls, and the singleton instance is the only shared state. Uploads add the local file's
 * extension to the caller's object key, run asynchronously, and report the resulting key or the
 * exception through the caller's OSSCallBack. The resumable variant also forwards a whole-number
 * percentage, capped at 99, through OSSProgressCallBack.
 */
package com.lorbezo.lewen.lewen.oss.oss;

import android.os.Environment;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.utils.TLog;

import java.io.File;

public final class OSSUtils  {

    /**
     * Created lazily by getInstance and holding no other state, so every caller shares this one
     * object.
     */
    private static  OSSUtils instance;

    private OSSUtils(){}
    public static  OSSUtils getInstance() {

        // The outer check skips locking once the instance exists; the inner check, made under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (instance == null ) {
            synchronized (OSSUtils.class) {
                if (instance == null ) {
                    instance = new OSSUtils();
                }
            }
        }
        return  instance;
    }
    /**
     * Uses the bean's STS token with a default-configured client, not initOSSClient's settings,
     * and signs a URL that expires 30 * 60 = 1800 seconds after signing; on ClientException the
     * trace is printed and the empty default is returned, so callers must check for it.
     */
    public final String loadImageOSS(String objectKey , String bucketName , String endpoint,CredentialsBean credentialsBean){
        String privateUrl = "";

        try {
            //实现OSSCredentialProvider的接口类
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentialsBean.accessKeyId,
                    credentialsBean.accessKeySecret, credentialsBean.securityToken);
            OSSClient ossClient = new OSSClient(MyApplication.getContext(), endpoint, credentialProvider);
            //生成私有URL
            privateUrl = ossClient.presignConstrainedObjectURL(bucketName, objectKey, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }

        return privateUrl;
    }

    public final void simpleUpData(final String bucketName, String endpoint ,CredentialsBean credentialsBean,String uploadFile ,String objectKey ,final OSSCallBack callBack){

        OSSClient ossClient = initOSSClient(endpoint,credentialsBean);
        // The suffix is whatever follows the last dot: "/sdcard/a.b.jpg" splits into [/sdcard/a,
        // b, jpg], giving "jpg", so objectKey "img/42" becomes "img/42.jpg"; a path with no dot
        // yields the whole path as the suffix.
        String fileEnd = uploadFile.split("\\.")[uploadFile.split("\\.").length-1];
        final String mObjectKey = objectKey + "." + fileEnd;
        final PutObjectRequest put = new PutObjectRequest(bucketName,mObjectKey , uploadFile);

        // Returns at once; the outcome arrives later in one of the callbacks below, and on success
        // the extended key, not the caller's objectKey, is passed on.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                TLog.log("PutObject", "UploadSuccess");

                TLog.log("ETag",result.getETag());
                TLog.log("RequestId",result.getRequestId());


                callBack.onSuccess(mObjectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    callBack.onFailure(clientExcepion);
                }
                if (serviceException != null) {
                    // 服务异常
                    TLog.log("ErrorCode",serviceException.getErrorCode());
                    TLog.log("RequestId",serviceException.getRequestId());
                    TLog.log("HostId",serviceException.getHostId());
                    TLog.log("RawMessage",serviceException.getRawMessage());

                    callBack.onFailure(serviceException);
                }
            }
        });
    }






    /**
     * Derives the key the same way as simpleUpData, but authenticates with the plain access key
     * pair instead of the bean's token and uses the SDK's resumable upload.
     */
    public final void BreakPointUpData(final String bucketName,String endpoint,String accesskeyId,String accesskeySecret,CredentialsBean credentialsBean,String uploadFile ,String objectKey,final OSSProgressCallBack callBack){
        OSSClient ossClient = initOSSClient(endpoint,accesskeyId,accesskeySecret,credentialsBean);

        String fileEnd = uploadFile.split("\\.")[uploadFile.split("\\.").length-1];
        final String mAudioKey = objectKey + "." + fileEnd;


        // The SDK keeps its resume checkpoint records in this directory, letting a repeated upload
        // of the same file and key continue rather than start over; the directory is created on
        // demand.
        String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()+"/oss_record/";
        File recordDir = new File(recordDirectory);
        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }

        ResumableUploadRequest mRequest = new ResumableUploadRequest(bucketName, mAudioKey, uploadFile, recordDirectory);
        mRequest.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {

                TLog.log("PutObject","currentSize: " + currentSize + " totalSize: " + totalSize);
                // Converts bytes to a whole percent, multiplying by 1.0 to avoid integer division:
                // 512 of 1024 gives 50. A zero totalSize yields NaN or Infinity, which the cast
                // turns into 0 or Long.MAX_VALUE, and the latter is then capped.
                long mFileSize = (long) (currentSize * 1.0 / totalSize * 100);
                // Progress is held at 99 even when every byte is sent, so only onSuccess signals
                // completion.
                if(mFileSize>=100){
                    mFileSize = 99;
                }
                callBack.onProgress(request,mFileSize);
            }
        });

        // Failure handling matches simpleUpData; success reports mAudioKey.
        ossClient.asyncResumableUpload(mRequest, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                TLog.log("PutObject", "UploadSuccess");

                TLog.log("ETag", result.getETag());
                TLog.log("RequestId", result.getRequestId());

                callBack.onSuccess(mAudioKey);
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    callBack.onFailure(clientExcepion);
                }
                if (serviceException != null) {
                    // 服务异常
                    TLog.log("ErrorCode", serviceException.getErrorCode());
                    TLog.log("RequestId", serviceException.getRequestId());
                    TLog.log("HostId", serviceException.getHostId());
                    TLog.log("RawMessage", serviceException.getRawMessage());
                    callBack.onFailure(serviceException);
                }
            }
        });
    }

    private  OSSClient initOSSClient(String endpoint, CredentialsBean credentialsBean) {
        // The SDK calls getFederationToken whenever it needs credentials, and each call rebuilds
        // the token from the bean's current fields, including its expiration string.
        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                // 使用传入的sts临时token信息
                String accessKeyId = credentialsBean.accessKeyId;
                String accessKeySecret = credentialsBean.accessKeySecret;
                String securityToken = credentialsBean.securityToken;
                String expiration = credentialsBean.expiration;

                return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
            }
        };

        // The configuration is identical in both builders, so changing one without the other makes
        // the two upload paths time out and retry differently.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        return new OSSClient(MyApplication.getContext(), endpoint, credentialProvider, conf);
    }

    private OSSClient initOSSClient(String endpoint, String accesskeyId, String accesskeySecret,CredentialsBean credentialsBean){
        // Static key pair with no token or expiry.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accesskeyId, accesskeySecret);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        return new OSSClient(MyApplication.getContext(), endpoint, credentialProvider, conf);
    }
}
