/*
 * Finds files on storage in two ways. The search methods walk a folder tree synchronously and
 * depth first, keeping files whose extension, taken from the last dot, matches a dot-prefixed
 * suffix list; the video and audio variants also require a minimum size. The static isExit flag
 * makes every pending search call return an empty list, which cuts a walk short. The scan methods
 * instead build a suffix set for external storage and hand it, with the caller's Handler and
 * queue, to ScanFileCountUtil on a new single-thread executor, returning at once. getLastFile and
 * checkFile pick and match files by modification time.
 */
package com.example.yinleme.zhuanzhuandashi.manager;

import android.os.Environment;
import android.os.Handler;

import com.blankj.utilcode.util.FileUtils;
import com.example.yinleme.zhuanzhuandashi.App;
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils;
import com.example.yinleme.zhuanzhuandashi.utils.ScanFileCountUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 描述: 搜索文件 工具类
 */
public class SearchFileManger {
    public static boolean isExit;
    /**
     * fileEnd holds one suffix or several joined by /, each including its dot, such as .pdf or
     * .doc/.docx; matching ignores case.
     */
    public static List<File> searchFiles(File folder, String fileEnd) {
        List<File> result = new ArrayList<>();
        // Checked at every level, so setting isExit mid-walk returns what the earlier calls
        // collected without entering further folders.
        if (!folder.exists() || isExit) return result;
        if (folder.isFile()) {
            // A starting path that is a plain file is kept without any suffix check; listFiles
            // then returns null, so the result is just that file.
            result.add(folder);
        }
        File[] subFolders = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // Directories always pass the filter so that the loop below can descend into them.
                if (file.isDirectory()) {
                    return true;
                }
                if (file.isFile()) {
                    if (!checkFileNameEnd(file.getName(), fileEnd)){
                        return false;
                    }

                    return true;
                }
                return false;
            }
        });
        if (subFolders == null)
            return result;
        for (File sub : subFolders) {
            if (sub.isFile()) {
                result.add(sub);
            } else {
                // Subfolders are searched recursively and their results appended, so the order
                // follows directory listing order, which the platform does not sort.
                result.addAll(searchFiles(sub, fileEnd));
            }
        }

        return result;
    }
    public static List<File> searchVideoFiles(File folder, String fileEnd,String category) {
        MyLogUtils.testLog("searchVideoFiles");
        List<File> result = new ArrayList<>();
        if (!folder.exists() || isExit) return result;
        if (folder.isFile()) {
            result.add(folder);
        }
        File[] subFolders = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file.isDirectory()) {
                    return true;
                }
                if (file.isFile()) {
                    // 文件大小限制
                     if (!checkVideoSize(file)){
                        return false;
                    } else if (!checkFileNameEnd(file.getName(), fileEnd)){
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });
        if (subFolders == null)
            return result;
        for (File sub : subFolders) {
            if (sub.isFile()) {
                result.add(sub);
            } else {
                result.addAll(searchVideoFiles(sub, fileEnd,category));
            }
        }

        return result;
    }
    public static List<File> searchAudioFiles(File folder, String fileEnd) {
        List<File> result = new ArrayList<>();
        if (!folder.exists() || isExit) return result;
        if (folder.isFile()) {
            result.add(folder);
        }
        File[] subFolders = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file.isDirectory()) {
                    return true;
                }
                if (file.isFile()) {
                    // 文件大小限制
                    if (!checkImageSize(file)){
                        return false;
                    } else if (!checkFileNameEnd(file.getName(), fileEnd)){
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });
        if (subFolders == null)
            return result;
        for (File sub : subFolders) {
            if (sub.isFile()) {
                result.add(sub);
            } else {
                result.addAll(searchAudioFiles(sub, fileEnd));
            }
        }

        return result;
    }
    /**
     * 扫描视频文件
     */
    public static void scanVideoFile(Handler mHandler, ConcurrentLinkedQueue<File> files, String type) {
        // Without mounted external storage it returns before starting any work, so nothing is
        // scanned and the queue is left untouched.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return;
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        Map<String, Set<String>> CATEGORY_SUFFIX = new HashMap<>();
        Set<String> video = new HashSet<>();
        // A known conversion type narrows the scan to that one source format; these suffixes carry
        // no dot. Any other type, including null, scans every listed video format.
        if ("movtomp4".equals(type)) {
            video.add("mov");
        }else if ("avitomp4".equals(type)) {
            video.add("avi");
        }else if ("wmvtomp4".equals(type)) {
            video.add("wmv");
        } else if ("mkvtomp4".equals(type)) {
            video.add("mkv");
        }else {
            video.add("mp4");
            video.add("avi");
            video.add("wmv");
            video.add("mov");
            video.add("flv");
            video.add("mkv");
            video.add("mpg");
            video.add("rmvb");
            video.add("mpeg");
            video.add("asf");
            video.add("vob");
            video.add("rm");
            video.add("m4v");
            video.add("f4v");
            video.add("ogv");
            video.add("webm");
            video.add("3gp");
        }
        CATEGORY_SUFFIX.put("video", video);
        // Each call creates its own executor, so two calls run their scans concurrently, each
        // filling the queue it was given.
        ExecutorService executors = Executors.newSingleThreadExecutor();
        executors.submit(new Runnable() {
            @Override
            public void run() {
                new ScanFileCountUtil.Builder(mHandler)
                        .setFilePath(path)
                        .setCategorySuffix(CATEGORY_SUFFIX)
                        .setFiles(files)
                        .create()
                        .scanCountFile();
            }
        });

    }
    /**
     * 扫描音频文件
     */
    public static void scanAudioFile(Handler mHandler, ConcurrentLinkedQueue<File> files) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return;
        //扫描的路径
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        //不同的文件类型是使用后缀来分辨的，利用一个Map来存储不同的分类
        Map<String, Set<String>> CATEGORY_SUFFIX = new HashMap<>();
        // Audio scans take no type and always use these six suffixes.
        Set<String> audio = new HashSet<>();
        audio.add("mp3");
        audio.add("m4a");
        audio.add("aac");
        audio.add("flac");
        audio.add("wma");
        audio.add("wav");
        CATEGORY_SUFFIX.put("audio", audio);

        //启动线程
        ExecutorService executors = Executors.newSingleThreadExecutor();
        executors.submit(new Runnable() {
            @Override
            public void run() {
                new ScanFileCountUtil.Builder(mHandler)
                        .setFilePath(path)
                        .setCategorySuffix(CATEGORY_SUFFIX)
                        .setFiles(files)
                        .create()
                        .scanCountFile();
            }
        });

    }
    /**
     * Case-sensitive suffix test that returns on the first match; an empty fileEnds array gives
     * false.
     */
    static boolean contains(String[] fileEnds, String name) {
        for (String end : fileEnds) {
            if (name.endsWith(end)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the newest modification time; an empty list, or files that all report 0 as missing
     * files do, gives null.
     */
    public static File getLastFile(List<File> picedFiles) {
        File lastModifiedFile = null;
        long lastModifiedTime = 0;

        for (File file : picedFiles) {
            // Example: times 100, 300 and 300 pick the second file, because the third is not
            // strictly greater.
            if (file.lastModified() > lastModifiedTime) {
                lastModifiedTime = file.lastModified();
                lastModifiedFile = file;
            }
        }
        return lastModifiedFile;
    }

    /**
     * 修改时间与 time 相差不到5秒时返回 true
     * @param file
     * @param time
     * @return
     */
    public static boolean checkFile(File file,long time){
        MyLogUtils.d("SearchFileManger","file.lastModified="+file.lastModified()
        +"/time="+time);
        // Symmetric window: with time 10000, files modified at 14000 or 6000 pass, while one at
        // 15000 fails because the gap must be under 5000 ms.
        return Math.abs(time - file.lastModified()) < 5000;
    }

    /**
     * 视频文件大小检测 <10k false
     * @param file
     * @return
     */
    private static boolean checkVideoSize(File file) {
        // Strictly greater, so a file of exactly 10240 bytes is rejected.
        return FileUtils.getFileLength(file.getAbsolutePath()) > 10*1024 ;
    }
    private static boolean checkFileName(String name) {
        // 文件名关键词
        String fileNameRule = App.getApp().getFileNameRule();
        String[] rules =  fileNameRule.split(",");
        for (String rule : rules) {
            if (name.toUpperCase().contains(rule)){
                // 符合 true
                return true;

            }
        }

        return false;
    }
    private static boolean checkFileNameEnd(String name,String fileEnd) {
        // 多个后缀以 "/" 分隔
        if (fileEnd.contains("/")){
            // Each part of the split is compared whole, so entries need their dot; a trailing /
            // adds no empty entry because split drops trailing empty strings.
            String[] rules =  fileEnd.split("/");
            if (name.contains(".")){
                // The extension starts at the last dot: archive.tar.gz yields .gz, and a name
                // without any dot never matches.
                String end = name.substring(name.lastIndexOf("."), name.length());
                for (int i = 0; i < rules.length; i++) {
                    // Example: fileEnd .doc/.docx and name Report.DOCX give .DOCX, which equals
                    // .docx once both are upper-cased, so the file matches.
                    if (rules[i].toUpperCase().equals(end.toUpperCase())){
                        return true;
                    }
                }
            }
        }else {
            if (name.contains(".")){
                String end = name.substring(name.lastIndexOf("."), name.length());
                if (fileEnd.toUpperCase().equals(end.toUpperCase())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 文件大小检测 <1k false
     * @param file
     * @return
     */
    private static boolean checkImageSize(File file) {
        // Strictly greater, so a file of exactly 1024 bytes is rejected and one of 1025 bytes can
        // pass.
        return FileUtils.getFileLength(file.getAbsolutePath()) > 1024 ;
    }
}
