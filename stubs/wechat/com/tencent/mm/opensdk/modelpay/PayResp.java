/*
 * Stand-in for the WeChat OpenSDK's PayResp: the answer to a PayReq, delivered to the app's
 * wxapi.WXPayEntryActivity through IWXAPI.handleIntent.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
