/*
 * Base for AppCompatActivity screens. Like its plain-Activity twin, it keeps mContext and
 * mInflater, locks portrait, calls PushAgent on create and MobclickAgent on resume and pause, and
 * offers keyboard helpers and one shared ProgressDialog. It has no touch interception.
 * initProgressDialog must run before any show method, since all of them skip a null dialog. Any
 * visible dialog is dismissed in onPause and onDestroy, so it is not left on a window that is
 * going away.
 */
package love.cosmo.android.main.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import love.cosmo.android.R;

/**
 * Base activities
 */
public class BaseComActivity extends AppCompatActivity {

    /**
     * Context
     */
    protected Context mContext;

    /**
     * Inflater
     */
    protected LayoutInflater mInflater;

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any subclass code that runs after super.onCreate, which reads mContext and
        // mInflater.
        mContext = this;
        mInflater = LayoutInflater.from(mContext);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // PushAgent.onAppStart runs on every creation of an activity derived from this class.
        PushAgent.getInstance(mContext).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        dismissProgressDialog();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Replaces any earlier dialog reference. It starts with the loading string as its message.
     */
    protected void initProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
    }

    protected void showProgressDialog() {
        // Skipped while finishing, while the dialog is not built, or while it is already showing.
        // In that last case the message is not reset to loading.
        if ((!isFinishing()) && (mProgressDialog != null) && (!mProgressDialog.isShowing())) {
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.show();
        }
    }

    protected void showSubmitProgressDialog() {
        if ((!isFinishing()) && (mProgressDialog != null) && (!mProgressDialog.isShowing())) {
            mProgressDialog.setMessage(getResources().getString(R.string.submitting));
            mProgressDialog.show();
        }
    }

    /**
     * Non-empty arguments overwrite the title and message, and empty ones keep the old values.
     * Unlike the no-arg versions, this one shows even while the activity is finishing.
     */
    protected void showProgressDialog(String strTitle, String strMessage) {
        if (mProgressDialog != null) {
            if (!TextUtils.isEmpty(strTitle)) {
                mProgressDialog.setTitle(strTitle);
            }

            if (!TextUtils.isEmpty(strMessage)) {
                mProgressDialog.setMessage(strMessage);
            }

            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    protected void showProgressDialog(int nTitle) {
        if (mProgressDialog != null) {
            String strTitle = getString(nTitle);
            if (!TextUtils.isEmpty(strTitle)) {
                mProgressDialog.setTitle(strTitle);
            }

            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    protected void hideProgressDialog() {
        if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
            // Uses cancel, which also fires an OnCancelListener. The lifecycle methods use
            // dismiss.
            mProgressDialog.cancel();
        }
    }

    protected void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    protected void hideKeyboard(View view) {
        IBinder windowToken = view.getWindowToken();
        // The token is null when the view is not attached to a window, and then nothing is hidden.
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void dismissProgressDialog() {
        if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
