package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.bean.FileInForBean
import com.example.yinleme.zhuanzhuandashi.manager.FilesImageManager
import com.example.yinleme.zhuanzhuandashi.manager.SearchFileManger
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import com.google.gson.Gson
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The document list a document tool starts from; FileListAdapter binds its rows and decides what a
 * tap does. Extras, as the pickers take them: "title", "type" (a tool code such as "pdfsplit"), "end"
 * (the "/"-separated extensions to list; without it the type's through FilesImageManager.getEndName),
 * and the mode flags "isFileMerge", "isPiLiang"
 * (rows carry check boxes), "isMerge" (the pick goes to PdfMergeActivity, or back to the caller
 * when "isFrish" is false).
 */
class FileListActivity : BaseActivity<BasePresent>() {
    var title_2 = ""
    var type = ""
    var end = ""
    var isFileMerge = false
    var isPiLiang = false
    var isMerge = false
    var isFrish = true
    /** The document password entered in showPwdDialog, handed on by getToIntent. */
    var password = ""
    val listRef = Ref.ObjectRef<List<FileInForBean>>()
    var mAdapter: FileListAdapter? = null

    /** Number of checked rows. */
    val dataNumber: Int
        get() = listRef.element?.count { it.isCheck } ?: 0

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_list)
        findViewById<View>(R.id.layout_status_height).layoutParams.height = MyUtils.getStatusBarHeight(this)
        findViewById<ImageView>(R.id.activity_file_list_back).setOnClickListener {
            finish()
        }

        title_2 = intent.getStringExtra("title") ?: ""
        type = intent.getStringExtra("type") ?: ""
        end = intent.getStringExtra("end") ?: FilesImageManager.getInstance().getEndName(type)
        isFileMerge = intent.getBooleanExtra("isFileMerge", false)
        isPiLiang = intent.getBooleanExtra("isPiLiang", false)
        isMerge = intent.getBooleanExtra("isMerge", false)
        isFrish = intent.getBooleanExtra("isFrish", true)
        findViewById<TextView>(R.id.activity_file_list_title).text = title_2

        listRef.element = mutableListOf()
        mAdapter = FileListAdapter(listRef, this)
        findViewById<RecyclerView>(R.id.activity_file_list_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.activity_file_list_rv).adapter = mAdapter
        if (isFileMerge || isPiLiang) {
            findViewById<TextView>(R.id.activity_file_list_number).visibility = View.VISIBLE
        }
        modifyNumberText(0)
        searchFiles()
    }

    /** Finds the files whose extension is in end on storage, newest first, off the main thread. */
    fun searchFiles() {
        // A picker closed earlier leaves isExit set (FindFileActivity.onDestroy).
        SearchFileManger.isExit = false
        Thread {
            val files: List<File> = if (end.isEmpty()) emptyList() else SearchFileManger.searchFiles(Environment.getExternalStorageDirectory(), end)
            val beans = files.sortedByDescending { it.lastModified() }.map { file ->
                val bean = FileInForBean()
                bean.path = file.absolutePath
                bean.name = file.name
                bean.origin = file.parentFile?.name ?: ""
                bean.time = file.lastModified()
                bean.size = file.length()
                bean.isCheck = false
                // -1: page count not read yet (InsertImageDOM reads it).
                bean.number = -1
                bean
            }
            runOnUiThread {
                listRef.element = beans
                mAdapter?.setNewData(beans)
                mAdapter?.notifyDataSetChanged()
                if (beans.isEmpty()) {
                    findViewById<TextView>(R.id.activity_file_list_empty).text = "没有找到文件"
                    findViewById<TextView>(R.id.activity_file_list_empty).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.activity_file_list_empty).visibility = View.GONE
                }
            }
        }.start()
    }

    fun modifyNumberText(number: Int) {
        findViewById<TextView>(R.id.activity_file_list_number).text = "已选择${number}个文件"
    }

    /**
     * Opens the PDF before it is handed on: an encrypted PDF opened without a password throws an
     * exception whose message contains "password" (the adapter then asks for it with
     * showPwdDialog); otherwise the page count is stored in item.number (-1 when it cannot be
     * read). The loading dialog it shows is dismissed by the caller.
     */
    fun InsertImageDOM(path: String?, pwd: String, item: FileInForBean?) {
        showDialog()
        val text = String(File(path!!).readBytes(), Charsets.ISO_8859_1)
        if (text.contains("/Encrypt") && pwd.isEmpty()) {
            throw Exception("password required")
        }
        val pages = Regex("/Type\\s*/Page(?![A-Za-z])").findAll(text).count()
        item?.number = if (pages > 0) pages else -1
    }

    /** Asks for the password of an encrypted PDF, then hands the file on with it. */
    fun showPwdDialog(item: FileInForBean?) {
        val editText = EditText(this)
        editText.hint = "请输入文档密码"
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        AlertDialog.Builder(this)
            .setTitle("该文档已加密")
            .setView(editText)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val pwd = editText.text.toString()
                if (pwd.isEmpty()) {
                    MyToastUtils.showToast("请输入文档密码!")
                } else if (item != null) {
                    try {
                        InsertImageDOM(item.path, pwd, item)
                        password = pwd
                        getToIntent(item)
                    } catch (e: Exception) {
                        dismissDialog()
                        MyToastUtils.showToast("文档打开失败!")
                    }
                }
            }
            .show()
    }

    /** For PDF decryption: the picked PDF opened without a password, so there is nothing to remove. */
    fun showHintDialog() {
        showDecodeHintDialog("该PDF文档没有加密，无需解密。", null, null)
    }

    /**
     * Hands one file on to the screen of this list's tool, with the same extras FileListAdapter
     * sends (and the password entered in showPwdDialog, if any).
     */
    fun getToIntent(bean: FileInForBean) {
        val intent = Intent()
        if (isMerge) {
            if (isFrish) {
                intent.setClass(this, PdfMergeActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("title", title_2)
                intent.putExtra("path", bean.path)
                intent.putExtra("pwd", password)
                startActivity(intent)
            } else {
                intent.putExtra("path", bean.path)
                intent.putExtra("pwd", password)
                setResult(RESULT_OK, intent)
            }
            dismissDialog()
            finish()
            return
        }
        if (type == "fileread") {
            intent.setClass(this, TbsWebviewActivity::class.java)
            intent.putExtra("path", bean.path)
            intent.putExtra("password", password)
            intent.putExtra("title", title_2)
        } else if (type == "pdfsign" || type == "cadtoimage" || type == "cadversion") {
            // Tools goToZhuanhuan has no screen for.
            intent.setClass(this, if (type == "pdfsign") PdfSignActivity::class.java else CadToImageActivity::class.java)
            intent.putExtra("data", Gson().toJson(bean))
            intent.putExtra("password", password)
            intent.putExtra("title", title_2)
            intent.putExtra("type", type)
        } else {
            // The conversion screen for the list's title, started as every picker starts it.
            FilesImageManager.getInstance().goToZhuanhuan(this, title_2, password, bean.path)
            dismissDialog()
            if (title_2 != "解压文件") {
                finish()
            }
            return
        }
        startActivity(intent)
        dismissDialog()
        // As in FileListAdapter: when unzipping, the list stays open underneath.
        if (title_2 != "解压文件") {
            finish()
        }
    }
}
