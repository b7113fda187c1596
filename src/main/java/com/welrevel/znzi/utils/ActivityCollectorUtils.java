package com.welrevel.znzi.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities (BaseActivity adds and removes itself) so the app can finish them all.
 */
public class ActivityCollectorUtils {

    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** The activity added last, or null. */
    public static Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public static int getSize() {
        return activityStack.size();
    }

    public static void finishAllActivity() {
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (activity != null && !activity.isFinishing()) activity.finish();
        }
        activityStack.clear();
    }
}
