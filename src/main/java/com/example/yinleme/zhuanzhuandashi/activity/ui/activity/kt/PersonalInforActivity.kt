package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.databinding.ActivityPersonalInforBinding
import com.example.yinleme.zhuanzhuandashi.event.MyEvent
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage
import com.example.yinleme.zhuanzhuandashi.utils.ImageLoadUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Personal information of the logged-in user, opened from the head on "我的" with the extras
 * name, isVip, vipTime, vipTimeText, head, phone and packName. "退出登录" logs the user out.
 */
class PersonalInforActivity : BaseActivity<BasePresent>() {
    lateinit var binding: ActivityPersonalInforBinding

    var name = ""
    var isVip = "0"
    var vipTime = ""
    var vipTimeText = "您尚不是会员"
    var head = ""
    var phone = ""
    var packName = ""

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalInforBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutStatusHeight.layoutParams.height = MyUtils.getStatusBarHeight(this)

        name = intent.getStringExtra("name") ?: ""
        isVip = intent.getStringExtra("isVip") ?: "0"
        vipTime = intent.getStringExtra("vipTime") ?: ""
        vipTimeText = intent.getStringExtra("vipTimeText") ?: "您尚不是会员"
        head = intent.getStringExtra("head") ?: ""
        phone = intent.getStringExtra("phone") ?: ""
        packName = intent.getStringExtra("packName") ?: ""

        binding.activityPersonalInforBack.setOnClickListener {
            finish()
        }
        // Neither a WeChat binding state nor an account deletion is served, so these stay hidden.
        binding.activityPersonalInforWeixin.visibility = View.GONE
        binding.activityPersonalInforZhuxiao.visibility = View.GONE

        binding.activityPersonalInforOpenvip.setOnClickListener {
            startActivity(Intent(this, OpenVipActivity::class.java))
        }
        binding.activityPersonalInforPhone.setOnClickListener {
            // Only an account without a phone can bind one.
            if (phone.isEmpty()) {
                startActivity(Intent(this, BindPhoneActivity::class.java))
            }
        }
        binding.activityPersonalInforExit.setOnClickListener {
            logOut()
            MyToastUtils.showToast("已退出登录")
            finish()
        }

        showInfor()
    }

    fun showInfor() {
        binding.activityPersonalInforId.text = name
        binding.activityPersonalInforUidText.text = App.getApp().userId
        if (head.isEmpty()) {
            ImageLoadUtils.loadCircleCropImage(R.mipmap.no_login_head, binding.activityPersonalInforHead, R.mipmap.no_login_head)
        } else {
            ImageLoadUtils.loadCircleCropImage(head, binding.activityPersonalInforHead, R.mipmap.no_login_head)
        }
        if (phone.isEmpty()) {
            binding.activityPersonalInforPhoneText.text = "未绑定"
            binding.activityPersonalInforPhoneArrow.visibility = View.VISIBLE
        } else {
            binding.activityPersonalInforPhoneText.text = phone
            binding.activityPersonalInforPhoneArrow.visibility = View.GONE
        }
        if (isVip == "1") {
            binding.activityPersonalInforTag.visibility = View.VISIBLE
            // The text may hold a font tag (count packs), so it goes through Html.fromHtml as on "我的".
            binding.activityPersonalInforVip.text = Html.fromHtml(packName + " " + vipTimeText)
        } else {
            binding.activityPersonalInforTag.visibility = View.GONE
            binding.activityPersonalInforVip.text = Html.fromHtml(vipTimeText)
        }
        // Same wording as the button on "我的": a member package renews, anything else opens.
        if (packName.contains("会员")) {
            binding.activityPersonalInforOpenvip.text = "续费会员"
        } else {
            binding.activityPersonalInforOpenvip.text = "立即开通"
        }
    }

    /**
     * BindPhoneActivity posts "updata" after a phone is bound; OpenVipActivity posts "pay" with the
     * package name after a purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEvent(event: MyEvent) {
        if ("updata" == event.type) {
            phone = App.mobile
            showInfor()
        } else if ("pay" == event.type) {
            isVip = "1"
            packName = event.name
            showInfor()
            // The new expiry or use count comes with the profile, worded as "我的" shows it.
            ApiManage.getApi().getMy(mApp.token, mApp.appChannel, AppUtils.getAppPackageName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bean ->
                    if (bean.code == 1 && bean.data?.isvip == "1") {
                        vipTimeText = if (bean.data.vip != null && bean.data.vip_type == "1") {
                            "有效期至" + TimeUtils.millis2String(bean.data.vip.exptime.toLong() * 1000, SimpleDateFormat("yyyy-MM-dd"))
                        } else {
                            "会员：<font color=\"#FB4F4B\">剩余${bean.data.vip_times}次</font>"
                        }
                        showInfor()
                    }
                }, {})
        }
    }

    companion object {
        /**
         * Logs the user out: clears the token and user id in App and in SP, puts App's user fields
         * back to the logged-out values, and posts a MyEvent of type "exit", which "我的" takes as
         * logged out.
         */
        fun logOut() {
            val spUtils = SPUtils.getInstance()
            App.getApp().token = ""
            App.getApp().userId = ""
            spUtils.put("token", "")
            spUtils.put("userid", "")
            spUtils.put("isVip", "0")
            App.isVip = "0"
            App.vip_type = ""
            App.name = ""
            App.head = ""
            App.mobile = ""
            App.vipTime = ""
            App.vipTimeText = ""
            App.goodsName = ""
            EventBus.getDefault().post(MyEvent("exit", ""))
        }
    }
}
