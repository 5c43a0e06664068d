package com.example.yinleme.zhuanzhuandashi.retrofitService;

import com.example.yinleme.zhuanzhuandashi.bean.BaseSocketBean;
import com.example.yinleme.zhuanzhuandashi.bean.CheckFileResultBean;
import com.example.yinleme.zhuanzhuandashi.bean.DownFileInForBean;
import com.example.yinleme.zhuanzhuandashi.bean.FileCountBean;
import com.example.yinleme.zhuanzhuandashi.bean.IconListBean;
import com.example.yinleme.zhuanzhuandashi.bean.LoginBean;
import com.example.yinleme.zhuanzhuandashi.bean.MyBean;
import com.example.yinleme.zhuanzhuandashi.bean.OrderBean;
import com.example.yinleme.zhuanzhuandashi.bean.OrderListBean;
import com.example.yinleme.zhuanzhuandashi.bean.ServiceAddressBean;
import com.example.yinleme.zhuanzhuandashi.bean.UpFileBean;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * The app's API server. Every answer carries code (1 = success) and msg.
 */
public interface ApiService {

    //发送短信验证码
    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<BaseSocketBean> getCode(@Field("phone") String phone, @Field("type") String type);

    //手机号+验证码登录
    @FormUrlEncoded
    @POST("api/login/phone")
    Observable<LoginBean> getLoginInfor(@Field("phone") String phone, @Field("code") String code,
                                        @Field("channel") String channel, @Field("package") String pkg);

    //微信登录
    @FormUrlEncoded
    @POST("api/login/wechat")
    Observable<LoginBean> getWxLoginInfor(@Field("code") String code, @Field("type") String type,
                                          @Field("channel") String channel, @Field("package") String pkg);

    //我的信息 (HTTP 401 when the token is unknown)
    @FormUrlEncoded
    @POST("api/user/my")
    Observable<MyBean> getMy(@Field("token") String token, @Field("channel") String channel,
                             @Field("package") String pkg);

    //未登录时的转换记录同步
    @FormUrlEncoded
    @POST("api/record/sync_unlogin")
    Observable<BaseSocketBean> syncunLogin(@Field("imei") String imei);

    //错误日志上报
    @FormUrlEncoded
    @POST("api/log/error")
    Observable<BaseSocketBean> upErrorLog(@Field("version") String version, @Field("model") String model,
                                          @Field("url") String url, @Field("data") String data);

    //上传文件
    @Multipart
    @POST("api/file/upload")
    Observable<UpFileBean> upFile(@Part MultipartBody.Part file);

    //远程配置的功能列表 (empty values mean no filter)
    @FormUrlEncoded
    @POST("api/config/open_list")
    Observable<IconListBean> getOpenList(@Field("group") String group, @Field("app_flag") String app_flag,
                                         @Field("channel") String channel, @Field("package") String pkg);

    //新增转换记录
    @FormUrlEncoded
    @POST("api/record/create")
    Observable<BaseSocketBean> createFileRecord(@Field("file_key") String file_key, @Field("file_name") String file_name,
                                                @Field("origin") String origin, @Field("handle_type") String handle_type,
                                                @Field("file_size") String file_size, @Field("channel") String channel,
                                                @Field("imei") String imei, @Field("brand") String brand,
                                                @Field("package") String pkg);

    //更新转换记录状态 ("2" failed, "3" done)
    @FormUrlEncoded
    @POST("api/record/update")
    Observable<BaseSocketBean> upFileRecord(@Field("file_key") String file_key, @Field("status") String status);

    //设备的转换次数: type "0" every kind; done "1" only finished ones; today "1" only today's
    @FormUrlEncoded
    @POST("api/record/count")
    Observable<FileCountBean> getCount(@Field("imei") String imei, @Field("type") String type,
                                       @Field("done") String done, @Field("today") String today);

    //文档转换服务器地址
    @POST("api/service/address")
    Observable<ServiceAddressBean> getServiceAddress();

    //查询文档转换结果 (url: conversion server + "/pollings")
    @FormUrlEncoded
    @POST
    Observable<CheckFileResultBean> checkJieGuo(@Url String url, @Field("file_key") String file_key,
                                                @Field("handle_type") String handle_type);

    //转换结果的下载地址
    @FormUrlEncoded
    @POST("api/file/down")
    Observable<DownFileInForBean> getDownFile(@Field("file_key") String file_key);

    //下单 (unpaid until payOrder)
    @FormUrlEncoded
    @POST("api/order/create")
    Observable<OrderBean> createOrder(@Field("token") String token, @Field("goods_name") String goods_name,
                                      @Field("price") String price, @Field("pay_type") String pay_type);

    //支付完成: marks the order paid and the user VIP; called only after billing answered paid
    @FormUrlEncoded
    @POST("api/order/pay")
    Observable<BaseSocketBean> payOrder(@Field("token") String token, @Field("order_id") String order_id);

    //订单记录
    @FormUrlEncoded
    @POST("api/order/list")
    Observable<OrderListBean> getOrderList(@Field("token") String token);

    //绑定手机号
    @FormUrlEncoded
    @POST("api/user/bind_phone")
    Observable<BaseSocketBean> bindPhone(@Field("token") String token, @Field("phone") String phone,
                                         @Field("code") String code);
}
