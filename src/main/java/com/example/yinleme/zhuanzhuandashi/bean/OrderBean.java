/*
 * Carries the id of an order just created, reached through getData().getOrder_id() once the
 * inherited code has been checked.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * Answer of createOrder: the new, unpaid order's id in data.order_id.
 */
public class OrderBean extends BaseSocketBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * A String, so compare ids with equals.
         */
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
