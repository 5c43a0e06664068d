/*
 * An expandable list row of view type 0 that carries a title, a second video bean and a position.
 * Its sub items are held by the expandable base class.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VideoTitleItem extends AbstractExpandableItem<Object> implements MultiItemEntity {
    public String title;//标题
    public VideoFileBean2 videoFileBean2;
    public int pos;

    public VideoTitleItem(VideoFileBean2 videoFileBean2, String title, int pos) {
        this.title = title;
        this.videoFileBean2 = videoFileBean2;
        this.pos = pos;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 places these rows at the top of the hierarchy, above the type 1 file rows.
     */
    @Override
    public int getLevel() {
        return 0;
    }// 标题
}
