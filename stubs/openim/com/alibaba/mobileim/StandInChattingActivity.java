/*
 * Stand-in for OpenIM's chatting screen. No chat service is here: it shows which conversation
 * was asked for (the other person's user id) and an empty history. Its view is built in code.
 */
package com.alibaba.mobileim;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class StandInChattingActivity extends Activity {
    static final String EXTRA_TARGET_USER_ID = "com.alibaba.mobileim.targetUserId";
    static final String EXTRA_APP_KEY = "com.alibaba.mobileim.appKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Chat with " + getIntent().getStringExtra(EXTRA_TARGET_USER_ID) + "\n(no messages)");
        setContentView(text);
    }
}
