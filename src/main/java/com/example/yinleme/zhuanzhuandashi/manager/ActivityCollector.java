package com.example.yinleme.zhuanzhuandashi.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 记录所有打开的Activity, 退出app时统一关闭
 */
public class ActivityCollector {
    /**
     * Every BaseActivity adds itself in onCreate and removes itself in onDestroy.
     */
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity. A copy is walked because finishing may remove entries.
     */
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
