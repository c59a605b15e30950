/*
 * Builds the form in onCreate from a hint chosen by the launch reason, account and password fields
 * and a button. The button's login checks the input, packs app key, account and password as JSON
 * and posts it on a new thread; the answer returns to the UI thread, which re-enables the button
 * and closes the screen on success or shows a toast.
 */
package com.bratador.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login to the analytics account, opened when the server answers 1001 (not logged in) to a tag
 * save or a click-statistics request. The account and password are posted to op=login; the
 * session the server then sets is kept by HttpClient2 for the later requests. The screen is built
 * in code, as the library has no resources.
 */
public class LoginActivity extends Activity {

    /**
     * Sent as its name in EXTRA_REASON; only BarChartLogin picks the statistics hint, and any
     * other or missing value gives the tag-saving hint.
     */
    public enum LoginReason {
        UploadLogin, BarChartLogin
    }

    static final String EXTRA_REASON = "login_reason";
    static final String LOGIN_URL = "https://a.analytics.example/app/get_app_data?op=login";

    private EditText userEdit;
    private EditText passwordEdit;
    private Button loginButton;

    public static void launch(Context context, LoginReason reason) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_REASON, reason.name());
        // A context that is not an activity has no task to start into, so Android needs
        // FLAG_ACTIVITY_NEW_TASK for it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp in pixels; at density 2.0 the padding is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);

        TextView hint = new TextView(this);
        String reason = getIntent().getStringExtra(EXTRA_REASON);
        hint.setText(LoginReason.BarChartLogin.name().equals(reason) ? "登录后查看标签点击统计" : "登录后保存标签");
        layout.addView(hint);

        userEdit = new EditText(this);
        userEdit.setHint("账号");
        userEdit.setSingleLine(true);
        layout.addView(userEdit);

        passwordEdit = new EditText(this);
        passwordEdit.setHint("密码");
        passwordEdit.setSingleLine(true);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(passwordEdit);

        loginButton = new Button(this);
        loginButton.setText("登录");
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        layout.addView(loginButton);

        setContentView(layout);
    }

    private void login() {
        // The account is trimmed but the password is taken as typed, spaces included.
        final String user = userEdit.getText().toString().trim();
        final String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        final JSONObject json = new JSONObject();
        try {
            json.put("appKey", AppKeyProvider.getAppKey());
            json.put("username", user);
            json.put("password", password);
        } catch (JSONException e) {
            // Returns before the button is disabled, so the form stays usable.
            Logger.logErrorDetail(LoginActivity.class, "login json", e);
            return;
        }
        // Stops a second tap from starting a parallel request; the UI-thread runnable enables it
        // again whatever the outcome.
        loginButton.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The post blocks on the network, so it runs off the main thread; it gives null
                // when the network is not allowed or the request fails.
                HttpResponse2 response = HttpClient2.post(LOGIN_URL, json.toString(), SjkConstants.isNetworkAllowed);
                AnalysisHelper.logPostResult("login", response);
                // Only a 200 body is parsed; any other outcome leaves result null, which the UI
                // shows as a network error.
                final ApiResult result = response != null && response.isSuccess()
                        ? AnalysisHelper.parseResult(response.getBody()) : null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginButton.setEnabled(true);
                        if (result == null) {
                            Toast.makeText(LoginActivity.this, "网络请求异常!", Toast.LENGTH_SHORT).show();
                        } else if ("true".equals(result.getStatus())) {
                            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(LoginActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }
}
