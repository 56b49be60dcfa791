// Stand-in for Tencent XG push's pass-through message.
package com.tencent.android.tpush;

public class XGPushTextMessage extends XGPushMessage {
    XGPushTextMessage(String content, String customContent) {
        super(content, customContent);
    }
}
