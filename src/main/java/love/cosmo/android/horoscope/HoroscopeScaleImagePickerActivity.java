/*
 * Lets the user pick a local photo or take a new one, rotate and zoom it, and upload the visible
 * part as an avatar. Photos load on a background task into mPhotoLists, which the grid adapter
 * displays. When a load ends, the finish listener fills the preview and refreshes the grid. Grid
 * position 0 starts the camera, and the path of its output file is kept in the saved state. The
 * continue button fetches an upload token and uploads the cropped bitmap. It then either updates
 * the logged-in user or returns the URL for the registration screen.
 */
package love.cosmo.android.horoscope;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.picasso.Picasso;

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
 * 选择图片，缩放旋转后截取可见部分并上传
 */
public class HoroscopeScaleImagePickerActivity extends BaseUIActivity {

	/**
	 * Key of the folder holding every photo; getPhotosSuccess reads only this entry from the
	 * folder map.
	 */
	public static final String ALL_PHOTO = "所有图片";
	private static final String TOKEN_URL = "api/photo/token";
	public AsyncTask getPhotosTask;
	@Bind(R.id.picker_photo_view)
	PhotoView mPhotoView;
	@Bind(R.id.picker_rotate_image)
	View mRotateView;
	@Bind(R.id.picker_hide_image)
	View mHideView;
	@Bind(R.id.picker_scale_layout)
	View mScaleView;
	@Bind(R.id.picker_recycler_view)
	RecyclerView mRecyclerView;
	protected OnLoadPicturesFinishListener mFinishListener;
	private Map<String, PhotoFolder> mFolderMap;
	private List<Photo> mPhotoLists = new ArrayList<>();
	private HoroscopeImagePickerAdapter adapter;
	private File mTmpFile;
	private String picPath;
	/**
	 * Index into mPhotoLists of the last photo picked from the grid, which is one less than its
	 * adapter position.
	 */
	protected int mPicListPos;
	/**
	 * Count of rotate clicks. It starts at 1 so that the first click turns the image 90 degrees.
	 */
	private int mRotateTimes;
	private WebUser mWebUser;
	/**
	 * tag 220 时将上传后的url通过InfoTestActivity的Intent返回
	 */
	private int mTag;
	private PhotoViewAttacher mAttacher;
	private String mDefaultImage;
	private boolean mIsHave;
	private ProgressDialog mProgressDialog_;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setMyContentView(R.layout.activity_horoscope_scale_image_picker);
		ButterKnife.bind(this);

		mTag = getIntent().getIntExtra("tag", 0);
		mIsHave = getIntent().getBooleanExtra("isHave", false);
		// mDefaultImage is read only when isHave is set; otherwise it stays null and the finish
		// listener never loads it.
		if (mIsHave) {
			mDefaultImage = getIntent().getStringExtra("image");
		}
		// This empty listener is replaced in initView. onPostExecute runs on the UI thread and
		// cannot run until onCreate returns, so every load ends by calling the initView version.
		mFinishListener = new OnLoadPicturesFinishListener() {
			@Override
			public void onFinish() {

			}
		};
		getPhotos();

		// The adapter is given mPhotoLists, which getPhotosSuccess refills in place rather than
		// replacing; the finish listener then calls notifyDataSetChanged.
		adapter = new HoroscopeImagePickerAdapter(mContext,mPhotoLists);
		mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		mRecyclerView.setAdapter(adapter);
		initView();

