/*
 * Downloads one URL into a file in the background and hands the outcome to a single shared
 * listener. startDown builds an OkHttp request, streams the response body to disk, then routes the
 * saved path or the thrown error through postSuccess or postError onto mainHandler. The listener
 * field is the only state shared between downloads, so overlapping downloads all report to
 * whichever listener is current when each post runs.
 */
package com.example.yinleme.zhuanzhuandashi.manager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 描述: 文件下载 单例
 * startDown fetches the url on a ThreadManager thread and writes it to savePath. The outcome is
 * reported on the main thread to the listener set at that moment, so a listener set right after
 * startDown (on the main thread) still hears it.
 */
public class DownLoadManager {
    private static volatile DownLoadManager mInstance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read inside the posted runnables rather than captured in startDown, so replacing it also
     * redirects outcomes still pending.
     */
    private OnDownStatusListen onDownStatusListen;

    private DownLoadManager() {
    }

    public static DownLoadManager getInstance() {
        if (mInstance == null) {
            synchronized (DownLoadManager.class) {
                if (mInstance == null) {
                    mInstance = new DownLoadManager();
                }
            }
        }
        return mInstance;
    }

    public interface OnDownStatusListen {
        /**
         * path is the savePath the file was written to.
         */
        void onSuccess(String path);

        void onError(Throwable e);
    }

    public void setOnDownStatusListen(OnDownStatusListen onDownStatusListen) {
        this.onDownStatusListen = onDownStatusListen;
    }

    public void startDown(final String savePath, final String url) {
        ThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                File file = new File(savePath);
                // Set just before the output file is opened, so an early failure (network error,
                // bad status) leaves any existing file at savePath alone, while a later one
                // deletes the partial file.
                boolean writing = false;
                try {
                    Request request = new Request.Builder().url(url).build();
                    // execute blocks, which is fine here because this runs on a ThreadManager
                    // worker.
                    Response response = client.newCall(request).execute();
                    try {
                        ResponseBody body = response.body();
                        // A non-2xx status or missing body becomes an error, e.g. a 404 reaches
                        // onError as "HTTP 404".
                        if (!response.isSuccessful() || body == null) {
                            throw new IOException("HTTP " + response.code());
                        }
                        File parent = file.getParentFile();
                        if (parent != null && !parent.exists()) {
                            parent.mkdirs();
                        }
                        InputStream in = body.byteStream();
                        writing = true;
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buffer = new byte[8192];
                            int len;
                            // Copies in 8 KiB chunks so the whole body never sits in memory.
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                            out.flush();
                        } finally {
                            out.close();
                        }
                    } finally {
                        // Runs even when writing throws, releasing the connection.
                        response.close();
                    }
                    // Reached only after both the file stream and the response are closed, so the
                    // listener gets a complete file.
                    postSuccess(savePath);
                } catch (final Throwable e) {
                    // A half-written file is not a result.
                    if (writing) {
                        file.delete();
                    }
                    postError(e);
                }
            }
        });
    }

    private void postSuccess(final String path) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // With no listener set, the outcome is dropped.
                if (onDownStatusListen != null) {
                    onDownStatusListen.onSuccess(path);
                }
            }
        });
    }

    private void postError(final Throwable e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onDownStatusListen != null) {
                    onDownStatusListen.onError(e);
                }
            }
        });
    }
}
