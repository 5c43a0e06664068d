/*
 * Stand-in for VideoRangeSeekBar (com.github.video.view), which is not served here.
 * A bar over the length of a video with two handles, the start and the end of a selection.
 * A touch takes the nearer handle and drags it (the start never passes the end); the handles'
 * places are reported as fractions 0..1 of the bar, with didStartDragging/didStopDragging around
 * each drag. setVideoPath reads the video's length with ffprobe (through the ffmpeg-kit
 * stand-in) and then dismisses the loading dialog; the length (seconds) labels the selection.
 */
package com.github.video.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.MediaInformation;

import java.util.Locale;

public class VideoRangeSeekBar extends View {

    public interface VideoRangeSeekBarListener {
        void onLeftProgressChanged(float progress);

        void onRightProgressChanged(float progress);

        /** Declared for listeners; this bar has no play marker, so it never reports one. */
        void onPlayProgressChanged(float progress);

        void didStartDragging();

        void didStopDragging();
    }

    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    private VideoRangeSeekBarListener listener;
    private float leftProgress = 0f;
    private float rightProgress = 1f;
    /** Length of the video in seconds; 0 while unknown. */
    private long videoLength;
    private int dragged = NONE;
    /** Where on the handle the finger took it, so that taking it does not move it. */
    private float touchOffset;
    private final float handleWidth;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public VideoRangeSeekBar(Context context) {
        this(context, null);
    }

    public VideoRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        handleWidth = 12 * density;
        trackPaint.setColor(0xFF444444);
        rangePaint.setColor(0x66FF4081);
        handlePaint.setColor(0xFFFF4081);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnVideoRangeSeekBarListener(VideoRangeSeekBarListener listener) {
        this.listener = listener;
    }

    /** Reads the video's length, then dismisses the loading dialog (on the main thread). */
    public void setVideoPath(String path, final AlertDialog dialog) {
        MediaInformation information = FFprobeKit.getMediaInformation(path).getMediaInformation();
        String duration = information == null ? null : information.getStringProperty("duration");
        long length = 0;
        try {
            length = duration == null ? 0 : (long) Double.parseDouble(duration);
        } catch (NumberFormatException e) {
            // no length given: the selection is not labelled
        }
        final long seconds = length;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (videoLength == 0) {
                videoLength = seconds;
            }
            invalidate();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /** The video's length in seconds. */
    public void setvideoLength(long videoLength) {
        this.videoLength = videoLength;
        invalidate();
    }

    private float trackStart() {
        return getPaddingLeft() + handleWidth;
    }

    private float trackLength() {
        return Math.max(1f, getWidth() - getPaddingRight() - handleWidth - trackStart());
    }

    private float xOf(float progress) {
        return trackStart() + progress * trackLength();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float left = xOf(leftProgress);
        float right = xOf(rightProgress);
        rect.set(trackStart(), top, trackStart() + trackLength(), bottom);
        canvas.drawRect(rect, trackPaint);
        rect.set(left, top, right, bottom);
        canvas.drawRect(rect, rangePaint);
        float radius = handleWidth / 3;
        rect.set(left - handleWidth, top, left, bottom);
        canvas.drawRoundRect(rect, radius, radius, handlePaint);
        rect.set(right, top, right + handleWidth, bottom);
        canvas.drawRoundRect(rect, radius, radius, handlePaint);
        if (videoLength > 0) {
            String label = String.format(Locale.US, "%.1fs", (rightProgress - leftProgress) * videoLength);
            if (textPaint.measureText(label) < right - left) {
                float y = (top + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(label, (left + right) / 2, y, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The start handle sits left of its place, the end handle right of its place.
                float leftCenter = xOf(leftProgress) - handleWidth / 2;
                float rightCenter = xOf(rightProgress) + handleWidth / 2;
                float toLeft = Math.abs(x - leftCenter);
                float toRight = Math.abs(x - rightCenter);
                dragged = toLeft <= toRight ? LEFT : RIGHT;
                // Taken on the handle: it follows the finger; elsewhere: it jumps to the finger.
                float place = dragged == LEFT ? xOf(leftProgress) : xOf(rightProgress);
                touchOffset = Math.min(toLeft, toRight) <= handleWidth ? x - place : 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.didStartDragging();
                }
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != NONE) {
                    moveTo(x);
                    dragged = NONE;
                    if (listener != null) {
                        listener.didStopDragging();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float progress = Math.max(0f, Math.min(1f, (x - touchOffset - trackStart()) / trackLength()));
        if (dragged == LEFT) {
            progress = Math.min(progress, rightProgress);
            if (progress != leftProgress) {
                leftProgress = progress;
                invalidate();
                if (listener != null) {
                    listener.onLeftProgressChanged(leftProgress);
                }
            }
        } else if (dragged == RIGHT) {
            progress = Math.max(progress, leftProgress);
            if (progress != rightProgress) {
                rightProgress = progress;
                invalidate();
                if (listener != null) {
                    listener.onRightProgressChanged(rightProgress);
                }
            }
        }
    }
}
