package com.example.yinleme.zhuanzhuandashi.retrofitService;

import com.example.yinleme.zhuanzhuandashi.bean.UpFilesBean;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The document conversion server (its address comes from getServiceAddress).
 */
public interface ApiService2 {

    //上传文档转换 (url: conversion server + "/doc/..." etc.)
    @POST
    Observable<UpFilesBean> upFile2(@Body MultipartBody body, @Url String url, @Header("Referer") String referer);
}
