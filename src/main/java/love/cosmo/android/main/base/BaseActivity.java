/*
 * Abstract base for plain Activity screens. It locks the screen to portrait, keeps the context and
 * an inflater for subclasses, and reports resume and pause to AopInterceptor and MobclickAgent. It
 * also holds one shared ProgressDialog and soft-keyboard helpers. initProgressDialog must run
 * before any show method, or those calls do nothing because the dialog is null. onPause and
 * onDestroy dismiss a visible dialog so it does not outlive the activity's window. A touch hook
 * can swallow every touch event.
 */
package love.cosmo.android.main.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bratador.analysis.AopInterceptor;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import love.cosmo.android.R;

/**
 * Base activities
 *
 */
public abstract class BaseActivity extends Activity {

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
        // Subclasses must call super.onCreate before using mContext or mInflater.
        mContext = this;
        mInflater = LayoutInflater.from(mContext);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        PushAgent.getInstance(mContext).onAppStart();
    }

    @Override
    protected void onResume() {
        // AopInterceptor is told before super.onResume runs, and MobclickAgent after it. The same
        // ordering is kept in onPause.
        AopInterceptor.agentOnResumeEvent(this);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        AopInterceptor.agentOnPauseEvent(this);
        dismissProgressDialog();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        AopInterceptor.agentDispatchTouchEvent(this,event);
        // While AopInterceptor reports its start mark as set, the event is consumed here and never
        // reaches this activity's views.
        if(AopInterceptor.getStartMarkStatus()){
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Each call builds a new dialog and replaces the reference to any earlier one.
     */
    protected void initProgressDialog()
    {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
    }

    protected void showProgressDialog()
    {
        // The isFinishing check keeps a dialog from being attached to an activity that is closing.
        if ((!isFinishing()) && (mProgressDialog != null) && (!mProgressDialog.isShowing()))
        {
            // The message is reset on each call because other overloads may have changed it. A
            // title set by those overloads is kept.
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.show();
        }
    }

    protected void showSubmitProgressDialog()
    {
        if ((!isFinishing()) && (mProgressDialog != null) && (!mProgressDialog.isShowing()))
        {
            mProgressDialog.setMessage(getResources().getString(R.string.submitting));
            mProgressDialog.show();
        }
    }

    /**
     * This overload has no isFinishing check. An empty or null argument keeps the previous title
     * or message.
     */
    protected void showProgressDialog(String strTitle, String strMessage)
    {
        if (mProgressDialog != null)
        {
            if (!TextUtils.isEmpty(strTitle))
            {
                mProgressDialog.setTitle(strTitle);
            }

            if (!TextUtils.isEmpty(strMessage))
            {
                mProgressDialog.setMessage(strMessage);
            }

            if (!mProgressDialog.isShowing())
            {
                mProgressDialog.show();
            }
        }
    }

    protected void showProgressDialog(int nTitle)
    {
        if (mProgressDialog != null)
        {
            // nTitle must be a valid string resource id, or getString throws
            // Resources.NotFoundException.
            String strTitle = getString(nTitle);
            if (!TextUtils.isEmpty(strTitle))
            {
                mProgressDialog.setTitle(strTitle);
            }

            if (!mProgressDialog.isShowing())
            {
                mProgressDialog.show();
            }
        }
    }

    protected void hideProgressDialog()
    {
        if ((mProgressDialog != null) && mProgressDialog.isShowing())
        {
            // cancel also fires any OnCancelListener set on the dialog, whereas the lifecycle path
            // in dismissProgressDialog uses dismiss.
            mProgressDialog.cancel();
        }
    }

    protected void showKeyboard(View view) {
        // Focus is requested first so the input method targets this view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    protected void hideKeyboard(View view) {
        IBinder windowToken = view.getWindowToken();
        // A view not attached to a window has no token, so there is no keyboard to hide.
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void dismissProgressDialog()
    {
        if ((mProgressDialog != null) && mProgressDialog.isShowing())
        {
            mProgressDialog.dismiss();
        }
    }
}
