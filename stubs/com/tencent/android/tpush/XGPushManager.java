// Stand-in for Tencent XG push's manager (no push server here): each call succeeds at once and, like the real
// service, reports its result to the app's XGPushBaseReceiver as an ACTION_FEEDBACK broadcast.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

public class XGPushManager {
    private static void feedback(Context context, int type, String content) {
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(context.getPackageName())
                .putExtra("type", type).putExtra("content", content));
    }

    public static void bindAccount(Context context, String account) {
        feedback(context, XGPushBaseReceiver.TYPE_SET_ACCOUNT, account);
    }

    public static void delAccount(Context context, String account) {
        feedback(context, XGPushBaseReceiver.TYPE_DELETE_ACCOUNT, account);
    }
}
