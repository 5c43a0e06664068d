/*
 * Binds each output-format row to a radio button and keeps one row selected, whether the user taps
 * the button or the whole row. Both paths store the chosen code, rewrite the isCheck flags of
 * shuchuList by layout position and refresh this list. They then rebuild activity.list, which
 * CadToImageSecaiAdapter later marks by index.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.bean.GuGeTypeBean

/**
 * Single-choice list of output formats. Picking one stores its code in the activity, resets
 * data_version to "0" and reloads the version list from dwgBanbenList or dxfBanbenList.
 */
class CadToImageFormatAdapter(
    private val shuchuList: List<GuGeTypeBean>,
    private val activity: CadToImageActivity,
    private val dwgBanbenList: List<GuGeTypeBean>,
    private val dxfBanbenList: List<GuGeTypeBean>
) : BaseQuickAdapter<GuGeTypeBean, BaseViewHolder>(R.layout.item_guge_list,shuchuList) {
    /**
     * Runs on every bind, including for recycled rows; item must be non-null because isCheck is
     * forced with !!, and the box is set before its listener is replaced.
     */
    override fun convert(helper: BaseViewHolder?, item: GuGeTypeBean?) {
        helper?.setText(R.id.item_guge_list_text, item?.name)
        val checkBox = helper?.getView<RadioButton>(R.id.item_guge_list_check)
        checkBox?.isChecked = (item?.isCheck!!)
        checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed && isChecked) {
                activity.data_format = item!!.code!!
                // With three rows and a tap at position 1, the flags become false, true, false.
                shuchuList.forEachIndexed { i, data ->
                    data.isCheck = (i == helper?.layoutPosition)
                }
                // RecyclerView throws if notified while computing layout, so the refresh is posted
                // to run after that pass; a view with this id must exist or the !! throws.
                if (!activity.findViewById<RecyclerView>(R.id.activity_cadtoimage_geshi_rv)?.isComputingLayout!!) {
                    notifyDataSetChanged()
                } else {
                    activity.findViewById<RecyclerView>(R.id.activity_cadtoimage_geshi_rv)
                        ?.post { notifyDataSetChanged() }
                }
                // Switching the output format reloads the version list for that format
                if (activity.data_format == "dwg") {
                    // The version is reset so a code picked for the other format does not carry
                    // over; any code other than "dwg" loads dxfBanbenList.
                    activity.data_version = "0"
                    activity.list=activity.UpDataList(dwgBanbenList)
                    activity.mAdapter?.setNewData(activity.list)
                }else{
                    activity.data_version = "0"
                    activity.list=activity.UpDataList(dxfBanbenList)
                    activity.mAdapter?.setNewData(activity.list)
                }
            }
        }
        helper?.itemView?.setOnClickListener {
            // Tapping the row already selected returns early, so it neither resets data_version
            // nor reloads the versions.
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
                if (activity.data_format == "dwg") {
                    activity.data_version = "0"
                    activity.list=activity.UpDataList(dwgBanbenList)
                    activity.mAdapter?.setNewData(activity.list)
                }else{
                    activity.data_version = "0"
                    activity.list=activity.UpDataList(dxfBanbenList)
                    activity.mAdapter?.setNewData(activity.list)
                }
            }
        }
    }
}
