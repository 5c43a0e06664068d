/*
 * Lets the user pick a time range of a local video, preview it, and cut that range into a new file
 * with FFmpeg stream copy. onCreate probes the file with FFprobe for size, bit rate and frame
 * rate, reads the duration, then attaches the player surface and the range bar. Range-bar
 * callbacks set the start and end strings passed to ffmpeg and the microsecond bounds used by the
 * preview. A 100 ms poll sends playback back to the start once it passes the end. goToZhuanHuan
 * runs the cut on a worker thread, then posts message 1 to the handler, which records statistics
 * and shows the result on the main thread.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.ReturnCode
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.bean.MyBean
import com.example.yinleme.zhuanzhuandashi.inface.VideoImageCallBack
import com.example.yinleme.zhuanzhuandashi.manager.AdUtils
import com.example.yinleme.zhuanzhuandashi.manager.FilesImageManager
import com.example.yinleme.zhuanzhuandashi.manager.JniManager
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import com.github.video.view.VideoRangeSeekBar
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * Also acts as the VideoImageCallBack, so progress and finish events from frame loading arrive
 * here through onBitMap and onFinish.
 */
class VideoCropActivity : BaseActivity<BasePresent>(),VideoImageCallBack {
    var path:String=""
    /**
     * Bit rate in bits per second, from the stream or, for .wmv, from the container; 0 means no
     * rate could be read.
     */
    var malv: Long = 0
    var sulu: Int = 24
    var size: String = ""
    /**
     * Whole frames per second taken from avg_frame_rate, 25 when that value is missing or zero.
     */
    var zhenlv: Int= 25
    var gifJSONObject: JSONObject?=null
    var firshBitmap: Bitmap?=null
    var chazhi: Double = 0.0
    var surfaceHolder:SurfaceHolder?=null
    private var videoRangeSeekBar:VideoRangeSeekBar?=null
    var player: MediaPlayer?=null
    var videoWidth: Int = 0
    var videoHeight:Int= 0

    var maxHeight: Int = 1280
    var maxWidth: Int = 1280
    var saveWidth:Int=0
    var saveHeight:Int=0
    /**
     * Selection start in microseconds: the left range-bar fraction times allTime, divided by 1000
     * before seeking the player.
     */
    var startTime: Long = 0
    var zhStartTime = 0L //裁剪开始时间
    /**
     * Selection end in microseconds; it starts as the full duration, and the poll compares the
     * player position with endTime/1000.
     */
    var endTime: Long = 0
    /**
     * Full duration in microseconds: the retriever's millisecond duration times 1000, so a 12,345
     * ms clip gives 12,345,000.
     */
    var allTime: Long = 0

    var startStr: String = ""
    var endStr: String = ""
    var tempName: String = ""
    /**
     * The 100 ms poll subscription. Null means no poll is running, which is how the play button
     * decides whether to start one; modifyPalyJinDu disposes it and sets it back to null.
     */
    var checkDisposable: Disposable?=null
    /**
     * Written by the worker thread in startZhuanHuan and read by the handler only after message 1
     * arrives, when the worker has finished writing it.
     */
    var isSuccess:Boolean=false

    /**
     * Strings passed to ffmpeg as -ss and -to, made by MyUtils.stringForTime3 from a millisecond
     * value; the defaults are set in modifyViewSize.
     */
    var selectStartTime: String=""
    var selectEndTime: String=""
    var isCompletion: Boolean = true
    var isFrish: Boolean = true
    var saveName: String=""
    var newPath: String=""
    var endName: String=""
    var oldfbl: String=""
    var oldzl: String=""
    var end: String = ""

