/*
 * Wallet record with a time string, an amount as a double and an int operation type, read through
 * getters only.
 */
package com.garderio.zzx.sudache.model;

/**
 * 钱包明细
 */
public class MingXiModel {
    private String create_time;
    private double amount;
    private int operation_type;//收支类型

    public String getCreate_time() {
        return create_time;
    }

    public double getAmount() {
        return amount;
    }

    public int getOperation_type() {
        return operation_type;
    }
}
