/*
 * Builds the purchase choice from two exclusive modes: a member package picked by its row index in
 * goodsList, or a count of single uses priced per use, plus one of two payment methods.
 * getGoodsName, getPrice and getPayType read that state, and showMoney redraws the total whenever
 * it changes. The pay button needs a login token. With one, createOrder sends the choice to the
 * server and passes the returned order id to BillingStandIn.pay. Only when that returns true does
 * it call payOrder, whose success updates App.goodsName, posts MyEvent and closes the page.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.bean.BaseSocketBean
import com.example.yinleme.zhuanzhuandashi.bean.OrderBean
import com.example.yinleme.zhuanzhuandashi.databinding.ActivityOpenVipBinding
import com.example.yinleme.zhuanzhuandashi.databinding.DialogEditNumberBinding
import com.example.yinleme.zhuanzhuandashi.event.MyEvent
import com.example.yinleme.zhuanzhuandashi.event.OpenVipEvent
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage
import com.example.yinleme.zhuanzhuandashi.utils.ImageLoadUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import com.stub.billing.BillingStandIn
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The member purchase page. The user picks a member package or a number of single uses and a
 * payment method. Paying creates an order on the server, hands it to billing, and only when
 * billing answers paid tells the server to settle the order; the server then makes the user a
 * member. Nothing on this page grants membership by itself.
 */
class OpenVipActivity : BaseActivity<BasePresent>() {
    /**
     * Set in onCreate before any listener or method here reads it.
     */
    lateinit var binding: ActivityOpenVipBinding

    /** A member package: goods name sent to the server, price in yuan and its validity. */
    class VipGoods(val name: String, val price: String, val time: String)

    /**
     * Row order matters: selectGoods is an index into this list, and the adapter's layout
     * positions map straight onto it. Index 0 (周卡会员) is the default.
     */
    val goodsList = mutableListOf(
        VipGoods("周卡会员", "19.90", "有效期7天"),
        VipGoods("年度会员", "99.00", "有效期1年"),
        VipGoods("永久会员", "199.00", "永久有效")
    )
    var selectGoods = 0
    var isCiShu = false//true: 按次购买 false: 会员套餐
    /**
     * Kept within 1 to MAX_CISHU by the minus and add buttons and by the number dialog.
     */
    var ciShuNumber = 1
    var mAdapter: BaseQuickAdapter<VipGoods, BaseViewHolder>? = null
    /**
     * Created once and reused. Each showing inflates a fresh layout into it.
     */
    var numberDlg: AlertDialog? = null

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOpenVipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutStatusHeight.layoutParams.height = MyUtils.getStatusBarHeight(this)

        binding.activityOpenVipBack.setOnClickListener {
            finish()
        }
        // Reviews, gifts, the cross-device note and the masks have no data behind them here.
        binding.activityOpenVipPingjiaRv.visibility = View.GONE
        binding.activityOpenVipHutongLayout.visibility = View.GONE
        binding.activityOpenVipRvZengsong.visibility = View.GONE
        binding.activityOpenVipRvZengsong2.visibility = View.GONE
        binding.activityOpenVipZhezhao1.visibility = View.GONE
        binding.activityOpenVipZhezhao2.visibility = View.GONE
        binding.activityOpenVipZhezhao3.visibility = View.GONE
        binding.activityOpenVipZhezhao4.visibility = View.GONE

        binding.activityOpenVipRv.layoutManager = LinearLayoutManager(this)
        mAdapter = object : BaseQuickAdapter<VipGoods, BaseViewHolder>(R.layout.item_open_vip_package, goodsList) {
            // Every rebind recomputes the highlight from selectGoods, so only the chosen package
            // row gets the highlight colour.
            override fun convert(holder: BaseViewHolder?, item: VipGoods?) {
                holder?.setText(R.id.item_open_vip_name, item?.name)
                holder?.setText(R.id.item_open_vip_time, item?.time)
                holder?.setText(R.id.item_open_vip_price, "¥" + item?.price)
                val position = holder?.layoutPosition ?: 0
                if (position == selectGoods) {
                    holder?.itemView?.setBackgroundColor(Color.parseColor("#FFF1E6"))
                } else {
                    holder?.itemView?.setBackgroundColor(Color.parseColor("#F7F7F7"))
                }
                holder?.itemView?.setOnClickListener {
                    // Tapping row 1 sets selectGoods to 1. notifyDataSetChanged rebinds all rows
                    // to move the highlight, and showMoney then shows ¥99.00 and "年度会员 有效期1年".
                    selectGoods = holder?.layoutPosition ?: 0
                    notifyDataSetChanged()
                    showMoney()
                }
            }
        }
        binding.activityOpenVipRv.adapter = mAdapter

