package com.example.yinleme.zhuanzhuandashi.widget;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Every player callback in one object: a screen passes one of these to
 * VideoPlayerIJK.setListener, which hands it to each player it creates. Each screen overrides
 * all seven callbacks.
 */
public abstract class VideoPlayerListener implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnSeekCompleteListener {
}
