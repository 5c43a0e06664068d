/*
 * Builds the home screen. It has a rounded, auto-playing banner of three local images, fixed tiles
 * and three local lists that each open a picker activity with a type, extension and title, and
 * four lists filled from a remote feature list. onViewCreated wires things in order: banner setup
 * and getBanner, click handlers, init for the local lists, showDialog, then getConfigList, whose
 * main-thread handler dismisses the dialog and hands data to initList. The local lists rely on
 * parallel lists of labels, type keys and extensions that share indexes. The fragment registers
 * with EventBus once its view exists and cancels the remote request when the view is destroyed.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.fragment.kt

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.MainActivity
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.FindAudioActivity
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.FindVideoActivity
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.MyFileActivity
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.OpenVipActivity
import com.example.yinleme.zhuanzhuandashi.base.BaseFragment
import com.example.yinleme.zhuanzhuandashi.bean.BannerBean
import com.example.yinleme.zhuanzhuandashi.bean.IconListBean
import com.example.yinleme.zhuanzhuandashi.event.HomePageEvent
import com.example.yinleme.zhuanzhuandashi.manager.FilesImageManager
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage
import com.example.yinleme.zhuanzhuandashi.utils.ImageLoadUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import com.example.yinleme.zhuanzhuandashi.widget.RecycleGridDivider
import com.makeramen.roundedimageview.RoundedImageView
import com.umeng.analytics.MobclickAgent
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own OnBannerListener, so a tap on any banner slide goes to OnBannerClick.
 */
