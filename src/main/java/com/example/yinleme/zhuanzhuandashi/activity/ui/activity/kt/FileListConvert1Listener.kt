package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.view.View
import com.example.yinleme.zhuanzhuandashi.bean.FileInForBean
import kotlin.jvm.internal.Ref

class FileListConvert1Listener(private val activity: FileListActivity, private val selectBean: Ref.ObjectRef<FileInForBean>): View.OnClickListener {
    override fun onClick(v: View?) {
        // Read at click time, so the latest bean stored in the shared box is passed.
        activity.getToIntent(selectBean.element)
    }
}
