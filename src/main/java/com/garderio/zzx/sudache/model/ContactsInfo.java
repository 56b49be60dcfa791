/*
 * Contact built from a name and a phone number; both are set once in the constructor and never
 * changed.
 */
package com.garderio.zzx.sudache.model;

/**
 * 通讯录联系人
 */
public class ContactsInfo {
    private String name;
    private String phone;

    public ContactsInfo(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
