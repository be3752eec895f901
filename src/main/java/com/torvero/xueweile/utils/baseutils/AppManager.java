/*
 * Keeps open activities in the order they were added, so the last entry is treated as the top
 * screen; the single instance is shared across the app.
 */
package com.torvero.xueweile.utils.baseutils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities: BaseActivity adds each on create and removes it on destroy.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getTopActivity() {
        // Null when no activity is registered.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every open activity of the given classes.
     */
    public void killActivity(Class<?>... classes) {
        // Loops over a copy so activities leaving the list during the loop do not disturb it; the
        // class must match exactly, so subclasses are not finished.
        for (Activity activity : new ArrayList<>(activities)) {
            for (Class<?> cls : classes) {
                if (activity.getClass() == cls) {
                    activity.finish();
                }
            }
        }
    }

    public void AppExit(Context context) {
        // Finishes every registered activity and empties the list at once rather than waiting for
        // each removal.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
