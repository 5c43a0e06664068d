/*
 * Previews a video, lets the user pick one of four speed presets and writes a re-timed copy with
 * FFmpeg. Tapping a preset sets the shared speed string and the preview's playback rate. The OK
 * button shows a progress dialog, runs FFmpeg on a worker thread, then posts message 1 to the
 * main-thread handler, which logs analytics, bumps local usage counters, reports the record status
 * and shows the result. A 100 ms Rx ticker drives the seek bar and clock while the preview plays.
 * startZhuanHuan sets startTime, key, newPath and isSuccess, and the handler then reads them.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.annotation.SuppressLint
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
import java.io.File
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_video_speed.*
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * 视频变速
 */
class VideoSpeedActivity : BaseActivity<BasePresent>() {
    /**
     * Set at the start of each conversion; the handler subtracts it to get the elapsed time, and
     * it also names the output file and the server record.
     */
    var startTime: Long = 0
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    var player: MediaPlayer? = null
    var surfaceView: SurfaceView? = null
    var surfaceHolder: SurfaceHolder? = null
    var path = ""
    var list: MutableList<TitleSelectBean> = ArrayList()
    var fbvList: MutableList<TitleSelectBean> = ArrayList()
    var zlList: MutableList<TitleSelectBean> = ArrayList()
    /**
     * The four presets shown in the grid, in order; index 1 ("1.0") is preselected in onCreate.
     */
    var speedList: MutableList<String> = mutableListOf("0.5", "1.0", "1.5", "2.0")
    var numberDialog: AlertDialog? = null
    var selectDialog: AlertDialog? = null
    var saveName = ""
    var endName = ".mp3"
    var oldEndName = ""//当前媒体是什么格式
    var oldfbl = ""
    var oldzl = ""
    var size = ""
    var malv: Long = 0
    var sMalv = ""
    var vMalv = ""
    /**
     * The fields from here down to ispcmu8 and isStart are only read or written where the code
     * below shows it.
     */
    var zhenlv = 25
    var type = "videoformat"
    var title = ""
    var tempchaPath = ""
    /**
     * Set false once the preview is prepared, and true again on completion or a player error.
     */
    var isCompletion = true
    /**
     * Preview duration as read from video_view in onPrepared; it is the seek bar maximum and caps
     * the ticker's position updates.
     */
    var maxJinDu = 0
    /**
     * Toggled on each onPrepared, so the surface is resized on one prepare, the next one is
     * skipped, and the one after that resizes again.
     */
    var isFrish = true
    var isPlay = false
    var isload = true
    var end = ""
    var newPath = ""
    /**
     * Kept as text because it is passed straight into the atempo filter and analytics, and matched
     * by substring to pick the setpts factor.
     */
    var speed = "1.0"
    /**
     * Lowercased MD5 that ties createRecord to the later upRecord call for the same conversion.
     */
    var key = ""
    var isFileOk = false
    var ispcmu8 = false
    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    /**
     * Handler() with no looper argument binds to the looper of the thread that builds the
     * activity, which is the main thread, so handleMessage can touch views and dialogs.
     */
    @SuppressLint("HandlerLeak")
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only goToZhuanHuan sends this message, after FFmpeg has returned.
            if (msg.what == 1) {
                cancelDisposable(subscribePer)
                var map = HashMap<String, String>()
                var endTime = System.currentTimeMillis()
                // Wall-clock conversion time in milliseconds, measured from the startTime set in
                // startZhuanHuan.
                var time = endTime - startTime
                map.put("speed", speed)
                map.put("time", "" + time)
                map.put("size", "" + FileUtils.getFileLength(path))
                if (isSuccess == true) {
                    var token = mApp.getToken()
                    // A non-empty token counts the run against the logged-in counter "usercishu".
                    // Otherwise it counts against the guest counter "youkecishu" and sets the
                    // isconvertsuccess flag.
                    if (token.length > 0) {
                        var cishu = spUtils.getInt("usercishu", 0) + 1
                        spUtils.put("usercishu", cishu)
                    } else {
                        var cishu = spUtils.getInt("youkecishu", 0) + 1
                        spUtils.put("youkecishu", cishu)
                        spUtils.put("isconvertsuccess", true)
                    }
                    // Marks the record made by createRecord with status "3" here and "2" on the
                    // failure path, using the same key.
                    upRecord("3",key)
                    map.put("status", "转换成功")
                    MobclickAgent.onEvent(this@VideoSpeedActivity, "videospeed_infor", map)
                    spUtils.put("videoCiShu",1)
                    // Stores the output's file name, the current time and its file type locally,
                    // with a fixed 1 as the last argument.
                    MyUtils.saveData(MyUtils.getUrlFileName(newPath), System.currentTimeMillis(), MyUtils.getFileType(newPath), 1)
                    showZhOkDialog("1", type, end, "视频变速",this@VideoSpeedActivity,newPath)
                    MyUtils.updateGallery(this@VideoSpeedActivity, newPath)
                } else {
                    upRecord("2",key)
                    map.put("status", "转换失败")
                    MyToastUtils.showToast("转换失败!")
                    MobclickAgent.onEvent(this@VideoSpeedActivity, "videospeed_infor", map)
                }
                // Runs on both the success and the failure path, so the progress dialog always
                // closes once the message arrives.
                dismissDialog()
            }

        }
    }
    fun checkVideo(){
    }

    /**
     * Shows the progress dialog on the calling thread, then runs the blocking conversion on a new
     * thread. The result goes back through the handler so that UI work stays on the main thread.
     */
    fun goToZhuanHuan() {
        showPerDialog(true)
        Thread {
            startZhuanHuan()
            var message = Message()
            message.what = 1
            handler.sendMessage(message)
        }.start()
    }

    var isSuccess = false
    /**
     * Runs on the worker thread. isSuccess is cleared first so an earlier success cannot leak into
     * this run's result. The output keeps the source's extension, so the container matches the
     * input.
     */
    fun startZhuanHuan() {
        isSuccess = false
        startTime = System.currentTimeMillis()
        // Combines device id, start time, extension, the current time and a 10-character random
        // code before hashing, so two runs in the same millisecond still get different keys.
        var md5 = EncryptUtils.encryptMD5ToString(mApp.imei + startTime + "."+MyUtils.getFileType(path)+System.currentTimeMillis()+ MyUtils.getRandomCode(10))  // 转成小写
        key = md5.toLowerCase()
        // Fires the record request without waiting; subscribeOn(io) moves the network call off
        // this thread, so FFmpeg starts right away.
        createRecord(key)
        newPath = App.APP_DOWN_PATH+startTime+"."+MyUtils.getFileType(path)

        // setpts 的系数为倍速的倒数
        var sudu = if(speed.contains("2.0")) 0.5
        else if(speed.contains("1.5")) 1 / 1.5
        else if(speed.contains("0.5")) 2.0
        else 1.0
        // FFmpeg speeds the video with setpts and the audio with atempo, so the two factors must
        // stay reciprocal or sound drifts from picture. For speed "2.0": setpts=0.5*PTS and
        // atempo=2.0, so a 60 s clip becomes 30 s. The audio is mapped only when the source has
        // any ("0:a?"), so a video without sound comes out without sound.
        var args = arrayOf("-i", path, "-filter_complex", "[0:v]setpts="+sudu+"*PTS[v]", "-map", "[v]", "-map", "0:a?", "-af", "atempo="+speed, newPath)
        // Joined only for the log line below; FFmpeg receives the array, so a path with spaces
        // stays one argument.
        var comm = args.joinToString(" ")
        MyLogUtils.testLog("newPathnewPath:"+newPath)
        MyLogUtils.testLog("comm=="+comm)
        // executeWithArguments blocks until FFmpeg exits. Any non-success code leaves isSuccess
        // false, and the handler then takes the failure path.
        if(FFmpegKit.executeWithArguments(args).returnCode.value == ReturnCode.SUCCESS){
            progressNumber= 360
            isSuccess = true
        }
    }
    /**
     * Ignores null and already-disposed values. Unlike closeDisposable, it leaves the caller's
     * reference in place.
     */
    fun cancelDisposable(disposable: Disposable?){
        if(disposable!=null) {
            if (disposable?.isDisposed == false) {
                disposable?.dispose()
            }
        }
    }

    /**
     * Wires the speed grid, builds the preview surface and player listeners, then starts loading
     * the video. The cache and download directories are created at the end, before any conversion
     * can be triggered by a click.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_speed)
        val layoutParams = layout_status_height.layoutParams
        layoutParams.height = MyUtils.getStatusBarHeight(this)
        // getStringExtra can return null, and toString() on null yields the text "null", so a
        // missing extra becomes that string instead of throwing.
        path = intent.getStringExtra("path").toString()
        title = intent.getStringExtra("title").toString()
        type = intent.getStringExtra("type").toString()
        end = intent.getStringExtra("end").toString()
        MyLogUtils.testLog("path===" + path)
        oldEndName = MyUtils.getFileType(path).toLowerCase()
        // Timestamped cache file that onDestroy deletes if it exists.
        tempchaPath = App.APP_CACHE_PATH + System.currentTimeMillis() + ".mp3"
        saveName = System.currentTimeMillis().toString()
        activity_video_speed_title.text = title
        activity_video_speed_back.setOnClickListener { this@VideoSpeedActivity.finish() }
        activity_video_speed_type.text = "常规变速："

        // Builds one selectable bean per preset. Only index 1 starts checked, and speed is set to
        // its title so the UI and the FFmpeg speed agree from the start.
        for ((index, ratio) in speedList.withIndex()){
            var bean = TitleSelectBean()
            bean.title = ratio
            if(index==1){
                speed = ratio
                bean.isCheck = true
            }
            list.add(bean)
        }

        // Four columns with vertical scrolling turned off keep all four presets in one fixed row.
        val gridLayoutManager = object : GridLayoutManager(this, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        activity_video_speed_rv.layoutManager = gridLayoutManager
        activity_video_speed_rv.addItemDecoration(RecycleGridDivider(ConvertUtils.dp2px(6f)))
        activity_video_speed_rv.adapter = object : BaseQuickAdapter<TitleSelectBean, BaseViewHolder>(R.layout.item_video_type_list1, list) {
            // Selected items get the gradient background with white text, and the rest get the
            // grey background with grey text. Every rebind sets both, so recycled views do not
            // keep old colors.
            override fun convert(helper: BaseViewHolder?, item: TitleSelectBean?) {
                val textView = helper?.getView<TextView>(R.id.item_video_type_list1_text)!!
                textView.text = item?.title
                if (item?.isCheck!!) {
                    textView.background = ActivityCompat.getDrawable(this@VideoSpeedActivity, R.drawable.gradient_ff40bc_ff6754_bg_3)
                    textView.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    textView.background = ActivityCompat.getDrawable(this@VideoSpeedActivity, R.drawable.btn_eee_bg_3)
                    textView.setTextColor(Color.parseColor("#999999"))
                }
                helper?.itemView?.setOnClickListener {
                    // Tapping the preset that is already selected does nothing.
                    if (item?.isCheck!!) return@setOnClickListener
                    var index = 0
                    // This loop variable shadows the adapter's item. After the loop, item again
                    // means the tapped bean, whose title sets speed.
                    for(item in list){
                        // Exactly one bean ends up checked: the one whose index equals the tapped
                        // row's layout position.
                        item.isCheck = helper?.layoutPosition == index
                        index++
                    }
                    speed = item?.title.toString()
                    // The preview plays at the chosen rate, so what the user sees matches the file
                    // that will be written.
                    video_view.setSpeed(item?.title!!.toFloat())
                    // RecyclerView throws if notified while it computes a layout, so in that case
                    // the refresh is posted to run afterwards.
                    if (activity_video_speed_rv.isComputingLayout)
                        activity_video_speed_rv.post { notifyDataSetChanged() }
                    else
                        notifyDataSetChanged()
                }
            }
        }

        // The surface is created in code, filling its parent and centered, and handed to
        // video_view in setVideoPath. onPrepared later shrinks or grows it to the video's aspect
        // ratio.
        surfaceView = SurfaceView(this)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        surfaceView?.setLayoutParams(params)
        surfaceView?.getHolder()!!.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                MyLogUtils.testLog("VideoPlayerListener surfaceChanged")
                // Each surface size change calls load() on the player again.
                video_view.load()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }

        })
        video_view.setListener(object : VideoPlayerListener() {
                override fun onPrepared(mp: IMediaPlayer?) {
                    if(isFrish){
                        MyLogUtils.testLog("VideoPlayerListener onPrepared")
                        isFrish = false
                        // These locals shadow the videoWidth and videoHeight fields, which stay 0.
                        var videoWidth = mp!!.videoWidth
                        var videoHeight = mp.videoHeight
                        MyLogUtils.testLog("videoWidth==" + videoWidth + " /videoHeight==" + videoHeight)
                        // Fits by height first, then clamps width. Example: a 1920x1080 video in a
                        // 1080x600 view gives 1066x600. A 640x360 video in a 1080x1920 view first
                        // grows to 3413x1920, then the width clamp below brings it to 1080x607.
                        if (videoHeight > surfaceView!!.height) {
                            videoWidth = (videoWidth * (surfaceView!!.height.toFloat() / videoHeight.toFloat())).toInt()
                            videoHeight = surfaceView!!.height
                        } else if (videoWidth > surfaceView!!.width) {
                            videoHeight = (videoHeight * (surfaceView!!.width.toFloat() / videoWidth.toFloat())).toInt()
                            videoWidth = surfaceView!!.width
                        } else if (videoHeight < surfaceView!!.height) {
                            videoWidth = (videoWidth * (surfaceView!!.height.toFloat() / videoHeight.toFloat())).toInt()
                            videoHeight = surfaceView!!.height
                        }
                        // A width that came out wider than the view is fitted to it as well.
                        if (videoWidth > surfaceView!!.width) {
                            videoHeight = (videoHeight * (surfaceView!!.width.toFloat() / videoWidth.toFloat())).toInt()
                            videoWidth = surfaceView!!.width
                        }
                        val layout = surfaceView!!.layoutParams as FrameLayout.LayoutParams
                        layout.height = videoHeight
                        layout.width = videoWidth
                        surfaceView!!.layoutParams = layout
                        // The duration becomes the seek bar maximum and the total-time label, and
                        // then the ticker starts with the button showing pause.
                        maxJinDu = video_view.duration.toInt()
                        MyLogUtils.testLog("maxJinDu==" + maxJinDu)
                        activity_video_speed_seekBar.max = maxJinDu
                        activity_video_speed_alltime.text = MyUtils.stringForTime2(maxJinDu.toLong())
                        modiflyBtn(true)
                        creatDisposable()
                        isCompletion = false
                    }else{
                        isFrish = true
                    }
                }

                override fun onCompletion(mp: IMediaPlayer?) {
                    MyLogUtils.testLog("VideoPlayerListener onCompletion")
                    // Stops the ticker and pins the seek bar to the end, so the last 100 ms tick
                    // cannot leave it short of full.
                    isCompletion = true
                    closeDisposable()
                    activity_video_speed_seekBar.progress = maxJinDu
                    modiflyBtn(false)
                }

                override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
                    MyLogUtils.testLog("VideoPlayerListener onBufferingUpdate")
                }

                override fun onSeekComplete(mp: IMediaPlayer?) {
                    MyLogUtils.testLog("VideoPlayerListener onSeekComplete")
                }

                override fun onVideoSizeChanged(mp: IMediaPlayer?, width: Int, height: Int, sar_num: Int, sar_den: Int) {
                    MyLogUtils.testLog("VideoPlayerListener onVideoSizeChanged")
                }

                // Returning false leaves the error unhandled at this level. The button is reset to
                // play and the preview is treated as finished.
                override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                    MyLogUtils.testLog("VideoPlayerListener onError")
                    modiflyBtn(false)
                    isCompletion = true
                    return false
                }

                override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                    MyLogUtils.testLog("VideoPlayerListener onInfo")
                    return false
                }

            })

        // The surface built above is passed in here.
        video_view.setVideoPath(path,surfaceView, true)

        activity_video_speed_btn.setOnClickListener {
            // A true status is treated as playing: pausing stops the ticker and shows the play
            // icon. Otherwise the preview starts and the ticker resumes.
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
        activity_video_speed_ok.setOnClickListener {
            goToZhuanHuan()
        }
        MyUtils.creatDirectory(App.APP_CACHE_PATH)
        MyUtils.creatDirectory(App.APP_DOWN_PATH)
    }
    /**
     * true shows the pause icon, meaning the preview is playing; false shows the play icon.
     */
    fun modiflyBtn(isplay: Boolean) {
        if (isplay) {
            activity_video_speed_btn.setImageDrawable(ActivityCompat.getDrawable(this, R.drawable.pause_image))
        } else {
            activity_video_speed_btn.setImageDrawable(ActivityCompat.getDrawable(this, R.drawable.play_image))
        }
    }
    var mDisposable: Disposable? = null
    /**
     * Disposes and clears the ticker only if it is still active. A reference that is already
     * disposed is kept.
     */
    fun closeDisposable(){
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed()) {
                mDisposable!!.dispose()
                mDisposable = null
            }
        }
    }
    /**
     * Observable.interval emits on RxJava's computation scheduler, so observeOn moves each tick to
     * the main thread before views are touched. onSubscribe stores the handle so closeDisposable
     * can stop it.
     */
    fun creatDisposable(){
        Observable.interval(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
            override fun onSubscribe(disposable: Disposable) {
                mDisposable = disposable
            }

            override fun onNext(aLong: Long) {
                // Hides the cover image on the first tick after playback starts.
                if(activity_video_speed_fengmian.visibility==View.VISIBLE){
                    activity_video_speed_fengmian.visibility = View.GONE
                }
                // Positions past maxJinDu are skipped, so the seek bar never exceeds its maximum.
                if(video_view.currentPosition<=maxJinDu) {
                    activity_video_speed_seekBar.progress = video_view.currentPosition.toInt()
                    activity_video_speed_nowtime.text = MyUtils.stringForTime2(video_view.currentPosition)
                }
            }

            override fun onError(throwable: Throwable) {

            }

            override fun onComplete() {

            }
        })
    }
    /**
     * Refreshes the user's membership data into App and spUtils, then decides whether a conversion
     * may start. Members with isvip "1" convert straight away; everyone else goes through the
     * counter check or sees the VIP prompt.
     */
    fun getInfor() {
        val observable: Observable<MyBean> = ApiManage.getApi().getMy(mApp.token, mApp.appChannel, AppUtils.getAppPackageName())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.onErrorReturn {
            MyBean()
        }.doOnNext {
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
                                App.Viplimit = it.data.vip.package_auth.file_maxsize.toInt()
                                App.VipDayCiShu = it.data.vip.package_auth.file_limit_num.toInt()
                                App.VipShuiYin = it.data.vip.package_auth.have_watermark.toInt()
                                App.VipHeBing = it.data.vip.package_auth.table_merge.toInt()
                                App.VipPiLiang = it.data.vip.package_auth.batch_process.toInt()
                            }
                            if (it.data.vip != null && App.vip_type == "1") {
                                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                                // exptime is in seconds, so it is multiplied by 1000 for
                                // milliseconds and shown as yyyy-MM-dd followed by the expiry
                                // label.
                                var time = TimeUtils.millis2String(it.data.vip.exptime.toLong() * 1000, simpleDateFormat)
                                App.vipTime = it.data.vip.exptime
                                App.vipTimeText = time + "到期"
                            } else {
                                App.vipTimeText = "会员：<font color=\"#FB4F4B\">剩余" + App.vip_times + "次</font>"
                            }
                            goToZhuanHuan()
                        } else {
                            var cishu = spUtils.getInt("usercishu", 0)
                            // && binds tighter than ||, so this reads (cishu < App.usercishu &&
                            // App.mianfeiwenjian <= App.youkecishu - 1) ||
                            // AdUtils.isVideoMianfei(). Example: with usercishu 3, two past runs
                            // and the free-file check met, conversion proceeds.
                            if ((cishu < App.usercishu)&&(App.mianfeiwenjian <= (App.youkecishu - 1))||AdUtils.isVideoMianfei()) {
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
        }.subscribe()
    }
    /**
     * Plays path on a fresh MediaPlayer bound to surfaceHolder. prepare() is synchronous, and any
     * failure in setup or start is only printed.
     */
    fun startPaly() {
        player = MediaPlayer()
        player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player?.setDisplay(surfaceHolder)
        try {
            player!!.reset()
            player!!.setDataSource(path)
            player!!.setLooping(false)
            player!!.prepare()
            player!!.start() //开始播放
        } catch (e: Exception) {
            e.printStackTrace()
        }
        player?.setOnCompletionListener {
        }
        player?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
            // Returning true marks the error as handled, so the player does not go on to call its
            // completion listener.
            override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
                return true
            }
        })
    }
    var isStart = false

    /**
     * Stops the ticker, empties the whole cache directory and deletes the temp path, then stops
     * and releases the player before ending the native profile.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeDisposable()
        MyUtils.deleteFileInPath(App.APP_CACHE_PATH, false)
        val file = File(tempchaPath)
        if (file.exists()) {
            file.delete()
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
     * Registers a record on the server for this conversion, sending the key, the name
     * "startTime.ext", the source title and size, and the device and app identifiers. Errors are
     * turned into an empty bean, and the response is ignored.
     */
    fun createRecord(key:String) {
        MyLogUtils.testLog("key:" + key + "-----saveName:" + startTime+"."+MyUtils.getFileType(path) + "-----path:" + path + "-----type:" + type)
        val observable: Observable<BaseSocketBean> = ApiManage.getApi().createFileRecord(key,
            "$startTime." + MyUtils.getFileType(path), "local", title, FileUtils.getFileLength(path).toString(),
            mApp.appChannel, mApp.imei, MyUtils.getPhoneBrand(), AppUtils.getAppPackageName()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.onErrorReturn {
            BaseSocketBean()
        }.doOnNext {

        }.doOnError {

        }.subscribe()
    }
    /**
     * Sends the final status for the record with this key and logs the response as JSON. Network
     * errors become an empty bean, so the call never throws at the caller.
     */
    fun upRecord(status: String?, file_key: String?) {
        MyLogUtils.d("upRecord", "更新结果的key：" + file_key + ":" + status)
        val observable: Observable<BaseSocketBean> =
            ApiManage.getApi().upFileRecord(file_key, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.onErrorReturn {
            BaseSocketBean()
        }.doOnNext {
            MyLogUtils.d("upRecord", "更新结果的key1：" + Gson().toJson(it))
        }.doOnError {
            MyLogUtils.d("upRecord", "更新结果的key2：")
        }.subscribe()
    }
}