    var sMalv: String=""
    /**
     * Built on the main thread during construction, so handleMessage runs on the UI thread even
     * though the worker thread sends the message.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if(msg.what==1){
                val map = HashMap<String,String>().apply {
                    // Elapsed milliseconds since startZhuanHuan stamped zhStartTime; size is the
                    // length of the source file, not of the output.
                    put("time",""+(System.currentTimeMillis()-zhStartTime))
                    put("size", FileUtils.getFileLength(path).toString()+"")
                }
                if(isSuccess){
                    // An empty token counts the run as a guest conversion, otherwise as a
                    // logged-in user conversion; both tallies live in spUtils.
                    if(mApp.token.isEmpty()){
                        spUtils.put("youkecishu", spUtils.getInt("youkecishu",0)+1)
                        spUtils.put("isconvertsuccess", true)
                        map.put("status","转换成功")

                    }else{
                        spUtils.put("usercishu", spUtils.getInt("usercishu",0)+1)
                        map.put("status","转换成功")

                    }
                    MobclickAgent.onEvent(this@VideoCropActivity,"videocrop_infor",map)
                    spUtils.put("videoCiShu",1)
                    // Records the output's file name, save time and type so it appears among saved
                    // results.
                    MyUtils.saveData(MyUtils.getUrlFileName(newPath),System.currentTimeMillis(),MyUtils.getFileType(newPath),1)


                    showZhOkDialog("1",  type,end ,"视频裁剪",this@VideoCropActivity,newPath)
                    MyUtils.updateGallery(this@VideoCropActivity,newPath)
                }else{
                    map.put("status","转换失败")

                    MyToastUtils.showToast("转换失败!")
                    MobclickAgent.onEvent(this@VideoCropActivity,"videocrop_infor",map)

                }

                // Closes the dialog opened in goToZhuanHuan on both the success and failure paths.
                dismissDialog()

            }
        }
    }
    var tag=""
    var type="videoformat"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_crop)
        findViewById<View>(R.id.layout_status_height).layoutParams.height=MyUtils.getStatusBarHeight(this)
        findViewById<ImageView>(R.id.activity_video_crop_back).setOnClickListener {
            finish()
        }

        // toString on a missing extra yields the text "null", so these fields are never Kotlin
        // null.
        path = intent.getStringExtra("path").toString()
        this.setTitle(intent.getStringExtra("title").toString())
        type = intent.getStringExtra("type").toString()
        end = intent.getStringExtra("end").toString()
        // Any probe failure, such as a missing stream or a non-numeric width, is only logged and
        // leaves the defaults in place: 0×0 size, malv 0 and zhenlv 25.
        try {
            val mediaInformation=FFprobeKit.getMediaInformation(path).mediaInformation
            val data=mediaInformation.allProperties.optJSONArray("streams")
            JniManager.getVideoCover(path)
            MyLogUtils.testLog("data0=="+mediaInformation.getStringProperty("bit_rate"))
            MyLogUtils.testLog("data1=="+mediaInformation.allProperties)
            MyLogUtils.testLog("data=="+data)
            MyLogUtils.testLog("codec_name:"+data.getJSONObject(0).optString("codec_name"))
            // If the first stream's codec counts as audio, stream 1 is treated as the video
            // stream. apply returns the stream object itself, so jsonObject is the chosen stream.
            val jsonObject=if(!(FilesImageManager.getInstance().isAudio(data.getJSONObject(0).optString("codec_name")))) {
                MyLogUtils.testLog("进来了getJSONObject(0)："+data.getJSONObject(0))
                 data.getJSONObject(0).apply {
                     MyLogUtils.testLog("zhenlv:"+optString("bit_rate"))
                     var rotation="0"
                     // A Display Matrix rotation of ±90 or ±270 swaps width and height, so a
                     // 1920×1080 stream rotated -90 gives 1080×1920. With no such entry, rotation
                     // stays "0" and nothing is swapped.
                     if(data.getJSONObject(0).has("side_data_list")){
                         val array=data.getJSONObject(0).getJSONArray("side_data_list")
                         val length=array.length()
                         for (i in 0 until length){
                             val obj=array.getJSONObject(i)
                             if("Display Matrix"==obj.getString("side_data_type")){
                                 rotation=array.getJSONObject(i).optString("rotation")
                                 break
                             }
                         }
                         if(rotation.isEmpty()){
                             videoWidth=optString("width").toInt()
                             videoHeight=optString("height").toInt()
                         }else{
                             val nowRo = rotation.toInt()
                             if((nowRo>0&&(nowRo==90||nowRo==270))||
                                 (nowRo<0&&(nowRo==-90||nowRo==-270))){
                                 videoWidth=optString("height").toInt()
                                 videoHeight=optString("width").toInt()
                             }else{
                                 videoWidth=optString("width").toInt()
                                 videoHeight=optString("height").toInt()
                             }
                         }
                     }else{
                         videoWidth=optString("width").toInt()
                         videoHeight=optString("height").toInt()
                     }
                }


            }else{
                MyLogUtils.testLog("进来了getJSONObject(1)："+data.getJSONObject(1))
                 data.getJSONObject(1).apply {
                    if(data.getJSONObject(1).optString("codec_name")=="pcm_u8") {


                    }
                    videoWidth = optString("width").toInt()
                    videoHeight = optString("height").toInt()
                }


            }
            // For .wmv the container bit rate is used first, falling back to the stream rate when
            // the container reports none or 0; other files use only the stream rate.
            if(path.endsWith(".wmv")||path.endsWith(".WMV")){
                MyLogUtils.testLog("进来了malvmalv11")
                var allMalv=mediaInformation.getStringProperty("bit_rate")
                var newMalv=if(allMalv==null) 0L else allMalv.toLong()
                malv=newMalv
                if(newMalv==0L){
                    val streamMalv=jsonObject.optString("bit_rate")
                    malv=if(streamMalv.isEmpty()) 0L else jsonObject.optString("bit_rate").toLong()
                }

            }else{
                MyLogUtils.testLog("进来了malvmalv")

                val streamMalv=jsonObject.optString("bit_rate")
                malv=if(streamMalv.isEmpty()) 0L else jsonObject.optString("bit_rate").toLong()
            }

            // 2,500,000 becomes "2500k", 800 becomes "800b" and 0 becomes "N/A"; exactly 1000
            // takes the "b" branch.
            if(malv>1000){
                sMalv = (malv/1000).toString() + "k"
                MyLogUtils.testLog("进来了malvmalv："+ sMalv)
            }else if(malv==0L){
                sMalv="N/A"
            }else{
                sMalv = "" + malv + "b"
            }
            val allzhenlv= jsonObject.optString("avg_frame_rate")
            val zhenlvarray=allzhenlv.split("/")
            // Integer division truncates: "30000/1001" gives 29, and "0/0" or a value without a
            // slash falls back to 25.
            if(zhenlvarray.size>1&&zhenlvarray[0].toLong()>0L&&zhenlvarray[1].toLong()>0L){
                zhenlv = (zhenlvarray[0].toLong() / zhenlvarray[1].toLong()).toInt()

            }else{
                zhenlv=25
            }

            oldzl = zhenlv.toString()

            size = "${videoWidth}X$videoHeight"
            MyLogUtils.testLog("sMalv:$sMalv")
            MyLogUtils.testLog("videoWidth:$videoWidth---:$videoHeight")
        } catch (e:Exception) {
            MyLogUtils.testLog("e==="+e.toString())
        }
        // Runs outside the try, so a file whose duration metadata is missing makes the !! throw
        // here.
        modifyViewSize()


        // The player is only created once the surface exists, because startPaly hands this holder
        // to setDisplay.
        surfaceHolder=findViewById<SurfaceView>(R.id.surface).holder
        if (surfaceHolder != null) {
            findViewById<SurfaceView>(R.id.surface).holder.addCallback(object : SurfaceHolder.Callback {

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                }

                override fun surfaceCreated(holder: SurfaceHolder) {
                    startPaly()

                }


                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                }

            })
        }
        initVideoView(path)

        findViewById<ImageView>(R.id.activity_video_crop_btn).setOnClickListener {
            // Starts the poll only when none exists; pausing leaves the poll running, and it
            // simply skips ticks while the player is not playing.
            if(!player!!.isPlaying) {
                player?.start()
                modifyBtn(0)
                if(checkDisposable==null){
                    startCheck()
                }
            } else {
                player?.pause()
                modifyBtn(1)
            }
        }


        findViewById<SeekBar>(R.id.activity_video_crop_seekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.progress

            }

        })

        findViewById<TextView>(R.id.activity_video_crop_ok).setOnClickListener {
            goToZhuanHuan()
        }

    }
    /**
     * FFmpegKit.executeWithArguments blocks until ffmpeg exits, so the cut runs on a new thread.
     * Message 1 is sent whatever the outcome, and the handler then reads isSuccess.
     */
    fun goToZhuanHuan() {

        showDialog()
        showDialogHint()
        Thread {
            startZhuanHuan()
            val message = Message()
            message.what = 1
            handler.sendMessage(message)
        }.start()
    }

