/*
 * Hosts a rich-text editor fragment for writing a community post, optionally prefilled from a
 * MyDraftBean passed in the launching intent, and sends the result to the server either as a saved
 * draft or as a published post. getIntentData runs before the fragment is added because it fills
 * the static OLD_HTML and the cover, title, topic and draft-id fields that both requests read. The
 * save and publish buttons only ask the fragment for its HTML. The network calls start when the
 * fragment hands that HTML back through getWebViewHtml or getWebViewHtmlPublish, and getSize
 * supplies the web view dimensions sent as the ratio.
 */
package love.cosmo.android.community;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.entity.CummunityTopicListBean;
import love.cosmo.android.entity.MyDraftBean;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.editor.EditorFragmentAbstract;
import org.wordpress.android.editor.EditorMediaUploadListener;
import org.wordpress.android.editor.ImageSettingsDialogFragment;
import org.wordpress.android.util.helpers.MediaFile;

/**
 * 编辑器新界面，可以发布时编辑，草稿箱编辑
 * Desc 草稿箱
 */

public class MyDraftEditorActivity extends AppCompatActivity implements EditorFragmentAbstract.EditorFragmentListener
        , EditorFragmentAbstract.EditorDragAndDropListener, EditorFragmentAbstract.GetWebViewSizeListener, EditorFragmentAbstract.WebViewHtmlListener, EditorFragmentAbstract.PublishWebViewHtmlListenr {
    private EditorFragmentAbstract mEditorFragment;
    /**
     * Keyed by media id; a simulated upload that succeeds removes its entry.
     */
    private Map<String, String> mFailedUploads;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    ImageView mBtnBack;
    LinearLayout mEditBtnSave;
    private Context mContext;
    LinearLayout lin_publish;
    /**
     * Draft HTML taken from the intent, also copied into OLD_HTML.
     */
    public String htmlContent;
    private int webViewWidth;
    private int webViewHeight;
    /**
     * Topics of the loaded draft, empty for a new post; publishing is blocked while this list is
     * empty.
     */
    public List<CummunityTopicListBean> flowTagList;
    /**
     * Topic names built in the same order as flowTagList, passed to the editor header when saving.
     */
    private List<String> flowTagLast;
    /**
     * Stays 0 when no draft was passed, so both requests then send "0" as posterDraftId.
     */
    private long posterDraftId;
    /**
     * Sent only with the publish request, never with a draft save.
     */
    private String longShort = "1";
    private MyDraftBean mDraftBean;
    private String imagePath;
    private String editTitle;
    private String editTopic;
    private String flowTagId;
    private boolean ifPublish = true;
    /**
     * Relative paths handed to WebUtils.getPostResultString, which resolves them against its own
     * base.
     */
    public final static String ADD_DRAFT_URL ="api/community/poster/draftAdd";//保存草稿
    public final static String PUBLISH_URL ="api/community/poster/publish";//发布


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_draft_editor);
        ButterKnife.bind(this);
        mContext = this;

        // Must come before the fragment is created so that OLD_HTML and the header fields already
        // hold the draft's values.
        getIntentData();

        manager = getFragmentManager();
        transaction = manager.beginTransaction();
        mEditorFragment = (EditorFragmentAbstract) new MyDraftEditorOldFragment();
        transaction.add(R.id.frame_layout, (Fragment) mEditorFragment);
        transaction.commit();

        // The fragment reports size and HTML back to this activity through these listeners;
        // without them, getSize, getWebViewHtml and getWebViewHtmlPublish would not be reached.
        mEditorFragment.setWebViewSizeListener(this);
        mEditorFragment.setWebViewHtmlListener(this);
        mEditorFragment.setPublishWebViewHtmlListenr(this);

        mFailedUploads = new HashMap<>();


        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //保存草稿事件监听
        mEditBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ifPublish = false;
                // Needs a cover path and a title. For a new post with no draft, imagePath is null,
                // so TextUtils.isEmpty makes the click do nothing.
                if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(editTitle) && !flowTagLast.equals("") ){
                mEditorFragment.setWebViewHeaderData(imagePath,editTitle,editTopic,flowTagLast);
                // The draft request is sent only when the fragment returns HTML through
                // getWebViewHtml.
                mEditorFragment.getHtmlContent();
                }
            }
        });

        // 发布监听
        lin_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ifPublish = true;
                // Publishing additionally needs at least one topic. The request goes out only when
                // the fragment returns HTML through getWebViewHtmlPublish.
                if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(editTitle) && !flowTagList.isEmpty() ) {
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


    //调用此方法,从草稿箱获取数据
    private void getIntentData() {
        Intent intent = getIntent();
        flowTagList = new ArrayList<>();
        flowTagLast = new ArrayList<>();
        // A missing extra yields null; the fields then keep their defaults, and OLD_HTML keeps
        // whatever an earlier instance stored.
        mDraftBean = (MyDraftBean) intent.getSerializableExtra("draftBean");
        if (mDraftBean != null) {
            Log.d("@@@mDraftBean@@@", mDraftBean.toString());
            imagePath = mDraftBean.getCover();
            editTitle = mDraftBean.getTitle();
            flowTagList = mDraftBean.getTopicList();
            htmlContent = mDraftBean.getContent();
            posterDraftId = mDraftBean.getId();
            flowTagId = mDraftBean.getTopicIds();

            // Copies each topic's name so that flowTagLast matches flowTagList index for index.
            for (int i = 0; i < flowTagList.size(); i++) {
                flowTagLast.add(flowTagList.get(i).getName());
            }
            Log.d("@@@@html@@@", htmlContent);
            OLD_HTML = htmlContent;
        }
    }

    //获取老的html(草稿)
    public static String OLD_HTML;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Keeps mEditorFragment pointing at whichever EditorFragmentAbstract instance the
        // framework attaches.
        if (fragment instanceof EditorFragmentAbstract) {
            mEditorFragment = (EditorFragmentAbstract) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        // When the image-settings dialog is showing, Back closes only that dialog and the editor
        // stays open.
        Fragment fragment = getFragmentManager().findFragmentByTag("image-settings");
        if (fragment != null && fragment.isVisible()) {
            ((ImageSettingsDialogFragment) fragment).dismissFragment();
        } else {
            super.onBackPressed();
        }
    }

    /*
     * Activity overrides
     */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated ViewBinder.
        ButterKnife.unbind(this);
    }


    /*
     * EditorFragmentListener handlers
     */

    @Override
    public void onAddMediaClicked() {
    }

    @Override
    public void onSettingsClicked() {
    }

    @Override
    public void onInsertClicked(int type) {
        // Both branches replace ACTION_PICK with ACTION_GET_CONTENT inside a chooser. Any type
        // other than 0 or 1 starts nothing.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        switch (type) {
            case 0:
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                photoPickerIntent = Intent.createChooser(photoPickerIntent, "Select an image");
                // 1111 is the request code that onActivityResult checks before inserting the
                // picked file.
                startActivityForResult(photoPickerIntent, 1111);
                break;
            case 1:
                photoPickerIntent.setType("video/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                photoPickerIntent = Intent.createChooser(photoPickerIntent, "Select an video");
                startActivityForResult(photoPickerIntent, 1111);
                break;
        }
    }

    @Override
    public void onEditorFragmentInitialized() {
        // Runs once the fragment reports it is ready, so these settings apply to a live editor.
        // The maximum image width is passed as the string "600".
        mEditorFragment.setDebugModeEnabled(true);
        mEditorFragment.setFeaturedImageSupported(true);
        mEditorFragment.setBlogSettingMaxImageWidth("600");
        String hint = "Share your story here...";
        mEditorFragment.setContentPlaceholder(hint);
        mEditorFragment.setLocalDraft(true);
    }

    @Override
    public void onMediaDropped(ArrayList<Uri> mediaUri) {

    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {

    }

    @Override
    public void onMediaUploadCancelClicked(String localMediaId, boolean delete) {

    }

    @Override
    public void saveMediaFile(MediaFile mediaFile) {

    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {

    }

    @Override
    public String onAuthHeaderRequested(String url) {
        // No header value is supplied for any url.
        return null;
    }

    @Override
    public void onMediaRetryClicked(String mediaId) {

    }

    @Override
    public void onFeaturedImageChanged(long mediaId) {

    }

    @Override
    public void onVideoPressInfoRequested(String videoId) {

    }


    // Reports fake progress every 500 ms, then marks the upload as done
    private void simulateFileUpload(String mediaId, String path) {
        final String mediaIdLocal = mediaId;
        final String pathLocal = path;

        Thread t = new Thread() {
            @Override
            public void run() {
                float progress = 0.1f;
                try {
                    // Starts at 0.1 and adds 0.1 about ten times, 500 ms apart, so success is
                    // reported after roughly five seconds. The callbacks run on this background
                    // thread.
                    while (progress < 1.1) {
                        sleep(500);
                        ((EditorMediaUploadListener) mEditorFragment).onMediaUploadProgress(mediaIdLocal, progress);
                        progress = (float) (progress + 0.1);
                    }

                    MediaFile mf = new MediaFile();
                    mf.setMediaId("123");
                    mf.setFileURL(pathLocal);
                    mf.setThumbnailURL("http://media.example/img/shop/goods/cover/e9cd0874-dd6b-4f44-a7af-de1f9b4c3679.jpg");
                    ((EditorMediaUploadListener) mEditorFragment).onMediaUploadSucceeded(mediaIdLocal, mf);
                    if (mFailedUploads.containsKey(mediaIdLocal)) {
                        mFailedUploads.remove(mediaIdLocal);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        t.start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns no data, and nothing is inserted.
        if (data == null) {
            return;
        }
        Uri imageUri = data.getData();
        MediaFile mediaFile = new MediaFile();
        // The current time in milliseconds serves as the local media id, for example
        // "1700000000000", which the simulated upload later reports against.
        String mediaId = String.valueOf(System.currentTimeMillis());
        mediaFile.setMediaId(mediaId);
        // The media is treated as a video when the URI text contains "video", as content URIs from
        // the video picker usually do.
        mediaFile.setVideo(imageUri.toString().contains("video"));
        mediaFile.setThumbnailURL("http://media.example/img/shop/goods/cover/e9cd0874-dd6b-4f44-a7af-de1f9b4c3679.jpg");
        if (requestCode == 1111) {
            mEditorFragment.appendMediaFile(mediaFile, imageUri.toString(), null);
            if (mEditorFragment instanceof EditorMediaUploadListener) {
                simulateFileUpload(mediaId, imageUri.toString());
            }
        }
    }

    @Override
    public void getSize(int webViewWidth, int webViewHeight) {
        // Stored for the ratio parameter; for example, 1080 and 1920 are sent as "1080*1920".
        // Before the first call both are 0, giving "0*0".
        this.webViewWidth = webViewWidth;
        this.webViewHeight = webViewHeight;
    }

    //发布
    public void publishTask(String htmlContent) {
        //htmlContent 为html网页内容
        RequestParams rp = new RequestParams();
        // Cover, title, topic ids and draft id come from the intent's draft; only the content
        // comes from the editor.
        rp.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        rp.addBodyParameter("cover", imagePath);
        rp.addBodyParameter("title", editTitle);
        rp.addBodyParameter("content", htmlContent);
        rp.addBodyParameter("ratio", webViewWidth + "*" + webViewHeight);
        rp.addBodyParameter("topicIds", flowTagId);
        rp.addBodyParameter("posterDraftId", posterDraftId + "");
        rp.addBodyParameter("longShort", longShort);

        Log.e("@@@taskTotle", editTitle);
        Log.e("@@@imagePath", imagePath);
        Log.e("@@@posterDraftId", posterDraftId + "");
        Log.e("@@@longShort", longShort);

        WebUtils.getPostResultString(rp, PUBLISH_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String strResult = responseInfo.result.toString();
                if (strResult != null) {
                    try {
                        JSONObject js = new JSONObject(strResult);
                        int status = js.getInt("status");
                        // Status 0 means success and closes the editor. Any other status shows the
                        // server's message and keeps the editor open for another try.
                        if (status == 0) {
                            Toast.makeText(mContext, "发表文章成功", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(mContext, js.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Shows the failure text given by the HTTP library.
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();

            }
        });
    }

    //保存草稿
    public void addDraftTask(String webViewHtml) {
        // Sends the same fields as publishTask, except longShort.
        RequestParams rq = new RequestParams();
        rq.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        rq.addBodyParameter("cover", imagePath);
        rq.addBodyParameter("title", editTitle);
        rq.addBodyParameter("content", webViewHtml);
        rq.addBodyParameter("ratio", webViewWidth + "*" + webViewHeight);
        rq.addBodyParameter("posterDraftId", posterDraftId + "");
        rq.addBodyParameter("topicIds", flowTagId);
        WebUtils.getPostResultString(rq, ADD_DRAFT_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String strResult = responseInfo.result.toString();
                if (strResult != null) {
                    try {
                        JSONObject json = new JSONObject(strResult);
                        int status = json.getInt("status");
                        if (status == 0) {
                            Toast.makeText(mContext, "保存成功", Toast.LENGTH_LONG).show();
                            // Unlike publishing, a successful save keeps the activity open and
                            // notifies the fragment instead.
                            mEditorFragment.addDraftSuccess();
                        } else {
                            Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Any transport failure shows a fixed retry message rather than the library's
                // text.
                Toast.makeText(mContext, "保存失败，请重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void getWebViewHtml(String webViewHtml) {
        // Reached after the save button asks the fragment for its HTML.
        addDraftTask(webViewHtml);
        //保存草稿
    }

    @Override
    public void getWebViewHtmlPublish(String html) {
        // Reached after the publish button asks the fragment for its source content.
        publishTask(html);
    }
}
