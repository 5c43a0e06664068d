package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.media.MediaPlayer

internal class VideoDetailsActivityStartPaly2 : MediaPlayer.OnErrorListener{
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return true
    }
}
