// Stand-in for JPush (a push service that can't be had here): there is no service to resume;
// setAlias succeeds at once (code 0) on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    public static void resumePush(Context context) {
        // nothing to resume: no push service here
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, null));
    }
}
