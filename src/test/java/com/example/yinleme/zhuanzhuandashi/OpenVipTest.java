/*
 * Checks that every upsell entry leads to OpenVipActivity and that paying goes through
 * BillingStandIn, whose paid flag a test sets on purpose. The test registers itself on the default
 * EventBus so that onMyEvent collects each MyEvent, which is how "pay" events are asserted. setUp
 * and tearDown reset the static billing flag, the member state and the token. Payment results are
 * checked both on screen and directly on the server through ApiManage's blocking calls. The
 * helpers follow recorded intents into new activities and log in by SMS with the code the server
 * recorded.
 */
package com.example.yinleme.zhuanzhuandashi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.OpenVipActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.PersonalInforActivity;
import com.example.yinleme.zhuanzhuandashi.base.BaseActivity;
import com.example.yinleme.zhuanzhuandashi.bean.MyBean;
import com.example.yinleme.zhuanzhuandashi.bean.OrderListBean;
import com.example.yinleme.zhuanzhuandashi.event.MyEvent;
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage;
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils;
import com.stub.billing.BillingStandIn;
import com.stub.server.ApiServerStandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Every upsell entry opens the member page; paying goes through billing, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipTest {
    private static final String PHONE = "13800138000";
    private ApiServerStandIn server;
    /**
     * Filled by onMyEvent while the test is registered; a MyEvent of type "pay" means a purchase
     * was announced.
     */
    private final List<MyEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = Screens.server();
        // The flag is static, so it is reset here and in tearDown to keep one test's payment from
        // carrying over to the next.
        BillingStandIn.setPaidForTest(false);
        App.isVip = "0";
        App.getApp().setToken("");
        Screens.grantStorage();
        // Registration needs the @Subscribe method below and is undone in tearDown.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        BillingStandIn.setPaidForTest(false);
        server.stop();
    }

    @Subscribe
    public void onMyEvent(MyEvent event) {
        events.add(event);
    }

    @Test
    public void everyUpsellEntryOpensTheMemberPage() throws Exception {
        // The cast gives access to BaseActivity's upsell dialogs, which are opened directly
        // further down.
        BaseActivity<?> main = (BaseActivity<?>) Screens.launch();
        // home: the banner's page and the VIP banner
        ViewGroup banner = main.findViewById(R.id.fragment_home_banner);
        banner.getChildAt(0).performClick();
        assertOpensVip(main);
        main.findViewById(R.id.fragment_home_vip_banner).performClick();
        assertOpensVip(main);
        // "我的" → 开通
        Screens.click(main, "我的");
        main.findViewById(R.id.fragment_my_vip1).performClick();
        assertOpensVip(main);
        // BaseActivity's upsell dialogs
        main.showVipHintDialog("视频压缩");
        // Each dialog's open button is pressed on the latest dialog, and assertOpensVip then takes
        // the intent that press started.
        clickInDialog(R.id.dialog_huiyuan_open);
        assertOpensVip(main);
        main.showSizeHintDialog();
        clickInDialog(R.id.dialog_size_hint_open);
        assertOpensVip(main);
        main.showSizeHintDialog2();
        clickInDialog(R.id.dialog_size_hint_open);
        assertOpensVip(main);
        main.showNumberHintDialog();
        clickInDialog(R.id.dialog_size_hint_open);
        assertOpensVip(main);
        main.showPiLiangHintDialog2("批量转换", v -> { });
        clickInDialog(R.id.dialog_piliang_hint_open);
        assertOpensVip(main);

        // MyFileActivity: sharing a result is for members only
        File result = new File(App.APP_DOWN_PATH, "result.mp4");
        try (FileOutputStream out = new FileOutputStream(result)) {
            out.write(new byte[]{1, 2, 3});
        }
        MyUtils.saveData("result.mp4", System.currentTimeMillis(), "mp4", 1);
        Screens.click(main, "首页");
        main.findViewById(R.id.fragment_home_files_layout).performClick();
        Activity files = follow(main);
        RecyclerView rv = files.findViewById(R.id.activity_my_file_rv);
        // Measuring and laying out the RecyclerView by hand makes it create rows, so findViewById
        // can reach the first row's share button.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        Screens.idle();
        rv.findViewById(R.id.item_files_list4_fenxiang).performClick();
        assertOpensVip(files);
    }

    @Test
    public void payIsRefusedByBillingUntilATestSaysPaid() throws Exception {
        Activity main = Screens.launch();
        Screens.click(main, "我的");
        Screens.click(main, "立即登录");
        String token = loginInDialog();
        // 个人信息 → 立即开通
        main.findViewById(R.id.fragment_my_head_layout1).performClick();
        // The head area opens PersonalInforActivity, and its "立即开通" opens the member page; both
        // are followed through recorded intents.
        PersonalInforActivity info = (PersonalInforActivity) follow(main);
        Screens.click(info, "立即开通");
        OpenVipActivity vip = (OpenVipActivity) follow(info);
        View page = vip.getWindow().getDecorView();
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).contains("ID:" + App.getApp().userId));
        assertTrue(Screens.texts(page).contains("您尚不是会员"));

        // per use: the stepper sets the count and the price
        Screens.click(vip, "按次购买");
        Screens.click(vip, "＋");
        Screens.click(vip, "＋");
        // Two presses take the count from 1 to 3. At ¥2.00 per use the total is 3 × 2.00 = ¥6.00.
        assertEquals("3", ((TextView) vip.findViewById(R.id.activity_open_vip_cishu_number)).getText().toString());
        assertEquals("¥6.00", ((TextView) vip.findViewById(R.id.activity_open_vip_buy_allmoney)).getText().toString());
        Screens.click(vip, "立即开通");
        // With billing unpaid, the server must still show a non-member with no orders, and no pay
        // event may have been posted.
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", my(token).getData().getIsvip());
        assertTrue(orders(token).getData().isEmpty());
        assertTrue(events.stream().noneMatch(e -> "pay".equals(e.getType())));

        // a package, paid (the test's own call)
        Screens.click(vip, "会员套餐");
        Screens.click(vip, "年度会员");
        Screens.click(vip, "支付宝支付");
        // The paid flag is set just before the purchase click, so only this package counts as
        // paid.
        BillingStandIn.setPaidForTest(true);
        Screens.click(vip, "立即开通");
        waitFor(() -> "支付成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The member page closes itself after a successful payment.
        assertTrue(vip.isFinishing());
        MyBean.Data data = my(token).getData();
        assertEquals("1", data.getIsvip());
        assertEquals("年度会员", data.getVip().getName());
        OrderListBean.Data order = orders(token).getData().get(0);
        assertEquals("年度会员", order.getGoods_name());
        assertEquals("99.00", order.getPrice());
        assertEquals("alipay", order.getPay_type());
        assertTrue(events.stream().anyMatch(e -> "pay".equals(e.getType()) && "年度会员".equals(e.getName())));

        // "我的" and 个人信息 show the member state
        TextView time2 = main.findViewById(R.id.fragment_my_time2);
        // The "我的" page refreshes asynchronously, so the test waits for the expiry line before
        // comparing the personal-info line, which is the package name, a space and that same text.
        waitFor(() -> time2.getText().toString().startsWith("有效期至"));
        TextView member = info.findViewById(R.id.activity_personal_infor_vip);
        waitFor(() -> member.getText().toString().equals("年度会员 " + time2.getText()));
        assertEquals("续费会员", ((TextView) main.findViewById(R.id.fragment_my_vip1)).getText().toString());
        assertEquals("1", App.isVip);
    }

    @Test
    public void payAsksALoggedOutUserToLogInAndThePageThenShowsTheUser() throws Exception {
        // Billing would accept the payment, so an unchanged member state below shows that the
        // click only asked for a login.
        BillingStandIn.setPaidForTest(true);
        Activity main = Screens.launch();
        main.findViewById(R.id.fragment_home_vip_banner).performClick();
        OpenVipActivity vip = (OpenVipActivity) follow(main);
        assertTrue(Screens.texts(vip.getWindow().getDecorView()).contains("未登录"));
        Screens.click(vip, "立即开通");
        // Clicking "立即开通" while logged out opens the login sheet that loginInDialog fills in.
        loginInDialog();
        assertTrue(Screens.texts(vip.getWindow().getDecorView()).contains("ID:" + App.getApp().userId));
        // the click asked for a login only: nothing was bought
        assertFalse(vip.isFinishing());
        assertEquals("0", my(App.getApp().getToken()).getData().getIsvip());
        assertTrue(events.stream().noneMatch(e -> "pay".equals(e.getType())));
    }

    @Test
    public void theCountStaysBetweenOneAndNinetyNine() throws Exception {
        Activity main = Screens.launch();
        main.findViewById(R.id.fragment_home_vip_banner).performClick();
        OpenVipActivity vip = (OpenVipActivity) follow(main);
        Screens.click(vip, "按次购买");
        TextView number = vip.findViewById(R.id.activity_open_vip_cishu_number);
        TextView money = vip.findViewById(R.id.activity_open_vip_buy_allmoney);
        // "－" at the lowest count leaves it at 1 and the price at ¥2.00.
        Screens.click(vip, "－");
        assertEquals("1", number.getText().toString());
        assertEquals("¥2.00", money.getText().toString());

        number.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.dialog_edit_number_edit);
        // 0, 100 and an empty field are all refused with the same toast, and the dialog stays
        // open.
        for (String wrong : new String[]{"0", "100", ""}) {
            edit.setText(wrong);
            dialog.findViewById(R.id.dialog_edit_number_ok).performClick();
            assertEquals("请输入1-99之间的次数", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        edit.setText("99");
        dialog.findViewById(R.id.dialog_edit_number_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("99", number.getText().toString());
        assertEquals("¥198.00", money.getText().toString());
        // At 99 a further "＋" only shows a toast; the count, ¥198.00 (99 × 2.00) and "共99次" are
        // unchanged.
        Screens.click(vip, "＋");
        assertEquals("最多可购买99次", ShadowToast.getTextOfLatestToast());
        assertEquals("99", number.getText().toString());
        assertEquals("共99次", ((TextView) vip.findViewById(R.id.activity_open_vip_buy_alltime)).getText().toString());
    }

    /** Logs in through the app's login sheet with the SMS code the server stand-in sent; returns the token. */
    private String loginInDialog() throws Exception {
        Dialog login = ShadowDialog.getLatestDialog();
        // Switches the sheet to phone login. The agreement box is not touched, so the code is
        // requested in whatever state the sheet opens with.
        login.findViewById(R.id.dialog_login_phonelogin).performClick();
        ((EditText) login.findViewById(R.id.dialog_login_phonelogin_phone)).setText(PHONE);
        login.findViewById(R.id.dialog_login_phonelogin_getcode).performClick();
        // Sending is asynchronous, so the code is read only after the server has recorded one for
        // PHONE.
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.dialog_login_phonelogin_code_text)).setText(server.lastSmsCode(PHONE));
        login.findViewById(R.id.dialog_login_phonelogin_ok).performClick();
        waitFor(() -> "登录成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isShowing());
        return App.getApp().getToken();
    }

    private static MyBean my(String token) {
        // Queries the server directly and blocks for the first emission, giving the server's own
        // view of membership rather than the app's.
        return ApiManage.getApi().getMy(token, App.getApp().getAppChannel(), App.getApp().getPackageName()).blockingFirst();
    }

    private static OrderListBean orders(String token) {
        return ApiManage.getApi().getOrderList(token).blockingFirst();
    }

    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Screens.idle();
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so each call checks only the screen
     * started since the previous check.
     */
    private static void assertOpensVip(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OpenVipActivity.class.getName(), next.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        Screens.idle();
        return activity;
    }

    /**
     * Advances the main looper's clock by 100 ms and sleeps 100 ms in each round, so both delayed
     * main-thread work and background threads can progress, for about 30 seconds at most.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}
