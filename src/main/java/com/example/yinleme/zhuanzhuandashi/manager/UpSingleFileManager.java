package com.example.yinleme.zhuanzhuandashi.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.example.yinleme.zhuanzhuandashi.R;
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.PdfToWordActivity;
import com.example.yinleme.zhuanzhuandashi.bean.FileInForBean;
import com.example.yinleme.zhuanzhuandashi.bean.ServiceAddressBean;
import com.example.yinleme.zhuanzhuandashi.bean.UpFilesBean;
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage;
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

/**
 * 描述: 单文件上传转换进度弹框 单例
 * showFileUpDialog shows the progress dialog, uploads the title's body to its end path and hands on
 * to PdfToWordActivity's chain (createRecord/startCheck → checkJieGuo → getDownFile, with upRecord).
 * The chain drives the dialog's views: the progress bar (0..360), the status text and the dialog
 * itself, which it dismisses on every failure. It sets the status text to "下载完成" on success.
 */
public class UpSingleFileManager {
    private static volatile UpSingleFileManager mInstance;
    /**
     * The status text the chain sets once the converted file is saved.
     */
    private static final String DOWN_OK_TEXT = "下载完成";
    private static final int MAX_PROGRESS = 360;

    /**
     * The screen and its views of the running conversion; cleanData lets go of them.
     */
    private Activity activity;
    private View hint;
    private View redown;
    private AlertDialog fileUpDialog;
    private Disposable upload;

    private UpSingleFileManager() {
    }

    public static UpSingleFileManager getInstance() {
        if (mInstance == null) {
            synchronized (UpSingleFileManager.class) {
                if (mInstance == null) {
                    mInstance = new UpSingleFileManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * @param activity    the PdfToWordActivity whose upload chain runs
     * @param bean        the file being converted (the activity's mBean, which upFile reads)
     * @param addressBean the conversion server address (server, appSecret, serverid, referer)
     * @param hint        the screen's contact-service hint, hidden while converting and shown
     *                    again when the conversion fails
     * @param title       the conversion title, shown on the dialog
     * @param body        the request body built for the title
     * @param endPath     the server path for the title, e.g. "/doc/pdf2word"
     * @param type        the conversion type
     * @param redown      the screen's retry view: hidden while converting, shown when the
     *                    conversion fails; a click starts the screen's start flow again (quota
     *                    checks included)
     */
    public void showFileUpDialog(final Activity activity, FileInForBean bean, ServiceAddressBean addressBean,
                                 final View hint, String title, MultipartBody body, String endPath,
                                 String type, final View redown) {
        this.activity = activity;
        this.hint = hint;
        this.redown = redown;
        if (activity.isFinishing()) {
            return;
        }
        hint.setVisibility(View.GONE);
        redown.setVisibility(View.GONE);

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        fileUpDialog = dialog;
        // show() must run before setContentView on the window (see BaseActivity.showDialog).
        dialog.show();
        // Not cancelable while the chain runs: it ends the dialog itself on failure, and a second
        // run must not start on top of a running one.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = ConvertUtils.dp2px(20);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ConvertUtils.dp2px(10));
        root.setBackground(background);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(16);
        titleView.setTextColor(Color.parseColor("#333333"));
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView gifView = new ImageView(activity);
        LinearLayout.LayoutParams gifParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(60), ConvertUtils.dp2px(60));
        gifParams.topMargin = ConvertUtils.dp2px(10);
        root.addView(gifView, gifParams);
        Glide.with(activity).load(R.drawable.loading).into(gifView);

        final TextView textView = new TextView(activity);
        textView.setText("正在上传文件…");
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#666666"));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = ConvertUtils.dp2px(10);
        root.addView(textView, textParams);

        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(MAX_PROGRESS);
        progressBar.setProgress(0);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.topMargin = ConvertUtils.dp2px(10);
        root.addView(progressBar, progressParams);

        final TextView closeView = new TextView(activity);
        closeView.setText("关闭");
        closeView.setTextSize(15);
        closeView.setTextColor(Color.parseColor("#FB4F4B"));
        closeView.setPadding(padding, ConvertUtils.dp2px(8), padding, 0);
        closeView.setVisibility(View.GONE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(closeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        window.setContentView(root);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ConvertUtils.dp2px(280);
        window.setAttributes(wl);

        // Once the chain reports the file saved, the dialog may be closed.
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (DOWN_OK_TEXT.equals(s.toString())) {
                    closeView.setVisibility(View.VISIBLE);
                    dialog.setCancelable(true);
                }
            }
        });
        // Closed before "下载完成" means the chain failed: the hint and the retry view come back.
        // Only this showing's views are used, so it still works after cleanData.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!DOWN_OK_TEXT.equals(textView.getText().toString())) {
                    hint.setVisibility(View.VISIBLE);
                    redown.setVisibility(View.VISIBLE);
                }
            }
        });
        redown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the start button, so the free-use and size checks run again.
                View start = activity.findViewById(R.id.activity_pdf_to_word_start);
                if (start != null) {
                    start.performClick();
                }
            }
        });
        MyAlertDialogManager.getInstance().add(activity, dialog);

        PdfToWordActivity pdfToWordActivity = (PdfToWordActivity) activity;
        pdfToWordActivity.setFileUpDialog(dialog);
        upFile(pdfToWordActivity, addressBean, body, endPath, progressBar, textView, gifView, dialog);
    }

    /**
     * The upload step of PdfToWordActivity.upFile, with the title's body and end path: progress
     * 0..120 while uploading, then the activity's record and polling take over.
     */
    private void upFile(final PdfToWordActivity activity, final ServiceAddressBean addressBean, MultipartBody body,
                        String endPath, final ProgressBar progressBar, final TextView textView,
                        final ImageView gifView, final AlertDialog dialog) {
        activity.setProgressNumber(0);
        activity.setUpFileDisposable(Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long t) {
                        if (t < 120) {
                            activity.setProgressNumber(activity.getProgressNumber() + 1);
                            progressBar.setProgress(activity.getProgressNumber());
                        }
                    }
                }));
        final String server = addressBean.getData().getServer();
        upload = ApiManage.getApi2().upFile2(body, server + endPath, addressBean.getData().getReferer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, UpFilesBean>() {
                    @Override
                    public UpFilesBean apply(Throwable throwable) {
                        return new UpFilesBean();
                    }
                })
                .subscribe(new Consumer<UpFilesBean>() {
                    @Override
                    public void accept(UpFilesBean it) {
                        activity.cancelDisposable(activity.getUpFileDisposable());
                        if (it.isSuccess()) {
                            textView.setText("正在转换文件…");
                            activity.setProgressNumber(120);
                            progressBar.setProgress(120);
                            activity.createRecord(it, server);
                            activity.startCheck(server, it, progressBar, textView, gifView, dialog);
                        } else {
                            dialog.dismiss();
                            MyToastUtils.showToast("文件上传失败!");
                        }
                    }
                });
    }

    /**
     * Stops an upload still running, closes the dialog if it is still showing and lets go of the
     * screen and its views.
     */
    public void cleanData() {
        if (upload != null) {
            upload.dispose();
        }
        if (fileUpDialog != null && fileUpDialog.isShowing()) {
            fileUpDialog.dismiss();
        }
        fileUpDialog = null;
        activity = null;
        hint = null;
        redown = null;
    }
}
