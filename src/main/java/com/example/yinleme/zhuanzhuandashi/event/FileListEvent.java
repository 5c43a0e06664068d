package com.example.yinleme.zhuanzhuandashi.event;

/**
 * Tells the file lists to refresh (posted after an unzip).
 */
public class FileListEvent {

    public FileListEvent() {
    }
}
