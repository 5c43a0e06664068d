package com.example.yinleme.zhuanzhuandashi.event;

/**
 * Tells the home page that the user changed (posted after a login).
 */
public class HomePageEvent {

    public HomePageEvent() {
    }
}
