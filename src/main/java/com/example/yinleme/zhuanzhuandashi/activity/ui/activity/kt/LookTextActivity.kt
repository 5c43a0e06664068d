package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils

/**
 * Shows the user agreement or the privacy policy. The "title" extra ("用户协议" / "隐私政策") picks
 * the text; both come from values/texts.xml.
 */
class LookTextActivity : BaseActivity<BasePresent>() {

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_look_text)
        findViewById<View>(R.id.layout_status_height).layoutParams.height = MyUtils.getStatusBarHeight(this)

        findViewById<ImageView>(R.id.activity_look_text_back).setOnClickListener {
            finish()
        }

        // Any title other than the privacy policy shows the user agreement.
        val title = intent.getStringExtra("title") ?: "用户协议"
        findViewById<TextView>(R.id.activity_look_text_title).text = title
        if (title == "隐私政策") {
            findViewById<TextView>(R.id.activity_look_text_content).setText(R.string.text_privacy_policy)
        } else {
            findViewById<TextView>(R.id.activity_look_text_content).setText(R.string.text_user_agreement)
        }
    }
}
