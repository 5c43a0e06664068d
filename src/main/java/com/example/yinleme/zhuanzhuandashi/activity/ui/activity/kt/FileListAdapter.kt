/*
 * Binds each file entry to a list row and handles taps on the row and on its checkbox. convert
 * fills in the name, origin, time, size and icon, then attaches two listeners that first apply the
 * same file-size limits. In the activity's multi-select modes, taps toggle item.isCheck under a
 * selection cap. Otherwise the listeners pick a target screen from activity.type, mostly calling
 * activity.InsertImageDOM first. An exception from that call whose message contains "password"
 * opens the password dialog instead of moving on.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.bean.FileInForBean
import com.example.yinleme.zhuanzhuandashi.manager.FilesImageManager
import com.example.yinleme.zhuanzhuandashi.utils.ImageLoadUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The adapter's rows come from the list held in list.element at construction. The listeners read
 * list.element again at tap time, when searching for the already-checked entry.
 */
class FileListAdapter(val list: Ref.ObjectRef<List<FileInForBean>>,val activity: FileListActivity):
    BaseQuickAdapter<FileInForBean, BaseViewHolder?>(R.layout.item_files_list3, list.element) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: FileInForBean?) {
        val textView = helper?.getView<TextView>(R.id.item_files_list3_name)
        // The `!!` throws if the holder is null, so the later `?.` calls on helper only guard
        // against a null item.
        textView!!.text =item?.name

        helper?.setText(R.id.item_files_list3_laizi,"来自："+item?.origin)
        val checkBox = helper?.getView<CheckBox>(R.id.item_files_list3_check)

        // In merge or batch mode the checkbox is shown and mirrors item.isCheck. `!!` on isCheck
        // throws if the flag is null.
        if (activity.isFileMerge || activity.isPiLiang) {
            checkBox!!.visibility=View.VISIBLE
            checkBox.isChecked=item?.isCheck!!
        }
        if(activity.isFileMerge||activity.isPiLiang){
            textView.isSelected=false
        }else{
            textView.isSelected=true
        }
        // A new formatter is built on every bind. It has no explicit locale, so the default locale
        // applies.
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")

        helper?.setText(R.id.item_files_list3_time, TimeUtils.millis2String(item?.time!!,sdf))
        // `!!` makes a null size throw here, as `!!` does for time on the line above.
        val size = item?.size!!
        val fileSize = MyUtils.FormetFileSize(size)
        helper?.setText(R.id.item_files_list3_size, fileSize)
        val imageView = helper?.getView<ImageView>(R.id.item_files_list3_image)
        // Password-protected entries get a fixed lock drawable. Other entries get an icon that
        // FilesImageManager picks from the path's file type. R.drawable.weizhi is passed as the
        // third argument in both cases.
        if (item.isIspwd) {
            ImageLoadUtils.loadImage(R.drawable.pwdpdf, imageView, R.drawable.weizhi)
        } else {
            ImageLoadUtils.loadImage(FilesImageManager.getInstance().getFileImage(activity,MyUtils.getFileType(item.path),1), imageView, R.drawable.weizhi)
        }

// 设置选中状态改变监听器
        checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed){
                // Only a new check runs the limits, in this order. First is the hard cap of
                // 100*1024*1024 = 104,857,600 bytes. Second, when App.isVip is "1", comes
                // App.Viplimit megabytes; for example, Viplimit 20 gives 20,971,520 bytes. Neither
                // limit applies when title_2 is "文档阅读". A rejection unchecks the box and returns
                // before item.isCheck changes.
                if(isChecked){
                    if(FileUtils.getFileLength(item?.path)>100*1024*1024&&
                        activity.title_2!="文档阅读"){
                        checkBox.isChecked=false
                        activity.showDecodeHintDialog("您的文件大小已超过100M,<br />请选择其他文件。",null,null)

                        return@setOnCheckedChangeListener
                    }
                    if(App.isVip=="1"&&FileUtils.getFileLength(item?.path)>App.Viplimit*1024*1024&&
                        activity.title_2!="文档阅读"){
                        checkBox.isChecked=false
                        activity.showSizeHintDialog2()
                        return@setOnCheckedChangeListener
                    }
                    // dataNumber is read before this item's isCheck is updated.
                    val dataNumber=activity.dataNumber
                    // When VipPiLiang is 0, at most one file may be selected. Any positive
                    // dataNumber reverts this check and shows a batch prompt instead. Otherwise
                    // the cap is five: with dataNumber 4 the tap goes through and selects a fifth
                    // file, and with 5 it is refused with a toast.
                    if (App.VipPiLiang == 0) {

                        if (dataNumber>0) {
                            // The loop keeps the last checked entry in list order. If none is
                            // flagged, the listener receives a freshly constructed FileInForBean.
                            var  bean =FileInForBean()
                            for (fileInForBean in list.element!!) {
                                if (fileInForBean.isCheck) {
                                    bean=fileInForBean
                                }
                            }
                            checkBox.isChecked=false

                            activity.showPiLiangHintDialog2("批量转换",PiLiangCheckListener(activity,bean))
                            return@setOnCheckedChangeListener
                        }

                    }else{
                        if (dataNumber>=5) {
                            checkBox.isChecked=false
                            MyToastUtils.showToast("最多可以选择5份文件!")
                            return@setOnCheckedChangeListener
                        }
                    }
                    // isgundong and the selected text are set only when a check is accepted.
                    // Unchecking leaves them as they are.
                    textView.isSelected=true
                    item?.isgundong=true
                }
                // This line is reached both by accepted checks and by every uncheck, since
                // unchecking skips all the limits. The count text is then refreshed from
                // activity.dataNumber, read again after the change.
                item?.isCheck=isChecked
                activity.modifyNumberText(activity.dataNumber)
            }

        }

