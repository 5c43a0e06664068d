package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.view.View
import com.example.yinleme.zhuanzhuandashi.bean.FileInForBean

/**
 * The single-file choice of the batch dialog, shown when a user without batch rights taps a
 * second row (FileListAdapter): converts the file already checked, alone.
 */
class PiLiangClickListener(private val activity: FileListActivity, private val bean: FileInForBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.getToIntent(bean)
    }
}
