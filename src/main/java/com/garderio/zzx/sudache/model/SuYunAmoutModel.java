/*
 * Carries an amount with two time strings, each behind a plain accessor with no parsing; the
 * amount is a double starting at 0.0, and the time strings start null.
 */
package com.garderio.zzx.sudache.model;

public class SuYunAmoutModel {
    private  String arrivelTime;
    private double amount;//费用
    private String maxTimeOut;//最晚到达时间

    public String getArrivelTime() {
        return arrivelTime;
    }

    public void setArrivelTime(String arrivelTime) {
        this.arrivelTime = arrivelTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getMaxTimeOut() {
        return maxTimeOut;
    }

    public void setMaxTimeOut(String maxTimeOut) {
        this.maxTimeOut = maxTimeOut;
    }
}