    /**
     * The output goes to App.APP_DOWN_PATH, named after the current milliseconds and keeping the
     * source extension, so an .mp4 source gives "<millis>.mp4". isSuccess is reset first, so a
     * failed run never reports an earlier success.
     */
    fun startZhuanHuan() {
        isSuccess=false
        zhStartTime=System.currentTimeMillis()
        var sMalvs="' -b:v "+sMalv
        if(sMalv=="N/A"){
            sMalvs="'"
        }
        MyLogUtils.testLog("videoWidth:$videoWidth---videoHeight$videoHeight---zhenlv$zhenlv---sMalv$sMalvs")
        saveName = System.currentTimeMillis().toString()
        endName = MyUtils.getFileType( path)
        newPath = App.APP_DOWN_PATH+ saveName + "."+ endName
        // "-c copy" copies both streams without re-encoding, so codec and quality are kept and the
        // cut is fast. Placing -ss before -i seeks the input, so the cut can begin at a keyframe
        // rather than at the exact selected time.
        // An argument list keeps a path with spaces in one piece.
        val comm = arrayOf("-ss", selectStartTime, "-to", selectEndTime, "-i", path, "-threads", "2", "-c:v", "copy", "-c:a", "copy", newPath)
        MyLogUtils.testLog("newPathnewPath:$newPath")

        MyLogUtils.testLog("comm==" + comm.joinToString(" "))
        val session=FFmpegKit.executeWithArguments(comm)
        // Only ReturnCode.SUCCESS counts; any other code logs the failure trace and leaves
        // isSuccess false.
        if (session.returnCode.value == ReturnCode.SUCCESS) {
            isSuccess=true
        } else{
            MyLogUtils.testLog("session失败==" + session.failStackTrace)

        }
    }


