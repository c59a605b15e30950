/*
 * Lets the user write a photo post: it reads one picture path or a list of paths, plus an optional
 * topic, from the launching intent, previews the pictures and publishes the text with them.
 * onCreate starts a worker thread that compresses and decodes each path and posts the bitmaps to
 * handler. The handler fills the pager and a thumbnail strip, and the page listener and thumbnail
 * taps keep the two in step. Publishing fetches a token per picture, uploads it, gathers
 * url/width/height JSON strings, and creates the show only when all uploads have reported back.
 */
package love.cosmo.android.show;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.common.adpater.LoadingDialog;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.interfaces.AnimatorEndStub;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.show.adapter.ScreenTools;
import love.cosmo.android.show.adapter.ShowCreatePagerAdapter;
import love.cosmo.android.utils.AnimUtils;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.ImageUtils;
import love.cosmo.android.utils.UploadUtils;
import love.cosmo.android.web.WebPhoto;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowCreateActivity extends BaseUIActivity {

	/**
	 * Request code for the topic picker; onActivityResult acts only on results carrying this code
	 * together with RESULT_OK.
	 */
	public static final int CODE_REQUEST = 200;
	public static final String INTENT_PIC = "intent_pic";
	public static final String INTENT_PIC_URI = "intent_pic_uri";

	// Bound by ShowCreateActivity$$ViewBinder
	SimpleDraweeView mDrawee;
	View mBeautifyView;
	EditText mContentEdit;
	View mUpDownView;
	View mAddTopicView;
	TextView mTopicText;
	ViewPager mViewPager;
	/**
	 * Topic id sent with the new show; it stays 0 unless an intent extra or the topic picker sets
	 * it.
	 */
	private long mTopicId;

	private String  mTopicTitle;

	private WebPhoto mWebPhoto;

	/**
	 * Set only by a single-picture launch; when non-null, the drawee shows the picture and the
	 * pager starts invisible.
	 */
	private String mPicUri;
	/**
	 * Pictures to publish; both the upload loop and the completion check use its size.
	 */
	private ArrayList<String> mPicUriList;
	private String mEditPicUri;
	private LoadingDialog dialog;
	/**
	 * Decoded bitmaps shared by the pager adapter, the thumbnail strip and the page listener. It
	 * is filled only in handler on the main thread, so index i matches thumbnail child i.
	 */
	private ArrayList<Bitmap> picList = new ArrayList<>();
	/**
	 * Relative path of the token request made once per picture when publishing.
	 */
	private static final String TOKEN_URL = "api/photo/token";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_show_create);
		ButterKnife.bind(this);
		// If both picture extras are present, the INTENT_PIC branch below runs later and replaces
		// this list with a one-element list.
		if(getIntent().hasExtra(INTENT_PIC_URI)){
			mPicUriList = getIntent().getStringArrayListExtra(INTENT_PIC_URI);
		}
		if(getIntent().hasExtra("key_intent_topic_title")){
			mTopicTitle = getIntent().getStringExtra("key_intent_topic_title");
			if(!TextUtils.isEmpty(mTopicTitle)){
				mTopicText.setText(mTopicTitle);
			}
		}
		if(getIntent().hasExtra("key_intent_topic_id")){
			mTopicId = getIntent().getLongExtra("key_intent_topic_id", 0);
		}
		if(getIntent().hasExtra(INTENT_PIC)){
			mPicUri = getIntent().getStringExtra(INTENT_PIC);
			mEditPicUri = mPicUri;
			mPicUriList =  new ArrayList<>();
			mPicUriList.add(mPicUri);
		}
		if(mPicUri != null) {
			CommonUtils.setWebDraweeImage(mDrawee, "file://" + mPicUri);
			mViewPager.setVisibility(View.INVISIBLE);
		}
		final ImageUtils imageUtils = new ImageUtils(mContext);

		// Stays open until handler receives the decoded list and closes it.
		dialog = new LoadingDialog(mContext, "正在加载中...");
		dialog.show();
		// Compress and decode the pictures off the main thread, then hand them to the handler
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Local list shadowing the field; the bitmaps reach the field only through the
				// message, on the main thread.
				ArrayList<Bitmap> picList = new ArrayList<>();
				for(int i=0; i < mPicUriList.size(); i++){
					// Each path is compressed to a file first and that file is decoded; an open
					// failure is logged and skipped, so the result can be shorter than
					// mPicUriList.
					File file = imageUtils.compressImage(Uri.parse("file://" + mPicUriList.get(i)),3);
					FileInputStream in = null;
					try {
						in = new FileInputStream(file);
						Bitmap bitmap = BitmapFactory.decodeStream(in);
						picList.add(bitmap);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {
						// Runs whether decoding succeeded or not; in is still null when opening
						// the file failed.
						ImageUtils.closeQuietly(in);
					}
				}
				Message message = new Message();
				// 1 is the only what value handler reacts to.
				message.what = 1;
				message.obj = picList;
				handler.sendMessage(message);
			}
		}).start();
		mWebPhoto = new WebPhoto(mContext);
		initView();
	}
	/**
	 * Created during activity construction, so handleMessage runs on the main thread, where views
	 * and the picList field can be touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// Raw cast; obj is the ArrayList of bitmaps built by the worker thread.
				picList.addAll((ArrayList) msg.obj);
				ShowCreatePagerAdapter adapter = new ShowCreatePagerAdapter(picList, mContext);
				mViewPager.setAdapter(adapter);
				dialog.close();
				// 1dp padding and a 33dp square per thumbnail, converted to pixels with dip2px.
				int dpNum=ScreenTools.instance(mContext).dip2px(1);
				int dpSum=ScreenTools.instance(mContext).dip2px(33);
				for (int i = 0; i < picList.size(); i++){
					// Final copy of the index, so a tap on thumbnail i selects pager page i.
					final int pos=i;
					RelativeLayout relativeLayout=new RelativeLayout(mContext);
					relativeLayout.setPadding(dpNum, dpNum, dpNum, dpNum);
					ImageView imageView= new ImageView(mContext);
					imageView.setImageBitmap(picList.get(i));
					imageView.setLayoutParams(new ViewGroup.LayoutParams(dpSum,dpSum));
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					relativeLayout.addView(imageView);
					imagesLayout.addView(relativeLayout);
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mViewPager.setCurrentItem(pos);
						}
					});
					// Marks the first thumbnail as current, matching the pager's initial page 0.
					imagesLayout.getChildAt(0).setBackgroundResource(R.drawable.show_create_back);
				}
			}
		}
	};

	/**
	 * Called from onCreate after binding. It adds the publish button, the progress dialog and
	 * every click and page listener.
	 */
	private void initView(){
		setMyRightText(R.string.publish);
		showMyRightText();
		initProgressDialog();
		
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Highlights only the child at position and resets the rest, so exactly one
				// thumbnail shows the back drawable.
				for(int i=0;i<picList.size();i++){
					if(i==position){
						imagesLayout.getChildAt(position).setBackgroundResource(R.drawable.show_create_back);
					}else{
						imagesLayout.getChildAt(i).setBackgroundResource(R.drawable.show_create_white);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// 输入框点击时候，图片收起
		mContentEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collapses the preview while typing. The drawee slides up and becomes GONE, and
				// the arrow appears, only when the animation ends; the beautify view and pager
				// hide at once.
				AnimUtils.slideOutUp(mDrawee, new AnimatorEndStub() {
					@Override
					public void onAnimationEnd(Animator animation) {
                        mDrawee.setVisibility(View.GONE);
                        mUpDownView.setVisibility(View.VISIBLE);
					}
				});
				mBeautifyView.setVisibility(View.GONE);
				mViewPager.setVisibility(View.GONE);
			}
		});
		
		// 点击箭头图标，图标收起，输入框编辑状态关闭
		mUpDownView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Reverses the collapse: the drawee slides back and the arrow hides at the
				// animation's end, while the pager shows again and the keyboard closes.
				AnimUtils.slideInDown(mDrawee, new AnimatorEndStub() {
					@Override
					public void onAnimationEnd(Animator animation) {
                        mDrawee.setVisibility(View.VISIBLE);
                        mUpDownView.setVisibility(View.GONE);
					}
				});

				mViewPager.setVisibility(View.VISIBLE);

				hideKeyboard(mContentEdit);
			}
		});
		
		setMyRightTextClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blocked so a second tap cannot start another round of uploads; the token-failure
				// and upload-failure paths unblock it.
				blockMyRightText();
				// 正在上传。
				showProgressDialog(R.string.uploading);
				// Read once before any request, so every callback posts the same text.
				final String contentStr = mContentEdit.getText().toString().trim();
				// Shared by all upload callbacks. Each finished upload appends one JSON string, so
				// its size counts completed uploads, in completion order rather than picture
				// order.
				final List<String> urlList = new ArrayList<String>();
				ImageUtils imageUtils = new ImageUtils(mContext);
				for (int i = 0; i < mPicUriList.size(); i++) {
					// Reloaded from the original path instead of reusing picList, then compressed
					// separately for upload.
					final Bitmap image = imageUtils.getBitmapFromUri(Uri.parse("file://" + mPicUriList.get(i)));
					final Bitmap bitmap = ImageUtils.compressImageToBitmap(image);
					RequestParams requestParams = new RequestParams();
					requestParams.addBodyParameter("type","2");
					WebUtils.getPostResultString(requestParams, TOKEN_URL, new RequestCallBack() {
						@Override
						public void onSuccess(ResponseInfo responseInfo) {
							String result = responseInfo.result.toString();
							if(result != null){
								try {
									JSONObject jo = new JSONObject(result);
									// Status 0 means data holds the upload token; any other status
									// shows a toast and re-enables the button.
									if(jo.getInt("status") == 0){
										String token = jo.getString("data");
										UploadUtils.uploadPhoto(bitmap,token, new UploadUtils.OnUploadListener() {
											@Override
											public void onComplete(String url) {
												hideProgressDialog();
												// For a 1080x720 bitmap this yields a JSON string
												// with the uploaded url, width 1080 and height 720.
												Map<String,Object> data = new HashMap<>();
												data.put("url",url);
												data.put("width",bitmap.getWidth());
												data.put("height",bitmap.getHeight());
												Gson gson = new Gson();
												String dataStr = gson.toJson(data);
												urlList.add(dataStr);
												// Create the show once every picture has been uploaded
												if (urlList.size() == mPicUriList.size()) {
													mWebPhoto.createShowV2(CosmoApp.getInstance().getCurrentUser().getUuid(),urlList, contentStr, mTopicId, new WebResultCallBack() {
														@Override
														public void resultGot(int status,
																			  final JSONObject dataObj, String msg) throws JSONException {
															// Set whatever the status, before the activity
															// finishes.
															CosmoApp.getInstance().setFlagMap("create_show_is_finish",true);
															if(status == 0) {
																hideProgressDialog();
																// On success the returned data object becomes a
																// Photo and its detail screen opens; the activity
																// finishes in either case.
																Photo photo=new Photo(dataObj.getJSONObject("data"));
																AppUtils.jumpToShowDetailActivity(mContext,photo);
															}
															finish();
														}
													});
												}
											}
											@Override
											public void onFailed(String reason) {
												hideProgressDialog();
												unBlockMyRightText();
												CommonUtils.myToast(mContext, reason);
												finish();
											}
										});
									} else {
										hideProgressDialog();
										unBlockMyRightText();
										CommonUtils.myToast(mContext, "上传失败");
									}
								} catch (JSONException e) {
									// An unparseable token response re-enables the button without
									// a toast.
									e.printStackTrace();
									hideProgressDialog();
									unBlockMyRightText();
								}
							}
						}
						@Override
						public void onFailure(HttpException error, String msg) {
							// A network failure of the token request ends the spinner and
							// re-enables the button.
							hideProgressDialog();
							unBlockMyRightText();
						}
					});

				}
			}
		});
		
		// 添加话题
		mAddTopicView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result comes back through onActivityResult under CODE_REQUEST.
				Intent intent = new Intent(ShowCreateActivity.this, ShowChooseTopicActivity.class);
				startActivityForResult(intent,CODE_REQUEST);
				overridePendingTransition(R.anim.push_bottom_in, R.anim.fake_anim);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing title falls back to the join_a_topic string, and a missing id defaults to 1
		// here, unlike the 0 default in onCreate.
		if(requestCode == CODE_REQUEST && resultCode == RESULT_OK){
			String topicTitle = data.getStringExtra("key_intent_topic_title");
			mTopicId =data.getLongExtra("key_intent_topic_id",1);
			mTopicText.setText(TextUtils.isEmpty(topicTitle) ? getString(R.string.join_a_topic) : topicTitle);
		}
	}
}
