// Stand-in for Tencent XG push's manager (no push server here): each call succeeds at once and, like the real
// service, reports its result to the app's XGPushBaseReceiver as an ACTION_FEEDBACK broadcast.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {
    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");

    private static void feedback(Context context, int type, String content) {
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(context.getPackageName())
                .putExtra("type", type).putExtra("content", content).putExtra("token", TOKEN));
    }

    /** Registers this device: the callback gets the token on the main thread. */
    public static void registerPush(Context context, final XGIOperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(TOKEN, 0));
        feedback(context, XGPushBaseReceiver.TYPE_REGISTER, null);
    }

    public static void bindAccount(Context context, String account) {
        feedback(context, XGPushBaseReceiver.TYPE_SET_ACCOUNT, account);
    }

    public static void delAccount(Context context, String account) {
        feedback(context, XGPushBaseReceiver.TYPE_DELETE_ACCOUNT, account);
    }
}
