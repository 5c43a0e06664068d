/*
 * Builds the account page: the user's profile and membership state, a set of links to other
 * screens, and a horizontal list of video and audio files saved on the device. getInfor fetches
 * the profile over the network and writes it to this fragment's fields, the views, static fields
 * on App and a cached isVip flag. updataView reads those App fields back when an EventBus event
 * reports a login or update. onViewCreated registers for events and builds the file list,
 * onHiddenChanged refreshes everything each time the page is shown again, and onDestroyView
 * unregisters, disposes the request and drops the adapter. The file list is rebuilt from two JSON
 * lists in preferences, filtered to files that still exist and sorted newest first.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.fragment.kt

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.MainActivity
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.AboutActivity
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.CheHuiActivity
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.CustomerServiceActivity
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.LookTextActivity
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.MyFileActivity
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.OpenVipActivity
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.OrderRecordActivity
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.PersonalInforActivity
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoYuLanActivity
import com.example.yinleme.zhuanzhuandashi.base.BaseFragment
import com.example.yinleme.zhuanzhuandashi.bean.MyBean
import com.example.yinleme.zhuanzhuandashi.bean.MyFilesBean
import com.example.yinleme.zhuanzhuandashi.event.MyEvent
import com.example.yinleme.zhuanzhuandashi.manager.AdUtils
import com.example.yinleme.zhuanzhuandashi.manager.JniManager
import com.example.yinleme.zhuanzhuandashi.manager.ThreadManager
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage
import com.example.yinleme.zhuanzhuandashi.utils.ImageLoadUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import com.example.yinleme.zhuanzhuandashi.widget.MyRecyclerViewDivider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFragment : BaseFragment() {

    /**
     * Host activity, set in onViewCreated by a cast, so this fragment must be hosted by
     * MainActivity or the cast throws ClassCastException; it is used to open the login dialog.
     */
    var mainActivity: MainActivity? = null

    var startTime: Long = 0

    /**
     * Profile values cached from the last getInfor or updataView. The click handlers pass them on
     * as intent extras, so they are only as fresh as the last refresh. isVip holds "1" for a
     * member and "0" otherwise.
     */
    var name = ""
    var isVip = "0"
    var vipTime = ""
    var vipTimeText = "您尚不是会员"
    var head = ""
    var phone = ""
    var packName = ""

    /**
     * Created once by the first updataVideoList and reused after that; onDestroyView clears it so
     * a recreated view gets a new adapter bound to its own RecyclerView.
     */
    var mAdapter: BaseQuickAdapter<MyFilesBean, BaseViewHolder>? = null
    /**
     * Handle of the latest profile request, kept so onDestroyView can dispose it; each getInfor
     * call overwrites it.
     */
    var inforDisposable: Disposable? = null
    /**
     * Files shown in the horizontal list, replaced by getData on each refresh and handed to the
     * adapter.
     */
    var fileList: List<MyFilesBean> = ArrayList()
    var isAdShow = false
    var mHasShowDownloadActive = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity = activity as MainActivity

        // The spacer takes the status bar height so the page content starts below the status bar.
        requireView().findViewById<View>(R.id.layout_status_height).layoutParams.height = MyUtils.getStatusBarHeight(activity)

        // Paired with the unregister in onDestroyView; events arrive in mainEvent.
        EventBus.getDefault().register(this)

        requireView().findViewById<TextView>(R.id.fragment_my_guanyu).setOnClickListener {
            startActivity(Intent(activity, AboutActivity::class.java))
        }

        // Without a token the tap opens the host's login dialog. With a token it opens the profile
        // page with the cached fields, which still hold their defaults if getInfor has not
        // answered yet. The head image below does the same.
        requireView().findViewById<LinearLayout>(R.id.fragment_my_head_layout1).setOnClickListener {
            val token = mApp.token
            if (token.isEmpty()) {
                mainActivity?.showloginDialog()
            } else {
                val intent = Intent(activity, PersonalInforActivity::class.java)
                if (name.isEmpty()) {
                    name = ""
                }
                intent.putExtra("name", name)
                intent.putExtra("isVip", isVip)
                intent.putExtra("vipTime", vipTime)
                intent.putExtra("vipTimeText", vipTimeText)
                intent.putExtra("head", head)
                intent.putExtra("phone", phone)
                intent.putExtra("packName", packName)
                startActivity(intent)
            }
        }

        val appName = getString(R.string.title_name)
        requireView().findViewById<TextView>(R.id.fragment_app_name).text = appName
        requireView().findViewById<TextView>(R.id.fragment_my_version).text = "V " + AppUtils.getAppVersionName()

        // Reports a page-view event to the analytics library with the page label; onHiddenChanged
        // sends the same event each time the page is shown again.
        val map: MutableMap<String, String> = HashMap()
        map["page"] = "我的"
        MobclickAgent.onEvent(activity, "page_my", map)

        requireView().findViewById<ImageView>(R.id.fragment_my_head1).setOnClickListener {
            val token = mApp.token
            if (token.isEmpty()) {
                mainActivity?.showloginDialog()
            } else {
                val intent = Intent(activity, PersonalInforActivity::class.java)
                if (name.isEmpty()) {
                    name = ""
                }
                intent.putExtra("name", name)
                intent.putExtra("isVip", isVip)
                intent.putExtra("vipTime", vipTime)
                intent.putExtra("vipTimeText", vipTimeText)
                intent.putExtra("head", head)
                intent.putExtra("phone", phone)
                intent.putExtra("packName", packName)
                startActivity(intent)
            }
        }

        // Logs the purchase-page event before opening the membership page; checkVipName sets this
        // button's label.
        requireView().findViewById<TextView>(R.id.fragment_my_vip1).setOnClickListener {
            val vipMap: MutableMap<String, String> = HashMap()
            vipMap["page"] = "我的进购买会员页"
            MobclickAgent.onEvent(activity, "page_my_vip", vipMap)

            val intent = Intent(activity, OpenVipActivity::class.java)
            startActivity(intent)
        }

        // Both legal pages open LookTextActivity and differ only in the title extra passed.
        requireView().findViewById<TextView>(R.id.fragment_my_yinsi).setOnClickListener {
            val intent = Intent(activity, LookTextActivity::class.java)
            intent.putExtra("title", "隐私政策")
            startActivity(intent)
        }

        requireView().findViewById<TextView>(R.id.fragment_my_xieyi).setOnClickListener {
            val intent = Intent(activity, LookTextActivity::class.java)
            intent.putExtra("title", "用户协议")
            startActivity(intent)
        }

        requireView().findViewById<TextView>(R.id.fragment_my_kefu).setOnClickListener {
            startActivity(Intent(activity, CustomerServiceActivity::class.java))
        }

        // Needs a token, else the login dialog opens; passes the same extras as the profile page
        // except the phone number.
        requireView().findViewById<TextView>(R.id.fragment_my_dingdan).setOnClickListener {
            val token = mApp.token
            if (token.isNotEmpty()) {
                val intent = Intent(activity, OrderRecordActivity::class.java)
                intent.putExtra("name", name)
                intent.putExtra("isVip", isVip)
                intent.putExtra("vipTime", vipTime)
                intent.putExtra("vipTimeText", vipTimeText)
                intent.putExtra("head", head)
                intent.putExtra("packName", packName)
                startActivity(intent)
            } else {
                mainActivity?.showloginDialog()
            }
        }

        // The profile is fetched here only when a token exists. No loading dialog is shown for
        // this first call, though getInfor dismisses one when it answers.
        val token = mApp.token
        if (token.isNotEmpty()) {
            getInfor()
        }

        // Uses the flag stored by the last successful getInfor to hide the ad slot before any
        // network answer arrives.
        if ("1" == spUtils.getString("isVip")) {
            requireView().findViewById<LinearLayout>(R.id.fragment_my_ad).visibility = View.GONE
        }

        // The CheHui entry is made visible only when AdUtils.isXiaoMiChannel returns true;
        // otherwise it keeps the visibility from the layout.
        if (AdUtils.isXiaoMiChannel()) requireView().findViewById<LinearLayout>(R.id.fragment_my_chehui).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.fragment_my_chehui).setOnClickListener {
            startActivity(Intent(activity, CheHuiActivity::class.java))
        }

        // Horizontal list with a 9 dp divider in the theme background colour; the decoration is
        // added once for each view creation.
        val manager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.fragment_my_rv).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.fragment_my_rv).addItemDecoration(MyRecyclerViewDivider(activity, 1, ConvertUtils.dp2px(9f), ContextCompat.getColor(activity!!, R.color.theme_bg)))

        // The list is built before the adapter because updataVideoList hands fileList to the
        // adapter when it first creates it.
        fileList = getData()
        updataVideoList()

        requireView().findViewById<TextView>(R.id.fragment_my_more).setOnClickListener {
            startActivity(Intent(activity, MyFileActivity::class.java))
        }

    }

    /**
     * Fetches the profile for the current token and spreads it over this fragment's fields, the
     * views, the App statics and the cached isVip flag; a loading dialog, if one was shown, is
     * closed on every outcome.
     */
    fun getInfor() {
        // The request runs on the IO scheduler and the result is delivered on the main thread,
        // because every branch below touches views. A failed request is turned into an empty
        // MyBean (code 401 for an HTTP 401) by onErrorReturn, so it reaches doOnNext rather than doOnError.
        val token = mApp.token
        inforDisposable = ApiManage.getApi().getMy(token, mApp.appChannel, AppUtils.getAppPackageName())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                // An error whose text contains 401 becomes a bean with code 401 and takes the
                // re-login branch; any other failure becomes a MyBean with its default fields.
                MyBean().apply { if (it.toString().contains("401")) code = 401 }
            }
            .doOnNext { bean ->
                dismissDialog()
                if (bean != null) {
                    // Code 1 with data is success. Code 1 with null data, any other code and a
                    // null bean each end in a toast.
                    if (bean.code == 1) {
                        if (bean.data != null) {
                            App.getApp().userId = bean.data.user_id
                            name = bean.data.nickname
                            isVip = bean.data.isvip
                            requireView().findViewById<TextView>(R.id.fragment_my_name1).text = name
                            head = bean.data.avatar
                            phone = bean.data.mobile
                            ImageLoadUtils.loadCircleCropImage(bean.data.avatar, requireView().findViewById<ImageView>(R.id.fragment_my_head1), R.mipmap.no_login_head)

                            // updataView reads these statics back on a login or update event.
                            App.isVip = bean.data.isvip
                            App.vip_type = bean.data.vip_type
                            App.vip_times = bean.data.vip_times
                            App.free_times = bean.data.free_times
                            App.buySingPack = bean.data.have_singleday_package
                            App.name = name
                            App.head = head
                            App.mobile = phone

                            // Persists the flag that onViewCreated and onHiddenChanged check to
                            // hide the ad slot early.
                            spUtils.put("isVip", App.isVip)

                            if (bean.data.isvip == "1") {
                                requireView().findViewById<LinearLayout>(R.id.fragment_my_ad).visibility = View.GONE

                                // The package limits arrive as strings and are converted with
                                // toInt; they keep their earlier values when vip or package_auth
                                // is missing. An exception thrown here ends the stream and reaches
                                // doOnError below.
                                if (bean.data.vip != null && bean.data.vip.package_auth != null) {
                                    App.Viplimit = bean.data.vip.package_auth.file_maxsize.toInt()
                                    App.VipDayCiShu = bean.data.vip.package_auth.file_limit_num.toInt()
                                    App.VipShuiYin = bean.data.vip.package_auth.have_watermark.toInt()
                                    App.VipHeBing = bean.data.vip.package_auth.table_merge.toInt()
                                    App.VipPiLiang = bean.data.vip.package_auth.batch_process.toInt()
                                }

                                // vip_type "1" is the time-based kind: exptime is in seconds, so
                                // it is multiplied by 1000 to get milliseconds (for example "90"
                                // gives 90000) and formatted as yyyy-MM-dd.
                                if (bean.data.vip != null && App.vip_type == "1") {
                                    val format = SimpleDateFormat("yyyy-MM-dd")
                                    val date = TimeUtils.millis2String(bean.data.vip.exptime.toLong() * 1000, format)
                                    vipTime = bean.data.vip.exptime
                                    vipTimeText = "有效期至$date"
                                    App.vipTime = vipTime
                                    App.vipTimeText = vipTimeText
                                    requireView().findViewById<TextView>(R.id.fragment_my_time1).text = "ID:${App.getApp().userId}"
                                    requireView().findViewById<TextView>(R.id.fragment_my_time2).text = Html.fromHtml(vipTimeText)
                                } else {
                                    // Any other type shows the remaining count in red HTML; for
                                    // example, vip_times 3 gives text ending in 剩余3次, which
                                    // Html.fromHtml renders.
                                    vipTimeText = "会员：<font color=\"#FB4F4B\">剩余${App.vip_times}次</font>"
                                    App.vipTimeText = vipTimeText
                                    requireView().findViewById<TextView>(R.id.fragment_my_time1).text = "ID:${App.getApp().userId}"
                                    requireView().findViewById<TextView>(R.id.fragment_my_time2).text = Html.fromHtml(vipTimeText)
                                }

                                // Without a vip record the name 按次购买 is used; it contains no 会员,
                                // so the button reads 立即开通.
                                if (bean.data.vip != null) {
                                    checkVipName(bean.data.vip.name)
                                } else {
                                    checkVipName("按次购买")
                                }
                            } else {
                                // A non-member gets the plain text and an empty package name.
                                requireView().findViewById<TextView>(R.id.fragment_my_time1).text = "ID:${App.getApp().userId}"
                                requireView().findViewById<TextView>(R.id.fragment_my_time2).text = "您尚不是会员"
                                checkVipName("")
                            }
                        } else {
                            MyToastUtils.showToast("获取我的信息失败!")
                        }
                    } else if (bean.code == 401) {
                        // Only the refused token is dropped: a login may have come in meanwhile.
                        if (token == mApp.token) PersonalInforActivity.logOut()
                        // The toast is shown even when the token has changed and no logout took
                        // place.
                        MyToastUtils.showToast("请重新登录!")
                    } else {
                        MyToastUtils.showToast(bean.msg)
                    }
                } else {
                    MyToastUtils.showToast("获取我的信息失败!")
                }
            }
            .doOnError {
                // Runs for exceptions thrown inside doOnNext, because onErrorReturn sits upstream
                // and absorbs request errors.
                dismissDialog()
                MyToastUtils.showToast("获取我的信息失败!")
            }
            .subscribe()
    }

    /**
     * Stores the package name for the profile and order pages and sets the membership button. A
     * name containing 会员 gives the renew label 续费会员; any other name, including an empty one, gives
     * 立即开通. The button is made visible in every case.
     */
    fun checkVipName(name: String) {
        packName = name
        if (name.contains("会员")) {
            requireView().findViewById<TextView>(R.id.fragment_my_vip1).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.fragment_my_vip1).text = "续费会员"
        } else if (name.contains("登录")) {
            requireView().findViewById<TextView>(R.id.fragment_my_vip1).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.fragment_my_vip1).text = "立即开通"
        } else {
            requireView().findViewById<TextView>(R.id.fragment_my_vip1).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.fragment_my_vip1).text = "立即开通"
        }
    }

    /**
     * Runs when a transaction shows or hides the fragment without recreating its view, so this is
     * where the page refreshes on each return.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if ("1" == spUtils.getString("isVip")) {
                requireView().findViewById<LinearLayout>(R.id.fragment_my_ad).visibility = View.GONE
            }

            val token = mApp.token
            // With a token, the loading dialog opens and getInfor's answer closes it. Without one,
            // the views and cached fields go back to the logged-out state, the same reset
            // mainEvent applies to unknown event types.
            if (token.isNotEmpty()) {
                showDialog()
                getInfor()
            } else {
                requireView().findViewById<TextView>(R.id.fragment_my_name1).text = "立即登录"
                requireView().findViewById<TextView>(R.id.fragment_my_time2).text = "开通会员权益"
                requireView().findViewById<TextView>(R.id.fragment_my_time1).text = "登录后畅享更多功能"
                ImageLoadUtils.loadCircleCropImage(R.mipmap.no_login_head, requireView().findViewById<ImageView>(R.id.fragment_my_head1), R.mipmap.no_login_head)

                checkVipName("立即登录")

                name = ""
                isVip = "0"
                vipTime = ""
                vipTimeText = "您尚不是会员"
                head = ""
            }

            // The file list is rebuilt on every show, so files deleted in the meantime drop out.
            fileList = getData()
            updataVideoList()

            val map: MutableMap<String, String> = HashMap()
            map["page"] = "我的"
            MobclickAgent.onEvent(activity, "page_my", map)
        }
    }

    /**
     * Delivered on the main thread because every branch touches views. Every branch also needs the
     * view, since requireView throws once it is gone; the unregister in onDestroyView stops
     * delivery before then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mainEvent(mainEvent: MyEvent) {
        if ("login" == mainEvent.type || "updata" == mainEvent.type) {
            updataView()
        } else if ("pay" == mainEvent.type) {
            // After payment the page switches to the member state at once, using the event's
            // package name. It then refetches the profile after 500 ms with the loading dialog
            // open.
            isVip = "1"
            requireView().findViewById<LinearLayout>(R.id.fragment_my_ad).removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.fragment_my_ad).visibility = View.GONE

            checkVipName(mainEvent.name)

            showDialog()
            Handler().postDelayed({
                // The page may be gone by then.
                if (view != null) getInfor()
            }, 500)


        } else {
            // Any other event type is handled as a logout and resets the page to the logged-out
            // state.
            requireView().findViewById<TextView>(R.id.fragment_my_time1).text = "登录后畅享更多功能"
            requireView().findViewById<TextView>(R.id.fragment_my_time2).text = "开通会员权益"
            requireView().findViewById<TextView>(R.id.fragment_my_name1).text = "立即登录"
            ImageLoadUtils.loadCircleCropImage(R.mipmap.no_login_head, requireView().findViewById<ImageView>(R.id.fragment_my_head1), R.mipmap.no_login_head)

            checkVipName("立即登录")

            name = ""
            isVip = "0"
            vipTime = ""
            vipTimeText = "您尚不是会员"
            head = ""
        }
    }

    /**
     * Rebuilds the page from the App statics that getInfor filled, without a network call. For a
     * member the time text may contain HTML, so it goes through Html.fromHtml, and the button
     * label follows App.goodsName.
     */
    fun updataView() {
        name = App.name
        isVip = App.isVip
        requireView().findViewById<TextView>(R.id.fragment_my_name1).text = name
        head = App.head
        phone = App.mobile
        ImageLoadUtils.loadCircleCropImage(head, requireView().findViewById<ImageView>(R.id.fragment_my_head1), R.mipmap.no_login_head)

        fileList = getData()
        updataVideoList()

        if ("1" == App.isVip) {
            requireView().findViewById<LinearLayout>(R.id.fragment_my_ad).removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.fragment_my_ad).visibility = View.GONE

            vipTime = App.vipTime
            vipTimeText = App.vipTimeText
            requireView().findViewById<TextView>(R.id.fragment_my_time1).text = "ID:${App.getApp().userId}"
            requireView().findViewById<TextView>(R.id.fragment_my_time2).text = Html.fromHtml(App.vipTimeText)

            checkVipName(App.goodsName)
        } else {
            requireView().findViewById<TextView>(R.id.fragment_my_time1).text = "ID:${App.getApp().userId}"
            requireView().findViewById<TextView>(R.id.fragment_my_time2).text = "您尚不是会员"
            checkVipName("")
        }
    }

    /**
     * Merges the saved video and audio lists, keeps only files that still exist, sorts them newest
     * first and updates the count label. For example, 3 saved videos with one file deleted plus 2
     * audio files give a count of 4.
     */
    fun getData(): List<MyFilesBean> {
        var videoList: MutableList<MyFilesBean> = ArrayList()
        var audioList: MutableList<MyFilesBean> = ArrayList()
        val allList: MutableList<MyFilesBean> = ArrayList()
        // An empty string skips parsing and leaves that list empty.
        val saveVideoList = spUtils.getString("saveVideoList")
        val saveAudioList = spUtils.getString("saveAudioList")
        if (saveVideoList.isNotEmpty()) {
            val type = object : TypeToken<List<MyFilesBean>>() {}.type
            videoList = Gson().fromJson(saveVideoList, type)
            val it = videoList.iterator()
            while (it.hasNext()) {
                val bean = it.next()
                val file = File(bean.path)
                // Missing files are removed through the iterator, which avoids a
                // ConcurrentModificationException; the filtered list is not written back to
                // preferences.
                if (!file.exists()) {
                    it.remove()
                    continue
                }
                // The type is set here because the adapter picks the audio icon or a cover from
                // it.
                bean.type = "video"
            }
        }
        if (saveAudioList.isNotEmpty()) {
            val type = object : TypeToken<List<MyFilesBean>>() {}.type
            audioList = Gson().fromJson(saveAudioList, type)
            val it = audioList.iterator()
            while (it.hasNext()) {
                val bean = it.next()
                val file = File(bean.path)
                if (!file.exists()) {
                    it.remove()
                    continue
                }
                bean.type = "audio"
            }
        }
        allList.addAll(videoList)
        allList.addAll(audioList)
        sort(allList)
        // The count shows only files that still exist.
        requireView().findViewById<TextView>(R.id.fragment_my_number).text = allList.size.toString()
        return allList
    }

    fun sort(list: List<MyFilesBean>) {
        // newest first
        Collections.sort(list, object : Comparator<MyFilesBean> {
            override fun compare(o1: MyFilesBean?, o2: MyFilesBean?): Int {
                return when {
                    // Sorts in descending order of time: with times 5 and 9, compare(5, 9) returns
                    // 1, so the item with time 9 comes first.
                    o1?.time!! < o2?.time!! -> {
                        1
                    }
                    o1?.time!! > o2?.time!! -> {
                        -1
                    }
                    else -> {
                        0
                    }
                }
            }
        })
    }


    fun updataVideoList() {
        if (mAdapter == null) {
            // The adapter receives fileList at creation; later refreshes go through setNewData.
            mAdapter = object : BaseQuickAdapter<MyFilesBean, BaseViewHolder>(R.layout.item_my_video_list, fileList) {
                override fun convert(holder: BaseViewHolder?, item: MyFilesBean?) {
                    holder?.setText(R.id.item_my_video_name, item?.name)

                    val image = holder?.getView<ImageView>(R.id.item_my_video_image)
                    // The tag records which file this view currently shows, and the cover callback
                    // checks it when the async cover arrives.
                    image?.tag = item?.path
                    if (item?.type == "audio") {
                        image!!.setImageDrawable(ActivityCompat.getDrawable(activity!!, R.drawable.audio_default_icon))
                    } else {
                        // Non-audio items are split by name: a .gif ending in any case (for
                        // example A.GIF) loads through Glide, and everything else gets a video
                        // cover.
                        val lowerCase = item?.name!!.lowercase(Locale.getDefault())
                        if (lowerCase.endsWith(".gif")) {
                            Glide.with(activity!!)
                                .load(item?.path)
                                .listener(object : RequestListener<Drawable?> {
                                    // On failure the default image is set through post. Returning
                                    // false lets Glide still run its own failure handling for the
                                    // target.
                                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                                        image!!.post { image.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.image_default)) }
                                        MyLogUtils.testLog("Glide加载失败!")
                                        return false
                                    }

                                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                        MyLogUtils.testLog("Glide加载成功!")
                                        return false
                                    }
                                })
                                .into(image!!)
                        } else {
                            // extract the video cover off the main thread
                            ThreadManager.getInstance().run {
                                val bitmap = JniManager.getVideoCover(item?.path)
                                // The cover is decoded on a worker thread, and the result is
                                // posted back to the view so the ImageView is only touched on the
                                // UI thread. A null bitmap falls back to the video icon. A view
                                // recycled for another file meanwhile keeps that file's cover.
                                image!!.post {
                                    if (image.tag != item?.path) return@post
                                    if (bitmap != null) {
                                        image.setImageBitmap(bitmap)
                                    } else {
                                        image.setImageDrawable(ActivityCompat.getDrawable(activity!!, R.drawable.video_default_icon))
                                    }
                                }
                            }
                        }
                    }

                    // The listener is reset on each bind, so a tap opens the file bound last, with
                    // its path and type.
                    holder?.itemView?.setOnClickListener {
                        val intent = Intent(activity, VideoYuLanActivity::class.java)
                        intent.putExtra("path", item?.path)
                        intent.putExtra("type", item?.type)
                        startActivity(intent)
                    }
                }

            }
            // The first call attaches the adapter; later calls only replace its data.
            requireView().findViewById<RecyclerView>(R.id.fragment_my_rv).adapter = mAdapter
        } else {
            mAdapter?.setNewData(fileList)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters to match the register in onViewCreated, so events are not delivered to a
        // destroyed view. A profile answer still on its way is dropped, and the next view gets
        // its own list adapter.
        EventBus.getDefault().unregister(this)
        inforDisposable?.dispose()
        mAdapter = null
    }

    /**
     * 取得banner宽高
     */
    private fun getUnifiedBannerLayoutParams(): LinearLayout.LayoutParams {
        val point = Point()
        activity!!.windowManager.defaultDisplay.getSize(point)
        // Returns fixed banner parameters of 344 by 68 dp, converted to pixels for the screen
        // density.
        return LinearLayout.LayoutParams(ConvertUtils.dp2px(344f), ConvertUtils.dp2px(68f))
    }

}
