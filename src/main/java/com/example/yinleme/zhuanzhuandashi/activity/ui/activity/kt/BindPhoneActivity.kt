/*
 * Binds a phone number to the logged-in account through a send-code button and a confirm button.
 * The send-code cooldown is shared with CountDownManager, so a countdown started elsewhere carries
 * over here. A once-a-second ticker counts codeTime down and rewrites the button label, and the
 * label text is also what gates new code requests. Confirming checks the token, phone and code,
 * shows a loading dialog and calls bindPhone. On success it stores App.mobile, posts an event and
 * closes.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.bean.BaseSocketBean
import com.example.yinleme.zhuanzhuandashi.event.MyEvent
import com.example.yinleme.zhuanzhuandashi.manager.CountDownManager
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * Binds a phone number to the logged-in account (opened from the web page's goToBinding and from
 * the profile): the same SMS-code exchange as the login sheet, then bindPhone on the server.
 */
class BindPhoneActivity : BaseActivity<BasePresent>() {
    /**
     * Seconds left before another code may be requested; 0 means no cooldown, and only the ticker
     * lowers it.
     */
    var codeTime = 0
    /**
     * The single running ticker; startTicker replaces it, and it is disposed when codeTime reaches
     * 0 and in onDestroy.
     */
    var codeDisposable: Disposable? = null

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_phone)
        findViewById<View>(R.id.layout_status_height).layoutParams.height = MyUtils.getStatusBarHeight(this)

        findViewById<ImageView>(R.id.activity_bind_phone_back).setOnClickListener {
            finish()
        }
        val phoneText = findViewById<EditText>(R.id.activity_bind_phone_phone)
        val codeText = findViewById<EditText>(R.id.activity_bind_phone_code)
        val getCodeText = findViewById<TextView>(R.id.activity_bind_phone_getcode)

        // A cooldown started from the login sheet (or an earlier visit) still holds.
        codeTime = CountDownManager.getInstance().getTime()
        // For example 42 seconds left from the login sheet: the ticker relabels the button
        // "41秒后获取" on its first tick, one second later.
        if (codeTime != 0) {
            startTicker(getCodeText)
        }

        getCodeText.setOnClickListener {
            val phone = phoneText.text.toString()
            // Accepts exactly 11 digits starting with 1: "13800138000" passes, while a 10-digit
            // number or one starting with 2 fails.
            if (phone.isEmpty() || !phone.matches(Regex("^(1)\\d{10}$"))) {
                MyToastUtils.showToast("请输入正确的手机号!")
                return@setOnClickListener
            }
            // As on the login sheet, the label doubles as the cooldown flag.
            if (getCodeText.text.toString() == "发送验证码") {
                codeText.requestFocus()
                getCode(phone)
                // The local count and the manager's countdown start together, so a later visit
                // reads the remaining time from getTime.
                codeTime = 60
                getCodeText.text = "60秒后获取"
                CountDownManager.getInstance().startCountDown()
                startTicker(getCodeText)
            }
        }

        findViewById<TextView>(R.id.activity_bind_phone_ok).setOnClickListener {
            val phone = phoneText.text.toString()
            val code = codeText.text.toString()
            // An empty token means nobody is logged in, so the login dialog is shown instead of
            // binding.
            if (mApp.token.isEmpty()) {
                showloginDialog()
            } else if (phone.isEmpty() || !phone.matches(Regex("^(1)\\d{10}$"))) {
                MyToastUtils.showToast("请输入正确的手机号!")
            } else if (code.isEmpty()) {
                MyToastUtils.showToast("请输入验证码!")
            } else {
                // This loading dialog is dismissed in bindPhone's doOnNext or doOnError.
                showDialog()
                bindPhone(phone, code)
            }
        }
    }

    fun startTicker(getCodeText: TextView) {
        // Disposing first keeps two tickers from lowering codeTime twice per second.
        codeDisposable?.dispose()
        codeDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Starting from 60, the first tick gives 59 ("59秒后获取"); the 60th tick reaches 0,
                // restores "发送验证码" and stops the ticker.
                codeTime--
                if (codeTime > 0) {
                    getCodeText.text = "${codeTime}秒后获取"
                } else {
                    getCodeText.text = "发送验证码"
                    codeDisposable?.dispose()
                }
            }
    }

    fun getCode(phone: String) {
        ApiManage.getApi().getCode(phone, "bind")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                // A failed request becomes an empty bean, so doOnNext still runs and shows the
                // bean's msg or "服务异常!".
                BaseSocketBean()
            }
            .doOnNext { bean ->
                MyToastUtils.showToast(bean?.msg ?: "服务异常!")
            }
            .doOnError {
                MyToastUtils.showToast("服务异常!")
            }
            .subscribe()
    }

    fun bindPhone(phone: String, code: String) {
        ApiManage.getApi().bindPhone(mApp.token, phone, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                BaseSocketBean()
            }
            .doOnNext { bean ->
                dismissDialog()
                // Code 1 is success; any other result shows the server's msg or the fallback and
                // keeps the screen open.
                if (bean != null && bean.code == 1) {
                    // Set before the event is posted, so screens refreshing from App's fields see
                    // the new number.
                    App.mobile = phone
                    // "我的" and the profile refresh from App's fields.
                    EventBus.getDefault().post(MyEvent("updata", App.goodsName))
                    MyToastUtils.showToast("绑定成功!")
                    finish()
                } else {
                    MyToastUtils.showToast(bean?.msg ?: "服务异常!")
                }
            }
            .doOnError {
                dismissDialog()
                MyToastUtils.showToast("服务异常!")
            }
            .subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticker so it no longer writes to this screen's label.
        codeDisposable?.dispose()
    }
}
