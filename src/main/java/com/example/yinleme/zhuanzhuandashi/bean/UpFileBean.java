/*
 * Upload answer that does not extend BaseSocketBean: it declares its own code and has no msg.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * Answer of upFile: data.url is where the uploaded file is kept.
 */
public class UpFileBean {
    private int code;
    /**
     * Null when the answer has no data; check it before reading url.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
