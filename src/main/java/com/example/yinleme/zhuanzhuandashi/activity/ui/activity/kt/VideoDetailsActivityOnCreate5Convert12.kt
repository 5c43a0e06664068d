package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import kotlin.jvm.internal.Ref

internal class VideoDetailsActivityOnCreate5Convert12(var adapter:Ref.ObjectRef<VideoDetailsActivityOnCreate5>) : Runnable{
    override fun run() {
        adapter.element?.notifyDataSetChanged()
    }

}
