/*
 * Final step of registering with a phone number after a third-party sign-in. onCreate reads the
 * phone number, an account type and a map of third-party profile values from the intent, then
 * downloads the profile avatar on a background thread. The avatar goes through mHandler on the
 * main thread and is uploaded, and only after that does initView attach the button listeners.
 * Submitting checks the password, registers the user, binds the third-party id to the new account,
 * and initUser then stores the user, logs into IM, starts push and loads init data before
 * returning result code 2. The shared "register_is_finish" flag, false on create and true once
 * initUser runs, makes onResume close this screen after a finished registration.
 */
package love.cosmo.android.mine.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.entity.RedDot;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BasePermissionActivity;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.thirdpart.umeng.Umeng;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.UploadUtils;
import love.cosmo.android.web.WebCommon;
import love.cosmo.android.web.WebUser;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面-输入密码
 */
public class SetPasswordActivity extends BasePermissionActivity {

    private ViewGroup mContentView;

    /**
     * Read from the "key_intent_telephone" extra and sent as the account name in registerUser.
     */
    private String mPhoneNumber;

    private String uid;
    /**
     * 0 means the gender is unknown, 1 comes from "男" and 2 from "女"; submit turns 0 into 2.
     */
    private int sex = 0;
    /**
     * Defaults to 1 when the "type" extra is missing and is sent as a string in the third-party
     * bind request.
     */
    private int mType;
    private String nickName;
    /**
     * headImage is the third-party avatar address to download; headUrl is the address returned by
     * the upload, and it stays null if there is no image or the upload fails.
     */
    private String headImage;
    private String headUrl;
    private String mPasswordStr;
    private WebCommon mWebCommon;
    private WebUser mWebUser;

