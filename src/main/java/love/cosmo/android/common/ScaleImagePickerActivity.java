/*
 * Lets the user pick an avatar from the device's photos or a new camera shot, rotate and zoom it,
 * and upload the visible part. Photos load on a background task and report back through
 * mFinishListener, which refreshes the grid and shows the first photo when nothing is shown yet.
 * The grid's first cell starts the camera, and onActivityResult rescans and reloads once a shot is
 * saved. The continue button fetches an upload token and uploads the crop. It then either updates
 * the logged-in user or returns the URL to the caller, depending on login state and the tag extra.
 */
package love.cosmo.android.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.home.InfoTestActivity;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.mine.adapter.MyImagePickerAdapter;
import love.cosmo.android.mine.login.MyFinishRegisterActivity;
import love.cosmo.android.show.photopicker.beans.Photo;
import love.cosmo.android.show.photopicker.beans.PhotoFolder;
import love.cosmo.android.show.photopicker.utils.OtherUtils;
import love.cosmo.android.show.photopicker.utils.PhotoUtils;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.UploadUtils;
import love.cosmo.android.web.WebUser;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 头像剪切页面，头像选取
 * Display scalable photos and make the user move the photo.
 */

public class ScaleImagePickerActivity extends BaseUIActivity {
    PhotoView mPhotoView;

    View mRotateView;

    View mHideView;

    View mScaleView;

    RecyclerView mRecyclerView;

    /**
     * Key into the map from PhotoUtils.getPhotos for the entry whose photo list fills the grid.
     */
    public static final String ALL_PHOTO = "所有图片";
    /**
     * Called on the UI thread after each load; onCreate installs a no-op first, and initView
     * replaces it before any load can finish, because results are delivered only after onCreate
     * returns.
     */
    protected OnLoadPicturesFinishListener mFinishListener;
    /**
     * Replaced on every getPhotos call, so it refers only to the latest load.
     */
    public AsyncTask getPhotosTask;
    private ProgressDialog mProgressDialog_;
    private PhotoViewAttacher mAttacher;
    private MyImagePickerAdapter adapter;
    /**
     * Camera output file; picPath holds its path, which is kept across recreation through the
     * saved state.
     */
    private File mTmpFile;
    private String picPath;
    /**
     * Int extra "tag" from the caller, 0 when absent; REQUEST_CECE_EDIT_AVATAR changes how the
     * upload result is applied and returned.
     */
    private int mTag;
    private static final String TOKEN_URL = "api/photo/token";
    private WebUser mWebUser;
    /**
     * Created once and only cleared and refilled, so it stays the same list object that was handed
     * to the adapter in onCreate.
     */
    private List<Photo> mPhotoLists = new ArrayList<>();
    private Map<String, PhotoFolder> mFolderMap;
    /**
     * Index into mPhotoLists of the last grid pick, one less than the grid position.
     */
    protected int mPicListPos;
    /**
     * Next quarter turn to apply; see showScaleView.
     */
    private int mRotateTimes;

    /**
     * 加载图片
     */
    public void getPhotos() {

        getPhotosTask = new AsyncTask() {

            @Override
            protected void onPreExecute() {
            }


            @Override
            protected Object doInBackground(Object[] params) {
                // Scans the device photos off the UI thread; onPostExecute then reads the map on
                // the UI thread through getPhotosSuccess.
                mFolderMap = PhotoUtils.getPhotos(getApplicationContext());

                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(0);
                getPhotosSuccess();
            }
        };

        getPhotosTask.execute(0);
    }

    private void getPhotosSuccess() {
        // Refills the list in place and marks the first photo as checked, then lets the listener
        // refresh the grid and preview.
        mPhotoLists.clear();
        mPhotoLists.addAll(mFolderMap.get(ALL_PHOTO).getPhotoList());
        if (!mPhotoLists.isEmpty()) {
            mPhotoLists.get(0).setCheck(true);
        }
        mFinishListener.onFinish();
    }

    protected interface OnLoadPicturesFinishListener {
        void onFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_image_picker);
        ButterKnife.bind(this);
        mTag = getIntent().getIntExtra("tag", 0);
        mFinishListener = new OnLoadPicturesFinishListener() {
            @Override
            public void onFinish() {

            }
        };
        // onCreate and onResume each start a load, so the first launch runs two scans.
        getPhotos();

        adapter = new MyImagePickerAdapter(mContext, mPhotoLists);
        // Three-column grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(adapter);


