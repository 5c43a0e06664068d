package com.example.yinleme.zhuanzhuandashi.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.example.yinleme.zhuanzhuandashi.App;

/**
 * 描述: 拨打电话 单例
 * Opens the dialer with the number filled in; the user still presses call, so no CALL_PHONE
 * permission is needed.
 */
public class PhoneManager {
    private static volatile PhoneManager mInstance;
    /**
     * Lives for the whole process as a singleton, so it holds only the application context.
     */
    private Context context;

    private PhoneManager() {
        context = App.getApp();
    }

    public static PhoneManager getInstance() {
        if (mInstance == null) {
            synchronized (PhoneManager.class) {
                if (mInstance == null) {
                    mInstance = new PhoneManager();
                }
            }
        }
        return mInstance;
    }

    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Started from the application context, so it needs its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
