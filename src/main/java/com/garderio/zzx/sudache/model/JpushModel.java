/*
 * Custom push payload with a title string carrying the type code and a content string; both are
 * settable.
 */
package com.garderio.zzx.sudache.model;

/**
 * 推送自定义内容
 */
public class JpushModel {
    private String title;//消息类型编码
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
