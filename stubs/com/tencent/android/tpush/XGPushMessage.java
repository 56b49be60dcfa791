// Stand-in plumbing (not an XG type): the content and custom content a pushed message or notification carries.
package com.tencent.android.tpush;

abstract class XGPushMessage {
    private final String content, customContent;

    XGPushMessage(String content, String customContent) {
        this.content = content;
        this.customContent = customContent;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
