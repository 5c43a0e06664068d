/*
 * Converts one local video or audio file to the format the user picks, running FFmpeg on a worker
 * thread while the source plays in a preview above the options. onCreate reads the extras, builds
 * the format grid and starts getVideoInFor. That probe fills videoWidth, videoHeight, zhenlv and
 * vMalv, then sends message 3, which shows those values and builds the resolution and frame-rate
 * lists the dialogs need. The grid, the dialogs and the bit-rate entry overwrite the same fields,
 * and startZhuanHuan turns them into FFmpeg arguments. Message 1 then reports the result, updates
 * the local counters and the server record, and shows the success dialog or a failure toast.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.app.AlertDialog
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.InputType
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFprobeKit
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
import com.example.yinleme.zhuanzhuandashi.databinding.ActivityVideoDetailsBinding
import com.example.yinleme.zhuanzhuandashi.databinding.DialogEditNumberBinding
import com.example.yinleme.zhuanzhuandashi.manager.AdUtils
import com.example.yinleme.zhuanzhuandashi.manager.FilesImageManager
import com.example.yinleme.zhuanzhuandashi.manager.JniManager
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

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import org.json.JSONObject

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * 视频格式转换. Extras: "path" (the source), "title", "type", "end" (the extensions the picker
 * accepted). The target format is picked in the grid; for a fixed conversion (a title like
 * "MOV转MP4" or "M4A转WAV") it is the format the title names after "转" and the grid holds only
 * that one. Resolution and frame rate are picked in a list dialog, the video bit rate is typed in.
 */
class VideoDetailsActivity : BaseActivity<BasePresent>() {
    lateinit var binding: ActivityVideoDetailsBinding
    var path = ""
    var title = ""
    var type = "videoformat"
    var end = ""
    var saveName = ""          // 保存的文件名 不包含后缀
    var endName = ".mp4"       // 保存的后缀 带点
    var oldEndName = ""        // 源文件格式
    /**
     * The output file's full path, set by startZhuanHuan and read by message 1 for the success
     * dialog and the gallery update.
     */
    var newPath = ""
    /**
     * Becomes a single entry for a fixed conversion; the first entry is always the default target
     * format.
     */
    var types = mutableListOf("mp4", "avi", "mkv", "mov", "flv", "wmv", "mpg", "ts", "3gp", "gif")
    /**
     * The frame rates offered in the frame-rate dialog. A probed rate outside this list is used
     * but no row is marked.
     */
    var zhenlvs = mutableListOf("24", "25", "30", "50", "60")
    var list: MutableList<TitleSelectBean> = ArrayList()      // 格式列表
    var fbvList: MutableList<TitleSelectBean> = ArrayList()   // 分辨率列表 "宽X高"
    var zlList: MutableList<TitleSelectBean> = ArrayList()    // 帧率列表
    var selectDialog: AlertDialog? = null
    var numberDialog: AlertDialog? = null
    /**
     * Both hold the probed size until a resolution is picked, then the picked one. Either one at 0
     * means the size is unknown, and no "-s" option is passed.
     */
    var videoWidth = 0
    var videoHeight = 0
    /**
     * Stays 25 when the probe finds no usable r_frame_rate.
     */
    var zhenlv = 25
    /**
     * The probed bit rate in bits per second, 0 when unknown; only vMalv is passed to FFmpeg.
     */
    var malv: Long = 0
    var vMalv = ""             // 视频码率 带k, 空时不指定
    /**
     * Written on the conversion thread and read in message 1, which is sent only after
     * startZhuanHuan returns.
     */
    var isSuccess = false
    /**
     * The server record key for the current conversion; each conversion makes a new one.
     */
    var key = ""
    var startTime = 0L
    /**
     * The playback duration as videoView reports it; it is the seek bar's maximum and caps the
     * ticker's updates.
     */
    var maxJinDu = 0
    var isCompletion = true    //是否播放完成
    var isFrish = true         //避免播放2次
    /**
     * The playback ticker's subscription, kept so closeDisposable can stop it.
     */
    var mDisposable: Disposable? = null
    /**
     * Built in onCreate and handed to videoView, which draws the preview on it; onPrepared resizes
     * it to fit the video.
     */
    var surfaceView: SurfaceView? = null
    /**
     * Only startPaly creates this player; onDestroy releases it if it exists.
     */
    var player: MediaPlayer? = null

