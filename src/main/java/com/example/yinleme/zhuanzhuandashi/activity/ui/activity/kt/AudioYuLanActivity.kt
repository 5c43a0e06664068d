/*
 * Plays a local audio file passed in the path extra and shows its progress, with play/pause and
 * share actions. One MediaPlayer is prepared synchronously in onCreate. Once the prepared callback
 * fires, an RxJava interval polls the player every 100 ms on the main thread to move the progress
 * bar and time label, and each pause, end or error disposes that poll through closeDisposable. The
 * play button restarts polling only when an earlier poll was disposed, using isCompletion to
 * rewind after the track ended and isError to refuse playback when setup threw. onDestroy disposes
 * the poll before releasing the player.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.manager.FilesImageManager
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.concurrent.TimeUnit

class AudioYuLanActivity : BaseActivity<BasePresent>() {
    /**
     * Audio file location from the intent, used for playback, the title and sharing.
     */
    var path = ""
    var mediaPlayer: MediaPlayer? = null
    /**
     * Handle of the current progress poll, and at most one is kept. After a pause or the end of
     * playback it stays non-null but disposed, which the play button checks to decide whether to
     * restart polling.
     */
    var mDisposable: Disposable? = null
    /**
     * Set when setDataSource, prepare or start threw. After that the play button only shows a
     * toast, and onDestroy skips stop().
     */
    var isError = false
    /**
     * Set by the completion listener and cleared when playback resumes, so only a resume after the
     * end rewinds to the start.
     */
    var isCompletion = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_yu_lan)
        findViewById<View>(R.id.layout_status_height).layoutParams.height =
            MyUtils.getStatusBarHeight(this)
        // A missing extra yields the text "null" rather than a null path, because toString is
        // called on a nullable String.
        path = intent.getStringExtra("path").toString()
        findViewById<TextView>(R.id.activity_audio_yu_lan_title).text = MyUtils.getUrlFileName(path)
        findViewById<ImageView>(R.id.activity_audio_yu_lan_back).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        mediaPlayer = MediaPlayer()
        // prepare() is synchronous, so playback starts before onCreate returns. A failure in any
        // of the three calls is caught and marks the player as unusable.
        try {
            mediaPlayer?.setDataSource(path)
            mediaPlayer?.prepare()
            mediaPlayer?.start()
        } catch (e: Throwable) {
            MyToastUtils.showToast("该音频无法播放!")
            isError = true;
        }

        mediaPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(p0: MediaPlayer?) {
                modiflyBtn(true)

                // The bar's range is the duration in milliseconds, so currentPosition can be
                // written to it directly.
                findViewById<ProgressBar>(R.id.activity_audio_yu_lan_progressbar).max =
                    mediaPlayer!!.duration
                findViewById<TextView>(R.id.activity_audio_yu_lan_alltime).text =
                    MyUtils.stringForTime2(mediaPlayer!!.duration)

                Observable.interval(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                            mDisposable = d
                        }

                        override fun onNext(t: Long) {
                            val intValue = mediaPlayer!!.currentPosition
                            // Once the position reaches the duration, for example 30000 of 30000
                            // ms, the label is pinned to the full length, the icon reverts to play
                            // and the poll stops itself.
                            if (intValue < mediaPlayer!!.duration) {
                                findViewById<ProgressBar>(R.id.activity_audio_yu_lan_progressbar).progress =
                                    mediaPlayer!!.currentPosition
                                findViewById<TextView>(R.id.activity_audio_yu_lan_nowtime).text =
                                    MyUtils.stringForTime2(mediaPlayer!!.currentPosition)
                            } else {
                                modiflyBtn(false)
                                findViewById<TextView>(R.id.activity_audio_yu_lan_nowtime).text =
                                    MyUtils.stringForTime2(mediaPlayer!!.duration)
                                closeDisposable()
                            }
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onComplete() {
                        }
                    })
            }
        })
        // Runs at the natural end of the track and also after an error, because the error listener
        // returns false. It marks the track complete so that the next play rewinds.
        mediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(p0: MediaPlayer?) {
                MyLogUtils.testLog("视频播放==onCompletion")
                isCompletion = true;
                modiflyBtn(false)
                findViewById<ProgressBar>(R.id.activity_audio_yu_lan_progressbar).progress =
                    mediaPlayer!!.duration
                findViewById<TextView>(R.id.activity_audio_yu_lan_nowtime).text =
                    MyUtils.stringForTime2(mediaPlayer!!.duration)
                closeDisposable()
            }
        })
        mediaPlayer?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
            override fun onError(p0: MediaPlayer?, p1: Int, p2: Int): Boolean {
                modiflyBtn(false)
                closeDisposable()
                // Returning false lets MediaPlayer go on to call the completion listener.
                return false
            }

        })

        findViewById<ImageView>(R.id.activity_audio_yu_lan_btn).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                if (isError) {
                    MyToastUtils.showToast("该音频无法播放!")
                    return
                }
                // Pausing disposes the poll and leaves mDisposable disposed, so the next press
                // knows it must start a new one.
                if (mediaPlayer!!.isPlaying) {
                    modiflyBtn(false)
                    closeDisposable()
                    mediaPlayer?.pause()
                } else {
                    modiflyBtn(true)

                    // A null mDisposable means no poll has started yet, so the player is simply
                    // started. A disposed one means polling stopped on pause or at the end and
                    // must be started again.
                    if (mDisposable != null && mDisposable!!.isDisposed) {
                        // After the end, the bar and label are reset to zero ahead of the rewind
                        // below.
                        if (isCompletion) {
                            findViewById<ProgressBar>(R.id.activity_audio_yu_lan_progressbar).progress =
                                0
                            findViewById<TextView>(R.id.activity_audio_yu_lan_nowtime).text =
                                "00:00"
                        }
                        Observable.interval(100, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Observer<Long> {
                                override fun onSubscribe(d: Disposable) {
                                    mDisposable = d
                                }

                                override fun onNext(t: Long) {
                                    val intValue = mediaPlayer!!.currentPosition
                                    if (intValue < mediaPlayer!!.duration) {
                                        findViewById<ProgressBar>(R.id.activity_audio_yu_lan_progressbar).progress =
                                            mediaPlayer!!.currentPosition
                                        findViewById<TextView>(R.id.activity_audio_yu_lan_nowtime).text =
                                            MyUtils.stringForTime2(mediaPlayer!!.currentPosition)
                                    } else {
                                        // Unlike the first poll, reaching the end here only stops
                                        // polling. The completion listener sets the play icon and
                                        // the final time.
                                        closeDisposable()
                                    }
                                }

                                override fun onError(e: Throwable) {
                                }

                                override fun onComplete() {
                                }
                            })

                        if (isCompletion) {
                            // Rewinding only after completion means a plain pause and resume
                            // continues from the paused position.
                            mediaPlayer?.seekTo(0)
                        }
                        isCompletion = false

                        mediaPlayer?.start()

                    } else {
                        mediaPlayer?.start()
                    }
                }
            }

        })

        findViewById<TextView>(R.id.activity_audio_yu_lan_fenxiang).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {

                val intent = Intent(Intent.ACTION_SEND);
                val pkgName = packageManager.getPackageInfo(
                    packageName,
                    0
                ).packageName
                val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        this@AudioYuLanActivity,
                        "$pkgName.fileprovider", File(path)
                    )
                } else {
                    Uri.fromFile(File(path))
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // The MIME type is looked up from the file name, so the chooser offers apps that
                // accept that type.
                intent.setType(FilesImageManager.getInstance().getType(MyUtils.getUrlFileName(path)))
                startActivity(Intent.createChooser(intent, "分享" + MyUtils.getUrlFileName(path) + "到"))
            }
        })
    }

    override fun createPresenter(): BasePresent {
        return BasePresent();
    }

    /**
     * true shows the pause icon for the playing state, and false shows the play icon.
     */
    fun modiflyBtn(playNow: Boolean) {
        if (playNow) {
            findViewById<ImageView>(R.id.activity_audio_yu_lan_btn).setImageDrawable(
                ActivityCompat.getDrawable(this, R.drawable.pause_lan)
            )
        } else {
            findViewById<ImageView>(R.id.activity_audio_yu_lan_btn).setImageDrawable(
                ActivityCompat.getDrawable(this, R.drawable.play_lan)
            )
        }
    }

    /**
     * Checks for null and for an already disposed poll, so pause, end, error and onDestroy can
     * each call it in any order.
     */
    fun closeDisposable() {
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The poll is disposed before the player is released and nulled, since its onNext
        // dereferences mediaPlayer with !! and would throw on a later tick.
        closeDisposable()
        if (mediaPlayer != null) {
            // Stop, reset, then release frees the native player; a player that never got prepared
            // is not stopped, which would throw. Nulling the field prevents later use of the
            // released instance.
            if (!isError) mediaPlayer?.stop()
            mediaPlayer?.reset()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }
}
