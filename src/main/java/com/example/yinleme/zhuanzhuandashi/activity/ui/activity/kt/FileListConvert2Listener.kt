package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.view.View
import com.example.yinleme.zhuanzhuandashi.bean.FileInForBean
import kotlin.jvm.internal.Ref

/**
 * Holds the shared mutable box rather than a bean, so later reassignments reach this listener.
 */
class FileListConvert2Listener(private val activity: FileListActivity,
                               private val selectBean: Ref.ObjectRef<FileInForBean>
):View.OnClickListener {
    override fun onClick(v: View?) {
        activity.getToIntent(selectBean.element)
    }
}
