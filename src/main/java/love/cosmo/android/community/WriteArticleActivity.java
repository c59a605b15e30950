/*
 * Lets the user pick up to nine images, write a title of at most 20 characters and a body of at
 * most 500, choose a topic, and publish them as one post. onCreate binds the views, records a
 * page-visit event, wires the listeners in initViews and opens the image picker, first asking for
 * camera permission on Android 6 and later. Picked Uris collect in mPathList, which the horizontal
 * list's adapter shares. Publishing uploads the images one at a time through uploadImageNArticle,
 * and each upload fetches a token first. uploadArticle2Server collects one JSON entry per uploaded
 * image and posts the article once it has an entry for every image.
 */
package love.cosmo.android.community;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.SjkAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.customui.BackButton;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.ImageUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.UploadUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.util.ToastUtils;
import org.xutils.x;

public class WriteArticleActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rv_image)
    RecyclerView rvImage;
    @Bind(R.id.tv_join_hashtag)
    TextView tvJoinHashTag;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.iv_back)
    BackButton ivBack;
    @Bind(R.id.tv_title_text_num)
    TextView tvTitleTextNum;
    @Bind(R.id.tv_content_text_num)
    TextView tvContentTextNum;
    @Bind(R.id.tv_publish)
    TextView tvPublish;
    /**
     * Holds the picked image Uris in display and upload order. The adapter and the drag helper get
     * this same list instance, so any change here must be followed by an adapter notification.
     */
    private List<Uri> mPathList;
    private ArticleChoosePhotoAdapter mAdapter;
    /**
     * Request code for the camera permission request, and also for the launch of the app settings
     * screen.
     */
    private final static int OPEN_CAMERA = 12;
    String[] params = new String[]{Manifest.permission.CAMERA};
    /**
     * Request code for the topic chooser, whose result carries the topic's id and name.
     */
    private static final int CHOOSE_TOPIC = 0;
    private ImageUtils mImageUtils;
    private static final String TOKEN_URL = "api/photo/token";
    /**
     * Holds the JSON entries for images already uploaded in the current publish attempt, in upload
     * order. Its size is compared with mPathList to decide when the article itself can be sent.
     */
    private List<String> mUrlList;
    /**
     * Index of the next image to upload. It advances after each upload completes and is reset to 0
     * when an image is removed or once the post request ends.
     */
    int mCurrentIndex = 0;
    /**
     * Topic id from the chooser, sent as topicIds. It stays null if no topic was chosen.
     */
    private String mTopicId;
    /**
     * Request code for the image picker result, which onActivityResult handles.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    /**
     * Binding must come before initViews, which uses the bound views. The picker opens at once
     * when the camera is already allowed or the platform has no runtime permissions. Otherwise it
     * opens from onRequestPermissionsResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_article);
        ButterKnife.bind(this);
        Map<String, String> eventAttMap = new HashMap<>();
        eventAttMap.put("m_community_poster_release", "1");
        //页面事件:社区发帖页面访问量
        SjkAgent.postEvent(getApplicationContext(), "community_poster_release", eventAttMap);
        initProgressDialog();
        initViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                //弹出对话框请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, OPEN_CAMERA);
            } else {
                selectImageFromAlbum(9);
            }
        } else {
            selectImageFromAlbum(9);
        }
    }

    /**
     * Only the camera request is handled. A grant opens the picker at once. If the user denied and
     * chose not to be asked again, the dialog offers to open this app's settings page and does not
     * open the picker. After a plain denial, the dialog offers a second request or continuing with
     * existing images only.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case OPEN_CAMERA:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectImageFromAlbum(9);
                } else {
                    // shouldShowRequestPermissionRationale returns false after a denial marked
                    // "don't ask again", so this branch handles a permanent denial.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        AlertDialog.Builder tipDialog = new AlertDialog.Builder(this);
                        tipDialog.setTitle("温馨提示");
                        tipDialog.setMessage("已设置不再提示拍照权限,您如果需要修改权限需要手动前往设置中修改");
                        tipDialog.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A "package" Uri naming this app makes the settings screen open
                                // on this app's own details page.
                                Uri uri = Uri.fromParts("package",
                                        getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, OPEN_CAMERA);
                            }
                        });
                        tipDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        tipDialog.setCancelable(false);
                        tipDialog.create().show();
                    } else {
                        AlertDialog.Builder tipDialog = new AlertDialog.Builder(this);
                        tipDialog.setTitle("温馨提示");
                        tipDialog.setMessage("不能获取拍照权限将无法实现拍照发帖，只能使用已有图片");
                        tipDialog.setPositiveButton(getString(R.string.give_permission), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(WriteArticleActivity.this, Manifest.permission.CAMERA);
                                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {

                                        //弹出对话框请求权限
                                        ActivityCompat.requestPermissions(WriteArticleActivity.this, new String[]{Manifest.permission.CAMERA}, OPEN_CAMERA);
                                    } else {
                                        selectImageFromAlbum(9);
                                    }
                                } else {
                                    selectImageFromAlbum(9);
                                }
                            }
                        });
                        tipDialog.setNegativeButton(getString(R.string.reject_permission), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining still opens the picker, only without the capture
                                // option, because selectImageFromAlbum checks the permission
                                // itself.
                                selectImageFromAlbum(9);
                            }
                        });
                        tipDialog.setCancelable(false);
                        tipDialog.create().show();
                    }
                }
                break;
        }
    }

    /**
     * Opens the image picker with a limit of size images, a portrait-only picker and numbered
     * selections. Camera capture is offered only when the camera permission is held at the moment
     * of the call. Captured photos are saved through a file provider whose authority is the
     * package name plus a fixed suffix. The choice comes back to onActivityResult under
     * REQUEST_CODE_CHOOSE.
     */
    private void selectImageFromAlbum(int size) {
        //检查使用权限
        boolean isGranted = false;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            //有拍照权限
            isGranted = true;
        }
        //拍照保存所用的 FileProvider authority
        String authority = getPackageName() + ".android7.fileprovider";
        Matisse.from(WriteArticleActivity.this).choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(isGranted)
                .captureStrategy(
                        new CaptureStrategy(true, authority))
                .countable(true)

                .maxSelectable(size)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Cosmo)
                .imageEngine(new GlideEngine())
                .imageEngine(new PicassoEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    private void initViews() {
        // Both lists are created before the adapter is built, because the adapter is given
        // mPathList itself.
        mPathList = new ArrayList<>();
        tvJoinHashTag.setOnClickListener(this);
        tvPublish.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        mImageUtils = new ImageUtils(mContext);
        mUrlList = new ArrayList<>();
        etTitle.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // When the text exceeds 20 characters, this removes the character just before the
            // cursor, writes the text back and restores the cursor. The counter shows 20 minus the
            // trimmed length and never goes below zero. For example, the title "  hello " trims to
            // 5 characters and shows 15.
            @Override
            public void afterTextChanged(Editable s) {
                editStart = etTitle.getSelectionStart();
                editEnd = etTitle.getSelectionEnd();
                if (temp.length() > 20) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    etTitle.setText(s);
                    etTitle.setSelection(tempSelection);
                }
                int length = etTitle.getText().toString().trim().length();
                int remainNum = 20 - length;
                tvTitleTextNum.setText(remainNum >= 0 ? remainNum + "" : "0");
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The body uses the same scheme with a limit of 500, so 480 trimmed characters leave
            // 20 on the counter.
            @Override
            public void afterTextChanged(Editable s) {
                editStart = etContent.getSelectionStart();
                editEnd = etContent.getSelectionEnd();
                if (temp.length() > 500) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    etContent.setText(s);
                    etContent.setSelection(tempSelection);
                }
                int length = etContent.getText().toString().trim().length();
                int remainNum = 500 - length;
                tvContentTextNum.setText(remainNum >= 0 ? remainNum + "" : "0");
            }
        });
        LinearLayoutManager horizontalManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvImage.setLayoutManager(horizontalManager);
        mAdapter = new ArticleChoosePhotoAdapter(mContext, mPathList);
        rvImage.setAdapter(mAdapter);
        mAdapter.setOnAddPhotoClickListener(new ArticleChoosePhotoAdapter.OnAddPhotoClickListener() {
            @Override
            public void onAddPhotoClickedListener() {
                // Asks only for the slots left out of nine. With 4 images picked, the picker
                // allows 5 more; at 9 or more it passes 0.
                int size = 9 - mPathList.size();
                selectImageFromAlbum(size > 0 ? size : 0);
            }
        });
        mAdapter.setOnRemovePhotoListener(new ArticleChoosePhotoAdapter.OnRemovePhotoListener() {
            @Override
            public void onRemovePhotoListener(int position) {
                // Removing an image cancels any partial upload. The stored image JSON and the
                // upload index are cleared, so the next publish starts again from the first image
                // and mUrlList stays aligned with mPathList.
                mPathList.remove(position);
                mUrlList.clear();
                mCurrentIndex = 0;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Publishing needs a non-blank body and at least one image; the title may be empty. Upload
     * starts from mCurrentIndex, so after a failed image upload a retry resumes at that image and
     * keeps the entries already in mUrlList.
     */
    @Override
    public void onClick(View v) {
        if (v == tvJoinHashTag) {
            Intent intent = new Intent(mContext, ChooseTopicActivity.class);
            startActivityForResult(intent, CHOOSE_TOPIC);
        } else if (v == tvPublish) {
            if (!TextUtils.isEmpty(etContent.getText().toString().trim()) && mPathList.size() != 0) {
                uploadImageNArticle(true, mCurrentIndex);
            } else {
                ToastUtils.showToast(mContext, "内容和图片不能为空");
            }
        } else if (v == ivBack) {
            // Leaves without asking only when the title, the body and the image list are all
            // empty. Otherwise it asks for confirmation.
            if (TextUtils.isEmpty(etContent.getText().toString().trim()) && TextUtils.isEmpty(etTitle.getText().toString().trim()) && mPathList.size() <= 0) {
                finish();
            } else {
                showQuitHintDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Applies the same rule as the back button in onClick.
        if (TextUtils.isEmpty(etContent.getText().toString().trim()) && TextUtils.isEmpty(etTitle.getText().toString().trim()) && mPathList.size() <= 0) {
            super.onBackPressed();
        } else {
            showQuitHintDialog();
        }
    }

    /**
     * 显示退出编辑提示
     */
    private void showQuitHintDialog() {
        // Confirming finishes the screen without saving. The negative button has no listener, so
        // it only closes the dialog.
        new AlertDialog.Builder(mContext).setTitle("退出编辑会丢失现有的内容").setPositiveButton("确认退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setNegativeButton("继续发送", null).show();
    }

    /**
     * Uploads the image at index and, on success, moves to the next one, so images go up strictly
     * one after another. Each step decodes and compresses the bitmap, asks TOKEN_URL for an upload
     * token with type 2, and uploads the photo with that token. The chain ends when index equals
     * the list size. With three images, the calls for 0, 1 and 2 upload, and the call for 3
     * returns at once. Any failure hides the progress dialog and stops the chain, leaving
     * mCurrentIndex at the failed image.
     */
    private void uploadImageNArticle(final boolean isPublish, final int index) {

        if (index == mPathList.size()) {
            return;
        }
        Bitmap image = mImageUtils.getBitmapFromUri(mPathList.get(index));
        LogUtils.e("mPathList.get(i):" +mPathList.get(index));
        final Bitmap bitmap = ImageUtils.compressImageToBitmap(image);
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", "2");
        // The dialog is shown for every image. It is hidden only on a failure here or when the
        // final article request finishes.
        showSubmitProgressDialog();
        WebUtils.getPostResultString(params, TOKEN_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                if (result != null) {
                    JSONObject jo;
                    try {
                        jo = new JSONObject(result);
                        // Only a status of 0 carries a token in data; any other status counts as a
                        // failed upload.
                        if (jo.getInt("status") == 0) {
                            String token = jo.getString("data");
                            UploadUtils.uploadPhoto(bitmap, token, new UploadUtils.OnUploadListener() {
                                @Override
                                public void onComplete(String url) {
                                    LogUtils.e("onComplete:" + url);
                                    // The article step runs before the index moves on. For the
                                    // last image, the post therefore starts from this call, and
                                    // the call that follows ends the chain.
                                    uploadArticle2Server(isPublish, url, bitmap, mUrlList);
                                    mCurrentIndex++;
                                    uploadImageNArticle(true, mCurrentIndex);
                                }

                                @Override
                                public void onFailed(String reason) {
                                    CommonUtils.myToast(mContext, reason);
                                    LogUtils.e("reason:" + reason);
                                    hideProgressDialog();
                                }
                            });
                        } else {
                            ToastUtils.showToast(mContext, "上传失败");
                            hideProgressDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e("error:" + e.getLocalizedMessage());
                        hideProgressDialog();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtils.showToast(mContext, "上传失败");
                hideProgressDialog();
            }
        });
    }

    /**
     * Records one uploaded image as a JSON object holding its url, width and height, and adds it
     * to urlList. A null bitmap or url shows a message and adds nothing. The article is posted
     * only when the list holds as many entries as mPathList has Uris. Its content is
     * urlList.toString(), which wraps the JSON strings in brackets and separates them with a comma
     * and a space.
     */
    private void uploadArticle2Server(boolean isPublish, String url, Bitmap bitmap, List<String> urlList) {
        if (bitmap == null) {
            ToastUtils.showToast(mContext, "获取图片失败");
            return;
        }
        if (url == null) {
            ToastUtils.showToast(mContext, "图片上传失败");
            return;
        }
        Map map = new HashMap<>();
        map.put("url", url);
        map.put("width", bitmap.getWidth());
        map.put("height", bitmap.getHeight());
        String json = new Gson().toJson(map);
        urlList.add(json);
        // Earlier images only add their entry. The request is sent from the call that brings the
        // count level with mPathList.
        if (urlList.size() == mPathList.size()) {
            org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(isPublish ? love.cosmo.android.global.Constants.PUBLISH_ARTICLE : love.cosmo.android.global.Constants.SAVE_DRAFT);
            params.addBodyParameter("title", etContent.getText().toString().trim());
            params.addBodyParameter("titleText", etTitle.getText().toString().trim());
            params.addBodyParameter("content", urlList.toString());
            params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
            params.addBodyParameter("topicIds", mTopicId);
            if (isPublish) {
                params.addBodyParameter("longShort", "2");
            }
            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.e("result:" + result);
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        // On status 0, a publish reads the uuid from data, opens the new post's
                        // detail screen, reports RESULT_OK to the caller and closes this screen. A
                        // draft save only shows a message. A non-zero status shows nothing.
                        if (status == 0) {
                            mCurrentIndex = 0;
                            ToastUtils.showToast(mContext, isPublish ? "发布成功" : "保存成功");
                            if (isPublish) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String uuid = data.getString("uuid");
                                Intent intent = new Intent(WriteArticleActivity.this, CommunityDetailActivity.class);
                                intent.putExtra("uuid", uuid);
                                startActivity(intent);
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    ToastUtils.showToast(mContext, "上传失败");
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    hideProgressDialog();
                    mCurrentIndex = 0;
                    mUrlList.clear();
                }
            });
        }
    }

    /**
     * Appends the picked Uris to mPathList and notifies the adapter of each insertion. The
     * drag-to-reorder helper works on the same list and adapter. It is attached only when the
     * adapter reported exactly one item before these additions.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> list = Matisse.obtainResult(data);
            if (list != null) {
                int foreCount = mAdapter.getItemCount();
                Iterator<Uri> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Uri uri = iterator.next();
                    mPathList.add(uri);
                    mAdapter.notifyItemInserted(mAdapter.getItemCount() - 2);
                }
                if (foreCount == 1) {
                    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SimpleItemTouchListener(mPathList, mAdapter));
                    itemTouchHelper.attachToRecyclerView(rvImage);
                }
            }
        } else if (requestCode == CHOOSE_TOPIC && data != null) {
            mTopicId = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            tvJoinHashTag.setText(name);
        }
    }
}
