package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * Banner pages of the home screen (the screen shows its own images; Data is the type of its list).
 */
public class BannerBean {

    public static class Data {
    }
}
