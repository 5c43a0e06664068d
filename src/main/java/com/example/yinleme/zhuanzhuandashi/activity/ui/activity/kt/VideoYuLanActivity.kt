/*
 * Shows one media file read from the intent extras and plays it, with three paths chosen in
 * onCreate: a gif is handed to Glide, while video and audio go to the player view. For video, a
 * SurfaceView made here is given to the player view. Each size change of that surface calls
 * load(), and the first prepare event then sizes the surface, sets the seek bar range and starts a
 * 100 ms ticker. The listener, the play button and the seek bar share the flags isCompletion,
 * isTouch and isFrish, and they start and stop the same ticker. onDestroy stops the ticker before
 * stopping and releasing the player.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.os.Bundle
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.core.app.ActivityCompat

import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.databinding.ActivityVideoYuLanBinding
import com.example.yinleme.zhuanzhuandashi.manager.JniManager
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import com.example.yinleme.zhuanzhuandashi.widget.VideoPlayerListener

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Preview of a result file. Extras: "path", "type" ("video" / "audio") and "isVideo" (sent by the
 * success dialog; without it the type decides). Shows the name, size and format and plays the
 * file: a video in the player, an audio file behind its icon, a gif in the GifImageView. Play /
 * pause, the seek bar and the times drive the player.
 */
class VideoYuLanActivity : BaseActivity<BasePresent>() {
    /**
     * Set first thing in onCreate; every other method reads views through it, so none may run
     * before onCreate.
     */
    lateinit var binding: ActivityVideoYuLanBinding
    var path = ""
    var type = ""
    var isVideo = true
    var isGif = false
    var surfaceView: SurfaceView? = null
    /**
     * Seek bar maximum and end time, read from the player view's duration on the first prepare; it
     * stays 0 before that.
     */
    var maxJinDu = 0
    /**
     * Starts true and turns false on the first prepare; while true, the play button rewinds to 0
     * before starting.
     */
    var isCompletion = true   //是否播放完成
    /**
     * Flipped by onPrepared itself, so only every other prepare event does the setup.
     */
    var isFrish = true        //避免播放2次
    /**
     * Written by the seek bar listener and read by the ticker.
     */
    var isTouch = false       //是否正在拖动进度条
    /**
     * Handle of the running ticker; creatDisposable closes any earlier one first, so at most one
     * is kept.
     */
    var mDisposable: Disposable? = null

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoYuLanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The spacer takes the status bar's height so the header sits below it.
        binding.layoutStatusHeight.layoutParams.height = MyUtils.getStatusBarHeight(this)
        // A missing extra becomes the text "null".
        path = intent.getStringExtra("path").toString()
        type = intent.getStringExtra("type").toString()
        // When the extra is absent, any type except "audio" counts as video, including the "null"
        // text from a missing type.
        isVideo = intent.getBooleanExtra("isVideo", type != "audio")
        // The extension is lowercased first, so "GIF" and "gif" both take the gif path.
        isGif = MyUtils.getFileType(path).lowercase(Locale.getDefault()) == "gif"

        binding.activityVideoYuLanBack.setOnClickListener { finish() }
        binding.activityVideoYuLanTitle.text = if (isVideo) "视频预览" else "音频预览"
        binding.activityVideoYuLanNameEdt.setText(MyUtils.getUrlFileName(path))
        // The name is shown, not edited, here.
        binding.activityVideoYuLanNameEdt.isFocusable = false
        binding.activityVideoYuLanNameEdt.isFocusableInTouchMode = false
        binding.activityVideoYuLanSize.text = "大小：" + MyUtils.FormetFileSize(FileUtils.getFileLength(path))
        binding.activityVideoYuLanGeshi.text = "格式：" + MyUtils.getFileType(path).uppercase(Locale.getDefault())
        // Clearing the name, save, share and convert have no job on this screen (the clear
        // button goes with the frame holding its label).
        (binding.activityVideoYuLanDelete.parent as View).visibility = View.GONE
        binding.activityVideoYuLanBottomLayout.visibility = View.GONE

        if (isGif) {
            // A gif plays by itself in the GifImageView; the player and its controls stay hidden.
            binding.activityVideoYuLanImage1.visibility = View.VISIBLE
            binding.activityVideoYuLanImage.visibility = View.GONE
            binding.activityVideoYuLanAndio.visibility = View.GONE
            binding.videoYuLanView.visibility = View.GONE
            // The bar holding play / pause, the times and the seek bar.
            (binding.activityVideoYuLanBtn.parent as View).visibility = View.GONE
            Glide.with(this).asGif().load(File(path)).into(binding.activityVideoYuLanImage1)
            return
        }
        binding.activityVideoYuLanImage1.visibility = View.GONE

