/*
 * Stand-in for ffmpeg-kit's MediaInformation (com.arthenica:ffmpeg-kit), which is not served here.
 * Holds ffprobe's JSON (`-print_format json -show_format -show_streams`): "streams" and "format".
 */
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

public class MediaInformation {

    private final JSONObject allProperties;

    MediaInformation(JSONObject allProperties) {
        this.allProperties = allProperties;
    }

    /** The whole ffprobe answer. */
    public JSONObject getAllProperties() {
        return allProperties;
    }

    /** A property of the container ("format"), e.g. "bit_rate"; null when ffprobe gave none. */
    public String getStringProperty(String key) {
        JSONObject format = allProperties.optJSONObject("format");
        if (format == null || !format.has(key)) {
            return null;
        }
        return format.optString(key);
    }
}
