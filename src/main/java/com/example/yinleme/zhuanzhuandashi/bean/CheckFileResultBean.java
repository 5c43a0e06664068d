/*
 * Carries the polling result of a conversion task: a caller checks isSuccess, then reads the state
 * of the list's first element.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

import java.util.List;

/**
 * Answer of checkJieGuo: data[0].state "2" failed, "3" done.
 */
public class CheckFileResultBean {
    private boolean isSuccess;
    /**
     * Stays null if the answer has no list, and may be empty, so index 0 must be checked before
     * use.
     */
    private List<Data> data;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Held as text, so compare it with equals("2") or equals("3"), not as a number.
         */
        private String state;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
