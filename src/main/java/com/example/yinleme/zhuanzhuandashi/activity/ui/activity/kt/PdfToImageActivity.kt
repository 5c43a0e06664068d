package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.os.Bundle
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.bean.FileInForBean
import com.google.gson.Gson

/**
 * Document tool screen for turning PDF, Word, PPT and Excel pages into pictures, PDF image
 * extraction and PDF rotation. It shows its title and the file it was handed: extras "data" (a
 * FileInForBean as JSON), "title", "type", "password" and "isYuLan".
 */
class PdfToImageActivity : BaseActivity<BasePresent>() {

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bean = Gson().fromJson(intent.getStringExtra("data"), FileInForBean::class.java)
        showDocTool(intent.getStringExtra("title") ?: "PDF转图片", bean?.path)
    }
}
