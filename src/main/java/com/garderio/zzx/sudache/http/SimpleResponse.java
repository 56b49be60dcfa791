/*
 * Holds a reply's status and message as public strings so they can be turned into a ServerData.
 */
package com.garderio.zzx.sudache.http;

import java.io.Serializable;

/**
 * 返回的json字符串{"status":0,"msg":"插入数据成功"}无data
 */
public class SimpleResponse implements Serializable {

    private static final long serialVersionUID = -1477609349345966116L;
    public String status;
    public String msg;

    /**
     * Builds a new ServerData on every call and copies only status and msg into it, passing both
     * as they stand.
     */
    public ServerData toLzyResponse() {
        ServerData lzyResponse = new ServerData();
        lzyResponse.setStatus(status);
        lzyResponse.setMsg(msg);
        return lzyResponse;
    }

}
