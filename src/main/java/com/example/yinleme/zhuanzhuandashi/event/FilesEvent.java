package com.example.yinleme.zhuanzhuandashi.event;

/**
 * Tells the file screens that the user changed (posted after a login).
 */
public class FilesEvent {

    public FilesEvent() {
    }
}
