/*
 * Screen for writing or editing the description of one picture while choosing which favorite album
 * it is saved to. onCreate binds the views, requests the user's favorite list and reads the
 * picture, favorite id and favorite name from the intent. initView then fills the title,
 * thumbnail, text and character counter. When the favorite list arrives, its callback picks a
 * default album and builds the album dialog. Save sends the text and the chosen favorite id with
 * collectPicture. On success the updated picture may be passed back to the calling screen before
 * finishing.
 */
package love.cosmo.android.mine;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Favorite;
import love.cosmo.android.entity.Gallery;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.spirit.AlbumBigActivity;
import love.cosmo.android.spirit.AlbumFavoriteDialog;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebBusiness;
import love.cosmo.android.web.WebUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the activity used to add/modify pictures comment
 * More than that, the favorite name would be shown and selected here
 * too, easy for user to do  collect operation with comment adding.
 * 
 * 用来添加、修改图片描述的界面
 * 除此之外，收藏展览的操作也在这里做
 * 用户可以在图片描述编辑的时候，就选择好图片收藏所属的展览
 */
public class MyAddCommentActivity extends BaseUIActivity {
	
	View mFavoriteNameView;
	
	TextView mFavoriteNameText;
	
	SimpleDraweeView mDrawee;
	
	EditText mCommentEdit;
	
	TextView mCountText;
	
	private WebUser mWebUser;
	
	private WebBusiness mWebBusiness;
	
	private Gallery mGallery;
	
