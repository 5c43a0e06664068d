package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.bean.TitleSelectBean
import kotlin.jvm.internal.Ref

class VideoDetailsActivityShowSelectDialog2(data:Ref.ObjectRef<List<TitleSelectBean>>,var  type:Int,var activity: VideoDetailsActivity) : BaseQuickAdapter<TitleSelectBean, BaseViewHolder>(R.layout.item_textview,data.element) {
    override fun convert(holder: BaseViewHolder?, item: TitleSelectBean?) {
        //分辨率和帧率
         var tv=holder?.getView<TextView>(R.id.item_textview_text)
        tv!!.setText(item?.title)
        if(item?.isCheck()!!){
            tv.setBackgroundColor(Color.parseColor("#503C76F8"))
        }else{
            tv.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        holder?.itemView?.setOnClickListener {
            if(type==1){
                var list1:List<String>
                list1=item?.title!!.split("X")
                activity.videoWidth=list1.get(0).toInt()
                activity.videoHeight=list1.get(1).toInt()
                activity.findViewById<TextView>(R.id.activity_video_details_size).setText(item?.title)
            }else{
                activity.findViewById<TextView>(R.id.activity_video_details_frame).setText(item?.title)
                activity.zhenlv=item?.title!!.toInt()
            }
            activity.selectDialog?.dismiss()
        }

    }
}