    EditText mPassword;
    View mBack;
    LinearLayout mLoginSubmitLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        mPhoneNumber = getIntent().getStringExtra("key_intent_telephone");
        Bundle bundle = getIntent().getExtras();
        // Keys in the map other than uid, gender, iconurl and name are ignored. Missing keys leave
        // their field at its default.
        mType = getIntent().getIntExtra("type", 1);
        TransMap mTransMap = (TransMap) bundle.getSerializable("transMap");
        Map<String, String> mMap = mTransMap.getMap();
        Iterator<String> iterator = mMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = mMap.get(key);
            switch (key) {
                case "uid":
                    uid = value;
                    break;
                case "gender":
                    if ("男".equals(value)) {
                        sex = 1;
                    } else if ("女".equals(value)) {
                        sex = 2;
                    }
                    break;
                case "iconurl":
                    headImage = value;
                    break;
                case "name":
                    nickName = value;
                    break;
            }
        }
        // Reset to false on every create, so the key exists before onResume reads it and a true
        // value left by an earlier registration does not close this screen at once.
        CosmoApp.getInstance().setFlagMap("register_is_finish", false);
        mContentView = (ViewGroup) getWindow().getDecorView();
        mWebUser = new WebUser(mContext);
        // The download runs off the main thread because it blocks on network I/O. The bitmap,
        // which may be null, is passed to mHandler as the message object.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getBitmap(headImage);
                Message message = new Message();
                message.obj = bitmap;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                Bitmap bitmap = (Bitmap) msg.obj;
                // A null bitmap skips the upload and goes straight to initView, so registration
                // proceeds with no avatar URL.
                if (bitmap == null) {
                    initView();
                    return;
                }
                UploadUtils.uploadAvatar_(bitmap, new UploadUtils.OnUploadListener() {
                    @Override
                    public void onComplete(String result) {
                        headUrl = result;
                        initView();
                    }

                    @Override
                    public void onFailed(String cause) {
                        hideProgressDialog();
                        CommonUtils.myToast(mContext, cause);
                        initView();
                    }
                });
            }
        }
    };

    /**
     * Returns null unless the server answers HTTP 200 and the stream decodes as an image;
     * IOExceptions are printed and also give null. Only the connect timeout of 5 seconds is set.
     * The connection is always disconnected in the finally block.
     */
    public static Bitmap getBitmap(String path) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);//设置请求过期时间为5秒
            conn.setRequestMethod("GET");//设置请求方式为get
            int code = conn.getResponseCode();//获取请求码
            if (code == 200) {
                InputStream inputStream = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(inputStream);//取得图片
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * The back and submit listeners are attached only here, so both buttons do nothing until the
     * avatar step has called this method.
     */
    private void initView() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    hideKeyboard(mPassword);
                    finish();
                }
            }
        });
        mLoginSubmitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mPassword);
                // checkPasswordFormat also stores the trimmed text in mPasswordStr, which the
                // registerUser call below depends on.
                if (checkPasswordFormat()) {
                    if (sex == 0) {
                        sex = 2;
                    }
                    // The avatar URL may be null here. On status 0, a User built from "data" is
                    // passed to thirdBind together with the third-party uid; on any other status
                    // only the server message is shown.
                    mWebUser.registerUser(mPhoneNumber, mPasswordStr, nickName, headUrl, sex, CommonUtils.getDeviceUUID(mContext)
                            , CosmoApp.getInstance().getAppVer(), new WebResultCallBack() {
                                @Override
                                public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                                    if (status == 0) {
                                        final User user = new User(dataObj.getJSONObject("data"));
                                        CommonUtils.myToast(mContext, dataObj.getString("message"));
                                        thirdBind(uid, user);

                                    } else {
                                        CommonUtils.myToast(mContext, dataObj.getString("message"));
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Returns true only for a non-empty trimmed password that passes isPasswordFormat. An empty
     * one shows a toast here, while a failed format returns false with no toast from this method.
     */
    private boolean checkPasswordFormat() {
        mPasswordStr = mPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(mPasswordStr)) {
            if (CommonUtils.isPasswordFormat(mPasswordStr)) {
                return true;
            }
        } else {
            CommonUtils.myToast(mContext, "密码不能为空");
        }
        return false;
    }

    /**
     * Posts the third-party id, the new account's uuid and mType. Only status 0 continues to
     * initUser; any other status, or an unparsable body that is printed, leaves the user on this
     * screen.
     */
    private void thirdBind(String uid, final User user) {
        String url = "api/user/thirdBound";
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("thirdId", uid);
        requestParams.addBodyParameter("uuid", user.getUuid());
        requestParams.addBodyParameter("type", mType + "");
        WebUtils.getPostResultString(mContext, requestParams, url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        initUser(user);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                CommonUtils.myToast(mContext, s);
            }
        });
    }

    private void initUser(User user) {
        // The flag is set first, so that if this activity is resumed again onResume closes it.
        CosmoApp.getInstance().getFlagMap().put("register_is_finish", true);
        // The current user is stored before IM setup and push, which run after it.
        CosmoApp.getInstance().setCurrentUser(user);
        mWebCommon = new WebCommon(mContext);
        OpenIM.getInstance().initIMKit();
        OpenIM.getInstance().loginIM(new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i) {
            }
        });
        Umeng.initPush(mContext, user.getUuid());
        WebCommon webCommon = new WebCommon(mContext);
        webCommon.getInitData(user.getUuid(), CommonUtils.getDeviceUUID(mContext), CommonUtils.getAppVersion(mContext), CosmoApp.getInstance().getLatitude(), CosmoApp.getInstance().getLongitude(), CosmoApp.getInstance().getChannel(), new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                // Only status 0 updates the unread count from data.redDot. setResult(2) and finish
                // run for every status, so registration ends even if the init data fails.
                if (status == 0) {
                    JSONObject data = dataObj.getJSONObject("data");
                    JSONObject redDotJo = data.getJSONObject("redDot");
                    RedDot redDot = new RedDot(redDotJo);
                    CosmoApp.getInstance().setCosmoUnreadCount(redDot.getUnreadMessage());
                }
                setResult(2);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map value is unboxed here. The onCreate reset to false ensures the key is present
        // whenever onResume runs.
        if (CosmoApp.getInstance().getFlagMap().get("register_is_finish")) {
            finish();
        }
    }
}
