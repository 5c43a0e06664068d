package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import com.example.yinleme.zhuanzhuandashi.bean.MyBean

internal object VideoDetailsActivityGetInfor1 : (Throwable) -> MyBean {
    override fun invoke(throwable: Throwable): MyBean {
        return MyBean()
    }

}
