/*
 * Pairs a title with a local image.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * A title with its image (drawable id).
 */
public class ImageTextBean {
    private String title;
    /**
     * Despite its name, an int drawable resource id, not a link.
     */
    private int url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUrl() {
        return url;
    }

    public void setUrl(int url) {
        this.url = url;
    }
}
