/*
 * Base activity for the app's screens. onCreate registers the activity with EventBus and
 * ActivityCollector, builds the presenter through createPresenter and adapts the window to the
 * screen shape. If storage read permission is already granted, it also creates the app
 * directories, and onDestroy undoes these registrations and disposes the tickers. Most of the
 * class builds reusable AlertDialogs: loading, login, conversion result, size and count limits,
 * decryption, batch, membership and permissions. Phone login runs getCode then startLogin, and
 * WeChat login arrives as a WXLoginEvent handled by startWxLogin. Both finish in getInFor, which
 * fills static App fields, closes the login dialog and posts refresh events.
 */
package com.example.yinleme.zhuanzhuandashi.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.yinleme.zhuanzhuandashi.App;
import com.example.yinleme.zhuanzhuandashi.BuildConfig;
import com.example.yinleme.zhuanzhuandashi.R;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.FindAudioActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.FindVideoActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.LookTextActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.OpenVipActivity;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.VideoYuLanActivity;
import com.example.yinleme.zhuanzhuandashi.bean.BaseSocketBean;
import com.example.yinleme.zhuanzhuandashi.bean.LoginBean;
import com.example.yinleme.zhuanzhuandashi.bean.MyBean;
import com.example.yinleme.zhuanzhuandashi.event.BaseEvent;
import com.example.yinleme.zhuanzhuandashi.event.FilesEvent;
import com.example.yinleme.zhuanzhuandashi.event.HomePageEvent;
import com.example.yinleme.zhuanzhuandashi.event.MyEvent;
import com.example.yinleme.zhuanzhuandashi.event.MyFileEvent;
import com.example.yinleme.zhuanzhuandashi.event.OpenVipEvent;
import com.example.yinleme.zhuanzhuandashi.event.WXLoginEvent;
import com.example.yinleme.zhuanzhuandashi.manager.ActivityCollector;
import com.example.yinleme.zhuanzhuandashi.manager.AdUtils;
import com.example.yinleme.zhuanzhuandashi.manager.CountDownManager;
import com.example.yinleme.zhuanzhuandashi.manager.MyAlertDialogManager;
import com.example.yinleme.zhuanzhuandashi.manager.PermissionsDialogManager;
import com.example.yinleme.zhuanzhuandashi.manager.YouMengManager;
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage;
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils;
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils;
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * P is the presenter type. Subclasses supply it through createPresenter, and onDestroy calls its
 * unSubscribe when it is not null.
 */
public abstract class BaseActivity<P extends BasePresent> extends AppCompatActivity {
    private static AlertDialog dialog;
    /**
     * Each dialog field is created on the first call of its show method and kept for the
     * activity's lifetime. Later calls re-show the same window and replace its content view and
     * click listeners, so dialogs never stack and views from a previous show are discarded.
     */
    private AlertDialog loginDlg;
    private AlertDialog zhOkDlg;
    private AlertDialog sizeHintDlg;
    private AlertDialog numberDlg;
    private AlertDialog vipHintDlg;
    private AlertDialog perDialog;
    private AlertDialog decodeDlg;
    private AlertDialog piliangDlg;
    private AlertDialog huiYuanDlg;
    private AlertDialog permissionDialog;
    /**
     * Assigned once in onCreate from createPresenter. A subclass may return null, which is why
     * onDestroy checks it before calling unSubscribe.
     */
    public P mvpPresenter;
    protected App mApp;
    protected String mDeviceId;//获取手机唯一标识
    /**
     * Non-null only between acquireWakeLock and releaseWakeLock. Both methods use null as the "no
     * lock held" state, so acquiring twice keeps a single lock.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Default SPUtils store. The login paths write token, userid, isLogin and isVip here and read
     * and clear isconvertsuccess.
     */
    public SPUtils spUtils = SPUtils.getInstance();
    /**
     * Percentage label of the loading dialog. It is assigned by showPerDialog and stays null until
     * that runs; it is public so subclasses can write their own progress into it.
     */
    public TextView dialog_loading_text_per;
    /**
     * Seconds left on the verification-code cooldown shown on the login button. It is seeded from
     * CountDownManager or set to 60, then decremented once per tick by the subscribe ticker.
     */
    private int time = 0;
    /**
     * Ticker for the code cooldown. It is reassigned on each new countdown and disposed when it
     * reaches zero, when the login dialog is dismissed, when getCode fails and in onDestroy.
     */
    Disposable subscribe = null;
    /**
     * Ticker for the simulated percentage started by showPerDialog. It runs on the main thread
     * each second until disposed, which this class does in onDestroy.
     */
    public Disposable subscribePer = null;
    /**
     * Simulated progress in steps of 3 out of 360. The first tick after 3 gives 6, and 6/360*100 =
     * 1.67, which is truncated to 1%.
     */
    public int progressNumber = 3;// 模拟进度数
    /**
     * Called once in onCreate, after EventBus and ActivityCollector registration and before
     * initWindows. The result becomes mvpPresenter.
     */
    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets wxLogin and baseEvent receive posted events on the main thread.
        // onDestroy unregisters, so the activity stops receiving them once destroyed.
        EventBus.getDefault().register(this);
        mApp = App.getApp();
        // Tracked so that closeApp can finish every live screen through
        // ActivityCollector.finishAll. onDestroy removes the entry again.
        ActivityCollector.addActivity(this);
        mvpPresenter = createPresenter();
        // initWindows runs before any subclass code that follows super.onCreate. As a result, its
        // lookup of the content view's first child can find nothing, and both of its branches
        // check for null.
        initWindows();
        // Only a read-permission check gates the directory creation. Without the grant, no
        // directory is created here and the screen opens normally.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // 创建app应用下载目录
            try {
                // The four directories are created in order. Any exception stops the remaining
                // ones and is swallowed, so a storage failure never blocks the screen from
                // opening.
                MyUtils.creatDirectory(App.APP_DOWN_PATH);
                MyUtils.creatDirectory(App.APP_CACHE_PATH);
                MyUtils.creatDirectory(App.APK_DOWN_PATH);
                MyUtils.creatDirectory(App.APP_ZIP_PATH);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private boolean mHasShowDownloadActive = false;
    private boolean mIsLoaded = false;

    /**
     * 是否需要常亮// 默认需要
     */
    protected boolean isAcquireWakeLock() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate in reverse. It unregisters from EventBus, releases the
        // presenter's subscriptions, then drops the activity from ActivityCollector and
        // MyAlertDialogManager.
        EventBus.getDefault().unregister(this);
        if (mvpPresenter != null)
            mvpPresenter.unSubscribe();
        ActivityCollector.removeActivity(this);
        MyAlertDialogManager.getInstance().remove(this);
        // The loading and login dialogs and their tickers go with the screen.
        dismissDialog();
        // loginDlg's own dismiss listener also disposes the cooldown ticker. The check below
        // disposes it again, which RxJava treats as a no-op on an already disposed Disposable.
        if (loginDlg != null && loginDlg.isShowing()) {
            loginDlg.dismiss();
        }
        if (subscribe != null) {
            subscribe.dispose();
        }
        // Stops the progress ticker so it no longer writes into the loading dialog's label after
        // the activity is gone.
        if (subscribePer != null) {
            subscribePer.dispose();
        }
    }

    /**
     * 取消数据
     */
    public void cancelData() {

    }

