/*
 * Lets the user choose a span of a video and cuts it out with FFmpeg stream copy into a new file
 * with the source's extension. onCreate probes the streams for size, rotation, bit rate and frame
 * rate, then builds the range bar and a SurfaceView player, whose first prepare sets the duration
 * and a full-length selection. Range-bar drags update selectStartTime and selectEndTime and replay
 * the span, and a 10 ms ticker pauses it at endTime. OK runs the cut on a worker thread, which
 * posts message 1 to handler to report the result, count uses and update the server record stored
 * under key.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar

import androidx.core.app.ActivityCompat

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.ReturnCode
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.bean.BaseSocketBean
import com.example.yinleme.zhuanzhuandashi.bean.MyBean
import com.example.yinleme.zhuanzhuandashi.inface.VideoImageCallBack
import com.example.yinleme.zhuanzhuandashi.manager.AdUtils
import com.example.yinleme.zhuanzhuandashi.manager.FilesImageManager
import com.example.yinleme.zhuanzhuandashi.manager.JniManager
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import com.example.yinleme.zhuanzhuandashi.widget.VideoPlayerListener
import com.github.video.view.VideoRangeSeekBar
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_video_crop_new.*

import org.json.JSONObject

import tv.danmaku.ijk.media.player.IMediaPlayer

class VideoCropNewActivity : BaseActivity<BasePresent>(), VideoImageCallBack {
    /**
     * Declared but never assigned in this class; playback goes through video_view.
     */
    var player: MediaPlayer? = null
    var surfaceHolder: SurfaceHolder? = null
    /**
     * Built in onCreate and handed to video_view.setVideoPath; onPrepared later resizes it to fit
     * the video.
     */
    var surfaceView: SurfaceView? = null
    /**
     * Filled from the FFprobe stream in onCreate, with width and height swapped for a 90 or 270
     * degree rotation, and used to build size; stays 0 if probing throws.
     */
    var videoWidth = 0
    var videoHeight = 0
    /**
     * The selection start in the same scaled units as allTime, set only when a range-bar drag
     * ends; modifyPalyJinDu seeks to startTime / 1000.
     */
    var startTime: Long = 0
    /**
     * Set when startZhuanHuan begins, so the handler can report elapsed conversion time in the
     * analytics map.
     */
    var zhStartTime = 0L //裁剪开始时间
    /**
     * The player duration multiplied by 1000; every range-bar fraction is multiplied by this, so
     * it is 0 and all selections read 00:00:00 until onPrepared has run.
     */
    var allTime: Long = 0
    /**
     * Fraction of allTime, from 0 to 1, at the right handle of the range bar.
     */
    var endjinDu: Float = 1f //结束位置进度
    /**
     * Fraction of allTime, from 0 to 1, at the left handle of the range bar.
     */
    var startJinDu: Float = 0f //开始位置进度
    var tag = ""
    var path: String = ""
    var sulu = 24
    private var videoRangeSeekBar: VideoRangeSeekBar? = null
    var maxWidth = 1280
    var maxHeight = 1280
    /**
     * Parsed from the probe's bit_rate string and turned into sMalv; stays 0 when no bit rate is
     * found.
     */
    var malv: Long = 0 //码率
    var startStr = ""
    var endStr = ""
    /**
     * Upper bound in allTime units that the ticker in startCheck compares against after dividing
     * by 1000.
     */
    var endTime: Long = 0 //结束时间
    /**
     * Player duration from onPrepared; it is the seek bar max and the progress shown on
     * completion.
     */
    var maxJinDu: Int = 0 //视频的总进度
    var tempName = ""
    var end = ""
    /**
     * These strings are passed straight to FFmpeg as the -ss and -to values, so they must stay in
     * the format stringForTime3 produces.
     */
    var selectStartTime = "" //正在截取的开始时间
    var selectEndTime = "" //正在截取的结束时间


    /**
     * Set false once the player is prepared and true again by onError.
     */
    var isCompletion = true //是否播放完毕
    /**
     * Toggled by onPrepared so that only every other prepare event runs the sizing and setup.
     */
    var isFrish = true
    var chazhi = 0.0
    var type = "videoformat"
    /**
     * Written by startZhuanHuan on the worker thread and read by handler after that thread has
     * posted message 1.
     */
    var isSuccess = false
    var saveName = ""
    var endName = ""
    var oldfbl = ""
    var oldzl = ""
    var size = ""
    var firshBitmap: Bitmap? = null
    var saveWidth = 0
    var saveHeight = 0

    /**
     * A Kotlin property named title would generate getTitle(), which clashes with
     * Activity.getTitle(), so the getter is given another JVM name.
     */
    @get:JvmName("getTitle_2")
    var title = ""

    @SuppressLint("HandlerLeak")
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Message 1 is posted by goToZhuanHuan's worker thread after startZhuanHuan
                // returns, so by then FFmpeg has finished and isSuccess holds its result.
                1 -> {
                    cancelDisposable(subscribePer)
                    val map = HashMap<String, String>()
                    // Elapsed milliseconds since startZhuanHuan stamped zhStartTime; size is the
                    // length of the source file, not the output.
                    map["time"] = (System.currentTimeMillis() - zhStartTime).toString()
                    map["size"] = FileUtils.getFileLength(path).toString()
                    if (isSuccess) {
                        val token: String = mApp.token //是否登录
                        // Logged-in users and guests have separate success counters; only the
                        // guest path also sets isconvertsuccess.
                        if (token.isNotEmpty()) {
                            spUtils.put("usercishu", spUtils.getInt("usercishu", 0) + 1)
                        } else {
                            spUtils.put("youkecishu", spUtils.getInt("youkecishu", 0) + 1)
                            spUtils.put("isconvertsuccess", true)
                        }
                        // Status "3" marks the record made by createRecord under the same key as
                        // succeeded; the failure branch sends "2".
                        upRecord("3", key)
                        map["status"] = "转换成功"
                        MobclickAgent.onEvent(this@VideoCropNewActivity, "videocrop_infor", map)
                        spUtils.put("videoCiShu", 1)
                        //保存日志
                        MyUtils.saveData(
                            MyUtils.getUrlFileName(newPath), System.currentTimeMillis(),
                            MyUtils.getFileType(newPath), 1
                        )
                        showZhOkDialog(
                            "1",
                            type,
                            end,
                            "视频裁剪",
                            this@VideoCropNewActivity,
                            newPath
                        )
                        // Lets the gallery see the new file at newPath.
                        MyUtils.updateGallery(this@VideoCropNewActivity, newPath)
                    } else {
                        upRecord("2", key)
                        map["status"] = "转换失败"
                        MyToastUtils.showToast("转换失败!")
                        MobclickAgent.onEvent(this@VideoCropNewActivity, "videocrop_infor", map)
                    }
                    // Runs on both outcomes, so the progress dialog closes whether the cut worked
                    // or not.
                    dismissDialog()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_crop_new)
        //加载状态栏高度
        val layStatusHeight = findViewById<View>(R.id.layout_status_height)
        // The status-bar spacer view is resized to this height.
        var ztHeight = MyUtils.getStatusBarHeight(this)
        layStatusHeight.layoutParams.height = ztHeight
        findViewById<ImageView>(R.id.activity_video_crop_back).setOnClickListener { finish() }
        // toString() on a missing extra yields the text "null" rather than a Kotlin null, so later
        // code always sees a non-null string.
        path = intent.getStringExtra("path").toString()
        title = intent.getStringExtra("title").toString()
        type = intent.getStringExtra("type").toString()
        end = intent.getStringExtra("end").toString()
        //视频信息
        try {
            // Probing blocks the main thread until FFprobe returns; any exception in the block is
            // caught below, leaving the size and rate fields at their defaults.
            val session = FFprobeKit.getMediaInformation(path)
            val information = session.mediaInformation
            val jsonArray = information.allProperties.optJSONArray("streams")
            JniManager.getVideoCover(path)
            MyLogUtils.testLog("data0==" + information.getStringProperty("bit_rate"))
            MyLogUtils.testLog("data1==" + information.allProperties)
            MyLogUtils.testLog("data==" + jsonArray)
            MyLogUtils.testLog("codec_name:" + jsonArray.getJSONObject(0).optString("codec_name"))
            var jsonObject: JSONObject
            // The first stream is taken as the video unless its codec counts as audio, in which
            // case the second stream is used instead.
            if (!FilesImageManager.getInstance()
                    .isAudio(jsonArray.getJSONObject(0).optString("codec_name"))
            ) { //不为音频
                MyLogUtils.testLog("进来了getJSONObject(0)：" + jsonArray.getJSONObject(0))
                jsonObject = jsonArray.getJSONObject(0)
                MyLogUtils.testLog("zhenlv:" + jsonObject.optString("bit_rate"))
                var roatte = "0"
                // Rotation is read only from a Display Matrix entry in side_data_list; with no
                // such entry roatte stays "0" and no swap happens.
                if (jsonArray.getJSONObject(0).has("side_data_list")) {
                    val sideDataList = jsonArray.getJSONObject(0).getJSONArray("side_data_list")
                    for (i in 0 until sideDataList.length()) {
                        if ("Display Matrix" == sideDataList.getJSONObject(i).getString("side_data_type")) {
                            roatte = sideDataList.getJSONObject(i).optString("rotation")
                            break
                        }
                    }
                    if (roatte.isEmpty()) {
                        videoWidth = jsonObject.optString("width").toInt()
                        videoHeight = jsonObject.optString("height").toInt()
                    } else {
                        // Only ±90 and ±270 swap the axes. A 1920x1080 stream with rotation -90
                        // gives videoWidth 1080 and videoHeight 1920; 0 or 180 keeps 1920x1080.
                        if (roatte.toInt() > 0 && (roatte.toInt() == 90 || roatte.toInt() == 270) || (roatte.toInt() < 0 && (roatte.toInt() == -90 || roatte.toInt() == -270))) {
                            videoWidth = jsonObject.optString("height").toInt()
                            videoHeight = jsonObject.optString("width").toInt()
                        } else {
                            videoWidth = jsonObject.optString("width").toInt()
                            videoHeight = jsonObject.optString("height").toInt()
                        }
                    }
                } else {
                    videoWidth = jsonObject.optString("width").toInt()
                    videoHeight = jsonObject.optString("height").toInt()
                }
            } else {
                MyLogUtils.testLog("进来了getJSONObject(1)：" + jsonArray.getJSONObject(1))
                jsonObject = jsonArray.getJSONObject(1)
                // The pcm_u8 check has an empty body, so it changes nothing.
                if (jsonArray.getJSONObject(1).optString("codec_name") == "pcm_u8") {

                }
                videoWidth = jsonObject.optString("width").toInt()
                videoHeight = jsonObject.optString("height").toInt()

            }
            // For .wmv files the container bit rate is tried first and the stream's bit rate is
            // the fallback; other files use only the stream's.
            if (path.endsWith(".wmv") || path.endsWith(".WMV")) {
                MyLogUtils.testLog("进来了malvmalv11")
                malv = (if (information.getStringProperty("bit_rate") == null) 0 else information.getStringProperty(
                    "bit_rate"
                ).toLong())
                if (malv == 0L)
                    malv = (if (jsonObject.optString("bit_rate").isEmpty()) 0 else jsonObject.optString(
                        "bit_rate"
                    ).toLong())
            } else {
                MyLogUtils.testLog("进来了malvmalv")
                malv = if (jsonObject.optString("bit_rate")
                        .isEmpty()
                ) 0 else jsonObject.optString("bit_rate").toLong()
            }
            // Integer division: 2500000 gives "2500k"; exactly 1000 falls through to "1000b"; 0
            // becomes "N/A", which startZhuanHuan treats specially.
            if (malv > 1000) {
                sMalv = (malv / 1000).toString() + "k"
                MyLogUtils.testLog("进来了malvmalv：" + sMalv)
            } else if (malv == 0L) {
                sMalv = "N/A"
            } else {
                sMalv = "${malv}b"
            }
            var frame_rate =
                jsonObject.optString("avg_frame_rate")
            // avg_frame_rate is a fraction string. "30000/1001" gives 30000 / 1001 = 29 by integer
            // division, while "0/0" or text with no slash falls back to 25.
            val frame_rate_str = frame_rate.split("/")
            if (frame_rate_str.size > 1) {
                if (frame_rate_str[0].toLong() > 0 && frame_rate_str[1].toLong() > 0) {
                    zhenlv =
                        (frame_rate_str[0].toLong() / frame_rate_str[1].toLong()).toInt() //原始帧率
                } else {
                    zhenlv = 25
                }
            } else {
                zhenlv = 25
            }
            // oldzl and size keep the probed rate and the WxH text, such as "1080X1920".
            oldzl = zhenlv.toString()
            size = "$videoWidth" + "X" + "$videoHeight"
            MyLogUtils.testLog("sMalv:$sMalv")
            MyLogUtils.testLog("videoWidth:$videoWidth---:$videoHeight")
        } catch (e: Exception) {
            MyLogUtils.testLog("e===$e")
        }
        // Builds the range bar before the player surface exists; it returns early if path is
        // empty.
        initVideoView(path)
        surfaceView = SurfaceView(this)
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
        surfaceView!!.layoutParams = lp
        val holder = surfaceView!!.holder
        holder.addCallback(object : SurfaceHolder.Callback {
            // The player loads only once the surface is ready, so onPrepared runs after the
            // surface has a size to fit against.
            override fun surfaceCreated(holder: SurfaceHolder) {
                //  开始加载视频
                video_view.load()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                MyLogUtils.testLog("VideoPlayerListener surfaceChanged")
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {

            }
        })
        video_view.setListener(object : VideoPlayerListener() {
            override fun onSeekComplete(mp: IMediaPlayer?) {
                MyLogUtils.testLog("VideoPlayerListener onSeekComplete")

            }

            override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                MyLogUtils.testLog("VideoPlayerListener onInfo")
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

            override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
                MyLogUtils.testLog("VideoPlayerListener onBufferingUpdate")
            }

            override fun onPrepared(mp: IMediaPlayer?) {
                // The first prepare does the setup and clears the flag; the next prepare only sets
                // it back, so setup runs on alternate prepares.
                if (isFrish) {
                    MyLogUtils.testLog("VideoPlayerListener onPrepared")
                    isFrish = false
                    // These locals shadow the probed fields, which keep their values; they are the
                    // size the surface is given.
                    var videoWidth = mp!!.videoWidth
                    var videoHeight = mp.videoHeight
                    MyLogUtils.testLog("videoWidth==" + videoWidth + " /videoHeight==" + videoHeight)
                    // The branches are checked in order, and only one is applied; a width still
                    // wider than the surface is fitted after them. A 1920x1080 video in a
                    // 1080x1500 surface is not taller, but it is wider: the scale is 1080/1920 =
                    // 0.5625, giving 1080x607.
                    if (videoHeight > surfaceView!!.height) {
                        val roate = surfaceView!!.height.toFloat() / videoHeight
                        videoHeight = surfaceView!!.height
                        videoWidth = (videoWidth * roate).toInt()
                    } else if (videoWidth > surfaceView!!.width) {
                        val roate = surfaceView!!.width.toFloat() / videoWidth
                        videoWidth = surfaceView!!.width
                        videoHeight = (videoHeight * roate).toInt()
                    } else if (videoHeight < surfaceView!!.height) {
                        val roate = surfaceView!!.height.toFloat() / videoHeight
                        videoHeight = surfaceView!!.height
                        videoWidth = (videoWidth * roate).toInt()
                    }
                    if (videoWidth > surfaceView!!.width) {
                        val roate = surfaceView!!.width.toFloat() / videoWidth
                        videoWidth = surfaceView!!.width
                        videoHeight = (videoHeight * roate).toInt()
                    }
                    val layoutParams = surfaceView!!.layoutParams as FrameLayout.LayoutParams
                    layoutParams.height = videoHeight
                    layoutParams.width = videoWidth
                    surfaceView!!.layoutParams = layoutParams
                    // allTime is this duration times 1000, so allTime / 1000 is back in player
                    // units for the ticker and the time labels.
                    maxJinDu = video_view.duration.toInt()
                    MyLogUtils.testLog("maxJinDu==" + maxJinDu)
                    activity_video_crop_seekBar.max = maxJinDu
                    activity_video_crop_alltime.text = (MyUtils.stringForTime2(maxJinDu.toLong()))
                    modifyBtn(0)
                    // Starts the 10 ms ticker that moves the seek bar and stops playback at
                    // endTime.
                    startCheck()
                    allTime = maxJinDu * 1000L//总时长
                    endTime = allTime
                    isCompletion = false
                    selectStartTime = "00:00:00"
                    selectEndTime = MyUtils.stringForTime3(allTime / 1000)
                    activity_video_crop_select_start_time.text = (selectStartTime)
                    activity_video_crop_select_end_time.text = (selectEndTime)
                } else {
                    isFrish = true
                }
            }

            override fun onCompletion(mp: IMediaPlayer?) {
                // The seek bar is pinned to its max and the button shows play again.
                activity_video_crop_seekBar.progress = maxJinDu
                modifyBtn(1)
            }

            override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                MyLogUtils.testLog("VideoPlayerListener onError")
                modifyBtn(1)
                isCompletion = true
                // Returning false leaves the error unhandled by this listener.
                return false
            }
        })
        //  播放地址
        video_view.setVideoPath(path, surfaceView!!, true)


        activity_video_crop_btn.setOnClickListener {
            // When status is false the player is started; otherwise it is paused, and the icon
            // follows each change.
            if (!video_view.status) {
                video_view.start()
                modifyBtn(0)
                // checkDisposable is null only after modifyPalyJinDu has stopped the ticker, so
                // playing again restarts it then.
                if (checkDisposable == null) {
                    startCheck()
                }
            } else {
                video_view.pause()
                modifyBtn(1)
            }
        }
        activity_video_crop_seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // The seek bar takes no user seeks: onProgressChanged is empty and onStopTrackingTouch
            // only reads the progress, while startCheck sets the position.
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val playedProgress = seekBar?.progress
            }
        })

        activity_video_crop_ok.setOnClickListener {
            MobclickAgent.onEvent(this@VideoCropNewActivity, "click_video_crop_ok")
            goToZhuanHuan()
        }
    }

    /**
     * The progress dialog is shown before the worker thread starts, and handler dismisses it once
     * message 1 arrives.
     */
    fun goToZhuanHuan() {
        showPerDialog(true)
        // startZhuanHuan blocks until FFmpeg finishes, so it runs here rather than on the main
        // thread.
        var thread = Thread {
            startZhuanHuan()
            val message = Message()
            message.what = 1
            handler.sendMessage(message)
        }
        thread.start()
    }

    var sMalv = ""

    var zhenlv = 25
    var newPath = ""

    fun startZhuanHuan() {
        isSuccess = false
        zhStartTime = System.currentTimeMillis()
        // bitRate and comm only appear in the log; the arguments FFmpeg actually gets are the
        // array below.
        var bitRate = "' -b:v $sMalv"
        if (sMalv == "N/A")
            bitRate = "'"
        MyLogUtils.testLog(
            "videoWidth:$videoWidth" + "---videoHeight" + "$videoHeight" + "---zhenlv" + "$zhenlv" + "---sMalv" + "$bitRate"
        )
        // The output name is the current time in milliseconds plus the source's extension, so each
        // run writes a new file under App.APP_DOWN_PATH.
        saveName = System.currentTimeMillis().toString()
        endName = MyUtils.getFileType(path)
        newPath = App.APP_DOWN_PATH + saveName + "." + endName
        // Mixes the device id, the file name, a second timestamp and ten random characters, then
        // takes a lower-case MD5, so each cut has its own record key.
        key = mApp.imei + saveName + "." + endName + System.currentTimeMillis() + MyUtils.getRandomCode(10)
        key = EncryptUtils.encryptMD5ToString(key).lowercase()
        // The server record is created before FFmpeg runs; handler later updates it by the same
        // key.
        createRecord(key)
        var comm =
            "-ss $selectStartTime -to $selectEndTime -i $path -threads 2 -c:v copy -c:a copy $newPath"
        MyLogUtils.testLog("newPathnewPath:$newPath")
        MyLogUtils.testLog("comm==$comm")
        //以参数数组传入，路径中含空格也不会被拆开
        val session: FFmpegSession = FFmpegKit.executeWithArguments(
            arrayOf(
                "-ss", selectStartTime, "-to", selectEndTime, "-i", path,
                "-threads", "2", "-c:v", "copy", "-c:a", "copy", newPath
            )
        )
        // Only a SUCCESS return code sets isSuccess. Any other code just logs, and the handler
        // then reports the failure.
        if (session.returnCode.value == ReturnCode.SUCCESS) {
            progressNumber = 360
            isSuccess = true
        } else {
            MyLogUtils.testLog("session失败==" + session.failStackTrace)
        }
    }

    private fun initVideoView(videoPath: String) {
        // Returns early for an empty path, and the null check keeps one range bar even if this is
        // called again.
        if (TextUtils.isEmpty(videoPath)) return
        if (videoRangeSeekBar != null) return
        videoRangeSeekBar = VideoRangeSeekBar(this)
        videoRangeSeekBar?.setOnVideoRangeSeekBarListener(object :
            VideoRangeSeekBar.VideoRangeSeekBarListener {

            @SuppressLint("SetTextI18n")
            override fun onLeftProgressChanged(progress: Float) {
                // The start time is the fraction times allTime, scaled down by 1000. With allTime
                // 60000000 and progress 0.25 the value is 15000000 / 1000 = 15000, formatted by
                // stringForTime3.
                startJinDu = progress
                MobclickAgent.onEvent(this@VideoCropNewActivity, "click_video_to_gif_jq")
                selectStartTime =
                    MyUtils.stringForTime3((allTime * startJinDu).toLong() / 1000)

                activity_video_crop_select_start_time.text = (selectStartTime)
                activity_video_crop_select_end_time.text = (selectEndTime)
                MyLogUtils.testLog("selectStartTime:$selectStartTime")
            }

            @SuppressLint("SetTextI18n")
            override fun onRightProgressChanged(progress: Float) {
                // Same scaling as the left handle; at progress 1 selectEndTime equals the full
                // length set in onPrepared.
                endjinDu = progress
                MobclickAgent.onEvent(this@VideoCropNewActivity, "click_video_to_gif_jq")
                selectEndTime =
                    MyUtils.stringForTime3((allTime * endjinDu).toLong() / 1000)

                activity_video_crop_select_start_time.text = (selectStartTime)
                activity_video_crop_select_end_time.text = (selectEndTime)

            }

            override fun didStartDragging() {

            }

            // Moving a handle only updates the labels; playback of the new span starts here, when
            // the drag ends.
            override fun didStopDragging() {
                startTime = (allTime * startJinDu).toLong()
                endTime = (allTime * endjinDu).toLong()
                // Stops the old ticker and seeks to the new start before playback resumes and a
                // fresh ticker begins.
                modifyPalyJinDu()
                video_view.start()
                modifyBtn(0)
                startCheck()

            }

            override fun onPlayProgressChanged(progress: Float) {

            }
        })
        // The range bar is 64 dp high and fills the width of activity_test_view_layout.
        activity_test_view_layout.addView(videoRangeSeekBar, ViewGroup.LayoutParams.MATCH_PARENT, dpTopx(64))
        // The dialog shown here is passed to the range bar, and onFinish dismisses it.
        showDialog()
        videoRangeSeekBar?.setVideoPath(videoPath, dlg)
    }

    var checkDisposable: Disposable? = null
    /**
     * Disposes the ticker and nulls checkDisposable, which is how the play button knows to start a
     * new one, then pauses if playing.
     */
    fun modifyPalyJinDu() {
        if (checkDisposable != null && !checkDisposable!!.isDisposed) {
            checkDisposable?.dispose()
            checkDisposable = null
        }
        if (video_view?.status!!) {
            modifyBtn(1)
            video_view?.pause()
        }
        // Both SDK branches do the same seek to startTime / 1000 and differ only in their log
        // text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MyLogUtils.testLog("modifyPalyJinDu>26==" + startTime)
            MyLogUtils.testLog("currentPosition==" + video_view.currentPosition)
            video_view.seekTo((startTime / 1000))
        } else {
            MyLogUtils.testLog("modifyPalyJinDu<26==" + startTime)
            video_view.seekTo((startTime / 1000))
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }


    @Throws(IOException::class)
    fun modifyViewSize() {
        val media = MediaMetadataRetriever()
        media.setDataSource(FileInputStream(File(path).absolutePath).fd)
        media.getFrameAtTime(1000000L)
        // The !! throws if the file reports no duration.
        val allTime = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
        this.allTime = allTime.toLong() * 1000
        endTime = this.allTime
        activity_video_crop_seekBar.max = (this.allTime / 1000).toInt()
        activity_video_crop_alltime.text = (MyUtils.stringForTime2(this.allTime / 1000))
        // This uses maxJinDu, which onPrepared sets, not the duration just read.
        videoRangeSeekBar?.setvideoLength(maxJinDu / 1000.toLong())
        selectStartTime = "00:00:00"
        selectEndTime = MyUtils.stringForTime3(this.allTime / 1000)
        activity_video_crop_select_start_time.text = (selectStartTime)
        activity_video_crop_select_end_time.text = (selectEndTime)
    }

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }


    /**
     * Safe to call with null or an already disposed handle; both just return.
     */
    fun cancelDisposable(mDisposable: Disposable?) {
        if (mDisposable == null || mDisposable.isDisposed) {
            return
        }
        mDisposable.dispose()
    }

    fun startCheck() {
        // interval emits on RxJava's computation scheduler, and observeOn moves each tick to the
        // main thread so the views can be updated.
        Observable.interval(10, TimeUnit.MILLISECONDS) //每隔10ms发射一个long型数字
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                // The handle is kept so modifyPalyJinDu can stop this ticker, and so the play
                // button knows whether one is running.
                override fun onSubscribe(d: Disposable) {
                    checkDisposable = d
                }

                override fun onNext(t: Long) {
                    // Ticks do nothing while the player is paused, so the seek bar and time label
                    // stay where they were.
                    if (video_view?.status!!) {
                        activity_video_crop_nowtime.text =
                            MyUtils.stringForTime2(video_view?.currentPosition!!)
                        activity_video_crop_seekBar.progress =
                            video_view?.currentPosition!!.toInt()
                        // This compares in player units. endTime of 45000000 stops playback once
                        // currentPosition reaches 45000. modifyPalyJinDu then disposes this
                        // ticker and seeks back to the start.
                        if (video_view?.currentPosition!! >= endTime / 1000) {
                            modifyPalyJinDu()
                        }

                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {

                }
            })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticker so no tick reaches video_view after the views are gone.
        checkDisposable?.dispose()
        if (video_view != null) {
            if (video_view?.status!!) {
                video_view?.stop()
                video_view?.release()
            }
            video_view.release()

        }
        // Cancels any FFmpeg session still running, such as a cut started just before leaving.
        FFmpegKit.cancel()
    }


    /**
     * 1 shows the play icon, for paused or finished; any other value shows the pause icon, for
     * playing.
     */
    fun modifyBtn(type: Int) {
        if (type == 1) {
            activity_video_crop_btn.setImageDrawable(
                ActivityCompat.getDrawable(
                    this,
                    R.drawable.play_image
                )
            )
        } else {
            activity_video_crop_btn.setImageDrawable(
                ActivityCompat.getDrawable(
                    this,
                    R.drawable.pause_image
                )
            )
        }
    }

    override fun onFinish() {
        dismissDialog()
    }

    /**
     * Called as the range bar's frames arrive; it reports nowNumber of allNumber and keeps the
     * dialog up.
     */
    override fun onBitMap(bitmap: Bitmap?, nowNumber: Int, allNumber: Int) {
        MyUtils.getDataJinDu(nowNumber, allNumber)
        showDialog()
    }

    /**
     * The empty body means the back key does nothing; only the back image in the header finishes
     * the activity.
     */
    override fun onBackPressed() {

    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)

    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    var gifJSONObject: JSONObject? = null
    var key = ""
    fun getInfor() {
        // onErrorReturn turns a failed request into an empty MyBean that reaches doOnNext, so what
        // is shown depends on that bean's fields.
        ApiManage.getApi()
            .getMy(mApp.token, mApp.appChannel, AppUtils.getAppPackageName())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { t -> MyBean() }
            .doOnNext { data ->
                dismissDialog()
                if (data != null) {
                    if (data.code == 1) {
                        if (data.data != null) {
                            // The profile is copied into App's static fields, and isVip is also
                            // saved to spUtils.
                            App.isVip = data.data.isvip
                            App.vip_type = data.data.vip_type
                            App.vip_times = data.data.vip_times
                            App.free_times = data.data.free_times
                            App.getApp().userId = data.data.user_id
                            App.name = data.data.nickname
                            App.head = data.data.avatar
                            App.buySingPack = data.data.have_singleday_package
                            App.mobile = data.data.mobile
                            spUtils.put("isVip", App.isVip)
                            if (data.data.isvip == "1") {
                                if (data.data.vip != null) {
                                    // Package limits are read only for a VIP reply whose vip and
                                    // package_auth are present; each is a string turned into an
                                    // Int.
                                    if (data.data.vip.package_auth != null) {
                                        App.Viplimit =
                                            data.data.vip.package_auth.file_maxsize.toInt() //文件限制大小
                                        App.VipDayCiShu =
                                            data.data.vip.package_auth.file_limit_num.toInt() //文件限制次数
                                        App.VipShuiYin =
                                            data.data.vip.package_auth.have_watermark.toInt()
                                        App.VipHeBing =
                                            data.data.vip.package_auth.table_merge.toInt()
                                        App.VipPiLiang =
                                            data.data.vip.package_auth.batch_process.toInt()
                                    }
                                }

                                if (data.data.vip != null && App.vip_type == "1") {
                                    // exptime is in seconds, so it is multiplied by 1000 to get
                                    // milliseconds before it is formatted as a date.
                                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                                    val expText =
                                        TimeUtils.millis2String(
                                            data.data.vip.exptime.toLong() * 1000,
                                            simpleDateFormat
                                        )
                                    App.vipTime = data.data.vip.exptime
                                    App.vipTimeText = "${expText}到期"
                                } else {
                                    App.vipTimeText = "会员：<font color=\"#FB4F4B\">剩余" +
                                            "${App.vip_times}次</font>"
                                }
                                // VIP users start the cut at once after the profile is applied.
                                goToZhuanHuan()
                            } else {
                                //免费次数未用完或视频免费时直接转换，否则弹框提示
                                if (spUtils.getInt(
                                        "usercishu",
                                        0
                                    ) < App.usercishu && App.mianfeiwenjian <= App.youkecishu - 1 || AdUtils.isVideoMianfei()
                                ) {
                                    goToZhuanHuan()
                                } else {
                                    // Otherwise a VIP prompt is shown for type and no conversion
                                    // starts.
                                    showVipHintDialog(type)
                                }
                            }
                        } else {
                            MyToastUtils.showToast("获取我的信息失败!")
                        }
                    } else {
                        MyToastUtils.showToast(data?.msg)
                    }
                } else {
                    MyToastUtils.showToast("获取我的信息失败!")
                }


            }.doOnError { t ->
                dismissDialog()
                MyToastUtils.showToast("获取我的信息失败!")
            }.subscribe()
    }

    /**
     * Registers the output name, the title and the source file's length under key; the reply is
     * ignored and errors become an empty bean.
     */
    fun createRecord(key: String) {
        MyLogUtils.testLog("key:$key-----saveName:" + "$saveName.$endName-----path:" + "$path-----type:$type")
        ApiManage.getApi()
            .createFileRecord(
                key, "$saveName.$endName", "local", title,
                FileUtils.getFileLength(path).toString(),
                mApp.appChannel, mApp.imei, MyUtils.getPhoneBrand(), AppUtils.getAppPackageName()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { t -> BaseSocketBean() }
            .doOnNext { data ->

            }.doOnError { t ->

            }.subscribe()
    }

    /**
     * Sends the outcome for the key from startZhuanHuan; the reply is only logged, and errors
     * become an empty BaseSocketBean.
     */
    fun upRecord(status: String, file_key: String) {
        MyLogUtils.d("upRecord", "更新结果的key：$file_key:$status")
        ApiManage.getApi()
            .upFileRecord(file_key, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { t -> BaseSocketBean() }
            .doOnNext { data ->
                MyLogUtils.d("upRecord", "更新结果的key1：" + Gson().toJson(data))
            }.doOnError { t ->
                MyLogUtils.d("upRecord", "更新结果的key2：")
            }.subscribe()
    }

}
