/*
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), which is not served here.
 * A player is a device, so this one decodes and renders nothing: it reads the file's duration and
 * video size with the machine's ffprobe (through the ffmpeg-kit stand-in), keeps the playing
 * position with a clock (scaled by the speed), and fires the listeners on the main Looper as the
 * real player would: onPrepared (then it starts playing, ijkplayer's start-on-prepared default),
 * onVideoSizeChanged, onSeekComplete, onCompletion at the end, onError when the file cannot be read.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.MediaInformation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {

    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PREPARED = 3;
    private static final int STATE_STOPPED = 4;
    private static final int STATE_RELEASED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;

    private int state = STATE_IDLE;
    private String dataSource;
    private SurfaceHolder surfaceHolder;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private float speed = 1.0f;
    private boolean playing;
    /** Position when the clock was last (re)based, in ms. */
    private long basePosition;
    /** SystemClock.uptimeMillis() at that moment. */
    private long baseTime;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    /**
     * Stored but never called in this stub, while ijkplayer reports buffering progress through
     * this listener.
     */
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    /**
     * Stored but never called in this stub, while ijkplayer reports events such as the first
     * rendered video frame through onInfo.
     */
    private OnInfoListener onInfoListener;

    public IjkMediaPlayer() {
    }

    /** The native library's profiler; this player has none, so there is nothing to end. */
    public static void native_profileEnd() {
    }

    /** Kept only: this player draws no frames on it. */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        surfaceHolder = sh;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (state != STATE_IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        dataSource = path;
        state = STATE_INITIALIZED;
    }

    /**
     * Reads the file with ffprobe (a short run, done here) and reports onPrepared, or onError,
     * from the main Looper afterwards.
     */
    @Override
    public void prepareAsync() {
        if (state != STATE_INITIALIZED && state != STATE_STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = STATE_PREPARING;
        final boolean readable = probe();
        handler.post(() -> {
            if (state != STATE_PREPARING) {
                return;
            }
            if (!readable) {
                state = STATE_IDLE;
                if (onErrorListener != null) {
                    onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                }
                return;
            }
            state = STATE_PREPARED;
            basePosition = 0;
            startClock();
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
            if (videoWidth > 0 && videoHeight > 0 && onVideoSizeChangedListener != null) {
                // The sample aspect ratio is always given as 1:1 here, whereas ijkplayer passes
                // the stream's own ratio.
                onVideoSizeChangedListener.onVideoSizeChanged(this, videoWidth, videoHeight, 1, 1);
            }
        });
    }

    private boolean probe() {
        if (dataSource == null) {
            return false;
        }
        MediaInformation information = FFprobeKit.getMediaInformation(dataSource).getMediaInformation();
        if (information == null) {
            return false;
        }
        JSONObject all = information.getAllProperties();
        JSONObject format = all.optJSONObject("format");
        double seconds = format == null ? 0 : format.optDouble("duration", 0);
        if (Double.isNaN(seconds)) {
            seconds = 0;
        }
        duration = Math.round(seconds * 1000);
        JSONArray streams = all.optJSONArray("streams");
        for (int i = 0; streams != null && i < streams.length(); i++) {
            JSONObject stream = streams.optJSONObject(i);
            if (stream != null && "video".equals(stream.optString("codec_type"))) {
                videoWidth = stream.optInt("width");
                videoHeight = stream.optInt("height");
                break;
            }
        }
        return true;
    }

    @Override
    public void start() {
        if (state != STATE_PREPARED || playing) {
            return;
        }
        if (basePosition >= duration) {
            // started again after the end: from the beginning
            basePosition = 0;
        }
        startClock();
    }

    private void startClock() {
        playing = true;
        baseTime = SystemClock.uptimeMillis();
        handler.removeCallbacks(completion);
        long remaining = (long) Math.ceil((duration - basePosition) / speed);
        handler.postDelayed(completion, Math.max(0, remaining));
    }

    private void stopClock() {
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    private void complete() {
        if (!playing) {
            return;
        }
        playing = false;
        basePosition = duration;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    @Override
    public void pause() {
        if (playing) {
            stopClock();
        }
    }

    @Override
    public void stop() {
        if (state == STATE_PREPARING || state == STATE_PREPARED) {
            if (playing) {
                stopClock();
            }
            state = STATE_STOPPED;
        }
    }

    @Override
    public void seekTo(long msec) {
        if (state != STATE_PREPARED) {
            return;
        }
        basePosition = Math.max(0, Math.min(msec, duration));
        if (playing) {
            startClock();
        }
        handler.post(() -> {
            if (state == STATE_PREPARED && onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    /** Playback rate, 1.0 normal; the clock runs this much faster. */
    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        boolean wasPlaying = playing;
        if (wasPlaying) {
            stopClock();
        }
        this.speed = speed;
        if (wasPlaying) {
            startClock();
        }
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        long elapsed = (long) ((SystemClock.uptimeMillis() - baseTime) * speed);
        return Math.min(duration, basePosition + elapsed);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public void release() {
        reset();
        state = STATE_RELEASED;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        state = STATE_IDLE;
        dataSource = null;
        surfaceHolder = null;
        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
        basePosition = 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
