/*
 * Runs a single-file job screen: it shows the file passed in as JSON, then either extracts a ZIP
 * archive on the device or sends the file to a remote conversion server picked by the title extra.
 * The start button runs a chain of gates held in App globals and shared preferences: free-file
 * count, login, VIP status, use limits and size limits. The chain ends either in a hint dialog or
 * in getService, which fetches a server address and hands a multipart body from getRequestBody and
 * a route from getEndPath to UpSingleFileManager. The upFile, startCheck, checkJieGuo and
 * getDownFile methods upload, poll and download in that order, sharing progressNumber as one scale
 * split into three 120-step phases. Background results reach the views on the main thread through
 * AndroidSchedulers or the Handler, and onDestroy disposes the subscriptions the screen keeps.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.bean.BaseSocketBean
import com.example.yinleme.zhuanzhuandashi.bean.CheckFileResultBean
import com.example.yinleme.zhuanzhuandashi.bean.DownFileInForBean
import com.example.yinleme.zhuanzhuandashi.bean.FileCountBean
import com.example.yinleme.zhuanzhuandashi.bean.FileInForBean
import com.example.yinleme.zhuanzhuandashi.bean.MyBean
import com.example.yinleme.zhuanzhuandashi.bean.ServiceAddressBean
import com.example.yinleme.zhuanzhuandashi.bean.UpFilesBean
import com.example.yinleme.zhuanzhuandashi.event.FileListEvent
import com.example.yinleme.zhuanzhuandashi.manager.AdUtils
import com.example.yinleme.zhuanzhuandashi.manager.DownLoadManager
import com.example.yinleme.zhuanzhuandashi.manager.FilesImageManager
import com.example.yinleme.zhuanzhuandashi.manager.UpSingleFileManager
import com.example.yinleme.zhuanzhuandashi.manager.YouMengManager
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage
import com.example.yinleme.zhuanzhuandashi.utils.ImageLoadUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import com.google.gson.Gson
import com.liulishuo.filedownloader.util.FileDownloadUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_pdf_to_word.*
import java.io.File
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

class PdfToWordActivity : BaseActivity<BasePresent>() {
    /**
     * Holds the upload request from upFile so onDestroy can cancel it; no other network call here
     * is added to it.
     */
    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * Selected file, parsed from the JSON in the "data" extra; its path, name and size feed the
     * header, the size limits, extraction and both upload bodies.
     */
    var mBean: FileInForBean? = null
    var fileAllPath: String = ""
    /**
     * Chooses the mode: "解压文件" switches the screen to extraction, and any other value picks the
     * route in getEndPath and the form fields in getRequestBody.
     */
    var title: String = ""
    /**
     * Document password from the "password" extra; getRequestBody sends it only for titles whose
     * branch adds a password field.
     */
    var pwd: String = ""
    /**
     * Passed unchanged to the YouMengManager calls, the VIP hint dialog and UpSingleFileManager.
     */
    var type: String = ""
    /**
     * Polling ticker from startCheck; it is cancelled by checkJieGuo on a final state, by the
     * timeout or in onDestroy.
     */
    var mDisposable: Disposable? = null
    /**
     * Progress shared by all three phases: the upload ticker moves it within 0–120, polling within
     * 120–240 and the download ticker within 240–360, and each phase's success snaps it to that
     * phase's end.
     */
    var progressNumber: Int = 0
    /**
     * One-second time-based progress ticker started by upFile and cancelled when the upload
     * answers.
     */
    var upFileDisposable: Disposable? = null
    /**
     * Two-second ticker from getDownFile, cancelled on download success, on failure or in
     * onDestroy.
     */
    var downDisposable: Disposable? = null
    var fileUpDialog: AlertDialog? = null
    override fun createPresenter(): BasePresent = BasePresent()

    /**
     * Reads the extras, fills the header and wires the buttons; the "data" extra must hold a
     * FileInForBean with a size, because the size is forced with !! and a missing one throws here.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_to_word)
        // Sizes the spacer view to the status bar height so the content starts below it.
        layout_status_height.layoutParams.height = MyUtils.getStatusBarHeight(this)
        mCompositeDisposable = CompositeDisposable()
        mBean = Gson().fromJson(intent.getStringExtra("data"), FileInForBean::class.java)
        // getStringExtra gives null for a missing key and toString turns it into the text "null",
        // so title, pwd and type are never null; "null" matches no title case.
        title = intent.getStringExtra("title").toString()
        pwd = intent.getStringExtra("password").toString()
        type = intent.getStringExtra("type").toString()
        activity_pdf_to_word_name.text = mBean?.name
        activity_pdf_to_word_size.text = MyUtils.FormetFileSize(mBean?.size!!)
        // A TextView must be selected for marquee ellipsizing to scroll, so a long name can scroll
        // if the layout uses that mode.
        activity_pdf_to_word_name.isSelected = true

        ImageLoadUtils.loadImage(FilesImageManager.getInstance().getFileImage(this,
                MyUtils.getFileType(mBean?.path), 2), activity_pdf_to_word_image, R.drawable.image_default)
        // Only the heading is rewritten for extraction; the title field keeps "解压文件", which the
        // check below and getEndPath still see.
        activity_pdf_to_word_title.text = if (title == "解压文件") "ZIP解压" else title

        activity_pdf_to_word_back.setOnClickListener { finish() }
        // The button's label is the flag read in its click listener below, so extraction mode is
        // switched on by this relabel, not by the title directly.
        if (title == "解压文件") {
            activity_pdf_to_word_start.text = "开始解压"
            activity_pdf_to_word_hint_text.visibility = View.GONE
            activity_pdf_to_word_service_hint.visibility = View.GONE
        }
        YouMengManager.getInstance().sendFileDetails(this, type)
        activity_pdf_to_word_start.setOnClickListener {
            // Extraction skips every count, login and size gate and runs on the device.
            if (activity_pdf_to_word_start.text.toString() == "开始解压") {
                showDialog()
                jieya()
                return@setOnClickListener
            }
            // While App.mianfeiwenjian is still 0 and AdUtils.isNoVideo() holds, the count is
            // fetched first; getFileCount("2") then reruns the login and guest gates with the
            // fresh value.
            if (App.mianfeiwenjian == 0 && AdUtils.isNoVideo()) {
                showDialog()
                getFileCount("2")
            } else {
                // A non-empty token counts as logged in; getInfor refreshes the VIP data and makes
                // the upload decision from the server's answer.
                if (mApp.token.isNotEmpty()) {
                    //已登录
                    showDialog()
                    //获取我的信息
                    getInfor()
                } else {
                    //未登录-游客
                    if (spUtils.getInt("youkecishu", 0) < App.youkecishu && App.mianfeiwenjian <=
                            App.usercishu - 1) {
                        //游客使用次数小于限制时
                        //检查大小限制
                        if (FileUtils.getFileLength(mBean?.path) > App.youkelimit * 1024 * 1024) {
                            // The guest size cap is in megabytes: with youkelimit 5 the cutoff is
                            // 5 * 1024 * 1024 = 5,242,880 bytes, and a larger file stops at the
                            // size hint before any request.
                            showSizeHintDialog()
                            return@setOnClickListener
                        }

                        //开始上传
                        showDialog()
                        // Guests under both limits (stored youkecishu below App.youkecishu, and
                        // App.mianfeiwenjian at most App.usercishu - 1) go straight to the server
                        // address lookup.
                        getService()
                    } else {
                        //游客因使用次数超出限制
                        YouMengManager.getInstance().sendVipHint(this, type)
                        //检查大小限制
                        if (FileUtils.getFileLength(mBean?.path) > App.youkelimit * 1024 * 1024) {
                            // An over-quota guest with an oversized file sees the size hint
                            // instead of the VIP hint; the YouMengManager call above has already
                            // run either way.
                            showSizeHintDialog()
                            return@setOnClickListener
                        }
                        showVipHintDialog(type)
                    }
                }
            }
        }
        // The hint view doubles as a link: it opens customer service only while its text contains
        // "联系客服".
        activity_pdf_to_word_hint.setOnClickListener {
            if (activity_pdf_to_word_hint.text.toString().contains("联系客服")) {
                startActivity(Intent(this, CustomerServiceActivity::class.java))
            }
        }
        // A prefetch with mode "1" only updates App.mianfeiwenjian and makes no upload decision.
        if (App.mianfeiwenjian == 0 && AdUtils.isNoVideo()) {
            getFileCount("1")
        }
    }

    //解压
    @SuppressLint("SdCardPath")
    fun jieya() {
        // Extracts mBean's archive into App.APP_ZIP_PATH plus the file's base name; the path is
        // forced with !!, so a missing mBean or path throws here.
        val filePath = mBean?.path!!
        val zfile = File(filePath)
        // The base name is the text between the last "/" and the last ".": "/x/a.b.zip" gives
        // "a.b", so the target is App.APP_ZIP_PATH + "a.b".
        val name = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."))
        val unZipPath = App.APP_ZIP_PATH + name
        // An existing target folder counts as a finished extraction and is opened without
        // extracting again.
        if (File(unZipPath).exists()) {
            MyToastUtils.showToast("已解压完成！")
            gotoUnZip(unZipPath)
            return
        }
        // Extraction runs off the main thread; unZip reports back only through handler, which is
        // what touches the views.
        Thread(Runnable {
            unZip(zfile, unZipPath, filePath)
        }).start()
    }

    /**
     * Picks the extraction helper by API level: MyUtils.unZipFiles on Android 7.0 (API 24) and
     * later, MyUtils.upZipFile before that. Both paths post what = 1 on success or what = 2 on any
     * exception, with the target path in obj, so handler gets the same result shape from either.
     */
    fun unZip(zfile: File, unZipPath: String, filePath: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上系统使用的解压法
            try {
                MyUtils.unZipFiles(zfile, unZipPath)
                val message = Message()
                message.what = 1
                message.obj = unZipPath
                handler.sendMessage(message)
            } catch (e: Exception) {
                val message = Message()
                message.what = 2
                message.obj = unZipPath
                handler.sendMessage(message)
                MyLogUtils.testLog("解压失败==$e")
            }
        } else {
            try {
                MyUtils.upZipFile(File(filePath), unZipPath)
                val message = Message()
                message.what = 1
                message.obj = unZipPath
                handler.sendMessage(message)
            } catch (e: Exception) {
                val message = Message()
                message.what = 2
                message.obj = unZipPath
                handler.sendMessage(message)
                MyLogUtils.testLog("解压失败==$e")
            }
        }
    }

    //解压成功-关闭弹框并跳转到列表页
    fun gotoUnZip(path: String) {
        // Leaves for the folder view: it dismisses the progress dialog, posts FileListEvent for
        // its subscribers, opens UnZipListActivity with the folder in the "path" extra and
        // finishes this activity.
        dismissDialog()
        EventBus.getDefault().post(FileListEvent())
        val mIntent = Intent(this, UnZipListActivity::class.java)
        mIntent.putExtra("path", path)
        startActivity(mIntent)
        finish()
    }

    /**
     * Built with the no-argument Handler constructor while the activity is created, so it is bound
     * to the main looper and handleMessage runs on the main thread. It reads the messages unZip
     * posts: 1 carries the folder path to open, and 2 only reports failure.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    dismissDialog()
                    MyToastUtils.showToast("解压成功!")
                    gotoUnZip(msg.obj as String)
                }
                2 -> {
                    dismissDialog()
                    MyToastUtils.showToast("解压失败!")
                }
            }
        }
    }

    /**
     * Fetches the server-side count into App.mianfeiwenjian. With mType "1" that is all; with "2"
     * it then replays the start-button gates with the new value, and adds a free-page prompt for
     * guests when AdUtils.isPDFMaJia is true.
     */
    fun getFileCount(mType: String) {
        ApiManage.getApi().getCount(mApp.imei, "0", "1", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn {
                    // Any network error becomes an empty FileCountBean, so doOnNext still runs and
                    // closes the dialog; doOnError below only sees exceptions thrown inside
                    // doOnNext.
                    FileCountBean()
                }
                .doOnNext {
                    dismissDialog()
                    if (it != null) {
                        if (it.code == 1) {
                            App.mianfeiwenjian = it.data
                            if (mType == "2") {
                                //已登录
                                if (mApp.token.isNotEmpty()) {
                                    showDialog()
                                    //获取我的信息
                                    getInfor()
                                } else {
                                    //未登录-游客
                                    if (spUtils.getInt("youkecishu", 0) < App.youkecishu && App.mianfeiwenjian <=
                                            App.youkecishu - 1) {
                                        //游客使用次数小于限制时
                                        //检查大小限制
                                        if (FileUtils.getFileLength(mBean?.path) > App.youkelimit * 1024 * 1024) {
                                            showSizeHintDialog()
                                            return@doOnNext
                                        }

                                        //判断是否是PDF电子发票
                                        if (AdUtils.isPDFMaJia(this)) {
                                            //是PDF电子发票
                                            showDecodeHintDialog("非会员用户仅支持转换文档前"
                                                    + App.OtherFreePage +
                                                    "页,<br />如需转换全部内容请开通会员。", View.OnClickListener {
                                                // The free-page prompt has two outcomes: the first
                                                // listener opens the VIP hint, and the second starts
                                                // the upload. In that case getRequestBody adds a
                                                // page_value of App.OtherFreePage when App.isVip is
                                                // "0".
                                                showVipHintDialog(type)
                                            }, View.OnClickListener {
                                                //开始上传
                                                showDialog()
                                                getService()
                                            })
                                        } else {
                                            //开始上传
                                            showDialog()
                                            getService()
                                        }
                                    } else {
                                        //游客因使用次数超出限制
                                        YouMengManager.getInstance().sendVipHint(this, type)
                                        //检查大小限制
                                        if (FileUtils.getFileLength(mBean?.path) > App.youkelimit * 1024 * 1024) {
                                            showSizeHintDialog()
                                            return@doOnNext
                                        }
                                        // An over-quota guest whose file is within the size cap
                                        // gets the VIP hint, and no upload starts.
                                        showVipHintDialog(type)
                                    }
                                }
                            }
                        }
                    }
                }
                .doOnError {
                    dismissDialog()
                }
                .subscribe()
    }

    /**
     * Daily-cap check for VIP packages that set one: the count the server returns for this device
     * must be below App.VipDayCiShu. With VipDayCiShu 5, a count of 4 goes on to getService and a
     * count of 5 shows the number hint.
     */
    fun getFileCount2() {
        ApiManage.getApi().getCount(mApp.imei, "0", "0", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn {
                    MyToastUtils.showToast("服务异常!")
                    FileCountBean()
                }
                .doOnNext {
                    dismissDialog()
                    if (it != null) {
                        if (it.code == 1) {
                            if (it.data < App.VipDayCiShu) {
                                showDialog()
                                getService()
                            } else {
                                showNumberHintDialog()
                            }
                        } else {
                            // A code other than 1 shows the server's own message and stops the
                            // flow.
                            MyToastUtils.showToast(it.msg)
                        }
                    } else {
                        MyToastUtils.showToast("服务异常!")
                    }
                }
                .doOnError {
                    dismissDialog()
                    MyToastUtils.showToast("服务异常!")
                }
                .subscribe()
    }

    /**
     * Loads the logged-in user's profile, copies it into App globals and picks the next step: size
     * hint, daily-cap check, upload or VIP hint. A 401 code is handled with the guest limits
     * instead.
     */
    fun getInfor() {
        ApiManage.getApi().getMy(mApp.token, mApp.appChannel, AppUtils.getAppPackageName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn {
                    MyToastUtils.showToast("获取我的信息失败!")
                    MyBean()
                }
                .doOnNext {
                    dismissDialog()
                    if (it != null) {
                        if (it.code == 1) {
                            if (it.data != null) {
                                // These globals are read later in the flow, for example App.isVip
                                // by getRequestBody and upFile, so they are refreshed before any
                                // upload decision.
                                App.isVip = it.data.isvip
                                App.vip_type = it.data.vip_type
                                App.vip_times = it.data.vip_times
                                App.free_times = it.data.free_times
                                App.getApp().userId = it.data.user_id
                                App.name = it.data.nickname
                                App.head = it.data.avatar
                                App.buySingPack = it.data.have_singleday_package
                                App.mobile = it.data.mobile
                                // Of the copied fields, only isVip is also written to shared
                                // preferences.
                                spUtils.put("isVip", App.isVip)
                                if (it.data.isvip == "1") {
                                    //是vip
                                    if (it.data.vip != null && it.data.vip.package_auth != null) {
                                        // Package limits arrive as strings; a non-numeric value
                                        // makes Integer.parseInt throw, which reaches doOnError
                                        // below and shows the failure toast. Without package_auth
                                        // the earlier App values stay in force.
                                        App.Viplimit = Integer.parseInt(
                                                it.data.vip.package_auth.file_maxsize)
                                        App.VipDayCiShu = Integer.parseInt(it.data.vip.package_auth.file_limit_num)
                                        App.VipShuiYin = Integer.parseInt(it.data.vip.package_auth.have_watermark)
                                        App.VipHeBing = Integer.parseInt(it.data.vip.package_auth.table_merge)
                                        App.VipPiLiang = Integer.parseInt(it.data.vip.package_auth.batch_process)
                                    }
                                    if (it.data.vip != null && App.vip_type == "1") {
                                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                                        // exptime is in seconds, so it is multiplied by 1000
                                        // before formatting as yyyy-MM-dd (1,000 s becomes
                                        // 1,000,000 ms).
                                        val time = TimeUtils.millis2String(it.data.vip.exptime.toLong() * 1000, simpleDateFormat)
                                        App.vipTime = it.data.vip.exptime
                                        App.vipTimeText = "${time}到期"
                                    } else {
                                        // VIP types other than "1" show the remaining use count as
                                        // HTML with a colored span instead of an expiry date.
                                        App.vipTimeText = "会员：<font color=\"#FB4F4B\">剩余${App.vip_times}次</font>"
                                    }
                                    // The VIP size cap uses App.Viplimit megabytes and its own
                                    // size dialog, showSizeHintDialog2.
                                    if (FileUtils.getFileLength(mBean?.path) > App.Viplimit * 1024 * 1024) {
                                        showSizeHintDialog2()
                                    } else {
                                        // A VipDayCiShu of 0 skips the daily count check; any
                                        // other value goes through getFileCount2 first.
                                        if (App.VipDayCiShu == 0) {
                                            //开始上传
                                            showDialog()
                                            getService()
                                        } else {
                                            //检查次数限制
                                            showDialog()
                                            getFileCount2()
                                        }
                                    }
                                } else {
                                    //不是vip
                                    if (spUtils.getInt("usercishu", 0) < App.usercishu && App.mianfeiwenjian <=
                                            App.youkecishu - 1) {
                                        //不是vip并且用户使用次数小于限制次数
                                        //检查大小限制
                                        if (FileUtils.getFileLength(mBean?.path) > App.userlimit * 1024 * 1024) {
                                            // Non-VIP users are gated by the stored usercishu
                                            // count against App.usercishu and by
                                            // App.mianfeiwenjian, with the size cap in
                                            // App.userlimit megabytes.
                                            showSizeHintDialog()
                                            return@doOnNext
                                        }

                                        //开始上传
                                        showDialog()
                                        getService()
                                    } else {
                                        //使用次数已达到限制
                                        //检查大小限制
                                        if (FileUtils.getFileLength(mBean?.path) > App.userlimit * 1024 * 1024) {
                                            showSizeHintDialog()
                                            return@doOnNext
                                        }
                                        showVipHintDialog(type)
                                    }
                                }
                            } else {
                                MyToastUtils.showToast("获取我的信息失败!")
                            }
                        } else if (it.code == 401) {
                            //游客
                            //游客使用次数小于限制时
                            if (spUtils.getInt("youkecishu", 0) < App.youkecishu && App.mianfeiwenjian <=
                                    App.youkecishu - 1) {
                                //游客使用次数小于限制时
                                //检查大小限制
                                if (FileUtils.getFileLength(mBean?.path) > App.youkelimit * 1024 * 1024) {
                                    // The guest branches check size first, then start the upload;
                                    // over-quota guests are still size-checked before the VIP
                                    // hint.
                                    showSizeHintDialog()
                                    return@doOnNext
                                }
                                //开始上传
                                showDialog()
                                getService()
                            } else {
                                //游客因使用次数超出限制
                                YouMengManager.getInstance().sendVipHint(this, type)
                                //检查大小限制
                                if (FileUtils.getFileLength(mBean?.path) > App.youkelimit * 1024 * 1024) {
                                    showSizeHintDialog()
                                    return@doOnNext
                                }
                                showVipHintDialog(type)
                            }
                        } else {
                            // Any code other than 1 or 401 shows the server's message.
                            MyToastUtils.showToast(it.msg)
                        }
                    } else {
                        MyToastUtils.showToast("获取我的信息失败!")
                    }
                }
                .doOnError {
                    dismissDialog()
                    MyToastUtils.showToast("获取我的信息失败!")
                }
                .subscribe()
    }

    //获取上传的文件服务器地址
    fun getService() {
        // Hides the hint while the address request runs; every failure branch below shows it
        // again, so the customer-service link comes back.
        activity_pdf_to_word_hint.visibility = View.GONE
        ApiManage.getApi().getServiceAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn {
                    MyToastUtils.showToast("服务异常!")
                    ServiceAddressBean()
                }
                .doOnNext {
                    dismissDialog()
                    if (it != null) {
                        if (it.code == 1) {
                            // With an address, UpSingleFileManager takes over the upload dialog;
                            // the multipart body is built at this point by getRequestBody, and
                            // getEndPath supplies the route for the current title.
                            if (it.data != null) {
                                //有地址
                                UpSingleFileManager.getInstance().showFileUpDialog(this, mBean, it,
                                        activity_pdf_to_word_hint, title, getRequestBody(it), getEndPath(),
                                        type, activity_pdf_to_word_redown)
                            } else {
                                activity_pdf_to_word_hint.visibility = View.VISIBLE
                                MyToastUtils.showToast("获取转换地址失败!")
                            }
                        } else {
                            activity_pdf_to_word_hint.visibility = View.VISIBLE
                            MyToastUtils.showToast(it.msg)
                        }
                    } else {
                        activity_pdf_to_word_hint.visibility = View.VISIBLE
                        MyToastUtils.showToast("服务异常!")
                    }
                }
                .doOnError {
                    activity_pdf_to_word_hint.visibility = View.VISIBLE
                    dismissDialog()
                    MyToastUtils.showToast("服务异常!")
                }
                .subscribe()
    }

    //上传服务器转换
    fun upFile(bean: ServiceAddressBean, progree: ProgressBar, textView: TextView, gifview: ImageView, dlg: AlertDialog?) {
        // Uploads mBean's file to the fixed PDF-to-Word route on the server named in bean, with a
        // one-second ticker moving the bar meanwhile. On success it records the job with
        // createRecord and hands over to startCheck; on failure it closes dlg. The upload
        // subscription goes into mCompositeDisposable so onDestroy cancels it.
        progressNumber = 0
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        upFileDisposable = d
                    }

                    override fun onNext(t: Long) {
                        // Ticks 0 to 119 each add one, so the bar reaches at most 120 after two
                        // minutes, even if the upload is still running.
                        if (t < 120) {
                            progressNumber++
                            progree.progress = progressNumber
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }

                })
        // file_key is the MD5 hex string of 20 random decimal digits. The file_key in the server's
        // UpFilesBean reply is what keys createRecord, upRecord, polling and the download lookup.
        val random = SecureRandom()
        var code = ""
        for (i in 0..19) {
            code += random.nextInt(10)
        }
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("userid", mApp.userId)
        builder.addFormDataPart("AppSecret", bean.data.appSecret)
        builder.addFormDataPart("serverid", bean.data.serverid)
        builder.addFormDataPart("file_key", EncryptUtils.encryptMD5ToString(code))
        builder.addFormDataPart("data_format", "docx")
        builder.addFormDataPart("page_type", "")
        builder.addFormDataPart("page_value", "")
        builder.addFormDataPart("data_ocr", "")//文字识别
        builder.addFormDataPart("data_quality", "")//文件质量
        // For non-VIP users in the AdUtils.isPDFMaJia case, a page_value of App.OtherFreePage is
        // added to the form.
        if (AdUtils.isPDFMaJia(this)) {
            if (App.isVip == "0") {
                //不是会员
                builder.addFormDataPart("page_value", App.OtherFreePage.toString())
            }
        }
        val file = File(mBean?.path)
        // The file part is read from disk when the request is written, sent as a generic binary
        // type under the file's own name.
        val fileBody = RequestBody.create(
                MediaType.parse("application/octet-stream"), file)
        builder.addFormDataPart("file", file.name, fileBody)
        val body = builder.build()
        ApiManage.getApi2().upFile2(body, bean.data.server + "/doc/pdf2word", bean.data.referer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn {
                    UpFilesBean()
                }
                .doOnNext {
                    // The progress ticker stops on any reply, including the empty bean that
                    // replaces a network error.
                    cancelDisposable(upFileDisposable)
                    if (it != null) {
                        if (it.isSuccess) {
                            //上传成功
                            textView.text = "正在转换文件…"
                            // Upload done: progress jumps to 120, the end of the first phase,
                            // before polling adds its own steps.
                            progressNumber = 120
                            progree.progress = progressNumber
                            createRecord(it, bean.data.server)
                            //检查结果
                            startCheck(bean.data.server, it, progree, textView, gifview, dlg)
                        } else {
                            dlg?.dismiss()
                            MyToastUtils.showToast("文件上传失败!")
                        }
                    } else {
                        dlg?.dismiss()
                        MyToastUtils.showToast("服务异常!")
                    }
                }
                .doOnError {
                    dlg?.dismiss()
                    MyToastUtils.showToast("服务异常!")
                }
                .subscribe()
                .let { mCompositeDisposable?.add(it) }
    }

    //发送记录
    fun createRecord(bean: UpFilesBean, path: String?) {
        // Reports the new job to the record endpoint without waiting: the result is only logged
        // and does not change the conversion flow.
        ApiManage.getApi().createFileRecord(bean.file_key, mBean?.name, path, bean.handle_type, mBean?.size.toString(),
                mApp.appChannel, mApp.imei, MyUtils.getPhoneBrand(), AppUtils.getAppPackageName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn {
                    MyLogUtils.testLog("记录发送失败!==${it}")
                    BaseSocketBean()
                }
                .doOnNext {
                    MyLogUtils.testLog("记录发送成功!")
                }
                .doOnError {
                    MyLogUtils.testLog("记录发送失败!")
                }
                .subscribe()
    }

    //更新记录
    fun upRecord(status: String?, file_key: String?) {
        // Marks a job's outcome; the callers here pass "2" after a failure or timeout and "3"
        // after a finished conversion. Errors are only logged, so the flow never waits on it.
        ApiManage.getApi().upFileRecord(file_key, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn {
                    MyLogUtils.testLog("更新发送失败!==${it}")
                    BaseSocketBean()
                }
                .doOnNext { }
                .doOnError { }
                .subscribe()
    }

    /**
     * Polls the conversion result every 5 seconds through checkJieGuo, one progress step per poll.
     * The first poll runs 5 seconds in, and tick 120 arrives after 605 seconds and ends the wait
     * as a failure, so polling adds at most 120 steps, from 120 to 240.
     */
    fun startCheck(path: String?, bean: UpFilesBean, progree: ProgressBar, textView: TextView, gifview: ImageView, dlg: AlertDialog?) {
        Observable.interval(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        mDisposable = d
                    }

                    override fun onNext(t: Long) {
                        if (t >= 120) {
                            cancelDisposable(mDisposable)
                            MyToastUtils.showToast("转换失败!")
                            dlg?.dismiss()
                            upRecord("2", bean.file_key)
                        } else {
                            progressNumber++
                            progree.progress = progressNumber
                            //检查结果
                            checkJieGuo(path, bean, progree, textView, gifview, dlg)
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }

                })
    }

    /**
     * Asks the server's "/pollings" route for the job state and reads only the first entry: "2"
     * ends the job as failed, "3" moves on to getDownFile, and any other state does nothing, so
     * the next tick asks again.
     */
    fun checkJieGuo(path: String?, bean: UpFilesBean, progree: ProgressBar, textView: TextView, gifview: ImageView, dlg: AlertDialog?) {
        ApiManage.getApi().checkJieGuo(path + "/pollings", bean.file_key, bean.handle_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn {
                    CheckFileResultBean()
                }
                .doOnNext {
                    if (it != null && it.isSuccess) {
                        if (it.data[0].state == "2") {
                            //失败
                            cancelDisposable(mDisposable)
                            dlg?.dismiss()
                            upRecord("2", bean.file_key)
                            MyToastUtils.showToast("转换失败!")
                        } else if (it.data[0].state == "3") {
                            //成功
                            cancelDisposable(mDisposable)
                            textView.text = "正在下载文件…"
                            // Conversion done: progress snaps to 240, the start of the download
                            // phase, before the record update and the download lookup.
                            progressNumber = 240
                            progree.progress = progressNumber
                            upRecord("3", bean.file_key)
                            //上传转换成功-下载文件
                            getDownFile(bean.file_key, progree, textView, gifview, dlg)
                        }
                    }
                }
                .doOnError { }
                .subscribe()
    }

    /**
     * Looks up the finished file's URL and downloads it into App.APP_DOWN_PATH under the URL's
     * file name, while a two-second ticker adds one progress step at a time. On success the dialog
     * stays open with the done text, and every failure path closes it.
     */
    fun getDownFile(file_key: String, progree: ProgressBar, textView: TextView, gifview: ImageView, dlg: AlertDialog?) {
        Observable.interval(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        downDisposable = d
                    }

                    override fun onNext(t: Long) {
                        // The 360 cap keeps the ticker at or below the success value; at 2 seconds
                        // a step, a ticker starting at 240 reaches the cap after 240 seconds.
                        if (progressNumber < 360) {
                            progressNumber++
                            progree.progress = progressNumber
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }

                })
        ApiManage.getApi().getDownFile(file_key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn {
                    DownFileInForBean()
                }
                .doOnNext {
                    //获取下载文件地址成功开始下载
                    if (it != null) {
                        if (it.data != null) {
                            // The listener set on the shared DownLoadManager instance handles the
                            // outcome: success fills the bar and shows the done text, and an error
                            // closes the dialog.
                            DownLoadManager.getInstance().startDown(App.APP_DOWN_PATH + MyUtils.getUrlFileName(it.data.fileurl), it.data.fileurl)
                            DownLoadManager.getInstance().setOnDownStatusListen(object : DownLoadManager.OnDownStatusListen {
                                override fun onSuccess(path: String) {
                                    progressNumber = 360
                                    progree.progress = progressNumber

                                    cancelDisposable(downDisposable)
                                    textView.text = "下载完成"
                                    MyToastUtils.showToast("下载成功!")
                                }

                                override fun onError(e: Throwable) {
                                    dlg?.dismiss()
                                    cancelDisposable(downDisposable)
                                    MyToastUtils.showToast("下载失败!$e")
                                }

                            })
                        } else {
                            // A reply without data means no download URL, so the ticker stops and
                            // the dialog closes.
                            cancelDisposable(downDisposable)
                            dlg?.dismiss()
                            MyToastUtils.showToast("下载失败!")
                        }
                    } else {
                        cancelDisposable(downDisposable)
                        dlg?.dismiss()
                        MyToastUtils.showToast("服务异常!")
                    }
                }
                .doOnError {
                    cancelDisposable(downDisposable)
                    dlg?.dismiss()
                    MyToastUtils.showToast("服务异常!")
                }
                .subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The upload, the polling and the download ticker stop with the screen.
        mCompositeDisposable?.dispose()
        cancelDisposable(upFileDisposable)
        cancelDisposable(mDisposable)
        cancelDisposable(downDisposable)
        UpSingleFileManager.getInstance().cleanData()
        // Deletes the temporary download file that FileDownloader derives from fileAllPath;
        // File.delete returns false and does nothing when it is absent.
        val file = File(FileDownloadUtils.getTempPath(fileAllPath))
        file.delete()
    }

    /**
     * Accepts null and already-disposed values, so the same disposable can be cancelled from
     * several places, such as the timeout, checkJieGuo and onDestroy.
     */
    fun cancelDisposable(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) disposable.dispose()
    }


    /**
     * Maps the title to the server route for that conversion; any unlisted title, including
     * "解压文件", returns an empty string.
     */
    fun getEndPath(): String {
        return when (title) {
            "PDF转Word" -> "/doc/pdf2word"
            "Word转PDF" -> "/doc/word2pdf"
            "Excel转PDF" -> "/doc/excel2pdf"
            "PPT转PDF" -> "/doc/ppt2pdf"
            "PDF转PPT" -> "/doc/file2ppt"
            "PDF转Excel" -> "/doc/file2excel"
            "转成Word" -> "/ebook/eb2word"
            "PDF转TXT" -> "/doc/pdf2txt"
            "PDF转Html" -> "/doc/pdf2html"
            "转成PDF" -> "/ebook/eb2pdf"
            "转成TXT" -> "/ebook/eb2txt"
            "TXT转PDF" -> "/doc/txt2pdf"
            "WPS转PDF" -> "/doc/wps2pdf"
            "XPS转PDF" -> "/doc/xps2pdf"
            "CAD转PDF" -> "/cad/cad2pdf"
            "CAD转DWF" -> "/cad/cad2dwf"
            "PDF转CAD" -> "/cad/pdf2cad"
            "PDF删减水印" -> "/pdf/deletewater"
            "PDF解密" -> "/pdf/crack"
            else -> ""
        }
    }

    /**
     * Builds the multipart form for the conversion chosen by title: shared fields first (user id,
     * the server's AppSecret and serverid, a fresh file_key), then the title's extra fields, then
     * the file. Fields with empty values are still sent as empty parts, and titles with empty
     * branches send only the shared fields and the file.
     */
    fun getRequestBody(bean: ServiceAddressBean): MultipartBody {
        val random = SecureRandom()
        var code = ""
        for (i in 0..19) {
            code += random.nextInt(10)
        }
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("userid", mApp.userId)
        builder.addFormDataPart("AppSecret", bean.data.appSecret)
        builder.addFormDataPart("serverid", bean.data.serverid)
        // A new random code is hashed on every call, so each body gets its own file_key.
        builder.addFormDataPart("file_key", EncryptUtils.encryptMD5ToString(code))

        if (AdUtils.isPDFMaJia(this)) {
            if (App.isVip == "0") {
                //不是会员
                builder.addFormDataPart("page_value", App.OtherFreePage.toString())
            }
        }

        // Every title starting with "PDF" adds the password field, and no other title does.
        when (title) {
            "PDF转Word" -> {
                builder.addFormDataPart("data_format", "docx")
                // convert_format is sent only for PDF转Word.
                builder.addFormDataPart("convert_format", "1")
                builder.addFormDataPart("page_type", "")
                builder.addFormDataPart("page_value", "")
                builder.addFormDataPart("data_ocr", "")//文字识别
                builder.addFormDataPart("data_quality", "")//文件质量
                builder.addFormDataPart("password", pwd)
            }
            "Word转PDF" -> {
                builder.addFormDataPart("page_type", "")
                builder.addFormDataPart("page_value", "")
            }
            "Excel转PDF" -> {
                builder.addFormDataPart("page_type", "")
                builder.addFormDataPart("page_value", "")
            }
            "PPT转PDF" -> {
                builder.addFormDataPart("page_type", "")
                builder.addFormDataPart("page_value", "")
            }
            "PDF转PPT" -> {
                // data_format names the output type for the PDF-source conversions that set it:
                // docx, pptx, xlsx or dxf.
                builder.addFormDataPart("data_format", "pptx")
                builder.addFormDataPart("page_type", "")
                builder.addFormDataPart("page_value", "")
                builder.addFormDataPart("password", pwd)
            }
            "PDF转Excel" -> {
                builder.addFormDataPart("data_format", "xlsx")//文件格式
                builder.addFormDataPart("page_type", "")
                builder.addFormDataPart("page_value", "")
                builder.addFormDataPart("password", pwd)
            }
            "转成Word" -> {
            }
            "PDF转TXT" -> {
                builder.addFormDataPart("page_type", "")
                builder.addFormDataPart("page_value", "")
                builder.addFormDataPart("password", pwd)
            }
            "PDF转Html" -> {
                builder.addFormDataPart("page_type", "")
                builder.addFormDataPart("page_value", "")
                builder.addFormDataPart("password", pwd)
            }
            "转成PDF" -> {
            }
            "转成TXT" -> {
            }
            "TXT转PDF" -> {
                builder.addFormDataPart("page_type", "")
                builder.addFormDataPart("page_value", "")
            }
            "WPS转PDF" -> {
                builder.addFormDataPart("page_type", "")
                builder.addFormDataPart("page_value", "")
            }
            "XPS转PDF" -> {
                builder.addFormDataPart("page_type", "")
                builder.addFormDataPart("page_value", "")
            }
            "CAD转PDF" -> {
                // CAD转PDF is the only title that sends color fields, and both are empty.
                builder.addFormDataPart("color_type", "")
                builder.addFormDataPart("color_value", "")
            }
            "CAD转DWF" -> {
            }
            "PDF转CAD" -> {
                builder.addFormDataPart("data_format", "dxf")//文件格式
                builder.addFormDataPart("page_type", "")
                builder.addFormDataPart("page_value", "")
                builder.addFormDataPart("merge_all", "")
                builder.addFormDataPart("data_version", "")
                builder.addFormDataPart("password", pwd)
            }
            "PDF删减水印" -> {
                builder.addFormDataPart("password", pwd)
            }
            "PDF解密" -> {
                builder.addFormDataPart("password", pwd)
            }
            else -> {
            }
        }
        // The file is attached last, after all text fields.
        val file = File(mBean?.path)
        val fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        builder.addFormDataPart("file", file.name, fileBody)
        return builder.build()
    }

}
