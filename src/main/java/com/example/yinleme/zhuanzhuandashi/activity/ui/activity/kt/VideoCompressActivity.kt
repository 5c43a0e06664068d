/*
 * Compresses a local video with FFmpeg while previewing it in an IJK-based player. In onCreate the
 * activity reads the source path from the intent, builds a grid of output heights and a
 * size-percentage seek bar, and starts getVideoInFor on a worker thread; that probe fills malv,
 * sMalv, videoWidth, videoHeight and selectHeight, then posts message 3 to the handler. Tapping OK
 * sets saveName and calls goToZhuanHuan, whose worker runs startZhuanHuan and then posts message
 * 1, where the result is recorded, counted and shown. Fields such as isSuccess, key and startTime
 * are written on worker threads and read on the main thread through the handler. A separate 100 ms
 * Rx ticker held in mDisposable moves the playback seek bar; it is started on prepare or play and
 * stopped on pause, completion or destroy.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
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
import com.example.yinleme.zhuanzhuandashi.manager.JniManager
import com.example.yinleme.zhuanzhuandashi.manager.VideoPlayerIJK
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
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class VideoCompressActivity : BaseActivity<BasePresent>() {
    /**
     * Source file length in bytes, read once in onCreate; the size estimate multiplies it by the
     * chosen percentage.
     */
    var filesize: Long = 0L
    var path: String = ""
    var saveName: String = ""     // 需要保存的视频文件名 不包含后缀
    var endName = ""      //保存的后缀
    /**
     * Output size as a percentage string; after the seek bar moves it is never below 5, and the
     * default 70 is used until then for both the estimate and the video bit rate.
     */
    var size: String = "70"
    /**
     * Set by startZhuanHuan on the worker thread and read by the handler for message 1, so each
     * run resets it before FFmpeg starts.
     */
    var isSuccess = false
    var type = "videocompress"
    /**
     * Created during activity construction on the main thread, so messages from the worker threads
     * run here: what 1 follows a compression run, what 3 follows media probing.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // Stops whatever subscription subscribePer holds before the result is handled.
                    cancelDisposable(subscribePer)
                    var map = HashMap<String, String>()
                    // Elapsed time is measured from startTime set in startZhuanHuan; the size
                    // entry is the source file's length, not the output's.
                    map.put("time", (System.currentTimeMillis() - startTime).toString())
                    map.put("size", FileUtils.getFileLength(path).toString())
                    if (isSuccess == true) {
                        //成功
                        MyUtils.saveData(saveName + endName, System.currentTimeMillis(), endName, 1)
                        // A non-empty token increments usercishu; an empty one increments
                        // youkecishu and sets isconvertsuccess instead.
                        var mToken = mApp.getToken()
                        if (mToken.length > 0) {
                            var number = spUtils.getInt("usercishu", 0)
                            spUtils.put("usercishu", ++number)
                        } else {
                            var number = spUtils.getInt("youkecishu", 0)
                            spUtils.put("youkecishu", ++number)
                            spUtils.put("isconvertsuccess", true)
                        }
                        //上传记录
                        upRecord("3", key)
                        map.put("status", "压缩成功")
                        MobclickAgent.onEvent(this@VideoCompressActivity, "videocompress_infor", map)
                        // The path built here must match outputPath in startZhuanHuan, since both
                        // are APP_DOWN_PATH + saveName + endName.
                        showZhOkDialog("1", type, end, title, this@VideoCompressActivity, App.APP_DOWN_PATH + saveName + endName)
                        //更新下保存的视频
                        MyUtils.updateGallery(this@VideoCompressActivity, App.APP_DOWN_PATH + saveName + endName)

                    } else {
                        //失败
                        upRecord("2", key)
                        map.put("status", "压缩失败")
                        MyToastUtils.showToast("压缩失败!")
                        MobclickAgent.onEvent(this@VideoCompressActivity, "videocompress_infor", map)

                    }
                    dismissDialog()
                }
                3 -> {
                    // If probing threw, videoHeight keeps its initial 0 and the label reads "0P".
                    findViewById<TextView>(R.id.activity_video_compress_size3).text = videoHeight.toString() + "P"
                    // For 3GP, selectIndex is still 0, so the "96P" item is marked, matching the
                    // selectHeight of 96 set in getVideoInFor; other formats start with no item
                    // checked and selectHeight equal to the source height.
                    if (endName.toLowerCase().contains("3gp")) {
                        list.get(selectIndex).isCheck = true
                        if (mAdapter != null) {
                            mAdapter!!.notifyDataSetChanged()
                        }
                    }
                    // Closes the dialog opened at the end of onCreate, whether or not probing
                    // succeeded.
                    dismissDialog()
                }

            }

        }
    }
    /**
     * Video stream bit rate in bits per second as reported by ffprobe; 0 when the field is empty.
     */
    var malv: Long = 0L                          //码率
    var videoWidth = 0
    var videoHeight = 0
    var startTime = 0L
    var mAdapter: BaseQuickAdapter<TitleSelectBean, BaseViewHolder>? = null
    /**
     * Index of the checked grid item; for 3GP it also indexes fenbianlvs3, which has the same five
     * entries in the same order as fenbianlvs2.
     */
    var selectIndex = 0
    /**
     * Parsed from the grid label, e.g. "480P" becomes 480, and used as the height in scale=-2:480.
     */
    var selectHeight = 0                                      //选择的分辨率高度
    var fenbianlvs: List<String> = mutableListOf("240P", "320P", "360P", "480P", "640P", "720P", "960P")      //分辨率字符串
    var fenbianlvs2: List<String> = mutableListOf("96P", "144P", "288P", "576P", "1152P")      //分辨率字符串
    /**
     * Width:height pairs index-aligned with fenbianlvs2, so the "96P" label at index 0 maps to
     * "128:96".
     */
    var fenbianlvs3: List<String> = mutableListOf("128:96", "176:144", "352:288", "704:576", "1408:1152")    //分辨率字符串 3gp专用
    var end = ""
    var title = ""
    var list: MutableList<TitleSelectBean> = mutableListOf()     //分辨率列表
    /**
     * Built from malv: 128000 becomes "128k", 800 becomes "800b", and 0 becomes an empty string;
     * it is passed as -ab only in the 3GP command and skipped when empty.
     */
    var sMalv = ""       //字符串后面带b或k
    /**
     * Lowercase MD5 hex that ties createRecord and upRecord to the same run; each compression
     * makes a new one.
     */
    var key = ""
    /**
     * Player duration in milliseconds, used as the playback seek bar maximum and the ticker's
     * upper bound.
     */
    var maxJinDu = 0

    /**
     * Built in code rather than from the layout, handed to the player in setVideoPath and resized
     * in onPrepared.
     */
    var surfaceView: SurfaceView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_compress)
        findViewById<View>(R.id.layout_status_height).layoutParams.height = MyUtils.getStatusBarHeight(this)
        // A missing extra becomes the string "null", because toString on a null String? returns
        // that text.
        path = intent.getStringExtra("path").toString()
        title = intent.getStringExtra("title").toString()
        filesize = FileUtils.getFileLength(path)
        // Default output name is the current time in milliseconds; the user may replace it in the
        // name field.
        saveName = System.currentTimeMillis().toString() + ""
        // Lowercased so later checks for "3gp" and the extension stripping on OK compare against
        // lowercase text, e.g. ".MP4" becomes ".mp4".
        endName = ("." + MyUtils.getFileType(path)).toLowerCase()
        end = intent.getStringExtra("end").toString()

        findViewById<TextView>(R.id.activity_video_compress_name_end).text = endName
        findViewById<EditText>(R.id.activity_video_compress_name).setText(saveName)
        findViewById<ImageView>(R.id.activity_video_compress_back).setOnClickListener { finish() }
        //计算出大小
        findViewById<TextView>(R.id.activity_video_compress_size).text = MyUtils.FormetFileSize(filesize) // 显示视频大小
        // Estimate example: a 10,000,000-byte file at the default 70 gives 10,000,000 × 70 × 0.01
        // = 7,000,000 bytes before formatting.
        findViewById<TextView>(R.id.activity_video_compress_size2).text = MyUtils.FormetFileSize((filesize * size.toInt() * 0.01f).toLong())
        //判断格式
        if (endName.toLowerCase().contains("3gp")) {
            findViewById<TextView>(R.id.activity_video_compress_hint1).text = "1、3GP格式默认以96P分辨率来压缩。"
            fenbianlvs2.forEachIndexed { index, s ->
                val bean = TitleSelectBean()
                bean.setTitle(s)
                list.add(bean)
            }      //分辨率列表
        } else {
            fenbianlvs.forEachIndexed { index, s ->
                val bean = TitleSelectBean()
                bean.setTitle(s)
                list.add(bean)
            }      //分辨率列表
        }
        // Five columns, so the seven non-3GP labels take two rows and the five 3GP labels one;
        // vertical scrolling is turned off.
        findViewById<RecyclerView>(R.id.activity_video_compress_rv).layoutManager = object : GridLayoutManager(this, 5) {
            //禁止列表纵向滑动
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.activity_video_compress_rv).addItemDecoration(RecycleGridDivider(ConvertUtils.dp2px(10f)))
        // The adapter shares the list instance, so changing isCheck on its beans and calling
        // notifyDataSetChanged redraws the grid.
        mAdapter = object : BaseQuickAdapter<TitleSelectBean, BaseViewHolder>(R.layout.item_video_type_list, list) {
            override fun convert(helper: BaseViewHolder?, item: TitleSelectBean?) {
                val pinLv = helper!!.getView<TextView>(R.id.item_video_type_list_text)
                pinLv?.setText(item?.getTitle())
                var isCheck = item?.isCheck
                if (isCheck!!) {
                    pinLv.background = ActivityCompat.getDrawable(this@VideoCompressActivity, R.drawable.gradient_ff40bc_ff6754_bg_3)
                    pinLv.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    pinLv.background = ActivityCompat.getDrawable(this@VideoCompressActivity, R.drawable.btn_eee_bg_3)
                    pinLv.setTextColor(Color.parseColor("#999999"))
                }
                helper?.itemView?.setOnClickListener {
                    var isCheck = item?.isCheck
                    // Tapping the item that is already checked does nothing, so selectHeight and
                    // selectIndex keep their values.
                    if (isCheck!!) {
                        return@setOnClickListener
                    }
                    // Leaves exactly one item checked, the tapped one.
                    list.forEachIndexed { index, formatSelectBean ->
                        formatSelectBean.isCheck = (helper != null && index == helper.layoutPosition)
                    }
                    // Example: tapping "720P" sets selectHeight to 720; for 3GP, tapping "288P"
                    // gives 288 and selectIndex 2, which picks "352:288".
                    selectHeight = item?.getTitle()?.replace("P", "")!!.toInt()
                    selectIndex = helper?.layoutPosition!!
                    // RecyclerView throws IllegalStateException if the adapter is notified during
                    // layout, so in that case the refresh is posted to run afterwards.
                    if (findViewById<RecyclerView>(R.id.activity_video_compress_rv)?.isComputingLayout!!) {
                        findViewById<RecyclerView>(R.id.activity_video_compress_rv)?.post { notifyDataSetChanged() }
                    } else
                        notifyDataSetChanged()
                }
            }
        }
        findViewById<RecyclerView>(R.id.activity_video_compress_rv).adapter = mAdapter
        //压缩
        findViewById<TextView>(R.id.activity_video_compress_ok).setOnClickListener {
            if (findViewById<EditText>(R.id.activity_video_compress_name).text.toString().length == 0) {
                MyToastUtils.showToast("请输入文件名!")
                return@setOnClickListener
            }
            var name = findViewById<EditText>(R.id.activity_video_compress_name).text.toString()
            // Removes an extension the user typed, e.g. "clip.mp4" or "clip.MP4" becomes "clip"
            // when endName is ".mp4".
            if (name.toLowerCase().endsWith(endName)) {
                name = name.dropLast(endName.length)
            }
            saveName = name
            goToZhuanHuan()
        }

        findViewById<SeekBar>(R.id.activity_video_compress_seekbar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress under 5 is raised to 5; setting progress calls this listener again with
                // 5, which takes the else branch.
                if (progress < 5) {
                    size = "5"
                    findViewById<SeekBar>(R.id.activity_video_compress_seekbar).progress = 5
                } else {
                    size = progress.toString() + ""
                }
                findViewById<TextView>(R.id.activity_video_compress_number).text = size + "%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The size estimate refreshes only when the thumb is released, using the size set
                // during dragging.
                findViewById<TextView>(R.id.activity_video_compress_size2).text = MyUtils.FormetFileSize((filesize * size.toInt() * 0.01f).toLong())
            }

        })
        surfaceView = SurfaceView(this)
        var surfaceVideoViewParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER)
        surfaceView?.layoutParams = surfaceVideoViewParams
        surfaceView?.holder?.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                MyLogUtils.testLog("VideoPlayerListener surfaceChanged")
                // Every surface change calls load on the player, including the change caused by
                // resizing the surface in onPrepared.
                findViewById<VideoPlayerIJK>(R.id.compress_video_view).load()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {

            }

            override fun surfaceCreated(holder: SurfaceHolder) {
            }

        })
        findViewById<VideoPlayerIJK>(R.id.compress_video_view).setListener(object : VideoPlayerListener() {
            override fun onSeekComplete(mp: IMediaPlayer?) {
                MyLogUtils.testLog("VideoPlayerListener onSeekComplete")
            }

            override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                MyLogUtils.testLog("VideoPlayerListener onInfo")
                return false
            }

            override fun onVideoSizeChanged(mp: IMediaPlayer?, width: Int, height: Int, sar_num: Int, sar_den: Int) {
                MyLogUtils.testLog("VideoPlayerListener onVideoSizeChanged")
            }

            override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
                MyLogUtils.testLog("VideoPlayerListener onBufferingUpdate")
            }

            override fun onPrepared(mp: IMediaPlayer?) {
                // isFrish flips on every call, so the sizing and ticker start run on the first,
                // third, fifth call and so on, while the calls between only reset the flag.
                if (isFrish) {
                    MyLogUtils.testLog("VideoPlayerListener onPrepared")
                    isFrish = false
                    // These locals shadow the fields of the same name, so the probed videoWidth
                    // and videoHeight stay untouched.
                    var videoWidth = mp!!.videoWidth
                    var videoHeight = mp!!.videoHeight
                    MyLogUtils.testLog("videoWidth==" + videoWidth + " /videoHeight==" + videoHeight)
                    // Example with a 1080×600 surface: a 1920×1080 video scales by 600/1080 to
                    // 1066×600, and a 640×360 video falls to the third branch and scales by
                    // 600/360 to 1066×600.
                    if (videoHeight > surfaceView!!.height) {//以高为基准，调整宽
                        var scale = surfaceView!!.height.toFloat() / videoHeight.toFloat()
                        videoHeight = surfaceView!!.height
                        videoWidth = (videoWidth * scale).toInt()
                    } else if (videoWidth > surfaceView!!.width) {//以宽为基准，调整高
                        var scale = surfaceView!!.width.toFloat() / videoWidth.toFloat()
                        videoWidth = surfaceView!!.width
                        videoHeight = (videoHeight * scale).toInt()
                    } else if (videoHeight < surfaceView!!.height) {//以高为基准，调整宽
                        var scale = surfaceView!!.height.toFloat() / videoHeight.toFloat()
                        videoHeight = surfaceView!!.height
                        videoWidth = (videoWidth * scale).toInt()
                    }
                    var surfaceVideoViewParams: FrameLayout.LayoutParams = surfaceView!!.layoutParams as FrameLayout.LayoutParams
                    surfaceVideoViewParams?.height = videoHeight
                    surfaceVideoViewParams?.width = videoWidth
                    surfaceView!!.layoutParams = surfaceVideoViewParams
                    // Duration in milliseconds, cast to Int for the seek bar maximum.
                    maxJinDu = findViewById<VideoPlayerIJK>(R.id.compress_video_view).duration.toInt()
                    MyLogUtils.testLog("maxJinDu==" + maxJinDu)
                    // The playback bar uses the id ending seekBar, separate from the
                    // size-percentage bar whose id ends seekbar.
                    findViewById<SeekBar>(R.id.activity_video_compress_seekBar).max = maxJinDu
                    findViewById<TextView>(R.id.activity_video_compress_alltime).setText(MyUtils.stringForTime2(maxJinDu.toLong()))
                    modiflyBtn(true)
                    creatDisposable()
                    isCompletion = false
                } else {
                    isFrish = true
                }
            }

            override fun onCompletion(mp: IMediaPlayer?) {
                MyLogUtils.testLog("VideoPlayerListener onCompletion")
                isCompletion = true
                closeDisposable()
                // Pins the bar to its end, since the ticker has stopped and may not have reached
                // the final position.
                findViewById<SeekBar>(R.id.activity_video_compress_seekBar).progress = maxJinDu
                modiflyBtn(false)
            }

            override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                MyLogUtils.testLog("VideoPlayerListener onError")
                modiflyBtn(false)
                isCompletion = true
                return false
            }
        })
        // The player is bound to the code-built surface; its preparation triggers the onPrepared
        // logic above.
        findViewById<VideoPlayerIJK>(R.id.compress_video_view).setVideoPath(path, surfaceView, true)
        findViewById<ImageView>(R.id.activity_video_compress_btn).setOnClickListener {
            // status is treated as "playing": true pauses and stops the ticker, false starts
            // playback and a new ticker.
            if (findViewById<VideoPlayerIJK>(R.id.compress_video_view).status) {
                findViewById<VideoPlayerIJK>(R.id.compress_video_view).pause()
                closeDisposable()
                modiflyBtn(false)
            } else {
                modiflyBtn(true)
                findViewById<VideoPlayerIJK>(R.id.compress_video_view).start()
                creatDisposable()
            }
        }
        // The dialog stays until message 3, which getVideoInFor always sends.
        showDialog()
        getVideoInFor()
        //创建目录
        MyUtils.creatDirectory(App.APP_CACHE_PATH)
        MyUtils.creatDirectory(App.APP_DOWN_PATH)
    }

    fun getVideoInFor() {
        // Runs off the main thread because FFprobe and cover extraction block; message 3 is sent
        // even when the try block throws.
        Thread(Runnable {
            try {
                var mediaInfo = FFprobeKit.getMediaInformation(path).mediaInformation.allProperties.optJSONArray("streams")
                var message_video: JSONObject
                // If stream 0 is aac or mp3 audio, stream 1 is taken as video; e.g. streams [aac,
                // h264] give index 1, and [h264, aac] give index 0.
                var message_Audio = mediaInfo.getJSONObject(0).optString("codec_name") == "aac" || mediaInfo.getJSONObject(0).optString("codec_name") == "mp3"
                if (!message_Audio) {      //先判断是否是音频 判断视频
                    message_video = mediaInfo.getJSONObject(0)

                } else {
                    message_video = mediaInfo.getJSONObject(1)
                }
                // The cover is read on this worker thread, and only the ImageView update is posted
                // to the main thread; a null result shows the no_video drawable.
                var bitmap = JniManager.getVideoCover(path!!)
                findViewById<ImageView>(R.id.activity_video_compress_fengmian).post {
                    if (bitmap != null) {
                        findViewById<ImageView>(R.id.activity_video_compress_fengmian).setImageBitmap(bitmap)
                    } else {
                        findViewById<ImageView>(R.id.activity_video_compress_fengmian).setImageDrawable(ActivityCompat.getDrawable(this, R.drawable.no_video))
                    }
                }
                // An empty bit_rate gives 0; a non-numeric one throws, and the catch skips every
                // later assignment in this block.
                malv = if (message_video.optString("bit_rate").length == 0) 0 else message_video.optString("bit_rate").toLong()
                sMalv = if (malv > 1000) (malv / 1000).toString() + "k"
                else if (malv == 0L) {
                    ""
                } else "" + malv + "b"

                // A missing width or height makes toInt throw, leaving the dimensions and
                // selectHeight at their earlier values.
                videoWidth = message_video.optString("width").toInt()
                videoHeight = message_video.optString("height").toInt()
                //判断格式
                if (endName.toLowerCase().contains("3gp")) {
                    // Matches the "96P" item that message 3 marks as checked.
                    selectHeight = 96
                } else {
                    selectHeight = videoHeight
                }
            } catch (e: Exception) {

            }
            var message = Message()
            message.what = 3
            handler.sendMessage(message)


        }).start()
    }

    /**
     * Shows the progress dialog, then runs FFmpeg synchronously on a new thread; message 1 is sent
     * only after startZhuanHuan returns.
     */
    fun goToZhuanHuan() {
        showPerDialog(false)
        Thread(Runnable {
            startZhuanHuan()
            var message = Message()
            message.what = 1
            handler.sendMessage(message)

        }).start()
    }

    /**
     * Runs on the worker thread, so each field it writes is read later by the handler for message
     * 1.
     */
    fun startZhuanHuan() {
        isSuccess = false
        // Mixes device id, output name, time and a 10-character random code, so two runs in the
        // same millisecond still get different keys.
        key = EncryptUtils.encryptMD5ToString((mApp.getImei() + saveName + endName + System.currentTimeMillis() + MyUtils.getRandomCode(10))).toLowerCase()
        // The record request is asynchronous and its response is ignored; compression does not
        // wait for it.
        createRecord(key)       //新增记录
        startTime = System.currentTimeMillis()
        val outputPath = App.APP_DOWN_PATH + saveName + endName
        // The video bit rate is the source's times the chosen ratio (size %), which the size
        // estimate shows; an unknown source bit rate gives 0, the encoder's own choice.
        val videoMalv = (malv * size.toInt() / 100).toString()
        val comm: Array<String>
        if (endName.toLowerCase().contains("3gp")) {
            // Example with sMalv "128k", selectIndex 0, malv 1,000,000 and size 70: -i path -ab
            // 128k -ac 1 -ar 8000 -vf scale=128:96 -b:v 700000 -y output.
            val args = mutableListOf("-i", path)
            if (sMalv.isNotEmpty()) {
                args.addAll(listOf("-ab", sMalv))
            }
            args.addAll(listOf("-ac", "1", "-ar", "8000", "-vf", "scale=" + fenbianlvs3.get(selectIndex), "-b:v", videoMalv, "-y", outputPath))
            comm = args.toTypedArray()
        } else {
            // scale=-2:height sets the chosen height and lets FFmpeg compute a width that keeps
            // the aspect ratio and is divisible by 2.
            comm = arrayOf("-i", path, "-vf", "scale=-2:" + selectHeight, "-b:v", videoMalv, "-y", outputPath)
        }
        MyLogUtils.testLog("comm==" + comm.joinToString(" "))
        // The -y flag lets FFmpeg overwrite an existing file of the same name. Any return code
        // other than SUCCESS leaves isSuccess false.
        if (FFmpegKit.executeWithArguments(comm).returnCode.value == ReturnCode.SUCCESS) {
            isSuccess = true
        }
    }

    /**
     * Does nothing for a null or already disposed subscription.
     */
    fun cancelDisposable(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }


    override fun createPresenter(): BasePresent? {
        return BasePresent()
    }

    /**
     * Set true on completion or error and false once playback is prepared.
     */
    var isCompletion = true       //是否播放完成
    /**
     * Starts true so the first onPrepared does the sizing work.
     */
    var isFrish = true        //避免播放2次
    /**
     * Holds the ticker subscription assigned in creatDisposable's onSubscribe.
     */
    var mDisposable: Disposable? = null
    var isload = true


    /**
     * The ticker stops, and playback is stopped and released before super.onDestroy.
     */
    override protected fun onDestroy() {
        closeDisposable()
        findViewById<VideoPlayerIJK>(R.id.compress_video_view).stop()//退出时停止视频播放
        findViewById<VideoPlayerIJK>(R.id.compress_video_view).release()//释放视频资源
        IjkMediaPlayer.native_profileEnd()
        super.onDestroy()
    }

    /**
     * Loads the user's profile and then either compresses or shows the membership dialog.
     * onErrorReturn turns request errors into an empty MyBean, so doOnNext still runs and shows
     * the failure toast for it; doOnError then sees only exceptions thrown inside doOnNext, such
     * as a failed toInt.
     */
    fun getInfor() {
        ApiManage.getApi().getMy(mApp.getToken(), mApp.getAppChannel(), AppUtils.getAppPackageName()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                onErrorReturn { MyBean() }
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
                                // Members with isvip "1" get their package limits stored and go
                                // straight to compression.
                                if (it.data.isvip == "1") {
                                    if (it.data.vip != null && it.data.vip.package_auth != null) {
                                        App.Viplimit = it.data.vip.package_auth.file_maxsize.toInt()
                                        App.VipDayCiShu = it.data.vip.package_auth.file_limit_num.toInt()
                                        App.VipShuiYin = it.data.vip.package_auth.have_watermark.toInt()
                                        App.VipHeBing = it.data.vip.package_auth.table_merge.toInt()
                                        App.VipPiLiang = it.data.vip.package_auth.batch_process.toInt()
                                    }
                                    if (it.data.vip != null && App.vip_type == "1") {
                                        // exptime is in seconds, so it is multiplied by 1000 to
                                        // milliseconds before being formatted as yyyy-MM-dd.
                                        var date = TimeUtils.millis2String(it.data.vip.exptime.toLong() * 1000, SimpleDateFormat("yyyy-MM-dd"))
                                        App.vipTime = it.data.vip.exptime
                                        App.vipTimeText = date + "到期"
                                    } else {
                                        App.vipTimeText = "会员：<font color=\"#FB4F4B\">剩余" + App.vip_times + "次</font>"
                                    }
                                    goToZhuanHuan()
                                } else {
                                    //判断是否超过免费次数  普通会员上限次数
                                    if (spUtils.getInt("usercishu", 0) < App.usercishu && App.mianfeiwenjian <= App.youkecishu - 1) {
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
     * true shows the pause icon for a playing video, false shows the play icon.
     */
    fun modiflyBtn(playNow: Boolean) {
        if (playNow)
            findViewById<ImageView>(R.id.activity_video_compress_btn).setImageDrawable(ActivityCompat.getDrawable(this, R.drawable.pause_image))
        else
            findViewById<ImageView>(R.id.activity_video_compress_btn).setImageDrawable(ActivityCompat.getDrawable(this, R.drawable.play_image))
    }

    /**
     * mDisposable is cleared only when it was still active; an already disposed one is kept.
     */
    fun closeDisposable() {
        if (mDisposable != null) {
            if (!mDisposable?.isDisposed()!!) {
                mDisposable?.dispose()
                mDisposable = null
            }

        }
    }

    /**
     * Every call subscribes a new interval and replaces mDisposable in onSubscribe, so only the
     * latest ticker can be stopped through closeDisposable.
     */
    fun creatDisposable() {
        Observable.interval(100, TimeUnit.MILLISECONDS)//每隔100毫秒 发送一条信息
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onNext(t: Long) {
                        // The first tick hides the cover image so the playing video shows.
                        if (findViewById<ImageView>(R.id.activity_video_compress_fengmian).visibility == View.VISIBLE) {
                            findViewById<ImageView>(R.id.activity_video_compress_fengmian).visibility = View.GONE
                        }
                        // Positions past maxJinDu are skipped, keeping the bar and time label
                        // within the duration.
                        if (findViewById<VideoPlayerIJK>(R.id.compress_video_view)?.currentPosition!! <= maxJinDu) {
                            findViewById<SeekBar>(R.id.activity_video_compress_seekBar).progress = findViewById<VideoPlayerIJK>(R.id.compress_video_view)?.currentPosition!!.toInt()
                            findViewById<TextView>(R.id.activity_video_compress_nowtime).text = MyUtils.stringForTime2(findViewById<VideoPlayerIJK>(R.id.compress_video_view)?.currentPosition!!)
                        }

                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        mDisposable = d
                    }

                    override fun onError(e: Throwable) {}
                })
    }

    /**
     * Sends the output name, source title and source size under the new key; errors become an
     * empty BaseSocketBean and the result is not used.
     */
    fun createRecord(key: String) {
        MyLogUtils.testLog("key:" + key + "-----saveName:" + saveName + endName + "-----path:" + path + "-----type:" + type)
        ApiManage.getApi().createFileRecord(key, saveName + endName, "local", title, FileUtils.getFileLength(path).toString(), mApp.getAppChannel(), mApp.getImei(), MyUtils.getPhoneBrand(), AppUtils.getAppPackageName()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                onErrorReturn { BaseSocketBean() }
                .doOnNext {
                }.doOnError {
                }
                .subscribe()
    }

    /**
     * Called from the handler with "3" for success or "2" for failure; the response is only
     * logged.
     */
    fun upRecord(status: String, file_key: String) {
        MyLogUtils.d("upRecord", "更新结果的key：" + file_key + ":" + status)
        ApiManage.getApi().upFileRecord(file_key, status).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                onErrorReturn { BaseSocketBean() }
                .doOnNext {
                    MyLogUtils.d("upRecord", "更新结果的key1：" + Gson().toJson(it))

                }.doOnError {
                    MyLogUtils.d("upRecord", "更新结果的key2：")
                }
                .subscribe()
    }

}
