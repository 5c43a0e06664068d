package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import androidx.recyclerview.widget.GridLayoutManager

class VideoDetailsActivityOnCreateGridLayoutManager1(activity: VideoDetailsActivity?) : GridLayoutManager(activity,5) {
    //禁止滑动
    override fun canScrollVertically(): Boolean {
        return false
    }
}
