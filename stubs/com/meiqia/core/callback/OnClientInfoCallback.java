// Stand-in for Meiqia's client-info callback.
package com.meiqia.core.callback;

public interface OnClientInfoCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
