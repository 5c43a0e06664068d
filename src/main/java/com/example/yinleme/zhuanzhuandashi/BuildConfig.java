package com.example.yinleme.zhuanzhuandashi;

/**
 * Build constants the screens read.
 */
public final class BuildConfig {
    // 应用图标（关于页、权限弹窗、通知）
    public static final int ABOUT = R.mipmap.ic_launcher;
}
