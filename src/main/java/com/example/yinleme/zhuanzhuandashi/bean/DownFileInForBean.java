/*
 * Carries the download link of a finished conversion one level down, reached through
 * getData().getFileurl().
 */
package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * Answer of getDownFile: data.fileurl is the result to download.
 */
public class DownFileInForBean {
    /**
     * Null until set; guard it before reading fileurl.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String fileurl;

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }
    }
}
