// Stand-in plumbing (not an XG type): the title/content/custom content a pushed message or notification carries.
package com.tencent.android.tpush;

abstract class XGPushMessage {
    private final String title, content, customContent;

    XGPushMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
