/*
 * Shows the about-us screen. After binding its views, it sets the version label at once to "v"
 * plus the app version. It also requests the about-us text from the server, and on result 0 puts
 * the reply's "data" string into the content view. On any other result the content view is left
 * unchanged.
 */
package love.cosmo.android.mine.login;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.web.WebCommon;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAboutUsActivity extends BaseUIActivity {

    TextView mContentText;
    TextView mVersionText;

    private WebCommon mWebCommon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_about_us);
        ButterKnife.bind(this);

        mWebCommon = new WebCommon(mContext);

        setMyTitle(R.string.about_us);

        mWebCommon.getAboutUsContent(new WebResultCallBack() {
            @Override
            public void resultGot(int result, JSONObject dataObj, String msg) throws JSONException {
                if (result == 0) {
                    String content = dataObj.getString("data");
                    mContentText.setText(content);
                }
            }
        });

        mVersionText.setText("v" + CosmoApp.getInstance().getAppVer());
    }
}
