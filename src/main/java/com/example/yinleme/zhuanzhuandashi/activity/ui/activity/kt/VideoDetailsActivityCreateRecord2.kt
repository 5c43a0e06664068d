package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import com.example.yinleme.zhuanzhuandashi.bean.BaseSocketBean

internal object VideoDetailsActivityCreateRecord2 : (BaseSocketBean) -> Unit {
    override fun invoke(bean: BaseSocketBean) {
    }
}
