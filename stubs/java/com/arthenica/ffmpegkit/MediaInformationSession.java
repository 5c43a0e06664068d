/*
 * Stand-in for ffmpeg-kit's MediaInformationSession (com.arthenica:ffmpeg-kit), which is not
 * served here: one ffprobe run and the media information it gave (null when ffprobe failed).
 */
package com.arthenica.ffmpegkit;

public class MediaInformationSession {

    private final MediaInformation mediaInformation;

    MediaInformationSession(MediaInformation mediaInformation) {
        this.mediaInformation = mediaInformation;
    }

    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }
}
