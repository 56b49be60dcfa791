/*
 * Process-wide registry of activities, held by one static instance, so they can all be finished
 * together.
 */
package com.garderio.zzx.sudache.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 存活的Activity列表
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void killAllActivity() {
        // Finishing walks a copy, so the list may change meanwhile; the list is then emptied.
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
        activities.clear();
    }
}
