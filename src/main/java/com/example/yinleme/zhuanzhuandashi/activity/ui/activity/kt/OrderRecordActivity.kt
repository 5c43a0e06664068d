/*
 * Shows the logged-in user's header from the intent extras and, below it, the list of their orders
 * loaded once from the server. onCreate fills the header, binds an adapter to the list field and
 * calls getOrderList. getOrderList replaces the list with the response data, hands it to the
 * adapter and lets showEmpty choose between the empty text and the list. Each row turns the raw
 * pay type, status and epoch-seconds time into readable text through payTypeText, statusText and
 * timeText.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.bean.OrderListBean
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage
import com.example.yinleme.zhuanzhuandashi.utils.ImageLoadUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat

/**
 * The user's orders, opened from "我的" (login required) with the extras name, isVip, vipTime,
 * vipTimeText, head and packName for the header. The list comes from the server; with no order it
 * shows "暂无订单".
 */
class OrderRecordActivity : BaseActivity<BasePresent>() {
    /**
     * Replaced by a new list on each load rather than cleared, so the adapter only sees the new
     * rows through setNewData, and showEmpty must read this field after the swap.
     */
    var list: MutableList<OrderListBean.Data> = mutableListOf()
    var mAdapter: BaseQuickAdapter<OrderListBean.Data, BaseViewHolder>? = null

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_record)
        // The status-bar spacer view gets the status bar's height, so the header starts below the
        // bar.
        findViewById<View>(R.id.layout_status_height).layoutParams.height = MyUtils.getStatusBarHeight(this)

        findViewById<ImageView>(R.id.activity_order_record_back).setOnClickListener {
            finish()
        }

        val name = intent.getStringExtra("name") ?: ""
        val isVip = intent.getStringExtra("isVip") ?: "0"
        val vipTimeText = intent.getStringExtra("vipTimeText") ?: "您尚不是会员"
        val head = intent.getStringExtra("head") ?: ""
        val packName = intent.getStringExtra("packName") ?: ""
        findViewById<TextView>(R.id.activity_order_record_name).text = name
        if (head.isEmpty()) {
            ImageLoadUtils.loadCircleCropImage(R.mipmap.no_login_head, findViewById<ImageView>(R.id.activity_order_record_head), R.mipmap.no_login_head)
        } else {
            ImageLoadUtils.loadCircleCropImage(head, findViewById<ImageView>(R.id.activity_order_record_head), R.mipmap.no_login_head)
        }
        // vipTimeText may hold a font tag (count packs), as on "我的".
        if (isVip == "1") {
            // A member sees the package name before the expiry or remaining-use text; a non-member
            // sees only vipTimeText, which defaults to "您尚不是会员".
            findViewById<TextView>(R.id.activity_order_record_vip).text = Html.fromHtml("$packName $vipTimeText")
        } else {
            findViewById<TextView>(R.id.activity_order_record_vip).text = Html.fromHtml(vipTimeText)
        }

        findViewById<RecyclerView>(R.id.activity_order_record_rv).layoutManager = LinearLayoutManager(this)
        mAdapter = object : BaseQuickAdapter<OrderListBean.Data, BaseViewHolder>(R.layout.item_order_record, list) {
            override fun convert(holder: BaseViewHolder?, item: OrderListBean.Data?) {
                holder?.setText(R.id.item_order_record_name, item?.goods_name)
                holder?.setText(R.id.item_order_record_price, "¥" + item?.price)
                // A null pay_type or status becomes the text "null", which the else branches pass
                // through. Example: pay_type "wechat" and status "1" give "微信支付  已支付".
                holder?.setText(R.id.item_order_record_status, payTypeText(item?.pay_type.toString()) + "  " + statusText(item?.status.toString()))
                holder?.setText(R.id.item_order_record_id, "订单号：" + item?.order_id)
                // The time goes through toString and timeText, so an epoch in seconds is shown as
                // a date and any other value is shown as it is.
                holder?.setText(R.id.item_order_record_time, "下单时间：" + timeText(item?.time.toString()))
            }
        }
        findViewById<RecyclerView>(R.id.activity_order_record_rv).adapter = mAdapter

        getOrderList()
    }

    fun getOrderList() {
        showDialog()
        ApiManage.getApi().getOrderList(mApp.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                OrderListBean()
            }
            .doOnNext { bean ->
                dismissDialog()
                // Each load starts from a fresh list, so rows from an earlier load never remain.
                list = mutableListOf()
                if (bean != null && bean.code == 1) {
                    if (bean.data != null) {
                        list.addAll(bean.data)
                    }
                } else {
                    MyToastUtils.showToast(bean?.msg ?: "获取订单失败!")
                }
                // The adapter gets the new list object itself, because the one it was built with
                // was replaced above.
                mAdapter?.setNewData(list)
                mAdapter?.notifyDataSetChanged()
                // showEmpty runs after the list is set, so the empty text shows when the request
                // fails or when the server returns no data.
                showEmpty()
            }
            .doOnError {
                dismissDialog()
                MyToastUtils.showToast("获取订单失败!")
                showEmpty()
            }
            .subscribe()
    }

    fun showEmpty() {
        if (list.isEmpty()) {
            findViewById<TextView>(R.id.activity_order_record_empty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.activity_order_record_rv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.activity_order_record_empty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.activity_order_record_rv).visibility = View.VISIBLE
        }
    }

    /**
     * Only "wechat" and "alipay" have labels; any other value, including "null", is shown
     * unchanged.
     */
    fun payTypeText(payType: String): String {
        return when (payType) {
            "wechat" -> "微信支付"
            "alipay" -> "支付宝"
            else -> payType
        }
    }

    /**
     * The numeric and word forms give the same label, so "1" and "paid" both show "已支付".
     */
    fun statusText(status: String): String {
        return when (status) {
            "1", "paid" -> "已支付"
            "0", "unpaid" -> "未支付"
            else -> status
        }
    }

    /** An epoch time in seconds is shown as a date; any other text is shown as it is. */
    fun timeText(time: String): String {
        // The value is read as seconds and multiplied by 1000 for TimeUtils. Text that is not a
        // whole number is returned unchanged.
        val seconds = time.toLongOrNull() ?: return time
        return TimeUtils.millis2String(seconds * 1000, SimpleDateFormat("yyyy-MM-dd HH:mm"))
    }
}
