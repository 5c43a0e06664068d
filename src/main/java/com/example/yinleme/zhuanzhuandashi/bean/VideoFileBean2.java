package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * A group title of the expandable file list (VideoTitleItem).
 */
public class VideoFileBean2 {
}
