// Stand-in for Tencent XG push's receiver base (push can't be had here): onReceive dispatches these broadcasts
// (sent by tests, or by XGPushManager for its own results) to the subclass callbacks:
//   ACTION_PUSH_MESSAGE "com.tencent.android.xg.vip.action.PUSH_MESSAGE", extras String "content", "custom_content"
//     -> onTextMessage
//   ACTION_FEEDBACK "com.tencent.android.xg.vip.action.FEEDBACK", extra int "type" (TYPE_* below), int "errorCode"
//     (default 0 = success), and: TYPE_REGISTER String "token" -> onRegisterResult; TYPE_UNREGISTER -> onUnregisterResult;
//     TYPE_SET_TAG / TYPE_DELETE_TAG / TYPE_SET_ACCOUNT / TYPE_DELETE_ACCOUNT String "content" (the tag or account)
//     -> onSetTagResult / onDeleteTagResult / onSetAccountResult / onDeleteAccountResult;
//     TYPE_NOTIFICATION_SHOWED / TYPE_NOTIFICATION_CLICKED "content", "custom_content"
//     -> onNotificationShowedResult / onNotificationClickedResult.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";
    public static final int TYPE_REGISTER = 1, TYPE_UNREGISTER = 2, TYPE_SET_TAG = 3, TYPE_DELETE_TAG = 4,
            TYPE_SET_ACCOUNT = 5, TYPE_DELETE_ACCOUNT = 6, TYPE_NOTIFICATION_SHOWED = 7, TYPE_NOTIFICATION_CLICKED = 8;

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra("content");
        String custom = intent.getStringExtra("custom_content");
        int code = intent.getIntExtra("errorCode", 0);
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(content, custom));
        } else if (ACTION_FEEDBACK.equals(intent.getAction())) {
            switch (intent.getIntExtra("type", 0)) {
                case TYPE_REGISTER:
                    onRegisterResult(context, code, new XGPushRegisterResult(intent.getStringExtra("token")));
                    break;
                case TYPE_UNREGISTER:
                    onUnregisterResult(context, code);
                    break;
                case TYPE_SET_TAG:
                    onSetTagResult(context, code, content);
                    break;
                case TYPE_DELETE_TAG:
                    onDeleteTagResult(context, code, content);
                    break;
                case TYPE_SET_ACCOUNT:
                    onSetAccountResult(context, code, content);
                    break;
                case TYPE_DELETE_ACCOUNT:
                    onDeleteAccountResult(context, code, content);
                    break;
                case TYPE_NOTIFICATION_SHOWED:
                    onNotificationShowedResult(context, new XGPushShowedResult(content, custom));
                    break;
                case TYPE_NOTIFICATION_CLICKED:
                    onNotificationClickedResult(context, new XGPushClickedResult(content, custom));
                    break;
            }
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tag);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tag);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult result);
}
