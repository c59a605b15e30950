/*
 * Full-screen popup window offering shares to WeChat, Moments, Sina and QQ through the Umeng share
 * library. The constructor inflates the board layout and binds its four icon fields. The WeChat
 * icon opens a Umeng share board limited to displaylist. Picking a platform there runs
 * shareBoardlistener, which shares a web link with text to that platform, and umShareListener
 * reports the outcome as a toast. The window appears only once the caller shows it.
 */
package love.cosmo.android.customui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import love.cosmo.android.R;
import love.cosmo.android.utils.CommonUtils;

public class CosmoShareBoard extends PopupWindow {

    private Activity mActivity; // 本wmenu所在activity
    private String mTitle; // 标题
    private String mText; // 正文
    private String mTargetUrl; // 目的地址
    private String mMediaUrl; // 媒体连接

    /**
     * Package-private so the view binder can assign them; they are null until initView binds them
     * and null again after unbind.
     */
    View mWechatView; // 微信图标
    View mMomentsView; // 朋友圈图标
    View mSinaView; // 新浪图标
    View mQqView; // qq图标
    /**
     * The platforms, in this order, shown on the share board that the WeChat icon or doShare
     * opens.
     */
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] { // 设置显示的
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA,
            SHARE_MEDIA.QQ };


    public CosmoShareBoard(Activity activity) {
        super(activity);
        mActivity = activity;
        initView();
    }


    /**
     * Result callback: onStart does nothing, while success, failure and cancel each show a short
     * toast on mActivity.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            CommonUtils.myToast(mActivity, "分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CommonUtils.myToast(mActivity, "分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CommonUtils.myToast(mActivity, "分享取消了");
        }
    };
    /**
     * Picking a platform on the board shares to that platform with the result callback attached.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            UMWeb web = new UMWeb("http://www.baidu.com");
            web.setTitle("title");
            new ShareAction(mActivity).setPlatform(share_media)
                    .withText("呵呵")//分享内容
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        }
    };

    /**
     * Builds the same share action as the WeChat click handler below.
     */
    private void doShare(){
        UMWeb web = new UMWeb("http://www.baidu.com");
        web.setTitle("title");

        new ShareAction(mActivity).setDisplayList(displaylist)
                .withText("呵呵")//分享内容
                .withMedia(web)
                .setListenerList(umShareListener, umShareListener)
                .setShareboardclickCallback(shareBoardlistener)
                .share();
    }

    private void initView() {

        // 初始化
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.popupwindow_share_board,
                (ViewGroup) mActivity.getWindow().getDecorView(), false);

        // 注册butterKnife
        ButterKnife.bind(this, rootView);

        // The bind call above has already filled the icon fields here. The decor view passed to
        // inflate only supplies layout parameters, because the view is not attached to it.
        setContentView(rootView);
        // Both dimensions are MATCH_PARENT, so the board covers the whole window.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0xe0f9f9f9);
        setBackgroundDrawable(dw);
        // Focusable so the popup takes input focus while it is shown.
        setFocusable(true);
        setTouchable(true);
        setAnimationStyle(R.anim.umeng_socialize_shareboard_animation_in);

        // 点击微信图标
        mWechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the WeChat icon has a click listener, and tapping it opens the share board
                // rather than sharing to WeChat directly.
                UMWeb web = new UMWeb("http://www.baidu.com");
                web.setTitle("title");

                new ShareAction(mActivity).setDisplayList(displaylist)
                        .withText("呵呵")//分享内容
                        .withMedia(web)
                        .setListenerList(umShareListener, umShareListener)
                        .setShareboardclickCallback(shareBoardlistener)
                        .share();

            }
        });
    }
}
