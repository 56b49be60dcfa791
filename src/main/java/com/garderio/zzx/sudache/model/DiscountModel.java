/*
 * Cash coupon bean with remark, use time and amount, all kept as strings and read through getters
 * only.
 */
package com.garderio.zzx.sudache.model;

/**
 * 现金券
 */
public class DiscountModel {
    private String remark;
    private String use_time;
    private String account;//金额

    public String getRemark() {
        return remark;
    }

    public String getUse_time() {
        return use_time;
    }

    public String getAccount() {
        return account;
    }
}
