/*
 * Works as a single-choice list of output formats. Selecting a row only stores its code in
 * data_format and refreshes this list; data_version and the version list are left as they are. A
 * tap on the radio button and a tap on the row take the same path, but the row tap skips a row
 * that is already checked.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.bean.GuGeTypeBean

class CadToImageFormatListAdapter(
    private val shuchuList: List<GuGeTypeBean>,
    private val activity: CadToImageActivity
) :
    BaseQuickAdapter<GuGeTypeBean, BaseViewHolder>(R.layout.item_guge_list,shuchuList) {
    override fun convert(helper: BaseViewHolder?, item: GuGeTypeBean?) {
        helper?.setText(R.id.item_guge_list_text, item?.name)
        val checkBox = helper?.getView<RadioButton>(R.id.item_guge_list_check)
        checkBox?.isChecked = (item?.isCheck!!)
        checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed && isChecked) {
                activity.data_format = item!!.code!!
                // Only the tapped row keeps its flag: with a tap at position 2 of three rows, the
                // flags become false, false, true.
                shuchuList.forEachIndexed { i, data ->
                    data.isCheck = (i == helper?.layoutPosition)
                }
                // Notifying during layout throws in RecyclerView, so the refresh is deferred with
                // post in that case.
                if (!activity.findViewById<RecyclerView>(R.id.activity_cadtoimage_geshi_rv)?.isComputingLayout!!) {
                    notifyDataSetChanged()
                } else {
                    activity.findViewById<RecyclerView>(R.id.activity_cadtoimage_geshi_rv)
                        ?.post { notifyDataSetChanged() }
                }
            }
        }
        helper?.itemView?.setOnClickListener {
            if (item!!.isCheck) {
                return@setOnClickListener
            } else {
                activity.data_format = item!!.code!!
                shuchuList.forEachIndexed { i, data ->
                    data.isCheck = (i == helper?.layoutPosition)
                }
                if (!activity.findViewById<RecyclerView>(R.id.activity_cadtoimage_geshi_rv)?.isComputingLayout!!) {
                    notifyDataSetChanged()
                } else {
                    activity.findViewById<RecyclerView>(R.id.activity_cadtoimage_geshi_rv)
                        ?.post { notifyDataSetChanged() }
                }
            }
        }
    }
}
