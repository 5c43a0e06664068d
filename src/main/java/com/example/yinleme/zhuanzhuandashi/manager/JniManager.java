package com.example.yinleme.zhuanzhuandashi.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;

import java.io.File;
import java.io.IOException;

/**
 * Reads pictures out of media files. Blocking: callers run it off the main thread.
 */
public class JniManager {

    /**
     * The first frame of the video as a bitmap, or null when the file has none (no file, audio
     * without cover art, not media). ffmpeg writes the frame to a temporary PNG, which is decoded
     * and deleted.
     */
    public static Bitmap getVideoCover(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        File png;
        try {
            png = File.createTempFile("cover", ".png");
        } catch (IOException e) {
            return null;
        }
        try {
            String[] args = {"-i", path, "-an", "-frames:v", "1", "-update", "1", "-y", png.getAbsolutePath()};
            if (FFmpegKit.executeWithArguments(args).getReturnCode().getValue() != ReturnCode.SUCCESS
                    || png.length() == 0) {
                return null;
            }
            return BitmapFactory.decodeFile(png.getAbsolutePath());
        } finally {
            png.delete();
        }
    }
}
