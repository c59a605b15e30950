package love.cosmo.android.thirdpart.openim;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;

/**
 * The app's customisation of the IM chatting page; it keeps the page's defaults. Bound in
 * OpenIM.initSDK.
 */
public class MyChattingPageUI extends IMChattingPageUI {

    public MyChattingPageUI(Pointcut pointcut) {
        super(pointcut);
    }
}
