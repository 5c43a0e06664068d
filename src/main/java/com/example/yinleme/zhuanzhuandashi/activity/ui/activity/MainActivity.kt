package com.example.yinleme.zhuanzhuandashi.activity.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.MyFileActivity
import com.example.yinleme.zhuanzhuandashi.activity.ui.fragment.kt.HomePageFragment
import com.example.yinleme.zhuanzhuandashi.activity.ui.fragment.kt.MyFragment
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.manager.PermissionsDialogManager
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils

/**
 * The launcher: hosts HomePageFragment ("首页") and MyFragment ("我的") in one container and
 * switches between them with show/hide, so MyFragment refreshes itself in onHiddenChanged each
 * time it is shown again. The extra "isFlies" (sent by WebViewActivity) opens the files page. At
 * start it asks for storage access; once granted the app's directories are made.
 */
class MainActivity : BaseActivity<BasePresent>() {
    var homePageFragment: HomePageFragment? = null
    var myFragment: MyFragment? = null
    var nowFragment: Fragment? = null
    val permissionCode = 10001

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // After a re-creation the fragment manager has restored both pages already; they are
        // found again by tag instead of being added twice.
        homePageFragment = supportFragmentManager.findFragmentByTag("home") as HomePageFragment?
        myFragment = supportFragmentManager.findFragmentByTag("my") as MyFragment?
        if (homePageFragment == null || myFragment == null) {
            homePageFragment = HomePageFragment()
            myFragment = MyFragment()
            supportFragmentManager.beginTransaction()
                    .add(R.id.activity_main_frame, homePageFragment!!, "home")
                    .add(R.id.activity_main_frame, myFragment!!, "my")
                    .hide(myFragment!!)
                    .commit()
            nowFragment = homePageFragment
        } else {
            nowFragment = if (myFragment!!.isHidden) homePageFragment else myFragment
        }
        modiflyTab()

        findViewById<TextView>(R.id.activity_main_home).setOnClickListener {
            showFragment(homePageFragment!!)
        }
        findViewById<TextView>(R.id.activity_main_my).setOnClickListener {
            showFragment(myFragment!!)
        }

        checkPermission()
        goToFiles(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        goToFiles(intent)
    }

    /**
     * "isFlies" true opens the files page (MyFileActivity) over the main page.
     */
    fun goToFiles(intent: Intent?) {
        if (intent != null && intent.getBooleanExtra("isFlies", false)) {
            startActivity(Intent(this, MyFileActivity::class.java))
        }
    }

    /**
     * Hides the page on show and shows the given one. Showing an already shown page does nothing.
     */
    fun showFragment(fragment: Fragment) {
        if (fragment == nowFragment) {
            return
        }
        supportFragmentManager.beginTransaction()
                .hide(nowFragment!!)
                .show(fragment)
                .commit()
        nowFragment = fragment
        modiflyTab()
    }

    fun modiflyTab() {
        if (nowFragment == myFragment) {
            findViewById<TextView>(R.id.activity_main_home).setTextColor(Color.parseColor("#999999"))
            findViewById<TextView>(R.id.activity_main_my).setTextColor(Color.parseColor("#FF40BC"))
        } else {
            findViewById<TextView>(R.id.activity_main_home).setTextColor(Color.parseColor("#FF40BC"))
            findViewById<TextView>(R.id.activity_main_my).setTextColor(Color.parseColor("#999999"))
        }
    }

    /**
     * API 30 and above: all-files access (Environment.isExternalStorageManager); without it the
     * high dialog offers the system page. Below 30: READ/WRITE_EXTERNAL_STORAGE, asked at run time
     * with the PermissionsDialogManager banner on top while the system asks.
     */
    fun checkPermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                creatDirectory()
            } else {
                showPermissonHighDiglog()
            }
        } else {
            if (isPermissionOk()) {
                creatDirectory()
            } else {
                PermissionsDialogManager.getInstance().ShowDialog(this, PermissionsDialogManager.getInstance().permissionsREAD)
                ActivityCompat.requestPermissions(this, permissions, permissionCode)
            }
        }
    }

    fun isPermissionOk(): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionCode) {
            PermissionsDialogManager.getInstance().dismissPermissionsDialog()
            var isOk = grantResults.isNotEmpty()
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isOk = false
                }
            }
            if (isOk) {
                creatDirectory()
            } else {
                showPermissionLowDialog()
            }
        }
    }

    /**
     * 30003: back from the all-files access page (showPermissonHighDiglog); 40001: back from the
     * app's settings page (showPermissionLowDialog).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 30003) {
            if (Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) {
                creatDirectory()
            }
        } else if (requestCode == 40001) {
            if (isPermissionOk()) {
                creatDirectory()
            }
        }
    }

    //创建app目录
    fun creatDirectory() {
        try {
            MyUtils.creatDirectory(App.APP_DOWN_PATH)
            MyUtils.creatDirectory(App.APP_CACHE_PATH)
            MyUtils.creatDirectory(App.APK_DOWN_PATH)
            MyUtils.creatDirectory(App.APP_ZIP_PATH)
        } catch (e: Exception) {
        }
    }
}
