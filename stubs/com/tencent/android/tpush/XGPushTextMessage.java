// Stand-in for Tencent XG push's pass-through message.
package com.tencent.android.tpush;

public class XGPushTextMessage extends XGPushMessage {
    XGPushTextMessage(String title, String content, String customContent) {
        super(title, content, customContent);
    }
}