    /**
     * Empty handler for BaseEvent, delivered on the main thread. Subclasses can override it to
     * react to the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //ThreadMode可以指定要在哪个线程接收消息
    public void baseEvent(BaseEvent event) {
    }

    /**
     * Single loading dialog shared by showDialog and showPerDialog. setDialogText and
     * showDialogHint edit it only while it shows, and dismissDialog and the login callbacks close
     * it.
     */
    private AlertDialog dlg;

    /**
     * Returns the loading dialog, which is null until showDialog or showPerDialog has run at least
     * once.
     */
    public AlertDialog getDlg() {
        return dlg;
    }

    public void showDialog() {
        // The dialog object is created even when the activity is finishing. It is shown only when
        // the activity is not finishing, so no window is attached to a screen that is on its way
        // out.
        if (dlg == null) {
            dlg = new AlertDialog.Builder(this).create();
        }
        if (isFinishing()) {
            return;
        }
        // show() comes before the content is set, because an AlertDialog builds its own layout on
        // first show. Setting the window's content view afterwards replaces that layout with the
        // loading layout on every call.
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_loading_app);
        window.setBackgroundDrawableResource(R.color.transparency);
        // An AlertDialog without its own text field sets these flags. Clearing them lets the
        // window take focus and receive the soft keyboard like a normal window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final ImageView imageView = window.findViewById(R.id.loading);

        final TextView dialog_loading_text = window.findViewById(R.id.dialog_loading_text);
        final LinearLayout dialog_loading_text_hint = window.findViewById(R.id.dialog_loading_text_hint);
        // The memory cache is skipped so each show reloads the loading drawable, and the same
        // drawable serves as placeholder while it loads.
        RequestOptions options = new RequestOptions().skipMemoryCache(true).placeholder(R.drawable.loading);
        Glide.with(this).load(R.drawable.loading).apply(options).into(imageView);
        // On dismiss, the image is cleared and the text and hint row are reset. The next show
        // therefore starts from the default "processing" text, whatever setDialogText or
        // showDialogHint changed during this one.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                imageView.setImageBitmap(null);
                imageView.setBackground(null);
                imageView.setImageDrawable(null);
                imageView.setImageResource(0);
                dialog_loading_text.setText("正在处理…");
                dialog_loading_text_hint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same loading dialog as showDialog, plus a visible percentage label, an optional hint row and
     * a one-second ticker that advances progressNumber.
     */
    public void showPerDialog(boolean isHint) {
        if (dlg == null) {
            dlg = new AlertDialog.Builder(this).create();
        }
        if (isFinishing()) {
            return;
        }
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_loading_app);
        window.setBackgroundDrawableResource(R.color.transparency);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final ImageView imageView = window.findViewById(R.id.loading);

