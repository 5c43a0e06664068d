/*
 * Works as a single-choice list of versions. A tap on a row or its radio button stores the row's
 * code in data_version and marks only that row checked. The flags are written into activity.list,
 * not into the list given to the constructor, so the marks show only while both are the same list.
 * That holds when CadToImageFormatAdapter rebuilds activity.list.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.bean.GuGeTypeBean

class CadToImageSecaiAdapter(
    private val activity: CadToImageActivity,
    list: List<GuGeTypeBean>
) :
    BaseQuickAdapter<GuGeTypeBean, BaseViewHolder>(R.layout.item_guge_list,list) {
    override fun convert(helper: BaseViewHolder?, item: GuGeTypeBean?) {
        helper?.setText(R.id.item_guge_list_text, item?.name)
        val checkBox = helper?.getView<RadioButton>(R.id.item_guge_list_check)
        checkBox?.isChecked = (item?.isCheck!!)
        checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed && isChecked) {
                activity.data_version = item!!.code!!
                // If the list holds four rows and position 3 is tapped, only the last flag stays
                // true.
                activity.list.forEachIndexed { i, data ->
                    data.isCheck = (i == helper?.layoutPosition)
                }
                // Deferred with post while the RecyclerView computes layout, because notifying
                // during that pass throws.
                if (!activity.findViewById<RecyclerView>(R.id.activity_cadtoimage_secai_rv)?.isComputingLayout!!) {
                    notifyDataSetChanged()
                } else {
                    activity.findViewById<RecyclerView>(R.id.activity_cadtoimage_secai_rv)
                        ?.post { notifyDataSetChanged() }
                }
            }
        }
        helper?.itemView?.setOnClickListener {
            // A row already selected returns early, so data_version is not rewritten.
            if (item!!.isCheck) {
                return@setOnClickListener
            } else {
                activity.data_version = item!!.code!!
                activity.list.forEachIndexed { i, data ->
                    data.isCheck = (i == helper?.layoutPosition)
                }
                if (!activity.findViewById<RecyclerView>(R.id.activity_cadtoimage_secai_rv)?.isComputingLayout!!) {
                    notifyDataSetChanged()
                } else {
                    activity.findViewById<RecyclerView>(R.id.activity_cadtoimage_secai_rv)
                        ?.post { notifyDataSetChanged() }
                }

            }
        }
    }
}