        binding.videoYuLanView.setListener(object : VideoPlayerListener() {
            override fun onPrepared(mp: IMediaPlayer?) {
                // Prepare events alternate: the first sizes the surface and starts the ticker,
                // the next only re-arms the flag.
                if (isFrish) {
                    MyLogUtils.testLog("VideoPlayerListener onPrepared")
                    isFrish = false
                    var width = mp!!.videoWidth
                    var height = mp.videoHeight
                    // Only the first matching branch applies. Example: a 1920×1080 video on a
                    // 1080×1600 surface fails the height test, passes the width test, and becomes
                    // 1080 wide by 1080×(1080/1920)=607 high.
                    if (surfaceView != null && width > 0 && height > 0) {
                        if (height > surfaceView!!.height) {
                            width = (width * (surfaceView!!.height.toFloat() / height.toFloat())).toInt()
                            height = surfaceView!!.height
                        } else if (width > surfaceView!!.width) {
                            height = (height * (surfaceView!!.width.toFloat() / width.toFloat())).toInt()
                            width = surfaceView!!.width
                        } else if (height < surfaceView!!.height) {
                            width = (width * (surfaceView!!.height.toFloat() / height.toFloat())).toInt()
                            height = surfaceView!!.height
                        }
                        // The cast holds because the surface is given FrameLayout params when it
                        // is created below.
                        val lp = surfaceView!!.layoutParams as FrameLayout.LayoutParams
                        lp.height = height
                        lp.width = width
                        surfaceView!!.layoutParams = lp
                    }
                    // Read here because the duration is only known once the player is prepared.
                    maxJinDu = binding.videoYuLanView.duration.toInt()
                    binding.activityVideoYuLanSeekBar.max = maxJinDu
                    binding.activityVideoYuLanAlltime.text = MyUtils.stringForTime2(maxJinDu.toLong())
                    modiflyBtn(true)
                    // The ticker starts together with the pause icon, because prepare is treated
                    // as the start of playback.
                    creatDisposable()
                    isCompletion = false
                } else {
                    isFrish = true
                }
            }

            // Marks playback as finished, so the next press of the button rewinds to 0.
            override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                MyLogUtils.testLog("VideoPlayerListener onError")
                modiflyBtn(false)
                isCompletion = true
                return false
            }

            override fun onVideoSizeChanged(mp: IMediaPlayer?, width: Int, height: Int, sar_num: Int, sar_den: Int) {
                MyLogUtils.testLog("VideoPlayerListener onVideoSizeChanged")
            }

            override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                MyLogUtils.testLog("VideoPlayerListener onInfo")
                return false
            }

