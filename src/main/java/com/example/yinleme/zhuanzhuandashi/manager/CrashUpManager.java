/*
 * Sends error reports to the server through ApiManage as fire-and-forget RxJava calls, on a lazily
 * created singleton. upErrorText is the single report request, carrying the app version, device
 * model, a URL and the error text. upTryCatchError formats a code and a message into that request.
 * upErrorFile first uploads a file and then reports the returned URL through upErrorText with
 * empty error text. Failures are swallowed, so callers get no result or signal either way.
 */
package com.example.yinleme.zhuanzhuandashi.manager;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.example.yinleme.zhuanzhuandashi.bean.BaseSocketBean;
import com.example.yinleme.zhuanzhuandashi.bean.UpFileBean;
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CrashUpManager {

    /**
     * volatile makes the fully constructed instance visible to other threads in the double-checked
     * lookup of getInstance.
     */
    private static volatile CrashUpManager mInstance;
    private CrashUpManager(){}
    public static CrashUpManager getInstance() {
        if (mInstance == null){
            synchronized (CrashUpManager.class){
                if (mInstance == null){
                    mInstance = new CrashUpManager();
                }
            }
        }
        return mInstance;
    }



    // 上报try catch 捕获的error
    public void upTryCatchError(String code ,String errorData) {
        // Example: code E12 with errorData timeout produces the text E12: errorData: timeout,
        // which is sent with an empty URL.
        String errorText  = code+": errorData: "+errorData;
        upErrorText("",errorText);
    }
    public void upErrorText(String url,String errorData) {
        // The request runs on an io thread and its callbacks on the main thread; subscribe()
        // returns at once without waiting for the result.
        ApiManage.getApi().upErrorLog(AppUtils.getAppVersionName(),
                        Build.MODEL,url,errorData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, BaseSocketBean>() {
                    @Override
                    public BaseSocketBean apply(Throwable throwable) throws Exception {
                        // A failed request becomes an empty bean, so the stream ends normally and
                        // subscribe(), which has no error consumer, never receives an error.
                        return new BaseSocketBean();
                    }
                })
                .doOnNext(new Consumer<BaseSocketBean>() {
                    @Override
                    public void accept(BaseSocketBean data) throws Exception {
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                })
                .subscribe();

    }
    public void upErrorFile(String path) {
        File file = new File(path);
        // The whole file becomes the body of a form part named file, carrying the file's own name.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //1.获取上传文件
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),body);
        //2.执行请求
        ApiManage.getApi().upFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, UpFileBean>() {
                    @Override
                    public UpFileBean apply(Throwable throwable) throws Exception {
                        return new UpFileBean();
                    }
                })
                .doOnNext(new Consumer<UpFileBean>() {
                    @Override
                    public void accept(UpFileBean data) throws Exception {
                        // Only a response with code 1 and a non-null data object triggers the
                        // follow-up report; the empty bean substituted on failure also reaches
                        // this check.
                        if (data != null && data.getCode() == 1){
                            if (data.getData() != null) {
                                String url = data.getData().getUrl();
                                // The uploaded file's URL goes in the url field with empty error
                                // text, so the report points to the file.
                                upErrorText(url,"");
                            }
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                })
                .subscribe();
    }
    private long calculateDaysDifference(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sdf.parse(startDate);
            Date date2 = sdf.parse(endDate);

            long diffInMillies = Math.abs(date2.getTime() - date1.getTime());
            return TimeUnit.DAYS.convert(diffInMillies, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

}
