/*
 * Shows short toast messages through one shared static Toast: the String overload always replaces
 * it with a new one, while the resource-id overload reuses whichever was made last.
 */
package com.garderio.zzx.sudache.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    public static void showTextToast(Context cxt, String msg) {
        toast = Toast.makeText(cxt, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showTextToast(Context cxt, int msgid) {
        // Once a toast exists, cxt is ignored and only the text changes.
        if (toast == null)
            toast = Toast.makeText(cxt, msgid, Toast.LENGTH_SHORT);
        else
            toast.setText(msgid);
        toast.show();
    }

}
