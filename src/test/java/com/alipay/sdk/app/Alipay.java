package com.alipay.sdk.app;

import java.util.Map;

/**
 * Test code only: makes the Alipay stand-in (PayTask) answer paid, "9000", after handing the
 * order string to the test, which marks the store as the server's payment notice would.
 * reset() puts the stand-in back to unpaid.
 */
public final class Alipay {

    public interface Notice {
        void paid(String orderInfo);
    }

    private Alipay() {
    }

    public static void payAll(final Notice notice) {
        PayTask.payer = new PayTask.Payer() {
            @Override
            public Map<String, String> pay(String orderInfo) {
                notice.paid(orderInfo);
                return PayTask.result("9000", orderInfo, "paid (test)");
            }
        };
    }

    public static void reset() {
        PayTask.payer = PayTask.UNPAID;
    }

    /** The order number in the stand-in backend's Alipay order string (out_trade_no=…&…). */
    public static String orderNo(String orderInfo) {
        return orderInfo.replaceAll("^.*out_trade_no=([^&]*).*$", "$1");
    }
}
