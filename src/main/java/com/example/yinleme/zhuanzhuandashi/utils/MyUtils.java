/*
 * Static helpers used across the app: directory and file handling, status and navigation bar
 * queries, time and size formatting, zip extraction, and the "my files" lists of saved video and
 * audio results. Those lists are kept as Gson JSON in SPUtils under two keys. Both saveData and
 * upData write a whole list to a key, and saveData first reads the current list, so whatever
 * upData stored is the list saveData extends next. The two zip methods share unZip and differ only
 * in how entry names are decoded.
 */
package com.example.yinleme.zhuanzhuandashi.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.example.yinleme.zhuanzhuandashi.App;
import com.example.yinleme.zhuanzhuandashi.bean.MyFilesBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 描述: 工具类
 */
public class MyUtils {
    /**
     * The two SPUtils keys; a kind or tab of 1 picks the video key, and any other value picks the
     * audio key.
     */
    private static final String SAVE_VIDEO_LIST = "saveVideoList";
    private static final String SAVE_AUDIO_LIST = "saveAudioList";

    /**
     * 创建目录（含上级目录）
     */
    public static void creatDirectory(String path) {
        File file = new File(path);
        // mkdirs also creates missing parents, and its result is ignored, so a failure shows only
        // when the directory is used.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 状态栏高度(px)
     */
    public static int getStatusBarHeight() {
        // The status bar dimension is a framework resource, so system resources are enough and no
        // Context is needed.
        return getStatusBarHeight(Resources.getSystem());
    }

    public static int getStatusBarHeight(Context context) {
        return getStatusBarHeight(context.getResources());
    }

    private static int getStatusBarHeight(Resources resources) {
        // The framework dimen is looked up by name; an id of 0 means it does not exist, and the
        // height is then 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 是否不能使用浅色状态栏的沉浸模式（Android 6.0 以下）；这时用半透明状态栏加一个状态栏色块
     */
    public static boolean isPhoneScreenException() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /**
     * 是否有虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // When the framework bool is missing, the id is 0 and the && short-circuits to false
        // without reading it.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * "yyyy-MM-dd" 转毫秒时间戳
     */
    public static long dateToStamp(String date) throws ParseException {
        // A new format per call means concurrent calls share no state. The result is midnight of
        // that date in the device's default time zone, and parse throws ParseException when the
        // text does not begin with the pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.parse(date).getTime();
    }

    /**
     * 文件后缀（不含点，小写），没有后缀时为 ""
     */
    public static String getFileType(String path) {
        String name = getUrlFileName(path);
        // Only the name after the last "/" is searched, so a dot in a directory does not count:
        // "a.b/readme" gives "" and "x/b.tar.GZ" gives "gz"; "a." also gives "".
        int index = name.lastIndexOf(".");
        if (index < 0) {
            return "";
        }
        return name.substring(index + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * 路径或链接中最后一个 "/" 之后的文件名
     */
    public static String getUrlFileName(String url) {
        if (url == null) {
            return "";
        }
        // With no "/", lastIndexOf gives -1, so +1 is 0 and the whole string is returned; a
        // trailing "/" gives "".
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 保存转换结果到"我的文件": kind 1 视频, 2 音频. The file is App.APP_DOWN_PATH + name; type is its
     * extension, with or without the dot. An earlier entry for the same file is replaced.
     */
    public static void saveData(String name, long time, String type, int kind) {
        String key = kind == 1 ? SAVE_VIDEO_LIST : SAVE_AUDIO_LIST;
        // Both "mp4" and ".mp4" become ".mp4".
        String end = type.startsWith(".") ? type : "." + type;
        String path = App.APP_DOWN_PATH + name;
        MyFilesBean bean = new MyFilesBean();
        bean.setName(name);
        bean.setPath(path);
        bean.setType(kind == 1 ? "video" : "audio");
        bean.setTime(time);
        bean.setDate(TimeUtils.millis2String(time, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        // The size stored is the file's length at this moment, so the file must already be fully
        // written at path.
        bean.setDaxiao(FormetFileSize(FileUtils.getFileLength(path)));
        bean.setEnd(end);

        List<MyFilesBean> list = getSaveList(key);
        // Every earlier entry with the same path is removed, so saving a file twice leaves one
        // entry, and the new entry goes to the end of the list.
        Iterator<MyFilesBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (path.equals(iterator.next().getPath())) {
                iterator.remove();
            }
        }
        list.add(bean);
        // The whole list is serialised and replaces the value under the key.
        SPUtils.getInstance().put(key, new Gson().toJson(list));
    }

    /**
     * 更新保存的文件列表: tab 1 视频, 2 音频
     */
    public static void upData(int tab, List<MyFilesBean> list) {
        String key = tab == 1 ? SAVE_VIDEO_LIST : SAVE_AUDIO_LIST;
        // The given list replaces the stored one outright; an empty list clears it.
        SPUtils.getInstance().put(key, new Gson().toJson(list));
    }

    private static List<MyFilesBean> getSaveList(String key) {
        String json = SPUtils.getInstance().getString(key);
        // An absent or empty value gives a fresh empty list, and a null result from Gson also
        // becomes an empty list, so callers never get null.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<MyFilesBean> list = new Gson().fromJson(json, new TypeToken<List<MyFilesBean>>() {
        }.getType());
        return list == null ? new ArrayList<MyFilesBean>() : list;
    }

    /**
     * 通知图库（媒体库）扫描文件
     */
    public static void updateGallery(Context context, String path) {
        // With null mime types and a null callback, the scanner works out the type itself and no
        // completion is reported.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * 删除目录下的所有文件; deleteDir 为 true 时连同目录一起删除
     */
    public static void deleteFileInPath(String path, boolean deleteDir) {
        // FileUtils.delete removes the directory itself, while deleteAllInDir empties it and keeps
        // the directory.
        if (deleteDir) {
            FileUtils.delete(path);
        } else {
            FileUtils.deleteAllInDir(path);
        }
    }

    /**
     * 随机字符串（数字和字母）
     */
    public static String getRandomCode(int length) {
        // There are 62 characters, and each position picks one with java.util.Random; for example,
        // length 6 allows 62^6 codes, and length 0 or less gives "".
        String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }

    /**
     * 手机品牌
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 毫秒转秒, 两位小数, e.g. 83450 -> "83.45"
     */
    public static String stringForTime(long timeMs) {
        // Float division keeps the fraction: 83450 / 1000f is 83.45.
        return new DecimalFormat("0.00").format(timeMs / 1000f);
    }

    /**
     * 毫秒转 "mm:ss", 一小时以上 "H:mm:ss" (ffmpeg 的 -ss/-to 也接受)
     */
    public static String stringForTime2(long timeMs) {
        // For example, 3725000 ms is 3725 s, which gives 5 s, 2 min and 1 h, so "1:02:05"; 83000
        // ms gives "01:23". Under an hour, minutes are the only unit above seconds.
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, seconds);
    }

    public static String stringForTime2(int timeMs) {
        // The int value is widened to long, so both overloads format the same way.
        return stringForTime2((long) timeMs);
    }

    /**
     * 毫秒转 "HH:mm:ss"
     */
    public static String stringForTime3(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // Hours are not capped at 24: 90000000 ms gives "25:00:00".
        return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * 文件大小, e.g. "512B", "1.50KB", "1.23MB", "2.00GB"
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each unit begins at 1024 of the one before: 1536 gives "1.50KB" and 1048576 gives
        // "1.00MB". The GB bound is 1073741824, which still fits in an int.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        } else {
            return df.format(size / (1024d * 1024 * 1024)) + "GB";
        }
    }

    /**
     * 进度百分比 (0-100)
     */
    public static int getDataJinDu(int nowNumber, int allNumber) {
        if (allNumber <= 0) {
            return 0;
        }
        // Integer division truncates, so 2 of 3 gives 66; a total of zero or less gives 0 rather
        // than dividing by zero.
        return nowNumber * 100 / allNumber;
    }

    /**
     * 是否安装了QQ（或TIM）
     */
    public static boolean isQQClientAvailable(Context context) {
        String[] packages = {"com.tencent.mobileqq", "com.tencent.tim"};
        PackageManager packageManager = context.getPackageManager();
        for (String name : packages) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed;
                // the first package found returns true.
                packageManager.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // 没有安装
            }
        }
        return false;
    }

    /**
     * 保存图片的目录（相册 Pictures），以 "/" 结尾
     */
    public static String getSaveImagePath() {
        // This is the public Pictures directory, created if it is missing.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/";
        creatDirectory(path);
        return path;
    }

    /**
     * 解压 zip 到 descDir（7.0 及以上）. Entry names not marked UTF-8 are read as GBK, the
     * encoding of zips made on Chinese Windows.
     */
    public static void unZipFiles(File zipFile, String descDir) throws IOException {
        ZipFile zip = new ZipFile(zipFile, Charset.forName("GBK"));
        unZip(zip, descDir);
    }

    /**
     * 解压 zip 到 folderPath（7.0 以下）
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        // The one-argument constructor decodes entry names as UTF-8.
        ZipFile zip = new ZipFile(zipFile);
        unZip(zip, folderPath);
    }

    /**
     * On failure the partly written folder is removed, so it is not taken for a finished unzip.
     */
    private static void unZip(ZipFile zip, String descDir) throws IOException {
        File dir = new File(descDir);
        try {
            // The result of mkdirs is not checked; if the directory cannot be made, opening an
            // output file throws, and the cleanup below runs.
            dir.mkdirs();
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    // A directory entry only creates its folder; a file entry still makes its own
                    // parent folders, since it may come before its directory entry or have none.
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = zip.getInputStream(entry);
                OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
                try {
                    // The entry is copied in 8 KB chunks until read returns -1.
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                } finally {
                    // Both streams are closed in finally, so a failed write does not leave the
                    // entry open.
                    in.close();
                    os.close();
                }
            }
        } catch (IOException e) {
            // Any IOException deletes the whole target directory, including entries already
            // written, and is then thrown on to the caller.
            FileUtils.delete(dir);
            throw e;
        } finally {
            // The zip is closed after success and after failure, once the cleanup has run.
            zip.close();
        }
    }
}
