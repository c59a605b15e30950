/*
 * Lets the user write a comment for the item identified by posterUuid, attach up to nine images
 * and publish it. Images are chosen and previewed through the ImagePicker screens, kept in
 * selImageList and shown by ImagePickerAdapter in a three-column grid. Publishing with images
 * first fetches a temporary OSS token, then uploads every compressed image and collects the URLs
 * in ossPicList, and only after that calls sendCommunityTask. Without images it calls
 * sendCommunityTask directly. A successful post ends the activity with an ifSuccess flag in the
 * result intent.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.common.adpater.LoadingDialog;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.oss.OssService;
import love.cosmo.android.oss.UIDisplayer;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.ImageUtils;
import love.cosmo.android.web.WebPhoto;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the back icon and the publish button, and as the grid's
 * item listener for picking or previewing images.
 */
public class EditorCommunityActivity extends AppCompatActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {


    /**
     * onItemClick treats a position with this value as the add tile rather than as an image index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private Context mContext;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Holds the local file paths of the selected images and is rebuilt from selImageList on each
     * publish. Its size decides whether an upload runs and when every upload has returned.
     */
    List<String> pathsList =new ArrayList<>();

    private ImagePickerAdapter adapter;

    ImageView im_back;

    TextView tv_publish;
    
    EditText ed_input;

    RecyclerView recyclerView;

    /**
     * The adapter receives this same list in onCreate and again through setImages after each
     * picker result.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 9;               //允许选择图片最大数

    /**
     * Holds the last list returned by either picker screen; it is only read inside
     * onActivityResult.
     */
    private ArrayList<ImageItem> images;
    
    private String content;
    /**
     * Read from the launching intent and sent with the comment; it stays null when the intent has
     * no such extra.
     */
    private String posterUuid;
    private LoadingDialog mLoadingDialog;

    // 阿里云上传图片路径信息
    private OssService ossService;
    private UIDisplayer mUIDisplayer;
    private static final String endpoint = "https://oss-cn-beijing.aliyuncs.com";
    // 从sts服务器获取的安全令牌参数
    private String  accessKeyId;
    private String  accessKeySecret;
    private String  securityToken;
    /**
     * Holds the URLs of uploaded images, appended as each upload callback arrives. It is null
     * until the first upload run, and sendCommunityTask then sends no images.
     */
    private List<String> ossPicList;

