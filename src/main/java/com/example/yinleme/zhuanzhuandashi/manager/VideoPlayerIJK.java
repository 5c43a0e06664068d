package com.example.yinleme.zhuanzhuandashi.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.example.yinleme.zhuanzhuandashi.widget.VideoPlayerListener;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player view of the video and audio screens. It holds the SurfaceView the picture goes to
 * and drives an ijk player: setVideoPath names the file and the surface, load() (called by the
 * surface's callback once the surface exists) creates a fresh player and prepares it; the
 * player's callbacks go to the VideoPlayerListener.
 */
public class VideoPlayerIJK extends FrameLayout {

    private IjkMediaPlayer mMediaPlayer = null;
    private String mPath = "";
    private SurfaceView surfaceView;
    /** False for audio: the player gets no display. */
    private boolean isVideo = true;
    private float speed = 1.0f;
    private VideoPlayerListener listener;

    public VideoPlayerIJK(Context context) {
        super(context);
    }

    public VideoPlayerIJK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerIJK(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param surfaceView the screen's own surface, whose callback calls load(); with null this
     *                    view makes one that loads when it is created
     * @param isVideo     whether the file has a picture to show
     */
    public void setVideoPath(String path, SurfaceView surfaceView, boolean isVideo) {
        this.isVideo = isVideo;
        boolean first = TextUtils.isEmpty(mPath);
        mPath = path;
        if (first) {
            if (surfaceView == null) {
                surfaceView = createSurfaceView();
            }
            this.surfaceView = surfaceView;
            addView(surfaceView);
        } else {
            // The surface already exists, so its callback will not come again.
            load();
        }
    }

    private SurfaceView createSurfaceView() {
        SurfaceView view = new SurfaceView(getContext());
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                load();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        return view;
    }

    /** Creates a new player for the current path and prepares it; it plays once prepared. */
    public void load() {
        createPlayer();
        try {
            mMediaPlayer.setDataSource(mPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (isVideo && surfaceView != null) {
            mMediaPlayer.setDisplay(surfaceView.getHolder());
        }
        mMediaPlayer.prepareAsync();
    }

    private void createPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.setDisplay(null);
            mMediaPlayer.release();
        }
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setSpeed(speed);
        setPlayerListener();
    }

    private void setPlayerListener() {
        if (mMediaPlayer == null || listener == null) {
            return;
        }
        mMediaPlayer.setOnPreparedListener(listener);
        mMediaPlayer.setOnErrorListener(listener);
        mMediaPlayer.setOnVideoSizeChangedListener(listener);
        mMediaPlayer.setOnInfoListener(listener);
        mMediaPlayer.setOnBufferingUpdateListener(listener);
        mMediaPlayer.setOnCompletionListener(listener);
        mMediaPlayer.setOnSeekCompleteListener(listener);
    }

    public void setListener(VideoPlayerListener listener) {
        this.listener = listener;
        setPlayerListener();
    }

    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /** True while playing. */
    public boolean getStatus() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /** In ms; 0 before the player is prepared. */
    public long getDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    /** In ms. */
    public long getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    /** To the position in ms. */
    public void seekTo(long l) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(l);
        }
    }

    /** Playback rate (1.0 normal); kept for the players load() creates later. */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSpeed(speed);
        }
    }
}
