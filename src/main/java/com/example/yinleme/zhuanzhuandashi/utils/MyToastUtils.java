package com.example.yinleme.zhuanzhuandashi.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.yinleme.zhuanzhuandashi.App;

/**
 * 描述: Toast 工具类. May be called from any thread; the toast is shown on the main thread. An
 * empty or null text (e.g. the msg of a bean made by onErrorReturn) shows nothing.
 */
public class MyToastUtils {
    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getApp(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getApp(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
