/*
 * Carries the user's order records as a list, each entry a record of plain text fields. Check the
 * inherited code first; the list is null if the answer omits it.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

import java.util.List;

/**
 * Answer of getOrderList: the user's order records (paid orders, newest first). status "1" is
 * paid; time is "yyyy-MM-dd HH:mm:ss"; price is the amount in yuan as text.
 */
public class OrderListBean extends BaseSocketBean {
    /**
     * Null or empty when there are no orders.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String order_id;
        private String goods_name;
        /**
         * Text such as "19.90" keeps both decimals exactly; parse it before any arithmetic.
         */
        private String price;
        private String pay_type;
        /**
         * Compare with equals("1"), since it is a String.
         */
        private String status;
        /**
         * The fields are fixed-width and run from year down to second, so comparing two time
         * strings by text orders them by time.
         */
        private String time;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
