/*
 * Pairs an option label with its checked flag; check starts false, so a list of new options has
 * none selected until one is set.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * A selectable option (format, speed, resolution, frame rate).
 */
public class TitleSelectBean {
    private String title;
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
