/*
 * Argument-free callback fired when the user asks to go back to their own location.
 */
package com.garderio.zzx.sudache.myinterface;

/**
 * 回到我的位置
 */
public interface OnFlyBackLocationResult {
    void result();
}
