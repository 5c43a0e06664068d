package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.view.View
import com.example.yinleme.zhuanzhuandashi.bean.FileInForBean

/**
 * The single-file choice of the batch dialog, shown when a user without batch rights presses a
 * second check box (FileListAdapter): converts the file already checked, alone.
 */
class PiLiangCheckListener(private val activity: FileListActivity, private val bean: FileInForBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.getToIntent(bean)
    }
}
