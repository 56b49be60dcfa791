/*
 * Subclass of LinearLayoutManager that adds no behaviour of its own; its one constructor passes
 * the context straight to the parent.
 */
package com.garderio.zzx.sudache.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在滚动布局中、高度随全部内容撑开的 LinearLayoutManager
 */
public class AutoLinearLayoutManager extends LinearLayoutManager {

    public AutoLinearLayoutManager(Context context) {
        super(context);
    }
}
