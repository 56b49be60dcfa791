/*
 * Outer envelope of a server reply; data stays a JSON string so it can be parsed a second time
 * into whatever type the request expects.
 */
package com.garderio.zzx.sudache.http;

/**
 * 服务器返回的外层数据 {"status":"OK","msg":"","data":...}，data保留为json文本
 */
public class ServerData {
    private String status;
    private String msg;
    private String data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