    /**
     * Made on the main thread with the activity. Message 1: the conversion finished; message 3:
     * probing the source finished.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // Disposes the base class's subscribePer if it is still live, before the
                    // result is shown.
                    cancelDisposable(subscribePer)
                    val map = HashMap<String, String>()
                    // endName keeps its dot, so the event type reads like oldEndName + "转.mp4".
                    map["type"] = oldEndName + "转" + endName
                    map["time"] = (System.currentTimeMillis() - startTime).toString()
                    // The size logged is that of the source file, not of the output.
                    map["size"] = FileUtils.getFileLength(path).toString()
                    if (isSuccess) {
                        // An audio target (e.g. wav) is saved with the audio results.
                        val isVideo = if (isAudioEnd()) "2" else "1"
                        // Saved under the final name with the current time; audio targets are
                        // saved as kind 2, everything else as kind 1.
                        MyUtils.saveData(saveName + endName, System.currentTimeMillis(), endName, if (isAudioEnd()) 2 else 1)
                        // Logged-in conversions count in "usercishu"; guest conversions count in
                        // "youkecishu" and also set "isconvertsuccess".
                        if (mApp.getToken().isNotEmpty()) {
                            spUtils.put("usercishu", spUtils.getInt("usercishu", 0) + 1)
                        } else {
                            spUtils.put("youkecishu", spUtils.getInt("youkecishu", 0) + 1)
                            spUtils.put("isconvertsuccess", true)
                        }
                        // Marks the server record created in startZhuanHuan as a success with
                        // status "3".
                        upRecord("3", key)
                        map["status"] = "转换成功"
                        MobclickAgent.onEvent(this@VideoDetailsActivity, "videoformat_infor", map)
                        showZhOkDialog(isVideo, type, end, title, this@VideoDetailsActivity, newPath)
                        MyUtils.updateGallery(this@VideoDetailsActivity, newPath)
                    } else {
                        upRecord("2", key)
                        map["status"] = "转换失败"
                        MyToastUtils.showToast("转换失败!")
                        MobclickAgent.onEvent(this@VideoDetailsActivity, "videoformat_infor", map)
                    }
                    // Runs on both branches, so the progress dialog always closes.
                    dismissDialog()
                }
                3 -> {
                    // The size text is left as it is when the probe found no size.
                    if (videoWidth > 0 && videoHeight > 0) {
                        binding.activityVideoDetailsSize.text = "${videoWidth}X${videoHeight}"
                    }
                    binding.activityVideoDetailsFrame.text = zhenlv.toString()
                    if (vMalv.isNotEmpty()) {
                        binding.activityVideoDetailsBit.text = vMalv
                    }
                    // The option lists are built only now, after the probe, so the resolution list
                    // can start from the real size.
                    initSelectList()
                    // Closes the loading dialog shown at the end of onCreate.
                    dismissDialog()
                }
            }
        }
    }

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutStatusHeight.layoutParams.height = MyUtils.getStatusBarHeight(this)
        // A missing extra becomes the text "null".
        path = intent.getStringExtra("path").toString()
        title = intent.getStringExtra("title").toString()
        type = intent.getStringExtra("type").toString()
        end = intent.getStringExtra("end").toString()
        MyLogUtils.testLog("path===$path")
        // Lowercased, so "MOV" and "mov" match the same way.
        oldEndName = MyUtils.getFileType(path).lowercase(Locale.getDefault())
        // The default file name is the current time in milliseconds; the user can edit it before
        // converting.
        saveName = System.currentTimeMillis().toString()

        binding.activityVideoDetailsTitle.text = title
        binding.activityVideoDetailsEnd.text = "原始格式：" + oldEndName.uppercase(Locale.getDefault())
        binding.activityVideoDetailsName.setText(saveName)
        binding.activityVideoDetailsBack.setOnClickListener { finish() }
        // The preview plays in video_view; this surface is only the MediaPlayer's (startPaly).
        binding.videoShow.visibility = View.GONE

        // 固定转换: "MOV转MP4" -> mp4, "M4A转WAV" -> wav
        if (Regex("^[A-Za-z0-9]+转[A-Za-z0-9]+$").matches(title)) {
            // "MOV转MP4" matches and keeps only "mp4". A title with Chinese text on either side of
            // "转", such as "视频格式转换", does not match and keeps the full list. The regex needs at
            // least one letter or digit after "转", so the list never becomes empty.
            types = mutableListOf(title.substringAfter("转").lowercase(Locale.getDefault()))
        }
        for ((index, value) in types.withIndex()) {
            val bean = TitleSelectBean()
            bean.title = value
            // The first format starts checked and sets endName, so endName has a value before any
            // tap.
            if (index == 0) {
                endName = ".$value"
                bean.isCheck = true
            }
            list.add(bean)
        }
        binding.activityVideoDetailsNameEnd.text = endName
        // Shows the option rows for the format that starts checked.
        initLayout(types[0])
        // A 5-column grid with vertical scrolling turned off (NoScrollGridLayoutManager).
        binding.activityVideoDetailsRv.layoutManager = NoScrollGridLayoutManager(this)
        binding.activityVideoDetailsRv.addItemDecoration(RecycleGridDivider(ConvertUtils.dp2px(6f)))
        binding.activityVideoDetailsRv.adapter = FormatGridAdapter(this, list)

        binding.activityVideoDetailsFenbianlvLayout.setOnClickListener { showSelectDialog(1) }
        binding.activityVideoDetailsFrameLayout.setOnClickListener { showSelectDialog(2) }
        binding.activityVideoDetailsBitLayout.setOnClickListener { showNumberDialog() }

        binding.activityVideoDetailsOk.setOnClickListener {
            if (binding.activityVideoDetailsName.text.toString().isEmpty()) {
                MyToastUtils.showToast("请输入文件名!")
                return@setOnClickListener
            }
            if (endName.isEmpty()) {
                MyToastUtils.showToast("请选择转换格式!")
                return@setOnClickListener
            }
            saveName = binding.activityVideoDetailsName.text.toString()
            // A typed extension is dropped so it is not doubled: "clip.mp4" or "clip.MP4" becomes
            // "clip".
            if (saveName.lowercase(Locale.getDefault()).endsWith(endName)) {
                saveName = saveName.dropLast(endName.length)
            }
            goToZhuanHuan()
        }

        // Fills its frame and stays centred; onPrepared later shrinks or grows it to the video's
        // proportions.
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
                // Each size change of the surface makes videoView load again.
                binding.videoView.load()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }
        })
        binding.videoView.setListener(object : VideoPlayerListener() {
            override fun onPrepared(mp: IMediaPlayer?) {
                // Prepare events alternate: the first sizes the surface and starts the ticker,
                // the next only re-arms the flag.
                if (isFrish) {
                    MyLogUtils.testLog("VideoPlayerListener onPrepared")
                    isFrish = false
                    // Worked example with a 1080x600 surface. A 1920x1080 video is too tall, so it
                    // becomes 1066x600. A 640x360 video fits both ways but is shorter, so it is
                    // scaled up to 1066x600.
                    var width = mp!!.videoWidth
                    var height = mp.videoHeight
                    // An audio-only source has no picture to fit.
                    if (width > 0 && height > 0) {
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
                        val lp = surfaceView!!.layoutParams as FrameLayout.LayoutParams
                        lp.height = height
                        lp.width = width
                        surfaceView!!.layoutParams = lp
                    }
                    // The duration becomes the seek bar's maximum and the total time text.
                    maxJinDu = binding.videoView.duration.toInt()
                    binding.activityVideoDetailsSeekBar.max = maxJinDu
                    binding.activityVideoDetailsAlltime.text = MyUtils.stringForTime2(maxJinDu.toLong())
                    modiflyBtn(true)
                    // Starts the 100 ms ticker that moves the seek bar and hides the cover.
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
                // Returning false leaves the error unhandled for the player.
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

            override fun onCompletion(mp: IMediaPlayer?) {
                MyLogUtils.testLog("VideoPlayerListener onCompletion")
                isCompletion = true
                closeDisposable()
                // Puts the bar at the end, because the ticker is already stopped and may have
                // missed the last stretch.
                binding.activityVideoDetailsSeekBar.progress = maxJinDu
                modiflyBtn(false)
            }

            override fun onSeekComplete(mp: IMediaPlayer?) {
                MyLogUtils.testLog("VideoPlayerListener onSeekComplete")
            }
        })
        binding.videoView.setVideoPath(path, surfaceView, true)
        binding.activityVideoDetailsBtn.setOnClickListener {
            // When getStatus() is true, a tap pauses playback and stops the ticker. Otherwise the
            // tap starts playback and a new ticker.
            if (binding.videoView.getStatus()) {
                binding.videoView.pause()
                closeDisposable()
                modiflyBtn(false)
            } else {
                modiflyBtn(true)
                binding.videoView.start()
                creatDisposable()
            }
        }
        // The loading dialog stays until message 3.
        showDialog()
        // The probe runs on its own thread and ends with message 3.
        getVideoInFor()
        // APP_DOWN_PATH is the folder the output is written to (newPath).
        MyUtils.creatDirectory(App.APP_CACHE_PATH)
        MyUtils.creatDirectory(App.APP_DOWN_PATH)
    }

    /**
     * The option rows a format uses, by the same rules as the grid's clicks: gif has no frame
     * rate or bit rate, 3gp has its fixed size; an audio target (wav) and dv (fixed by
     * "-target pal-dv") take none of the three.
     */
    fun initLayout(format: String) {
        // Example: "wav" reaches the third branch when FilesImageManager counts it as audio, and
        // all three rows hide.
        if (format == "gif") {
            binding.activityVideoDetailsFrameLayout.visibility = View.GONE
            binding.activityVideoDetailsBitLayout.visibility = View.GONE
            binding.activityVideoDetailsFenbianlvLayout.visibility = View.VISIBLE
        } else if (format == "3gp") {
            binding.activityVideoDetailsFenbianlvLayout.visibility = View.GONE
            binding.activityVideoDetailsFrameLayout.visibility = View.VISIBLE
            binding.activityVideoDetailsBitLayout.visibility = View.VISIBLE
        } else if (format == "dv" || FilesImageManager.getInstance().isAudio(format)) {
            binding.activityVideoDetailsFenbianlvLayout.visibility = View.GONE
            binding.activityVideoDetailsFrameLayout.visibility = View.GONE
            binding.activityVideoDetailsBitLayout.visibility = View.GONE
        } else {
            binding.activityVideoDetailsFrameLayout.visibility = View.VISIBLE
            binding.activityVideoDetailsBitLayout.visibility = View.VISIBLE
            binding.activityVideoDetailsFenbianlvLayout.visibility = View.VISIBLE
        }
    }

