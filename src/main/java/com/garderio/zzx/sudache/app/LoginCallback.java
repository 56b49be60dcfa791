/*
 * Holds the three login credential strings that AppContext stores as JSON under the
 * "loginCallback" key; login counts as valid only when token and secret are both non-empty.
 */
package com.garderio.zzx.sudache.app;

/**
 * 登录凭证
 */
public class LoginCallback {
    private String loginId;
    private String secret;
    private String token;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
