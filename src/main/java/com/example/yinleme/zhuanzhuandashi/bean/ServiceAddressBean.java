/*
 * Carries the connection details of the conversion server, returned together in one answer. Read
 * them from getData() after checking the inherited code; all four are null if data is absent.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * Answer of getServiceAddress: the document conversion server.
 */
public class ServiceAddressBean extends BaseSocketBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The four values are kept as received; this class does not check or combine them.
     */
    public static class Data {
        private String appSecret;
        /**
         * Kept as text and read together with server.
         */
        private String serverid;
        private String server;
        private String referer;

        public String getAppSecret() {
            return appSecret;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        public String getServerid() {
            return serverid;
        }

        public void setServerid(String serverid) {
            this.serverid = serverid;
        }

        public String getServer() {
            return server;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public String getReferer() {
            return referer;
        }

        public void setReferer(String referer) {
            this.referer = referer;
        }
    }
}
