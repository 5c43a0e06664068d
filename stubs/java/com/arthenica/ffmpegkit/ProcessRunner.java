/*
 * Part of the ffmpeg-kit stand-in (the library is not served here): runs one ffmpeg/ffprobe
 * process of the machine (Debian package ffmpeg), with stdin closed, and collects its output.
 */
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class ProcessRunner {

    static final class Result {
        final int exitCode;
        final String stdout;
        final String stderr;

        Result(int exitCode, String stdout, String stderr) {
            this.exitCode = exitCode;
            this.stdout = stdout;
            this.stderr = stderr;
        }
    }

    private ProcessRunner() {
    }

    /**
     * @param mergeErrors stderr goes into stdout (ffmpeg logs to stderr)
     * @param session     when not null, gets the process so that it can be cancelled
     */
    static Result run(String[] command, boolean mergeErrors, FFmpegSession session)
            throws IOException, InterruptedException {
        ProcessBuilder builder = new ProcessBuilder(Arrays.asList(command));
        builder.redirectErrorStream(mergeErrors);
        Process process = builder.start();
        if (session != null) {
            session.setProcess(process);
        }
        process.getOutputStream().close();
        final ByteArrayOutputStream err = new ByteArrayOutputStream();
        Thread errReader = null;
        if (!mergeErrors) {
            final InputStream errStream = process.getErrorStream();
            errReader = new Thread(() -> copy(errStream, err), "ffprobe-stderr");
            errReader.start();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(process.getInputStream(), out);
        int exitCode = process.waitFor();
        if (errReader != null) {
            errReader.join();
        }
        return new Result(exitCode, new String(out.toByteArray(), StandardCharsets.UTF_8),
                new String(err.toByteArray(), StandardCharsets.UTF_8));
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ignored) {
            // the process was destroyed
        }
    }
}
