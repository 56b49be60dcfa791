// Stand-in for Tencent XG push's shown notification.
package com.tencent.android.tpush;

public class XGPushShowedResult extends XGPushMessage {
    XGPushShowedResult(String title, String content, String customContent) {
        super(title, content, customContent);
    }
}
