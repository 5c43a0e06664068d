/*
 * Checks the app's first screens through the launcher activity and its bottom tabs. Each test gets
 * a server from Screens.server() that is stopped afterwards. The test then reads the texts under
 * the same activity's decor view after each tab tap. That only works because tapping 我的 or 首页
 * swaps content inside that activity rather than starting a new one.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.app.Activity;

import com.stub.server.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app starts from its launcher activity: the home screen's tiles, then the "我的" page. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Assigned in setUp and stopped in tearDown, so the server is stopped even when an assertion
     * fails.
     */
    private ApiServerStandIn server;

    @Before
    public void setUp() {
        server = Screens.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startsOnHomeAndSwitchesToMy() throws Exception {
        Activity activity = Screens.launch();
        List<String> home = Screens.texts(activity.getWindow().getDecorView());
        for (String tile : new String[]{"视频提取音频", "视频变速", "视频裁剪", "视频格式转换", "视频压缩", "音频格式转换",
                "MOV转MP4", "AVI转MP4", "WMV转MP4", "MKV转MP4"}) {
            assertTrue(tile + " in " + home, home.contains(tile));
        }
        // 立即登录 belongs to the 我的 page, so its absence shows the two pages are not both on screen.
        assertFalse(home.contains("立即登录"));

        Screens.click(activity, "我的");
        List<String> my = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(my.toString(), my.contains("立即登录") && my.contains("我的文件") && my.contains("订单记录"));
        assertFalse(my.contains("视频提取音频"));

        // Tapping 首页 must bring the home tiles back, not only leave them hidden.
        Screens.click(activity, "首页");
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("视频提取音频"));
    }
}
