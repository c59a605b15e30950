/*
 * Sets up every hosting activity the same way: portrait only, an app-start report to the push
 * agent in onCreate, resume and pause reported to both the interceptor and the analytics agent,
 * and every touch passed to the interceptor before normal dispatch.
 */
package love.cosmo.android.main.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.bratador.analysis.AopInterceptor;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * Base of the activities that host support fragments, with the same set-up and hooks as
 * BaseActivity.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Context
     */
    protected Context mContext;

    /**
     * Inflater
     */
    protected LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mInflater = LayoutInflater.from(mContext);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        PushAgent.getInstance(mContext).onAppStart();
    }

    @Override
    protected void onResume() {
        AopInterceptor.agentOnResumeEvent(this);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        AopInterceptor.agentOnPauseEvent(this);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        AopInterceptor.agentDispatchTouchEvent(this, event);
        // While getStartMarkStatus() is true, each touch is consumed here and no view of the
        // activity receives it.
        if (AopInterceptor.getStartMarkStatus()) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
