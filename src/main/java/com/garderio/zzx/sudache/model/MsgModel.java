/*
 * System message with title, content and creation time, all strings read through getters only.
 */
package com.garderio.zzx.sudache.model;

/**
 * 系统消息
 */
public class MsgModel {
    private String title;
    private String content;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
