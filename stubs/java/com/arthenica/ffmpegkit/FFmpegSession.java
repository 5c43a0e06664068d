/*
 * Stand-in for ffmpeg-kit's FFmpegSession (com.arthenica:ffmpeg-kit), which is not served here.
 * One run of the machine's ffmpeg: its return code, and for a failed run the stack trace of the
 * exception that kept the process from running, or else the end of ffmpeg's log.
 */
package com.arthenica.ffmpegkit;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

public class FFmpegSession {

    private final String[] arguments;
    private volatile Process process;
    private volatile boolean cancelled;
    private ReturnCode returnCode;
    private String failStackTrace;

    FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    /** Runs ffmpeg with the session's arguments and waits for it to end. */
    void run() {
        String[] command = new String[arguments.length + 2];
        command[0] = "ffmpeg";
        // Without a terminal ffmpeg must never stop to ask (e.g. "Overwrite? [y/N]").
        command[1] = "-nostdin";
        System.arraycopy(arguments, 0, command, 2, arguments.length);
        try {
            ProcessRunner.Result result = ProcessRunner.run(command, true, this);
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : result.exitCode);
            if (returnCode.getValue() != ReturnCode.SUCCESS && !cancelled) {
                // ffmpeg's own message is the useful part of a failed run.
                failStackTrace = "ffmpeg " + Arrays.toString(arguments) + " exited with "
                        + result.exitCode + "\n" + tail(result.stdout);
            }
        } catch (Exception e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            failStackTrace = writer.toString();
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : 1);
        }
    }

    void setProcess(Process process) {
        this.process = process;
        if (cancelled) {
            process.destroy();
        }
    }

    void cancel() {
        cancelled = true;
        Process p = process;
        if (p != null) {
            p.destroy();
        }
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    private static String tail(String text) {
        int max = 2000;
        return text.length() <= max ? text : text.substring(text.length() - max);
    }
}
