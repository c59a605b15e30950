/*
 * Hosts a rich-text editor fragment for writing a long community post and sends the result to the
 * server as either a draft or a published post. Cover, title, topics and an optional saved draft
 * arrive in the launching intent. The save and publish buttons ask the fragment for its HTML,
 * which returns through getWebViewHtml or getWebViewHtmlPublish and is posted by addDraftTask or
 * publishTask. Inserting media opens a picker, and its result resolves a file path, fetches a
 * temporary storage token, uploads a compressed image and appends the returned URL to the editor.
 * mEditorFragment is set in onAttachFragment and must already be set when onCreate registers
 * listeners on it.
 */
package love.cosmo.android.community;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.entity.MyDraftBean;
import love.cosmo.android.oss.OssService;
import love.cosmo.android.oss.UIDisplayer;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.ImageUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.editor.EditorFragmentAbstract;
import org.wordpress.android.editor.EditorMediaUploadListener;
import org.wordpress.android.editor.ImageSettingsDialogFragment;
import org.wordpress.android.util.helpers.MediaFile;

/**
 * The insert, initialization, size and HTML callbacks do the work here, while the other media
 * callbacks from the editor interfaces have empty bodies.
 */
public class CommunityEditorActivity extends AppCompatActivity implements
        EditorFragmentAbstract.EditorFragmentListener,
        EditorFragmentAbstract.EditorDragAndDropListener, EditorFragmentAbstract.GetWebViewSizeListener, EditorFragmentAbstract.WebViewHtmlListener,
        EditorFragmentAbstract.PublishWebViewHtmlListenr
{
    // 草稿文章地址
    public static final String ADD_DRAFT_URL = "api/community/poster/draftAdd";
    /**
     * Relative endpoint paths, handed together with the request parameters to
     * WebUtils.getPostResultString.
     */
    private static final String OSS_TOKEN_URL = "api/photo/ossToken";
    public static final String PUBLISH_URL = "api/community/poster/publish";
    private EditorFragmentAbstract mEditorFragment;
    /**
     * Keyed by local media id; this class only removes entries, after a simulated upload reports
     * success.
     */
    private Map<String, String> mFailedUploads;
    /**
     * The media picked most recently: built in onActivityResult and read in the upload callback
     * when it is appended to the editor.
     */
    private MediaFile mediaFile;
    private Context mContext;
    private String imagePath;
    private String editTitle;
    /**
     * Filled by getSize and sent as the ratio field in the form width*height. For example, 360 and
     * 1200 give "360*1200". Both stay 0 until getSize is called.
     */
    private int webViewHeight, webViewWidth;
    //草稿实体
    private MyDraftBean mDraftBean;
    /**
     * Records which button was pressed last: true for publish, false for save.
     */
    private boolean ifPublish = true;
    // 话题
    public List<String> flowTagList;
    private String editTopic;
    /**
     * Topic id text from the intent, sent unchanged as topicIds in both the draft request and the
     * publish request.
     */
    private String flowTagId;
    /**
     * Set only from a draft; publishTask has a parameter with the same name, which shadows this
     * field inside that method.
     */
    private String htmlContent;

    @Bind(R.id.btn_back)
    ImageView mBtnBack;

    @Bind(R.id.edit_btn_save)
    LinearLayout mEditBtnSave;

    @Bind(R.id.lin_publish)
    LinearLayout lin_publish;

    /**
     * Local file path of the picked media, resolved in onActivityResult and compressed before
     * upload.
     */
    private String articlePicUrl;
    private Uri mediaUri;
    private String mediaId;

    /**
     * Rebuilt on every successful token fetch from the three credential fields below, which must
     * be filled first.
     */
    private OssService ossService;

    private UIDisplayer mUIDisplayer;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before ButterKnife.bind so that the three bound views exist
        // when they are looked up.
        setContentView(R.layout.activity_community_editor);
        ButterKnife.bind(this);
        mContext = CommunityEditorActivity.this;

        //获得话题和图片路径
        getIntentData();

        // These calls dereference mEditorFragment, so the editor fragment must have attached
        // during setContentView.
        mEditorFragment.setWebViewSizeListener(this);
        mEditorFragment.setWebViewHtmlListener(this);
        mEditorFragment.setPublishWebViewHtmlListenr(this);
        mFailedUploads = new HashMap<String, String>();

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //保存草稿按钮
        mEditBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flowTagId must be non-null and non-empty here, because the log trims its last
                // character.
                Log.d("@@@flowTagId", flowTagId.substring(0, flowTagId.length() - 1));
                ifPublish = false;
                // Saving needs a non-empty cover, title and topic; otherwise the click does
                // nothing. All three must be non-null because equals is called on them, and the
                // topic always comes from the intent, even when a draft supplies cover and title.
                if (!imagePath.equals("") && !editTitle.equals("") && !editTopic.equals("")) {
                    //保存草稿时上传标题、封面、话题数据到富文本编辑器（广播给web）
                    mEditorFragment.setWebViewHeaderData(imagePath, editTitle, editTopic, flowTagList);
                    //通知富文本编辑器返回HTML数据（广播给web，web回调方法）
                    mEditorFragment.getHtmlContent();
                }
            }
        });
        // The publish button sends no header data to the editor, unlike the save button.
        lin_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ifPublish = true;
                // The same three-field check as save. The HTML for publishing is delivered to the
                // listener registered in onCreate, getWebViewHtmlPublish, which passes it to
                // publishTask.
                if (!imagePath.equals("") && !editTitle.equals("") && !editTopic.equals("")) {
                    mEditorFragment.getSourceContent();
                }
            }
        });

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads the editor inputs from the launching intent. When a draftBean extra is present, its
     * cover, title and content replace the intent values, while the topic, the topic ids and the
     * topic list still come from the intent.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("ossImgUrl");
        editTitle = intent.getStringExtra("editTitle");
        editTopic = intent.getStringExtra("editTopic");
        flowTagId = intent.getStringExtra("flowTagId");
        //获取话题的集合
        flowTagList = intent.getStringArrayListExtra("flowTagList");
        //如果是草稿文章跳入，获得草稿信息
        mDraftBean = (MyDraftBean) intent.getSerializableExtra("draftBean");
        if (mDraftBean != null) {
            Log.d("@@@mDraftBean@@@", mDraftBean.toString());
            imagePath = mDraftBean.getCover();
            editTitle = mDraftBean.getTitle();
            htmlContent = mDraftBean.getContent();
        }
    }

    /**
     * Builds a storage client from the temporary credentials that getOssTokenTask stores, so it
     * must run after those three fields are set. The returned OssService wraps that client for the
     * bucket named in the call and reports progress through the given displayer.
     */
    public OssService initOSS(String endpoint, UIDisplayer displayer) {
        OSSCredentialProvider credentialProvider;
        //使用stsToken方式
        credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        OSSLog.enableLog(); //开启OSS日志
        return new OssService(oss, "cosmotest", displayer);
    }

    /**
     * Keeps a reference to the editor fragment when it attaches; fragments of other types are
     * ignored.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof EditorFragmentAbstract) {
            mEditorFragment = (EditorFragmentAbstract) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible image-settings fragment; only when none is shown does the
        // activity handle back in the normal way.
        Fragment fragmentByTag = getFragmentManager().findFragmentByTag("image-settings");
        if (fragmentByTag != null && fragmentByTag.isVisible()) {
            ((ImageSettingsDialogFragment) fragmentByTag).dismissFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields to null through the generated ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAddMediaClicked() {

    }

    @Override
    public void onSettingsClicked() {

    }

    /**
     * Type 0 picks an image with ACTION_PICK and type 1 picks a video with ACTION_GET_CONTENT; any
     * other type does nothing. Both use request code 1111, which onActivityResult checks before it
     * uploads.
     */
    @Override
    public void onInsertClicked(int type) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        if (type == 0) {
            //0是点击插入图片，1是点击插入视频
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            intent = Intent.createChooser(intent, "Select an image");
            startActivityForResult(intent, 1111);
        } else if (type == 1) {
            intent.setType("video/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent = Intent.createChooser(intent, "Select an video");
            startActivityForResult(intent, 1111);
        }

    }

    @Override
    public void onEditorFragmentInitialized() {
        // Editor settings are applied from this callback, once the fragment signals that it has
        // initialized, rather than from onCreate.
        mEditorFragment.setDebugModeEnabled(true);
        mEditorFragment.setFeaturedImageSupported(true);
        mEditorFragment.setBlogSettingMaxImageWidth("600");
        mEditorFragment.setContentPlaceholder("Share your story here...");
        mEditorFragment.setLocalDraft(true);
    }

    @Override
    public void onMediaUploadCancelClicked(String localMediaId, boolean isAutomaticUpload) {

    }


    @Override
    public void saveMediaFile(MediaFile mf) {

    }

    @Override
    public String onAuthHeaderRequested(String url) {
        // Supplies no authentication header for any media URL.
        return null;
    }

    @Override
    public void onMediaRetryClicked(String mediaId) {
    }

    @Override
    public void onFeaturedImageChanged(long imageId) {

    }

    @Override
    public void onMediaDropped(ArrayList<Uri> uriList) {

    }

    @Override
    public void onVideoPressInfoRequested(String videoId){
        // no op
    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {

    }

    /**
     * Fakes an upload on a new thread: it reports rising progress every 500 ms, then reports
     * success with a fixed media id and thumbnail and removes localId from the failed map. The
     * listener calls come from that worker thread, not the UI thread, and the casts require the
     * fragment to implement EditorMediaUploadListener.
     */
    private void simulateFileUpload(final String localId, final String mediaUrl) {
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    for (float progress = 0.1f; progress < 1.1; progress += 0.1) {
                        sleep(500);
                        ((EditorMediaUploadListener) mEditorFragment).onMediaUploadProgress(localId, progress);
                    }
                    MediaFile mediaFile = new MediaFile();
                    mediaFile.setMediaId("123");// id in the Media Library
                    mediaFile.setFileURL(mediaUrl);// remote url to the file
                    mediaFile.setThumbnailURL("http://images.example/img/shop/goods/cover/e9cd0874-dd6b-4f44-a7af-de1f9b4c3679.jpg");// remote thumbnail url
                    ((EditorMediaUploadListener) mEditorFragment).onMediaUploadSucceeded(localId, mediaFile);
                    if (mFailedUploads.containsKey(localId)) {
                        mFailedUploads.remove(localId);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }

    /**
     * 获取选中媒体的地址并上传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with no data, for example after a cancelled pick, leaves nothing to upload.
        if (data == null) {
            return;
        }
        mediaUri = data.getData();

        // Queries the media store for the file path column. If the cursor is null, has no row or
        // lacks the column, the URI's own path is used instead; for example, when moveToFirst
        // finds no row, columnIndex is ignored and mediaUri.getPath() is taken.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(mediaUri,
                filePathColumn, null, null, null);
        Log.d("@@@selectedImage@@@", mediaUri + "我是地址");
        if (cursor != null) {
            boolean hasRow = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            Log.d("@@@columnIndex@@@", columnIndex + "我是地址");
            String picturePath = (hasRow && columnIndex >= 0) ? cursor.getString(columnIndex) : mediaUri.getPath();
            cursor.close();
            articlePicUrl = picturePath;
            Log.d("@@@imagePath@@@", articlePicUrl + "我是地址");
        } else {
            articlePicUrl = mediaUri.getPath();
            Log.d("@@@cursor_null@@@", articlePicUrl + "我是地址");
        }

        Log.d("@@@mediaUri@@@", mediaUri.toString());
        mediaFile = new MediaFile();
        // The current time in milliseconds serves as the media id. This local variable shadows the
        // mediaId field, which stays unset.
        String mediaId = String.valueOf(System.currentTimeMillis());
        mediaFile.setMediaId(mediaId);
        // Marks the file as a video when the URI text contains "video", as media store URIs for
        // video collections do.
        mediaFile.setVideo(mediaUri.toString().contains("video"));
        mediaFile.setThumbnailURL("http://images.example/img/shop/goods/cover/e9cd0874-dd6b-4f44-a7af-de1f9b4c3679.jpg");
        // Only request code 1111, used by onInsertClicked, starts the token fetch and the upload.
        // The MediaFile above is built for any result that carries data.
        if (requestCode == 1111) {
            getOssTokenTask();
        }
    }

    /**
     * Stores the web view size that the fragment reports, for the ratio field of both requests.
     */
    @Override
    public void getSize(int width, int height) {
        webViewWidth = width;
        webViewHeight = height;
    }

    /**
     * 上传LongStory POST 提交内容
     */
    public void publishTask(final String htmlContent) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParams.addBodyParameter("cover", imagePath);
        requestParams.addBodyParameter("title", editTitle);
        requestParams.addBodyParameter("content", htmlContent);
        requestParams.addBodyParameter("ratio", webViewWidth + "*" + webViewHeight);
        requestParams.addBodyParameter("topicIds", flowTagId);
        requestParams.addBodyParameter("posterDraftId", "0");
        requestParams.addBodyParameter("longShort", "1");
        Log.d("@@@taskTotle", editTitle);
        Log.d("@@@imagePath", imagePath);
        WebUtils.getPostResultString(requestParams, PUBLISH_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 0) {
                            Toast.makeText(mContext, "发表文章成功", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(mContext, MyDraftDetailsActivity.class);
                            intent.putExtra("entrance", "CommunityEditorActivity");
                            intent.putExtra("title", editTitle);
                            intent.putExtra("cover", imagePath);
                            intent.putExtra("content", htmlContent);
                            intent.putExtra("topicId", flowTagId);
                            // Passing the list as Serializable works because
                            // getStringArrayListExtra returns an ArrayList; a missing list is
                            // passed on as null.
                            intent.putExtra("topicList", (Serializable) flowTagList);
                            mContext.startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(mContext, "发表失败，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Longtory 保存草稿 http 请求
     */
    public void addDraftTask(String webViewHtml) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParams.addBodyParameter("cover", imagePath);
        requestParams.addBodyParameter("title", editTitle);
        requestParams.addBodyParameter("content", webViewHtml);
        requestParams.addBodyParameter("ratio", webViewWidth + "*" + webViewHeight);
        requestParams.addBodyParameter("posterDraftId", "0");
        requestParams.addBodyParameter("topicIds", flowTagId);
        Log.e("---webViewHtml---", webViewHtml);
        WebUtils.getPostResultString(requestParams, ADD_DRAFT_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 0) {
                            Toast.makeText(mContext, "保存成功", Toast.LENGTH_LONG).show();
                            mEditorFragment.addDraftSuccess();
                        } else {
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(mContext, "保存失败，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 获取OSSToken http 请求
     */
    private void getOssTokenTask() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("deviceType", "2");
        requestParams.addBodyParameter("type", "1");
        WebUtils.getPostResultString(requestParams, OSS_TOKEN_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        JSONObject jo = jsonObject.getJSONObject("data");
                        // JSONObject.getString throws JSONException for a missing key rather than
                        // returning null, so a missing key ends this callback in the catch below
                        // without uploading.
                        if (jo.getString("accessKeyId") != null) {
                            accessKeyId = jo.getString("accessKeyId");
                            Log.d("--accessKeyId--", accessKeyId);
                        }
                        if (jo.getString("accessKeySecret") != null) {
                            accessKeySecret = jo.getString("accessKeySecret");
                        }
                        if (jo.getString("securityToken") != null) {
                            securityToken = jo.getString("securityToken");
                        }
                        //获取到OSSToken之后在发送图片到OSS
                        mUIDisplayer = new UIDisplayer(null, null, CommunityEditorActivity.this, true);
                        ossService = initOSS("https://oss-cn-beijing.aliyuncs.com", mUIDisplayer);
                        ossService.setCallbackAddress("http://oss-demo.aliyuncs.com:23450");
                        if (mEditorFragment instanceof EditorMediaUploadListener) {
                            Calendar cd = Calendar.getInstance();
                            // The compressed copy at the path returned by ImageUtils is uploaded,
                            // not the original file that was picked.
                            String path = ImageUtils.compressImage(articlePicUrl);

                            Log.e("@@@path@@@", path);
                            // The object key is built from the current time in milliseconds; for
                            // example, a time of 12345 gives img/community/poster/12345.jpg.
                            ossService.asyncPutImage("img/community/poster/" + String.valueOf(cd.getTimeInMillis() + ".jpg"), path, new OssService.GetUrlCallBack() {
                                @Override
                                public void getUrl(String str) {
                                    // Inserts the uploaded media into the editor at its remote
                                    // URL, using whatever MediaFile the latest pick set.
                                    mEditorFragment.appendMediaFile(mediaFile, str, null);
                                    Log.e("@@@ossurl@@@", str);
                                }
                            });
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(mContext, "上传失败，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void getWebViewHtml(String webViewHtml) {
        addDraftTask(webViewHtml);
    }

    @Override
    public void getWebViewHtmlPublish(String html) {
        publishTask(html);
    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {
    }

}
