package com.example.yinleme.zhuanzhuandashi;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test helper: makes small media inputs with the machine's ffmpeg and reads files back with ffprobe. */
public final class Media {
    private Media() {
    }

    /** A video of the given seconds, 320x240 at 25 fps, with a sine tone; the container follows the name. */
    public static File video(File dir, String name, int seconds) throws Exception {
        dir.mkdirs();
        File out = new File(dir, name);
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-shortest", out.getPath());
        return out;
    }

    /** A video without sound of the given seconds: 320x240 at 25 fps, or 32x32 at 1 fps past a minute. */
    public static File silentVideo(File dir, String name, int seconds) throws Exception {
        dir.mkdirs();
        File out = new File(dir, name);
        String size = seconds > 60 ? "32x32:rate=1" : "320x240:rate=25";
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=" + size + ":duration=" + seconds, out.getPath());
        return out;
    }

    /** An audio file of the given seconds; the format follows the name. */
    public static File audio(File dir, String name, int seconds) throws Exception {
        dir.mkdirs();
        File out = new File(dir, name);
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, out.getPath());
        return out;
    }

    /** ffprobe's JSON (format and streams) of a file. */
    public static JSONObject probe(File file) throws Exception {
        return new JSONObject(run("ffprobe", "-v", "error", "-print_format", "json", "-show_format", "-show_streams",
                file.getPath()));
    }

    public static double duration(File file) throws Exception {
        return probe(file).getJSONObject("format").getDouble("duration");
    }

    private static void ffmpeg(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-v", "error"));
        command.addAll(Arrays.asList(args));
        run(command.toArray(new String[0]));
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        if (process.waitFor() != 0) {
            throw new AssertionError(String.join(" ", command) + " failed: " + out);
        }
        return out.toString("UTF-8");
    }
}
