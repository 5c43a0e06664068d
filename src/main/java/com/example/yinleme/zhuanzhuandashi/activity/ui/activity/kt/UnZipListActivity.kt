package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.os.Bundle
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import java.io.File

/**
 * Shows what an archive was unzipped to (PdfToWordActivity.gotoUnZip): extra "path", the folder.
 * The folder's files are listed by name.
 */
class UnZipListActivity : BaseActivity<BasePresent>() {

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra("path")
        val names: List<String> = if (path == null) emptyList() else File(path).listFiles()?.map { it.name }?.sorted() ?: emptyList()
        val info = "路径：" + path + "\n共" + names.size + "个文件\n\n" + names.joinToString("\n")
        showDocTool("解压文件", path, info)
    }
}
