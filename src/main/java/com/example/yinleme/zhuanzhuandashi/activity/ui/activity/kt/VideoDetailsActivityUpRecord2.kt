package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import com.example.yinleme.zhuanzhuandashi.bean.BaseSocketBean
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils
import com.google.gson.Gson

internal object VideoDetailsActivityUpRecord2 : (BaseSocketBean) -> Unit {
    override fun invoke(bean: BaseSocketBean) {
        MyLogUtils.d("upRecord","更新结果的key1："+ Gson().toJson(bean))
    }

}
