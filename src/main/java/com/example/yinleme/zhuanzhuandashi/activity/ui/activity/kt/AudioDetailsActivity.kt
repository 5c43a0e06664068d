/*
 * Plays one audio file chosen elsewhere and converts it, whole or trimmed, into another format
 * with FFmpegKit. The path from the intent goes to audio_view, and onPrepared seeds every end
 * bound from the duration. The cut bar callbacks write the selection into startJinDu/endjinDu and
 * changelongStart/changelongEnd, and each play action copies these into startTime/endTime, calls
 * modifyPalyJinDu to seek, then creatDisposable to poll until endTime. The OK button leads to
 * goToZhuanHuan, which runs startZhuanHuan on a worker thread, then posts message 1 to handler,
 * which reads isSuccess on the main thread. A server record keyed by an MD5 string is created
 * before FFmpeg runs and updated with the outcome afterwards.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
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
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage
import com.example.yinleme.zhuanzhuandashi.utils.KeyboardUtils.hintKeyBoards
import com.example.yinleme.zhuanzhuandashi.utils.KeyboardUtils.isShouldHideKeyBord
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils.testLog
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils.FormetFileSize
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils.getRandomCode
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils.getStatusBarHeight
import com.example.yinleme.zhuanzhuandashi.widget.CutMusicLineSeekBar
import com.example.yinleme.zhuanzhuandashi.widget.RecycleGridDivider
import com.example.yinleme.zhuanzhuandashi.widget.VideoPlayerListener
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_audio_details.*
import tv.danmaku.ijk.media.player.IMediaPlayer

class AudioDetailsActivity : BaseActivity<BasePresent>() {
    /**
     * Cleared at the start of startZhuanHuan and set only when the final FFmpeg run returns
     * SUCCESS. It is written on the worker thread and read by handler after the message arrives.
     */
    var isSuccess = false
    var isError = false;
    /**
     * True after onCompletion or onError, false after onPrepared. The play button uses it to force
     * a seek back to the selection start instead of resuming.
     */
    var isCompletion = false
    var path = ""
    var allTime = 0L
    /**
     * Duration in milliseconds from audio_view, set in onPrepared. It stays 0 until the player is
     * prepared, so every comparison against it before then uses 0.
     */
    var maxJinDu = 0; //最大进度
    /**
     * Selection bounds in milliseconds as reported by the cut seek bar. endjinDu starts at 1f and
     * is replaced by the full duration in onPrepared.
     */
    var startJinDu = 0f; //剪切起始位置
    var endjinDu = 1f;//剪切结束位置
    /**
     * startTime and endTime are the range the poller plays. Playback pauses and seeks back once
     * the position reaches endTime.
     */
    var startTime = 0L;//起始位置
    var zhStartTime = 0L //转换开始时间
    var endTime = 0L;//结束位置
    var isPause = false;
    var mDisposable: Disposable? = null;
    /**
     * Range last applied by modifyPalyJinDu. changePaly compares against it and skips restarting
     * playback when the selection did not move.
     */
    var startOldTime: Long = 0
    var endOldTime: Long = 0
    /**
     * Index 0 is checked first, which matches the default endName of ".mp3". Reordering this list
     * would make the highlighted chip disagree with the actual target.
     */
    var types = mutableListOf("mp3", "m4a", "aac", "flac", "wma", "wav");
    var list = mutableListOf<TitleSelectBean>()
    var surfaceView: SurfaceView? = null;
    var saveName = ""; //保存名称
    var endName = ".mp3"; //转换类型 mp3 aac等
    var type = "audioformat"
    /**
     * changelongStart/changelongEnd are the millisecond bounds passed to FFmpeg through
     * stringForTime2. changeStart/changeEnd hold the same bounds as seconds with two decimals.
     */
    var changelongStart = 0L; //实际毫秒数
    var changelongEnd = 0L; //实际毫秒数
    var changeEnd = "0"; //修后的秒数
    var changeStart = "0"; //修后的秒数
    var end = "";
    var title = "";
    /**
     * Lower-cased source extension, used only to build the analytics "type" value, e.g. "wav" plus
     * "转" plus ".mp3".
     */
    var oldEndName = ""
    var isFrish = true
    var isload = true
    var ischange = false
    /**
     * Full output path, App.APP_DOWN_PATH + saveName + endName, set for each conversion.
     */
    var lastPath = ""
    /**
     * MD5 key made in startZhuanHuan. createRecord sends it first, and handler later passes it to
     * upRecord, so both calls refer to the same record.
     */
    var key = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_details)
        // Sizes the status-bar spacer view to the system status bar height.
        val layoutParams =
            layout_status_height.layoutParams
        layoutParams.height = getStatusBarHeight(this)

        // getStringExtra returns null when an extra is absent, and calling toString on that null
        // gives the text "null", not an empty string.
        path = intent.getStringExtra("path").toString()
        end = intent.getStringExtra("end").toString()
        title = intent.getStringExtra("title").toString()
        testLog("path==$path" + "----" + title)
        activity_audio_details_back.setOnClickListener {

            finish()
        }
        oldEndName = MyUtils.getFileType(path).toLowerCase();
        activity_audio_details_end.text = "原始格式：" + MyUtils.getFileType(path).toLowerCase()
        activity_audio_details_type.text = "原音频格式：" + MyUtils.getFileType(path).toLowerCase()
        activity_audio_details_size.text = "音频大小：" + FormetFileSize(FileUtils.getFileLength(path))

        // Turns milliseconds divided by 1000 into seconds with two decimals, e.g. 12340 ms gives
        // "12.34".
        var secondsFormat = DecimalFormat("0.00")
        //音频格式切换
        saveName = "" + System.currentTimeMillis()
        activity_audio_details_name.setText(saveName)
        for (i in types.indices) {
            val titleSelectBean = TitleSelectBean()
            titleSelectBean.title = types.get(i)
            if (i == 0) {
                titleSelectBean.isCheck = true
            }
            list.add(titleSelectBean)
        }

        // Five columns with vertical scrolling off, so the six types lay out as one row of five
        // and a second row holding one.
        val layoutManager: GridLayoutManager = object : GridLayoutManager(this, 5) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        activity_audio_details_rv.setLayoutManager(layoutManager)
        activity_audio_details_rv.addItemDecoration(RecycleGridDivider(ConvertUtils.dp2px(6f)))
        activity_audio_details_rv.setAdapter(object :
            BaseQuickAdapter<TitleSelectBean, BaseViewHolder>(
                R.layout.item_video_type_list1,
                list
            ) {
            // The checked chip gets the gradient background and white text. Every other chip gets
            // the grey background and #999999 text.
            override fun convert(holder: BaseViewHolder?, item: TitleSelectBean?) {
                holder?.getView<TextView>(R.id.item_video_type_list1_text)!!.apply {
                    text = item?.title
                    if (item?.isCheck!!) {
                        background = ActivityCompat.getDrawable(
                            this@AudioDetailsActivity,
                            R.drawable.gradient_ff40bc_ff6754_bg_3
                        );
                        setTextColor(Color.parseColor("#FFFFFF"))
                    } else {
                        background = ActivityCompat.getDrawable(
                            this@AudioDetailsActivity,
                            R.drawable.btn_eee_bg_3
                        );
                        setTextColor(Color.parseColor("#999999"))
                    }
                }
                holder?.itemView?.setOnClickListener {
                    // Tapping the chip that is already checked changes nothing and skips the
                    // refresh.
                    if (item?.isCheck!!) {
                        return@setOnClickListener
                    }
                    // Single selection: after this loop only the tapped layoutPosition stays
                    // checked.
                    list.forEachIndexed { index, it ->
                        it.isCheck = index == holder?.layoutPosition
                    }
                    endName = "." + item?.title
                    // RecyclerView throws if notifyDataSetChanged is called while it is computing
                    // a layout, so in that case the refresh is posted to run afterwards.
                    if (activity_audio_details_rv.isComputingLayout) {
                        activity_audio_details_rv?.post(Runnable { notifyDataSetChanged() })
                    } else {
                        notifyDataSetChanged()
                    }

                }
            }
        })
        //清理输入框
        activity_audio_details_delete.setOnClickListener {
            activity_audio_details_name.setText("")
        }
        //确定生成
        activity_audio_details_ok.setOnClickListener {
            if (activity_audio_details_name.text.toString().length == 0) {
                MyToastUtils.showToast("请输入文件名!")
                return@setOnClickListener
            }
            if (endName.length == 0) {
                MyToastUtils.showToast("请选择转换类型!")
                return@setOnClickListener
            }
            var nameString = activity_audio_details_name.text.toString()
            // Strips an extension the user typed when it matches the target, ignoring case. For
            // example, "Song.MP3" with endName ".mp3" becomes "Song", so the output is not named
            // "Song.MP3.mp3".
            var nameEnd = nameString.toLowerCase()
            if (nameEnd.endsWith(endName)) {
                nameString = nameString.dropLast(endName.length)
            }
            saveName = nameString
            goToZhuanHuan()

        }


        activity_audio_cut_seekbar.setOnProcessChangeLister(object :
            CutMusicLineSeekBar.OnProcessChangeLister {
            // Receives the end handle position in milliseconds. It updates endjinDu, the FFmpeg
            // end bound and the range label, but it does not restart playback.
            override fun changeEnd(preocess: Float) {
                testLog("changeEnd：" + preocess)
                endjinDu = preocess;
                changelongEnd = preocess.toLong()

                // For example, 65000 gives "65.00".
                changeEnd = secondsFormat.format(preocess / 1000)
                activity_audio_cut_time.text =
                    "当前选择区间：" + MyUtils.stringForTime(changelongStart) + "s~" + MyUtils.stringForTime(
                        changelongEnd
                    ) + "s"
            }

            // Copies the cut selection into the playback range and replays from its start. It does
            // nothing when both bounds equal the ones modifyPalyJinDu last applied.
            override fun changePaly(preocess: Float) {
                testLog("停了吗：" + preocess + "----" + endTime)
                startTime = startJinDu.toLong();
                endTime = endjinDu.toLong();
                if (startOldTime == startTime && endOldTime == endTime) {
                    return
                }
                modifyPalyJinDu();
                audio_view.start();
                modiflyBtn(true)
                creatDisposable();
            }

            // Start-handle counterpart of changeEnd. It updates startJinDu, changelongStart and
            // the label.
            override fun changeStart(process: Float) {
                startJinDu = process;
                changelongStart = process.toLong()
                changeStart = secondsFormat.format(process / 1000)
                activity_audio_cut_time.text =
                    "当前选择区间：" + MyUtils.stringForTime(changelongStart) + "s~" + MyUtils.stringForTime(
                        changelongEnd
                    ) + "s"
            }

            // When the end handle is at its maximum, the label shows maxJinDu instead of
            // changelongEnd.
            override fun setMax(isSelectMax: Boolean) {
                if (isSelectMax)
                    activity_audio_cut_time.text =
                        "当前选择区间：" + MyUtils.stringForTime(changelongStart) + "s~" + MyUtils.stringForTime(
                            maxJinDu.toLong()
                        ) + "s"
            }


        })
        // This surface is handed to audio_view.setVideoPath below, together with the file path.
        surfaceView = SurfaceView(this)
        //铺满父布局并居中
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER)


        surfaceView?.setLayoutParams(params)

        val holder = surfaceView!!.holder



        //监听视频播放容器状态 主要是为了 获得surface
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(
                holder: SurfaceHolder, format: Int,
                width: Int,
                height: Int
            ) {
                testLog("VideoPlayerListener surfaceChanged")
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                //surface创建之后，其他什么也不用做，直接加载视频即可
                audio_view.load();
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {}
        })


        audio_view.setListener(object : VideoPlayerListener() {
            override fun onSeekComplete(mp: IMediaPlayer?) {
                testLog("audioPlayerListener onSeekComplete")

            }

            override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                testLog("audioPlayerListener onInfo")
                return false
            }

            override fun onVideoSizeChanged(
                mp: IMediaPlayer?,
                width: Int,
                height: Int,
                sar_num: Int,
                sar_den: Int
            ) {
                testLog("audioPlayerListener onaudioSizeChanged")
            }

            override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
                testLog("audioPlayerListener onBufferingUpdate")
            }

            // The duration seeds every end value, so the default selection is the whole file.
            // startZhuanHuan treats that case (changelongStart 0, changelongEnd == maxJinDu) as a
            // plain conversion without trimming.
            override fun onPrepared(mp: IMediaPlayer) {
                maxJinDu = audio_view.duration.toInt();
                endTime = (maxJinDu).toLong();
                endOldTime = (maxJinDu).toLong();
                endjinDu = maxJinDu.toFloat();
                activity_audio_cut_seekbar.setMaxProgress(maxJinDu)
                activity_audio_cut_time.text =
                    "当前选择区间：" + MyUtils.stringForTime(0) + "s~" + MyUtils.stringForTime(maxJinDu.toLong()) + "s"
                changeEnd = secondsFormat.format(maxJinDu.toFloat() / 1000)
                changelongEnd = maxJinDu.toLong()
                testLog("maxJinDu==" + maxJinDu)
                activity_audio_details_seekBar.max = maxJinDu;
                activity_audio_details_alltime.text = MyUtils.stringForTime2(maxJinDu.toLong())

                modiflyBtn(true)

                creatDisposable()
                isCompletion = false;
            }

            // Pins both bars at the end and clears isPause, so the next play tap seeks back to the
            // selection start.
            override fun onCompletion(mp: IMediaPlayer?) {
                isCompletion = true;
                testLog("audioPlayerListener onCompletion")
                activity_audio_details_seekBar.progress = maxJinDu
                activity_audio_cut_seekbar.setPalyProgress(maxJinDu.toLong())

                modiflyBtn(false)
                isPause = false;
            }

            // Marks the player as completed so the next play tap goes through modifyPalyJinDu
            // before start.
            override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                testLog("audioPlayerListener onError")
                modiflyBtn(false)
                isCompletion = true;
                return false
            }
        })

        audio_view.setVideoPath(path, surfaceView, false)
        activity_audio_details_seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // startTime follows the bar, including the updates the poller makes every 10 ms. A
            // manual drag therefore leaves startTime at the dragged position.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                testLog("setOnSeekBarChangeListener：" + progress)
                activity_audio_details_nowtime.text = MyUtils.stringForTime2(progress.toLong())
                startTime = progress.toLong();
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // The dragged position becomes the start. If it is at or past the previous endTime,
            // the end extends to the full duration; otherwise it returns to the cut end. For
            // example, with endTime 30000 and a drag to 45000, playback runs from 45000 to
            // maxJinDu.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (startTime >= endTime) {
                    endTime = maxJinDu.toLong();
                } else {
                    endTime = endjinDu.toLong();
                }
                testLog("停了吗：" + startTime + "----" + endTime)
                modifyPalyJinDu();
                audio_view.start();
                modiflyBtn(true)
                creatDisposable();
            }

        })

        // getStatus is true while playing. A tap then pauses. Otherwise the range is reset from
        // the cut bar and playback starts, resuming in place only after a pause that did not reach
        // completion.
        activity_audio_details_btn.setOnClickListener {
            if (!audio_view.getStatus()) {
                startTime = startJinDu.toLong();
                endTime = endjinDu.toLong();
                testLog("isPause:" + isPause)
                if (!isPause || isCompletion) {
                    isPause = false
                    modifyPalyJinDu();
                }
                audio_view.start();
                modiflyBtn(true)
                creatDisposable();
            } else {
                isPause = true;
                audio_view.pause()
                modiflyBtn(false)

            }
        }
        //存储音频的路径
        MyUtils.creatDirectory(App.APP_CACHE_PATH)

        MyUtils.creatDirectory(App.APP_DOWN_PATH)
    }

    /**
     * 转换
     */
    fun goToZhuanHuan() {
        testLog("path===" + path)

        testLog("changelongStart:" + (changelongStart) + "---" + "changelongEnd:" + (changelongEnd))
        testLog(
            "changelongStart:" + MyUtils.stringForTime2(changelongStart) + "---" + "changelongEnd:" + (MyUtils.stringForTime2(
                changelongEnd
            ))
        )
        // Rejects selections shorter than 1000 ms unless the end sits at the full duration. For
        // example, 2000 to 2500 is refused, but with maxJinDu 3000 the range 2500 to 3000 passes.
        if (changelongEnd - changelongStart < 1000 && changelongEnd.toInt() != maxJinDu) {
            MyToastUtils.showToast("裁剪秒数不能少于1秒")
            return;
        }

        showPerDialog(false)
        // FFmpegKit.executeWithArguments blocks until FFmpeg finishes, so the whole conversion
        // runs here off the main thread. Message 1 is sent after startZhuanHuan returns, including
        // on its early return, and handler reads isSuccess on the main thread.
        Thread(Runnable {
            startZhuanHuan()
            val message = Message()
            message.what = 1
            handler.sendMessage(message)
        }).start()
    }

    /**
     * 转换结束后
     */
    val handler: Handler = object : Handler() {
        // Only message 1 is handled. It arrives once per conversion from the worker thread in
        // goToZhuanHuan.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                cancelDisposable(subscribePer)
                val map = HashMap<String, String>();
                // startZhuanHuan set zhStartTime to the wall clock when conversion began, so this is
                // the conversion duration in milliseconds.
                var time = System.currentTimeMillis() - zhStartTime
                // The size reported to analytics is the source file's length, not the output's.
                var size = FileUtils.getFileLength(path).toString()
                map.put("type", oldEndName + "转" + endName)
                map.put("time", time.toString())
                map.put("size", size)
                if (isSuccess) {
                    MyUtils.saveData(
                        saveName + endName,
                        System.currentTimeMillis(),
                        endName,
                        2
                    )
                    // Increments a success counter in spUtils: "usercishu" when mApp.token is
                    // non-empty, otherwise "youkecishu" plus the "isconvertsuccess" flag.
                    if (mApp.token.length > 0) {
                        var usercishu = spUtils.getInt("usercishu", 0) + 1
                        spUtils.put("usercishu", usercishu)
                    } else {
                        var youkecishu = spUtils.getInt("youkecishu", 0) + 1
                        spUtils.put("youkecishu", youkecishu)
                        spUtils.put("isconvertsuccess", true)
                    }
                    spUtils.put("audioCiShu",1)
                    // Status "3" marks success and "2" failure on the record that createRecord
                    // opened with the same key.
                    upRecord("3",key)
                    map.put("status", "转换成功")
                    MobclickAgent.onEvent(this@AudioDetailsActivity, "audioformat_infor", map)
                    showZhOkDialog(
                        "2",
                        type,
                        end,
                        "音频格式转换",
                        this@AudioDetailsActivity,
                        App.APP_DOWN_PATH + saveName + endName
                    )
                    // The new output file is passed to MyUtils.updateGallery once the result
                    // dialog is shown.
                    MyUtils.updateGallery(
                        this@AudioDetailsActivity,
                        App.APP_DOWN_PATH + saveName + endName
                    )
                } else {
                    upRecord("2",key)
                    map.put("status", "转换失败")
                    MyToastUtils.showToast("转换失败!")
                    MobclickAgent.onEvent(this@AudioDetailsActivity, "audioformat_infor", map)
                }

                dismissDialog()
            }

        }
    }

    /**
     * 创建进度线程
     */
    fun creatDisposable() {
        // This polls every 10 ms on the main thread while the player is playing. Each tick moves
        // both seek bars and the time label. When the position reaches endTime, modifyPalyJinDu
        // pauses, seeks back to startTime and disposes this subscription, so playback stops at the
        // end of the selection. A poller still running from an earlier play is stopped first.
        closeDisposable()
        // interval emits on a background scheduler. observeOn moves every tick to the main thread
        // before onNext touches the views.
        Observable
            .interval(10, TimeUnit.MILLISECONDS)//每隔10毫秒发送一条数据
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // The handle is kept so that closeDisposable and modifyPalyJinDu can stop this
                    // poller.
                    mDisposable = d
                }

                override fun onError(e: Throwable) {

                }

                override fun onNext(s: Long) {
                    if (audio_view.getStatus()) {
                        testLog("audio_view!!.status：进来了" + audio_view.getStatus() + "---" + audio_view.getCurrentPosition().toInt())
                        activity_audio_details_seekBar.progress =
                            audio_view.getCurrentPosition().toInt()
                        activity_audio_details_nowtime.text = MyUtils.stringForTime2(
                            audio_view.getCurrentPosition()
                        )
                        activity_audio_cut_seekbar.setPalyProgress(audio_view.getCurrentPosition())
                        // Reaching endTime hands over to modifyPalyJinDu. That pauses playback,
                        // seeks to startTime and disposes this poller, so the selection plays once
                        // per start.
                        if (audio_view.getCurrentPosition() >= endTime) {

                            testLog("audio_view!!.status：进来了")
                            modifyPalyJinDu()
                        }
                    }

                }

                override fun onComplete() {
                }
            })

    }

    /**
     * 更改播放时间
     */
    fun modifyPalyJinDu() {
        // Records the applied range for changePaly's comparison. Because the poller is disposed
        // here, each caller that resumes playback must call creatDisposable afterwards, as all the
        // callers in onCreate do.
        startOldTime = startTime;
        endOldTime = endTime;
        if (mDisposable != null && !mDisposable!!.isDisposed()) {
            mDisposable!!.dispose()
            mDisposable = null
        }

        // When reached from the poller at endTime, this pauses and shows the play icon. The player
        // is left at startTime, so the next play tap replays the selection.
        if (audio_view.getStatus()) {
            modiflyBtn(false)
            audio_view.pause()
        }

        // Both branches issue the same seekTo(startTime); they differ only in what they log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audio_view.seekTo(startTime);
            testLog("modifyPalyJinDu>26==" + startTime)
            testLog("currentPosition==" + audio_view.currentPosition)
        } else {
            testLog("modifyPalyJinDu<26==" + startTime)

            audio_view.seekTo(startTime);
        }
    }

    /**
     * 更改播放按钮样式
     */
    fun modiflyBtn(play: Boolean) {
        if (play)
            activity_audio_details_btn.setImageDrawable(
                ActivityCompat.getDrawable(
                    this,
                    R.drawable.pause_image
                )
            )
        else
            activity_audio_details_btn.setImageDrawable(
                ActivityCompat.getDrawable(
                    this,
                    R.drawable.play_image
                )
            )

    }

    /**
     * Stops the poller but leaves mDisposable set. creatDisposable calls this first and then
     * receives a new handle in onSubscribe.
     */
    fun closeDisposable() {
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed()) {
                mDisposable!!.dispose()
            }
        }
    }

    /**
     * 开始转换
     */
    fun startZhuanHuan() {
        // Runs on the worker thread started by goToZhuanHuan.
        isSuccess = false
        zhStartTime = System.currentTimeMillis();
        // Lower-case MD5 hex of the device imei, the output name, the current millis and a
        // 10-character random code, so repeated conversions of the same file get distinct keys.
        key = EncryptUtils.encryptMD5ToString(
            mApp.imei + saveName + endName + System.currentTimeMillis() + getRandomCode(10)
        ).toLowerCase()
        // Fires the record request asynchronously. FFmpeg does not wait for it to finish.
        createRecord(key)
        lastPath = App.APP_DOWN_PATH + saveName + endName;
        var comm = arrayOf<String>();
        var linshiPath = ""
        // Full-range case: one run where FFmpeg picks the encoder from the output extension, e.g.
        // "-i in.wav -y out.mp3". This also re-encodes when the source and target extensions
        // match.
        if (changelongStart.toInt() == 0 && changelongEnd.toInt() == maxJinDu) {
            comm = arrayOf("-i", path, "-y", lastPath)
        } else {
            testLog(MyUtils.getFileType(path))
            // When the source extension differs from the target, the whole file is first converted
            // into a temporary "linshi" file, and the trim then runs on that. The trim uses
            // "-acodec copy", which keeps the input codec, so its input must already hold a codec
            // the target container accepts. When that first run fails, the conversion fails.
            if ("." + MyUtils.getFileType(path) != endName) {
                linshiPath =
                    App.APP_DOWN_PATH + saveName + "linshi" + endName
                comm = arrayOf("-i", path, "-y", linshiPath)
                val returnCode =
                    FFmpegKit.executeWithArguments(comm).returnCode.value
                if (returnCode == ReturnCode.SUCCESS) {
                    comm = arrayOf(
                        "-i", linshiPath, "-vn", "-acodec", "copy",
                        "-ss", MyUtils.stringForTime2(changelongStart),
                        "-to", MyUtils.stringForTime2(changelongEnd),
                        "-y", lastPath
                    )
                } else {
                    return
                }
            } else {
                // Same extension with a trimmed range: a single stream copy between the -ss and
                // -to times, e.g. 5000 to 20000 ms formatted by stringForTime2.
                comm = arrayOf(
                    "-i", path, "-vn", "-acodec", "copy",
                    "-ss", MyUtils.stringForTime2(changelongStart),
                    "-to", MyUtils.stringForTime2(changelongEnd),
                    "-y", lastPath
                )
            }
        }

        testLog("comm==" + comm.joinToString(" "))
        val returnCode =
            FFmpegKit.executeWithArguments(comm).returnCode.value
        // The temporary "linshi" file is deleted only when the final run succeeds.
        if (returnCode == ReturnCode.SUCCESS) {
            if (File(linshiPath).exists())
                File(linshiPath).delete()
            isSuccess = true
        }
    }

    /**
     * Disposes any subscription passed in unless it is null or already disposed. handler uses it
     * for subscribePer.
     */
    fun cancelDisposable(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }


    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    /**
     * The poller is stopped, the player is released, and FFmpegKit.cancel stops any conversion
     * still running on the worker thread once the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeDisposable()
        if (audio_view != null) {
            if (audio_view != null && audio_view.getStatus()) {
                audio_view.stop()
                audio_view.release()
            }
            audio_view.release()
        }
        FFmpegKit.cancel()
    }

    /**
     * On ACTION_DOWN, when isShouldHideKeyBord reports the touch should close the keyboard, it is
     * hidden and the name field loses focus. The event is always passed on to the normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev!!.action) {
            MotionEvent.ACTION_DOWN -> {
                //判断当前是否有获取焦点
                val v: View? = currentFocus
                //判断是否需要隐藏键盘
                if (isShouldHideKeyBord(v, ev)) {
                    hintKeyBoards(v);
                    activity_audio_details_name.clearFocus();
                }

            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Fetches the user profile and copies it into App fields and spUtils. onErrorReturn turns
     * network failures into an empty MyBean that doOnNext handles. Then a vip user goes to
     * goToZhuanHuan, and others go there too only while within the count limits, otherwise to
     * showVipHintDialog.
     */
    fun getInfor() {
        ApiManage.getApi().getMy(mApp!!.token, mApp!!.appChannel, AppUtils.getAppPackageName())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(Function { t: Throwable ->
                MyBean()
            })
            .doOnNext(Consumer { it: MyBean? ->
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
                                if (it.data.vip != null) {
                                    if (it.data.vip.package_auth != null) {
                                        App.Viplimit =
                                            it.data.vip.package_auth.file_maxsize.toInt()
                                        App.VipDayCiShu =
                                            it.data.vip.package_auth.file_limit_num.toInt()
                                        App.VipShuiYin =
                                            it.data.vip.package_auth.have_watermark.toInt()
                                        App.VipHeBing =
                                            it.data.vip.package_auth.table_merge.toInt()
                                        App.VipPiLiang =
                                            it.data.vip.package_auth.batch_process.toInt()
                                    }
                                }
                                if (it.data.vip != null && App.vip_type == "1") {
                                    // exptime is in seconds; it is multiplied by 1000 and
                                    // formatted as yyyy-MM-dd for the expiry label.
                                    var format = SimpleDateFormat("yyyy-MM-dd")
                                    var time = TimeUtils.millis2String(
                                        it.data.vip.exptime.toLong() * 1000,
                                        format
                                    )
                                    App.vipTime = it.data.vip.exptime
                                    App.vipTimeText = "$time" + "到期"
                                } else {
                                    App.vipTimeText =
                                        "会员：<font color=\"#FB4F4B\">剩余" + App.vip_times + "次</font>"
                                }
                                goToZhuanHuan()
                            } else {
                                // Non-vip users convert only while the stored "usercishu" count is
                                // below App.usercishu and App.mianfeiwenjian is at most
                                // App.youkecishu - 1.
                                if (spUtils.getInt("usercishu", 0) < App.usercishu && App.mianfeiwenjian <= App.youkecishu - 1) {
                                    goToZhuanHuan()
                                } else {
                                    showVipHintDialog(type!!)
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
            })
            .doOnError(Consumer { t: Throwable? ->
                dismissDialog()
                MyToastUtils.showToast("获取我的信息失败!")
            })
            .subscribe()
    }

    /**
     * 转换记录
     */
    fun createRecord(key: String) {
        // Registers the conversion on the server with the key, output name, "local", the intent
        // title, the source size, channel, imei, phone brand and package name. The response is
        // ignored, and errors are replaced by an empty BaseSocketBean.
        testLog("key:" + key + "-----saveName:" + saveName + endName + "-----path:" + path + "-----type:" + type)
        ApiManage.getApi().createFileRecord(
            key, saveName + endName, "local", title, FileUtils.getFileLength(path)
                .toString(), mApp.appChannel, mApp.imei,
            MyUtils.getPhoneBrand(), AppUtils.getAppPackageName()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(Function { t: Throwable ->
                BaseSocketBean()
            })
            .doOnNext(Consumer { it: BaseSocketBean? ->

            })
            .doOnError(Consumer { t: Throwable? ->

            })
            .subscribe()
    }

    /**
     * Sends the final status for the record that has this key, and logs the response as JSON.
     * Errors become an empty BaseSocketBean, so the stream never ends in onError.
     */
    fun upRecord(status: String, file_key: String) {
        MyLogUtils.d("upRecord", "更新结果的key：$file_key:$status")
        ApiManage.getApi().upFileRecord(file_key, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(Function { t: Throwable ->
                BaseSocketBean()
            })
            .doOnNext(Consumer { it: BaseSocketBean? ->
                MyLogUtils.d("upRecord", "更新结果的key1：" + Gson().toJson(it))

            })
            .doOnError(Consumer { t: Throwable? ->
                MyLogUtils.d("upRecord", "更新结果的key2：")
            })
            .subscribe()
    }
}
