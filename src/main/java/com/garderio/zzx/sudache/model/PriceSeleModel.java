/*
 * Price adjustment choice created locally from a price string and a selected flag; only the flag
 * can change afterwards, so a list can move the selection between items.
 */
package com.garderio.zzx.sudache.model;

/**
 * 调价选项
 */
public class PriceSeleModel {
    private String price;
    private boolean select;

    public PriceSeleModel(String price, boolean select) {
        this.price = price;
        this.select = select;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
