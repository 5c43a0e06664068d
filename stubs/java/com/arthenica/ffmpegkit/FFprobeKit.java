/*
 * Stand-in for ffmpeg-kit's FFprobeKit (com.arthenica:ffmpeg-kit), which is not served here.
 * Runs the machine's `ffprobe` (Debian package ffmpeg) on a file and parses its JSON answer.
 */
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

public class FFprobeKit {

    private FFprobeKit() {
    }

    /** Probes the file synchronously; getMediaInformation() of the result is null on failure. */
    public static MediaInformationSession getMediaInformation(String path) {
        String[] command = {"ffprobe", "-v", "error", "-hide_banner", "-print_format", "json",
                "-show_format", "-show_streams", "-i", path};
        MediaInformation information = null;
        try {
            ProcessRunner.Result result = ProcessRunner.run(command, false, null);
            if (result.exitCode == ReturnCode.SUCCESS) {
                JSONObject json = new JSONObject(result.stdout);
                if (json.has("format") || json.has("streams")) {
                    information = new MediaInformation(json);
                }
            }
        } catch (Exception e) {
            // no ffprobe, no such file, or an answer that is not JSON: no information
        }
        return new MediaInformationSession(information);
    }
}
