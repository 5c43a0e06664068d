package com.example.yinleme.zhuanzhuandashi.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 描述: 后台线程池 单例
 * run(Runnable) is a Java member on purpose: Kotlin callers writing
 * {@code ThreadManager.getInstance().run { ... }} get this method (SAM conversion), not the
 * standard library's run {}, so the block really leaves the UI thread.
 */
public class ThreadManager {
    private static volatile ThreadManager mInstance;
    private final ExecutorService executor;

    private ThreadManager() {
        final AtomicInteger count = new AtomicInteger(1);
        executor = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "ThreadManager-" + count.getAndIncrement());
                        thread.setDaemon(true);
                        return thread;
                    }
                });
    }

    public static ThreadManager getInstance() {
        if (mInstance == null) {
            synchronized (ThreadManager.class) {
                if (mInstance == null) {
                    mInstance = new ThreadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Runs the work on a background thread. Views must be touched again through post/Handler.
     */
    public void run(Runnable runnable) {
        executor.execute(runnable);
    }
}
