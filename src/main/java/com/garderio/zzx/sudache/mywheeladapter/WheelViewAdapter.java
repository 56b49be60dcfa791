/*
 * Supplies a wheel with its item count and the view for each index.
 */
package com.garderio.zzx.sudache.mywheeladapter;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
