/*
 * Builds the two Retrofit services lazily and caches each in a static field, so every later call
 * gets the same instance. Both services share the base address from resources, Gson for bodies and
 * RxJava2 Observables, and differ only in their read and write timeout. Both getters are
 * synchronized on the class, so two first calls at once still build a single instance. The base
 * address is read when a service is first built, so App.getApp() must return the application by
 * then.
 */
package com.example.yinleme.zhuanzhuandashi.retrofitService;

import com.example.yinleme.zhuanzhuandashi.App;
import com.example.yinleme.zhuanzhuandashi.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit services. The base address is the string resource api_base_url.
 */
public class ApiManage {

    private static ApiService api;
    private static ApiService2 api2;

    public static synchronized ApiService getApi() {
        if (api == null) {
            api = create(30).create(ApiService.class);
        }
        return api;
    }

    // Document uploads take longer than the other requests.
    public static synchronized ApiService2 getApi2() {
        if (api2 == null) {
            api2 = create(120).create(ApiService2.class);
        }
        return api2;
    }

    /**
     * The connect timeout is fixed at 15 seconds; timeoutSeconds sets the read and write timeouts,
     * 30 for getApi and 120 for getApi2.
     */
    private static Retrofit create(long timeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(App.getApp().getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