        final TextView dialog_loading_text = window.findViewById(R.id.dialog_loading_text);
        final LinearLayout dialog_loading_text_hint = window.findViewById(R.id.dialog_loading_text_hint);
        // Kept in a field so the ticker and subclasses can write into the current show's
        // percentage label.
        dialog_loading_text_per = window.findViewById(R.id.dialog_loading_text_per);
        dialog_loading_text_per.setVisibility(View.VISIBLE);
        // When isHint is false, the hint row keeps the visibility defined by the layout. The
        // dismiss listener hides it again either way.
        if (isHint) {
            dialog_loading_text_hint.setVisibility(View.VISIBLE);
        }
        RequestOptions options = new RequestOptions().skipMemoryCache(true).placeholder(R.drawable.loading);
        Glide.with(this).load(R.drawable.loading).apply(options).into(imageView);
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                imageView.setImageBitmap(null);
                imageView.setBackground(null);
                imageView.setImageDrawable(null);
                imageView.setImageResource(0);
                dialog_loading_text.setText("正在处理…");
                dialog_loading_text_hint.setVisibility(View.GONE);
            }
        });
        // Each call starts a new ticker and overwrites subscribePer, so only the most recent one
        // is reachable from onDestroy.
        subscribePer = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The guard stops stepping once the counter passes 351. The last step goes
                        // 351 → 354, and 354/360*100 = 98.3, which shows as 98%, so the simulated
                        // progress never reaches 100%.
                        if (progressNumber <= 351) {
                            progressNumber += 3;
                            // 计算当前百分比
                            int percent = (int) ((Float.parseFloat(String.valueOf(progressNumber)) / Float.parseFloat("360")) * 100);
                            dialog_loading_text_per.setText("(" + percent + "%)");
                        }
                    }
                });
    }

    /**
     * Does nothing when the loading dialog is absent or hidden, and any lookup exception is
     * swallowed. The text reverts to the default on the next dismiss.
     */
    public void setDialogText(String text) {
        try {
            if (dlg != null && dlg.isShowing()) {
                final TextView dialog_loading_text = dlg.getWindow().findViewById(R.id.dialog_loading_text);
                dialog_loading_text.setText(text);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reveals the hint row of the loading dialog currently showing. It does nothing if no loading
     * dialog is up, and the dismiss listener hides the row again.
     */
    public void showDialogHint() {
        try {
            if (dlg != null && dlg.isShowing()) {
                final LinearLayout dialog_loading_text_hint = dlg.getWindow().findViewById(R.id.dialog_loading_text_hint);
                dialog_loading_text_hint.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }


    /**
     * 登录弹窗
     */
    public void showloginDialog() {
        // One login dialog per activity. Each call re-sets its content, so text typed in an
        // earlier show is gone and every listener below is bound to the fresh views.
        if (loginDlg == null) {
            loginDlg = new AlertDialog.Builder(this).create();
        }
        loginDlg.show();
        loginDlg.setCanceledOnTouchOutside(true);
        Window window = loginDlg.getWindow();
        window.setContentView(R.layout.dialog_login);
        // Bottom-sheet style: the window sits at the bottom with zero decor padding and full
        // width, and slides in with the dialogWindowAnim style.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.dialogWindowAnim); //添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.horizontalMargin = 0;
        window.setAttributes(wl);
        window.setBackgroundDrawableResource(R.color.transparency);
        // Needed so that the phone and code EditTexts can take focus and raise the soft keyboard
        // inside this dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        final ImageView dialog_login_exit = window.findViewById(R.id.dialog_login_exit);
        final TextView dialog_login_phonelogin = window.findViewById(R.id.dialog_login_phonelogin);
        final LinearLayout dialog_login_weixinlogin = window.findViewById(R.id.dialog_login_weixinlogin);
        final LinearLayout dialog_login_phonelogin_xieyi_layout = window.findViewById(R.id.dialog_login_phonelogin_xieyi_layout);

        final EditText dialog_login_phonelogin_phone = window.findViewById(R.id.dialog_login_phonelogin_phone);
        final LinearLayout dialog_login_phonelogin_code = window.findViewById(R.id.dialog_login_phonelogin_code);
        final TextView dialog_login_phonelogin_ok = window.findViewById(R.id.dialog_login_phonelogin_ok);
        final EditText dialog_login_phonelogin_code_text = window.findViewById(R.id.dialog_login_phonelogin_code_text);
        final TextView dialog_login_phonelogin_getcode = window.findViewById(R.id.dialog_login_phonelogin_getcode);
        final TextView dialog_login_phonelogin_xieyi = window.findViewById(R.id.dialog_login_phonelogin_xieyi);
        final TextView dialog_login_title_text = window.findViewById(R.id.dialog_login_title_text);
        final TextView dialog_login_phonelogin_zhengce = window.findViewById(R.id.dialog_login_phonelogin_zhengce);

        final CheckBox dialog_login_phonelogin_xieyi_ok = window.findViewById(R.id.dialog_login_phonelogin_xieyi_ok);
        dialog_login_title_text.setText(getResources().getString(R.string.title_name) + " 专业·安全·可靠");

        // Resumes a cooldown started earlier in another dialog or screen, because CountDownManager
        // holds the remaining seconds. For example, 42 seconds left makes the button read 41, 40
        // and so on, then it resets the label and disposes at 0. A value of 0 leaves the layout's
        // label.
        time = CountDownManager.getInstance().getTime();
        if (time != 0) {
            subscribe = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // The count is decremented before the check. At 1, the next tick gives
                            // 0, which restores the send-code label and disposes this ticker.
                            time--;
                            if (time > 0) {
                                dialog_login_phonelogin_getcode.setText(time + "秒后获取");
                            } else {
                                dialog_login_phonelogin_getcode.setText("发送验证码");
                                subscribe.dispose();
                            }
                        }
                    });
        }

        // When this condition holds, the agreement row is shown and unchecked, so the user must
        // tick it before either login path proceeds. The is360 check below does the same on its
        // own; otherwise the row keeps its layout defaults.
        if ((AdUtils.checkTestData() && AdUtils.is360()) || App.getApp().getAppChannel().contains("百度")) {
            dialog_login_phonelogin_xieyi_layout.setVisibility(View.VISIBLE);
            dialog_login_phonelogin_xieyi_ok.setChecked(false);
        }
        if (AdUtils.is360()) {
            dialog_login_phonelogin_xieyi_layout.setVisibility(View.VISIBLE);
            dialog_login_phonelogin_xieyi_ok.setChecked(false);
        }
        // Closing with the X triggers the dismiss listener below, which disposes the local
        // cooldown ticker.
        dialog_login_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDlg.dismiss();
            }
        });
        // Switches to phone login by revealing the phone, code and confirm views and hiding both
        // entry buttons.
        dialog_login_phonelogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_login_phonelogin_code.setVisibility(View.VISIBLE);
                dialog_login_phonelogin_phone.setVisibility(View.VISIBLE);
                dialog_login_phonelogin_ok.setVisibility(View.VISIBLE);
                dialog_login_phonelogin.setVisibility(View.GONE);
                dialog_login_weixinlogin.setVisibility(View.GONE);
            }
        });
        dialog_login_phonelogin_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens LookTextActivity with a title extra for the user agreement. The
                // privacy-policy link below does the same with its own title.
                Intent intent = new Intent(BaseActivity.this, LookTextActivity.class);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });
        dialog_login_phonelogin_zhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BaseActivity.this, LookTextActivity.class);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });
        dialog_login_weixinlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WeChat login requires the agreement checkbox and an installed WeChat client, and
                // each failed check shows a toast and stops. On success, the auth request is sent
                // through the App's message API and the dialog closes. wxLogin later handles the
                // WXLoginEvent that carries the returned code.
                if (dialog_login_phonelogin_xieyi_ok.isChecked()) {
                    if (!mApp.getMsgApi().isWXAppInstalled()) {
                        MyToastUtils.showToast("您还未安装微信客户端!");
                        return;
                    }
                    final SendAuth.Req req = new SendAuth.Req();
                    // The scope asks for user info, and the state is a fixed tag sent along with
                    // the request.
                    req.scope = "snsapi_userinfo";
                    req.state = "ufile_wx_login";
                    mApp.getMsgApi().sendReq(req);
                    loginDlg.dismiss();
                } else {
                    MyToastUtils.showToast("请先同意协议内容");
                }

            }
        });
        dialog_login_phonelogin_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: agreement first, then phone format, then the button label.
                // The pattern needs a 1 followed by exactly ten digits, so 10000000000 passes
                // while 20000000000 or a ten-digit number fails.
                if (!dialog_login_phonelogin_xieyi_ok.isChecked()) {
                    MyToastUtils.showToast("请先同意协议内容");
                    return;
                }
                // 校验手机号码
                if (TextUtils.isEmpty(dialog_login_phonelogin_phone.getText().toString()) || !dialog_login_phonelogin_phone.getText().toString().matches("^(1)\\d{10}$")) {
                    MyToastUtils.showToast("请输入正确的手机号!");
                    return;
                }
                // The button label doubles as the cooldown state. Only the send-code label lets a
                // request through, so taps during the countdown do nothing.
                if (dialog_login_phonelogin_getcode.getText().toString().equals("发送验证码")) {
                    dialog_login_phonelogin_code_text.requestFocus();
                    // The code is requested before the countdown starts. If the request fails,
                    // getCode's error path disposes the ticker, cancels CountDownManager and
                    // restores the label.
                    getCode(dialog_login_phonelogin_phone.getText().toString());
                    time = 60;
                    dialog_login_phonelogin_getcode.setText("60秒后获取");
                    // CountDownManager tracks the cooldown outside this dialog, so a later
                    // showloginDialog can resume it through getTime.
                    CountDownManager.getInstance().startCountDown();
                    // A fresh ticker starts from 60. After 59 ticks the label reads 1 second, and
                    // the 60th tick restores the send-code label and disposes it.
                    subscribe = Observable.interval(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    time--;
                                    if (time > 0) {
                                        dialog_login_phonelogin_getcode.setText(time + "秒后获取");
                                    } else {
                                        dialog_login_phonelogin_getcode.setText("发送验证码");
                                        subscribe.dispose();
                                    }
                                }
                            });
                }
            }
        });
        // Login needs the agreement, a valid phone number and a non-empty code. It then shows the
        // loading dialog, and each outcome of startLogin, or getInFor after a successful login,
        // calls dismissDialog.
        dialog_login_phonelogin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dialog_login_phonelogin_xieyi_ok.isChecked()) {
                    MyToastUtils.showToast("请先同意协议内容");
                    return;
                }
                if (TextUtils.isEmpty(dialog_login_phonelogin_phone.getText().toString()) || !dialog_login_phonelogin_phone.getText().toString().matches("^(1)\\d{10}$")) {
                    MyToastUtils.showToast("请输入正确的手机号!");
                    return;
                } else if (TextUtils.isEmpty(dialog_login_phonelogin_code_text.getText().toString())) {
                    MyToastUtils.showToast("请输入验证码!");
                } else {
                    showDialog();
                    startLogin(dialog_login_phonelogin_phone.getText().toString(), dialog_login_phonelogin_code_text.getText().toString());
                }
            }
        });

        // Dismissing the dialog by any route stops the local ticker. CountDownManager's state is
        // left alone, so reopening can resume from its remaining time.
        loginDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (subscribe != null && !subscribe.isDisposed()) {
                    subscribe.dispose();
                }
            }
        });

    }

    /**
     * Shown after a conversion finishes. isVideo "1" selects the video branches, and any other
     * value, including null, selects the audio ones. Every button dismisses the dialog and
     * finishes the activity passed in, which may be a different screen from this one.
     */
    public void showZhOkDialog(String isVideo, String type, String end, String title, Activity activity, String path) {
        if (zhOkDlg == null) {
            zhOkDlg = new AlertDialog.Builder(this).create();
        }
        zhOkDlg.show();
        zhOkDlg.setCanceledOnTouchOutside(false);
        zhOkDlg.setCancelable(false);
        Window window = zhOkDlg.getWindow();
        window.setContentView(R.layout.dialog_zh_ok);
        window.setBackgroundDrawableResource(R.color.transparency);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final TextView dialog_zh_ok_look = window.findViewById(R.id.dialog_zh_ok_look);
        final TextView dialog_zh_ok_zh = window.findViewById(R.id.dialog_zh_ok_zh);
        final TextView dialog_zh_ok_path = window.findViewById(R.id.dialog_zh_ok_path);
        final ImageView dialog_zh_ok_cancel = window.findViewById(R.id.dialog_zh_ok_cancel);
        // Video keeps the layout's default label; every other value switches the view button to
        // the audio label.
        if (!"1".equals(isVideo)) {
            dialog_zh_ok_look.setText("查看音频");
        }

        dialog_zh_ok_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhOkDlg.dismiss();
                activity.finish();
            }
        });

        // 点击查看
        dialog_zh_ok_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the preview screen for path with the video flag and type set from isVideo,
                // then finishes the passed activity.
                zhOkDlg.dismiss();
                if ("1".equals(isVideo)) {
                    Intent intent = new Intent(BaseActivity.this, VideoYuLanActivity.class);
                    intent.putExtra("isVideo", true);
                    intent.putExtra("path", path);
                    intent.putExtra("type", "video");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BaseActivity.this, VideoYuLanActivity.class);
                    intent.putExtra("isVideo", false);
                    intent.putExtra("type", "audio");
                    intent.putExtra("path", path);
                    startActivity(intent);
                }
                activity.finish();
            }
        });
        // 点击转换
        dialog_zh_ok_zh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the matching picker screen again with the same type, end and title
                // extras, so the user can convert another file. It then finishes the passed
                // activity.
                zhOkDlg.dismiss();
                if ("1".equals(isVideo)) {
                    Intent intent = new Intent(BaseActivity.this, FindVideoActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("end", end);
                    intent.putExtra("title", title);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BaseActivity.this, FindAudioActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("end", end);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
                activity.finish();
            }
        });
    }

    /**
     * 大小提示弹窗
     */
    public void showSizeHintDialog() {
        // Shares sizeHintDlg with showSizeHintDialog2. Both replace the whole content view, so
        // whichever ran last decides what the dialog shows.
        if (sizeHintDlg == null) {
            sizeHintDlg = new AlertDialog.Builder(this).create();
        }
        sizeHintDlg.show();
        sizeHintDlg.setCanceledOnTouchOutside(false);
        sizeHintDlg.setCancelable(false);
        Window window = sizeHintDlg.getWindow();
        window.setContentView(R.layout.dialog_size_hint);
        window.setBackgroundDrawableResource(R.color.transparency);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final TextView dialog_size_hint_open = window.findViewById(R.id.dialog_size_hint_open);
        final TextView dialog_size_hint_text = window.findViewById(R.id.dialog_size_hint_text);
        final ImageView dialog_size_hint_cancel = window.findViewById(R.id.dialog_size_hint_cancel);
        final LinearLayout dialog_size_hint_login_text = window.findViewById(R.id.dialog_size_hint_login_text);
        dialog_size_hint_login_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint is dismissed first and the login dialog opened after, so only one of
                // the two is visible.
                sizeHintDlg.dismiss();
                showloginDialog();
            }
        });
        // An empty token means a guest. Guests see the App.youkelimit size and a login link, while
        // signed-in users see App.userlimit. Html.fromHtml turns the br tag into a line break, so
        // a limit of 10 renders the message with 10M on the first line.
        if (TextUtils.isEmpty(mApp.getToken())) {
            dialog_size_hint_text.setText(Html.fromHtml("您的文件大小已超过" + App.youkelimit + "M<br />需要开通会员才能继续转换"));
            dialog_size_hint_login_text.setVisibility(View.VISIBLE);
        } else {
            dialog_size_hint_text.setText(Html.fromHtml("您的文件大小已超过" + App.userlimit + "M<br />需要开通会员才能继续转换"));
        }

        dialog_size_hint_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeHintDlg.dismiss();
            }
        });

        // 点击立即开通
        dialog_size_hint_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeHintDlg.dismiss();
                Intent intent = new Intent(BaseActivity.this, OpenVipActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 大小提示弹窗
     */
    public void showSizeHintDialog2() {
        // Member variant. It shows App.Viplimit, which getInFor sets from the package's file size
        // limit, relabels the button as an upgrade and leaves the login row at its layout default.
        if (sizeHintDlg == null) {
            sizeHintDlg = new AlertDialog.Builder(this).create();
        }
        sizeHintDlg.show();
        sizeHintDlg.setCanceledOnTouchOutside(false);
        sizeHintDlg.setCancelable(false);
        Window window = sizeHintDlg.getWindow();
        window.setContentView(R.layout.dialog_size_hint);
        window.setBackgroundDrawableResource(R.color.transparency);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final TextView dialog_size_hint_open = window.findViewById(R.id.dialog_size_hint_open);
        final TextView dialog_size_hint_text = window.findViewById(R.id.dialog_size_hint_text);
        final ImageView dialog_size_hint_cancel = window.findViewById(R.id.dialog_size_hint_cancel);

        dialog_size_hint_text.setText(Html.fromHtml("您的文件大小已超过" + App.Viplimit + "M<br />需要升级到年度及以上会员才能继续转换"));

        dialog_size_hint_open.setText("立即升级");

        dialog_size_hint_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeHintDlg.dismiss();
            }
        });

        // 点击立即开通
        dialog_size_hint_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeHintDlg.dismiss();
                Intent intent = new Intent(BaseActivity.this, OpenVipActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * 每天转换次数弹窗
     */
    public void showNumberHintDialog() {
        // Reuses the size-hint layout with its own dialog field. The daily count comes from
        // App.VipDayCiShu, which getInFor sets from the member package.
        if (numberDlg == null) {
            numberDlg = new AlertDialog.Builder(this).create();
        }
        numberDlg.show();
        numberDlg.setCanceledOnTouchOutside(false);
        numberDlg.setCancelable(false);
        Window window = numberDlg.getWindow();
        window.setContentView(R.layout.dialog_size_hint);
        window.setBackgroundDrawableResource(R.color.transparency);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final TextView dialog_size_hint_open = window.findViewById(R.id.dialog_size_hint_open);
        final TextView dialog_size_hint_text = window.findViewById(R.id.dialog_size_hint_text);
        final ImageView dialog_size_hint_cancel = window.findViewById(R.id.dialog_size_hint_cancel);

        dialog_size_hint_open.setText("立即升级");
        dialog_size_hint_text.setText(Html.fromHtml("周卡会员每天可免费转换" + App.VipDayCiShu + "份文档<br />如需转换更多文档，请升级到高级会员"));
        dialog_size_hint_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberDlg.dismiss();
            }
        });
        // 点击立即开通
        dialog_size_hint_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberDlg.dismiss();
                Intent intent = new Intent(BaseActivity.this, OpenVipActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 解密提示弹窗
     */
    public void showDecodeHintDialog(String hint, View.OnClickListener openListener, View.OnClickListener onePageListener) {
        // Shares its layout with the batch dialog, but the hint text picks the mode. Empty or null
        // shows the fixed decryption explanation in 12dp text with the spacer view; any other text
        // is rendered as HTML.
        if (decodeDlg == null) {
            decodeDlg = new AlertDialog.Builder(this).create();
        }
        decodeDlg.show();
        decodeDlg.setCanceledOnTouchOutside(false);
        decodeDlg.setCancelable(false);
        Window window = decodeDlg.getWindow();
        window.setContentView(R.layout.dialog_piliang_hint);
        window.setBackgroundDrawableResource(R.color.transparency);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final TextView dialog_piliang_hint_open = window.findViewById(R.id.dialog_piliang_hint_open);
        final TextView dialog_piliang_hint_text = window.findViewById(R.id.dialog_piliang_hint_text);
        final ImageView dialog_piliang_hint_cancel = window.findViewById(R.id.dialog_piliang_hint_cancel);
        final TextView dialog_piliang_hint_one = window.findViewById(R.id.dialog_piliang_hint_one);
        final View dialog_piliang_hint_jianju = window.findViewById(R.id.dialog_piliang_hint_jianju);
        final LinearLayout dialog_piliang_hint_login_text = window.findViewById(R.id.dialog_piliang_hint_login_text);
        dialog_piliang_hint_open.setText("确定");
        if (TextUtils.isEmpty(hint)) {
            dialog_piliang_hint_jianju.setVisibility(View.VISIBLE);
            dialog_piliang_hint_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            dialog_piliang_hint_text.setText(Html.fromHtml("PDF加密文档需要输入文档密码后才能解密。<br />解密后可永久去除原PDF文件中的各种限制，<br />如PDF无法打印、无法复制等都可以解决。"));
        } else {
            dialog_piliang_hint_text.setText(Html.fromHtml(hint));
            // Text matching sets the layout. Text containing 会员 becomes a membership prompt, with
            // a login link for guests. Text containing 非会员 also passes that first check and
            // additionally reveals the free-one-page button instead of the spacer.
            if (hint.contains("会员")) {
                if (TextUtils.isEmpty(mApp.getToken())) {
                    dialog_piliang_hint_login_text.setVisibility(View.VISIBLE);
                }
                if (hint.contains("非会员")) {
                    dialog_piliang_hint_one.setVisibility(View.VISIBLE);
                } else {
                    dialog_piliang_hint_jianju.setVisibility(View.VISIBLE);
                }
                dialog_piliang_hint_open.setText("立即开通");
            } else {
                dialog_piliang_hint_jianju.setVisibility(View.VISIBLE);
            }
            // The one-page label is set whenever a hint is given, even when the button stays
            // hidden.
            dialog_piliang_hint_one.setText("免费转换一页");
        }
        dialog_piliang_hint_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decodeDlg.dismiss();
            }
        });
        dialog_piliang_hint_login_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloginDialog();
                decodeDlg.dismiss();
            }
        });
        // 点击
        dialog_piliang_hint_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first, then the dialog closes; a null listener only
                // closes it. The one-page button below follows the same order with its own
                // listener.
                if (openListener != null) {
                    openListener.onClick(v);
                }
                decodeDlg.dismiss();
            }
        });
        dialog_piliang_hint_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onePageListener != null) {
                    onePageListener.onClick(v);
                }
                decodeDlg.dismiss();
            }
        });
    }

    /**
     * 批量提示弹窗
     */
    public void showPiLiangHintDialog2(String title, View.OnClickListener listener) {
        // The title is inserted twice into the message. Only the exact batch-conversion title also
        // shows the one-page button, and guests also see the login row.
        if (piliangDlg == null) {
            piliangDlg = new AlertDialog.Builder(this).create();
        }
        piliangDlg.show();
        piliangDlg.setCanceledOnTouchOutside(false);
        piliangDlg.setCancelable(false);
        Window window = piliangDlg.getWindow();
        window.setContentView(R.layout.dialog_piliang_hint);
        window.setBackgroundDrawableResource(R.color.transparency);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        final TextView dialog_piliang_hint_open = window.findViewById(R.id.dialog_piliang_hint_open);
        final TextView dialog_piliang_hint_text = window.findViewById(R.id.dialog_piliang_hint_text);
        final ImageView dialog_piliang_hint_cancel = window.findViewById(R.id.dialog_piliang_hint_cancel);
        final LinearLayout dialog_piliang_hint_login_text = window.findViewById(R.id.dialog_piliang_hint_login_text);
        final TextView dialog_piliang_hint_one = window.findViewById(R.id.dialog_piliang_hint_one);
        if (TextUtils.isEmpty(mApp.getToken())) {
            dialog_piliang_hint_login_text.setVisibility(View.VISIBLE);
        }
        if ("批量转换".equals(title)) {
            dialog_piliang_hint_one.setVisibility(View.VISIBLE);
        }
        // "1" marks an existing member, who is asked to upgrade; any other value is asked to
        // subscribe. getInFor sets App.isVip from the server.
        if (App.isVip.equals("1")) {
            dialog_piliang_hint_text.setText(Html.fromHtml("年度及以上会员可使用" + title + "<br />如需" + title + "请升级会员"));
            dialog_piliang_hint_open.setText("立即升级");
        } else {
            dialog_piliang_hint_text.setText(Html.fromHtml("年度及以上会员可使用" + title + "<br />如需" + title + "请开通会员"));
            dialog_piliang_hint_open.setText("立即开通");
        }

        dialog_piliang_hint_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                piliangDlg.dismiss();
            }
        });
        // 点击
        dialog_piliang_hint_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                piliangDlg.dismiss();
                Intent intent = new Intent(BaseActivity.this, OpenVipActivity.class);
                startActivity(intent);
            }
        });
        dialog_piliang_hint_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one-page button's label decides the action. A label containing 登录 opens the
                // login dialog, otherwise the caller's listener runs; this method does not set the
                // label, so it comes from the layout.
                if (dialog_piliang_hint_one.getText().toString().contains("登录")) {
                    showloginDialog();
                } else {
                    listener.onClick(v);
                }
                piliangDlg.dismiss();
            }
        });
        dialog_piliang_hint_login_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                piliangDlg.dismiss();
                showloginDialog();
            }
        });
    }

    /**
     * 会员转换提示弹窗
     */
    public void showVipHintDialog2(String title) {
        // Bottom-sheet membership prompt. The login row is hidden for signed-in users and left as
        // laid out for guests.
        if (huiYuanDlg == null) {
            huiYuanDlg = new AlertDialog.Builder(this).create();
        }
        huiYuanDlg.show();
        huiYuanDlg.setCanceledOnTouchOutside(false);
        huiYuanDlg.setCancelable(false);
        Window window = huiYuanDlg.getWindow();
        window.setContentView(R.layout.dialog_huiyuan_hint);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.dialogWindowAnim); //添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.horizontalMargin = 0;
        window.setAttributes(wl);
        window.setBackgroundDrawableResource(R.color.transparency);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        final ImageView dialog_huiyuan_hint_close = window.findViewById(R.id.dialog_huiyuan_hint_close);
        final TextView dialog_huiyuan_open = window.findViewById(R.id.dialog_huiyuan_open);
        final LinearLayout dialog_page_hint_login_text = window.findViewById(R.id.dialog_page_hint_login_text);
        if (!TextUtils.isEmpty(mApp.getToken())) {
            dialog_page_hint_login_text.setVisibility(View.GONE);
        }
        dialog_page_hint_login_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloginDialog();
                huiYuanDlg.dismiss();
            }
        });
        dialog_huiyuan_hint_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                huiYuanDlg.dismiss();
            }
        });
        dialog_huiyuan_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the upgrade tap with its title through YouMengManager, then opens
                // OpenVipActivity and closes the sheet.
                YouMengManager.getInstance().sendVipHintToVip(BaseActivity.this, title);
                Intent intent = new Intent(BaseActivity.this, OpenVipActivity.class);
                startActivity(intent);
                huiYuanDlg.dismiss();
            }
        });
    }

    /**
     * Delegates unchanged to showVipHintDialog2.
     */
    public void showVipHintDialog(String title) {
        showVipHintDialog2(title);
    }


    /**
     * Callable whether or not the loading dialog exists or is showing, and exceptions from dismiss
     * are swallowed. onDestroy and every network callback rely on this.
     */
    public void dismissDialog() {
        try {
            if (dlg != null && dlg.isShowing()) dlg.dismiss();
        } catch (Exception e) {
        }
    }

    //初始化窗口 针对全面屏手机的适配（虚拟按键和异形屏）
    private void initWindows() {
        Window window = getWindow();
        int mStatusBarColor = getResources().getColor(R.color.transparency);
        //判断是否处在全面屏模式
        if (!MyUtils.isPhoneScreenException()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //判断是否有虚拟导航栏
            int uiFlags;
            // With a navigation bar, that bar is also hidden in immersive mode. Without one, only
            // full-screen layout and the light status bar flag are set.
            if (MyUtils.checkDeviceHasNavigationBar(this)) {
                uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(uiFlags);
            if (MyUtils.checkDeviceHasNavigationBar(this)) {
                //系统栏显示状态变化时重新隐藏导航栏
                window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                });
            }
            // Drawing the system bar backgrounds is required for setStatusBarColor to take effect.
            // The color used is the transparency resource.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mStatusBarColor);
            // Fitting system windows goes on the first child of android.R.id.content, so the
            // content is padded clear of the status bar. When initWindows runs before
            // setContentView there is no child, and this step is skipped.
            View contentView = ((ViewGroup) BaseActivity.this.findViewById(android.R.id.content)).getChildAt(0);
            if (contentView != null) {
                contentView.setFitsSystemWindows(true);
            }
        } else {
            //设置透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup contentView = findViewById(android.R.id.content);
            View contentChild = contentView.getChildAt(0);
            if (contentChild != null) {
                //注意不是设置ContentView的FitsSystemWindows, 而是设置ContentView的第一个子View
                contentChild.setFitsSystemWindows(true);
            }
            //给statusBar指定颜色
            View statusBarView = new View(this);
            // The extra view is as tall as the status bar and is appended as the last child of the
            // content container.
            statusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MyUtils.getStatusBarHeight()));
            statusBarView.setBackgroundColor(mStatusBarColor);
            contentView.addView(statusBarView);
        }
    }

    /**
     * 获得电源锁，如果锁还未打开，就把它打开
     */
    @SuppressWarnings("deprecation")
    private void acquireWakeLock() {
        // Creates and acquires a lock only when none is held, so repeated calls never stack
        // acquisitions. A partial wake lock keeps the CPU running while the screen may turn off.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * 释放设备电源锁
     */
    private void releaseWakeLock() {
        if (null != wakeLock) {
            // Clearing the field after release lets a later acquireWakeLock create a fresh lock.
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * 退出app
     */
    public static void closeApp() {
        // Static, so it can be called without an activity instance. All tracked activities are
        // finished first, then the process is killed.
        ActivityCollector.finishAll();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * 隐藏底部虚拟按键
     */
    public void hideBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        // IMMERSIVE_STICKY lets the user swipe the hidden bars in briefly; they then hide again
        // without an app callback.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * 新建GradientDrawable（圆角）
     */
    public GradientDrawable getGradientDrawable(float float4s[], String color) {
        // float4s holds corner radii in pixels as an x,y pair per corner, eight values starting
        // top-left and going clockwise, as GradientDrawable.setCornerRadii expects. color must be
        // a string Color.parseColor accepts, such as #RRGGBB, or parseColor throws
        // IllegalArgumentException.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);//矩形的形状
        // 设置4个方向圆角的半径大小，有多少添加多少
        gradientDrawable.setCornerRadii(float4s);
        gradientDrawable.setColor(Color.parseColor(color));
        return gradientDrawable;
    }

    /**
     * Converts using the device's display density, so on a density of 3 dpTopx(10) returns 30. The
     * sp helpers below use the scaled text density instead.
     */
    public int dpTopx(int dp) {
        return ConvertUtils.dp2px(dp);
    }

    public int pxTosp(int px) {
        return ConvertUtils.px2sp(px);
    }

    public int spTopx(int sp) {
        return ConvertUtils.sp2px(sp);
    }

    /**
     * 隐藏键盘
     */
    public void hidden() {
        // peekDecorView avoids creating a decor view just to hide the keyboard, and without a
        // window token there is nothing to hide. The catch absorbs a missing focused view.
        View view = getWindow().peekDecorView();
        if (view != null && view.getWindowToken() != null) {
            try {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {

            }
        }
    }

    private void getCode(String phone) {
        // The network call runs on the io scheduler and the callbacks on the main thread, because
        // they touch dialog views and show toasts. The code is requested for phone with the fixed
        // purpose "register", and the response message is shown as a toast.
        ApiManage.getApi()
                .getCode(phone, "register")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, BaseSocketBean>() {
                    @Override
                    public BaseSocketBean apply(Throwable throwable) throws Exception {
                        // No code was sent: the cooldown ends, so the user can ask again.
                        if (subscribe != null) {
                            subscribe.dispose();
                        }
                        // Clears the shared cooldown too, so a reopened login dialog does not
                        // resume a countdown for a code that was never sent.
                        CountDownManager.getInstance().cancelCountDown();
                        ((TextView) loginDlg.getWindow().findViewById(R.id.dialog_login_phonelogin_getcode)).setText("发送验证码");
                        BaseSocketBean bean = new BaseSocketBean();
                        bean.setMsg("服务异常!");
                        return bean;
                    }
                })
                .doOnNext(new Consumer<BaseSocketBean>() {
                    @Override
                    public void accept(BaseSocketBean bean) throws Exception {
                        dismissDialog();
                        if (bean != null) {
                            MyToastUtils.showToast(bean.getMsg());
                        } else {
                            MyToastUtils.showToast("服务异常!");
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        MyToastUtils.showToast("服务异常!");
                    }
                })
                .subscribe();
    }

    /**
     * Exchanges phone and code for a login, sending the channel and package name. On code 1, the
     * token and user id go into App and SPUtils, first-login and channel events are recorded,
     * pending work is synced, and getInFor finishes the login. Any other code shows the server's
     * message.
     */
    private void startLogin(String phone, String code) {
        String packageName = AppUtils.getAppPackageName();
        ApiManage.getApi()
                .getLoginInfor(phone, code, mApp.getAppChannel(), packageName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, LoginBean>() {
                    @Override
                    public LoginBean apply(Throwable throwable) throws Exception {
                        LoginBean bean = new LoginBean();
                        bean.setMsg("服务异常!");
                        return bean;
                    }
                })
                .doOnNext(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) throws Exception {
                        if (bean != null) {
                            if (bean.getCode() == 1) {
                                // A success code without user info is still a failure, so the
                                // loading dialog closes with a login-error toast.
                                if (bean.getData() != null && bean.getData().getUserInfo() != null) {
                                    App.getApp().setToken(bean.getData().getUserInfo().getToken());
                                    App.getApp().setUserId(bean.getData().getUserInfo().getUser_id());
                                    spUtils.put("token", bean.getData().getUserInfo().getToken());
                                    spUtils.put("userid", bean.getData().getUserInfo().getUser_id());
                                    // isLogin makes login_register report only once per stored
                                    // preferences; after the first login the flag stays true.
                                    if (!spUtils.getBoolean("isLogin", false)) {
                                        spUtils.put("isLogin", true);
                                        MobclickAgent.onEvent(BaseActivity.this, "login_register");
                                    }
                                    // Only channels whose name contains one of these two words
                                    // also report __register with the user id.
                                    if (mApp.getAppChannel().contains("头条") || mApp.getAppChannel().contains("百度信息流")) {
                                        Map<String, String> tTmap = new HashMap<String, String>();
                                        tTmap.put("userid", bean.getData().getUserInfo().getUser_id());
                                        MobclickAgent.onEvent(BaseActivity.this, "__register", tTmap);
                                    }
                                    // isconvertsuccess marks work done before login. syncunData
                                    // sends mApp.getImei() for it, and the flag is cleared without
                                    // waiting for the sync result.
                                    if (spUtils.getBoolean("isconvertsuccess")) {
                                        // 待处理的数据同步
                                        syncunData();
                                        spUtils.put("isconvertsuccess", false);
                                    }
                                    // Login completes only after the profile fetch, so the loading
                                    // and login dialogs stay open until getInFor answers.
                                    getInFor(bean.getData().getUserInfo().getToken());
                                } else {
                                    dismissDialog();
                                    MyToastUtils.showToast("登录异常!");
                                }
                            } else {
                                dismissDialog();
                                MyToastUtils.showToast(bean.getMsg());
                            }
                        } else {
                            dismissDialog();
                            MyToastUtils.showToast("服务异常!");
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        MyToastUtils.showToast("服务异常!");
                    }
                })
                .subscribe();
    }

    /**
     * Same success handling as startLogin, but the server receives the WeChat auth code with type
     * "wechat". The package name is sent empty when the title resource equals one specific app
     * title, and the real package name otherwise.
     */
    private void startWxLogin(String code) {
        String packageName = "";
        if (!"转转大师PDF转换器".equals(getResources().getString(R.string.title_name))) {
            packageName = AppUtils.getAppPackageName();
        }
        ApiManage.getApi()
                .getWxLoginInfor(code, "wechat", mApp.getAppChannel(), packageName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, LoginBean>() {
                    @Override
                    public LoginBean apply(Throwable throwable) throws Exception {
                        LoginBean bean = new LoginBean();
                        bean.setMsg("服务异常!");
                        return bean;
                    }
                })
                .doOnNext(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) throws Exception {
                        if (bean != null) {
                            if (bean.getCode() == 1) {
                                if (bean.getData() != null && bean.getData().getUserInfo() != null) {
                                    App.getApp().setToken(bean.getData().getUserInfo().getToken());
                                    App.getApp().setUserId(bean.getData().getUserInfo().getUser_id());
                                    spUtils.put("token", bean.getData().getUserInfo().getToken());
                                    spUtils.put("userid", bean.getData().getUserInfo().getUser_id());
                                    if (!spUtils.getBoolean("isLogin", false)) {
                                        spUtils.put("isLogin", true);
                                        MobclickAgent.onEvent(BaseActivity.this, "login_register");
                                    }
                                    if (mApp.getAppChannel().contains("头条") || mApp.getAppChannel().contains("百度信息流")) {
                                        Map<String, String> tTmap = new HashMap<String, String>();
                                        tTmap.put("userid", bean.getData().getUserInfo().getUser_id());
                                        MobclickAgent.onEvent(BaseActivity.this, "__register", tTmap);
                                    }
                                    if (spUtils.getBoolean("isconvertsuccess")) {
                                        // 待处理的数据同步
                                        syncunData();
                                        spUtils.put("isconvertsuccess", false);
                                    }
                                    getInFor(bean.getData().getUserInfo().getToken());
                                } else {
                                    dismissDialog();
                                    MyToastUtils.showToast("登录异常!");
                                }
                            } else {
                                dismissDialog();
                                MyToastUtils.showToast(bean.getMsg());
                            }
                        } else {
                            dismissDialog();
                            MyToastUtils.showToast("服务异常!");
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        MyToastUtils.showToast("服务异常!");
                    }
                })
                .subscribe();
    }

    /**
     * Loads the profile for token and publishes it through static App fields before notifying
     * other screens. The loading dialog is closed first on every delivered result.
     */
    private void getInFor(String token) {
        ApiManage.getApi()
                .getMy(token, mApp.getAppChannel(), AppUtils.getAppPackageName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, MyBean>() {
                    @Override
                    public MyBean apply(Throwable throwable) throws Exception {
                        MyBean myBean = new MyBean();
                        // An HTTP 401 is detected from the exception text containing 401 and
                        // mapped to code 401, which clears the stored token below. Other failures
                        // yield a MyBean with only default fields.
                        if (throwable.toString().contains("401")) {
                            myBean.setCode(401);
                        }
                        return myBean;
                    }
                })
                .doOnNext(new Consumer<MyBean>() {
                    @Override
                    public void accept(MyBean bean) throws Exception {
                        dismissDialog();
                        if (bean != null) {
                            if (bean.getCode() == 1) {
                                // These static App fields are the membership state read across the
                                // app, for example isVip by the batch dialog and the limits by the
                                // hint dialogs.
                                App.isVip = bean.getData().getIsvip();
                                App.vip_type = bean.getData().getVip_type();
                                App.vip_times = bean.getData().getVip_times();
                                App.free_times = bean.getData().getFree_times();
                                App.name = bean.getData().getNickname();
                                App.head = bean.getData().getAvatar();
                                App.mobile = bean.getData().getMobile();
                                App.buySingPack = bean.getData().getHave_singleday_package();
                                spUtils.put("isVip", App.isVip);
                                // Limits and goods name are updated only for members; non-members
                                // keep whatever values App already holds.
                                if ("1".equals(App.isVip)) {
                                    if (bean.getData().getVip() != null) {
                                        App.goodsName = bean.getData().getVip().getName();
                                    } else {
                                        App.goodsName = "按次购买";
                                    }
                                    if (bean.getData().getVip() != null && bean.getData().getVip().getPackage_auth() != null) {
                                        // Each package field is a numeric string read with
                                        // Integer.parseInt, so "100" becomes 100.
                                        App.Viplimit = Integer.parseInt(bean.getData().getVip().getPackage_auth().getFile_maxsize());
                                        App.VipDayCiShu = Integer.parseInt(bean.getData().getVip().getPackage_auth().getFile_limit_num());
                                        App.VipShuiYin = Integer.parseInt(bean.getData().getVip().getPackage_auth().getHave_watermark());
                                        App.VipHeBing = Integer.parseInt(bean.getData().getVip().getPackage_auth().getTable_merge());
                                        App.VipPiLiang = Integer.parseInt(bean.getData().getVip().getPackage_auth().getBatch_process());
                                    }
                                    // For vip_type "1", exptime is in seconds since the epoch and
                                    // is multiplied by 1000 for TimeUtils. For example, 86400
                                    // gives 86400000 ms, which is 1970-01-02 in UTC, formatted in
                                    // the device time zone. Other types show the remaining count
                                    // in red HTML.
                                    if (bean.getData().getVip() != null && "1".equals(App.vip_type)) {
                                        String exptime = bean.getData().getVip().getExptime();
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                        String s = "有效期至" + TimeUtils.millis2String(Long.valueOf(bean.getData().getVip().getExptime()) * 1000, sdf);
                                        App.vipTime = exptime;
                                        App.vipTimeText = s;
                                    } else {
                                        App.vipTimeText = "会员：<font color=\"#FB4F4B\">剩余" + App.vip_times + "次</font>";
                                    }
                                }
                                // The login dialog closes only here, so a failed login leaves it
                                // open for another attempt.
                                if (loginDlg != null) {
                                    loginDlg.dismiss();
                                }
                                // The five events let open screens refresh after login. MyEvent
                                // carries goodsName, which is updated only for members.
                                EventBus.getDefault().post(new HomePageEvent());
                                EventBus.getDefault().post(new FilesEvent());
                                EventBus.getDefault().post(new MyEvent("login", App.goodsName));
                                EventBus.getDefault().post(new OpenVipEvent("login"));
                                EventBus.getDefault().post(new MyFileEvent());
                                MyToastUtils.showToast("登录成功!");
                            } else if (bean.getCode() == 401) {
                                // A 401 clears the token in memory and in SPUtils, so the app
                                // treats the user as a guest from then on.
                                mApp.setToken("");
                                spUtils.put("token", "");
                                MyToastUtils.showToast("请重新登录!");
                            } else {
                                MyToastUtils.showToast(bean.getMsg());
                            }
                        } else {
                            MyToastUtils.showToast("服务异常!");
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        MyToastUtils.showToast("服务异常!");
                    }
                })
                .subscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLogin(WXLoginEvent wxLoginEvent) {
        // 微信登录成功回调事件
        if (!App.wxCode.equals(wxLoginEvent.getCode())) {
            App.wxCode = wxLoginEvent.getCode();
            showDialog();
            startWxLogin(wxLoginEvent.getCode());
        }
    }

    private void syncunData() {
        // Fire-and-forget: errors become an empty bean, and neither the result nor any error is
        // acted on.
        ApiManage.getApi().syncunLogin(mApp.getImei())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, BaseSocketBean>() {
                    @Override
                    public BaseSocketBean apply(Throwable throwable) throws Exception {
                        return new BaseSocketBean();
                    }
                })
                .doOnNext(new Consumer<BaseSocketBean>() {
                    @Override
                    public void accept(BaseSocketBean bean) throws Exception {
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                })
                .subscribe();
    }

    /**
     * Read and write storage permissions, public so subclasses can pass them to a permission
     * request.
     */
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Centered dialog that sends the user to the app's detail page in system settings, with
     * request code 40001 for onActivityResult. Every exit also tells PermissionsDialogManager to
     * dismiss its dialog.
     */
    public void showPermissionLowDialog() {
        if (perDialog == null) {
            perDialog = new AlertDialog.Builder(this).create();
        }
        perDialog.show();
        perDialog.setCanceledOnTouchOutside(false);
        perDialog.setCancelable(true);
        Window window = perDialog.getWindow();
        window.setContentView(R.layout.dialog_permission);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.dialogWindowAnim); //添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        // A dim of 0.2 darkens the screen behind the dialog only lightly.
        wl.dimAmount = 0.2f;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.horizontalMargin = 0;
        window.setAttributes(wl);
        window.setBackgroundDrawableResource(R.color.transparency);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        final TextView dialog_permission_ok = window.findViewById(R.id.dialog_permission_ok);
        final TextView dialog_permission_refuse = window.findViewById(R.id.dialog_permission_refuse);
        final ImageView dialog_permission_close = window.findViewById(R.id.dialog_permission_close);
        final TextView dialog_permission_content = window.findViewById(R.id.dialog_permission_content);
        dialog_permission_content.setText("使用该功能需要先开启存储权限以及相机权限" + "请到系统设置-" + getString(R.string.title_name) + "-权限，打开存储和相机权限");
        dialog_permission_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perDialog.dismiss();
                PermissionsDialogManager.getInstance().dismissPermissionsDialog();
            }
        });
        dialog_permission_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 40001);
                perDialog.dismiss();
                PermissionsDialogManager.getInstance().dismissPermissionsDialog();
            }
        });
        dialog_permission_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                perDialog.dismiss();
                PermissionsDialogManager.getInstance().dismissPermissionsDialog();
            }
        });
        // The dismiss listener repeats the manager call, so closing with the back key, allowed
        // because the dialog is cancelable, also reaches PermissionsDialogManager.
        perDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                perDialog.dismiss();
                PermissionsDialogManager.getInstance().dismissPermissionsDialog();
            }
        });
    }

    /**
     * Bottom dialog asking for all-files access. On API 30 and above without that access, OK opens
     * the manage-all-files settings with request code 30003; otherwise OK only closes the dialog.
     */
    public void showPermissonHighDiglog() {
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(this).create();
        }
        permissionDialog.show();
        permissionDialog.setCanceledOnTouchOutside(false);
        Window dialog_permission_window = permissionDialog.getWindow();
        dialog_permission_window.setContentView(R.layout.dialog_permissoon);
        dialog_permission_window.setGravity(Gravity.BOTTOM);
        dialog_permission_window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = dialog_permission_window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.horizontalMargin = 0;
        dialog_permission_window.setAttributes(wl);
        dialog_permission_window.setBackgroundDrawableResource(R.color.transparency);
        dialog_permission_window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final TextView dialog_permissoon_ok = dialog_permission_window.findViewById(R.id.dialog_permissoon_ok);
        final TextView dialog_permissoon_cancel = dialog_permission_window.findViewById(R.id.dialog_permissoon_cancel);
        final ImageView dialog_permissoon_image = dialog_permission_window.findViewById(R.id.dialog_permissoon_image);
        final TextView dialog_permissoon_title = dialog_permission_window.findViewById(R.id.dialog_permissoon_title);
        final TextView dialog_permissoon_content = dialog_permission_window.findViewById(R.id.dialog_permissoon_content);
        // BuildConfig.ABOUT supplies the drawable id for the dialog's image, and the title and
        // message use the app name resource.
        dialog_permissoon_image.setImageDrawable(ActivityCompat.getDrawable(this, BuildConfig.ABOUT));
        dialog_permissoon_title.setText(getString(R.string.title_name));
        dialog_permissoon_content.setText("为了快速查看和保存文档、照片，请允许" + getString(R.string.title_name) + "访问设备上的文件。");
        dialog_permissoon_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();
            }
        });
        dialog_permissoon_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//全部文件访问权限
                // Exceptions, such as no activity handling the settings action, are logged and the
                // dialog still closes.
                try {
                    if ((Build.VERSION.SDK_INT >= 30) && !Environment.isExternalStorageManager()) {
                        //启动设置界面
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse(String.format("package:%s", getPackageName()));
                        intent.setData(uri);
                        startActivityForResult(intent, 30003);
                    }
                } catch (Exception e) {
                    MyLogUtils.testLog("requestPermission Exception: " + e.getMessage());
                }
                permissionDialog.dismiss();
            }
        });
    }
}
