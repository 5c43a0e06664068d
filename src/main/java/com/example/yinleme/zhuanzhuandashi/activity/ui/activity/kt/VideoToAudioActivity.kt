/*
 * Converts one local video, chosen by the caller, either into an audio file of a picked format or
 * into a copy at a picked speed, and previews the video in the view while it waits. onCreate reads
 * the intent extras and builds the option grid, whose selection sets endName or speed. It also
 * wires the surface, the player listener and the buttons, and a 100 ms Rx ticker moves the seek
 * bar while the video plays. Pressing OK calls goToZhuanHuan, which runs startZhuanHuan's FFmpeg
 * command on a worker thread and then posts what = 1 to handler. On the main thread, handler
 * updates the usage counters, analytics and the server record, then shows the result dialog. The
 * title extra picks the mode everywhere: speed mode runs only when it equals 视频变速 exactly.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.app.AlertDialog
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.bean.BaseSocketBean
import com.example.yinleme.zhuanzhuandashi.bean.MyBean
import com.example.yinleme.zhuanzhuandashi.bean.TitleSelectBean
import com.example.yinleme.zhuanzhuandashi.manager.AdUtils
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import com.example.yinleme.zhuanzhuandashi.widget.RecycleGridDivider
import com.example.yinleme.zhuanzhuandashi.widget.VideoPlayerListener
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_video_to_audio.*

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * State lives in public mutable fields that the UI callbacks, the worker thread in goToZhuanHuan
 * and handler all read and write, so a field's meaning depends on which of these stages last ran.
 */
class VideoToAudioActivity : BaseActivity<BasePresent>() {
    /**
     * Source video path from the intent; it is both the FFmpeg input and the file loaded into
     * video_view.
     */
    var path = ""
    /**
     * Video duration in milliseconds, set on the handled prepare; it is the seek bar maximum and
     * caps ticker updates.
     */
    var maxJinDu = 0
    var selectDialog: AlertDialog? = null
    var isPlay = false
    var surfaceView: SurfaceView? = null
    /**
     * Backing list of the option grid; after onCreate and after each click, exactly one item has
     * isCheck true.
     */
    var list: MutableList<TitleSelectBean> = ArrayList()
    var fbvList: MutableList<TitleSelectBean> = ArrayList()
    var zlList: MutableList<TitleSelectBean> = ArrayList()
    /**
     * Audio formats offered in extract mode; index 0 (mp3) starts checked, matching endName's
     * initial ".mp3".
     */
    var types = mutableListOf("mp3", "wav", "flac", "m4a", "wma", "aac", "ac3")
    /**
     * Speeds offered in speed mode; index 1 ("1.0") starts checked, and the chosen string goes to
     * both video_view.setSpeed and the atempo filter.
     */
    var speedList = mutableListOf("0.5", "1.0", "1.5", "2.0")
    /**
     * Starts as a millisecond timestamp shown in the name field; on OK in extract mode it is
     * replaced by the typed name, and speed mode never uses it for the output path.
     */
    var saveName = ""
    /**
     * Output extension including the leading dot, e.g. ".flac" after picking "flac".
     */
    var endName = ".mp3"
    /**
     * Lowercased source extension, used only to build the analytics "type" label.
     */
    var oldEndName = ""
    var oldfbl = ""
    var oldzl = ""
    var numberDialog: AlertDialog? = null
    var size = ""
    var sMalv = ""
    var vMalv = ""
    var zhenlv = 25
    var type = "videoformat"
    var title = ""

    var tempchaPath = ""
    /**
     * Written by the worker thread in startZhuanHuan before it sends the message, then read by
     * handler.
     */
    var isSuccess = false
    var player: MediaPlayer? = null
    var mDisposable: Disposable? = null
    var videoWidth = 0  //宽
    var videoHeight = 0  //高
    var isCompletion = true //判断是否为播放结束
    /**
     * Lets only alternate onPrepared calls through: the first one is handled and sets this false;
     * the next only sets it back to true, so the one after that is handled again.
     */
    var isFrish = true
    var isStart = false
    var isload = true
    var end = ""
    /**
     * Output file path, set on the worker thread in startZhuanHuan and read by createRecord,
     * handler and the gallery update.
     */
    var newPath = ""
    var speed = "1.0"
    var isFileOk = false
    var surfaceHolder: SurfaceHolder? = null
    var ispcmu8 = false

