/*
 * Describes one tool: the text shown, the code that identifies it and the icon drawn for it.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

import android.graphics.drawable.Drawable;

/**
 * A tool: display name, type code and icon.
 */
public class MenuInforBean {
    private String name;
    /**
     * Identifies the tool; name is only what the user sees.
     */
    private String type;
    /**
     * Holds a Drawable object itself rather than a resource id.
     */
    private Drawable drawable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
