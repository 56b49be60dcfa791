/*
 * Click callback that reports only the position of the clicked item.
 */
package com.garderio.zzx.sudache.myinterface;

public interface OnMyClickListener {
    void onClick(int position);
}
