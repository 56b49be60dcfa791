/*
 * Plain bean of user profile fields that AppContext stores as JSON under "userInfo";
 * SuYunOrderModel and TripModel also embed it as driverInfo. It implements Serializable so it can
 * sit inside the Serializable SuYunOrderModel without breaking Java serialization.
 */
package com.garderio.zzx.sudache.app;

import java.io.Serializable;

/**
 * 用户信息（也用作司机信息 driverInfo）
 */
public class UserModel implements Serializable {
    private String login_id;
    private String nick_name;
    private String phone;
    private String head_portrait;
    /**
     * A numeric code rather than text; as a primitive it reads 0 when it is never assigned.
     */
    private int gender;
    private String wx_open_id;
    private String invitationCode;

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getWx_open_id() {
        return wx_open_id;
    }

    public void setWx_open_id(String wx_open_id) {
        this.wx_open_id = wx_open_id;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