		adapter.setOnRecyclerViewItemClickListener(new HoroscopeImagePickerAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Adapter position 0 is the camera tile, so photo positions are shifted by one:
				// tapping position 3 shows mPhotoLists index 2.
				if (position == 0) {
					// 启动相机程序
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The temp file and picPath are set only when a camera app can handle the
					// intent; without one, the tap does nothing.
					if (cameraIntent.resolveActivity(getPackageManager()) != null) {
						mTmpFile = OtherUtils.createFile(getApplicationContext());
						picPath = mTmpFile.getAbsolutePath();
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
						startActivityForResult(cameraIntent, CosmoConstant.REQUEST_TAKE_PICTURE);
					}
				} else {
					mPicListPos = position - 1;
					String filePath = mPhotoLists.get(mPicListPos).getPath();
					mPhotoView.setImageURI(Uri.parse("file://" + filePath));
				}
			}
		});
		mAttacher = (PhotoViewAttacher) mPhotoView.getIPhotoViewImplementation();
		showScaleView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// picPath is stored here so the camera result can still find its file if the activity is
		// recreated while the camera is open.
		outState.putString("filePath", picPath);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (TextUtils.isEmpty(picPath)) {
			picPath = savedInstanceState.getString("filePath");
		}
		// Rebuilding mTmpFile matters because onActivityResult ignores a successful capture when
		// mTmpFile is null.
		if (mTmpFile == null && !TextUtils.isEmpty(picPath)) {
			mTmpFile = new File(picPath);
		}
	}

	/**
	 * 初始化View
	 */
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

				// The visible region, as zoomed and rotated, is captured now before the network
				// calls, so later gestures do not change what is uploaded.
				final Bitmap bitmap = mPhotoView.getVisibleRectangleBitmap();

				RequestParams rp = new RequestParams();
				// Asks for an upload token with type 1; the reply must carry status 0 and the
				// token in data.
				rp.addBodyParameter("type", "1");
				WebUtils.getPostResultString(rp, TOKEN_URL, new RequestCallBack() {
					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						String result = responseInfo.result.toString();
						if (result != null) {
							try {
								JSONObject jo = new JSONObject(result);
								// A non-zero status, unparsable JSON or an HTTP failure only hides
								// the progress dialog, which leaves the user on this screen.
								if (jo.getInt("status") == 0) {
									String token = jo.getString("data");
									UploadUtils.uploadAvatar(bitmap, token, new UploadUtils.OnUploadListener() {
										@Override
										public void onComplete(final String url) {
											// Logged-in users have their profile updated before
											// the screen returns. Otherwise the URL goes back in
											// an Intent aimed at the registration screen, under
											// key_intent_url.
											if (AppUtils.isLoggedIn()) {
												mWebUser.updateUser(CosmoApp.getInstance().getCurrentUser(), new WebResultCallBack() { //更新用户信息
													@Override
													public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
														if (status == 0) {
															hideProgressDialog();
															// 根据tag决定返回值
															if (mTag == CosmoConstant.REQUEST_CECE_EDIT_AVATAR) {
																Intent intent = new Intent(mContext,InfoTestActivity.class);
																intent.putExtra("url", url);
																setResult(RESULT_OK,intent);
																finish();
															} else {
																// 更新当前用户的头像url
																CosmoApp.getInstance().getCurrentUser().setAvatar(url);
																setResult(RESULT_OK);
																finish();
															}

														} else {
															hideProgressDialog();
														}
													}
												});
											} else {
												Intent intent = new Intent(mContext, MyFinishRegisterActivity.class);
												intent.putExtra("key_intent_url", url);
												setResult(RESULT_OK, intent);
												finish();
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
					public void onFailure(HttpException error, String msg) {
						hideProgressDialog();
					}
				});

			}
		});

		mFinishListener = new OnLoadPicturesFinishListener() {
			@Override
			public void onFinish() {
				// With an existing image, the passed-in URL is shown instead of the first local
				// photo. A photo already shown (picked or taken) stays when the photos reload.
				if (mIsHave && mPhotoView.getDrawable()==null) {
					Picasso.with(mContext).load(mDefaultImage).into(mPhotoView);
					adapter.notifyDataSetChanged();
				} else {
					// Without an existing image, the first local photo fills an empty preview,
					// which matches the check that getPhotosSuccess puts on index 0.
					if (mPhotoView.getDrawable()==null&&mPhotoLists!=null&&mPhotoLists.size()>0){
						String filePath = mPhotoLists.get(0).getPath();
						mPhotoView.setImageURI(Uri.parse("file://"+filePath));
					}
					adapter.notifyDataSetChanged();
				}
			}
		};
	}

	protected void showScaleView() {
		mScaleView.setVisibility(View.VISIBLE);
		mRotateTimes = 1;
		mRotateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The post-increment gives angles 90, 180, 270, 0 and then 90 again on successive
				// clicks. setRotationTo sets an absolute angle rather than adding to the current
				// one.
				mPhotoView.setRotationTo(mRotateTimes++ % 4 * 90);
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

	public void getPhotos() {
		// Each call starts a new task and overwrites getPhotosTask. The folder scan runs off the
		// UI thread, and getPhotosSuccess runs back on it.
		getPhotosTask= new AsyncTask() {

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Object doInBackground(Object[] params) {
				mFolderMap= PhotoUtils.getPhotos(getApplicationContext());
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

	/**
	 * Requires the ALL_PHOTO folder, which may be empty. The first photo, if any, is pre-checked
	 * only when no existing image was passed in.
	 */
	private void getPhotosSuccess() {
		// Clearing before addAll keeps repeated loads, such as one per resume, from duplicating
		// photos.
		mPhotoLists.clear();
		mPhotoLists.addAll(mFolderMap.get(ALL_PHOTO).getPhotoList());
		if (mIsHave && !mPhotoLists.isEmpty()){
			mPhotoLists.get(0).setCheck(false);
		}else if (!mPhotoLists.isEmpty()) {
			mPhotoLists.get(0).setCheck(true);
		}

		mFinishListener.onFinish();
	}


	protected interface OnLoadPicturesFinishListener{
		void onFinish();

	}

	/**
	 * 拍照后执行
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==CosmoConstant.REQUEST_TAKE_PICTURE){
			if(resultCode==RESULT_OK){
				if(mTmpFile!=null){
					// 扫描媒体库，将拍的图片显示在图片库中
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+picPath)));
					getPhotos();
					mPhotoView.setImageURI(Uri.parse("file://" + picPath));
				}
			} else {
				// When the capture is cancelled or fails, the temp file created for it is deleted.
				if (mTmpFile != null && mTmpFile.exists()) {
					mTmpFile.delete();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on each resume so that photos added elsewhere appear. On first start, this runs
		// right after the load that onCreate started.
		getPhotos();
	}
}
