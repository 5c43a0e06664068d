/*
 * Wraps the session data two levels deep, so a caller reaches the token through
 * getData().getUserInfo().getToken() and must check the inherited code and each level for null.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * Answer of the phone and WeChat logins: data.userInfo holds the token and user id.
 */
public class LoginBean extends BaseSocketBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Null when the answer carries no user.
         */
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfo {
            /**
             * Kept as received; this class does not change or check it.
             */
            private String token;
            /**
             * A String even though it is an id, so compare it with equals.
             */
            private String user_id;

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
