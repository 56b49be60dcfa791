/*
 * Click callback that reports the clicked position together with its item of type T.
 */
package com.garderio.zzx.sudache.myinterface;

public interface OnMyTClickListener<T> {
    void onClick(int position, T t);
}
