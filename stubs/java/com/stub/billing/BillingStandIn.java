/*
 * A stand-in for the payment provider (WeChat Pay / Alipay), which is not reachable here. It
 * answers unpaid: pay() is false unless a test called setPaidForTest(true). Nothing else sets it.
 */
package com.stub.billing;

public class BillingStandIn {

    private static volatile boolean paidForTest = false;

    /** Whether the provider took the payment for this order; unpaid unless a test said otherwise. */
    public static boolean pay(String orderId, String payType) {
        return paidForTest;
    }

    /** For tests only. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }
}
