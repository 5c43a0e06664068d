package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

internal object VideoDetailsActivityCreateRecord3 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {

    }
}