    var malv: Long = 0
    var startTime: Long = 0
    /**
     * Per-conversion id for the server file record: createRecord registers it, and upRecord later
     * reports status "3" on success or "2" on failure.
     */
    var key = ""

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_to_audio)
        layout_status_height.layoutParams.height = MyUtils.getStatusBarHeight(this)
        // The string template keeps the field non-null; a missing extra becomes the text "null".
        path = "${intent.getStringExtra("path")}"
        title = "${intent.getStringExtra("title")}"
        type = "${intent.getStringExtra("type")}"
        end = "${intent.getStringExtra("end")}"
        MyLogUtils.testLog("path===$path")

        oldEndName = MyUtils.getFileType(path).lowercase(Locale.getDefault())
        // This and saveName each read the clock separately, so the two timestamps can differ.
        tempchaPath = App.APP_CACHE_PATH + System.currentTimeMillis() + ".mp3"
        saveName = "${System.currentTimeMillis()}"
        activity_video_to_audio_title.text = title
        activity_video_to_audio_name.setText(saveName)
        activity_video_to_audio_back.setOnClickListener {
            finish()
        }
        // Speed mode hides the name input and fills the grid with speeds; any other title fills it
        // with formats.
        if (title == "视频变速") {
            activity_video_to_audio_name_layout.visibility = View.GONE
            activity_video_to_audio_type.text = "常规变速："
            for ((index, value) in speedList.withIndex()) {
                val titleSelectBean = TitleSelectBean()
                titleSelectBean.title = value
                if (index == 1) {
                    speed = value
                    titleSelectBean.isCheck = true
                }
                list.add(titleSelectBean)
            }
        } else {
            for ((index, value) in types.withIndex()) {
                val titleSelectBean = TitleSelectBean()
                titleSelectBean.title = value
                if (index == 0) {
                    endName = ".mp3"
                    titleSelectBean.isCheck = true
                }
                list.add(titleSelectBean)
            }
        }
        // Five columns with vertical scrolling off, so the 7 formats take two rows (5 + 2) and the
        // 4 speeds take one.
        activity_video_to_audio_rv.layoutManager =
            object : GridLayoutManager(this, 5) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        activity_video_to_audio_rv.addItemDecoration(RecycleGridDivider(ConvertUtils.dp2px(6f)))
        activity_video_to_audio_rv.adapter =
            object : BaseQuickAdapter<TitleSelectBean, BaseViewHolder>(
                R.layout.item_video_type_list1,
                list
            ) {
                // Binds one option: a checked item gets the gradient background and white text, an
                // unchecked one grey; the click listener changes the selection.
                override fun convert(helper: BaseViewHolder?, item: TitleSelectBean?) {
                    val tvText = helper?.getView<TextView>(R.id.item_video_type_list1_text)!!
                    tvText.text = item?.title
                    if (item?.isCheck!!) {
                        tvText.background =
                            ActivityCompat.getDrawable(this@VideoToAudioActivity, R.drawable.gradient_ff40bc_ff6754_bg_3)
                        tvText.setTextColor(Color.parseColor("#FFFFFF"))
                    } else {
                        tvText.background =
                            ActivityCompat.getDrawable(this@VideoToAudioActivity, R.drawable.btn_eee_bg_3)
                        tvText.setTextColor(Color.parseColor("#999999"))
                    }
                    helper?.itemView?.setOnClickListener {
                        // Clicking the already-checked option does nothing, so the preview speed
                        // is not reset.
                        if (item?.isCheck!!) return@setOnClickListener
                        // Works like a radio group: only the item whose position matches the
                        // clicked holder stays checked.
                        for ((index, value) in list.withIndex()) {
                            value.isCheck = index == helper?.layoutPosition
                        }
                        if (title == "视频变速") {
                            speed = "${item?.title}"
                            // Applies the new speed to the preview at once, e.g. "1.5" becomes
                            // 1.5f.
                            video_view.setSpeed(item?.title!!.toFloat())
                        } else {
                            endName = "." + item?.title
                        }
                        // RecyclerView throws if notified while it computes layout, so in that
                        // case the refresh is posted to run afterwards.
                        if (activity_video_to_audio_rv?.isComputingLayout!!) {
                            activity_video_to_audio_rv?.post {
                                notifyDataSetChanged()
                            }
                        } else {
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        // The surface is created full size here, handed to video_view.setVideoPath below and
        // resized in onPrepared to the video's aspect.
        surfaceView = SurfaceView(this)
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER
        )
        surfaceView?.layoutParams = lp
        val holder = surfaceView?.holder!!
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {

            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                MyLogUtils.testLog("VideoPlayerListener surfaceChanged")
                // video_view.load() runs on every surfaceChanged callback and not on
                // surfaceCreated.
                video_view.load()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {

            }
        })
        video_view.setListener(object : VideoPlayerListener() {
            override fun onPrepared(mp: IMediaPlayer?) {
                // Only the handled prepare resizes the surface, reads the duration, switches the
                // button to pause and starts the ticker.
                if (isFrish) {
                    MyLogUtils.testLog("VideoPlayerListener onPrepared")
                    isFrish = false
                    // 调整视频比例
                    var videoWidth = mp!!.videoWidth
                    var videoHeight = mp.videoHeight
                    MyLogUtils.testLog("videoWidth==$videoWidth /videoHeight==$videoHeight")
                    val surfaceView = surfaceView!!
                    // Height is checked first. Example: a 1920x1080 video on a 1080x600 surface
                    // gives scale 600/1080 ≈ 0.556, so height 600 and width 1066. A 1280x720 video
                    // on a 1080x1920 surface skips this branch and the width branch sets width
                    // 1080, height 607.
                    if (videoHeight > surfaceView.height) {
                        val scale = surfaceView.height.toFloat() / videoHeight.toFloat()
                        videoHeight = surfaceView.height
                        videoWidth = (videoWidth.toFloat() * scale).toInt()
                    } else if (videoWidth > surfaceView.width) {
                        val scale = surfaceView.width.toFloat() / videoWidth.toFloat()
                        videoWidth = surfaceView.width
                        videoHeight = (videoHeight.toFloat() * scale).toInt()
                    } else if (videoHeight < surfaceView.height) {
                        val scale = surfaceView.height.toFloat() / videoHeight.toFloat()
                        videoHeight = surfaceView.height
                        videoWidth = (videoWidth.toFloat() * scale).toInt()
                    }
                    val lp = surfaceView.layoutParams as FrameLayout.LayoutParams
                    lp.height = videoHeight
                    lp.width = videoWidth
                    surfaceView.layoutParams = lp

                    maxJinDu = video_view.duration.toInt()
                    MyLogUtils.testLog("maxJinDu==$maxJinDu")
                    activity_video_to_audio_seekBar.max = maxJinDu
                    activity_video_to_audio_alltime.text = MyUtils.stringForTime2(maxJinDu)
                    modiflyBtn(true)
                    creatDisposable()
                    isCompletion = false
                } else {
                    isFrish = true
                }
            }

            override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                MyLogUtils.testLog("VideoPlayerListener onError")

                modiflyBtn(false)
                isCompletion = true
                // Returning false leaves the player's own error handling in place; this only
                // resets the button and marks playback ended.
                return false
            }

            override fun onVideoSizeChanged(
                mp: IMediaPlayer?,
                width: Int,
                height: Int,
                sar_num: Int,
                sar_den: Int
            ) {
                MyLogUtils.testLog("VideoPlayerListener onVideoSizeChanged")
            }

            override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                MyLogUtils.testLog("VideoPlayerListener onInfo")
                return false
            }

            override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
                MyLogUtils.testLog("VideoPlayerListener onBufferingUpdate")
            }

            // Stops the ticker and pins the seek bar to the end, so the bar shows full even if the
            // last tick was earlier.
            override fun onCompletion(mp: IMediaPlayer?) {
                MyLogUtils.testLog("VideoPlayerListener onCompletion")
                isCompletion = true
                closeDisposable()
                activity_video_to_audio_seekBar.progress = maxJinDu
                modiflyBtn(false)
            }

            override fun onSeekComplete(mp: IMediaPlayer?) {
                MyLogUtils.testLog("VideoPlayerListener onSeekComplete")
            }
        })
        video_view.setVideoPath(path, surfaceView, true)
        activity_video_to_audio_delete.setOnClickListener {
            activity_video_to_audio_name.setText("")
        }
        // When getStatus() is true the click pauses and stops the ticker; otherwise it shows the
        // pause icon, starts playback and starts a new ticker.
        activity_video_to_audio_btn.setOnClickListener {
            if (video_view.getStatus()) {
                video_view.pause()
                closeDisposable()
                modiflyBtn(false)
            } else {
                modiflyBtn(true)
                video_view.start()
                creatDisposable()
            }
        }
        activity_video_to_audio_ok.setOnClickListener {
            // Only extract mode checks the name and extension; speed mode goes straight to
            // conversion because its output name comes from a timestamp.
            if (title != "视频变速") {
                if (activity_video_to_audio_name.text.toString().isEmpty()) {
                    MyToastUtils.showToast("请输入文件名!")
                    return@setOnClickListener
                }

                if (endName.isEmpty()) {
                    MyToastUtils.showToast("请选择转换类型!")
                    return@setOnClickListener
                }
                saveName = activity_video_to_audio_name.text.toString()
                // The typed extension is stripped so it is not doubled. For example, "song.mp3"
                // or "song.MP3" with ".mp3" becomes "song".
                if (saveName.lowercase(Locale.getDefault()).endsWith(endName)) {
                    saveName = saveName.dropLast(endName.length)
                }
            }
            goToZhuanHuan()
        }
        // Both directories are created before any conversion can start, since startZhuanHuan
        // writes into APP_DOWN_PATH.
        MyUtils.creatDirectory(App.APP_CACHE_PATH)
        MyUtils.creatDirectory(App.APP_DOWN_PATH)
    }

    /**
     * playNow true shows the pause icon (playback running); false shows the play icon.
     */
    fun modiflyBtn(playNow: Boolean) {
        if (playNow) {
            activity_video_to_audio_btn.setImageDrawable(
                ActivityCompat.getDrawable(this, R.drawable.pause_image)
            )
        } else {
            activity_video_to_audio_btn.setImageDrawable(
                ActivityCompat.getDrawable(this, R.drawable.play_image)
            )
        }
    }

    /**
     * Disposes the ticker if one is live and clears the field, so calling it twice or before any
     * ticker is harmless.
     */
    fun closeDisposable() {
        if (mDisposable != null && !mDisposable?.isDisposed!!) {
            mDisposable?.dispose()
            mDisposable = null
        }
    }

    /**
     * Observable.interval ticks on RxJava's computation scheduler, and observeOn moves each tick
     * to the main thread so views can be updated; onSubscribe stores the new subscription in
     * mDisposable, replacing any earlier reference.
     */
    fun creatDisposable() {
        Observable.interval(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onNext(t: Long) {
                    // The cover image stays until the first tick, so it hides once playback has
                    // really begun.
                    if (activity_video_to_audio_fengmian.visibility == View.VISIBLE) {
                        activity_video_to_audio_fengmian.visibility = View.GONE
                    }
                    // currentPosition is in milliseconds; positions past maxJinDu are skipped so
                    // the bar never goes beyond its maximum.
                    if (video_view?.currentPosition!! <= maxJinDu) {
                        activity_video_to_audio_seekBar.progress =
                            video_view?.currentPosition!!.toInt()
                        activity_video_to_audio_nowtime.text =
                            MyUtils.stringForTime2(video_view?.currentPosition!!)
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * FFmpegKit.executeWithArguments blocks until FFmpeg finishes, so the work runs on a new
     * thread; what = 1 is posted whatever the outcome, and isSuccess carries the result to
     * handler.
     */
    fun goToZhuanHuan() {
        showPerDialog(true)
        Thread {
            startZhuanHuan()
            val msg = Message()
            msg.what = 1
            handler.sendMessage(msg)
        }.start()
    }

    fun checkVideo() {

    }

    /**
     * Fetches the user's profile, copies it into App's static fields and the "isVip" preference,
     * then either starts a conversion or shows the VIP dialog. onErrorReturn turns a failed
     * request into an empty MyBean, so failures reach the doOnNext branches instead of doOnError.
     */
    fun getInfor() {
        ApiManage.getApi().getMy(mApp.getToken(), mApp.getAppChannel(), AppUtils.getAppPackageName())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { MyBean() }.doOnNext { t ->
                dismissDialog()
                if (t != null) {
                    if (t.code == 1) {
                        if (t.data != null) {
                            App.isVip = t.data.isvip
                            App.vip_type = t.data.vip_type
                            App.vip_times = t.data.vip_times
                            App.free_times = t.data.free_times
                            App.getApp().setUserId(t.data.user_id)
                            App.name = t.data.nickname
                            App.head = t.data.avatar
                            App.buySingPack = t.data.have_singleday_package
                            App.mobile = t.data.mobile
                            spUtils.put("isVip", App.isVip)
                            // For VIP users ("1") the package limits are parsed from strings with
                            // toInt before conversion starts.
                            if (t.data.isvip == "1") {
                                if (t.data.vip != null) {
                                    if (t.data.vip.package_auth != null) {
                                        App.Viplimit =
                                            t.data.vip.package_auth.file_maxsize.toInt()
                                        App.VipDayCiShu =
                                            t.data.vip.package_auth.file_limit_num.toInt()
                                        App.VipShuiYin =
                                            t.data.vip.package_auth.have_watermark.toInt()
                                        App.VipHeBing =
                                            t.data.vip.package_auth.table_merge.toInt()
                                        App.VipPiLiang =
                                            t.data.vip.package_auth.batch_process.toInt()
                                    }
                                }
                                // exptime is in seconds, so it is multiplied by 1000 before
                                // formatting as yyyy-MM-dd; other VIP types show the remaining
                                // count instead.
                                if (t.data.vip != null && App.vip_type == "1") {
                                    val timeDate = SimpleDateFormat("yyyy-MM-dd")
                                    var timestamp = t.data.vip.exptime
                                    val dateStr =
                                        TimeUtils.millis2String(
                                            timestamp.toLong() * 1000,
                                            timeDate
                                        )
                                    App.vipTime = t.data.vip.exptime
                                    App.vipTimeText = "$dateStr" + "到期"
                                } else {
                                    App.vipTimeText =
                                        "会员：<font color=\"#FB4F4B\">剩余${App.vip_times}次</font>"
                                }
                                goToZhuanHuan()
                            } else {
                                // && binds tighter than ||, so a non-VIP user converts if both
                                // count checks pass or if AdUtils.isVideoMianfei() is true.
                                // Example: stored usercishu 2 against App.usercishu 3, with
                                // mianfeiwenjian 0 and youkecishu 1, gives 0 <= 0, so conversion
                                // starts.
                                if (spUtils.getInt("usercishu", 0) < App.usercishu && App.mianfeiwenjian <= App.youkecishu - 1 || AdUtils.isVideoMianfei()) {
                                    goToZhuanHuan()
                                } else {
                                    showVipHintDialog(type)
                                }
                            }
                        } else {
                            MyToastUtils.showToast("获取我的信息失败!")
                        }
                    } else {
                        MyToastUtils.showToast(t.msg)
                    }
                } else {
                    MyToastUtils.showToast("获取我的信息失败!")
                }
            }.doOnError { e ->
                dismissDialog()
                MyToastUtils.showToast("获取我的信息失败!")
            }.subscribe()
    }

    /**
     * Plays path through a plain MediaPlayer on surfaceHolder, preparing synchronously on the
     * calling thread; a setup exception is only printed and leaves the player unstarted.
     */
    fun startPaly() {
        player = MediaPlayer()
        player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player?.setDisplay(surfaceHolder)
        try {
            player!!.reset()
            player!!.setDataSource(path)
            player!!.isLooping = false
            player!!.prepare()
            player!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        player?.setOnCompletionListener { }
        player?.setOnErrorListener { _, _, _ -> true }
    }

    /**
     * A Handler built with no Looper binds to the thread that constructs it. Here that is the main
     * thread, since this field is set up with the activity, so handleMessage may touch views. A
     * result that arrives after the screen is gone is dropped.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1 && !isDestroyed) {
                cancelDisposable(subscribePer)
                val map = HashMap<String, String>()
                val endTime = System.currentTimeMillis()
                // Elapsed time in milliseconds since startTime was set in startZhuanHuan, sent as
                // the analytics "time" value.
                val testTime = endTime - startTime
                map["type"] = oldEndName + "转" + endName
                map["time"] = testTime.toString()
                map["size"] = FileUtils.getFileLength(path).toString()
                if (isSuccess) {
                    // Logged-in users add to "usercishu", which the non-VIP check in getInfor
                    // reads; guests add to "youkecishu" and get "isconvertsuccess" set instead.
                    if (mApp.getToken().isNotEmpty()) {
                        spUtils.put("usercishu", spUtils.getInt("usercishu", 0) + 1)
                    } else {
                        spUtils.put("youkecishu", spUtils.getInt("youkecishu", 0) + 1)
                        spUtils.put("isconvertsuccess", true)
                    }
                    map["status"] = "转换成功"
                    MobclickAgent.onEvent(this@VideoToAudioActivity, "videotoaudio_infor", map)
                    upRecord("3", key)
                    // Speed mode stores the record under the timestamp name taken from newPath
                    // with kind 1; extract mode stores saveName + endName with kind 2.
                    if (title == "视频变速") {
                        spUtils.put("videoCiShu", 1)
                        MyUtils.saveData(
                            MyUtils.getUrlFileName(newPath),
                            System.currentTimeMillis(),
                            MyUtils.getFileType(newPath),
                            1
                        )
                        showZhOkDialog("1", type, end, "视频变速", this@VideoToAudioActivity, newPath)
                    } else {
                        MyUtils.saveData(
                            saveName + endName,
                            System.currentTimeMillis(),
                            endName,
                            2
                        )
                        showZhOkDialog("2", type, end, "视频提取音频", this@VideoToAudioActivity, newPath)
                    }
                    // Registers the new file so the system gallery and media apps can see it.
                    MyUtils.updateGallery(this@VideoToAudioActivity, newPath)
                } else {
                    upRecord("2", key)
                    MyToastUtils.showToast("转换失败!")
                    map["status"] = "转换失败"
                    MobclickAgent.onEvent(this@VideoToAudioActivity, "videotoaudio_infor", map)
                }
                dismissDialog()
            }
        }
    }

    /**
     * Ignores null or already-disposed subscriptions; unlike closeDisposable it clears no field.
     */
    fun cancelDisposable(disposable: Disposable?) {
        if (null != disposable && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /**
     * Runs on the worker thread started by goToZhuanHuan and must finish before handler reads
     * isSuccess, newPath and key.
     */
    fun startZhuanHuan() {
        isSuccess = false
        // The key is the lowercased MD5 hex of the device id, name, extension, time and a
        // 10-character random code, so two conversions of the same file get different keys.
        key =
            EncryptUtils.encryptMD5ToString(mApp.getImei() + saveName + endName + System.currentTimeMillis() + MyUtils.getRandomCode(10))
                .lowercase(Locale.getDefault())
        // Default output for extract mode, e.g. saveName "song" and ".mp3" give APP_DOWN_PATH +
        // "song.mp3".
        newPath = App.APP_DOWN_PATH + saveName + endName
        val comm: Array<String>
        startTime = System.currentTimeMillis()
        if (title == "视频变速") {
            // Speed mode names the output by startTime and keeps the source extension, so saveName
            // is not used here.
            newPath = App.APP_DOWN_PATH + startTime + "." + MyUtils.getFileType(path)
            var beishu = 0.0
            // The checks run in order on the speed string: "2.0" gives setpts=0.5*PTS, halving
            // each frame's timestamp; "0.5" gives 2.0*PTS; "1.0" matches none and gives 1.0.
            if (speed.contains("2.0")) {
                beishu = 0.5
            } else if (speed.contains("1.5")) {
                beishu = 0.75
            } else if (speed.contains("0.5")) {
                beishu = 2.0
            } else {
                beishu = 1.0
            }
            // setpts only changes video timestamps and atempo only changes audio. The video is
            // mapped from the filter and the audio, when the source has any, through atempo.
            comm = arrayOf(
                "-i", path,
                "-filter_complex", "[0:v]setpts=$beishu*PTS[v]",
                "-map", "[v]", "-map", "0:a?", "-af", "atempo=${speed}", newPath
            )

        } else {
            // -vn drops the video stream, the audio is resampled to 44.1 kHz stereo at 192k, and
            // -y overwrites an existing file with the same name; FFmpeg picks the encoder from
            // newPath's extension.
            comm = arrayOf("-i", path, "-vn", "-ar", "44100", "-ac", "2", "-ab", "192k", "-y", newPath)
        }
        // The server record is created before FFmpeg runs, so upRecord in handler always has a key
        // to update.
        createRecord(key)
        MyLogUtils.testLog("newPathnewPath:$newPath")
        MyLogUtils.testLog("comm==" + comm.joinToString(" "))
        // 以参数数组执行，文件名中的空格或引号不会拆分命令
        if (FFmpegKit.executeWithArguments(comm).returnCode.value == ReturnCode.SUCCESS) {
            progressNumber = 360
            isSuccess = true
        }
    }

    /**
     * Stops the ticker and any conversion still running, clears the cache directory and the temp
     * file, then stops and releases the player before ending ijk profiling.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeDisposable()
        // Cancelling makes a running executeWithArguments return without success; handler then
        // ignores the message because the activity is destroyed.
        FFmpegKit.cancel()
        MyUtils.deleteFileInPath(App.APP_CACHE_PATH, false)
        val fileCha = File(tempchaPath)
        if (fileCha.exists()) {
            fileCha.delete()
        }
        video_view.stop()
        video_view.release()
        IjkMediaPlayer.native_profileEnd()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Registers the conversion on the server with the key, output file name, "local", the mode
     * title and the source size; the request runs on the io scheduler, so the worker thread is not
     * held, and its result and errors are ignored.
     */
    fun createRecord(key: String) {
        MyLogUtils.testLog("key:${key}-----saveName:${saveName}${endName}-----path:${path}-----type:${type}")
        ApiManage.getApi().createFileRecord(
            key,
            MyUtils.getUrlFileName(newPath), "local", title,
            "${FileUtils.getFileLength(path)}",
            mApp.getAppChannel(), mApp.getImei(), MyUtils.getPhoneBrand(),
            AppUtils.getAppPackageName()
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { BaseSocketBean() }.doOnNext { t ->

            }.doOnError { e ->
            }.subscribe()
    }

    /**
     * Updates the server record for file_key with the given status; the response is only logged
     * and failures become an empty BaseSocketBean.
     */
    fun upRecord(status: String?, file_key: String?) {
        MyLogUtils.d("upRecord", "更新结果的key：$file_key:" + status)
        ApiManage.getApi().upFileRecord(file_key, status)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { BaseSocketBean() }.doOnNext { t ->
                MyLogUtils.d("upRecord", "更新结果的key1：" + Gson().toJson(t))
            }.doOnError { e ->
                MyLogUtils.d("upRecord", "更新结果的key2：")

            }.subscribe()
    }
}
