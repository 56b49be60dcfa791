/*
 * Two price estimates, ordinary and shared ride, held as strings rather than numbers, so callers
 * format or parse them themselves.
 */
package com.garderio.zzx.sudache.model;

/**
 * 预估价格
 */
public class AmoutModel {
    private String ygAmount;//预估价
    private String pdYgAmont;//拼单预估价

    public String getYgAmount() {
        return ygAmount;
    }

    public void setYgAmount(String ygAmount) {
        this.ygAmount = ygAmount;
    }

    public String getPdYgAmont() {
        return pdYgAmont;
    }

    public void setPdYgAmont(String pdYgAmont) {
        this.pdYgAmont = pdYgAmont;
    }
}
