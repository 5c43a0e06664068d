/*
 * Shows a static about screen: the layout is padded for the status bar, a back arrow closes the
 * screen, and the logo and version label come from the build config and the installed version
 * name. Two text links each start LookTextActivity, differing only in the title extra they send. A
 * spacer view is made taller when AdUtils.isPDFMaJia returns true.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.example.yinleme.zhuanzhuandashi.BuildConfig
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.manager.AdUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils

class AboutActivity : BaseActivity<BasePresent>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // Sizing the placeholder view to the status bar height keeps the content below the bar.
        // This runs before the first layout pass, so changing the existing params in place is
        // enough.
        findViewById<View>(R.id.layout_status_height).layoutParams.height =
            MyUtils.getStatusBarHeight(this)

        findViewById<ImageView>(R.id.activity_about_back).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        findViewById<ImageView>(R.id.activity_about_logo).setImageDrawable(
            ActivityCompat.getDrawable(this, BuildConfig.ABOUT)
        )
        // Shown as "V " followed by the version name reported for the installed app.
        findViewById<TextView>(R.id.activity_about_version).text =
            "V " + AppUtils.getAppVersionName()

        if (AdUtils.isPDFMaJia(this)) {
            val layoutParams = findViewById<View>(R.id.activity_about_margintop_view).layoutParams
            // The 250 dp height is converted to pixels for the current screen density.
            layoutParams.height = ConvertUtils.dp2px(250f)
            // Assigning the params back, unlike the in-place change above, makes the view lay out
            // again with the new height.
            findViewById<View>(R.id.activity_about_margintop_view).layoutParams = layoutParams
        }

        findViewById<TextView>(R.id.activity_about_xieyi).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Each link sends only a title extra and nothing else differs between the two.
                var intent = Intent(this@AboutActivity, LookTextActivity::class.java)
                intent.putExtra("title", "用户协议")
                startActivity(intent)
            }

        })
        findViewById<TextView>(R.id.activity_about_zhengce).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(this@AboutActivity, LookTextActivity::class.java)
                intent.putExtra("title", "隐私政策")
                startActivity(intent)
            }

        })

    }

    /**
     * Returns a plain BasePresent; nothing on this screen calls it.
     */
    override fun createPresenter(): BasePresent {
        return BasePresent();
    }
}
