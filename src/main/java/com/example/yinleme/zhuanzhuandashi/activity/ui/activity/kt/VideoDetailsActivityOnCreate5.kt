package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.bean.TitleSelectBean
import kotlin.jvm.internal.Ref

class VideoDetailsActivityOnCreate5(var activity: VideoDetailsActivity, list1:List<TitleSelectBean>) : BaseQuickAdapter<TitleSelectBean, BaseViewHolder>(R.layout.item_video_type_list1,list1) {
    override fun convert(holder: BaseViewHolder?, item: TitleSelectBean?) {
        var  v=holder?.getView<TextView>(R.id.item_video_type_list1_text)
        v!!.setText(item?.title)
        if(item?.isCheck()!!){
            v.setBackground(ActivityCompat.getDrawable(activity!!,R.drawable.gradient_ff40bc_ff6754_bg_3))
            v.setTextColor(Color.parseColor("#FFFFFF"))
        }else{
            v.setBackground(ActivityCompat.getDrawable(activity!!,R.drawable.btn_eee_bg_3))
            v.setTextColor(Color.parseColor("#999999"))
        }
        holder?.itemView?.setOnClickListener {
            if(item?.isCheck()!!)return@setOnClickListener
            if(item?.title.equals("gif")){
                activity!!.findViewById<LinearLayout>(R.id.activity_video_details_frame_layout).visibility=View.GONE
                activity!!.findViewById<LinearLayout>(R.id.activity_video_details_bit_layout).visibility=View.GONE
                activity!!.findViewById<LinearLayout>(R.id.activity_video_details_fenbianlv_layout).visibility=View.VISIBLE
            }else if(item?.title.equals("3gp")){
                activity!!.findViewById<LinearLayout>(R.id.activity_video_details_fenbianlv_layout).visibility=View.GONE
                activity!!.findViewById<LinearLayout>(R.id.activity_video_details_frame_layout).visibility=View.VISIBLE
                activity!!.findViewById<LinearLayout>(R.id.activity_video_details_bit_layout).visibility=View.VISIBLE
            }else{
                activity!!.findViewById<LinearLayout>(R.id.activity_video_details_frame_layout).visibility=View.VISIBLE
                activity!!.findViewById<LinearLayout>(R.id.activity_video_details_bit_layout).visibility=View.VISIBLE
                activity!!.findViewById<LinearLayout>(R.id.activity_video_details_fenbianlv_layout).visibility=View.VISIBLE
            }

            activity.list.forEachIndexed { index, titleSelectBean ->
                titleSelectBean.setCheck(index==holder?.layoutPosition)
            }
            activity.endName="."+item?.title
            activity.findViewById<TextView>(R.id.activity_video_details_name_end).setText(activity.endName)
            var adapter=Ref.ObjectRef<VideoDetailsActivityOnCreate5>()
            adapter.element=this
            if(activity!!.findViewById<RecyclerView>(R.id.activity_video_details_rv)?.isComputingLayout()!!){
                activity!!.findViewById<RecyclerView>(R.id.activity_video_details_rv)?.post(VideoDetailsActivityOnCreate5Convert12(adapter))
            }else{
                adapter.element?.notifyDataSetChanged()
            }
        }
    }


}
