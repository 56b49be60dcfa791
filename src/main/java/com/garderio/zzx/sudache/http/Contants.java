/*
 * Two shared string keys, held in public static but non-final fields.
 */
package com.garderio.zzx.sudache.http;

public class Contants {

    public static String INTENT_SECONDACTIVITY_KEY = "INTENT_SECONDACTIVITY_KEY_MAP";
    public static String PASS_KEY = "PASS_KEY_MAP";
}