    fun isAudioEnd(): Boolean {
        // Strips the dot, so ".wav" is checked as "wav".
        return FilesImageManager.getInstance().isAudio(endName.replace(".", ""))
    }

    /**
     * Reads the source's video stream on a worker thread: size, frame rate (r_frame_rate, e.g.
     * "30000/1001" -> 30) and bit rate (the stream's, else the container's; 1250000 -> "1250k").
     * Message 3 is sent whatever happens, so the loading dialog always closes.
     */
    fun getVideoInFor() {
        Thread(Runnable {
            try {
                // Any exception is swallowed and leaves the defaults, for example when the probe
                // has no stream array. If it fails partway, the fields set before the failure keep
                // their values, so the width may be set while the height stays 0.
                val info = FFprobeKit.getMediaInformation(path).mediaInformation.allProperties
                val streams = info.optJSONArray("streams")
                var video: JSONObject? = null
                // Only the first stream with codec_type "video" is read; an audio-only file leaves
                // every video field at its default.
                for (i in 0 until streams.length()) {
                    if (streams.getJSONObject(i).optString("codec_type") == "video") {
                        video = streams.getJSONObject(i)
                        break
                    }
                }
                if (video != null) {
                    videoWidth = video.optString("width").toInt()
                    videoHeight = video.optString("height").toInt()
                    val rate = video.optString("r_frame_rate").split("/")
                    if (rate.size == 2 && rate[1].toDouble() > 0) {
                        // "30000/1001" gives 29.97, which rounds to 30. A zero denominator or a
                        // rate that rounds to 0 leaves zhenlv unchanged.
                        val fps = (rate[0].toDouble() / rate[1].toDouble()).roundToInt()
                        if (fps > 0) zhenlv = fps
                    }
                    var bit = video.optString("bit_rate")
                    if (bit.isEmpty()) {
                        // When the stream gives no bit rate, the container's bit_rate under
                        // "format" is used.
                        bit = info.optJSONObject("format")?.optString("bit_rate") ?: ""
                    }
                    malv = if (bit.isEmpty()) 0 else bit.toLong()
                    // 1250000 becomes "1250k". The max with 1 keeps very low rates from becoming
                    // "0k": 500 becomes "1k".
                    vMalv = if (malv == 0L) "" else Math.max(1L, malv / 1000).toString() + "k"
                }
            } catch (e: Exception) {
            }
            // The cover is read on this worker thread, and the bitmap is set through post on the
            // view's thread. When there is no bitmap, the no_video drawable is shown.
            val bitmap = JniManager.getVideoCover(path)
            binding.activityVideoDetailsFengmian.post {
                if (bitmap != null) {
                    binding.activityVideoDetailsFengmian.setImageBitmap(bitmap)
                } else {
                    binding.activityVideoDetailsFengmian.setImageDrawable(ActivityCompat.getDrawable(this, R.drawable.no_video))
                }
            }
            // Sent after the try block, so message 3 and the dialog dismissal happen even when
            // probing fails.
            val message = Message()
            message.what = 3
            handler.sendMessage(message)
        }).start()
    }

