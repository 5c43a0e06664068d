/*
 * Holds ad unit IDs and per-slot ad settings as public mutable statics, and answers yes-or-no
 * questions about the running build. The channel checks look for a substring in App's channel
 * string. The title checks compare the title_name string resource with fixed app titles, so they
 * follow the build's resources rather than runtime state. The free-use checks combine a channel
 * check with counters read through SPUtils under the keys shiYongTime and audioCiShu.
 */
package com.example.yinleme.zhuanzhuandashi.manager;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.example.yinleme.zhuanzhuandashi.App;
import com.example.yinleme.zhuanzhuandashi.R;
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils;

/**
 * 描述: 广告配置类
 */
public class AdUtils {

    // 是否初始化广告成功
    public static Boolean initAd1Success = false;
    //  ---------- 穿山甲 广告 id
    public static String APP_ID = "PANGLE_APP_ID";
    public static String KAI_PING_ID = "PANGLE_SPLASH_ID"; // 开屏广告id
    public static String CHA_PING_ID = "PANGLE_INTERSTITIAL_ID"; // 插屏
    public static String BANNER_ID = "PANGLE_BANNER_ID"; // banner广告
    public static String BANNER_ID2 = "PANGLE_BANNER_ID_2"; // banner2广告
    public static String JI_LI_ID = "PANGLE_REWARD_ID"; //  激励广告id
    public static String XINXI_LIU = "PANGLE_FEED_ID"; //  信息流广告id
    // 优量汇 id
    public static String YOULIANGHUI_APP_ID = "GDT_APP_ID";
    public static String YOULIANGHUI_KAI_PING_ID = "GDT_SPLASH_ID"; // 开屏广告id
    public static String YOULIANGHUI_CHA_PING_ID = "GDT_INTERSTITIAL_ID"; // 插屏
    public static String YOULIANGHUI_BANNER_ID = "GDT_BANNER_ID"; // banner广告
    public static String YOULIANGHUI_JI_LI_ID = "GDT_REWARD_ID"; //  激励广告id


    // ---  广告配置 -----
    public static String ANDRIOD_STARTUP_1 = "normal"; // 启动页广告
    /**
     * Every slot has two settings, all starting as normal; being public and non-final, they can be
     * reassigned at runtime.
     */
    public static String ANDRIOD_STARTUP_2 = "normal"; // 启动页广告
    public static String ANDRIOD_STIMULATE_1 = "normal"; // 激励广告
    public static String ANDRIOD_STIMULATE_2 = "normal"; // 激励广告
    public static String ANDRIOD_LOGOUT_1 = "normal"; // 注销页广告
    public static String ANDRIOD_LOGOUT_2 = "normal"; // 注销页广告
    public static String ANDRIOD_CONVERT_1 = "normal"; // 转换页广告
    public static String ANDRIOD_CONVERT_2 = "normal"; // 转换页广告
    public static String ANDRIOD_MY_1 = "normal"; // 我的页广告
    public static String ANDRIOD_MY_2 = "normal"; // 我的页广告
    public static String ANDRIOD_FILE_LIBRARY_1 = "normal"; // 文件库广告
    public static String ANDRIOD_FILE_LIBRARY_2 = "normal"; // 文件库广告
    public static String ANDRIOD_CHOICE_FILE_1 = "normal"; // 文件选择广告
    public static String ANDRIOD_CHOICE_FILE_2 = "normal"; // 文件选择广告
    public static String ANDRIOD_HOME_BANNER_1 = "normal"; // 首页banner广告
    public static String ANDRIOD_HOME_BANNER_2 = "normal"; // 首页banner广告
    // 没有视频的情况
    public static boolean isNoVideo() {
        // True when video is switched off in App or when isMaJia matches; either condition alone
        // is enough.
        return !App.isVideoOpen ||isMaJia();
    }

    public static boolean isMaJia() {
        // Case-sensitive substring match, so any channel name containing other counts, for example
        // other_store.
        return App.getApp().getAppChannel().contains("other") ;
    }
    public static boolean is360() {
        return App.getApp().getAppChannel().contains("360手机助手");
    }
    public static boolean isCADMaJia(Context context) {
        // Compares the title_name resource, so the result depends on the build's resources and not
        // on the channel string.
        return "CAD转换器".equals(context.getResources().getString(R.string.title_name)) ||
                "转转大师CAD转换".equals(context.getResources().getString(R.string.title_name));
    }
    public static boolean isZZPDFMaJia(Context context) {
        return "转转大师PDF".equals(context.getResources().getString(R.string.title_name)) ;
    }
    public static boolean isImageGeShiMaJia(Context context) {
        return "照片格式转换".equals(context.getResources().getString(R.string.title_name)) ;
    }
    public static boolean isPhoneImageGeShiMaJia(Context context) {
        return "转转大师图片格式转换".equals(context.getResources().getString(R.string.title_name)) ;
    }
    public static boolean isHuaWeiChannel() {
        // Either of the two channel substrings makes this true; isShiYong and isAudioMianfei both
        // depend on it.
        return App.getApp().getAppChannel().contains("华为") ||
                App.getApp().getAppChannel().contains("荣耀");
    }
    public static boolean isShiYong(String type) {
        // All four conditions must hold: the type must equal the fixed audio conversion label
        // exactly, the channel must pass isHuaWeiChannel, the vip comparison must succeed, and the
        // stored shiYongTime must be 0, which is also its default when the key was never written.
        return "音频格式转换".equals(type)  &&
                isHuaWeiChannel() &&  App.isVip == "0" && SPUtils.getInstance()
                .getInt("shiYongTime", 0) == 0;
    }
    // 视频免费次数
    public static boolean isVideoMianfei() {
        return false;
    }
    public static boolean isXiaoMiChannel() {
        return App.getApp().getAppChannel().contains("小米");
    }
    public static boolean isViVoChannel() {
        // Lowercase match only, so a channel spelled with capitals would not count.
        return App.getApp().getAppChannel().contains("vivo");
    }
    public static boolean isOppoChannel() {
        return App.getApp().getAppChannel().contains("oppo");
    }
    // 音频免费次数
    public static boolean isAudioMianfei() {
        // Allows one free audio use: an unset audioCiShu reads 0 and 0 < 1 passes, while a stored
        // value of 1 or more fails, as does any channel that isHuaWeiChannel rejects.
        return AdUtils.isHuaWeiChannel() && SPUtils.getInstance()
                .getInt("audioCiShu", 0) < 1;
    }

    public static boolean checkTestData() {
        // True only while the current time is before a fixed cutoff parsed by MyUtils.dateToStamp;
        // any exception during parsing is swallowed and yields false.
        try {
            long endDate = MyUtils.dateToStamp("2024-06-26");
            if (System.currentTimeMillis() < endDate){
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
    public static boolean isPDFMaJia(Context context) {
        return false;
    }
}
