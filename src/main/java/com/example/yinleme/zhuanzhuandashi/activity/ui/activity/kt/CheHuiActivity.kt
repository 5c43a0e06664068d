package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.manager.ActivityCollector
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils

/**
 * Withdraws the consent to the user agreement and privacy policy that the user gave when logging
 * in (Xiaomi channel only, see MyFragment). Confirming logs the user out and closes the app; the
 * login sheet asks for the consent again next time.
 */
class CheHuiActivity : BaseActivity<BasePresent>() {

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_che_hui)
        findViewById<View>(R.id.layout_status_height).layoutParams.height = MyUtils.getStatusBarHeight(this)

        findViewById<ImageView>(R.id.activity_che_hui_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.activity_che_hui_ok).setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage("撤回同意后将退出登录并关闭应用，确定撤回吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { _, _ ->
                    cheHui()
                }
                .show()
        }
    }

    /**
     * The consent given at login is the agreement check box of the login sheet, which is not kept;
     * what is kept for the account is the login itself, so withdrawing logs out and closes every
     * screen.
     */
    fun cheHui() {
        PersonalInforActivity.logOut()
        ActivityCollector.finishAll()
    }
}
