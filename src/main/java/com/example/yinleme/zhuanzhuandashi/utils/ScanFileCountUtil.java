package com.example.yinleme.zhuanzhuandashi.utils;

import android.os.Handler;
import android.os.Message;

import com.example.yinleme.zhuanzhuandashi.manager.SearchFileManger;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 描述: 扫描文件并按分类计数. Walks the tree under the file path (run it off the main thread), adds
 * every file whose extension is in one of the categories to the files queue, and reports through
 * the Handler:
 * <ul>
 * <li>{@link #SCAN_FILE}: a file was queued; obj is the File, arg1 the number of files found so far.</li>
 * <li>{@link #SCAN_FINISH}: the walk ended; obj is a Map&lt;String, Integer&gt; of files per category,
 * arg1 the total.</li>
 * </ul>
 * Extensions are matched without the dot and without case ("mp4" matches "a.MP4"). The walk stops
 * early when SearchFileManger.isExit is set, and still sends SCAN_FINISH.
 */
public class ScanFileCountUtil {
    public static final int SCAN_FILE = 0x1001;
    public static final int SCAN_FINISH = 0x1002;

    private final Handler mHandler;
    private final String mFilePath;
    private final Map<String, Set<String>> mCategorySuffix;
    private final ConcurrentLinkedQueue<File> mFiles;

    private ScanFileCountUtil(Builder builder) {
        mHandler = builder.mHandler;
        mFilePath = builder.mFilePath;
        mCategorySuffix = builder.mCategorySuffix;
        mFiles = builder.mFiles;
    }

    public void scanCountFile() {
        Map<String, Integer> countResult = new HashMap<>();
        for (String category : mCategorySuffix.keySet()) {
            countResult.put(category, 0);
        }
        int total = 0;
        Deque<File> dirs = new ArrayDeque<>();
        dirs.push(new File(mFilePath));
        while (!dirs.isEmpty() && !SearchFileManger.isExit) {
            File[] children = dirs.pop().listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    dirs.push(child);
                    continue;
                }
                String category = getCategory(child.getName());
                if (category == null) {
                    continue;
                }
                countResult.put(category, countResult.get(category) + 1);
                total++;
                mFiles.add(child);
                Message message = Message.obtain(mHandler, SCAN_FILE, total, 0, child);
                mHandler.sendMessage(message);
            }
        }
        Message message = Message.obtain(mHandler, SCAN_FINISH, total, 0, countResult);
        mHandler.sendMessage(message);
    }

    private String getCategory(String name) {
        int index = name.lastIndexOf(".");
        if (index < 0) {
            return null;
        }
        String suffix = name.substring(index + 1).toLowerCase();
        for (Map.Entry<String, Set<String>> entry : mCategorySuffix.entrySet()) {
            if (entry.getValue().contains(suffix)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static class Builder {
        private final Handler mHandler;
        private String mFilePath;
        private Map<String, Set<String>> mCategorySuffix;
        private ConcurrentLinkedQueue<File> mFiles;

        public Builder(Handler handler) {
            mHandler = handler;
        }

        public Builder setFilePath(String filePath) {
            mFilePath = filePath;
            return this;
        }

        public Builder setCategorySuffix(Map<String, Set<String>> categorySuffix) {
            mCategorySuffix = categorySuffix;
            return this;
        }

        public Builder setFiles(ConcurrentLinkedQueue<File> files) {
            mFiles = files;
            return this;
        }

        public ScanFileCountUtil create() {
            return new ScanFileCountUtil(this);
        }
    }
}
