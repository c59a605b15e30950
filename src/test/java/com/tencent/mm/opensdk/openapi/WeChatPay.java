package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Test code only: makes the WeChat stand-in answer a PayReq paid (errCode 0), after handing the
 * prepay id (the stand-in backend's order number) to the test, which marks the store as the
 * server's payment notice would. reset() puts the stand-in back to unpaid.
 */
public final class WeChatPay {

    public interface Notice {
        void paid(String prepayId);
    }

    private WeChatPay() {
    }

    public static void payAll(final Notice notice) {
        WeChatApp.responder = new WeChatApp.Responder() {
            @Override
            public BaseResp answer(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return null;
                }
                notice.paid(((PayReq) req).prepayId);
                PayResp resp = new PayResp();
                resp.errCode = 0;
                resp.prepayId = ((PayReq) req).prepayId;
                return resp;
            }
        };
    }

    public static void reset() {
        WeChatApp.responder = WeChatApp.CANCELLING;
    }
}
