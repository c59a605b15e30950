package com.bratador.analysis;

import android.app.Activity;
import android.view.MotionEvent;

import com.bratador.analysis.PrefStore.PrefKey;

/**
 * Page hooks that activities and fragments call from their lifecycle methods. A page starts when
 * it is resumed (a fragment: resumed and visible to the user) and ends when it is paused or
 * hidden; its end records a "page" event with the time spent, through SjkAgent.
 * Both framework and support-library fragments are accepted.
 */
public class AopInterceptor {

    /**
     * Tag marking mode: while on, the activities consume their touches instead of handling them.
     * It is off unless the marking is turned on.
     */
    private static boolean startMark = false;

    public static boolean getStartMarkStatus() {
        return startMark;
    }

    public static void agentOnResumeEvent(Activity activity) {
        SjkAgent.init(activity);
        AnalysisHelper.updateActivityPage(activity);
    }

    public static void agentOnPauseEvent(Activity activity) {
        SjkAgent.init(activity);
        SjkAgent.postPage(AnalysisHelper.getCurrentActivityPage(), AnalysisHelper.getCurrentActivityStartTime());
        PrefStore.getInstance().put(PrefKey.CURRENT_ACTIVITY_PAGE_START_TIME, 0L);
    }

    /**
     * Every touch counts as activity in the session, so the session id is kept while the user is
     * at work.
     */
    public static void agentDispatchTouchEvent(Activity activity, MotionEvent ev) {
        if (ev != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            AnalysisHelper.saveSessionTime(System.currentTimeMillis());
        }
    }

    public static void onFragmentResume(android.support.v4.app.Fragment fragment) {
        SjkAgent.init(fragment.getActivity());
        if (fragment.getUserVisibleHint()) {
            startFragmentPage(fragment);
        }
    }

    public static void onFragmentResume(android.app.Fragment fragment) {
        SjkAgent.init(fragment.getActivity());
        if (fragment.getUserVisibleHint()) {
            startFragmentPage(fragment);
        }
    }

    public static void onFragmentPause(android.support.v4.app.Fragment fragment) {
        if (fragment.getUserVisibleHint()) {
            endFragmentPage(fragment);
        }
    }

    public static void onFragmentPause(android.app.Fragment fragment) {
        if (fragment.getUserVisibleHint()) {
            endFragmentPage(fragment);
        }
    }

    /**
     * A hint given before the fragment is resumed only takes effect at its resume.
     */
    public static void setFragmentUserVisibleHint(android.support.v4.app.Fragment fragment, boolean isVisibleToUser) {
        if (fragment.isResumed()) {
            if (isVisibleToUser) {
                startFragmentPage(fragment);
            } else {
                endFragmentPage(fragment);
            }
        }
    }

    public static void setFragmentUserVisibleHint(android.app.Fragment fragment, boolean isVisibleToUser) {
        if (fragment.isResumed()) {
            if (isVisibleToUser) {
                startFragmentPage(fragment);
            } else {
                endFragmentPage(fragment);
            }
        }
    }

    /**
     * A page that is already running is left as it is, so it never becomes its own referrer.
     */
    private static void startFragmentPage(Object fragment) {
        String name = fragment.getClass().getName();
        if (!name.equals(AnalysisHelper.getCurrentFragmentPage()) || AnalysisHelper.getCurrentFragmentStartTime() <= 0) {
            AnalysisHelper.updateFragmentPage(name);
        }
    }

    /**
     * Ends the page only if it is the current one; its start time is cleared so that it is
     * recorded once.
     */
    private static void endFragmentPage(Object fragment) {
        String name = fragment.getClass().getName();
        if (name.equals(AnalysisHelper.getCurrentFragmentPage())) {
            SjkAgent.postPage(name, AnalysisHelper.getCurrentFragmentStartTime());
            PrefStore.getInstance().put(PrefKey.CURRENT_FRAGMENT_PAGE_START_TIME, 0L);
        }
    }
}
