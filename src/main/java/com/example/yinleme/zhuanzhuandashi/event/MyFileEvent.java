/*
 * Event type with no fields; an instance carries no data beyond its type.
 */
package com.example.yinleme.zhuanzhuandashi.event;

/**
 * 描述:选择文件事件
 */
public class MyFileEvent {

    public MyFileEvent() {
    }
}
