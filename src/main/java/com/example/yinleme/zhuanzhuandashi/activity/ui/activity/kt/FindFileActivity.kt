package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.manager.FilesImageManager
import com.example.yinleme.zhuanzhuandashi.manager.PermissionsDialogManager
import com.example.yinleme.zhuanzhuandashi.manager.SearchFileManger
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import com.example.yinleme.zhuanzhuandashi.widget.MyRecyclerViewDivider

import java.io.File
import java.text.SimpleDateFormat

/**
 * Picks a file for a conversion (FindVideoActivity, FindAudioActivity). Extras: "type" (the
 * conversion's type code), "end" (the accepted extensions, "/"-separated or one, e.g. ".mov") and
 * "title". The files on storage whose extension is in "end" are listed newest first; a pick opens
 * the conversion screen. A screen supplies its binding's views, the search it runs in each
 * top-level folder and the row's icon.
 */
abstract class FindFileActivity : BaseActivity<BasePresent>() {
    var type = ""
    var end = ""
    var title = ""
    var list: MutableList<File> = mutableListOf()
    var mAdapter: BaseQuickAdapter<File, BaseViewHolder>? = null
    abstract val permissionCode: Int

    /**
     * The titles FilesImageManager.goToZhuanhuan opens a screen for. Any other title (the fixed
     * conversions such as "MOV转MP4") goes to VideoDetailsActivity.
     */
    var zhuanhuanTitles = mutableListOf("视频格式转换", "视频压缩", "视频提取音频", "视频变速", "视频裁剪", "音频格式转换")

    abstract val statusHeightView: View
    abstract val titleView: TextView
    abstract val backView: View
    abstract val settingView: View
    abstract val fileRv: RecyclerView
    abstract val scanProgress: ProgressBar
    abstract val scanHintView: TextView
    abstract val scanNumberView: TextView
    abstract val noFileView: View
    abstract val noPermissionView: View

    /** The hint shown while scanning. */
    abstract val scanHint: String

    /** A matching file straight on the storage root is kept only if it is larger than this. */
    abstract val minLength: Long

    /** Inflates the screen's binding and returns its root. */
    abstract fun inflateBinding(): View

    /** The matching files inside one top-level folder. */
    abstract fun searchFiles(folder: File): List<File>

