/*
 * Wraps a video file bean and two integer positions as a list row of view type 1, set apart from
 * the expandable title rows of type 0.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VideoInforItem implements MultiItemEntity {
    public VideoFileBean videoFileBean;
    public int index;
    public int pos;

    public VideoInforItem(VideoFileBean videoFileBean, int index, int pos) {
        this.videoFileBean = videoFileBean;
        this.index = index;
        this.pos = pos;
    }// 文件
    @Override
    public int getItemType() {
        return 1;
    }
}
