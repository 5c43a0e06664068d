/*
 * Covers the home page's feature lists as served by the server from Screens.server(), failure when
 * that server is down, the guest-work sync on login and the error-report uploads. Every test
 * grants storage and starts logged out, launches MainActivity through Screens, then waits on
 * adapters, toasts or the records the server keeps (syncs, errorLogs). One test swaps RxJava's io
 * scheduler for a TestScheduler so requests only run after the activity is destroyed, proving
 * their late answers show no toast. post writes straight to the server's HTTP API to seed a
 * record, and waitFor asserts when it times out instead of returning a flag.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.MainActivity;
import com.example.yinleme.zhuanzhuandashi.event.WXLoginEvent;
import com.example.yinleme.zhuanzhuandashi.manager.CrashUpManager;
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage;
import com.stub.server.ApiServerStandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server's feature lists on the home page, the unlogged-work sync and the error reports. */
@RunWith(RobolectricTestRunner.class)
public class RemoteListTest {
    private ApiServerStandIn server;

    @Before
    public void setUp() {
        // A fresh server per test; tearDown stops it.
        server = Screens.server();
        Screens.grantStorage();
        Screens.loggedOut();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void configListsFromServer() throws Exception {
        Activity main = Screens.launch();
        RecyclerView pdf1 = main.findViewById(R.id.fragment_home_pdftoother_rv);
        // The lists fill once the server answers, so the test waits until the first one has rows.
        waitFor(() -> pdf1.getAdapter() != null && pdf1.getAdapter().getItemCount() > 0);
        // Order must match the server's entries; titles() has already dropped the arrow text.
        assertEquals(Arrays.asList("PDF转Word", "PDF转Excel", "PDF转PPT", "PDF转图片", "PDF转TXT", "PDF转Html", "PDF转CAD"),
                titles(pdf1));
        assertEquals(Arrays.asList("Word转PDF", "Excel转PDF", "PPT转PDF", "图片转PDF", "TXT转PDF", "CAD转PDF"),
                titles(main.findViewById(R.id.fragment_home_othertopdf_rv)));
        // "recommend" wins over the group; "file" entries go to the file list.
        assertEquals(Arrays.asList("recommend_PDF转Word", "recommend_图片转PDF"),
                titles(main.findViewById(R.id.fragment_home_tuijian_rv)));
        // Both entries in this list carry the file_ prefix.
        assertEquals(Arrays.asList("file_解压缩", "file_文件管理"), titles(main.findViewById(R.id.fragment_home_filemanage_rv)));
    }

    @Test
    public void serverDown() throws Exception {
        // Stopped before launch so every request made at startup fails.
        server.stop();
        Activity main = Screens.launch();
        waitFor(() -> "服务异常!".equals(ShadowToast.getTextOfLatestToast()));
        // A failed request must not close the activity.
        assertFalse(main.isFinishing());
        // No adapter is set on the recommended list when its data never arrived.
        assertEquals(null, ((RecyclerView) main.findViewById(R.id.fragment_home_tuijian_rv)).getAdapter());
        // The 我的 tab still works and shows the logged-out state.
        Screens.click(main, "我的");
        assertTrue(Screens.texts(main.getWindow().getDecorView()).contains("立即登录"));
        // A new server is started and stored so tearDown has a running one to stop.
        server = Screens.server();
    }

    @Test
    public void answersThatComeAfterTheAppClosedAreDropped() throws Exception {
        // A signed-in user: 我的 asks for the profile while the home page asks for its lists.
        String phone = "13800000009";
        // Asks for a login code, then logs in with the code the server recorded and stores the
        // returned token.
        ApiManage.getApi().getCode(phone, "login").blockingFirst();
        App.getApp().setToken(ApiManage.getApi().getLoginInfor(phone, server.lastSmsCode(phone),
                App.getApp().getAppChannel(), AppUtils.getAppPackageName()).blockingFirst().getData().getUserInfo().getToken());
        // The requests wait on the io scheduler until the app is closed.
        TestScheduler io = new TestScheduler();
        // From here every Schedulers.io() use gets the TestScheduler, which runs nothing until
        // triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            Screens.storage();
            // The activity runs its whole lifecycle through destroy before any queued request has
            // run.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            // Cleared so only toasts caused by the late answers count.
            ShadowToast.reset();
            // Runs the queued requests now, after the activity is gone.
            io.triggerActions();
        } finally {
            // In finally so later code gets the real io scheduler even when a step throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Gives answers time to arrive and then runs anything they posted to the main thread.
        Thread.sleep(500);
        Screens.idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void guestWorkSyncedAtLogin() throws Exception {
        Activity main = Screens.launch();
        // What a guest's conversion leaves: a file record under this device and the flag.
        String imei = App.getApp().getImei();
        // Seeds one record directly through the server API, without going through the app.
        post("api/record/create", "file_key=guestkey1&file_name=a.mp4&origin=1&handle_type=videotoaudio&file_size=1"
                + "&channel=official&imei=" + imei + "&brand=x&package=p");
        // The flag the login step checks before syncing.
        SPUtils.getInstance().put("isconvertsuccess", true);

        // Posting a WXLoginEvent starts a login with that code; the test waits for both the sync
        // and a non-empty token.
        EventBus.getDefault().post(new WXLoginEvent("wx-sync-code"));
        waitFor(() -> !server.syncs().isEmpty() && App.getApp().getToken().length() > 0);
        List<Map<String, String>> syncs = server.syncs();
        assertEquals(1, syncs.size());
        assertEquals(imei, syncs.get(0).get("imei"));
        // The server counts one record for this imei.
        assertEquals("1", syncs.get(0).get("records"));
        // The flag is cleared after the sync, so another login would not sync again.
        assertFalse(SPUtils.getInstance().getBoolean("isconvertsuccess"));
    }

    @Test
    public void crashReportsKept() throws Exception {
        Screens.launch();
        // A caught error is sent as text: the tag and message become data, with an empty url.
        CrashUpManager.getInstance().upTryCatchError("A1", "boom");
        waitFor(() -> server.errorLogs().size() == 1);
        Map<String, String> text = server.errorLogs().get(0);
        // Shows the data format: tag, then ": errorData: ", then the message.
        assertEquals("A1: errorData: boom", text.get("data"));
        assertEquals("", text.get("url"));
        assertEquals(Build.MODEL, text.get("model"));
        assertEquals(AppUtils.getAppVersionName(), text.get("version"));

        // A log file in the app cache, uploaded next as a file rather than as text.
        File log = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crash.log");
        byte[] bytes = "java.lang.IllegalStateException: boom\n\tat x.y(Z.java:1)\n".getBytes(StandardCharsets.UTF_8);
        Files.write(log.toPath(), bytes);
        CrashUpManager.getInstance().upErrorFile(log.getPath());
        waitFor(() -> server.errorLogs().size() == 2);
        Map<String, String> file = server.errorLogs().get(1);
        assertEquals("", file.get("data"));
        // The file report has empty data and a url ending in the file's name.
        assertTrue(file.get("url"), file.get("url").endsWith("/crash.log"));
        // Downloading that url must give back exactly the bytes written above.
        try (InputStream in = new URL(file.get("url")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    /** The rows' titles (each row also shows an arrow). */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = Screens.texts(list);
        // removeAll drops every ">" arrow, leaving only the row titles in order.
        titles.removeAll(Collections.singleton(">"));
        return titles;
    }

    private static void post(String path, String form) throws Exception {
        // The base is the app's api_base_url resource; the path is appended as text, so the base
        // must end with a slash.
        Uri base = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request; anything but 200 fails the test.
        assertEquals(200, connection.getResponseCode());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of idling and sleeping 100 ms, about 30 seconds, stopping as soon as
        // the condition holds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Screens.idle();
            Thread.sleep(100);
        }
        // One last idle before the final check, which fails with "timed out" if the condition
        // still does not hold.
        Screens.idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
