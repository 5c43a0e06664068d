package com.example.yinleme.zhuanzhuandashi;

import android.app.Activity;

import com.stub.server.ApiServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the API server stand-in, launches the manifest's launcher activity under
 * Robolectric, prints what the home screen and the "我的" page show and writes a screenshot of each.
 * Surefire leaves it out of the test run; `-Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        ApiServerStandIn server = Screens.server();
        try {
            Activity activity = Screens.launch();
            show(activity, "home", "target/home.png");
            Screens.click(activity, "我的");
            show(activity, "我的", "target/my.png");
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity, String page, String png) throws Exception {
        System.out.println("== " + page + " (" + activity.getClass().getSimpleName() + ") ==");
        for (String text : Screens.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        Screens.screenshot(activity, png);
        System.out.println("screenshot: " + new java.io.File(png).getAbsolutePath());
    }
}
