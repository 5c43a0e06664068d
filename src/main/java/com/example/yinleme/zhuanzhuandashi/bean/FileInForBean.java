/*
 * Describes one document file as a plain mutable record, filled through setters and read through
 * getters, with no logic of its own. A new instance has null text fields, zero time and size, all
 * flags false and number 0.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * A document file in the lists: time is lastModified in ms, size in bytes, number the page count (-1 unknown).
 */
public class FileInForBean {
    private String path;
    private String name;
    private String origin;
    /**
     * A long, because millisecond timestamps overflow an int.
     */
    private long time;
    /**
     * A long in bytes, so a 3 MB file is 3145728.
     */
    private long size;
    /**
     * Selection state; false until set.
     */
    private boolean isCheck;
    private boolean isgundong;
    private boolean ispwd;
    /**
     * Defaults to 0 when never set, which differs from the -1 used for unknown, so a caller that
     * needs the unknown marker must set it explicitly.
     */
    private int number;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean getIsgundong() {
        return isgundong;
    }

    public void setIsgundong(boolean isgundong) {
        this.isgundong = isgundong;
    }

    public boolean isIspwd() {
        return ispwd;
    }

    public void setIspwd(boolean ispwd) {
        this.ispwd = ispwd;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
