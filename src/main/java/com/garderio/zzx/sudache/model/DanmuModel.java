/*
 * Holds one bullet-comment text string, readable but not settable.
 */
package com.garderio.zzx.sudache.model;

/**
 * 弹幕
 */
public class DanmuModel {
    private String content;

    public String getContent() {
        return content;
    }
}
