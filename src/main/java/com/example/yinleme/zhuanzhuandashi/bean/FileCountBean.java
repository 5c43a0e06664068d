package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * Answer of getCount: data is the number of conversions.
 */
public class FileCountBean extends BaseSocketBean {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
