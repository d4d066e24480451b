// Stand-in for the Alipay SDK's PayTask (payment service, not to be had here): no payment is ever made, every order is answered "cancelled" (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers in the SDK's result format, resultStatus={..};memo={..};result={..}. An empty order
     * is refused as a failed payment (4000), any other is cancelled (6001).
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (orderInfo == null || orderInfo.length() == 0) {
            return "resultStatus={4000};memo={订单信息为空};result={}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
