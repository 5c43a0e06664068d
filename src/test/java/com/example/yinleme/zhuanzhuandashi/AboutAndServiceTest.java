/*
 * Robolectric tests that start on the main screen, open "我的" and click visible texts through the
 * Screens helpers to reach About, the agreement texts, customer service and the consent-withdrawal
 * screen. Each test gets its own server from Screens.server(), starts with an empty token and
 * storage granted, and stops the server afterwards. Activities started by a click are not run
 * automatically: follow() takes the next recorded intent, checks its target class and builds that
 * activity. Because of this, the checks must read intents in the order the app starts them.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.AboutActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.CheHuiActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.CustomerServiceActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.LookTextActivity;
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils;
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

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About and the agreements, customer service, withdrawing the login consent (Xiaomi channel). */
@RunWith(RobolectricTestRunner.class)
public class AboutAndServiceTest {
    /**
     * Used only by loginInDialog; the server files the SMS code it sends under this number, and
     * lastSmsCode reads it back.
     */
    private static final String PHONE = "13900139000";
    private ApiServerStandIn server;

    @Before
    public void setUp() {
        server = Screens.server();
        // An empty token is the logged-out state, so "我的" shows 立即登录, and clicking it opens the
        // login sheet.
        App.getApp().setToken("");
        Screens.grantStorage();
    }

    @After
    public void tearDown() {
        // Stopped after every test so that the next setUp begins with a server that holds no codes
        // or tokens.
        server.stop();
    }

    @Test
    public void aboutShowsIconAndVersionAndEveryAgreementLinkOpensItsText() throws Exception {
        Activity main = Screens.launch();
        Screens.click(main, "我的");
        Screens.click(main, "关于我们");
        Activity about = follow(main, AboutActivity.class);
        ImageView logo = about.findViewById(R.id.activity_about_logo);
        // BuildConfig.ABOUT holds a drawable resource id, and getCreatedFromResId reports which
        // resource the ImageView's drawable was loaded from.
        assertEquals(BuildConfig.ABOUT, shadowOf(logo.getDrawable()).getCreatedFromResId());
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        // The label is "V " with one space, followed by the installed versionName.
        assertEquals("V " + version, ((TextView) about.findViewById(R.id.activity_about_version)).getText().toString());

        Screens.click(about, "《用户协议》");
        assertText(about, "用户协议", R.string.text_user_agreement);
        Screens.click(about, "《隐私政策》");
        assertText(about, "隐私政策", R.string.text_privacy_policy);

        // These links also sit on the main screen, so their intent is read from main and not from
        // about.
        Screens.click(main, "用户协议");
        assertText(main, "用户协议", R.string.text_user_agreement);
        Screens.click(main, "隐私政策");
        assertText(main, "隐私政策", R.string.text_privacy_policy);

        Screens.click(main, "立即登录");
        Dialog login = ShadowDialog.getLatestDialog();
        // The sheet's links start LookTextActivity from main, not from the dialog, so assertText
        // follows main.
        login.findViewById(R.id.dialog_login_phonelogin_xieyi).performClick();
        assertText(main, "用户协议", R.string.text_user_agreement);
        login.findViewById(R.id.dialog_login_phonelogin_zhengce).performClick();
        assertText(main, "隐私政策", R.string.text_privacy_policy);
    }

