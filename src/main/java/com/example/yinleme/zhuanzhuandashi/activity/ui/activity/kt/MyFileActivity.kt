/*
 * Lists the saved video or audio files, newest first, and lets the user preview, share, rename or
 * delete each one. onCreate reads the isVideo extra, loads the matching list through getData and
 * orders it with sort. It then gives that list to a BaseQuickAdapter whose convert binds each row,
 * and the radio group replaces both the list and selectTab when the tab changes. selectTab and
 * list are shared state: convert reads selectTab when drawing a row, and the rename and delete
 * dialogs edit list at the row's position, then pass it with selectTab to MyUtils.upData before
 * refreshing the adapter. Sharing needs App.isVip to be "1"; otherwise OpenVipActivity opens.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity
import com.example.yinleme.zhuanzhuandashi.base.BasePresent
import com.example.yinleme.zhuanzhuandashi.bean.MyFilesBean
import com.example.yinleme.zhuanzhuandashi.event.MyFileEvent
import com.example.yinleme.zhuanzhuandashi.manager.FilesImageManager
import com.example.yinleme.zhuanzhuandashi.manager.JniManager
import com.example.yinleme.zhuanzhuandashi.manager.ThreadManager
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import com.example.yinleme.zhuanzhuandashi.widget.MyRecyclerViewDivider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import java.io.File
import java.util.Collections
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFileActivity : BaseActivity<BasePresent>() {
    /**
     * Rows of the current tab. Tab changes replace it, while rename and delete edit it in place
     * and then hand it back to the adapter with setNewData.
     */
    var list = mutableListOf<MyFilesBean>()
    var selectTab = 1//判断是显示音频还是视频文件列表 1:视频 2:音频
    /**
     * Set from the "isVideo" intent extra in onCreate, defaulting to true. It picks the first list
     * loaded and, in onWindowFocusChanged, whether the audio button must be checked.
     */
    var isVideo = true//判断是去请求视频还是音频
    /**
     * Cleared on the first focus gain, so the tab switch in onWindowFocusChanged runs once per
     * activity instance.
     */
    var isFirsh = true//是否是第一次焦点获取改变


    /**
     * Built in onCreate; the null-safe calls elsewhere make event and dialog callbacks do nothing
     * while it is unset.
     */
    var mAdapter: BaseQuickAdapter<MyFilesBean, BaseViewHolder>? = null

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_file)
        // Sizes the spacer view to the status bar height so the content starts below the status
        // bar.
        findViewById<View>(R.id.layout_status_height).layoutParams.height = MyUtils.getStatusBarHeight(this)

        isVideo = intent.getBooleanExtra("isVideo", true)
        findViewById<ImageView>(R.id.activity_my_file_back).setOnClickListener {
            this.finish()
        }

        findViewById<RecyclerView>(R.id.activity_my_file_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.activity_my_file_rv).addItemDecoration(MyRecyclerViewDivider(this, 0, ConvertUtils.dp2px(10f), ContextCompat.getColor(this, R.color.theme_bg)))
        // Both branches load the list the same way; only the tab number, and with it the
        // preferences key that getData reads, differs.
        if (isVideo) {
            selectTab = 1
            list = getData(selectTab)
        } else {
            selectTab = 2
            list = getData(selectTab)
        }
        // Sorted before the adapter is built, so the first draw already shows the newest entries
        // first.
        sort(list)
        MyLogUtils.testLog("listlist:" + Gson().toJson(list))
        // Each bind reads selectTab at that moment, so a tab change must set selectTab before the
        // rows are refreshed.
        mAdapter = object : BaseQuickAdapter<MyFilesBean, BaseViewHolder>(R.layout.item_files_list4, list) {
            override fun convert(holder: BaseViewHolder?, bean: MyFilesBean?) {
                var swipe = holder?.getView<SwipeMenuLayout>(R.id.item_files_list4_swipemenu)
                var deleteBtn = holder?.getView<Button>(R.id.item_files_list4_delete)
                var changeNameBtn = holder?.getView<Button>(R.id.item_files_list4_gaiming)
                var imageShare = holder?.getView<ImageView>(R.id.item_files_list4_fenxiang)
                var imageView = holder?.getView<ImageView>(R.id.item_files_list4_image)
                var audioIcon = holder?.getView<ImageView>(R.id.item_files_list4_image1)
                var fileName = holder?.getView<TextView>(R.id.item_files_list4_name)
                var fileTime = holder?.getView<TextView>(R.id.item_files_list4_time)
                var fileSize = holder?.getView<TextView>(R.id.item_files_list4_size)
                var fileType = holder?.getView<TextView>(R.id.item_files_list4_type)
                var vipImage = holder?.getView<ImageView>(R.id.item_files_list4_vip)
                // Name, date, size and extension come straight from the stored bean; the extension
                // is shown without its dot, e.g. ".mp4" shows as "mp4".
                fileName!!.text = bean?.name
                fileTime!!.text = bean?.date
                fileSize!!.text = bean?.daxiao
                fileType!!.text = bean?.end?.replace(".", "")

                if (selectTab == 1) {
                    audioIcon?.visibility = View.GONE
                    imageView?.visibility = View.VISIBLE
                    // The path is kept as the view tag so the background cover task can check that
                    // the row still shows the same file before it applies its bitmap.
                    imageView?.tag = bean?.path
                    MyLogUtils.testLog("进来了video")

                    // GIF files are shown through Glide; every other path on the video tab gets a
                    // cover frame from JniManager.getVideoCover.
                    if (bean?.path!!.lowercase(Locale.getDefault()).endsWith(".gif")) {
                        Glide.with(this@MyFileActivity)
                            .load(bean?.path)
                            .listener(object : RequestListener<Drawable> {
                                // On failure the default image is set through post. Returning
                                // false lets Glide carry on with its usual failure handling for
                                // the target.
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                    imageView!!.post {
                                        run {
                                            val bm = BitmapFactory.decodeResource(this@MyFileActivity.resources, R.drawable.image_default)
                                            imageView!!.setImageBitmap(bm)
                                        }
                                    }
                                    MyLogUtils.testLog("Glide加载失败!")
                                    return false
                                }

                                // Returning false lets Glide put the drawable into the target
                                // itself.
                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    MyLogUtils.testLog("Glide加载成功!")
                                    return false
                                }

                            })
                            .into(imageView!!)
                    } else {
                        // The cover is read off the main thread, and the bitmap is applied through
                        // imageView.post so the view is only touched on its own thread. A null
                        // cover falls back to no_video. A row recycled for another file meanwhile
                        // keeps that file's image.
                        val runnable = Runnable {
                            var bmp = JniManager.getVideoCover(bean?.path)
                            imageView!!.post {
                                if (imageView!!.tag != bean?.path) return@post
                                run {
                                    if (bmp != null) {
                                        imageView!!.setImageBitmap(bmp)
                                    } else {
                                        imageView!!.setImageDrawable(ActivityCompat.getDrawable(this@MyFileActivity, R.drawable.no_video))
                                    }
                                }
                            }
                        }
                        ThreadManager.getInstance().run(runnable)
                    }
                } else {
                    // Audio rows hide the cover view and show the fixed audio icon instead.
                    audioIcon?.visibility = View.VISIBLE
                    imageView?.visibility = View.GONE
                    MyLogUtils.testLog("进来了audio")
                    audioIcon!!.setImageDrawable(ActivityCompat.getDrawable(this@MyFileActivity, R.drawable.audio_icon))
                }

                // The VIP badge is hidden only when App.isVip is exactly "1"; any other value
                // shows it.
                if (App.isVip == "1") {
                    vipImage?.visibility = View.GONE
                } else {
                    vipImage?.visibility = View.VISIBLE
                }

                // Closes the swipe menu so the row is not left open behind the dialog, then passes
                // the row's layout position, which the dialog uses as the index into list.
                deleteBtn!!.setOnClickListener {
                    swipe?.quickClose()
                    showDelDialog(bean?.path!!, holder?.layoutPosition!!)
                }

                changeNameBtn!!.setOnClickListener {
                    swipe?.quickClose()
                    showReNameDialog(bean!!, holder?.layoutPosition!!)
                }

                imageShare!!.setOnClickListener {
                    // Only VIP users can share; everyone else is sent to OpenVipActivity.
                    if (App.isVip == "1") {
                        //分享
                        val shareIntent = Intent("android.intent.action.SEND")
                        // This lookup returns the app's own package name, which forms the
                        // FileProvider authority "<package>.fileprovider".
                        val AUTHORITY = this@MyFileActivity.packageManager.getPackageInfo(this@MyFileActivity.packageName, 0).packageName
                        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(this@MyFileActivity, "$AUTHORITY.fileprovider", File(bean?.path))
                        } else {
                            Uri.fromFile(File(bean?.path))
                        }
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri) //传输图片或者文件 采用流的方式
                        //获取文件类型
                        shareIntent.type = FilesImageManager.getInstance().getType(bean?.name)
                        startActivity(Intent.createChooser(shareIntent, "分享${bean?.name}到"))
                    } else {
                        startActivity(Intent(this@MyFileActivity, OpenVipActivity::class.java))
                    }
                }

                // Tapping the row opens VideoYuLanActivity with the file path and a type of
                // "video" or "audio" that follows the current tab.
                holder?.getView<LinearLayout>(R.id.item_files_list4_layout)?.setOnClickListener {
                    var intent = Intent(this@MyFileActivity, VideoYuLanActivity::class.java)
                    intent.putExtra("path", bean?.path)
                    if (selectTab == 1) {
                        intent.putExtra("type", "video")
                    } else {
                        intent.putExtra("type", "audio")
                    }
                    startActivity(intent)
                }
            }
        }
        findViewById<RecyclerView>(R.id.activity_my_file_rv).adapter = mAdapter

        // Switching tabs reloads the other list from storage, re-sorts it and hands it to the
        // adapter. selectTab is set first because convert and both dialogs read it.
        findViewById<RadioGroup>(R.id.activity_my_file_rgroup).setOnCheckedChangeListener { group, i ->
            when (i) {
                R.id.activity_my_file_audio -> {
                    selectTab = 2
                    list = getData(selectTab)
                    sort(list)
                    mAdapter?.setNewData(list)
                    mAdapter?.notifyDataSetChanged()
                }
                R.id.activity_my_file_video -> {
                    selectTab = 1
                    list = getData(selectTab)
                    sort(list)
                    mAdapter?.setNewData(list)
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Reads the JSON saved under "saveVideoList" for type 1, or under "saveAudioList" for any
     * other type, and decodes it with Gson. It then drops entries whose file is no longer on disk.
     * The drop affects only the returned list, not the stored JSON, and an empty stored string
     * gives an empty list.
     */
    fun getData(type: Int): MutableList<MyFilesBean> {
        var allList = mutableListOf<MyFilesBean>()
        var allString = ""
        if (type == 1) {
            allString = spUtils.getString("saveVideoList")
        } else {
            allString = spUtils.getString("saveAudioList")
        }
        if (allString.isNotEmpty()) {
            val turnsType = object : TypeToken<List<MyFilesBean>>() {}.type
            allList = Gson().fromJson(allString, turnsType)
            // An explicit iterator lets entries be removed during the walk without a
            // ConcurrentModificationException.
            var listIterator = allList.iterator()
            while (listIterator.hasNext()) {
                var bean = listIterator.next()
                if (!File(bean.path).exists()) {
                    listIterator.remove()
                }
            }
        }
        return allList
    }

    /**
     * Sorts in place by time, largest first. With times 9 and 5, compare(5, 9) returns 1, so 9
     * comes first. Equal times return 0, and because Collections.sort is stable they keep their
     * stored order. Every bean's time must be non-null, or the !! throws.
     */
    fun sort(list: MutableList<MyFilesBean>) {
        Collections.sort(list, object : Comparator<MyFilesBean> {
            override fun compare(o1: MyFilesBean?, o2: MyFilesBean?): Int {
                if (o1?.time!! < o2?.time!!) {
                    return 1
                }
                if (o1?.time!! > o2?.time!!) {
                    return -1
                }
                return 0
            }
        })
    }

    /**
     * On the first focus gain only, an activity opened for audio checks the audio button. That
     * fires the radio group listener, which reloads, sorts and shows the audio list again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && isFirsh) {
            isFirsh = false
            if (!isVideo) {
                findViewById<RadioGroup>(R.id.activity_my_file_rgroup).check(R.id.activity_my_file_audio)
            }
        }
    }

    /**
     * 主界面事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mainEvent(mainEvent: MyFileEvent) {
        // Redraws the rows from the current list without re-reading storage, on the main thread as
        // the annotation requests.
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Created on first use and reused for every rename. Each call sets its content and listeners
     * again, so the buttons act on the bean and position of the latest click.
     */
    var reNameDialog: AlertDialog? = null
    fun showReNameDialog(bean: MyFilesBean, pos: Int) {
        if (reNameDialog == null) {
            reNameDialog = AlertDialog.Builder(this).create()
        }
        // show comes before setContentView because AlertDialog installs its own content on its
        // first show, which would replace a view set earlier.
        reNameDialog?.show()
        reNameDialog?.setCanceledOnTouchOutside(true)
        reNameDialog?.setCancelable(true)
        var window = reNameDialog?.window!!
        window.setContentView(R.layout.dialog_rename)
        window.setBackgroundDrawableResource(R.color.transparency)
        //重要代码,不加这一句软键盘就显示不了
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        var editView = window.findViewById<EditText>(R.id.dialog_rename_edit)
        var cancelBtn = window.findViewById<TextView>(R.id.dialog_rename_cancel)
        var okBtn = window.findViewById<TextView>(R.id.dialog_rename_ok)
        // The edit box starts with the name minus its last extension, e.g. "clip.mp4" becomes
        // "clip"; bean.end adds the extension back on confirm.
        editView.setText(bean.name.substring(0, bean.name.lastIndexOf(".")))//设置默认名字
        editView.setSelection(editView.text.toString().length)//设置默认光标到尾部
        okBtn.setOnClickListener {
            // Empty input only shows a toast and leaves the dialog open.
            if (editView.text.toString().length > 0) {
                var newFile = File(App.APP_DOWN_PATH + editView.text + bean.end)
                MyLogUtils.testLog("bean.path:" + bean.path + "----" + editView.text + bean.end)
                // FileUtils.rename takes only the new file name. The stored path is then rebuilt
                // as App.APP_DOWN_PATH + new name + bean.end; for example, "a" with ".mp4" becomes
                // APP_DOWN_PATH + "a.mp4". A failed rename (the name is taken) changes nothing.
                if (!FileUtils.rename(bean.path, editView.text.toString() + bean.end)) {
                    MyToastUtils.showToast("重命名失败!")
                    return@setOnClickListener
                }
                // The row at pos is updated in place. MyUtils.upData then receives the tab number
                // with the whole list, and the adapter redraws from it.
                list[pos].name = editView.text.toString() + bean.end
                list[pos].path = App.APP_DOWN_PATH + editView.text.toString() + bean.end
                MyUtils.upData(selectTab, list)
                MyLogUtils.testLog("listlist2222:" + Gson().toJson(list))
                mAdapter?.setNewData(list)
                mAdapter?.notifyDataSetChanged()
                reNameDialog?.dismiss()
            } else {
                MyToastUtils.showToast("请输入新文件名")
            }
        }
        cancelBtn.setOnClickListener {
            reNameDialog?.dismiss()
        }
    }

    /**
     * Reused like reNameDialog; the path and position bound here come from the latest delete
     * click.
     */
    var delDialog: AlertDialog? = null
    fun showDelDialog(path: String, pos: Int) {
        if (delDialog == null) {
            delDialog = AlertDialog.Builder(this).create()
        }
        delDialog?.show()
        delDialog?.setCanceledOnTouchOutside(true)
        delDialog?.setCancelable(true)
        var window = delDialog?.window!!
        window.setContentView(R.layout.dialog_caozuo2_hint)
        window.setBackgroundDrawableResource(R.color.transparency)
        //重要代码,不加这一句软键盘就显示不了
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        var cancelBtn = window.findViewById<TextView>(R.id.dialog_caozuo2_hint_cancel)
        var okBtn = window.findViewById<TextView>(R.id.dialog_caozuo2_hint_ok)
        var contentView = window.findViewById<TextView>(R.id.dialog_caozuo2_hint_content)
        var checkBox = window.findViewById<CheckBox>(R.id.dialog_caozuo2_hint_check)

        // Html.fromHtml turns the <br /> into a line break between the two sentences.
        contentView.text = Html.fromHtml("确认删除该文件？<br />文件删除后不可恢复")

        cancelBtn.setOnClickListener {
            delDialog?.dismiss()
        }
        okBtn.setOnClickListener {
            // The entry always leaves the list, but the file on disk is deleted only when the
            // check box is ticked. The shorter list is then passed with selectTab to
            // MyUtils.upData and shown.
            list.removeAt(pos)
            if (checkBox.isChecked) {
                File(path).delete()
            }
            MyUtils.upData(selectTab, list)
            mAdapter?.setNewData(list)
            mAdapter?.notifyDataSetChanged()
            delDialog?.dismiss()
        }
    }
}
