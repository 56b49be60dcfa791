/*
 * Extra fee option: a fixed amount plus a checked flag, which is its only settable field.
 */
package com.garderio.zzx.sudache.model;

/**
 * 附加费用选项
 */
public class FeeModel {
    private double money;
    private boolean check;

    public double getMoney() {
        return money;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
