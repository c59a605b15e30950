package love.cosmo.android.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import love.cosmo.android.utils.LogUtils;

/**
 * Uploads a local picture to the bucket under an object key and hands back its public URL.
 * Progress and the outcome are shown through the UIDisplayer. The upload runs on the OSS worker
 * thread, and GetUrlCallBack.getUrl is called there too, only when the upload succeeded.
 */
public class OssService {

    private OSS oss;
    private String bucket;
    private UIDisplayer displayer;
    /**
     * Address OSS notifies after each upload; null sends no notification settings.
     */
    private String callbackAddress;

    public OssService(OSS oss, String bucket, UIDisplayer displayer) {
        this.oss = oss;
        this.bucket = bucket;
        this.displayer = displayer;
    }

    public void setCallbackAddress(String callbackAddress) {
        this.callbackAddress = callbackAddress;
    }

    /**
     * @param object    object key in the bucket, e.g. img/community/cover/1700000000000.jpg
     * @param localFile path of the file to send
     */
    public void asyncPutImage(final String object, String localFile, final GetUrlCallBack callBack) {
        if (object == null || object.equals("")) {
            LogUtils.e("ObjectNull");
            return;
        }
        if (localFile == null || !new File(localFile).exists()) {
            LogUtils.e("FileNotExist: " + localFile);
            displayer.displayInfo("图片不存在");
            return;
        }

        PutObjectRequest put = new PutObjectRequest(bucket, object, localFile);
        if (callbackAddress != null) {
            Map<String, String> callbackParam = new HashMap<>();
            callbackParam.put("callbackUrl", callbackAddress);
            callbackParam.put("callbackBody", "filename=${object}");
            put.setCallbackParam(callbackParam);
        }
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                displayer.updateProgress(currentSize, totalSize);
            }
        });

        displayer.uploadStart(localFile);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String url = oss.presignPublicObjectURL(bucket, object);
                LogUtils.e("UploadSuccess: " + url);
                displayer.uploadComplete();
                if (callBack != null) {
                    callBack.getUrl(url);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                String info = "";
                if (clientException != null) {
                    // network or local failure
                    info = clientException.getMessage();
                }
                if (serviceException != null) {
                    // the server refused the upload
                    info = serviceException.getMessage();
                }
                LogUtils.e("UploadFailure: " + info);
                displayer.uploadFail(info);
            }
        });
    }

    public interface GetUrlCallBack {
        void getUrl(String url);
    }
}
