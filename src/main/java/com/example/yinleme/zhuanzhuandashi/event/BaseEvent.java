package com.example.yinleme.zhuanzhuandashi.event;

/**
 * Base event every BaseActivity receives.
 */
public class BaseEvent {

    public BaseEvent() {
    }
}