    /**
     * Resolutions: the source size, then the common heights below it with the source's aspect
     * (both sides even). Without a known size, the common 16:9 sizes. Frame rates: zhenlvs.
     */
    fun initSelectList() {
        fbvList.clear()
        val sizes = mutableListOf<String>()
        if (videoWidth > 0 && videoHeight > 0) {
            sizes.add("${videoWidth}X${videoHeight}")
            // The scaled sizes are keyed to the shorter side, so portrait and landscape videos are
            // treated alike.
            val short = Math.min(videoWidth, videoHeight)
            for (s in mutableListOf(1080, 720, 480, 360, 240)) {
                if (s < short) {
                    // Both sides are rounded to even numbers. For 1920x1080, 1080 is not below the
                    // short side and is skipped, and 720, 480, 360 and 240 give 1280X720, 854X480,
                    // 640X360 and 426X240.
                    val w = (videoWidth * s / short.toFloat() / 2).roundToInt() * 2
                    val h = (videoHeight * s / short.toFloat() / 2).roundToInt() * 2
                    sizes.add("${w}X${h}")
                }
            }
        } else {
            // Used when the probe found no size.
            sizes.addAll(mutableListOf("1920X1080", "1280X720", "854X480", "640X360", "426X240"))
        }
        for (size in sizes) {
            val bean = TitleSelectBean()
            bean.title = size
            fbvList.add(bean)
        }
        // Rebuilt from zhenlvs on each call, so repeated probes do not duplicate rows.
        zlList.clear()
        for (value in zhenlvs) {
            val bean = TitleSelectBean()
            bean.title = value
            zlList.add(bean)
        }
    }

