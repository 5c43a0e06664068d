package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import java.io.File
import java.text.SimpleDateFormat

/**
 * Shows activity_doc_tool, the shared screen of the document tools that only show their title and
 * the file they were handed: the title, the file's name, and its path, size and date (or the
 * given info text).
 */
fun Activity.showDocTool(title: String, path: String?, info: String? = null) {
    setContentView(R.layout.activity_doc_tool)
    findViewById<View>(R.id.layout_status_height).layoutParams.height = MyUtils.getStatusBarHeight(this)
    findViewById<ImageView>(R.id.activity_doc_tool_back).setOnClickListener {
        finish()
    }
    findViewById<TextView>(R.id.activity_doc_tool_title).text = title
    if (path.isNullOrEmpty()) {
        findViewById<TextView>(R.id.activity_doc_tool_name).text = "没有文件"
        return
    }
    val file = File(path)
    findViewById<TextView>(R.id.activity_doc_tool_name).text = file.name
    if (info != null) {
        findViewById<TextView>(R.id.activity_doc_tool_info).text = info
    } else if (file.exists()) {
        findViewById<TextView>(R.id.activity_doc_tool_info).text =
            "路径：" + path + "\n大小：" + MyUtils.FormetFileSize(file.length()) +
                "\n修改时间：" + TimeUtils.millis2String(file.lastModified(), SimpleDateFormat("yyyy/MM/dd HH:mm"))
    } else {
        findViewById<TextView>(R.id.activity_doc_tool_info).text = "路径：" + path + "\n文件不存在"
    }
}
