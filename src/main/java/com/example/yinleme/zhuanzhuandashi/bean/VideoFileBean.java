package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * A video file of the expandable file list (VideoInforItem).
 */
public class VideoFileBean {
}
