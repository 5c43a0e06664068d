/*
 * Shows a web page in a WebView and lets the page's script move the user to other screens. The
 * page address comes from the launching intent's "url" extra, with the app token added as a query
 * parameter. The page can call the four @JavascriptInterface methods through the name "android",
 * and each of them finishes this activity. Both the back image and the hardware back key go back
 * through the WebView history first. On destroy, the WebView is cleared and destroyed before the
 * base class teardown runs.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.MainActivity
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils

class WebViewActivity : BaseActivity<BasePresent>(){

    override fun createPresenter(): BasePresent {
       return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // When the WebView has history, a tap goes back one page; otherwise the activity finishes.
        findViewById<ImageView>(R.id.activity_webview_back).setOnClickListener {
            if(findViewById<WebView>(R.id.activity_webview_wb).canGoBack()){
                findViewById<WebView>(R.id.activity_webview_wb).goBack()
            }else{
                finish()
            }
        }
        // Sets the status-height spacer view to the status bar height from MyUtils.
        findViewById<View>(R.id.layout_status_height).layoutParams.height=MyUtils.getStatusBarHeight(this)
        // This must run after setContentView, because initWeb looks up the WebView by id.
        initWeb()
    }

    fun initWeb() {
        //支持JavaScript
        val webSettings: WebSettings = findViewById<WebView>(R.id.activity_webview_wb).getSettings()
        webSettings.javaScriptEnabled = true

         // Makes the page's viewport meta tag take effect; together with loadWithOverviewMode, a
         // wide page is zoomed out to fit the screen width.
         webSettings.useWideViewPort = true

        // 设置WebView是否使用预览模式加载界面
        webSettings.loadWithOverviewMode = true;

        // 设置 WebView 是否支持使用屏幕控件或手势进行缩放，默认true
        webSettings.setSupportZoom(true);

        // 设置 WebView 是否使用其内置的变焦机制，该机制集合屏幕缩放控件使用，默认是false，不使用内置变焦机制。
        webSettings.builtInZoomControls = true

        //隐藏缩放按钮
        webSettings.displayZoomControls = false;

        // 设置 WebView 使用缓存的模式
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        // 设置 WebView 是否访问文件，默认true
        webSettings.allowFileAccess = true

        // 设置 JS 是否可以自动打开新窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        // 设置 WebView 是否加载图片资源
        webSettings.loadsImagesAutomatically = true

        // 设置一个用于读取 assets 的字符的编码,比如html文件的编码
        webSettings.defaultTextEncodingName = "utf-8"

        // 注意这里用的是addJavascriptInterface,其中this是Activity,
        // android是供js调用的方法调用类名，（即：js通过android调用Activity类的方法）
        findViewById<WebView>(R.id.activity_webview_wb).addJavascriptInterface(this, "android")

        //处理加载过程中的各种情况  （在WebViewClient中处理onPageFinished，onPageStarted，onReceivedError等消息
        findViewById<WebView>(R.id.activity_webview_wb).setWebViewClient(MyWebViewClient())
        findViewById<WebView>(R.id.activity_webview_wb).loadUrl(intent.getStringExtra("url")+"?token="+mApp.getToken())
    }

    //去转换
    @JavascriptInterface
    fun goToConvert() {
        // Bridge methods are called on a WebView background thread, not the UI thread. This one
        // only closes the screen, which returns to the activity underneath.
        finish()
    }

    //去转发
    @JavascriptInterface
    fun goToShare() {

        var intent=Intent(this,MainActivity::class.java)
        // MainActivity receives the boolean extra isFlies set to true.
        intent.putExtra("isFlies",true)
        startActivity(intent)
        // Finishing after starting the new screen removes this page from the back stack.
        finish()
    }

    //去开通会员
    @JavascriptInterface
    fun goToOpenVip() {

         startActivity(Intent(this, OpenVipActivity :: class.java))
         finish()
    }
    //去绑定手机号
    @JavascriptInterface
    fun goToBinding() {

       startActivity(Intent(this, BindPhoneActivity :: class.java))
        finish()
    }
    //这是一个辅助销毁webview的动作的，当打开webview的页面已经退出了，但是该页面的一些webview的资源还没有销毁，
    // 这时候需要把该页面的webview所有资源销毁

    override fun onDestroy() {
        // Loading a blank page first stops the current page and its scripts before the rest of the
        // cleanup.
        findViewById<WebView>(R.id.activity_webview_wb).loadUrl("about:blank")
        findViewById<WebView>(R.id.activity_webview_wb).setWebChromeClient(null);
        findViewById<WebView>(R.id.activity_webview_wb).getSettings().setJavaScriptEnabled(false);
        findViewById<WebView>(R.id.activity_webview_wb).clearCache(true);

        findViewById<WebView>(R.id.activity_webview_wb).clearHistory();
        findViewById<WebView>(R.id.activity_webview_wb).removeAllViews();
        // destroy() comes after all other WebView calls, because the WebView must not be used
        // after it. super.onDestroy then runs last.
        findViewById<WebView>(R.id.activity_webview_wb).destroy();



        super.onDestroy()

    }

    //内部类
    private class MyWebViewClient : WebViewClient() {

        /**
         * Every override here only calls the superclass. Page loading therefore behaves as with a
         * plain WebViewClient.
         */
        @Override
        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)

        }

        @Override
        override fun shouldOverrideUrlLoading(view:WebView? , request:WebResourceRequest?) : Boolean{
            //使得打开网页时不调用系统浏览器， 而是在本WebView中显示
            return super.shouldOverrideUrlLoading(view, request)
        }

        @Override
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

        }

        @Override
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

        }

        @Override
        override fun onReceivedError(view:WebView? , request:WebResourceRequest? , error: WebResourceError?) {
            super.onReceivedError(view, request, error)

        }
    }

    //点击返回上一页面而不是退出浏览器
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<WebView>(R.id.activity_webview_wb).canGoBack()) {
            findViewById<WebView>(R.id.activity_webview_wb).goBack()
            // Returning true consumes the back key, so the activity stays open while there is
            // history.
            return true
        }
        // Other keys, and back with no history, fall through to the default handling.
        return super.onKeyDown(keyCode, event)
    }
}
