package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.os.Bundle
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent

/**
 * Document tool screen for merging files. It shows its title and the file it was handed: extras
 * "path", "title", "type" and "pwd" (FileListAdapter).
 */
class PdfMergeActivity : BaseActivity<BasePresent>() {

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showDocTool(intent.getStringExtra("title") ?: "PDF合并", intent.getStringExtra("path"))
    }
}
