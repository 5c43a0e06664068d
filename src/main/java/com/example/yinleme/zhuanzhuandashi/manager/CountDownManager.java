package com.example.yinleme.zhuanzhuandashi.manager;

import android.os.SystemClock;

/**
 * 描述: 短信验证码60秒倒计时 单例
 * The cooldown outlives the login dialog: a reopened dialog reads getTime() and keeps counting
 * from there.
 */
public class CountDownManager {
    private static volatile CountDownManager mInstance;
    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;
    /**
     * Clock time (SystemClock.elapsedRealtime) when the running cooldown ends; 0 when none ran.
     */
    private long endTime = 0;

    private CountDownManager() {
    }

    public static CountDownManager getInstance() {
        if (mInstance == null) {
            synchronized (CountDownManager.class) {
                if (mInstance == null) {
                    mInstance = new CountDownManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Starts a fresh 60 s cooldown.
     */
    public synchronized void startCountDown() {
        endTime = SystemClock.elapsedRealtime() + COUNT_DOWN_MILLIS;
    }

    /**
     * Ends the running cooldown, e.g. when the code could not be sent.
     */
    public synchronized void cancelCountDown() {
        endTime = 0;
    }

    /**
     * Whole seconds left of the cooldown (rounded up), 0 when no cooldown is running.
     */
    public synchronized int getTime() {
        long left = endTime - SystemClock.elapsedRealtime();
        if (left <= 0) {
            return 0;
        }
        return (int) ((left + 999) / 1000);
    }
}