    @Test
    public void customerServiceDialsAsksForQqAndSavesTheWeChatCode() throws Exception {
        Activity main = Screens.launch();
        Screens.click(main, "我的");
        Screens.click(main, "联系客服");
        Activity service = follow(main, CustomerServiceActivity.class);

        Screens.click(service, "电话客服：12345678901");
        Intent dial = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in. The number comes from the
        // clicked label's text.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345678901", dial.getDataString());

        Screens.click(service, "在线客服（QQ）");
        assertEquals("您还没有安装QQ!", ShadowToast.getTextOfLatestToast());
        // Without QQ installed, the only effect is the toast. No activity is started.
        assertNull(shadowOf(service).getNextStartedActivity());

        File saved = new File(MyUtils.getSaveImagePath(), "zzdscode.jpg");
        // The file is deleted first, so the size check below can only pass if this click wrote it.
        saved.delete();
        Screens.click(service, "微信客服");
        Dialog weixin = ShadowDialog.getLatestDialog();
        assertTrue(weixin.isShowing());
        ImageView code = weixin.findViewById(R.id.dialog_weixin_image);
        assertEquals(R.drawable.erweima, shadowOf(code.getDrawable()).getCreatedFromResId());
        code.performLongClick();
        // The long press saves the image. idle runs the work this queues on the main thread before
        // the toast is read.
        Screens.idle();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(weixin.isShowing());
        assertTrue(saved.length() > 0);
        try (FileInputStream in = new FileInputStream(saved)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the file is actually JPEG-encoded,
            // not only named .jpg.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void withdrawEntryStaysHiddenOffTheXiaomiChannel() throws Exception {
        Activity main = Screens.launch();
        Screens.click(main, "我的");
        // isShown is false when the view or any of its ancestors is not visible. Here no CHANNEL
        // is set, so the entry stays hidden.
        assertFalse(main.findViewById(R.id.fragment_my_chehui).isShown());
    }

    @Test
    public void withdrawingConsentOnXiaomiLogsOutAndClosesTheApp() throws Exception {
        // Set before launch so that every channel read the app makes during and after startup sees
        // Xiaomi.
        channel("小米应用商店");
        Activity main = Screens.launch();
        Screens.click(main, "我的");
        Screens.click(main, "立即登录");
        loginInDialog();
        // A non-empty token proves the login went through before the consent is withdrawn.
        assertFalse(App.getApp().getToken().isEmpty());

        Screens.click(main, "撤回同意协议与隐私政策");
        Activity cheHui = follow(main, CheHuiActivity.class);
        Screens.click(cheHui, "撤回同意");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle lets the logout and the finish calls queued by the confirm button run before the
        // checks.
        Screens.idle();

        // Withdrawing clears the token both in App and under "token" in SPUtils. It also resets
        // isVip to "0", relabels 我的 and finishes both screens.
        assertEquals("", App.getApp().getToken());
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertEquals("0", App.isVip);
        assertEquals("立即登录", ((TextView) main.findViewById(R.id.fragment_my_name1)).getText().toString());
        assertTrue(cheHui.isFinishing());
        assertTrue(main.isFinishing());
    }

    /** Sets the install channel where App.getAppChannel reads it: the manifest's CHANNEL meta-data. */
    private static void channel(String name) {
        Application app = RuntimeEnvironment.getApplication();
        // getInternalMutablePackageInfo changes the package info that the app's package manager
        // hands out, so later metaData reads see the new value.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        metaData.putString("CHANNEL", name);
    }

    private void loginInDialog() throws Exception {
        Dialog login = ShadowDialog.getLatestDialog();
        // The sheet is switched to phone login first; the phone, code and OK views used below
        // belong to that mode.
        login.findViewById(R.id.dialog_login_phonelogin).performClick();
        ((EditText) login.findViewById(R.id.dialog_login_phonelogin_phone)).setText(PHONE);
        login.findViewById(R.id.dialog_login_phonelogin_getcode).performClick();
        // The code is sent by the server while the test runs, so the test polls until the server
        // has recorded one for PHONE.
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.dialog_login_phonelogin_code_text)).setText(server.lastSmsCode(PHONE));
        login.findViewById(R.id.dialog_login_phonelogin_ok).performClick();
        // This waits for the success toast, so the token is set before the caller checks it.
        waitFor(() -> "登录成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next started activity is LookTextActivity with that title, and it shows that text. */
    private static void assertText(Activity from, String title, int text) throws Exception {
        Activity look = follow(from, LookTextActivity.class);
        assertEquals(title, ((TextView) look.findViewById(R.id.activity_look_text_title)).getText().toString());
        String content = ((TextView) look.findViewById(R.id.activity_look_text_content)).getText().toString();
        // The shown text must equal the string resource and begin with the title. For example,
        // 用户协议 must open text that starts with 用户协议.
        assertEquals(look.getString(text), content);
        assertTrue(content.startsWith(title));
    }

    private static Activity follow(Activity from, Class<? extends Activity> expected) throws Exception {
        // The intent has been recorded but not run. A null here means the click started nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume with the recorded intent, and idle then drains
        // whatever those posted.
        Activity activity = Robolectric.buildActivity(expected, next).setup().get();
        Screens.idle();
        return activity;
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // At most 300 rounds. Each round moves the main looper's clock forward 100 ms and sleeps
        // 100 ms of real time so network threads can answer, which gives about 30 seconds in all.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // Checked once more after the loop, so a condition that never became true fails here.
        assertTrue(condition.getAsBoolean());
    }
}
