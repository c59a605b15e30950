/*
 * Stand-in for Umeng share's WXCallbackActivity, the screen WeChat calls back into after a
 * sign-in or share. No WeChat is here to call back, so it has nothing to pass on and closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