// 设置项布局的点击监听器
        helper?.itemView?.setOnClickListener { view ->
            if(FileUtils.getFileLength(item?.path)>100*1024*1024&&
                activity.title_2!="文档阅读"){
                // Row taps run the same two size checks as the checkbox, in every mode, before any
                // branching. Each rejection dismisses the activity's dialog before the hint
                // appears.
                activity.dismissDialog()
                activity.showDecodeHintDialog("您的文件大小已超过100M,<br />请选择其他文件。",null,null)

                return@setOnClickListener
            }

            if(App.isVip=="1"&&FileUtils.getFileLength(item?.path)>App.Viplimit*1024*1024&&
                activity.title_2!="文档阅读"){
                activity.dismissDialog()
                activity.showSizeHintDialog2()
                return@setOnClickListener
            }
            // In merge or batch mode a row tap toggles selection. The single-file and five-file
            // limits apply only when the item is not yet checked.
            if(activity.isFileMerge||activity.isPiLiang){
                if (!item?.isCheck!!) {
                    val dataNumber=activity.dataNumber
                    if (App.VipPiLiang == 0) {

                        if (dataNumber>0) {
                            var  bean =FileInForBean()
                            for (fileInForBean in list.element!!) {
                                if (fileInForBean.isCheck) {
                                     bean=fileInForBean
                                }
                            }
                            // Mirrors the checkbox path but passes PiLiangClickListener. There is
                            // no checkbox to revert, because isCheck has not changed yet.
                            activity.showPiLiangHintDialog2("批量转换",PiLiangClickListener(activity,bean))

                            return@setOnClickListener
                        }

                    }else{
                        if (dataNumber>=5) {
                            MyToastUtils.showToast("最多可以选择5份文件!")
                            return@setOnClickListener
                        }
                    }
                    textView.isSelected=true
                    item?.isgundong=true
                }
                // isCheck is flipped first and then pushed to the checkbox. The checkbox listener
                // acts only while the checkbox itself reports pressed, so a row tap is not handled
                // a second time by it.
                item?.isCheck=!item?.isCheck!!
                checkBox!!.isChecked=item?.isCheck!!
                activity.modifyNumberText(activity.dataNumber)


            }else if (activity.isMerge) {//插入PDF
                // Insert mode calls InsertImageDOM first, so a failure skips both the hand-off and
                // finish().
                try {
                    activity.InsertImageDOM(item?.path, "",item)

                    // With isFrish set, the chosen path opens PdfMergeActivity. Without it, the
                    // path is returned to the caller as a RESULT_OK result. Both pass an empty
                    // "pwd" extra.
                    if (activity.isFrish) {
                        val intent = Intent(activity, PdfMergeActivity::class.java)
                        intent.putExtra("type", activity.type)
                        intent.putExtra("title", activity.title_2)
                        intent.putExtra("path", item?.path)
                        intent.putExtra("pwd", "")
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent()
                        intent.putExtra("path", item?.path)
                        intent.putExtra("pwd", "")
                        // 设置 Activity 结果，将所选文件路径返回给调用者
                        activity.setResult(RESULT_OK, intent)
                    }
                    // The dialog is dismissed after the hand-off and before the activity closes.
                    activity.dismissDialog()
                    // 结束当前 Activity
                    activity.finish()
                } catch (e: Exception) {
                    activity.dismissDialog()
                    // A null message becomes the string "null", which never contains "password".
                    // Any other failure closes the dialog and says the file did not open.
                    if (e.message.toString().contains("password")) {
                        activity.showPwdDialog(item)
                    } else {
                        MyToastUtils.showToast("文件打开失败!")
                    }
                }
            } else if(activity.type == "fileread"){
                // For reading, only files whose type contains "PDF" in any case go through
                // InsertImageDOM, so only those can reach the password dialog. Other types open
                // TbsWebviewActivity directly. Both send "password" as the key, not "pwd".
                val fileType = MyUtils.getFileType(item?.path)
                if (fileType.uppercase(Locale.getDefault()).contains("PDF")) {
                    try {
                        activity.InsertImageDOM(item?.path, "", item)

                        val intent =
                            Intent(activity, TbsWebviewActivity::class.java)
                        intent.putExtra("path", item?.path)
                        intent.putExtra("password", "")
                        intent.putExtra("title", activity.title_2)
                        activity.startActivity(intent)
                        activity.dismissDialog()
                        activity.finish()
                    } catch (e: Exception) {
                        activity.dismissDialog()
                        if (e.message.toString().contains("password")) {
                            activity.showPwdDialog(item)
                        } else {
                            MyToastUtils.showToast("文件打开失败!")
                        }
                    }
                }else{
                    val intent =
                        Intent(activity, TbsWebviewActivity::class.java)
                    intent.putExtra("path", item?.path)
                    intent.putExtra("password", "")
                    intent.putExtra("title", activity.title_2)
                    activity.startActivity(intent)
                    activity.dismissDialog()
                    activity.finish()
                }
            }else if(activity.type =="pdftoimage"||activity.type=="pdfgetimage"||activity.type=="pdfrotate"){
                // These three PDF operations share PdfToImageActivity. The item travels as Gson
                // JSON under "data", and "type" tells the screen which operation to run.
                try {
                    activity.InsertImageDOM(item?.path, "",item)

                    val intent = Intent(activity, PdfToImageActivity::class.java)
                    intent.putExtra("data", Gson().toJson(item))
                    intent.putExtra("password", "")
                    intent.putExtra("title", activity.title_2)
                    intent.putExtra("type", activity.type)
                    activity.startActivity(intent)
                    activity.dismissDialog()
                    activity.finish()
                } catch (e: Exception) {
                    activity.dismissDialog()
                    if (e.message.toString().contains("password")) {
                        activity.showPwdDialog(item)
                    } else {
                        MyToastUtils.showToast("文件打开失败!")
                    }
                }
            }else if(activity.type=="wordtoimage"||activity.type=="ppttoimage"||activity.type=="exceltoimage"){

                // Office-to-image types skip InsertImageDOM and have no try/catch, so they never
                // offer the password dialog.
                val intent = Intent(activity, PdfToImageActivity::class.java)
                intent.putExtra("data", Gson().toJson(item))
                intent.putExtra("password", "")
                intent.putExtra("type", activity.type)
                intent.putExtra("title", activity.title_2)
                activity.startActivity(intent)
                activity.dismissDialog()
                activity.finish()

            }else if(activity.type=="pdfsign"){
                // Signing follows the same order as the other PDF branches: InsertImageDOM, then
                // start PdfSignActivity, dismiss the dialog and finish. An exception leaves the
                // list open.
                try {
                    activity.InsertImageDOM(item?.path, "",item)

                    val intent = Intent(
                        activity,
                        PdfSignActivity::class.java
                    )
                    intent.putExtra("data", Gson().toJson(item))
                    intent.putExtra("password", "")
                    intent.putExtra("title", activity.title_2)
                    intent.putExtra("type", activity.type)
                    activity.startActivity(intent)
                    activity.dismissDialog()
                    activity.finish()
                } catch (e: Exception) {
                    activity.dismissDialog()
                    if (e.message.toString().contains("password")) {
                        activity.showPwdDialog(item)
                    } else {
                        MyToastUtils.showToast("文件打开失败!")
                    }
                }
            }else if(activity.type=="pdfcompress"){
                // Same pattern, targeting PdfCompressActivity.
                try {
                    activity.InsertImageDOM(item?.path, "",item)

                    val intent =
                        Intent(
                            activity,
                            PdfCompressActivity::class.java
                        )
                    intent.putExtra("data", Gson().toJson(item))
                    intent.putExtra("password", "")
                    intent.putExtra("title", activity.title_2)
                    intent.putExtra("type", activity.type)
                    activity.startActivity(intent)
                    activity.dismissDialog()
                    activity.finish()
                } catch (e: Exception) {
                    activity.dismissDialog()
                    if (e.message.toString().contains("password")) {
                        activity.showPwdDialog(item)
                    } else {
                        MyToastUtils.showToast("文件打开失败!")
                    }
                }
            }else if(activity.type=="videocompress"||activity.type=="wordcompress"||activity.type=="pptcompress"){
                // Non-PDF compression reuses PdfCompressActivity without calling InsertImageDOM;
                // "type" distinguishes the source kind.
                val intent =
                    Intent(
                        activity,
                        PdfCompressActivity::class.java
                    )
                intent.putExtra("data", Gson().toJson(item))
                intent.putExtra("password", "")
                intent.putExtra("type", activity.type)
                intent.putExtra("title", activity.title_2)
                activity.startActivity(intent)
                activity.dismissDialog()
                activity.finish()
            }else if(activity.type=="pdfsplit"){
                try {
                    // Page counts of 0 and 1 are refused, 2 and above proceed, and negative values
                    // such as -1 pass this check. The check is repeated after InsertImageDOM,
                    // which receives the item, and that second refusal also dismisses the dialog.
                    if(item?.number!!<2&&item?.number!!>-1){
                        MyToastUtils.showToast("文档页数少于2页,不能进行拆分！")
                        return@setOnClickListener
                    }
                    activity.InsertImageDOM(item?.path, "",item)

                    if(item?.number!!<2&&item?.number!!>-1){
                        MyToastUtils.showToast("文档页数少于2页,不能进行拆分！")
                        activity.dismissDialog()
                        return@setOnClickListener
                    }
                    val intent =
                        Intent(
                            activity,
                            PdfSplitActivity::class.java
                        )
                    intent.putExtra("data", Gson().toJson(item))
                    intent.putExtra("password", "")
                    intent.putExtra("title", activity.title_2)
                    intent.putExtra("type", activity.type)
                    activity.startActivity(intent)
                    activity.dismissDialog()
                    activity.finish()
                } catch (e: Exception) {
                    activity.dismissDialog()
                    if (e.message.toString().contains("password")) {
                        activity.showPwdDialog(item)
                    } else {
                        MyToastUtils.showToast("文件打开失败!")
                    }
                }

            }else if(activity.type=="pdfdecode"){
                try {
                    // Decode does not navigate. After InsertImageDOM succeeds, the activity
                    // dismisses its dialog and shows its hint dialog while staying open.
                    activity.InsertImageDOM(item?.path, "",item)
                    activity.dismissDialog()
                    activity.showHintDialog()
                } catch (e: Exception) {
                    activity.dismissDialog()
                    if (e.message.toString().contains("password")) {
                        activity.showPwdDialog(item)
                    } else {
                        MyToastUtils.showToast("文件打开失败!")
                    }
                }
            }else if(activity.type=="cadtoimage"||activity.type=="cadversion"){
                // The CAD types go straight to CadToImageActivity with no InsertImageDOM call and
                // no error handling.
                val intent = Intent(
                    activity,
                    CadToImageActivity::class.java
                )
                intent.putExtra("data", Gson().toJson(item))
                intent.putExtra("password", "")
                intent.putExtra("title", activity.title_2)
                intent.putExtra("type", activity.type)
                activity.startActivity(intent)
                activity.dismissDialog()
                activity.finish()
            }else{
                // Every type not matched above goes to PdfToWordActivity. As in the read branch,
                // only PDF files pass through InsertImageDOM and its password handling.
                val fileType = MyUtils.getFileType(item?.path)
                if (fileType.uppercase(Locale.getDefault()).contains("PDF")) {
                    try {
                        activity.InsertImageDOM(item?.path, "", item)

                        val intent =
                            Intent(activity, PdfToWordActivity::class.java)
                        intent.putExtra("data", Gson().toJson(item))
                        intent.putExtra("password", "")
                        intent.putExtra("title", activity.title_2)
                        intent.putExtra("type", activity.type)
                        activity.startActivity(intent)
                        activity.dismissDialog()
                        activity.finish()
                    } catch (e: Exception) {
                        activity.dismissDialog()
                        if (e.message.toString().contains("password")) {
                            activity.showPwdDialog(item)
                        } else {
                            MyToastUtils.showToast("文件打开失败!")
                        }
                    }
                }else  {
                    // Under the "解压文件" title, file types that isNoUnZip flags only get a toast and
                    // stay on the list.
                    if (activity.title_2 == "解压文件"&&FilesImageManager.getInstance().isNoUnZip(MyUtils.getFileType(item?.path))) {
                        MyToastUtils.showToast("该文件不支持解压!")
                    }else {

                        val intent =
                            Intent(activity, PdfToWordActivity::class.java)
                        intent.putExtra("data", Gson().toJson(item))
                        intent.putExtra("password", "")
                        intent.putExtra("title", activity.title_2)
                        intent.putExtra("type", activity.type)
                        activity.startActivity(intent)
                        activity.dismissDialog()
                        // Under the "解压文件" title the list activity is not finished, so it stays
                        // beneath PdfToWordActivity; all other titles finish it.
                        if(activity.title_2!="解压文件"){
                            activity.finish()
                        }
                    }
                }

            }
        }
    }
}
