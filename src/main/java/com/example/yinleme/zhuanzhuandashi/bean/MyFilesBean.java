/*
 * Describes one converted file saved in a list, kept as a mutable record filled through setters.
 * Display text such as date and daxiao is stored beside the raw values, so changing one does not
 * update the other.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * A converted file kept in SP "saveVideoList"/"saveAudioList": time in ms, date its text,
 * daxiao the size text, end the extension with its dot.
 */
public class MyFilesBean {
    private String name;
    private String path;
    private String type;
    /**
     * A boxed Long, so it can be null; unboxing null, for example in a comparison with a
     * primitive, throws NullPointerException.
     */
    private Long time;
    /**
     * Text derived from time; setting time does not refresh it.
     */
    private String date;
    /**
     * Size as display text, not a number, so sorting by size cannot use it directly.
     */
    private String daxiao;
    /**
     * Includes the dot, as ".pdf", so appending it to a base name needs no separator.
     */
    private String end;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDaxiao() {
        return daxiao;
    }

    public void setDaxiao(String daxiao) {
        this.daxiao = daxiao;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
