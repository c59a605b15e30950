/*
 * Lets the user type an activation code and posts it, with the device uuid and a User-Agent
 * header, to the VIP activation endpoint. onCreate calls initViews, which wires the buttons and
 * opens the keyboard on the input. A tap on the activate button goes through onClick to useCode,
 * which posts the code asynchronously. If the response status is 0, the maturity time and monthly
 * number go back to the caller as a result and the screen closes; otherwise the screen stays open
 * with the server message shown.
 */
package love.cosmo.android.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import love.cosmo.android.R;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.util.ToastUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActiveCardKeyBoardActivity extends BaseActivity implements View.OnClickListener{
	private View tvActive;
	private EditText etActiveCard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_card_board);
		initViews();
	}

	/**
	 * Focus is requested before the keyboard toggle so that the keyboard opens for the code field;
	 * toggleSoftInput shows it when it is hidden, so the user need not tap the field.
	 */
	private void initViews(){
		View view = findViewById(R.id.view);
		// Tapping the view with id view closes the screen with the same fake_anim pair as
		// onBackPressed, so both ways out look alike.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActiveCardKeyBoardActivity.this.finish();
				ActiveCardKeyBoardActivity.this.overridePendingTransition(R.anim.fake_anim,R.anim.fake_anim);
			}
		});
		tvActive = findViewById(R.id.tv_active);
		tvActive.setOnClickListener(this);
		etActiveCard = (EditText) findViewById(R.id.et_active_card);
		etActiveCard.requestFocus();

		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);

	}

	@Override
	public void onBackPressed() {
		// overridePendingTransition has to run after super.onBackPressed() has finished the
		// activity, or it does not change the exit transition.
		super.onBackPressed();
		this.overridePendingTransition(R.anim.fake_anim,R.anim.fake_anim);
	}

	@Override
	public void onClick(View v) {
		if(v == tvActive){
			useCode();
		}
	}

	/**
	 * The input is trimmed first, so a code of only spaces becomes "" and returns with no request
	 * and no message.
	 */
	private void useCode() {
		String cardCode = etActiveCard.getText().toString().trim();
		if(TextUtils.isEmpty(cardCode)){
			return;
		}
		RequestParams requestParams = new RequestParams(love.cosmo.android.global.Constants.VIP_ACTIVE_CODE);

		requestParams.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent")); // 添加请求头
		requestParams.addBodyParameter("uuid", AppUtils.getUuid(mContext));
		requestParams.addBodyParameter("code",cardCode);
		x.http().post(requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				LogUtils.e("active result:"+result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					// The server message is toasted for every response that parses, whatever its
					// status; only status 0 reads the data object.
					int status = jsonObject.getInt("status");
					String msg = jsonObject.getString("message");
					ToastUtils.showToast(mContext,msg);
					if(status == 0){
						JSONObject data = jsonObject.getJSONObject("data");
						long maturityTime = data.getLong("maturityTime");
						int monthlyNumber = data.getInt("monthlyNumber");
						Intent intent = new Intent();
						intent.putExtra("maturityTime",maturityTime);
						intent.putExtra("monthlyNumber",monthlyNumber);
						// Result code 3 is used rather than RESULT_OK, so the caller must test for
						// 3 and read maturityTime as a long and monthlyNumber as an int.
						setResult(3,intent);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Network or server failures show a fixed message and keep the screen open so the
				// user can try again.
				ToastUtils.showToast(mContext, "激活失败，请稍后重试");
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}
}
