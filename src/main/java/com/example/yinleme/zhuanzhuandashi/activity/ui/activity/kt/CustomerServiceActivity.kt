/*
 * Shows a customer service screen with three ways to get in touch: a phone call, a QQ chat and a
 * WeChat QR code dialog. onCreate sizes a status-bar spacer and attaches each entry to its
 * handler. gotoQQ shows a progress dialog, then loads a page in a WebView that is created in code
 * and never added to a layout. Any mqqwpa link that page reaches is handed to the QQ app.
 * showWeiXinDialog reuses one AlertDialog kept in weiXinDialog, and a long press on its image
 * saves the bundled QR drawable as a JPEG.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ImageUtils
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.manager.PhoneManager
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils

import java.io.File

class CustomerServiceActivity : BaseActivity<BasePresent>() {
    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    /**
     * Created on the first showWeiXinDialog call and reused after that, so later taps show the
     * same dialog instance again.
     */
    var weiXinDialog: AlertDialog? = null// 微信二维码
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_service)
        val layout_status_height = findViewById<View>(R.id.layout_status_height)
        // Sets the spacer's height to the status bar height so the header starts below the status
        // bar.
        layout_status_height.layoutParams.height = MyUtils.getStatusBarHeight(this)
        val activity_customer_service_back = findViewById<ImageView>(R.id.activity_customer_service_back)
        activity_customer_service_back.setOnClickListener {
            finish()
        }
        val activity_customer_service_phone = findViewById<TextView>(R.id.activity_customer_service_phone)
        activity_customer_service_phone.setOnClickListener {
            val phone = "12345678901"
            // Dialing is left to the PhoneManager singleton, which is given this fixed number.
            val phoneManager = PhoneManager.getInstance()
            phoneManager.callPhone(phone)
        }
        val activity_customer_service_online =
            findViewById<TextView>(R.id.activity_customer_service_online)
        activity_customer_service_online.setOnClickListener {
            gotoQQ()
        }
        val activity_customer_service_weixin = findViewById<TextView>(R.id.activity_customer_service_weixin)
        activity_customer_service_weixin.setOnClickListener {
            showWeiXinDialog()
        }
    }

    /**
     * 跳转到qq
     */
    fun gotoQQ() {
        // Stops early when QQ is missing, so no progress dialog or WebView is created for a link
        // nothing could open.
        if (!MyUtils.isQQClientAvailable(this)) {
            MyToastUtils.showToast("您还没有安装QQ!")
            return
        }
        try {
            // This dialog stays up until an mqqwpa URL is caught in shouldOverrideUrlLoading,
            // which dismisses it.
            showDialog()
            setDialogText("正在跳转中...")
            val webView = WebView(this)
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webSettings.setSupportZoom(false)
            webSettings.useWideViewPort = false
            webSettings.builtInZoomControls = false
            webView.setWebViewClient(object : WebViewClient() {
                override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
                    return super.shouldOverrideKeyEvent(view, event)
                }

                // Returns true for every URL. A URL starting with mqqwpa goes to QQ through
                // ACTION_VIEW. Any other URL is loaded again in the same WebView, so redirects
                // keep being followed until a QQ link appears.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                    if (url.startsWith("mqqwpa")) { // 表示是QQ地址
                        MyLogUtils.testLog("url===$url")
                        val intent =
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                        intent.action = Intent.ACTION_VIEW
                        startActivity(intent) // 交给QQ打开
                        dismissDialog()
                        return true
                    } else {
                        view?.loadUrl(url)
                        return true
                    }
                }

                // Returning null lets the WebView fetch every resource itself.
                override fun shouldInterceptRequest(
                    view: WebView,
                    url: String
                ): WebResourceResponse? {
                    return null
                }
            })
            // Starts the redirect chain that the client above handles.
            webView.loadUrl("https://wpa1.qq.com/YOUR_WPA_ID?_type=wpa&qidian=true")
        } catch (e: java.lang.Exception) {
            // Any exception thrown while building or loading the WebView shows the same
            // not-installed toast.
            e.printStackTrace()
            MyToastUtils.showToast("您还没有安装QQ!")
        }
    }


    /**
     * 显示微信
     */
    fun showWeiXinDialog() {
        if (weiXinDialog == null) {
            weiXinDialog = AlertDialog.Builder(this).create()
        }
        // show() runs before the window is customized because setContentView on the shown dialog's
        // window replaces the default AlertDialog layout.
        weiXinDialog?.show()
        weiXinDialog?.setCanceledOnTouchOutside(true)
        weiXinDialog?.setCancelable(true)

        val window = weiXinDialog?.window!!
        window.setContentView(R.layout.dialog_weixin)
        window.setBackgroundDrawableResource(R.color.transparency)
        // Clearing both flags lets the dialog window take focus and receive keyboard input.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        val dialog_weixin_cancel = window.findViewById<ImageView>(R.id.dialog_weixin_cancel)
        val dialog_weixin_image = window.findViewById<ImageView>(R.id.dialog_weixin_image)
        dialog_weixin_cancel.setOnClickListener {
            weiXinDialog?.dismiss()
        }
        dialog_weixin_image.setOnLongClickListener {
            // 保存图片
            val savePath: String = (MyUtils.getSaveImagePath() + "zzdscode.jpg")
            // use closes the raw resource stream once the bitmap is decoded and written. The final
            // true asks ImageUtils to recycle the bitmap after saving.
            val saved = this.resources.openRawResource(R.drawable.erweima).use {
                ImageUtils.save(BitmapDrawable(this.resources, it).bitmap, savePath, Bitmap.CompressFormat.JPEG, true)
            }
            // On failure the long press is still consumed, and the dialog stays open so the user
            // can try again.
            if (!saved) {
                MyToastUtils.showToast("保存失败!")
                return@setOnLongClickListener true
            }
            // Sends a media scanner broadcast with the file's URI so the gallery picks up the new
            // image.
            val file = File(savePath)
            // 最后通知图库更新
            sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(file.path))
                )
            )
            MyToastUtils.showToast("保存成功!")
            weiXinDialog?.dismiss()
            // Returning true consumes the long press so it is not also treated as a click.
            true
        }
    }
}
