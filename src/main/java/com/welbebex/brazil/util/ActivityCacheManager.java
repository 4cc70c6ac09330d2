/*
 * Keeps a static, ordered list of live activities so any code can reach the most recently added
 * one or finish them in bulk. addActivity appends to the list and skips duplicates, removeActivity
 * takes an activity out, and the last element counts as the top.
 */
package com.welbebex.brazil.util;

import android.app.Activity;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity工具类
 */
public class ActivityCacheManager {

    private static List<Activity> activitys = new ArrayList<Activity>();
    private static SparseArray<Activity> activitySparseArray = new SparseArray<Activity>();

    /**
     * 获取栈顶的Activity
     */
    public static Activity getTopActivity() {
        if (!activitys.isEmpty()) {
            // The last activity added counts as the top. The method returns null once the list is
            // empty.
            return activitys.get(activitys.size() - 1);
        }
        return null;
    }

    /**
     * 销毁所有缓存的activity
     */
    public static void finishAll() {

        if (activitys != null && activitys.size() > 0) {

            for (Activity activity : activitys) {

                activity.finish();
            }
            activitys.clear();
        }
    }

    /**
     * 销毁除指定类名以外的所有activity，并清空缓存
     */
    public static void finishAllEx(String clazz) {

        if (activitys != null && activitys.size() > 0) {

            for (Activity activity : activitys) {

                // Matching is by simple class name only, so every instance of that class is
                // spared, and classes with the same simple name in different packages are all
                // spared too.
                if (!activity.getClass().getSimpleName().equals(clazz)) {

                    activity.finish();
                }
            }
            // The whole list is cleared, spared activities included. Afterwards they are no longer
            // tracked, and getTopActivity returns null until an activity is added again.
            activitys.clear();
        }
    }

    public static void addActivity(Activity o) {

        // The contains check keeps each activity in the list at most once.
        if (activitys.contains(o)) {

        } else {

            activitys.add(o);
        }
    }

    /**
     * 返回一个存储所有未销毁的activity的集合
     */
    public static List<Activity> getActivityList() {
        // Returns the live static list itself, so any change a caller makes to it changes the
        // cache.
        return activitys;
    }

    public static void removeActivity(Activity activity) {
        activitys.remove(activity);
    }
}
