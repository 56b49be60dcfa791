// Replacement for Chuck's JsonConvertor (aar not served): a shared pretty-printing Gson.
package com.readystatesoftware.chuck.internal.support;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonConvertor {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeNulls().create();

    public static Gson getInstance() {
        return GSON;
    }
}
