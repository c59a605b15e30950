/*
 * Stand-in for the WeChat app and the OpenSDK's IWXAPI implementation (no WeChat here). It is
 * billing: a PayReq never succeeds. sendReq hands the request to `responder`, and a non-null
 * answer comes back the way WeChat answers, by starting the app's <package>.wxapi.WXPayEntryActivity,
 * whose handleIntent call then passes it to onResp. The default responder (CANCELLING) answers every
 * PayReq with errCode -2 (the user left the payment). `responder` is package-private with no setter:
 * only a test class in package com.tencent.mm.opensdk.openapi (under src/test/java) may replace it.
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

class WeChatApp implements IWXAPI {

    /** Answers a request, or returns null for no answer at all. */
    interface Responder {
        BaseResp answer(BaseReq req);
    }

    /** The default: a payment is never made. */
    static final Responder CANCELLING = new Responder() {
        @Override
        public BaseResp answer(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return null;
            }
            PayResp resp = new PayResp();
            resp.errCode = -2;
            resp.errStr = "payment cancelled (stand-in: no payment service)";
            resp.prepayId = ((PayReq) req).prepayId;
            return resp;
        }
    };

    /** No setter exists; only same-package test code assigns it. */
    static volatile Responder responder = CANCELLING;

    private static final String EXTRA_TYPE = "stand_in_wx_resp_type";
    private static final String EXTRA_ERR_CODE = "stand_in_wx_resp_err_code";
    private static final String EXTRA_ERR_STR = "stand_in_wx_resp_err_str";
    private static final String EXTRA_PREPAY_ID = "stand_in_wx_resp_prepay_id";

    private final Context context;

    WeChatApp(Context context) {
        this.context = context;
    }

    /** The app id WeChat was last told of by registerApp (only same-package test code reads it). */
    static volatile String registeredAppId;

    @Override
    public boolean registerApp(String appId) {
        registeredAppId = appId;
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        final BaseResp resp = responder.answer(req);
        if (resp == null || resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return false;
        }
        final Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.putExtra(EXTRA_TYPE, resp.getType());
        intent.putExtra(EXTRA_ERR_CODE, resp.errCode);
        intent.putExtra(EXTRA_ERR_STR, resp.errStr);
        if (resp instanceof PayResp) {
            intent.putExtra(EXTRA_PREPAY_ID, ((PayResp) resp).prepayId);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // WeChat answers later, after the app has handed the request over.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        });
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
        handler.onResp(resp);
        return true;
    }
}
