/*
 * Screen where the user picks a cover image, types a title and chooses topic tags before moving on
 * to CommunityEditorActivity. On creation it sets up the tag cloud, requests temporary storage
 * credentials and loads a random set of topics. The credentials build ossService, which the
 * image-picker result then uses to compress and upload the picture and to show it from the
 * returned URL. Tag selection keeps comma-terminated name and id strings in shared fields. The
 * confirm button checks that an uploaded URL, a title and a topic exist, then passes them all in
 * an Intent and closes this screen.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.CommunityFlowTagBean;
import love.cosmo.android.oss.OssService;
import love.cosmo.android.oss.UIDisplayer;
import love.cosmo.android.utils.ImageUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：添加封面页面
 */

public class CommunityCoverActivity extends AppCompatActivity
        implements View.OnClickListener{

    //操作状态
    private static final int SELECT_AN_IMAGE = 0;

    // 标签云
    private FlowTagAdapter flowTagAdapter;
    /**
     * Server ids of the topics, kept at the same positions as the tag names in flowTagAdapter, so
     * a selected tag index i reads its id from index i here; getFlowTagTask clears and refills
     * both in the same loop.
     */
    private List<Long> flowTagIdList;
    /**
     * Selected tag names and ids, each joined with a trailing comma (for example "a,c," and
     * "11,13,"); both are empty strings when nothing is selected and null until the first
     * selection event.
     */
    private String flowTagContent, flowTagId;
    private List<String> flowTagList;

    ImageView mBtnBack;
    RelativeLayout cover_layout;
    LinearLayout mBtnAddCover;          // 添加封面按钮
    ImageView mCover;                   // 封面
    RelativeLayout mBtnChangeCover;     // 更改封面按钮
    EditText mEditTitle;                // 标题
    /**
     * Shows the comma-joined names of the selected tags; the confirm check treats empty text here
     * as no topic chosen.
     */
    EditText mEditTopic;
    FlowTagLayout mCosmoTagLayout;
    LinearLayout lin_change_flow_tab;          //flow_tab更改
    Button butt_sure;
    ProgressBar mBar;

    private Context mContext;

    private String imagePath = "";      //选择图片路径

    ////////////////////////      oss  ///////////////////////////////

    private OssService ossService;
    private UIDisplayer mUIDisplayer;

    /**
     * Stays null until an upload callback delivers a URL, and the confirm button refuses to
     * continue while it is null.
     */
    private String ossImgUrl;    // 上传图片成功返回的url

    /**
     * Temporary credentials read by initOSS; getOssTokenTask assigns them just before calling
     * initOSS.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    private static final String OSS_TOKEN_URL = "api/photo/ossToken";
    private static final String FLOW_TAG_URL = "api/community/topic/random";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_input_cover_hashtag);

        // Binding has to come before setFlowTag and the listener calls below, because they all use
        // the bound view fields.
        ButterKnife.bind(this);

        mContext=this;
        flowTagIdList=new ArrayList<>();
        flowTagList=new ArrayList<>();
        setFlowTag();
        getOssTokenTask();
        getFlowTagTask();

        mBtnBack.setOnClickListener(this);
        cover_layout.setOnClickListener(this);
        mBtnChangeCover.setOnClickListener(this);
        butt_sure.setOnClickListener(this);
        lin_change_flow_tab.setOnClickListener(this);
    }

    private void setFlowTag() {
        flowTagAdapter = new FlowTagAdapter<String>(this);
        // 多选模式
        mCosmoTagLayout.setTagCheckedMode(2);
        mCosmoTagLayout.setAdapter(flowTagAdapter);
        mCosmoTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Each selection event rebuilds both strings from the full list of selected
                // positions. For positions [0, 2] over tags a, b, c with ids 11, 12, 13,
                // flowTagContent becomes "a,c," and flowTagId becomes "11,13,"; the trailing
                // commas are handled at confirm time.
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sbId = new StringBuilder();
                    for (int i : selectedList) {
                        sb.append(parent.getAdapter().getItem(i));
                        sb.append(",");
                        sbId.append(flowTagIdList.get(i));
                        sbId.append(",");
                    }
                    flowTagContent = sb.toString();
                    flowTagId = sbId.toString();

                    mEditTopic.setText(sb.toString());
                } else {
                    flowTagContent = "";
                    flowTagId = "";
                    mEditTopic.setText("");
                }
            }
        });
    }

    /**
     * Builds an OSS client that signs requests with the temporary access key, secret and security
     * token held in the fields, so it can only be built after a successful token response. The
     * returned OssService uploads into a fixed bucket and reports progress through the given
     * displayer.
     */
    public OssService initOSS(String endpoint, UIDisplayer displayer) {
        OSSCredentialProvider credentialProvider;
        /*在移动端建议使用STS的方式初始化OSSClient。*/
        credentialProvider =
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        OSSLog.enableLog();

        return new OssService(oss, "cosmotest", displayer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields; an upload that finishes after this is why the UI
        // runnable in onActivityResult checks mCover and mBtnChangeCover for null.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;   // intent 数据为空则返回

        Uri selectedImage = data.getData();

        // Asks the media provider for the DATA column, which holds a file path for the picked
        // content URI.
        String[] filePathColumn = { MediaStore.Images.Media.DATA};

        Cursor cursor  = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        Log.d("@@@selectedImage@@@",selectedImage+"我是地址");
        if (cursor != null) {
            boolean hasRow = cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]); //图片路径index
            Log.d("@@@columnIndex@@@",columnIndex+"我是地址");

            // Falls back to the URI's own path when the cursor has no row or no DATA column, so a
            // picked item outside the media store still yields a path.
            String picturePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : selectedImage.getPath();
            cursor.close();
            imagePath = picturePath;
            Log.d("@@@imagePath@@@",imagePath+"我是地址");
        }else {
            imagePath = selectedImage.getPath();
            Log.d("@@@cursor_null@@@",imagePath+"我是地址");
        }


        // The path above is resolved for any result that carries data, but only the image-picker
        // request code goes on to upload.
        if (requestCode == SELECT_AN_IMAGE){
            // ossService is null while the credential request has not succeeded. The user is told
            // to retry and a new credential request starts, so a later pick can upload.
            if (ossService == null) {
                Toast.makeText(mContext,"图片上传失败，请稍后重试",Toast.LENGTH_LONG).show();
                getOssTokenTask();
                return;
            }
            Calendar calendar = Calendar.getInstance();
            String path = ImageUtils.compressImage(imagePath);
            Log.e("@@@path1@@@",path);
            // The object key is img/community/cover/ followed by the current epoch milliseconds
            // and .jpg, so each pick normally gets a new key; the compressed file's path, not
            // imagePath, is what gets uploaded.
            ossService.asyncPutImage("img/community/cover/"+ String.valueOf(calendar.getTimeInMillis()+".jpg"), path, new OssService.GetUrlCallBack() {
                @Override
                public void getUrl(String url) {
                    ossImgUrl = url;
                    // View changes are posted through runOnUiThread, which runs them on the main
                    // thread whatever thread getUrl is called on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCover == null || mBtnChangeCover == null) return;
                            mCover.setVisibility(View.VISIBLE);
                            mBtnChangeCover.setVisibility(View.VISIBLE);
                            Log.e("@@@ossurl@@@",ossImgUrl);
                            Picasso.with(mContext).load(ossImgUrl).into(mCover);
                        }
                    });
                }
            });
        }
    }

    /**
     * 获取上传图片的时候的accesskeyid......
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
                    if (jsonObject.getInt("status") == 0) {
                        JSONObject jo = jsonObject.getJSONObject("data");

                        // org.json's getString throws JSONException for a missing key instead of
                        // returning null; that exception is caught below and leaves ossService
                        // unset.
                        if (jo.getString("accessKeyId") != null) {
                            accessKeyId = jo.getString("accessKeyId");
                            Log.d("--accessKeyId--", accessKeyId);
                        }
                        if (jo.getString("accessKeySecret") != null) {
                            accessKeySecret = jo.getString("accessKeySecret");
                            LogUtils.e("--accessKeySecret-- received");
                        }
                        if (jo.getString("securityToken") != null) {
                            securityToken = jo.getString("securityToken");
                            LogUtils.e("--securityToken-- received");
                        }

                        mUIDisplayer = new UIDisplayer(
                                mCover,
                                mBar,
                                CommunityCoverActivity.this,
                                true);
                        ossService = initOSS("https://oss-cn-beijing.aliyuncs.com", mUIDisplayer);//bucket的地域
                        ossService.setCallbackAddress("http://oss-demo.aliyuncs.com:23450");  //请参照文档自行配置服务端

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });

    }

    /**
     * api/community/topic/random
     */
    private void getFlowTagTask() {

        final RequestParams requestParams = new RequestParams();

        WebUtils.getPostResultString(requestParams, FLOW_TAG_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        JSONArray jo = jsonObject.getJSONArray("dataList");
                        final List<String> mTags = new ArrayList<>();

                        // mTags is still empty when handed to clearAndAddAll, and the id list is
                        // cleared at the same point. Names and ids are then appended together in
                        // server order and stay index-aligned.
                        flowTagAdapter.clearAndAddAll(mTags);
                        flowTagIdList.clear();

                        for (int i = 0; i < jo.length(); i++) {
                            CommunityFlowTagBean bean = new CommunityFlowTagBean(jo.getJSONObject(i));
                            mTags.add(bean.getName());
                            flowTagIdList.add(Long.valueOf(bean.getId()));
                        }
                        flowTagAdapter.onlyAddAll(mTags);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                error.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_change_cover:
                intentPicSeclet();
                break;

            case R.id.cover_layout:
                intentPicSeclet();
                break;

            case R.id.lin_change:
                getFlowTagTask();
                break;

            case R.id.butt_sure:
                // Checks run in the order cover, title, topic, and only the first failing one
                // shows a toast. A picked image whose upload has not finished has imagePath set
                // but ossImgUrl null, so it is rejected as no cover.
                if(imagePath.equals("") || ossImgUrl == null){
                    Toast.makeText(mContext,"请添加封面",Toast.LENGTH_LONG).show();
                }else if(mEditTitle.getText().toString().equals("")){
                    Toast.makeText(mContext,"请输入标题",Toast.LENGTH_LONG).show();
                }else if(mEditTopic.getText().toString().equals("") || flowTagId == null || flowTagId.equals("")){
                    Toast.makeText(mContext,"请选择话题",Toast.LENGTH_LONG).show();
                }else {
                    // split drops the trailing empty entry, so "a,c," yields [a, c].
                    String[] array = flowTagContent.split(",");
                    for (int i = 0; i<array.length;i++){
                        flowTagList.add(array[i]);
                    }
                    Intent intent = new Intent(mContext,CommunityEditorActivity.class);
                    intent.putExtra("ossImgUrl",ossImgUrl);
                    // Drops the final comma, turning "11,13," into "11,13"; flowTagId is non-empty
                    // here, so the end index is at least 0.
                    String tagID = flowTagId.substring(0,flowTagId.length()-1);
                    intent.putExtra("flowTagId",tagID);
                    intent.putExtra("flowTagList", (Serializable) flowTagList);
                    intent.putExtra("editTitle",mEditTitle.getText().toString());
                    intent.putExtra("editTopic",mEditTopic.getText().toString());
                    startActivity(intent);
                    finish();
                }
                break;

            default:
                break;
        }
    }

    private void intentPicSeclet() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        intent = Intent.createChooser(intent, "Select an image");
        // The result returns through onActivityResult with request code 0, the value it checks
        // before uploading.
        startActivityForResult(intent, SELECT_AN_IMAGE);
    }

}
