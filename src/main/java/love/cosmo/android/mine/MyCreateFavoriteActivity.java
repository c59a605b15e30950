/*
 * Lets the user name a new favorite and save it. The save text in the title bar trims the input
 * and rejects an empty name with a toast. Otherwise it asks WebUser to create the favorite for the
 * current user. On status 0 it hides the keyboard and returns the created Favorite as a string
 * extra with RESULT_OK.
 */
package love.cosmo.android.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.entity.Favorite;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCreateFavoriteActivity extends BaseUIActivity {

	EditText mContentEdit;
	private WebUser mWebUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_my_create_favorite);
		ButterKnife.bind(this);
		mWebUser=new WebUser(mContext);
		initView();
	}
	
	private void initView() {
		setMyTitle(R.string.new_favorite);
		setMyRightText(R.string.save);
		setMyRightTextClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String contentStr=mContentEdit.getText().toString().trim();
				// Trimming first means a name made only of spaces is rejected too.
				if(TextUtils.isEmpty(contentStr)) {
					CommonUtils.cosmoToast(mContext, mContainer, R.string.favorite_name_cannot_be_empty);
				} else {
					mWebUser.createFavorite(CosmoApp.getInstance().getCurrentUser().getUuid(), contentStr, 
							new WebResultCallBack() {
						@Override
						public void resultGot(int status, JSONObject dataObj, String msg)
								throws JSONException {
							if(status==0) {
								hideKeyboard(mContentEdit);
								Favorite favorite=new Favorite(dataObj.getJSONObject(
										"data"));
								// The intent only carries the result back through setResult. The
								// caller reads the favorite from "key_intent_favorite" as produced
								// by CommonUtils.getStringFromObj.
								Intent intent=new Intent(mContext, MyFavoriteFragment.class);
								intent.putExtra("key_intent_favorite", 
										CommonUtils.getStringFromObj(favorite));
								setResult(Activity.RESULT_OK, intent);
							}
							// finish runs for any status, so a failed create closes the screen
							// without setting RESULT_OK.
							finish();
						}
					});
				}
			}
		});
	}
}
