/*
 * Supplies FindFileActivity's video picker. Its views come from ActivityFindVideoBinding, and each
 * top-level folder is searched by SearchFileManger.searchVideoFiles with both the "end" extensions
 * and the "type" extra. Each row loads its video cover in the background. The binding getters
 * depend on inflateBinding having run first, which the base onCreate does before it reads any
 * view.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.view.View
import android.widget.ImageView

import androidx.core.app.ActivityCompat

import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.databinding.ActivityFindVideoBinding
import com.example.yinleme.zhuanzhuandashi.manager.JniManager
import com.example.yinleme.zhuanzhuandashi.manager.SearchFileManger
import com.example.yinleme.zhuanzhuandashi.manager.ThreadManager

import java.io.File

/**
 * Picks a video for a conversion (see FindFileActivity for the extras and the scan).
 */
class FindVideoActivity : FindFileActivity() {
    lateinit var binding: ActivityFindVideoBinding
    override val permissionCode = 10002

    override val statusHeightView get() = binding.layoutStatusHeight
    override val titleView get() = binding.activityFindVideoTitle
    override val backView get() = binding.activityFindVideoBack
    override val settingView get() = binding.activityFileListSetting
    override val fileRv get() = binding.activityFindVideoRv
    override val scanProgress get() = binding.activityFindVideoProgress
    override val scanHintView get() = binding.activityFindVideoHint
    override val scanNumberView get() = binding.activityFindVideoNumber
    override val noFileView get() = binding.activityFindVideoNoFile
    override val noPermissionView get() = binding.activityFileListNopermission
    override val scanHint = "正在扫描手机中的视频文件…"
    /**
     * 10 * 1024 = 10240 bytes. A video straight on the storage root must be larger than this to be
     * listed.
     */
    override val minLength = 10 * 1024L

    override fun inflateBinding(): View {
        binding = ActivityFindVideoBinding.inflate(layoutInflater)
        // The source tabs and the search field have nothing behind them on this screen.
        binding.activityFindVideoRadiogroup.visibility = View.GONE
        binding.activityFileListSeekLayout.visibility = View.GONE
        return binding.root
    }

    override fun searchFiles(folder: File): List<File> {
        return SearchFileManger.searchVideoFiles(folder, end, type)
    }

    override fun showIcon(imageView: ImageView, item: File) {
        // The placeholder goes in first so a reused row does not keep the previous file's cover
        // while this one loads. It also stays if no cover is found.
        imageView.setImageDrawable(ActivityCompat.getDrawable(this, R.drawable.no_video))
        // The tag marks which file the row shows now. If the row is rebound to file B before A's
        // cover arrives, A's check fails and B's row is left alone.
        imageView.tag = item.absolutePath
        // The cover is read off the main thread and set only if the row still shows this file.
        val runnable = Runnable {
            val bitmap = JniManager.getVideoCover(item.absolutePath)
            imageView.post {
                if (bitmap != null && imageView.tag == item.absolutePath) {
                    imageView.setImageBitmap(bitmap)
                }
            }
        }
        ThreadManager.getInstance().run(runnable)
    }
}
