package com.example.yinleme.zhuanzhuandashi.manager;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 友盟统计事件 单例
 */
public class YouMengManager {
    private static volatile YouMengManager mInstance;

    private YouMengManager() {
    }

    public static YouMengManager getInstance() {
        if (mInstance == null) {
            synchronized (YouMengManager.class) {
                if (mInstance == null) {
                    mInstance = new YouMengManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The user left a VIP prompt for the purchase screen; title names the feature that prompted.
     */
    public void sendVipHintToVip(Context context, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("title", String.valueOf(title));
        MobclickAgent.onEvent(context, "vip_hint_to_vip", map);
    }

    /**
     * A VIP prompt was reached because the free uses ran out; type names the conversion.
     */
    public void sendVipHint(Context context, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        MobclickAgent.onEvent(context, "vip_hint", map);
    }

    /**
     * A file's conversion detail screen was opened; type names the conversion.
     */
    public void sendFileDetails(Context context, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        MobclickAgent.onEvent(context, "file_details", map);
    }
}
