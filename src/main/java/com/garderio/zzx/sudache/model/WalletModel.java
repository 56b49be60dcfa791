/*
 * Plain data holder for a wallet: two amounts stored as doubles and a list of month entries, each
 * of which holds only a month string. Nothing is computed or validated here.
 */
package com.garderio.zzx.sudache.model;

import java.util.List;

/**
 * 钱包
 */
public class WalletModel {
    private double balance;
    private double usableMoney;
    /**
     * May stay null until set; the getter returns the stored list itself.
     */
    private List<Month> months;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getUsableMoney() {
        return usableMoney;
    }

    public void setUsableMoney(double usableMoney) {
        this.usableMoney = usableMoney;
    }

    public List<Month> getMonths() {
        return months;
    }

    public void setMonths(List<Month> months) {
        this.months = months;
    }

    public static class Month {
        private String month;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }
}
