package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.bean.FileInForBean
import com.example.yinleme.zhuanzhuandashi.bean.GuGeTypeBean
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import com.google.gson.Gson

/**
 * CAD options screen (FileListAdapter, types "cadtoimage" and "cadversion"; extras "data" (a
 * FileInForBean as JSON), "title", "type", "password"). It shows the file and lets the user pick
 * the output format (data_format) and, below it, the CAD version for "cadversion" or the colour
 * mode for "cadtoimage" (data_version). The CadToImage* adapters drive the two lists.
 */
class CadToImageActivity : BaseActivity<BasePresent>() {
    var mBean: FileInForBean? = null
    var title_2 = ""
    var type = ""
    var data_format = ""
    var data_version = "0"
    /** The rows of the lower list (versions or colour modes), shown by mAdapter. */
    var list: MutableList<GuGeTypeBean> = mutableListOf()
    var mAdapter: CadToImageSecaiAdapter? = null

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cad_to_image)
        findViewById<View>(R.id.layout_status_height).layoutParams.height = MyUtils.getStatusBarHeight(this)
        findViewById<ImageView>(R.id.activity_cadtoimage_back).setOnClickListener {
            finish()
        }

        mBean = Gson().fromJson(intent.getStringExtra("data"), FileInForBean::class.java)
        type = intent.getStringExtra("type") ?: "cadtoimage"
        title_2 = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.activity_cadtoimage_title).text = title_2
        findViewById<TextView>(R.id.activity_cadtoimage_name).text = mBean?.name

        findViewById<RecyclerView>(R.id.activity_cadtoimage_geshi_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.activity_cadtoimage_secai_rv).layoutManager = LinearLayoutManager(this)
        data_version = "0"
        if (type == "cadversion") {
            // The version lists of the two output formats; code "0" is the newest, picked first.
            val versions = listOf("AutoCAD 2018", "AutoCAD 2013", "AutoCAD 2010", "AutoCAD 2007", "AutoCAD 2004", "AutoCAD 2000", "AutoCAD R14")
            val dwgBanbenList = versions.mapIndexed { i, name -> newBean(name, i.toString(), false) }
            val dxfBanbenList = versions.mapIndexed { i, name -> newBean(name, i.toString(), false) }
            val shuchuList = listOf(newBean("DWG", "dwg", true), newBean("DXF", "dxf", false))
            data_format = "dwg"
            findViewById<TextView>(R.id.activity_cadtoimage_secai_text).text = "输出版本"
            findViewById<RecyclerView>(R.id.activity_cadtoimage_geshi_rv).adapter =
                CadToImageFormatAdapter(shuchuList, this, dwgBanbenList, dxfBanbenList)
            list = UpDataList(dwgBanbenList)
        } else {
            val shuchuList = listOf(newBean("JPG", "jpg", true), newBean("PNG", "png", false), newBean("BMP", "bmp", false))
            data_format = "jpg"
            findViewById<TextView>(R.id.activity_cadtoimage_secai_text).text = "色彩"
            findViewById<RecyclerView>(R.id.activity_cadtoimage_geshi_rv).adapter =
                CadToImageFormatListAdapter(shuchuList, this)
            list = UpDataList(listOf(newBean("彩色", "0", false), newBean("黑白", "1", false)))
        }
        mAdapter = CadToImageSecaiAdapter(this, list)
        findViewById<RecyclerView>(R.id.activity_cadtoimage_secai_rv).adapter = mAdapter
    }

    fun newBean(name: String, code: String, check: Boolean): GuGeTypeBean {
        val bean = GuGeTypeBean()
        bean.name = name
        bean.code = code
        bean.isCheck = check
        return bean
    }

    /**
     * The rows for the lower list, with the row whose code is data_version checked and the others
     * unchecked (the adapters reset data_version to "0" before a new list).
     */
    fun UpDataList(banbenList: List<GuGeTypeBean>): MutableList<GuGeTypeBean> {
        banbenList.forEach { it.isCheck = it.code == data_version }
        return banbenList.toMutableList()
    }
}