    /**
     * type 1: resolution, type 2: frame rate. The row of the current value is marked; a click
     * takes the value and closes the dialog (ResolutionFrameRateAdapter).
     */
    fun showSelectDialog(type: Int) {
        val data: List<TitleSelectBean>
        // The row equal to the current size, for example "1280X720", is marked. After a pick this
        // is the picked size.
        if (type == 1) {
            for (bean in fbvList) {
                bean.isCheck = bean.title == "${videoWidth}X${videoHeight}"
            }
            data = fbvList
        } else {
            for (bean in zlList) {
                bean.isCheck = bean.title == zhenlv.toString()
            }
            data = zlList
        }
        // One dialog is reused. Its window content is set after show() on every call, so the
        // layout is inflated again each time.
        if (selectDialog == null) {
            selectDialog = AlertDialog.Builder(this).create()
        }
        selectDialog?.show()
        selectDialog?.setCanceledOnTouchOutside(true)
        selectDialog?.setCancelable(true)
        val window = selectDialog?.window!!
        window.setContentView(R.layout.dialog_select_list)
        window.setBackgroundDrawableResource(R.color.transparency)
        window.findViewById<TextView>(R.id.dialog_select_list_title).text = if (type == 1) "分辨率" else "帧率"
        val rv = window.findViewById<RecyclerView>(R.id.dialog_select_list_rv)
        rv.layoutManager = LinearLayoutManager(this)
        // The adapter writes the picked value back into this activity and closes the dialog.
        rv.adapter = ResolutionFrameRateAdapter(data, type, this)
    }

    /**
     * The video bit rate in kbps; an empty or zero entry is refused.
     */
    fun showNumberDialog() {
        if (numberDialog == null) {
            numberDialog = AlertDialog.Builder(this).create()
        }
        numberDialog?.show()
        numberDialog?.setCanceledOnTouchOutside(true)
        numberDialog?.setCancelable(true)
        val window = numberDialog?.window!!
        // A new binding is inflated on each opening, so the listeners below always use the current
        // fields.
        val numberBinding = DialogEditNumberBinding.inflate(layoutInflater)
        window.setContentView(numberBinding.root)
        window.setBackgroundDrawableResource(R.color.transparency)
        //重要代码,不加这一句软键盘就显示不了
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        numberBinding.dialogEditNumberEdit.inputType = InputType.TYPE_CLASS_NUMBER
        numberBinding.root.findViewById<TextView>(R.id.dialog_edit_number_title).text = "视频码率"
        numberBinding.dialogEditNumberEdit.hint = "请输入视频码率(kbps)"
        // Prefills the current rate without its unit: "1250k" shows as "1250".
        numberBinding.dialogEditNumberEdit.setText(vMalv.replace("k", ""))
        numberBinding.dialogEditNumberEdit.setSelection(numberBinding.dialogEditNumberEdit.text.length)
        numberBinding.dialogEditNumberCancel.setOnClickListener {
            numberDialog?.dismiss()
        }
        numberBinding.dialogEditNumberOk.setOnClickListener {
            // Empty text, or a number too large for an Int, gives null and is refused like zero.
            val number = numberBinding.dialogEditNumberEdit.text.toString().toIntOrNull()
            if (number == null || number <= 0) {
                MyToastUtils.showToast("请输入码率!")
                return@setOnClickListener
            }
            // Stored with the "k" suffix, ready to be passed to FFmpeg as the "-b:v" value.
            vMalv = number.toString() + "k"
            binding.activityVideoDetailsBit.text = vMalv
            numberDialog?.dismiss()
        }
    }

    fun goToZhuanHuan() {
        showPerDialog(false)
        // ffmpeg blocks until it is done, so it runs off the main thread; message 1 carries the
        // end back.
        Thread(Runnable {
            startZhuanHuan()
            val message = Message()
            message.what = 1
            // The handler was made on the main thread, so message 1 is handled there and can touch
            // the views.
            handler.sendMessage(message)
        }).start()
    }