    /**
     * Returns early for an empty path or when the bar already exists, so at most one range bar is
     * added to the layout.
     */
    private fun initVideoView(videoPath:String) {
        if (TextUtils.isEmpty(videoPath)) {
            return
        }
        if (videoRangeSeekBar != null) {
            return
        }
        videoRangeSeekBar=VideoRangeSeekBar(this)
        videoRangeSeekBar?.setOnVideoRangeSeekBarListener(object : VideoRangeSeekBar.VideoRangeSeekBarListener {
            override fun onLeftProgressChanged(progress:Float) {
                startJinDu=progress
                MobclickAgent.onEvent(this@VideoCropActivity,"click_video_to_gif_jq")

                // The fraction scales the microsecond duration, and dividing by 1000 gives
                // milliseconds. With allTime 60,000,000 and the left handle at 0.25, 15,000 ms is
                // formatted.
                selectStartTime = MyUtils.stringForTime3((allTime * startJinDu).toLong() / 1000)
                findViewById<TextView>(R.id.activity_video_crop_select_start_time).text=selectStartTime
                findViewById<TextView>(R.id.activity_video_crop_select_end_time).text=selectEndTime
                MyLogUtils.testLog("selectStartTime:"+selectStartTime)


            }

            override fun onRightProgressChanged(progress:Float) {
                endjinDu=progress
                MobclickAgent.onEvent(this@VideoCropActivity,"click_video_to_gif_jq")

                selectEndTime= MyUtils.stringForTime3((allTime * endjinDu).toLong() / 1000)
                findViewById<TextView>(R.id.activity_video_crop_select_start_time).text=selectStartTime
                findViewById<TextView>(R.id.activity_video_crop_select_end_time).text=selectEndTime
            }

            override fun onPlayProgressChanged(progress: Float) {


            }

            // After a drag, the microsecond bounds are rebuilt from both fractions, the player
            // seeks to the new start and plays, and a fresh poll starts. modifyPalyJinDu has
            // already disposed the old poll, so only one runs.
            override fun didStopDragging() {
                startTime = (allTime * startJinDu).toLong()
                endTime = (allTime * endjinDu).toLong()
                modifyPalyJinDu()
                player!!.start()
                modifyBtn(0)
                startCheck()

            }

            override fun didStartDragging() {


            }
        })
        findViewById<LinearLayout>(R.id.activity_test_view_layout).addView(videoRangeSeekBar, LinearLayout.LayoutParams.MATCH_PARENT, dpTopx(64))

        // The progress dialog opened here stays up until dismissDialog runs, which onFinish does.
        showDialog()
        videoRangeSeekBar?.setVideoPath(videoPath, dlg)


    }



    /**
     * Handle positions as fractions from 0 to 1; the defaults select the whole video.
     */
    var endjinDu:Float=1f
    var startJinDu=0f
    var maxJinDu=0



