package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils

internal object VideoDetailsActivityUpRecord3 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        MyLogUtils.d("upRecord","更新结果的key2：")
    }

}