    private static final String OSS_TOKEN_URL = "api/photo/ossToken";
    private static final String COMMUNITY_URL = "api/community/comment/add";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_community);
        // Binding has to come before the listener calls below, because they dereference the bound
        // fields.
        ButterKnife.bind(this);
        
        mContext = this;
        im_back.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        
        // 获取传递的参数
        Intent intent = getIntent();
        if (intent != null) {
            posterUuid = intent.getStringExtra("posterUuid");
        }
        
        // Configures the shared picker before the adapter is built; onItemClick later lowers the
        // select limit for each launch.
        initImagePicker();
        selImageList = new ArrayList<>();

        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    /**
     * 初始化照片选择
     */
    private void initImagePicker() {
        // ImagePicker is a single shared instance, so these settings apply to every picker screen
        // this activity opens until they are changed.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoder());   //设置图片加载器
        imagePicker.setShowCamera(false);                  //是否显示拍照按钮
        imagePicker.setCrop(false);                        //是否允许裁剪
        imagePicker.setSaveRectangle(true);               //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                     //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                     //保存文件的高度。单位像素
    }

    
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The picker's limit is the remaining room: with maxImgCount 9 and 4 images already
        // selected, it allows 5 more. Any other position is used as an index into the adapter's
        // images for preview.
        if (position == IMAGE_ITEM_ADD) {
            //打开选择,本次允许选择的数量
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(mContext, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            // The preview screen gets the full current list and the tapped position, and returns
            // the list that is left after deletions.
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items",true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches check the result code and the request code, so a result from one screen is
        // never applied as the other.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null){
                    // New picks are appended so earlier selections stay, and the reduced select
                    // limit keeps the total within maxImgCount.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览中删除了图片
        	if (data != null &&  requestCode == REQUEST_CODE_PREVIEW) {
	            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
	            if (images != null){
		            // The preview result is the whole remaining list, so it replaces the selection
		            // instead of being added to it.
		            selImageList.clear();
		            selImageList.addAll(images);
		            adapter.setImages(selImageList);
	            }
        	}
        }
    }

    /**
     * Click Event
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.im_back:
                Intent intent = new Intent();
                // Every exit path sets this same result code: the back icon, the back key and a
                // successful post. Only a success adds ifSuccess.
                setResult(0x006e, intent);
                finish();
                break;
                
            case R.id.tv_publish:
                // publish content and image
                content = ed_input.getText().toString();
                pathsList.clear();
                // Copies each selected image's local path, in selection order.
                if (!selImageList.isEmpty()) {
                    if (selImageList.size() > 0) {
                        for (int i = 0; i < selImageList.size(); i++) {
                            pathsList.add(selImageList.get(i).path);
                        }
                    }
                }
                // With images, the token fetch starts the upload chain, which calls
                // sendCommunityTask when it finishes. Without images, the comment is sent at once.
                if (pathsList.size() > 0) {
                    getOssTokenTask();
                } else{
                    sendCommunityTask();
                }


                break;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
	    	Intent intent = new Intent();
            setResult(0x006e, intent);
	        finish();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

    // Init Alibaba cloud OSS config
    public OssService initOSS(String endpoint, UIDisplayer displayer) {

        // Requires the three token fields to be set first, which getOssTokenTask does before it
        // calls this.
        OSSCredentialProvider credentialProvider =  new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

        ClientConfiguration conf = new ClientConfiguration();
        // Connection and socket timeouts are 15 seconds each (15 * 1000 ms). At most five requests
        // run at once, and a failed request is retried up to twice.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        OSSLog.enableLog();
        // The returned service uploads into a fixed bucket and reports through the given
        // displayer.
        return new OssService(oss, "cosmotest", displayer);
    }

    /**
     * send Community task
     */
    private void sendCommunityTask() {
        // Each uploaded URL becomes a JSON string such as {"url":"...","width":0,"height":0}, with
        // both sizes sent as zero. When ossPicList is null, the list stays empty.
        List <String> urlList = new ArrayList<String>();
        if (ossPicList != null) {
            for (int i = 0; i < ossPicList.size(); i++) {
                Map<String,Object> map = new HashMap<String,Object>();
                map.put("url",  ossPicList.get(i));
                map.put("width", 0);
                map.put("height", 0);
                String json= new Gson().toJson(map);
                urlList.add(json);
            }
        }
        WebPhoto mWebPhoto = new WebPhoto(mContext);
        // Sends the current user's uuid as the author, so a signed-in user is expected here.
        String uuid = CosmoApp.getInstance().getCurrentUser().getUuid();
        mWebPhoto.communityReplys(uuid, urlList, content, posterUuid, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                // Status 0 means success: toast, close the dialog, return ifSuccess true and
                // finish. Any other status shows the server message and leaves the screen open for
                // another try.
                if (status == 0) {
                    CommonUtils.myToast(mContext, "评论成功");
                    // mLoadingDialog is only created by getOssTokenTask, so it can be null on a
                    // text-only publish.
                    if (mLoadingDialog != null)
                        mLoadingDialog.close();
                    Intent intent = new Intent();
                    intent.putExtra("ifSuccess", true);
                    setResult(0x006e, intent);
                    finish();
                } else {
                    if (mLoadingDialog != null)
                        mLoadingDialog.close();
                    CommonUtils.myToast(mContext, msg);
                }
            }
        });
    }

    // OSS图片上传token
    private void getOssTokenTask() {
        // Shown here and closed in sendCommunityTask's callback, or when the token request fails.
        mLoadingDialog = new LoadingDialog(mContext,"评论上传中");
        mLoadingDialog.show();

        // deviceType and type are fixed form values sent with the token request.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("deviceType", "2");
        requestParams.addBodyParameter("type", "1");

        WebUtils.getPostResultString(requestParams, OSS_TOKEN_URL, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        JSONObject jo = jsonObject.getJSONObject("data");
                        // Only a status of 0 stores the three STS fields and starts uploads. Any
                        // other status closes the dialog and shows a failure toast.
                        if (jo.getString("accessKeyId") != null) {
                        accessKeyId = jo.getString("accessKeyId");
                        }
                        if (jo.getString("accessKeySecret") != null) {
                            accessKeySecret = jo.getString("accessKeySecret");
                        }
                        if (jo.getString("securityToken") != null) {
                            securityToken = jo.getString("securityToken");
                        }


                        // A new client is built on every publish from the credentials just stored.
                        mUIDisplayer = new UIDisplayer(null, null, EditorCommunityActivity.this, false);
                        ossService = initOSS(endpoint, mUIDisplayer);
                        ossService.setCallbackAddress("http://oss-demo.aliyuncs.com:23450");
                        // One timestamp is taken for the whole batch and the index is added to it
                        // numerically before ".jpg" is appended. With a time of 5000 ms, the
                        // second image (i = 1) is stored as img/community/comment/5001.jpg.
                        final Calendar calendar = Calendar.getInstance();

                        // 上传图片
                        if (pathsList.size() == 0 ){
                            return;
                        }
                        // A fresh list is made for each publish, so URLs from an earlier attempt
                        // are not counted toward completion.
                        ossPicList = new ArrayList<>();
                        for (int i = 0; i < pathsList.size(); i++) {

                            // Each image is compressed first, and the compressed file's path is
                            // the one that gets uploaded.
                            String path = ImageUtils.compressImage(pathsList.get(i));
                            Log.d("#####path----", path);
                            ossService.asyncPutImage("img/community/comment/" + String.valueOf(calendar.getTimeInMillis() + i + ".jpg"),
                                    path, new OssService.GetUrlCallBack(){

                                @Override
                                public void getUrl(String url) {
                                    // Completion is detected by count. When the number of returned
                                    // URLs equals the number of paths, the last upload has
                                    // finished and the comment is sent. URLs are stored in
                                    // callback order, which can differ from selection order.
                                    ossPicList.add(url);
                                    Log.d("#####ossList----", ossPicList.toString());
                                    Log.d("----url----", url);

                                    // 执行提交评论接口
                                    if (ossPicList.size() == pathsList.size()) {
                                        // Posted to the main thread, because sendCommunityTask
                                        // shows toasts and finishes the activity.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                sendCommunityTask();
                                            }
                                        });
                                    }

                                }
                            });
                        }
                    } else {
                        mLoadingDialog.close();
                        CommonUtils.myToast(mContext, "评论上传失败");
                    }
                }   catch (JSONException e) {
                    e.printStackTrace();
                    mLoadingDialog.close();
                    CommonUtils.myToast(mContext, "评论上传失败");
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure of the token request closes the dialog and shows the failure
                // toast, and nothing is uploaded.
                mLoadingDialog.close();
                CommonUtils.myToast(mContext, "评论上传失败");
            }

        });
    }
}