    /** Shows the row's icon or cover for item. */
    abstract fun showIcon(imageView: ImageView, item: File)

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflateBinding())
        statusHeightView.layoutParams.height = MyUtils.getStatusBarHeight(this)
        type = intent.getStringExtra("type").toString()
        end = intent.getStringExtra("end").toString()
        title = intent.getStringExtra("title").toString()

        titleView.text = title
        backView.setOnClickListener { finish() }

        fileRv.layoutManager = LinearLayoutManager(this)
        fileRv.addItemDecoration(MyRecyclerViewDivider(this, 0, ConvertUtils.dp2px(10f), ContextCompat.getColor(this, R.color.theme_bg)))
        mAdapter = object : BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_find_file_list, list) {
            override fun convert(holder: BaseViewHolder, item: File) {
                holder.setText(R.id.item_find_file_list_name, item.name)
                holder.setText(R.id.item_find_file_list_size, MyUtils.FormetFileSize(item.length()))
                holder.setText(R.id.item_find_file_list_time, TimeUtils.millis2String(item.lastModified(), SimpleDateFormat("yyyy-MM-dd HH:mm")))
                showIcon(holder.getView(R.id.item_find_file_list_image), item)
                holder.itemView?.setOnClickListener {
                    goToZhuanHuan(item.absolutePath)
                }
            }
        }
        fileRv.adapter = mAdapter

        settingView.setOnClickListener {
            askPermission()
        }
        if (isPermissionOk()) {
            scanFiles()
        } else {
            showNoPermission()
        }
    }

    /**
     * A title goToZhuanhuan knows opens its own screen; any other title is a fixed conversion
     * and opens VideoDetailsActivity with the same extras plus the path.
     */
    fun goToZhuanHuan(path: String) {
        if (zhuanhuanTitles.contains(title)) {
            FilesImageManager.getInstance().goToZhuanhuan(this, title, "", path)
        } else {
            val intent = Intent(this, VideoDetailsActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("end", end)
            intent.putExtra("title", title)
            intent.putExtra("path", path)
            startActivity(intent)
        }
        finish()
    }

    /**
     * Walks external storage one top-level folder at a time on a worker thread, so the progress
     * bar and the count move while it scans. Only files whose extension is in "end" are kept.
     */
    fun scanFiles() {
        SearchFileManger.isExit = false
        noPermissionView.visibility = View.GONE
        noFileView.visibility = View.GONE
        fileRv.visibility = View.VISIBLE
        scanProgress.visibility = View.VISIBLE
        scanProgress.isIndeterminate = false
        scanProgress.max = 100
        scanProgress.progress = 0
        scanHintView.text = scanHint
        scanNumberView.text = "已找到0个文件"
        Thread {
            val files = mutableListOf<File>()
            // An unmounted or unreadable storage lists nothing.
            val folders = Environment.getExternalStorageDirectory().listFiles() ?: arrayOf()
            for ((index, folder) in folders.withIndex()) {
                if (SearchFileManger.isExit) break
                if (folder.isDirectory) {
                    files.addAll(searchFiles(folder))
                } else if (isEndOk(folder.name) && folder.length() > minLength) {
                    files.add(folder)
                }
                val number = files.size
                val per = (index + 1) * 100 / folders.size
                runOnUiThread {
                    scanProgress.progress = per
                    scanNumberView.text = "已找到${number}个文件"
                }
            }
            // newest first
            files.sortByDescending { it.lastModified() }
            runOnUiThread {
                if (!isFinishing) {
                    showList(files)
                }
            }
        }.start()
    }

    fun showList(files: List<File>) {
        list.clear()
        list.addAll(files)
        mAdapter?.notifyDataSetChanged()
        scanProgress.visibility = View.GONE
        scanHintView.text = "扫描完成"
        scanNumberView.text = "已找到${list.size}个文件"
        if (list.isEmpty()) {
            fileRv.visibility = View.GONE
            noFileView.visibility = View.VISIBLE
        } else {
            fileRv.visibility = View.VISIBLE
            noFileView.visibility = View.GONE
        }
    }

    /**
     * The same test SearchFileManger applies inside folders: the text from the last dot,
     * compared without case against each "/"-separated entry of "end".
     */
    fun isEndOk(name: String): Boolean {
        if (!name.contains(".")) return false
        val fileEnd = name.substring(name.lastIndexOf("."))
        for (rule in end.split("/")) {
            if (rule.equals(fileEnd, true)) {
                return true
            }
        }
        return false
    }

    fun showNoPermission() {
        noPermissionView.visibility = View.VISIBLE
        fileRv.visibility = View.GONE
        noFileView.visibility = View.GONE
        scanProgress.visibility = View.GONE
    }

    /**
     * API 30 and above need all-files access; below that the storage permissions.
     */
    fun isPermissionOk(): Boolean {
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager()
        }
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun askPermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            showPermissonHighDiglog()
        } else {
            PermissionsDialogManager.getInstance().ShowDialog(this, PermissionsDialogManager.getInstance().permissionsREAD)
            ActivityCompat.requestPermissions(this, permissions, permissionCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionCode) {
            PermissionsDialogManager.getInstance().dismissPermissionsDialog()
            if (isPermissionOk()) {
                scanFiles()
            } else {
                showPermissionLowDialog()
            }
        }
    }

    /**
     * 30003: back from the all-files access page; 40001: back from the app's settings page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 30003 || requestCode == 40001) && isPermissionOk()) {
            scanFiles()
        }
    }

    override fun onDestroy() {
        // Stops a scan that is still running.
        SearchFileManger.isExit = true
        super.onDestroy()
    }
}
