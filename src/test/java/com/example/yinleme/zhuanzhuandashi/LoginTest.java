/*
 * Drives the app's login from the "我的" page under Robolectric and checks the toasts, the App
 * fields and the page text that follow. setUp gets a fresh ApiServerStandIn from Screens.server(),
 * grants storage and logs out, and tearDown stops that server. phoneLogin goes through refused
 * input, sending a code, the countdown, a wrong code and the right code. weChatLogin sends an
 * authorization answer through the WeChat SDK's message channel. Both tests use the local click
 * and waitFor helpers, because the network work finishes off the main thread.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.example.yinleme.zhuanzhuandashi.wxapi.WXEntryActivity;
import com.stub.server.ApiServerStandIn;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login from "我的": by phone and SMS code, and by WeChat; afterwards the page shows the user. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Phone number used for the SMS login; its last four digits "8000" reappear in the expected
     * display name "用户8000".
     */
    private static final String PHONE = "13800138000";
    /**
     * Created anew in every setUp and stopped in tearDown; lastSmsCode reads back the code it
     * issued for a number, or null if none was sent.
     */
    private ApiServerStandIn server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.grantStorage();
        // Starting logged out is what lets the wrong-code step assert that the token is still the
        // empty string.
        Screens.loggedOut();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void phoneLogin() throws Exception {
        Activity main = Screens.launch();
        Screens.click(main, "我的");
        Screens.click(main, "立即登录");
        // The latest dialog is the login sheet that the "立即登录" click just opened.
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        click(login, "手机号登录");
        EditText phone = login.findViewById(R.id.dialog_login_phonelogin_phone);
        EditText code = login.findViewById(R.id.dialog_login_phonelogin_code_text);
        TextView getCode = login.findViewById(R.id.dialog_login_phonelogin_getcode);
        CheckBox agree = login.findViewById(R.id.dialog_login_phonelogin_xieyi_ok);

        // A number the code's own check refuses, then an unticked agreement: no code is sent.
        phone.setText("23800138000");
        click(login, "发送验证码");
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        phone.setText(PHONE);
        agree.setChecked(false);
        click(login, "发送验证码");
        assertEquals("请先同意协议内容", ShadowToast.getTextOfLatestToast());
        // Null proves that neither refused attempt reached the server.
        assertNull(server.lastSmsCode(PHONE));
        agree.setChecked(true);

        // A code is sent and the button counts down; pressing it meanwhile sends nothing more.
        click(login, "发送验证码");
        // The countdown label is checked straight after the click, before the send's answer comes
        // back; it has the form of digits followed by 秒后获取.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("\\d+秒后获取"));
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String sms = server.lastSmsCode(PHONE);
        assertNotNull(sms);
        // A second press during the countdown; Screens.idle() and the half-second sleep give any
        // extra request time to arrive before the last code is compared.
        getCode.performClick();
        Screens.idle();
        Thread.sleep(500);
        assertEquals(sms, server.lastSmsCode(PHONE));

        // A wrong code: the server's message, nobody logged in.
        char last = sms.charAt(sms.length() - 1);
        code.setText(sms.substring(0, sms.length() - 1) + (char) ('0' + (last - '0' + 1) % 10));
        login.findViewById(R.id.dialog_login_phonelogin_ok).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The token is still empty, so the refused code logged nobody in.
        assertEquals("", App.getApp().getToken());

        code.setText(sms);
        login.findViewById(R.id.dialog_login_phonelogin_ok).performClick();
        waitFor(() -> "登录成功!".equals(ShadowToast.getTextOfLatestToast()));
        String token = App.getApp().getToken();
        assertTrue(token.length() > 0);
        // The token is also persisted under the "token" key of SPUtils, not only held by App.
        assertEquals(token, SPUtils.getInstance().getString("token"));
        assertTrue(!login.isShowing());
        // The default display name is "用户" plus the last four digits of PHONE.
        assertEquals("用户8000", App.name);
        assertEquals(PHONE, App.mobile);
        assertEquals("0", App.isVip);
        List<String> my = Screens.texts(main.getWindow().getDecorView());
        // The page must show the user's name, ID and non-member line, and must no longer offer the
        // login button.
        assertTrue(my.toString(), my.contains("用户8000") && my.contains("ID:" + App.getApp().userId)
                && my.contains("您尚不是会员") && !my.contains("立即登录"));
        assertTrue(App.getApp().userId.length() > 0);
    }

    @Test
    public void weChatLogin() throws Exception {
        Activity main = Screens.launch();
        Screens.click(main, "我的");
        Screens.click(main, "立即登录");
        Dialog login = ShadowDialog.getLatestDialog();
                // Robolectric has no WeChat client installed, so the button only shows a toast;
                // the test then supplies WeChat's answer itself.
                click(login, "微信登录");
        assertEquals("您还未安装微信客户端!", ShadowToast.getTextOfLatestToast());

        // WeChat answers the authorization through its SDK's message channel into WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-auth-code-1";
        resp.state = "ufile_wx_login";
        Bundle bundle = new Bundle();
        // The response is serialized into a Bundle, the form the SDK channel carries to the app's
        // entry activity.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = main.getPackageName();
        // The appid in the content has to match App.WX_APP_ID for the answer to be accepted.
        args.content = "weixin://sendresp?appid=" + App.WX_APP_ID;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(main, args));
        // Robolectric only records the started intent, so the test builds WXEntryActivity from it
        // by hand.
        Intent answer = shadowOf(main).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // The entry activity finishes itself once it has handed the answer on.
        assertTrue(entry.isFinishing());

        waitFor(() -> "登录成功!".equals(ShadowToast.getTextOfLatestToast()));
        // App.wxCode holds the code from the response, which shows that the authorization code
        // reached the app.
        assertEquals("wx-auth-code-1", App.wxCode);
        assertTrue(App.getApp().getToken().length() > 0);
        assertTrue(App.name, App.name.startsWith("微信用户"));
        List<String> my = Screens.texts(main.getWindow().getDecorView());
        assertTrue(my.toString(), my.contains(App.name) && my.contains("ID:" + App.getApp().userId)
                && my.contains("您尚不是会员"));
    }

    /**
     * Finds a shown view by its text and climbs to the nearest clickable ancestor, because the
     * text is often a TextView inside a clickable layout. If nothing matches, it fails and lists
     * every text the dialog shows.
     */
    private static void click(Dialog dialog, String text) {
        View view = Screens.find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no shown view says \"" + text + "\" in " + Screens.texts(dialog.getWindow().getDecorView()));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.idle();
    }

    /**
     * Polls up to 300 times, running the main looper and then sleeping 100 ms, so it waits about
     * 30 seconds at most. A final idle runs whatever the last background result posted before the
     * condition is checked once more.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Screens.idle();
            Thread.sleep(100);
        }
        Screens.idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