        initView();
        adapter.setOnRecyclerViewItemClickListener(new MyImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Grid cell 0 opens the camera, and cell n shows mPhotoLists[n - 1]: for example,
                // cell 3 shows index 2.
                if (position == 0) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 只有存在可处理拍照的应用时才启动相机
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        // The file and its path are stored before the camera launches, so
                        // onActivityResult can find the shot, even after the activity is
                        // recreated.
                        mTmpFile = OtherUtils.createFile(getApplicationContext());
                        picPath = mTmpFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                                .fromFile(mTmpFile));
                        startActivityForResult(takePictureIntent, CosmoConstant.REQUEST_TAKE_PICTURE);
                    }
                } else {
                    mPicListPos = position - 1;
                    String filePath = mPhotoLists.get(mPicListPos).getPath();
                    mPhotoView.setImageURI(Uri.parse("file://"+filePath));
                }
            }
        });

        mAttacher = (PhotoViewAttacher) mPhotoView.getIPhotoViewImplementation();
        showScaleView();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output path in case the activity is destroyed while the camera app is
        // in front.
        outState.putString("filePath", picPath);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Fills in only state that is missing, then rebuilds mTmpFile so the null check in
        // onActivityResult passes for a restored path.
        if (TextUtils.isEmpty(picPath)) {
            picPath = savedInstanceState.getString("filePath");
        }
        if (mTmpFile == null && !TextUtils.isEmpty(picPath)) {
            mTmpFile = new File(picPath);
        }

    }

    protected void initView() {
        setMyTitle(R.string.choose_picture);
        setMyRightText(R.string.continue_to);
        mWebUser = new WebUser(mContext);

        showSelector.setVisibility(View.GONE);
        showSelectorNum.setVisibility(View.GONE);

        setMyRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(R.string.header_uploading);
                // Captured once when the button is tapped; this bitmap of the photo view's visible
                // area is what gets uploaded.
                final Bitmap bitmap = mPhotoView.getVisibleRectangleBitmap();
                RequestParams requestParams = new RequestParams();
                // Token request: a JSON reply with status 0 carries the upload token in data,
                // while any other status or a parse error only hides the progress dialog.
                requestParams.addBodyParameter("type", "1");
                WebUtils.getPostResultString(requestParams, TOKEN_URL, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        String result = responseInfo.result.toString();
                        if (result != null) {
                            try {
                                JSONObject jo = new JSONObject(result);
                                int status = jo.getInt("status");
                                if (status == 0) {
                                    String token = jo.getString("data");
                                    UploadUtils.uploadAvatar(bitmap, token, new UploadUtils.OnUploadListener() {
                                        @Override
                                        public void onComplete(final String url) {
                                            // Logged in: unless the tag is
                                            // REQUEST_CECE_EDIT_AVATAR, the new URL is set on the
                                            // current user before updateUser sends it; with that
                                            // tag the user is sent with its avatar unchanged, and
                                            // the URL goes back to the caller under "url".
                                            if (AppUtils.isLoggedIn()) {
                                                if (mTag != CosmoConstant.REQUEST_CECE_EDIT_AVATAR) {
                                                    CosmoApp.getInstance().getCurrentUser().setAvatar(url);
                                                }
                                                mWebUser.updateUser(CosmoApp.getInstance().getCurrentUser(), new WebResultCallBack() {
                                                    @Override
                                                    public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                                                        if (status == 0) {
                                                            ScaleImagePickerActivity.this.hideProgressDialog();

                                                            if (mTag == CosmoConstant.REQUEST_CECE_EDIT_AVATAR) {
                                                                Intent intent = new Intent(mContext, InfoTestActivity.class);
                                                                intent.putExtra("url", url);
                                                                ScaleImagePickerActivity.this.setResult(RESULT_OK, intent);
                                                                ScaleImagePickerActivity.this.finish();
                                                            } else {
                                                                // The avatar is set again after the server accepts
                                                                // the update, and the caller then gets RESULT_OK
                                                                // with no data.
                                                                CosmoApp.getInstance().getCurrentUser().setAvatar(url);
                                                                ScaleImagePickerActivity.this.setResult(RESULT_OK);
                                                                ScaleImagePickerActivity.this.finish();
                                                            }

                                                        } else {
                                                            // A rejected update keeps the screen open with the
                                                            // chosen photo.
                                                            ScaleImagePickerActivity.this.hideProgressDialog();
                                                        }
                                                    }
                                                });
                                            } else {

                                                // Not logged in: the user API is not called, and the
                                                // URL goes back to the caller under key_intent_url.
                                                Intent intent = new Intent(mContext, MyFinishRegisterActivity.class);
                                                intent.putExtra("key_intent_url", url);
                                                ScaleImagePickerActivity.this.setResult(RESULT_OK, intent);
                                                ScaleImagePickerActivity.this.finish();
                                            }
                                        }

                                        @Override
                                        public void onFailed(String reason) {
                                            hideProgressDialog();
                                            CommonUtils.myToast(mContext, reason);
                                        }
                                    });
                                } else {
                                    hideProgressDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideProgressDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A failed token request only hides the dialog, leaving the screen open so
                        // continue can be tapped again.
                        hideProgressDialog();
                    }
                });

            }
        });


        mFinishListener = new OnLoadPicturesFinishListener() {
            @Override
            public void onFinish() {
                /* 默认设置第一张为被选中图片 */
                // A photo already shown (picked or taken) stays when the photos reload.
                if (mPhotoView.getDrawable() == null && mPhotoLists != null && mPhotoLists.size() > 0) {
                    final String filePath = mPhotoLists.get(0).getPath();
                    mPhotoView.setImageURI(Uri.parse("file://" + filePath));
                }
                adapter.notifyDataSetChanged();
            }
        };
    }

    protected void showScaleView() {
        mScaleView.setVisibility(View.VISIBLE);
        // Starting at 1, successive taps rotate to 90, 180, 270 and then 0 degrees (4 % 4 = 0) and
        // around again; each tap sets an absolute angle rather than adding to the last one.
        mRotateTimes = 1;
        mRotateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoView.setRotationTo((mRotateTimes++) % 4 * 90);
            }
        });

        mHideView.setClickable(false);


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * The photos scanned should auto showed in the phone gallery.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CosmoConstant.REQUEST_TAKE_PICTURE) {
            if (resultCode == RESULT_OK) {
                // Handled only when a camera file was set up before launch.
                if (mTmpFile != null) {
                    // 通知图库更新

                    Intent mediaScanIntent = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // The media-scan broadcast makes the new shot visible to the gallery, and
                    // getPhotos reloads the grid; the shot is shown at once, so the reload's
                    // listener leaves it in place.
                    Uri contentUri = Uri.parse("file://" + picPath);
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                    getPhotos();
                    mPhotoView.setImageURI(Uri.parse("file://"+picPath));

                }
            } else {
                // Cancelled or failed shot: the file created before launching the camera is
                // deleted.
                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which also picks up photos added while the screen was in the
        // background.
        getPhotos();
    }


}
