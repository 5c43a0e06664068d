package com.example.yinleme.zhuanzhuandashi.inface;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface VideoImageCallBack {
    /**
     * All frames have been delivered.
     */
    void onFinish();

    /**
     * One frame of the video: nowNumber of allNumber. The bitmap is null when that frame could not
     * be read.
     */
    void onBitMap(@Nullable Bitmap bitmap, int nowNumber, int allNumber);
}
