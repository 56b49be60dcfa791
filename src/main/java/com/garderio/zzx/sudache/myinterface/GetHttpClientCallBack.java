/*
 * Result callback for asynchronous requests: an untyped result object or a failure message.
 */
package com.garderio.zzx.sudache.myinterface;

public interface GetHttpClientCallBack {
    void onSuccess(Object model);

    void onFailure(String msg);
}