    fun startZhuanHuan() {
        // Cleared first, so a failed run is never reported with an earlier run's success.
        isSuccess = false
        // The key is the lowercase MD5 hex of the IMEI, file name, extension, time and 10 random
        // characters, so each conversion gets a new key.
        key = EncryptUtils.encryptMD5ToString(mApp.getImei() + saveName + endName + System.currentTimeMillis() + MyUtils.getRandomCode(10)).lowercase(Locale.getDefault())
        // The record request is asynchronous and does not delay the conversion.
        createRecord(key)       //新增记录
        startTime = System.currentTimeMillis()
        // For example, the name "clip" and the target ".mp4" give APP_DOWN_PATH + "clip.mp4".
        newPath = App.APP_DOWN_PATH + saveName + endName
        val args = mutableListOf("-i", path)
        // The audio check comes first, so an audio target only drops the video stream and never
        // gets size, frame-rate or bit-rate options.
        if (isAudioEnd()) {
            args.add("-vn")
        } else if (endName == ".dv") {
            args.addAll(listOf("-target", "pal-dv"))
        } else if (endName == ".gif") {
            if (videoWidth > 0 && videoHeight > 0) {
                // A gif target only gets a size. FFmpeg takes a lowercase x, while the option list
                // uses "X".
                args.addAll(listOf("-s", "${videoWidth}x${videoHeight}"))
            }
        } else if (endName == ".3gp") {
            // 3GP takes the H.263 size 176x144, mono 8000 Hz audio.
            args.addAll(listOf("-s", "176x144", "-r", zhenlv.toString()))
            if (vMalv.isNotEmpty()) {
                args.addAll(listOf("-b:v", vMalv))
            }
            args.addAll(listOf("-c:a", "aac", "-ac", "1", "-ar", "8000"))
        } else {
            if (videoWidth > 0 && videoHeight > 0) {
                args.addAll(listOf("-s", "${videoWidth}x${videoHeight}"))
            }
            // Example for a 1280x720 pick with 25 fps and "1250k": -i path -s 1280x720 -r 25 -b:v
            // 1250k -y newPath.
            args.addAll(listOf("-r", zhenlv.toString()))
            if (vMalv.isNotEmpty()) {
                args.addAll(listOf("-b:v", vMalv))
            }
        }
        // "-y" lets FFmpeg overwrite a file with the same name without asking.
        args.addAll(listOf("-y", newPath))
        MyLogUtils.testLog("comm==" + args.joinToString(" "))
        // executeWithArguments blocks until FFmpeg ends; only a SUCCESS return code sets
        // isSuccess.
        if (FFmpegKit.executeWithArguments(args.toTypedArray()).returnCode.value == ReturnCode.SUCCESS) {
            progressNumber = 360
            isSuccess = true
        }
    }

    fun cancelDisposable(disposable: Disposable?) {
        // Accepts null and already-disposed subscriptions, so it can be called whatever state the
        // subscription is in.
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /**
     * true shows the pause icon (playing), false shows the play icon.
     */
    fun modiflyBtn(playNow: Boolean) {
        if (playNow)
            binding.activityVideoDetailsBtn.setImageDrawable(ActivityCompat.getDrawable(this, R.drawable.pause_image))
        else
            binding.activityVideoDetailsBtn.setImageDrawable(ActivityCompat.getDrawable(this, R.drawable.play_image))
    }

    fun closeDisposable() {
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
            // Nulled so the next creatDisposable stores its own subscription.
            mDisposable = null
        }
    }

    fun creatDisposable() {
        // Every 100 ms on the main thread; the first tick hides the cover.
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        // Stored so closeDisposable can stop this ticker.
                        mDisposable = d
                    }