            override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
                MyLogUtils.testLog("VideoPlayerListener onBufferingUpdate")
            }

            // The ticker is stopped first, so it cannot overwrite the end position pinned on the
            // bar and the time label.
            override fun onCompletion(mp: IMediaPlayer?) {
                MyLogUtils.testLog("VideoPlayerListener onCompletion")
                isCompletion = true
                closeDisposable()
                binding.activityVideoYuLanSeekBar.progress = maxJinDu
                binding.activityVideoYuLanNowtime.text = MyUtils.stringForTime2(maxJinDu.toLong())
                modiflyBtn(false)
            }

            override fun onSeekComplete(mp: IMediaPlayer?) {
                MyLogUtils.testLog("VideoPlayerListener onSeekComplete")
            }
        })

        if (isVideo) {
            binding.activityVideoYuLanAndio.visibility = View.GONE
            binding.activityVideoYuLanImage.visibility = View.VISIBLE
            // The cover shows until playback starts; it is read off the main thread.
            Thread(Runnable {
                val bitmap = JniManager.getVideoCover(path)
                binding.activityVideoYuLanImage.post {
                    if (bitmap != null) {
                        binding.activityVideoYuLanImage.setImageBitmap(bitmap)
                    } else {
                        binding.activityVideoYuLanImage.setImageDrawable(ActivityCompat.getDrawable(this, R.drawable.no_video))
                    }
                }
            }).start()
            // The surface fills its frame until onPrepared resizes it. Because load() runs from
            // surfaceChanged, loading waits until the surface has a size, and every later size
            // change loads again.
            surfaceView = SurfaceView(this)
            surfaceView?.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER)
            surfaceView?.holder?.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                }

                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                    MyLogUtils.testLog("VideoPlayerListener surfaceChanged")
                    binding.videoYuLanView.load()
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                }
            })
            binding.videoYuLanView.setVideoPath(path, surfaceView, true)
        } else {
            // Audio has no picture: its icon stands in. Without a surface of ours the player
            // view makes its own and loads once it exists.
            binding.activityVideoYuLanImage.visibility = View.GONE
            binding.activityVideoYuLanAndio.visibility = View.VISIBLE
            binding.activityVideoYuLanAndio.setImageDrawable(ActivityCompat.getDrawable(this, R.drawable.audio_icon))
            binding.videoYuLanView.setVideoPath(path, null, false)
        }

        // A true status is treated as playing, so a press pauses and stops the ticker; otherwise
        // the press resumes and restarts the ticker.
        binding.activityVideoYuLanBtn.setOnClickListener {
            if (binding.videoYuLanView.getStatus()) {
                binding.videoYuLanView.pause()
                closeDisposable()
                modiflyBtn(false)
            } else {
                // After the end, playing starts again from the beginning.
                if (isCompletion) {
                    binding.videoYuLanView.seekTo(0L)
                    binding.activityVideoYuLanSeekBar.progress = 0
                    binding.activityVideoYuLanNowtime.text = MyUtils.stringForTime2(0L)
                    isCompletion = false
                }
                modiflyBtn(true)
                binding.videoYuLanView.start()
                creatDisposable()
            }
        }
        binding.activityVideoYuLanSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Ticker updates are not from the user and set the label themselves. This
                    // branch only keeps the time label following the thumb during a drag.
                    binding.activityVideoYuLanNowtime.text = MyUtils.stringForTime2(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The player jumps when the drag ends.
                binding.videoYuLanView.seekTo(binding.activityVideoYuLanSeekBar.progress.toLong())
                // A drop at the very end leaves isCompletion unchanged. If playback had finished,
                // the next press still rewinds to 0.
                if (binding.activityVideoYuLanSeekBar.progress < maxJinDu) {
                    isCompletion = false
                }
                isTouch = false
            }
        })
    }

    /**
     * true shows the pause icon, meaning playing; false shows the play icon.
     */
    fun modiflyBtn(playNow: Boolean) {
        if (playNow)
            binding.activityVideoYuLanBtn.setImageDrawable(ActivityCompat.getDrawable(this, R.drawable.pause_image))
        else
            binding.activityVideoYuLanBtn.setImageDrawable(ActivityCompat.getDrawable(this, R.drawable.play_image))
    }

    /**
     * The handle is nulled after dispose, so a second call does nothing and the next
     * creatDisposable starts from a clean state.
     */
    fun closeDisposable() {
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
            mDisposable = null
        }
    }

    /**
     * onSubscribe stores the handle before the first tick, so closeDisposable can stop the ticker
     * at any time after this call. Position is read from the player view on every tick.
     */
    fun creatDisposable() {
        // Every 100 ms on the main thread; the first tick hides the video cover. The bar is left
        // alone while the user drags it.
        closeDisposable()
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        mDisposable = d
                    }

                    override fun onNext(t: Long) {
                        if (isVideo && binding.activityVideoYuLanImage.visibility == View.VISIBLE) {
                            binding.activityVideoYuLanImage.visibility = View.GONE
                        }
                        // A position past maxJinDu is not shown, so the bar never goes beyond its
                        // maximum.
                        if (!isTouch && binding.videoYuLanView.currentPosition <= maxJinDu) {
                            binding.activityVideoYuLanSeekBar.progress = binding.videoYuLanView.currentPosition.toInt()
                            binding.activityVideoYuLanNowtime.text = MyUtils.stringForTime2(binding.videoYuLanView.currentPosition)
                        }
                    }

                    // Errors from the interval are ignored, and the ticker simply ends.
                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * The ticker is disposed before the player is released, so no later tick reads a stopped
     * player. The gif path never set up the player, so it skips the release.
     */
    override fun onDestroy() {
        closeDisposable()
        if (!isGif) {
            binding.videoYuLanView.stop()//退出时停止播放
            binding.videoYuLanView.release()//释放资源
            IjkMediaPlayer.native_profileEnd()
        }
        super.onDestroy()
    }
}
