package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.view.View
import com.example.yinleme.zhuanzhuandashi.bean.FileInForBean
import kotlin.jvm.internal.Ref

/**
 * Hands the bean in selectBean on to FileListActivity.getToIntent when clicked.
 * Holds the shared mutable box rather than a bean, so later reassignments reach this listener.
 */
class FileListToIntentListener(private val activity: FileListActivity, private val selectBean: Ref.ObjectRef<FileInForBean>): View.OnClickListener {
    override fun onClick(v: View?) {
        // Read at click time, so the latest bean stored in the shared box is passed.
        activity.getToIntent(selectBean.element)
    }
}
