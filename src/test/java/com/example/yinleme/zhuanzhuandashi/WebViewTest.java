/*
 * Checks WebViewActivity and its script bridge. open builds the screen with the page in the url
 * extra, login gets a token from the server by phone and SMS code, and call invokes a bridge
 * method by name the way page script would. Each bridge method runs on its own freshly opened
 * screen, because the checks below expect it to finish that screen. goToBinding leads to
 * BindPhoneActivity, which is driven through sending a code and binding, after which the server's
 * profile for the token must show the new phone.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.MainActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.BindPhoneActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.OpenVipActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.WebViewActivity;
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage;
import com.stub.server.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen (WebViewActivity, extra "url") and its JS bridge; BindPhoneActivity binds a phone. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    /**
     * The page's own address; the token is appended to it as a query parameter.
     */
    private static final String URL = "http://127.0.0.1/activity/page.html";
    /**
     * Started in setUp and stopped in tearDown; lastSmsCode gives the codes it sent.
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
    public void loadsWithTokenAndTheBridgeCallsDoWhatTheySay() throws Exception {
        // Logged in first, so the page URL carries a real token.
        String token = login("13800000001");
        App.getApp().setToken(token);

        WebViewActivity convert = open();
        WebView web = convert.findViewById(R.id.activity_webview_wb);
        // The loaded address is URL plus "?token=" and the token.
        assertEquals(URL + "?token=" + token, shadowOf(web).getLastLoadedUrl());
        call(convert, "goToConvert");
        assertTrue(convert.isFinishing());
        // goToConvert finishes the screen and starts nothing.
        assertNull(shadowOf(convert).getNextStartedActivity());

        WebViewActivity share = open();
        call(share, "goToShare");
        Intent next = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // goToShare opens MainActivity with isFlies set to true.
        assertTrue(next.getBooleanExtra("isFlies", false));
        assertTrue(share.isFinishing());

        WebViewActivity vip = open();
        call(vip, "goToOpenVip");
        assertEquals(OpenVipActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(vip.isFinishing());

        WebViewActivity binding = open();
        call(binding, "goToBinding");
        next = shadowOf(binding).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(binding.isFinishing());

        // The phone page binds a phone to the logged-in account with an SMS code.
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
        // A different number from the login one, so the binding is seen as a change in the
        // profile.
        String phone = "13900000002";
        ((EditText) bind.findViewById(R.id.activity_bind_phone_phone)).setText(phone);
        bind.findViewById(R.id.activity_bind_phone_getcode).performClick();
        String code = null;
        // Polls up to 100 times, 100 ms apart, about 10 s, because the code arrives later than the
        // click.
        for (int i = 0; i < 100 && code == null; i++) {
            Screens.idle();
            Thread.sleep(100);
            code = server.lastSmsCode(phone);
        }
        assertNotNull("SMS code sent", code);
        ((EditText) bind.findViewById(R.id.activity_bind_phone_code)).setText(code);
        // Binding ends with the screen finishing, which the loop below waits for.
        bind.findViewById(R.id.activity_bind_phone_ok).performClick();
        for (int i = 0; i < 100 && !bind.isFinishing(); i++) {
            Screens.idle();
            Thread.sleep(100);
        }
        assertEquals("绑定成功!", ShadowToast.getTextOfLatestToast());
        // The profile read with the same token now returns the bound phone.
        assertEquals(phone, ApiManage.getApi().getMy(token, App.getApp().getAppChannel(), AppUtils.getAppPackageName())
                .blockingFirst().getData().getMobile());
    }

    private WebViewActivity open() {
        // An explicit intent with the application as context, carrying the page in the url extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", URL);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        Screens.idle();
        return activity;
    }

    /** What the page's script does: calls a method of the object registered as "android". */
    private static void call(WebViewActivity activity, String method) throws Exception {
        WebView web = activity.findViewById(R.id.activity_webview_wb);
        // Looks up the object the screen registered under the name "android".
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // getMethod only finds public methods, here ones taking no arguments.
        Method m = bridge.getClass().getMethod(method);
        // A script can only reach methods marked @JavascriptInterface, so the mark is checked
        // before invoking.
        assertNotNull(method + " is for scripts", m.getAnnotation(android.webkit.JavascriptInterface.class));
        m.invoke(bridge);
        Screens.idle();
    }

    /** Logs in by phone and SMS code on the server, as the login sheet does; returns the token. */
    private String login(String phone) {
        // A code of type "login" is requested first so lastSmsCode has one for this number.
        ApiManage.getApi().getCode(phone, "login").blockingFirst();
        return ApiManage.getApi().getLoginInfor(phone, server.lastSmsCode(phone), App.getApp().getAppChannel(),
                AppUtils.getAppPackageName()).blockingFirst().getData().getUserInfo().getToken();
    }
}
