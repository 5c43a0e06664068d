/*
 * Stand-in for ffmpeg-kit's ReturnCode (com.arthenica:ffmpeg-kit), which is not served here.
 * It carries the exit code of one ffmpeg/ffprobe process run by FFmpegKit / FFprobeKit.
 */
package com.arthenica.ffmpegkit;

public class ReturnCode {

    public static final int SUCCESS = 0;

    public static final int CANCEL = 255;

    private final int value;

    ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
