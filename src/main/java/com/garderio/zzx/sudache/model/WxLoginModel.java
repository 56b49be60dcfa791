/*
 * Pairs a UserModel with a LoginCallback in one mutable holder; each getter returns exactly the
 * reference its setter stored, and both are null until set.
 */
package com.garderio.zzx.sudache.model;

import com.garderio.zzx.sudache.app.LoginCallback;
import com.garderio.zzx.sudache.app.UserModel;

public class WxLoginModel {

    private UserModel memberInfo;
    private LoginCallback dto;

    public UserModel getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(UserModel memberInfo) {
        this.memberInfo = memberInfo;
    }

    public LoginCallback getDto() {
        return dto;
    }

    public void setDto(LoginCallback dto) {
        this.dto = dto;
    }

}
