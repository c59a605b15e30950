/*
 * Shows a launch screen that requests welcome advert data, displays it under a countdown, and then
 * finishes with RESULT_OK for the activity that started it. onCreate binds the views, starts the
 * request through WebCommon, and installs click listeners. On status 0 the callback builds a
 * Welcome and loads its image, serializes it into result, and starts a 6-second counter. It then
 * schedules a finish after 5 seconds and reports impression URLs when the advert id is non-zero.
 * Tapping the skip area or the advert finishes early, and onDestroy cancels the timer and any
 * pending handler work.
 */
package love.cosmo.android.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.community.CommunityWebActivity;
import love.cosmo.android.entity.Welcome;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.PrefsFuncs;
import love.cosmo.android.web.WebCommon;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LaunchActivity extends BaseActivity {


    /**
     * The handler only holds the activity through a WeakReference and overrides nothing. It just
     * runs the delayed finish runnables posted in the callback, and onDestroy clears its queue.
     */
    private MyHandler handler = new MyHandler(this);
    static class MyHandler extends Handler {
        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }
    }

    @Bind(R.id.launch_cover_drawee)
    SimpleDraweeView mCoverDrawee;
    @Bind(R.id.adver_time)
    TextView adverTime;
    @Bind(R.id.adver_layout)
    View adverLayout;
    private Welcome mWelcome;
    private MyCountDownTimer mc;
    /**
     * Starts as an empty string, so a skip tap before the welcome data arrives returns "" in the
     * KEY_INTENT_WELCOME extra instead of null.
     */
    private  String result = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);
        //获取启动页广告信息，显示广告
        WebCommon webCommon = new WebCommon(mContext);
        webCommon.getWelcomeData(CosmoApp.getInstance().getAppVer(), new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                // Only status 0 counts as success. Any other value takes the else branch, which
                // runs the same countdown and delayed finish but returns no welcome extra.
                if (status == 0){
                    mWelcome = new Welcome(dataObj.getJSONObject("data"));
                    CommonUtils.setWebDraweeImage(mCoverDrawee, mWelcome.getAdvert());
                    result = CommonUtils.getStringFromObj(mWelcome);
                    // The counter runs 6000 ms in 1000 ms ticks, but the finish is posted at 5000
                    // ms. The screen therefore closes about a second before the counter would
                    // reach its end.
                    mc = new MyCountDownTimer(6000, 1000);
                    mc.start();
                    // Impression URLs are reported only for a non-zero advert id. The advert click
                    // listener applies the same check.
                    if (mWelcome.getAdvertId() != 0){
                        List<String> urls = mWelcome.getAdvertData().getShowNoticeUrls();
                        showNotice(urls);
                    }
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // Checking isFinishing stops a second finish and a second setResult
                            // when a tap has already closed the screen.
                            if (!isFinishing()) {
                                Intent intent = new Intent(mContext, MainActivity.class);
                                intent.putExtra(CosmoConstant.KEY_INTENT_WELCOME, result);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }, 5000);
                }else {//没有广告图时
                    mc = new MyCountDownTimer(6000, 1000);
                    mc.start();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (!isFinishing()) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }, 5000);
                }
            }
        });
        // The listeners are installed whatever the request's outcome. The advert listener does
        // nothing until mWelcome has been set by a successful callback.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // mc stays null if the callback never ran. Passing null to removeCallbacksAndMessages
        // drops every pending message, so the delayed finish cannot fire after destroy.
        if (mc != null) {
            mc.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    private void initView(){
        adverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra(CosmoConstant.KEY_INTENT_WELCOME, result);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        mCoverDrawee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until welcome data with a non-zero advert id has arrived. After
                // that, a tap reports the click URLs, opens the advert content, title and uuid in
                // CommunityWebActivity, and then returns the welcome result and finishes.
                if (mWelcome != null && mWelcome.getAdvertId() != 0){
                    List<String> urls = mWelcome.getAdvertData().getClickNoticeUrls();
                    clickNotice(urls);
                    Intent intent = new Intent(mContext, CommunityWebActivity.class);
                    intent.putExtra("content", mWelcome.getAdvertData().getContent());
                    intent.putExtra("title", mWelcome.getAdvertData().getTitle());
                    intent.putExtra("uuid", mWelcome.getAdvertData().getUuid());
                    CommonUtils.startActivityFromContext(mContext, intent);
                    Intent intent2 = new Intent(mContext, MainActivity.class);
                    intent2.putExtra(CosmoConstant.KEY_INTENT_WELCOME, result);
                    setResult(RESULT_OK, intent2);
                    finish();
                }
            }
        });
    }

    /**
     * 开屏页面显示时的统计
     */
    private void showNotice(List<String> urls){
        // Sends one GET per URL with the stored user agent as a header. Responses and errors are
        // ignored, and the returned Cancelable is not kept. An empty list sends nothing, while a
        // null list throws on size().
        for(int i = 0;i < urls.size();i++){
            RequestParams params = new RequestParams(urls.get(i));
            String userAgent = PrefsFuncs.getUserAgent(mContext, "user_agent");
            params.addHeader(CosmoConstant.KEY_USER_AGENT, userAgent);

            Callback.Cancelable cancelable = x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * 开屏页点击时的统计
     */
    private void clickNotice(List<String> urls){
        // Works like showNotice but for the advert's click URLs, again sending each request and
        // ignoring its outcome.
        for(int i = 0;i < urls.size();i++){
            RequestParams params = new RequestParams(urls.get(i));
            String userAgent = PrefsFuncs.getUserAgent(mContext, "user_agent");
            params.addHeader(CosmoConstant.KEY_USER_AGENT, userAgent);

            Callback.Cancelable cancelable = x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds come from integer division, so for example 3999 ms left shows as "3".
            adverTime.setText(millisUntilFinished / 1000 + "");

        }

        /**
         * Nothing happens here; the screen is closed by the runnable posted at 5 seconds.
         */
        @Override
        public void onFinish() {

        }
    }
}