                    override fun onNext(t: Long) {
                        if (binding.activityVideoDetailsFengmian.visibility == View.VISIBLE) {
                            binding.activityVideoDetailsFengmian.visibility = View.GONE
                        }
                        // Positions past maxJinDu are ignored, so the bar never goes over its
                        // maximum.
                        if (binding.videoView.currentPosition <= maxJinDu) {
                            binding.activityVideoDetailsSeekBar.progress = binding.videoView.currentPosition.toInt()
                            binding.activityVideoDetailsNowtime.text = MyUtils.stringForTime2(binding.videoView.currentPosition)
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Loads the profile into App's user fields, then either starts the conversion or shows the
     * member hint.
     */
    fun getInfor() {
        ApiManage.getApi().getMy(mApp.getToken(), mApp.getAppChannel(), AppUtils.getAppPackageName())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { GetInforOnErrorReturn(it) }
                .doOnNext {
                    dismissDialog()
                    if (it != null) {
                        if (it.code == 1) {
                            if (it.data != null) {
                                App.isVip = it.data.isvip
                                App.vip_type = it.data.vip_type
                                App.vip_times = it.data.vip_times
                                App.free_times = it.data.free_times
                                App.getApp().setUserId(it.data.user_id)
                                App.name = it.data.nickname
                                App.head = it.data.avatar
                                App.buySingPack = it.data.have_singleday_package
                                App.mobile = it.data.mobile
                                spUtils.put("isVip", App.isVip)
                                if (it.data.isvip == "1") {
                                    if (it.data.vip != null && it.data.vip.package_auth != null) {
                                        // The package limits arrive as text and are converted with
                                        // toInt.
                                        App.Viplimit = it.data.vip.package_auth.file_maxsize.toInt()
                                        App.VipDayCiShu = it.data.vip.package_auth.file_limit_num.toInt()
                                        App.VipShuiYin = it.data.vip.package_auth.have_watermark.toInt()
                                        App.VipHeBing = it.data.vip.package_auth.table_merge.toInt()
                                        App.VipPiLiang = it.data.vip.package_auth.batch_process.toInt()
                                    }
                                    if (it.data.vip != null && App.vip_type == "1") {
                                        // exptime is in seconds and is multiplied by 1000 for
                                        // TimeUtils; the text becomes the date followed by "到期".
                                        val date = TimeUtils.millis2String(it.data.vip.exptime.toLong() * 1000, SimpleDateFormat("yyyy-MM-dd"))
                                        App.vipTime = it.data.vip.exptime
                                        App.vipTimeText = date + "到期"
                                    } else {
                                        // A package counted in uses shows the remaining count in
                                        // red, as HTML for Html.fromHtml.
                                        App.vipTimeText = "会员：<font color=\"#FB4F4B\">剩余" + App.vip_times + "次</font>"
                                    }
                                    goToZhuanHuan()
                                } else {
                                    // && binds tighter than ||. A non-member converts when both
                                    // counter checks pass, or when AdUtils.isVideoMianfei() is
                                    // true on its own.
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
                            MyToastUtils.showToast(it.msg)
                        }
                    } else {
                        MyToastUtils.showToast("获取我的信息失败!")
                    }
                }.doOnError {
                    dismissDialog()
                    MyToastUtils.showToast("获取我的信息失败!")
                }
                .subscribe()
    }

    /**
     * Plays the source with the system MediaPlayer on the video_show surface.
     */
    fun startPaly() {
        player = MediaPlayer()
        player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player?.setDisplay(binding.videoShow.holder)
        try {
            player!!.reset()
            player!!.setDataSource(path)
            player!!.isLooping = false
            // prepare() is synchronous, so start() runs right after; any exception is only
            // printed.
            player!!.prepare()
            player!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        player?.setOnCompletionListener { }
        // The listener returns true, which marks the error as handled, so MediaPlayer does not go
        // on to call the completion listener.
        player?.setOnErrorListener(PlayerErrorListener())
    }

    fun createRecord(key: String) {
        MyLogUtils.testLog("key:" + key + "-----saveName:" + saveName + endName + "-----path:" + path + "-----type:" + type)
        // Sends the key, the output name, "local", the title and the source size;
        // CreateRecordOnNext does nothing with the reply.
        ApiManage.getApi().createFileRecord(key, saveName + endName, "local", title, FileUtils.getFileLength(path).toString(), mApp.getAppChannel(), mApp.getImei(), MyUtils.getPhoneBrand(), AppUtils.getAppPackageName())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { CreateRecordOnErrorReturn(it) }
                .doOnNext { CreateRecordOnNext(it) }
                .doOnError { CreateRecordOnError(it) }
                .subscribe()
    }

    /**
     * status "3" success, "2" failure.
     */
    fun upRecord(status: String, file_key: String) {
        MyLogUtils.d("upRecord", "更新结果的key：" + file_key + ":" + status)
        // Errors become an empty bean, so the reply is only logged.
        ApiManage.getApi().upFileRecord(file_key, status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { UpRecordOnErrorReturn(it) }
                .doOnNext { UpRecordOnNext(it) }
                .doOnError { UpRecordOnError(it) }
                .subscribe()
    }

    override fun onDestroy() {
        // The ticker stops before the view is released, so onNext no longer reads the position of
        // a released player.
        closeDisposable()
        binding.videoView.stop()//退出时停止视频播放
        binding.videoView.release()//释放视频资源
        IjkMediaPlayer.native_profileEnd()
        if (player != null) {
            player?.release()
            player = null
        }
        super.onDestroy()
    }

    /**
     * Five columns with vertical scrolling turned off, so the 10 default formats sit in two fixed
     * rows.
     */
    class NoScrollGridLayoutManager(activity: VideoDetailsActivity?) : GridLayoutManager(activity,5) {
        //禁止滑动
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    class FormatGridAdapter(var activity: VideoDetailsActivity, formats:List<TitleSelectBean>) : BaseQuickAdapter<TitleSelectBean, BaseViewHolder>(R.layout.item_video_type_list1,formats) {
        override fun convert(holder: BaseViewHolder?, item: TitleSelectBean?) {
            var  v=holder?.getView<TextView>(R.id.item_video_type_list1_text)
            v!!.setText(item?.title)
            if(item?.isCheck()!!){
                v.setBackground(ActivityCompat.getDrawable(activity,R.drawable.gradient_ff40bc_ff6754_bg_3))
                v.setTextColor(Color.parseColor("#FFFFFF"))
            }else{
                v.setBackground(ActivityCompat.getDrawable(activity,R.drawable.btn_eee_bg_3))
                v.setTextColor(Color.parseColor("#999999"))
            }
            holder?.itemView?.setOnClickListener {
                // A tap on the format already checked changes nothing.
                if(item?.isCheck()!!)return@setOnClickListener
                // gif hides frame rate and bit rate, 3gp hides resolution, and any other format
                // shows all three rows.
                if(item?.title.equals("gif")){
                    activity.findViewById<LinearLayout>(R.id.activity_video_details_frame_layout).visibility=View.GONE
                    activity.findViewById<LinearLayout>(R.id.activity_video_details_bit_layout).visibility=View.GONE
                    activity.findViewById<LinearLayout>(R.id.activity_video_details_fenbianlv_layout).visibility=View.VISIBLE
                }else if(item?.title.equals("3gp")){
                    activity.findViewById<LinearLayout>(R.id.activity_video_details_fenbianlv_layout).visibility=View.GONE
                    activity.findViewById<LinearLayout>(R.id.activity_video_details_frame_layout).visibility=View.VISIBLE
                    activity.findViewById<LinearLayout>(R.id.activity_video_details_bit_layout).visibility=View.VISIBLE
                }else{
                    activity.findViewById<LinearLayout>(R.id.activity_video_details_frame_layout).visibility=View.VISIBLE
                    activity.findViewById<LinearLayout>(R.id.activity_video_details_bit_layout).visibility=View.VISIBLE
                    activity.findViewById<LinearLayout>(R.id.activity_video_details_fenbianlv_layout).visibility=View.VISIBLE
                }

                // Only the tapped position stays checked, so exactly one format is selected.
                activity.list.forEachIndexed { index, titleSelectBean ->
                    titleSelectBean.setCheck(index==holder?.layoutPosition)
                }
                // The new target becomes the file name suffix and is used by startZhuanHuan.
                activity.endName="."+item?.title
                activity.findViewById<TextView>(R.id.activity_video_details_name_end).setText(activity.endName)
                // RecyclerView throws if it is notified while it is computing a layout, so in that
                // case the refresh is posted with FormatGridRefresh.
                if(activity.findViewById<RecyclerView>(R.id.activity_video_details_rv)?.isComputingLayout()!!){
                    activity.findViewById<RecyclerView>(R.id.activity_video_details_rv)?.post(FormatGridRefresh(this))
                }else{
                    notifyDataSetChanged()
                }
            }
        }


    }

    internal class FormatGridRefresh(var adapter:FormatGridAdapter) : Runnable{
        override fun run() {
            adapter.notifyDataSetChanged()
        }

    }

    class ResolutionFrameRateAdapter(data:List<TitleSelectBean>,var  type:Int,var activity: VideoDetailsActivity) : BaseQuickAdapter<TitleSelectBean, BaseViewHolder>(R.layout.item_textview,data) {
        override fun convert(holder: BaseViewHolder?, item: TitleSelectBean?) {
            //分辨率和帧率
             var tv=holder?.getView<TextView>(R.id.item_textview_text)
            tv!!.setText(item?.title)
            if(item?.isCheck()!!){
                tv.setBackgroundColor(Color.parseColor("#503C76F8"))
            }else{
                tv.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            holder?.itemView?.setOnClickListener {
                if(type==1){
                    var widthHeight:List<String>
                    // "1280X720" is split on "X" into 1280 and 720.
                    widthHeight=item?.title!!.split("X")
                    // These fields are the ones startZhuanHuan passes as "-s", so the pick applies
                    // to the next conversion.
                    activity.videoWidth=widthHeight.get(0).toInt()
                    activity.videoHeight=widthHeight.get(1).toInt()
                    activity.findViewById<TextView>(R.id.activity_video_details_size).setText(item?.title)
                }else{
                    activity.findViewById<TextView>(R.id.activity_video_details_frame).setText(item?.title)
                    // The tapped title, for example "30", becomes the "-r" value.
                    activity.zhenlv=item?.title!!.toInt()
                }
                activity.selectDialog?.dismiss()
            }

        }
    }

    internal object GetInforOnErrorReturn : (Throwable) -> MyBean {
        override fun invoke(throwable: Throwable): MyBean {
            // Turns a failed profile request into an empty MyBean, so doOnNext still runs.
            return MyBean()
        }

    }

    internal class PlayerErrorListener : MediaPlayer.OnErrorListener{
        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            // Returning true marks the error as handled.
            return true
        }
    }

    internal object CreateRecordOnErrorReturn : (Throwable) -> BaseSocketBean {
        override fun invoke(throwable: Throwable): BaseSocketBean {
            // Turns a failed record request into an empty bean, so the conversion never sees the
            // error.
            return BaseSocketBean()
        }
    }

    internal object CreateRecordOnNext : (BaseSocketBean) -> Unit {
        override fun invoke(bean: BaseSocketBean) {
        }
    }

    internal object CreateRecordOnError : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {

        }
    }

    internal object UpRecordOnErrorReturn : (Throwable) -> BaseSocketBean {
        override fun invoke(throwable: Throwable): BaseSocketBean {
            return BaseSocketBean()
        }

    }

    internal object UpRecordOnNext : (BaseSocketBean) -> Unit {
        override fun invoke(bean: BaseSocketBean) {
            // Logs the server's reply as JSON.
            MyLogUtils.d("upRecord","更新结果的key1："+ Gson().toJson(bean))
        }

    }

    internal object UpRecordOnError : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            MyLogUtils.d("upRecord","更新结果的key2：")
        }

    }
}
