package com.example.yinleme.zhuanzhuandashi;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils;
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.UUID;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The application: holds the signed-in user's state and the member limits the screens read, the
 * app's folders, and the install channel, device id and WeChat API.
 */
public class App extends Application {
    // 微信开放平台 AppID
    public static final String WX_APP_ID = "wx0000000000000000";
    // 应用在存储上的文件夹
    private static final String APP_FOLDER = "VideoConvert";
    // 清单中没有渠道时使用
    private static final String DEFAULT_CHANNEL = "official";

    private static App app;

    // 目录，都以 "/" 结尾；转换结果存放在 APP_DOWN_PATH
    public static String APP_DOWN_PATH = "";
    public static String APP_CACHE_PATH = "";
    public static String APK_DOWN_PATH = "";
    public static String APP_ZIP_PATH = "";

    // 用户信息（getMy 返回后填入）
    public static String isVip = "0";// "1" 会员
    public static String vip_type = "";
    public static String vip_times = "";
    public static String free_times = "";
    public static String name = "";
    public static String head = "";
    public static String mobile = "";
    public static String buySingPack = "";
    public static String goodsName = "";
    public static String vipTime = "";
    public static String vipTimeText = "";
    public static String wxCode = "";// 最近一次处理的微信登录 code

    // 限制，大小以 MB 计
    public static int youkelimit = 10;// 游客文件大小
    public static int userlimit = 20;// 登录用户文件大小
    public static int Viplimit = 100;// 会员文件大小（package_auth.file_maxsize）
    public static int VipDayCiShu = 0;// 会员每天文档数，0 不限（package_auth.file_limit_num）
    public static int VipShuiYin = 0;// 会员是否有水印
    public static int VipHeBing = 0;// 会员表格合并
    public static int VipPiLiang = 0;// 会员批量处理，0 只能单个
    public static int usercishu = 1;// 登录用户免费次数
    public static int youkecishu = 1;// 游客免费次数
    public static int mianfeiwenjian = 0;// 服务器记录的本机已转换文件数
    public static int OtherFreePage = 1;// 非会员可转换的页数
    public static boolean isVideoOpen = false;

    private String token = "";
    // A field rather than getUserId(): Context has a hidden int getUserId() that a String getter
    // would clash with. Kotlin's `App.getApp().userId` reads and writes this field.
    public String userId = "";
    private String appChannel;
    private String imei;
    private IWXAPI msgApi;

    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Utils.init(this);
        token = SPUtils.getInstance().getString("token", "");
        userId = SPUtils.getInstance().getString("userid", "");
        initPath();
        // The requests end in doOnError (which shows the toast) and a bare subscribe(), so the
        // error then arrives here as OnErrorNotImplementedException; errors that come after a
        // chain was disposed arrive here too. Both are only logged, so neither ends the app.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Throwable e = throwable instanceof OnErrorNotImplementedException && throwable.getCause() != null
                        ? throwable.getCause() : throwable;
                MyLogUtils.d("RxJava", "未处理的错误: " + e);
            }
        });
    }

    /**
     * 创建应用目录
     */
    private void initPath() {
        File base = getExternalFilesDir(null);
        if (base == null) {
            base = Environment.getExternalStorageDirectory();
        }
        String root = base.getAbsolutePath() + "/" + APP_FOLDER + "/";
        APP_DOWN_PATH = root + "download/";
        APP_CACHE_PATH = root + "cache/";
        APK_DOWN_PATH = root + "apk/";
        APP_ZIP_PATH = root + "unzip/";
        MyUtils.creatDirectory(APP_DOWN_PATH);
        MyUtils.creatDirectory(APP_CACHE_PATH);
        MyUtils.creatDirectory(APK_DOWN_PATH);
        MyUtils.creatDirectory(APP_ZIP_PATH);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
        SPUtils.getInstance().put("token", this.token);
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
        SPUtils.getInstance().put("userid", this.userId);
    }

    /**
     * 安装渠道：清单 application 的 meta-data "CHANNEL"
     */
    public String getAppChannel() {
        if (appChannel == null) {
            String channel = null;
            try {
                ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null) {
                    channel = metaData.getString("CHANNEL");
                }
            } catch (PackageManager.NameNotFoundException e) {
                MyLogUtils.testLog("getAppChannel: " + e);
            }
            appChannel = TextUtils.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
        }
        return appChannel;
    }

    /**
     * 设备唯一标识：ANDROID_ID，没有时使用保存在本地的随机标识
     */
    public String getImei() {
        if (imei == null) {
            String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = SPUtils.getInstance().getString("imei", "");
                if (TextUtils.isEmpty(id)) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    SPUtils.getInstance().put("imei", id);
                }
            }
            imei = id;
        }
        return imei;
    }

    public IWXAPI getMsgApi() {
        if (msgApi == null) {
            msgApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
            msgApi.registerApp(WX_APP_ID);
        }
        return msgApi;
    }

    /**
     * 文件名关键词，逗号分隔，大写
     */
    public String getFileNameRule() {
        return "VID,VIDEO,REC,MOV";
    }
}