	/**
	 * Id of the album chosen to save into; 0 means none has been chosen yet.
	 */
	private long mFavoriteId;
	private String mFavoriteName;
	/**
	 * Favorite id given by the intent, kept unchanged so that save can tell whether the user moved
	 * the picture to another album.
	 */
	private long mInitialFavoriteId;
	private AlbumFavoriteDialog mDailog;
	private List<Favorite> mFavoriteList;
	/**
	 * Index of the chosen album in mFavoriteList, which the dialog uses as its highlighted row.
	 */
	private int mDialogPos;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_add_comment);
		ButterKnife.bind(this);
		
		mWebBusiness = new WebBusiness(mContext);
		mWebUser = new WebUser(mContext);
		mFavoriteList = new ArrayList<Favorite>();
		
		/**
		 * get the favorite list
		 * 得到收藏夹列表
		 */
		getFavoriteList();
		
		if(getIntent().hasExtra("key_intent_gallery")) {
			String galleryStr = getIntent().getStringExtra("key_intent_gallery");
			mGallery = (Gallery)CommonUtils.getObjFromString(galleryStr, Gallery.class);
		}
		
		if(getIntent().hasExtra("key_intent_favorite_id")) {
			// If the extra is present but holds no long, the value falls back to 0, which counts
			// as no favorite.
			mFavoriteId = getIntent().getLongExtra("key_intent_favorite_id", 0);
			mInitialFavoriteId = mFavoriteId;
		}
		
		if(getIntent().hasExtra("key_intent_favorite_name")) {
			mFavoriteName = getIntent().getStringExtra("key_intent_favorite_name");
		}
		initView();
	}
	
	private void initView() {
		setMyLeftImageClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideKeyboard(mCommentEdit);
				finish();
			}
		});
		if(mGallery != null) {
			// The title depends on the existing text: an empty or null comment gives "add
			// description", anything else gives "modify description".
			setMyTitle(TextUtils.isEmpty(mGallery.getComment())?R.string.add_description:R.string.modify_description);
			// The save button and its handler are only set up when a picture was passed in.
			setMyRightText(R.string.save);
			CommonUtils.setWebDraweeImage(mDrawee, mGallery.getUrlThumb());
			if(!TextUtils.isEmpty(mGallery.getComment())) {
				mCommentEdit.setText(mGallery.getComment());
				// Puts the cursor after the existing text, so that typing continues at the end.
				mCommentEdit.setSelection(mGallery.getComment().length());
			}
			mFavoriteNameView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The dialog only exists after the favorite list has loaded, so taps made
					// before that do nothing.
					if(null != mDailog) mDailog.show();
				}
			});
			
			setMyRightTextClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					hideKeyboard(mCommentEdit);
					String content = mCommentEdit.getText().toString().trim();
					// The text is trimmed first, so a description made only of spaces is sent as
					// an empty string. The current user must be set, or getUuid on it cannot be
					// reached.
					mWebBusiness.collectPicture(mGallery.getUuid(), 
									CosmoApp.getInstance().getCurrentUser().getUuid(), 
									1,
									content, 
									mFavoriteId,
									new WebResultCallBack() {
										
										@Override
										public void resultGot(int status, JSONObject dataObj,
												String msg) throws JSONException {
											// On a non-zero status no result is set, the message
											// is shown and the activity stays open.
											if(status == 0) {
												// getCallingActivity is only non-null when this
												// screen was started for a result. Without a caller
												// it returns here, and the screen stays open after a
												// successful save.
												ComponentName componentName = getCallingActivity();
												if(componentName == null) return;
												String className = componentName.getShortClassName();
												if(className != null) {
													if(className.equals(".spirit.AlbumBigActivity")) {
														mGallery = new Gallery(dataObj.getJSONObject("data"));
														Intent intent = new Intent(mContext, AlbumBigActivity.class);
														intent.putExtra("key_intent_string", CommonUtils.getStringFromObj(mGallery));
														setResult(Activity.RESULT_OK, intent);
													} else {
														// When the album is unchanged, the updated picture
														// is returned so that the caller can refresh it in
														// place. When the album changed, only RESULT_OK is
														// returned.
														if(mFavoriteId == mInitialFavoriteId) {
															mGallery = new Gallery(dataObj.getJSONObject("data"));
															Intent intent = new Intent(mContext, MyFavoritePicturesActivity.class);
															intent.putExtra("key_intent_string", CommonUtils.getStringFromObj(mGallery));
															setResult(Activity.RESULT_OK, intent);
														} else {
															setResult(Activity.RESULT_OK);
														}
													}
												}
											} else {
												CommonUtils.myToast(mContext, msg);
												return;
											}
											hideKeyboard(mCommentEdit);
											finish();
										}
									});		
				}
			});
		}
		// The name is shown only when the intent supplied both an id and a name. Otherwise the
		// list callback may fill it with the first album's name.
		if(mFavoriteId != 0 && mFavoriteName != null) {
			mFavoriteNameText.setText(mFavoriteName);
		}
		/**
		 * these code below is used for monitor the change of edit text
		 */
		mCommentEdit.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// selectionStart is read but not used; only the selection end decides where text
				// is cut.
				int selectionStart = mCommentEdit.getSelectionStart();
				int selectionEnd = mCommentEdit.getSelectionEnd();
				int number = s.length();
				mCountText.setText(String.valueOf(number));
				// Caps the text at 140 characters by removing the excess just before the cursor.
				// Example: 145 characters with the cursor at 145 gives excess 5 and cut 140, so
				// characters 140 to 144 are deleted and the cursor goes to 140. With the cursor at
				// 3, the cut is max(0, 3-5) = 0, so the first five characters are deleted.
				if (temp.length() > 140) {
					int excess = s.length() - 140;
					int cut = Math.max(0, selectionEnd - excess);
					s.delete(cut, cut + excess);
					// setText calls the watcher again, but the text is then 140 long, so no
					// further trimming happens; the counter above still shows the length from
					// before the cut.
					mCommentEdit.setText(s);
					mCommentEdit.setSelection(cut);
				}
			}
		});
	}
	
	/**
	 * get the favorite list from server 
	 * and show it on the dialog
	 * 从服务端获得用户的收藏夹列表，
	 * 并进行展示
	 */
	private void getFavoriteList() {
		mWebUser.getFavoriteList(CosmoApp.getInstance().getCurrentUser().getUuid(), 
				new WebResultCallBack() {
					
					@Override
					public void resultGot(int status, JSONObject dataObj, String msg)
							throws JSONException {
						if(status == 0) {
							JSONArray ja = dataObj.getJSONArray("dataList");
							for(int i=0; i<ja.length(); i++) {
								Favorite favorite = new Favorite(ja.getJSONObject(i));
								mFavoriteList.add(favorite);
								// The first album whose id matches becomes the highlighted row. A
								// match at index 0 leaves mDialogPos at its default of 0.
								if(mFavoriteId != 0 && mDialogPos == 0 && favorite.getId() == mFavoriteId) {
									mDialogPos = i;
								}
							}
							// With no given album and an empty list, mFavoriteId stays 0 and
							// nothing is shown.
							if(mFavoriteId == 0 && mFavoriteList.size() > 0) {
								// if no favorite was given, then choose the first one
								// 未指定收藏的话，直接收藏到第1个展览
								mFavoriteId = mFavoriteList.get(0).getId();
								// set the name text below the album name
								// 图片评论上方的展览名字区域也做修改
								mFavoriteNameText.setText(mFavoriteList.get(0).getName());
							}
							// The dialog is only created when the status is 0; after a failure,
							// tapping the name area does nothing.
							mDailog = new AlbumFavoriteDialog(mContext, 
									mFavoriteList, 
									mDialogPos,
									new OnItemClickListener() {
										
										@Override
										public void OnItemClick(int position) {
											mDailog.hide();
											// when click on the favorite name, 
											// pass the favorite name below the album name
											// 点击相应的展览，展览名也要做修改
											mFavoriteNameText.setText(mFavoriteList.get(position).getName());
											// Tapping the row already chosen only hides the
											// dialog. A new row moves the highlight in the adapter
											// and changes the id that save sends.
											if (position != mDialogPos) {
												mDialogPos = position;
												// remember to update the position in adapter
												// 注意更新adapter保存的position 信息
												mDailog.getAdapter().updateChosenPos(position);
												mFavoriteId = mFavoriteList.get(mDialogPos).getId();
											}
										}
									});
						}
						
					}
				});
	}
	
	/**
	 * it's used to dismiss the dialog
	 * 隐藏dialog，保证切换界面的时候dialog不出现
	 */
	@Override
	protected void onPause() {
		// Dismissing here keeps the dialog from staying on screen over another activity.
		if(mDailog != null) mDailog.dismiss();
		super.onPause();
	}
	
	/**
	 * it's used to dismiss the dialog
	 * 隐藏dialog，保证切换界面的时候dialog不出现
	 */
	@Override
	protected void onDestroy() {
		if(mDailog != null) mDailog.dismiss();
		super.onDestroy();
	}
}
