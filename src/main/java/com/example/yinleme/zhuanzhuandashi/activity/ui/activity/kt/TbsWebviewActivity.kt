package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.os.Bundle
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent

/**
 * Document reader screen. It shows its title and the file it was handed: extras "path",
 * "password" and "title" (FileListAdapter, type "fileread").
 */
class TbsWebviewActivity : BaseActivity<BasePresent>() {

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showDocTool(intent.getStringExtra("title") ?: "文档阅读", intent.getStringExtra("path"))
    }
}