        // The two kinds of purchase exclude each other; the buttons are kept apart by hand so this
        // holds wherever they sit in the group.
        binding.activityOpenVipRadiotc.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Unchecking the other button fires its listener with false, which does nothing,
                // so the two listeners never call each other in a loop.
                binding.activityOpenVipRadiocishu.isChecked = false
                selectType(false)
            }
        }
        binding.activityOpenVipRadiocishu.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.activityOpenVipRadiotc.isChecked = false
                selectType(true)
            }
        }
        // The payment buttons exclude each other the same way. getPayType only reads alipay, so
        // anything not alipay is sent as wechat.
        binding.activityOpenVipWeixin.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.activityOpenVipAlipay.isChecked = false
            }
        }
        binding.activityOpenVipAlipay.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.activityOpenVipWeixin.isChecked = false
            }
        }
        binding.activityOpenVipWeixin.isChecked = true
        binding.activityOpenVipRadiotc.isChecked = true
        // A checked-change listener fires only when the state changes. This direct call sets the
        // package layout and total even if the layout already had that button checked and no
        // listener ran.
        selectType(false)

        // The count is edited through the number dialog, not typed into the page.
        binding.activityOpenVipCishuNumber.isFocusable = false
        binding.activityOpenVipCishuNumber.isFocusableInTouchMode = false
        binding.activityOpenVipCishuNumber.setText(ciShuNumber.toString())
        binding.activityOpenVipCishuNumber.setOnClickListener {
            showNumberDialog()
        }
        binding.activityOpenVipCishuMinus.setOnClickListener {
            // Minus stops at 1 without a message. Add stops at MAX_CISHU and says so.
            if (ciShuNumber > 1) {
                setCiShu(ciShuNumber - 1)
            }
        }
        binding.activityOpenVipCishuAdd.setOnClickListener {
            if (ciShuNumber < MAX_CISHU) {
                setCiShu(ciShuNumber + 1)
            } else {
                MyToastUtils.showToast("最多可购买${MAX_CISHU}次")
            }
        }

        binding.activityOpenVipTiaokuan.setOnClickListener {
            val intent = Intent(this, LookTextActivity::class.java)
            intent.putExtra("title", "用户协议")
            startActivity(intent)
        }

        binding.activityOpenVipOk.setOnClickListener {
            // Without a token the login dialog opens instead. After a login, openVipEvent only
            // refreshes the header, so the user must tap pay again.
            if (mApp.token.isEmpty()) {
                showloginDialog()
            } else {
                createOrder()
            }
        }

        // Runs once here; openVipEvent calls it again after a login.
        showUser()
    }

    /** The user's head, id and member state, from what App holds. */
    fun showUser() {
        // An empty token means logged out, whatever App holds about the head or member state.
        if (mApp.token.isEmpty()) {
            ImageLoadUtils.loadCircleCropImage(R.mipmap.no_login_head, binding.activityOpenVipHead, R.mipmap.no_login_head)
            binding.activityOpenVipId.text = "未登录"
            binding.activityOpenVipTime.text = "登录后开通会员"
            binding.activityOpenVipVipicon.visibility = View.GONE
            return
        }
        if (App.head.isNullOrEmpty()) {
            ImageLoadUtils.loadCircleCropImage(R.mipmap.no_login_head, binding.activityOpenVipHead, R.mipmap.no_login_head)
        } else {
            ImageLoadUtils.loadCircleCropImage(App.head, binding.activityOpenVipHead, R.mipmap.no_login_head)
        }
        binding.activityOpenVipId.text = "ID:${mApp.userId}"
        // The member flag is the string "1". vipTimeText is parsed as HTML for the expiry line.
        if ("1" == App.isVip) {
            binding.activityOpenVipVipicon.visibility = View.VISIBLE
            binding.activityOpenVipTime.text = Html.fromHtml(App.vipTimeText)
        } else {
            binding.activityOpenVipVipicon.visibility = View.GONE
            binding.activityOpenVipTime.text = "您尚不是会员"
        }
    }

    fun selectType(ciShu: Boolean) {
        // Only switches the flag and which layout is shown. selectGoods and ciShuNumber are both
        // kept, so switching back restores the earlier choice.
        isCiShu = ciShu
        if (ciShu) {
            binding.activityOpenVipRvLayout.visibility = View.GONE
            binding.activityOpenVipCishuLayout.visibility = View.VISIBLE
        } else {
            binding.activityOpenVipRvLayout.visibility = View.VISIBLE
            binding.activityOpenVipCishuLayout.visibility = View.GONE
        }
        showMoney()
    }

    fun setCiShu(number: Int) {
        ciShuNumber = number
        binding.activityOpenVipCishuNumber.setText(number.toString())
        showMoney()
    }

    /** Goods name of the current choice, e.g. "年度会员" or "按次购买3次". */
    fun getGoodsName(): String {
        // This is also the name that payOrder stores in App.goodsName and sends with MyEvent.
        return if (isCiShu) "按次购买${ciShuNumber}次" else goodsList[selectGoods].name
    }

    /** Price of the current choice in yuan with two decimals, e.g. "6.00" for 3 uses. */
    fun getPrice(): String {
        // Locale.US keeps a dot as the decimal mark whatever the device locale. For example, 99
        // uses give 2.0 × 99 = "198.00".
        return if (isCiShu) String.format(Locale.US, "%.2f", CISHU_PRICE * ciShuNumber) else goodsList[selectGoods].price
    }

    fun getPayType(): String {
        return if (binding.activityOpenVipAlipay.isChecked) "alipay" else "wechat"
    }

    fun showMoney() {
        // Shows the total price and a line describing the choice: "共3次" for uses, or the package
        // name and validity.
        binding.activityOpenVipBuyAllmoney.text = "¥" + getPrice()
        if (isCiShu) {
            binding.activityOpenVipBuyAlltime.text = "共${ciShuNumber}次"
        } else {
            binding.activityOpenVipBuyAlltime.text = goodsList[selectGoods].name + " " + goodsList[selectGoods].time
        }
    }

    /** Count dialog (dialog_edit_number): accepts 1 to MAX_CISHU. */
    fun showNumberDialog() {
        if (numberDlg == null) {
            numberDlg = AlertDialog.Builder(this).create()
        }
        // The layout is set on the window after show(), once the AlertDialog has built its own
        // content, so the custom layout replaces it.
        numberDlg!!.show()
        val window = numberDlg!!.window!!
        val dialogBinding = DialogEditNumberBinding.inflate(layoutInflater)
        window.setContentView(dialogBinding.root)
        window.setBackgroundDrawableResource(R.color.transparency)
        // Lets the soft keyboard open for the EditText in the custom layout.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // The field starts with the current count. A new binding each time means the listeners
        // from an earlier showing are dropped with their views.
        dialogBinding.dialogEditNumberEdit.setText(ciShuNumber.toString())
        dialogBinding.dialogEditNumberCancel.setOnClickListener {
            numberDlg?.dismiss()
        }
        dialogBinding.dialogEditNumberOk.setOnClickListener {
            // Blank, non-numeric, 0 or 100 fail toIntOrNull or the range check, show a toast and
            // keep the dialog open. "5" sets the count to 5 and closes it.
            val number = dialogBinding.dialogEditNumberEdit.text.toString().trim().toIntOrNull()
            if (number == null || number < 1 || number > MAX_CISHU) {
                MyToastUtils.showToast("请输入1-${MAX_CISHU}之间的次数")
            } else {
                setCiShu(number)
                numberDlg?.dismiss()
            }
        }
    }

    /** Creates the order on the server, then hands it to billing. */
    fun createOrder() {
        // Name and payment method are read once here and carried through to billing and payOrder.
        // A change on the page while the request runs therefore does not alter this order.
        val goodsName = getGoodsName()
        val payType = getPayType()
        showDialog()
        ApiManage.getApi().createOrder(mApp.token, goodsName, getPrice(), payType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                // A failed request becomes a default OrderBean and is handled by the same check
                // below as a server reply.
                OrderBean()
            }
            .doOnNext { bean ->
                if (bean != null && bean.code == 1 && bean.data != null) {
                    val orderId = bean.data.order_id.toString()
                    if (BillingStandIn.pay(orderId, payType)) {
                        payOrder(orderId, goodsName)
                    } else {
                        dismissDialog()
                        MyToastUtils.showToast("支付未完成")
                    }
                } else {
                    dismissDialog()
                    MyToastUtils.showToast(bean?.msg ?: "服务异常!")
                }
            }
            .doOnError {
                dismissDialog()
                MyToastUtils.showToast("服务异常!")
            }
            .subscribe()
    }

    /**
     * Called only after billing answered paid: the server settles the order and makes the user a
     * member; "我的" then refreshes through MyEvent("pay").
     */
    fun payOrder(orderId: String, goodsName: String) {
        ApiManage.getApi().payOrder(mApp.token, orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                // A failed request becomes a default BaseSocketBean and goes through the same code
                // check.
                BaseSocketBean()
            }
            .doOnNext { bean ->
                dismissDialog()
                if (bean != null && bean.code == 1) {
                    // On success the goods name is kept in App, MyEvent("pay") lets other screens
                    // refresh, and the page closes.
                    App.goodsName = goodsName
                    EventBus.getDefault().post(MyEvent("pay", goodsName))
                    MyToastUtils.showToast("支付成功!")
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

    /** Posted by BaseActivity after a login, e.g. the one the pay button asked for. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openVipEvent(event: OpenVipEvent) {
        // Redraws the header with the new login. The purchase choice stays as it was.
        showUser()
    }

    companion object {
        /** Price of one use in yuan. */
        const val CISHU_PRICE = 2.0
        /**
         * Upper bound shared by the add button, its toast and the number dialog's check.
         */
        const val MAX_CISHU = 99
    }
}
