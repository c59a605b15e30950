/*
 * Stand-in for the Alipay SDK's PayTask (no payment service can be reached here). It is billing:
 * payV2 answers UNPAID, resultStatus "6001" (the user left the payment), and nothing in the app
 * can change that. Only a test can: the answer comes from the package-private field `payer`
 * (default UNPAID), which a test class in package com.alipay.sdk.app (under src/test/java) may replace.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Where payV2's answer comes from; one call per payment, on the caller's thread. */
    interface Payer {
        Map<String, String> pay(String orderInfo);
    }

    /** The default: every payment ends unpaid. */
    static final Payer UNPAID = new Payer() {
        @Override
        public Map<String, String> pay(String orderInfo) {
            return result("6001", "", "payment cancelled (stand-in: no payment service)");
        }
    };

    /** No setter exists; only same-package test code assigns it (payV2 reads it on the app's worker thread). */
    static volatile Payer payer = UNPAID;

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call (callers run it off the main thread); returns resultStatus/result/memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        return payer.pay(orderInfo);
    }

    static Map<String, String> result(String resultStatus, String result, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result);
        map.put("memo", memo);
        return map;
    }
}
