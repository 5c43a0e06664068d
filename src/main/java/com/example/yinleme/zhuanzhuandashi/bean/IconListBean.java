/*
 * Carries the list of tools configured on the server; check the inherited code before reading the
 * list.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

import java.util.List;

/**
 * Answer of getOpenList: the remotely configured tools.
 */
public class IconListBean extends BaseSocketBean {
    /**
     * Null when the answer omits it; each entry is one tool.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Kept as text exactly as received, so compare it with equals.
         */
        private String app_flag;
        /**
         * Entries sharing the same group text belong together.
         */
        private String group;

        public String getApp_flag() {
            return app_flag;
        }

        public void setApp_flag(String app_flag) {
            this.app_flag = app_flag;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }
    }
}
