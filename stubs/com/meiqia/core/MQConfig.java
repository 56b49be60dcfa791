// Stand-in for Meiqia's init: the client id is made from the app key; success comes on the main thread.
package com.meiqia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {
    public static void init(Context context, final String appKey, final OnInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess("client-" + appKey));
    }
}
