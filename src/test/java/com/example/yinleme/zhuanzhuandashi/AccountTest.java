/*
 * Robolectric tests of the account area on "我的": profile loading, the drop of a token the server
 * no longer knows, personal info with log out, and order records. Tests log in by posting straight
 * to the server with logInOnServer and then storing the token as the app does, so the app starts
 * already logged in without going through the sheet. Each test starts logged out, with purchases
 * unpaid and a fresh server. Since the app loads data in the background, checks go through
 * waitFor, which polls the visible texts.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.OpenVipActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.OrderRecordActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.PersonalInforActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.stub.billing.BillingStandIn;
import com.stub.server.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account on "我的": profile refresh, personal info and log out, order records. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The profile shows the last four digits as "用户5678", and the tests look for that text.
     */
    private static final String PHONE = "13912345678";
    private ApiServerStandIn server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.grantStorage();
        // Each test starts with no token and with purchases that end unpaid until a test sets the
        // flag.
        Screens.loggedOut();
        BillingStandIn.setPaidForTest(false);
    }

    @After
    public void tearDown() {
        // The paid flag is set through a static call, so it is cleared again here to keep one
        // test's true from leaking into the next.
        BillingStandIn.setPaidForTest(false);
        server.stop();
    }

    @Test
    public void profileRefreshAndUnknownToken() throws Exception {
        // Logging in before launch means the very first showing of 我的 already has a token to load
        // the profile with.
        String userId = logInOnServer(PHONE);
        Activity main = Screens.launch();
        Screens.click(main, "我的");
        // The profile comes from the server after the tab is shown, so the test polls for the name
        // text.
        waitFor(() -> Screens.texts(main.getWindow().getDecorView()).contains("用户5678"));
        List<String> my = Screens.texts(main.getWindow().getDecorView());
        // All visible texts serve as the failure message, so a failed check shows what the screen
        // held.
        assertTrue(my.toString(), my.contains("ID:" + userId) && my.contains("您尚不是会员") && !my.contains("立即登录"));

        // The server forgets its tokens; the next showing of "我的" gets 401 and the app drops the token.
        server.stop();
        // The new server holds no tokens, so the app's stored token is now unknown to it.
        server = Screens.server();
        Screens.click(main, "首页");
        // Leaving the tab and coming back shows 我的 again, which makes the request that gets the
        // 401.
        Screens.click(main, "我的");
        waitFor(() -> App.getApp().getToken().isEmpty());
        assertEquals("", SPUtils.getInstance().getString("token"));
        my = Screens.texts(main.getWindow().getDecorView());
        assertTrue(my.toString(), my.contains("立即登录") && !my.contains("用户5678"));
        Screens.click(main, "立即登录");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Logged out, 立即登录 opens the sheet and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void personalInfoAndLogOut() throws Exception {
        String userId = logInOnServer(PHONE);
        Activity main = Screens.launch();
        Screens.click(main, "我的");
        waitFor(() -> Screens.texts(main.getWindow().getDecorView()).contains("用户5678"));
        Screens.click(main, "用户5678");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalInforActivity.class.getName(), next.getComponent().getClassName());
        // The intent is recorded but not run, so the activity is built from it here.
        PersonalInforActivity info = Robolectric.buildActivity(PersonalInforActivity.class, next).setup().get();
        List<String> shown = Screens.texts(info.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("用户5678") && shown.contains(userId) && shown.contains(PHONE)
                && shown.contains("您尚不是会员") && shown.contains("立即开通"));

        Screens.click(info, "退出登录");
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        // Logging out clears the token in App and under "token" in SPUtils. The main screen
        // switches to its logged-out texts without being relaunched.
        assertEquals("", App.getApp().getToken());
        assertEquals("", SPUtils.getInstance().getString("token"));
        List<String> my = Screens.texts(main.getWindow().getDecorView());
        assertTrue(my.toString(), my.contains("立即登录") && my.contains("登录后畅享更多功能") && !my.contains("用户5678"));
    }

    @Test
    public void orderRecords() throws Exception {
        Activity main = Screens.launch();
        Screens.click(main, "我的");
        // Logged out, the orders ask for a login.
        Screens.click(main, "订单记录");
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing() && Screens.find(login.getWindow().getDecorView(), "手机号登录") != null);
        // Dismissed so that later dialog lookups do not pick up this sheet.
        login.dismiss();

        logInOnServer(PHONE);
        // The token was set directly, so the same click now opens the records instead of the
        // sheet.
        OrderRecordActivity orders = openOrders(main);
        waitFor(() -> Screens.texts(orders.getWindow().getDecorView()).contains("暂无订单"));

        // An unpaid purchase leaves no order record; a paid one is listed.
        buy(main, "支付未完成");
        OrderRecordActivity stillNone = openOrders(main);
        waitFor(() -> Screens.texts(stillNone.getWindow().getDecorView()).contains("暂无订单"));
        BillingStandIn.setPaidForTest(true);
        // With the flag now true, the purchase ends with the 支付成功! toast.
        String goods = buy(main, "支付成功!");
        OrderRecordActivity listed = openOrders(main);
        waitFor(() -> Screens.texts(listed.getWindow().getDecorView()).contains(goods));
        List<String> rows = Screens.texts(listed.findViewById(R.id.activity_order_record_rv));
        assertFalse(Screens.texts(listed.getWindow().getDecorView()).contains("暂无订单"));
        // Exactly one row starts with 订单号：. The unpaid purchase added none and the paid one added
        // one, so the count is 1.
        assertEquals(rows.toString(), 1, rows.stream().filter(t -> t.startsWith("订单号：")).count());
        assertTrue(rows.toString(), rows.stream().anyMatch(t -> t.endsWith("已支付")));
    }

    private OrderRecordActivity openOrders(Activity main) {
        Screens.click(main, "订单记录");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderRecordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(OrderRecordActivity.class, next).setup().get();
    }

    /** Buys the page's default choice from "我的" → 立即开通; returns the goods name. */
    private String buy(Activity main, String expectedToast) throws Exception {
        Screens.click(main, "立即开通");
        Intent next = shadowOf(main).getNextStartedActivity();
        OpenVipActivity vip = Robolectric.buildActivity(OpenVipActivity.class, next).setup().get();
        // Read before paying so the caller can look for this name among the order rows.
        String goods = vip.getGoodsName();
        // Cleared so that a toast left by an earlier purchase with the same text cannot end the
        // wait below before this click has been answered.
        ShadowToast.reset();
        vip.findViewById(R.id.activity_open_vip_ok).performClick();
        waitFor(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
        return goods;
    }

    /** Logs in on the server as the app's login sheet does, and keeps the token as the app does; returns the user id. */
    private String logInOnServer(String phone) throws Exception {
        // The server records the sent code, and lastSmsCode hands it to the login request.
        post("api/sms/send", "phone=" + phone + "&type=register");
        JsonObject login = post("api/login/phone", "phone=" + phone + "&code=" + server.lastSmsCode(phone)
                + "&channel=official&package=" + URLEncoder.encode(RuntimeEnvironment.getApplication().getPackageName(), "UTF-8"));
        JsonObject user = login.getAsJsonObject("data").getAsJsonObject("userInfo");
        // Storing the token and user id on App has the same effect as the sheet's login.
        App.getApp().setToken(user.get("token").getAsString());
        App.getApp().setUserId(user.get("user_id").getAsString());
        return user.get("user_id").getAsString();
    }

    private static JsonObject post(String path, String form) throws Exception {
        Uri base = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        // The paths have no leading slash, so api_base_url must end in one for the two to join
        // into a single URL.
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = new Gson().fromJson(in, JsonObject.class);
            // Code 1 marks success. Any other answer fails the test with the whole JSON as the
            // message.
            assertEquals(answer.toString(), 1, answer.get("code").getAsInt());
            return answer;
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of idle plus a 100 ms real sleep, which gives about 30 seconds for
        // background requests to answer.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Screens.idle();
            Thread.sleep(100);
        }
        // One last idle, so work posted during the last sleep runs before the final check.
        Screens.idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
