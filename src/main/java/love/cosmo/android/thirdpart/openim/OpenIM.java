/*
 * Wraps the OpenIM SDK for the app with one shared YWIMKit, created for the current user's uuid,
 * which backs login, logout, chat intents, push listeners and the unread count. The expected order
 * is initSDK at application start, then initIMKit once a user is logged in, then loginIM. Until
 * the kit exists, login and logout do nothing and the chat intent is null. The push listener and
 * unread-count methods create the kit themselves when it is missing and a user is logged in. A
 * connection listener clears the current user when the server reports a login elsewhere.
 */
package love.cosmo.android.thirdpart.openim;

import android.app.Application;
import android.content.Intent;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.wxlib.util.SysUtil;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.MainActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;

public class OpenIM {

    private static final String APP_KEY = "YOUR_OPENIM_APP_KEY";

    private static OpenIM mInstance = new OpenIM();

    public static OpenIM getInstance(){
        return mInstance;
    }

    /**
     * Removing first keeps repeated calls with the same listener from registering it twice.
     */
    public static void setPushListener(IYWPushListener msgPushListener){
        if(mIMKit == null && AppUtils.isLoggedIn()){
            mIMKit = (YWIMKit) YWAPI.getIMKitInstance(CosmoApp.getInstance().getCurrentUser().getUuid(), APP_KEY);
        }
        if (mIMKit != null) {
            IYWConversationService conversationService = mIMKit.getConversationService();
            conversationService.removePushListener(msgPushListener);
            conversationService.addPushListener(msgPushListener);
        }
    }

    public static void deletePushListener(IYWPushListener msgPushListener){
        if(mIMKit == null && AppUtils.isLoggedIn()){
            mIMKit = (YWIMKit) YWAPI.getIMKitInstance(CosmoApp.getInstance().getCurrentUser().getUuid(), APP_KEY);
        }
        if (mIMKit != null) {
            IYWConversationService conversationService = mIMKit.getConversationService();
            conversationService.removePushListener(msgPushListener);
        }
    }

    public void initSDK(Application application){
        // SDK setup and the UI bindings run only in the main process, so the app's other processes
        // skip them.
        if(SysUtil.isMainProcess()){
            YWAPI.init(application, APP_KEY);

            AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_POINTCUT,
                    MyIMConversationListUI.class);
            AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT,
                    MyChattingPageUI.class);
            AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT,
                    MyIMNotification.class);
        }
    }

    /**
     * Only disconnects are acted on; reconnecting and reconnected events are ignored.
     */
    private class YWConnectionListenerImpl implements IYWConnectionListener {

        @Override
        public void onReConnecting() {

        }

        @Override
        public void onReConnected() {

        }

        @Override
        public void onDisconnect(int errorcode, String message) {
            LogUtils.e("onDisconnect");
            // -3: the account has logged in on another device
            if (errorcode == -3){
                CommonUtils.myToast(CosmoApp.getInstance().getApplicationContext(),
                        R.string.have_login_on_other_device);
                // With the user cleared, the rest of the app sees no one logged in, and
                // MainActivity.updateMyFragment is told to refresh.
                CosmoApp.getInstance().setCurrentUser(null);
                MainActivity.updateMyFragment();
            }
        }
    }

    private YWConnectionListenerImpl ywConnectionListenerImpl =
            new YWConnectionListenerImpl();

    public void initIMKit() {
        if(SysUtil.isMainProcess()){
            LogUtils.e("initIMKit");
            // Unlike the lazy paths, this does not check the login state, so a current user must
            // be set before the call.
            mIMKit = (YWIMKit) YWAPI.getIMKitInstance(CosmoApp.getInstance().getCurrentUser().getUuid(), APP_KEY);
            // Remove-then-add keeps a single registration of the shared listener when initIMKit
            // runs more than once.
            mIMKit.getIMCore().removeConnectionListener(ywConnectionListenerImpl);
            mIMKit.getIMCore().addConnectionListener(ywConnectionListenerImpl);
        }

    }

    /**
     * Shared by static and instance methods; it stays null until initIMKit or a lazy path runs
     * with a logged-in user.
     */
    private static YWIMKit mIMKit;

    public Intent getIMChattingActivityIntent(String userUuid) {
        if (mIMKit != null) {
            return mIMKit.getChattingActivityIntent(userUuid, APP_KEY);
        }
        return null;
    }

    public void loginIM(IWxCallback iWxCallback) {
        if (mIMKit != null) {
            IYWLoginService loginService = mIMKit.getLoginService();
            User user = CosmoApp.getInstance().getCurrentUser();
            // The user's uuid is the IM account id and its pid is the credential given to the
            // login service.
            YWLoginParam loginParam = YWLoginParam.createLoginParam(user.getUuid(), user.getPid());
            loginService.login(loginParam, iWxCallback);
        }
    }

    public void logoutIM(IWxCallback iWxCallback) {
        if (mIMKit != null) {
            IYWLoginService loginService = mIMKit.getLoginService();
            loginService.logout(iWxCallback);
        }
    }

    public YWIMKit getIMKit() {
        return mIMKit;
    }

    public int getUnreadCount() {
        // Returns 0 when nobody is logged in and no kit exists yet.
        if (mIMKit == null && AppUtils.isLoggedIn()) {
            mIMKit = (YWIMKit) YWAPI.getIMKitInstance(CosmoApp.getInstance().getCurrentUser().getUuid(), APP_KEY);
        }
        if (mIMKit != null) {
            return mIMKit.getUnreadCount();
        }
        return 0;
    }

    public void setBadgerNum(int unreadCount) {
        if (mIMKit != null) {
            LogUtils.e("getUnreadCount() : " + getUnreadCount());
            // The launcher badge shows IM unread plus the caller's count; for example 3 unread
            // chats and 2 passed in give 5.
            mIMKit.setShortcutBadger(getUnreadCount() + unreadCount);
        }
    }
}