class HomePageFragment: BaseFragment(),
    OnBannerListener {


    /**
     * Drawable ids shown by the banner; getBanner passes this list to Banner.update, and
     * GlideImageLoader receives each id as its path.
     */
    var images: List<Int> = mutableListOf(R.drawable.banner1,
        R.drawable.banner2,R.drawable.banner3)
    /**
     * Subscription of the running getConfigList request, kept so onDestroyView can cancel it; each
     * call of getConfigList replaces it.
     */
    var configDisposable: Disposable? = null

    /**
     * Labels of the first local list; videozhmp4type must have a key at each same index, since the
     * adapter reads both by layout position, e.g. position 2 gives label MP4转MKV and type
     * mp4tomkv.
     */
    var videozhmp4: List<String> = mutableListOf("MP4转TS","MP4转AVI","MP4转MKV","MP4转MOV","MP4转MPEG")
    var videozhmp4type: List<String> = mutableListOf(
            "mp4tots",
            "mp4toavi",
            "mp4tomkv",
            "mp4tomov",
            "mp4tompeg"
    )
    /**
     * Labels, type keys and source extensions of the second list are three parallel lists of six;
     * position 3 sends title AVI转GIF, type avitogif and end .avi. A new entry must go into all
     * three at the same index, or a tap reads past the end of a shorter list.
     */
    var videozhother: List<String> = mutableListOf("MKV转MP4","AVI转MPG","AVI转FLV","AVI转GIF","AVI转DV","M4A转WAV")
    var videozhothertype: List<String> = mutableListOf(
            "mkvtomp4",
            "avitompg",
            "avitoflv",
            "avitogif",
            "avitodv",
            "m4atomav"
    )
    var videozhotherend: List<String> = mutableListOf(
            ".mkv",
            ".avi",
            ".avi",
            ".avi",
            ".avi",
            ".m4a"
    )
    /**
     * Single label of the file-manage list; its click sends the videocompress type whatever the
     * label says.
     */
    var videomanage: List<String> = mutableListOf("视频压缩")

    var pdfMaJiaImage1: List<Int> = mutableListOf(
            R.drawable.pdftoword2,
            R.drawable.pdftoexcel2,
            R.drawable.pdftoppt2,
            R.drawable.pdftoimage2,
            R.drawable.pdftotxt2,
            R.drawable.pdftocad2
    )

    var pdfMaJiaImage2: List<Int> = mutableListOf(
            R.drawable.wordtopdf2,
            R.drawable.exceltopdf2,
            R.drawable.ppttopdf2,
            R.drawable.imagetopdf2,
            R.drawable.txttopdf2,
            R.drawable.cadtopdf2
    )

    var pdfMaJiaImage3: List<Int> = mutableListOf(
            R.drawable.pdfsplit2,
            R.drawable.pdfmerge2,
            R.drawable.readword2,
            R.drawable.pdfdecode2,
            R.drawable.pdfgetimage2,
            R.drawable.pdfxuanzhuan2,
            R.drawable.addsign,
            R.drawable.delsign,
            R.drawable.pdfcompress2
    )


    var mHasShowDownloadActive: Boolean = false
    var startTime = 0L
    var mActivity: MainActivity? = null

    var inforList: MutableList<BannerBean.Data> = mutableListOf()

    /**
     * Only inflates the layout; all lookups happen in onViewCreated, where requireView() returns
     * this view.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_home_page, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Casts the host; a host that is not MainActivity throws ClassCastException here, so this
        // fragment can only be placed in MainActivity.
        mActivity = activity as MainActivity

        // Sizes the spacer view to the status bar height so the content starts below the bar.
        requireView().findViewById<View>(R.id.layout_status_height).layoutParams.height = MyUtils.getStatusBarHeight(activity)

        // Registers for HomePageEvent delivery to mainEvent on the main thread.
        EventBus.getDefault().register(this)

        // Banner setup has to happen before getBanner starts it, since the image loader decides
        // how each slide is created and drawn.
        requireView().findViewById<Banner>(R.id.fragment_home_banner).setImageLoader(GlideImageLoader())
        //设置banner样式
        requireView().findViewById<Banner>(R.id.fragment_home_banner).setBannerStyle(1)
        //设置指示器位置（当banner模式中有指示器时）
        requireView().findViewById<Banner>(R.id.fragment_home_banner).setIndicatorGravity(6)
        //设置是否自动轮播
        requireView().findViewById<Banner>(R.id.fragment_home_banner).isAutoPlay(true)
        // Routes slide taps to OnBannerClick below.
        requireView().findViewById<Banner>(R.id.fragment_home_banner).setOnBannerListener(this)

        //添加圆角
        val provider = object : ViewOutlineProvider() {
            // Computes the round rect from the view's current size each time the outline is
            // requested, so it follows layout changes; 7 dp matches the corner radius used in
            // GlideImageLoader.
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, ConvertUtils.dp2px(7F).toFloat())
            }
        }
        requireView().findViewById<Banner>(R.id.fragment_home_banner).outlineProvider = provider
        // Without clipToOutline the outline would only shape the shadow, and the slides would keep
        // square corners.
        requireView().findViewById<Banner>(R.id.fragment_home_banner).clipToOutline = true


        requireView().findViewById<ImageView>(R.id.fragment_home_vip_banner).setOnClickListener {
            startActivity(Intent(activity, OpenVipActivity::class.java))
        }
        // Each tile below builds the same kind of intent: type names the operation, end is the
        // extension filter (a single extension or a set from FilesImageManager) and title is the
        // screen title. It then logs a MobclickAgent event named after the type.
        requireView().findViewById<LinearLayout>(R.id.fragment_home_videotomp3).setOnClickListener {
            val intent = Intent(activity, FindVideoActivity::class.java)
            intent.putExtra("type", "videotomp3")
            intent.putExtra("end", FilesImageManager.video)
            intent.putExtra("title", "视频提取音频")
            startActivity(intent)
            MobclickAgent.onEvent(activity,"videotomp3")
        }
        requireView().findViewById<LinearLayout>(R.id.fragment_home_videospeed).setOnClickListener {
            val intent = Intent(activity, FindVideoActivity::class.java)
            intent.putExtra("type", "videospeed")
            intent.putExtra("end", FilesImageManager.video)
            intent.putExtra("title", "视频变速")
            startActivity(intent)
            MobclickAgent.onEvent(activity,"videospeed")

        }
        requireView().findViewById<LinearLayout>(R.id.fragment_home_video_cut).setOnClickListener {
            val intent = Intent(activity, FindVideoActivity::class.java)
            intent.putExtra("type", "videocrop")
            intent.putExtra("end", FilesImageManager.video)
            intent.putExtra("title", "视频裁剪")
            startActivity(intent)
            MobclickAgent.onEvent(activity,"videocrop")

        }
        requireView().findViewById<LinearLayout>(R.id.fragment_home_videozh_layout).setOnClickListener {
            val intent = Intent(activity, FindVideoActivity::class.java)
            intent.putExtra("type", "videoformat")
            intent.putExtra("end", FilesImageManager.video)
            intent.putExtra("title", "视频格式转换")
            startActivity(intent)
            MobclickAgent.onEvent(activity,"videoformat")

        }
        // The four MP4 shortcuts fix end to one extension, so the picker gets a single source
        // format.
        requireView().findViewById<TextView>(R.id.fragment_home_movtomp4).setOnClickListener {
            val intent = Intent(activity, FindVideoActivity::class.java)
            intent.putExtra("type", "movtomp4")
            intent.putExtra("end", ".mov")
            intent.putExtra("title", "MOV转MP4")
            startActivity(intent)
            MobclickAgent.onEvent(activity,"movtomp4")

        }
        requireView().findViewById<TextView>(R.id.fragment_home_avitomp4).setOnClickListener {
            val intent = Intent(activity, FindVideoActivity::class.java)
            intent.putExtra("type", "avitomp4")
            intent.putExtra("end", ".avi")
            intent.putExtra("title", "AVI转MP4")
            startActivity(intent)
            MobclickAgent.onEvent(activity,"avitomp4")

        }
        requireView().findViewById<TextView>(R.id.fragment_home_wmvtomp4).setOnClickListener {
            val intent = Intent(activity, FindVideoActivity::class.java)
            intent.putExtra("type", "wmvtomp4")
            intent.putExtra("end", ".wmv")
            intent.putExtra("title", "WMV转MP4")
            startActivity(intent)
            MobclickAgent.onEvent(activity,"wmvtomp4")

        }
        requireView().findViewById<TextView>(R.id.fragment_home_mkvtomp4).setOnClickListener {
            val intent = Intent(activity, FindVideoActivity::class.java)
            intent.putExtra("type", "mkvtomp4")
            intent.putExtra("end", ".mkv")
            intent.putExtra("title", "MKV转MP4")
            startActivity(intent)
            MobclickAgent.onEvent(activity,"mkvtomp4")

        }
        // Audio conversion goes to FindAudioActivity with the audio extension set from
        // FilesImageManager; the other tiles use FindVideoActivity.
        requireView().findViewById<LinearLayout>(R.id.fragment_home_audiozh_layout).setOnClickListener {
            val intent = Intent(activity, FindAudioActivity::class.java)
            intent.putExtra("type", "audiozh")
            intent.putExtra("end", FilesImageManager.andio)
            intent.putExtra("title", "音频格式转换")
            startActivity(intent)
            MobclickAgent.onEvent(activity,"audiozh")

        }
       requireView().findViewById<LinearLayout>(R.id.fragment_home_videocompress_layout).setOnClickListener {
            val intent = Intent(activity, FindVideoActivity::class.java)
            intent.putExtra("type", "videocompress")
            intent.putExtra("end", FilesImageManager.video)
            intent.putExtra("title", "视频压缩")
            startActivity(intent)
           MobclickAgent.onEvent(activity,"videocompress")

       }
        // Opens the file list screen with no extras and logs no analytics event.
        requireView().findViewById<TextView>(R.id.fragment_home_files_layout).setOnClickListener {
            startActivity(Intent(activity, MyFileActivity::class.java))
        }
        //文件格式
        requireView().findViewById<TextView>(R.id.fragment_home_bookgeshi).setOnClickListener{
        }

        getBanner()
        requireView().findViewById<TextView>(R.id.fragment_home_name).text = getString(R.string.title_name)

        // Local lists are set up before the remote request, so they are filled whatever that
        // request returns.
        init()

        // The progress dialog opened here is closed by dismissDialog in getConfigList's result or
        // error handler.
        showDialog()

        getConfigList()

    }

    /**
     * Sets up the three local lists. Each gets a layout manager that refuses vertical scrolling,
     * so the list does not scroll on its own. Each also gets a 5 dp RecycleGridDivider and an
     * adapter over one of the label lists.
     */
    fun init(){
        requireView().findViewById<RecyclerView>(R.id.fragment_home_pdfmajia_pdftoother_rv).layoutManager = object : LinearLayoutManager(
                activity
        ) {
            override fun canScrollVertically(): Boolean = false
        }
        requireView().findViewById<RecyclerView>(R.id.fragment_home_pdfmajia_filemanage_rv).layoutManager = object : LinearLayoutManager(
                activity
        ) {
            override fun canScrollVertically(): Boolean = false
        }
        requireView().findViewById<RecyclerView>(R.id.fragment_home_pdfmajia_othertopdf_rv).layoutManager = object : LinearLayoutManager(
                activity
        ) {
            override fun canScrollVertically(): Boolean = false
        }
        requireView().findViewById<RecyclerView>(R.id.fragment_home_pdfmajia_pdftoother_rv).addItemDecoration(RecycleGridDivider(ConvertUtils.dp2px(5F)))
        requireView().findViewById<RecyclerView>(R.id.fragment_home_pdfmajia_filemanage_rv).addItemDecoration(RecycleGridDivider(ConvertUtils.dp2px(5F)))
        requireView().findViewById<RecyclerView>(R.id.fragment_home_pdfmajia_othertopdf_rv).addItemDecoration(RecycleGridDivider(ConvertUtils.dp2px(5F)))

        requireView().findViewById<RecyclerView>(R.id.fragment_home_pdfmajia_pdftoother_rv).adapter = object :
                BaseQuickAdapter<String, BaseViewHolder>(
                        R.layout.item_pdfmajia_list,
                        videozhmp4
                ) {
            // Reads the label by layoutPosition instead of item; both hold the same string here,
            // since the adapter data is videozhmp4.
            override fun convert(holder: BaseViewHolder?, item: String?) {
                holder?.getView<TextView>(R.id.item_pdfmajia_text)?.text =
                        videozhmp4[holder?.layoutPosition!!]
                // Each bind sets a fresh listener, and the index is read from the holder when
                // tapped; every entry of this list filters on .mp4.
                holder?.itemView?.setOnClickListener {
                    val intent = Intent(activity, FindVideoActivity::class.java)
                    intent.putExtra("type", videozhmp4type[holder?.layoutPosition!!])
                    intent.putExtra("title", videozhmp4[holder?.layoutPosition!!])
                    intent.putExtra("end", ".mp4")
                    startActivity(intent)
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.fragment_home_pdfmajia_othertopdf_rv).adapter = object :
                BaseQuickAdapter<String, BaseViewHolder>(
                        R.layout.item_pdfmajia_list,
                        videozhother
                ) {
            override fun convert(holder: BaseViewHolder?, item: String?) {
                holder?.getView<TextView>(R.id.item_pdfmajia_text)?.text =
                        videozhother[holder?.layoutPosition!!]
                // Type, end and title all come from the same position in the three parallel lists.
                holder?.itemView?.setOnClickListener {
                    val intent = Intent(activity, FindVideoActivity::class.java)
                    intent.putExtra("type", videozhothertype[holder?.layoutPosition!!])
                    intent.putExtra("end", videozhotherend[holder?.layoutPosition!!])
                    intent.putExtra("title", videozhother[holder?.layoutPosition!!])
                    startActivity(intent)
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.fragment_home_pdfmajia_filemanage_rv).adapter = object :
                BaseQuickAdapter<String, BaseViewHolder>(
                        R.layout.item_pdfmajia_list,
                        videomanage
                ) {
            override fun convert(holder: BaseViewHolder?, item: String?) {
                holder?.getView<TextView>(R.id.item_pdfmajia_text)?.text =
                        videomanage[holder?.layoutPosition!!]
                holder?.itemView?.setOnClickListener {
                    val intent = Intent(activity, FindVideoActivity::class.java)
                    intent.putExtra("type", "videocompress")
                    intent.putExtra("end", FilesImageManager.video)
                    intent.putExtra("title", videomanage[holder?.layoutPosition!!])
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Loads the images into the banner, starts autoplay and shows it; it relies on setImageLoader
     * having been called first in onViewCreated.
     */
    fun getBanner() {
        requireView().findViewById<Banner>(R.id.fragment_home_banner).update(images)
        requireView().findViewById<Banner>(R.id.fragment_home_banner).start()
        requireView().findViewById<Banner>(R.id.fragment_home_banner).visibility = View.VISIBLE
    }

    //点击跳转
    override fun OnBannerClick(position: Int) {
        // Every slide position leads to the same VIP screen; position is not used.
        startActivity(Intent(activity, OpenVipActivity::class.java))
    }

    /**
     * Adapts banner image loading to ImageLoadUtils. createImageView makes each slide a
     * RoundedImageView. displayImage then loads the path, a drawable id from images, passing
     * R.drawable.banner_default and 7 to loadRoundedCornersImage.
     */
    private inner class GlideImageLoader : ImageLoader() {
        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            ImageLoadUtils.loadRoundedCornersImage(
                    path,
                    imageView!!,
                    R.drawable.banner_default,
                    7
            )
        }

        override fun createImageView(context: Context?): ImageView {
            // FIT_XY stretches each slide to the banner's bounds; the corner radius is 7 dp in
            // pixels, matching the outline set in onViewCreated.
            val mRoundedImageView: RoundedImageView = RoundedImageView(context, null)
            mRoundedImageView.scaleType = ImageView.ScaleType.FIT_XY
            mRoundedImageView.setCornerRadius(ConvertUtils.dp2px(7F).toFloat())
            return mRoundedImageView
        }
    }

    //获取远程配置的功能列表
    fun getConfigList() {
        // Requests the feature list on the io scheduler and handles the result on the main thread,
        // since the handler touches views and toasts. Code 1 with non-empty data goes to initList,
        // and code 1 with null or empty data shows a no-data toast. Any other code shows the
        // server's msg, and a null response shows the service error toast. Both handlers dismiss
        // the dialog before anything else.
        configDisposable = ApiManage.getApi().getOpenList("","","","")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { null }
            .doOnNext {
                dismissDialog()
                it?.let {
                    if (it.code == 1) {
                        if (it.data!=null && it.data.size > 0) {
                            initList(it.data)
                        }else{
                            MyToastUtils.showToast("没有配置数据!")
                        }
                    } else {
                        MyToastUtils.showToast(it.msg)
                    }
                }?: MyToastUtils.showToast("服务异常!" )
            }.doOnError {
                dismissDialog()
                MyToastUtils.showToast("服务异常!")
            }
            .subscribe()
    }


    /**
     * Sorts the remote entries into four lists by app_flag and group, then gives each list its own
     * adapter. The checks run in order: an app_flag containing recommend wins over one containing
     * file, and only entries with neither word are sorted by group. Example: flag recommend_file
     * goes to recommendList, while a plain flag with group pdf1 goes to pdf1List. An entry whose
     * group is neither pdf1 nor topdf is dropped.
     */
    fun initList(mlist: List<IconListBean.Data>) {
        var recommendList: MutableList<IconListBean.Data> = mutableListOf()
        var pdf1List: MutableList<IconListBean.Data> = mutableListOf()
        var topdfList: MutableList<IconListBean.Data> = mutableListOf()
        var fileList: MutableList<IconListBean.Data> = mutableListOf()
        for(data in mlist){
            if (data.app_flag.contains("recommend")){
                recommendList.add(data)
            }else if(data.app_flag.contains("file")){
                fileList.add(data)
            }else{
                if (data.group == "pdf1"){
                    pdf1List.add(data)
                }else if(data.group == "topdf"){
                    topdfList.add(data)
                }
            }
        }
        // Each of these lists shows the entry's app_flag as its text, read by layout position;
        // these adapters set no click listener.
        requireView().findViewById<RecyclerView>(R.id.fragment_home_tuijian_rv).adapter = object :
                BaseQuickAdapter<IconListBean.Data, BaseViewHolder>(
                        R.layout.item_pdfmajia_list,
                        recommendList
                ) {
            override fun convert(holder: BaseViewHolder?, item: IconListBean.Data?) {
                holder?.getView<TextView>(R.id.item_pdfmajia_text)?.text =
                        recommendList[holder?.layoutPosition!!].app_flag
            }
        }
        requireView().findViewById<RecyclerView>(R.id.fragment_home_pdftoother_rv).adapter = object :
                BaseQuickAdapter<IconListBean.Data, BaseViewHolder>(
                        R.layout.item_pdfmajia_list,
                        pdf1List
                ) {
            override fun convert(holder: BaseViewHolder?, item: IconListBean.Data?) {
                holder?.getView<TextView>(R.id.item_pdfmajia_text)?.text =
                        pdf1List[holder?.layoutPosition!!].app_flag
            }
        }
        requireView().findViewById<RecyclerView>(R.id.fragment_home_othertopdf_rv).adapter = object :
                BaseQuickAdapter<IconListBean.Data, BaseViewHolder>(
                        R.layout.item_pdfmajia_list,
                        topdfList
                ) {
            override fun convert(holder: BaseViewHolder?, item: IconListBean.Data?) {
                holder?.getView<TextView>(R.id.item_pdfmajia_text)?.text =
                        topdfList[holder?.layoutPosition!!].app_flag
            }
        }
        requireView().findViewById<RecyclerView>(R.id.fragment_home_filemanage_rv).adapter = object :
                BaseQuickAdapter<IconListBean.Data, BaseViewHolder>(
                        R.layout.item_pdfmajia_list,
                        fileList
                ) {
            override fun convert(holder: BaseViewHolder?, item: IconListBean.Data?) {
                holder?.getView<TextView>(R.id.item_pdfmajia_text)?.text =
                        fileList[holder?.layoutPosition!!].app_flag
            }
        }
    }



    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A feature list still on its way has no view to go to.
        configDisposable?.dispose()
    }

    /**
     * Returns layout params of 360 by 144 dp converted to pixels; activity!! throws if the
     * fragment is not attached.
     */
    private fun getUnifiedBannerLayoutParams(): LinearLayout.LayoutParams {
        val point = Point()
        val display = activity!!.windowManager.defaultDisplay
        display.getSize(point)
        val width = ConvertUtils.dp2px(360F)
        val height = ConvertUtils.dp2px(144F)
        return LinearLayout.LayoutParams(width, height)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mainEvent(homePageEvent: HomePageEvent) {

    }
}
