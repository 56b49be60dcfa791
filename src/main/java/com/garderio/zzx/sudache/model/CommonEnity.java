/*
 * Generic event object pairing a type string with an optional payload; the one-argument
 * constructor leaves data null, and neither field changes after construction.
 */
package com.garderio.zzx.sudache.model;

/**
 * EventBus 事件：类型 + 数据
 */
public class CommonEnity<T> {
    private String type;
    private T data;

    public CommonEnity(String type) {
        this.type = type;
    }

    public CommonEnity(String type, T data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
