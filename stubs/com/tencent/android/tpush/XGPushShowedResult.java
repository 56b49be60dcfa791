// Stand-in for Tencent XG push's shown notification.
package com.tencent.android.tpush;

public class XGPushShowedResult extends XGPushMessage {
    XGPushShowedResult(String content, String customContent) {
        super(content, customContent);
    }
}
