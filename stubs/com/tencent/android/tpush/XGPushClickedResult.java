// Stand-in for Tencent XG push's clicked notification.
package com.tencent.android.tpush;

public class XGPushClickedResult extends XGPushMessage {
    XGPushClickedResult(String content, String customContent) {
        super(content, customContent);
    }
}
