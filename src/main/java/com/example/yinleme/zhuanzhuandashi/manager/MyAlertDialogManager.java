package com.example.yinleme.zhuanzhuandashi.manager;

import android.app.Activity;
import android.app.Dialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 记录Activity上弹出的对话框, Activity销毁时统一关闭 单例
 * BaseActivity.onDestroy calls remove, so a dialog registered here never outlives its activity's
 * window.
 */
public class MyAlertDialogManager {
    private static volatile MyAlertDialogManager mInstance;
    private final Map<Activity, List<Dialog>> dialogs = new HashMap<>();

    private MyAlertDialogManager() {
    }

    public static MyAlertDialogManager getInstance() {
        if (mInstance == null) {
            synchronized (MyAlertDialogManager.class) {
                if (mInstance == null) {
                    mInstance = new MyAlertDialogManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Registers a dialog shown on the activity.
     */
    public synchronized void add(Activity activity, Dialog dialog) {
        List<Dialog> list = dialogs.get(activity);
        if (list == null) {
            list = new ArrayList<>();
            dialogs.put(activity, list);
        }
        if (!list.contains(dialog)) {
            list.add(dialog);
        }
    }

    /**
     * Dismisses the activity's dialogs that are still showing and forgets them.
     */
    public synchronized void remove(Activity activity) {
        List<Dialog> list = dialogs.remove(activity);
        if (list == null) {
            return;
        }
        for (Dialog dialog : list) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
