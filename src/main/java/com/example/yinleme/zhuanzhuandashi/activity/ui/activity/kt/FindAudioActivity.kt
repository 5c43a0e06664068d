/*
 * Supplies FindFileActivity's audio picker. Its views come from ActivityFindAudioBinding, each
 * top-level folder is searched with SearchFileManger.searchAudioFiles against the "end"
 * extensions, and every row shows the same audio icon. The base onCreate calls inflateBinding
 * before it reads any view, which is the order these binding getters need.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.view.View
import android.widget.ImageView

import androidx.core.app.ActivityCompat

import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.databinding.ActivityFindAudioBinding
import com.example.yinleme.zhuanzhuandashi.manager.SearchFileManger

import java.io.File

/**
 * Picks an audio file for a conversion (see FindFileActivity for the extras and the scan).
 */
class FindAudioActivity : FindFileActivity() {
    /**
     * Set only in inflateBinding. Every view getter below reads it, so none of them may run before
     * that call.
     */
    lateinit var binding: ActivityFindAudioBinding
    /**
     * Request code matched in onRequestPermissionsResult. It differs from FindVideoActivity's
     * 10002.
     */
    override val permissionCode = 10003

    override val statusHeightView get() = binding.layoutStatusHeight
    override val titleView get() = binding.activityFindAudioTitle
    override val backView get() = binding.activityFindAudioBack
    override val settingView get() = binding.activityFileListSetting
    override val fileRv get() = binding.activityFindAudioRv
    override val scanProgress get() = binding.activityFindAudioProgress
    override val scanHintView get() = binding.activityFindAudioHint
    override val scanNumberView get() = binding.activityFindAudioNumber
    override val noFileView get() = binding.activityFindAudioNoFile
    override val noPermissionView get() = binding.activityFindAudioNopermission
    override val scanHint = "正在扫描手机中的音频文件…"
    /**
     * A root-level audio file must be over 1024 bytes to be listed. Files inside folders are left
     * to searchAudioFiles.
     */
    override val minLength = 1024L

    override fun inflateBinding(): View {
        binding = ActivityFindAudioBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun searchFiles(folder: File): List<File> {
        return SearchFileManger.searchAudioFiles(folder, end)
    }

    override fun showIcon(imageView: ImageView, item: File) {
        imageView.setImageDrawable(ActivityCompat.getDrawable(this, R.drawable.audio_icon))
    }
}
