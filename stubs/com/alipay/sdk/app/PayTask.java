// Stand-in for the Alipay SDK's PayTask (billing): every payment answers not paid (resultStatus 6001, cancelled),
// unless a test called PayTask.answerPaid(true): then it answers 9000 (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Test hook only: makes the following payments answer paid (true) or cancelled (false). */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "}"
                : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
