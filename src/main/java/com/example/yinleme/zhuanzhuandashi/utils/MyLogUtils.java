/*
 * Thin wrappers over Log.d that write a null message as the text "null"; testLog always uses the
 * tag "testLog".
 */
package com.example.yinleme.zhuanzhuandashi.utils;

import android.util.Log;

/**
 * 描述: 日志工具类
 */
public class MyLogUtils {
    private static final String TAG = "testLog";

    public static void testLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
