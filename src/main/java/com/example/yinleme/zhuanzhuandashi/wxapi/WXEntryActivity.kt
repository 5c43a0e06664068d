package com.example.yinleme.zhuanzhuandashi.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.event.WXLoginEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * WeChat returns here (the SDK's <package>.wxapi.WXEntryActivity convention) after the user
 * answered the SendAuth request sent from the login sheet. An authorized answer posts its code as
 * a WXLoginEvent, which BaseActivity.wxLogin turns into a login; the screen then closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent that is not WeChat's answer has nothing to deliver.
        if (!App.getApp().msgApi.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!App.getApp().msgApi.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(WXLoginEvent(resp.code))
        }
        finish()
    }
}