    /**
     * prepare runs synchronously, then the player seeks to the selection start. If anything
     * throws, the trace is printed and the player is left as it is.
     */
    fun startPaly() {
        // A surface created again (back from the background) gets a new player; the old one is
        // released first.
        player?.release()
        player = MediaPlayer()
        player!!.setAudioStreamType(AudioManager.STREAM_MUSIC)//设置多媒体流类型
        if (player!=null){
            player!!.setDisplay(surfaceHolder)
        }
        try {
            player!!.reset()

            player!!.setDataSource(path)
            player!!.setLooping(false)

            player!!.prepare()
            modifyPalyJinDu()



        }catch ( e:Exception){
            e.printStackTrace()
        }
        player?.apply {
            // On completion the button shows the play icon again.
            setOnCompletionListener {
                findViewById<SeekBar>(R.id.activity_video_crop_seekBar).progress=endTime.toInt()
                modifyBtn(1)

            }
        }
        player?.apply {
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            setOnErrorListener { _, _, _ ->
                true
            }
        }

    }

    /**
     * Stops the poll and pauses playback, then seeks to startTime/1000 ms. When the poll calls
     * this at the end of the range, the preview rests at the start paused; the next play press
     * restarts the poll because checkDisposable is null.
     */
    fun modifyPalyJinDu(){
        if(checkDisposable!=null&&!checkDisposable!!.isDisposed){
            checkDisposable?.dispose()
            checkDisposable=null
        }
        if(player!!.isPlaying){
            modifyBtn(1)
            player!!.pause()
        }
        // From API 26, SEEK_CLOSEST lands on the exact frame; the older int seekTo may stop at a
        // nearby sync frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MyLogUtils.testLog("modifyPalyJinDu>26==$startTime")
            MyLogUtils.testLog("currentPosition==" + player!!.currentPosition)
            player!!.seekTo(startTime/1000,MediaPlayer.SEEK_CLOSEST)

        } else {
            MyLogUtils.testLog("modifyPalyJinDu<26==$startTime")
            player!!.seekTo((startTime/1000).toInt())
        }

    }



    /**
     * Shrinks the surface to fit surface_layout while keeping its aspect ratio. A 1440×810 surface
     * in a 1080-wide box becomes 1080×607. Width is checked first, and only one dimension is
     * adjusted per focus change.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        maxHeight=findViewById<LinearLayout>(R.id.surface_layout).height
        maxWidth=findViewById<LinearLayout>(R.id.surface_layout).width
        val oldWidth=findViewById<SurfaceView>(R.id.surface).width
        val oldHeight=findViewById<SurfaceView>(R.id.surface).height
        val params = findViewById<SurfaceView>(R.id.surface).layoutParams as LinearLayout.LayoutParams
        if(oldWidth>maxWidth){
            params.width=maxWidth

            params.height=(oldHeight*(maxWidth.toFloat()/oldWidth)).toInt()
        }else if(oldHeight>maxHeight){
            params.width=(oldWidth*(maxHeight.toFloat()/oldHeight)).toInt()
            params.height=maxHeight

        }
        findViewById<SurfaceView>(R.id.surface).layoutParams=params

    }
     /**
      * The duration is read through a file descriptor and multiplied by 1000 into microseconds.
      * For 90,500 ms, allTime is 90,500,000, the seek bar max is 90,500 and the default end is
      * formatted from 90,500 ms.
      */
     fun modifyViewSize(){
            val retr=MediaMetadataRetriever()
            FileInputStream(File(path).absolutePath).use { retr.setDataSource(it.fd) }
            retr.getFrameAtTime(1000_000)
            endTime=retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()*1000
            allTime=endTime
            retr.release()

            findViewById<SeekBar>(R.id.activity_video_crop_seekBar).max=(allTime/1000).toInt()
            findViewById<TextView>(R.id.activity_video_crop_alltime).text = MyUtils.stringForTime2(allTime/1000)
            if(videoRangeSeekBar != null)
                videoRangeSeekBar!!.setvideoLength(maxJinDu/1000L)

            selectStartTime="00:00:00"
            selectEndTime = MyUtils.stringForTime3(allTime/1000L)
            findViewById<TextView>(R.id.activity_video_crop_select_start_time).text=selectStartTime
            findViewById<TextView>(R.id.activity_video_crop_select_end_time).text=selectEndTime

    }

    override fun createPresenter(): BasePresent? {
        return BasePresent()
    }
    /**
     * Ticks every 100 ms on the main thread while subscribed. Position text and seek bar follow
     * the player in milliseconds, and reaching endTime/1000 loops back through modifyPalyJinDu,
     * which also ends this subscription.
     */
    fun startCheck(){
        Observable.interval(100,TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<Long>{
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    checkDisposable=d
                }

                override fun onNext(t: Long) {
                    if(player!!.isPlaying){

                        findViewById<TextView>(R.id.activity_video_crop_nowtime).text = MyUtils.stringForTime2(player!!.currentPosition)
                        findViewById<SeekBar>(R.id.activity_video_crop_seekBar).progress =  player!!.currentPosition
                        if(player!!.currentPosition>=endTime/1000){
                            modifyPalyJinDu()
                        }
                    }
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    /**
     * FFmpegKit.cancel stops any ffmpeg session still running on the worker thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The 100 ms polling stops first, so no tick reaches the released player.
        checkDisposable?.dispose()
        if (player!=null){
            if(player!!.isPlaying){
                player!!.stop()
            }
            player!!.release()
            player=null
        }
        FFmpegKit.cancel()


    }

    /**
     * 1 shows the play image for the paused state; any other value shows the pause image for the
     * playing state.
     */
    fun modifyBtn(type:Int) {
        if(type==1)
            findViewById<ImageView>(R.id.activity_video_crop_btn).setImageDrawable(ActivityCompat.getDrawable(this,R.drawable.play_image))
        else
            findViewById<ImageView>(R.id.activity_video_crop_btn).setImageDrawable(ActivityCompat.getDrawable(this,R.drawable.pause_image))

    }

    override fun onFinish() {
        dismissDialog()

    }

    /**
     * Forwards the frame count to MyUtils.getDataJinDu and keeps the progress dialog shown while
     * frames are produced.
     */
    override fun onBitMap(bitmap: Bitmap?, nowNumber: Int, allNumber: Int) {

        MyUtils.getDataJinDu(nowNumber,allNumber)
        showDialog()
    }



    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
    /**
     * Fetches the user's profile and copies it into App statics, then decides whether to convert.
     * onErrorReturn turns a network error into an empty MyBean, which reaches doOnNext with a code
     * other than 1.
     */
    fun getInfor() {
        ApiManage.getApi().getMy(mApp.token,mApp.appChannel,AppUtils.getAppPackageName())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { MyBean() }
            .doOnNext {

                dismissDialog()

                if(it!=null) {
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

                            // VIP users convert at once. Others convert only while under the
                            // usercishu limit with the free-file condition met, or when
                            // AdUtils.isVideoMianfei allows it; otherwise the VIP prompt is shown.
                            if (it.data.isvip == "1") {
                                if (it.data.vip != null) {
                                    if (it.data.vip.package_auth != null) {
                                        App.Viplimit = it.data.vip.package_auth.file_maxsize.toInt()
                                        App.VipDayCiShu = it.data.vip.package_auth.file_limit_num.toInt()
                                        App.VipShuiYin = it.data.vip.package_auth.have_watermark.toInt()
                                        App.VipHeBing = it.data.vip.package_auth.table_merge.toInt()
                                        App.VipPiLiang = it.data.vip.package_auth.batch_process.toInt()
                                    }
                                }
                                if (it.data.vip != null&&App.vip_type=="1") {
                                    // exptime is in seconds, so it is multiplied by 1000 before
                                    // being formatted as yyyy-MM-dd.
                                    val expText = TimeUtils.millis2String(it.data.vip.exptime.toLong() * 1000, SimpleDateFormat(
                                        "yyyy-MM-dd"
                                    ))
                                    App.vipTime = it.data.vip.exptime
                                    App.vipTimeText = expText + "到期"
                                } else
                                    App.vipTimeText = "会员：" + "<font color=\"#FB4F4B\">剩余" + App.vip_times + "次</font>"
                                goToZhuanHuan()


                            } else {
                                if ((spUtils.getInt("usercishu", 0) < App.usercishu && (App.mianfeiwenjian <= App.youkecishu-1))||AdUtils.isVideoMianfei()) //普通用户,试用次数内
                                    goToZhuanHuan()
                                else
                                    showVipHintDialog(type)

                            }
                        } else
                            MyToastUtils.showToast("获取我的信息失败!")
                    } else MyToastUtils.showToast(it.msg)
                }else
                    MyToastUtils.showToast("获取我的信息失败!")
            }
            .doOnError {

                dismissDialog()
                MyToastUtils.showToast("获取我的信息失败!")
            }
            .subscribe()
    }



    /**
     * The empty override swallows the system back key, so only the back image in the header closes
     * this screen.
     */
    override fun onBackPressed() {
    }

}
