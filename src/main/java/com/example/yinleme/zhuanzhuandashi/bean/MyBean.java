/*
 * Carries the user's account in one nested answer: the user fields in data, the membership in
 * data.vip and its limits in data.vip.package_auth. Every value, numbers and flags included, is a
 * String, so callers compare with equals and parse counts themselves. Integer.parseInt throws
 * NumberFormatException on null or non-numeric text. A caller checks the inherited code, then
 * walks data, vip and package_auth, each of which can be null.
 */
package com.example.yinleme.zhuanzhuandashi.bean;

/**
 * Answer of getMy: the user and, for a member, the package and its limits (numbers as strings).
 */
public class MyBean extends BaseSocketBean {
    /**
     * Null when the answer has no data; check before reading any user field.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The user's fields; nested types follow the answer's shape.
     */
    public static class Data {
        /**
         * A String, so compare ids with equals.
         */
        private String user_id;
        /**
         * Flag kept as text; compare it with equals rather than treating it as a boolean.
         */
        private String isvip;
        private String vip_type;
        /**
         * A count held as text; parse it before arithmetic, for example "5" to 5.
         */
        private String vip_times;
        /**
         * Same form as vip_times: a number in text that must be parsed.
         */
        private String free_times;
        private String nickname;
        private String avatar;
        private String mobile;
        /**
         * Flag kept as text, read with equals like isvip.
         */
        private String have_singleday_package;
        /**
         * Per the class comment the package is only present for a member, so null for other users;
         * check it before reading name, exptime or package_auth.
         */
        private Vip vip;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getIsvip() {
            return isvip;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public String getVip_type() {
            return vip_type;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }

        public String getVip_times() {
            return vip_times;
        }

        public void setVip_times(String vip_times) {
            this.vip_times = vip_times;
        }

        public String getFree_times() {
            return free_times;
        }

        public void setFree_times(String free_times) {
            this.free_times = free_times;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHave_singleday_package() {
            return have_singleday_package;
        }

        public void setHave_singleday_package(String have_singleday_package) {
            this.have_singleday_package = have_singleday_package;
        }

        public Vip getVip() {
            return vip;
        }

        public void setVip(Vip vip) {
            this.vip = vip;
        }

        /**
         * exptime: expiry in epoch seconds.
         */
        public static class Vip {
            private String name;
            /**
             * To compare with System.currentTimeMillis(), parse as a long and multiply by 1000:
             * "1700000000" gives 1700000000000 ms; an int product would overflow.
             */
            private String exptime;
            /**
             * Limits of the package; null whenever vip is null, and possibly absent otherwise.
             */
            private PackageAuth package_auth;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getExptime() {
                return exptime;
            }

            public void setExptime(String exptime) {
                this.exptime = exptime;
            }

            public PackageAuth getPackage_auth() {
                return package_auth;
            }

            public void setPackage_auth(PackageAuth package_auth) {
                this.package_auth = package_auth;
            }

            /**
             * Limits of the member's package, all kept as text.
             */
            public static class PackageAuth {
                /**
                 * A number in text; the unit is not given here, so keep it as the server states it
                 * when comparing with a file's byte size.
                 */
                private String file_maxsize;
                /**
                 * A count in text; parse it before comparing with how many files are chosen.
                 */
                private String file_limit_num;
                /**
                 * Flag in text, compared with equals.
                 */
                private String have_watermark;
                private String table_merge;
                /**
                 * Flag in text, like have_watermark and table_merge.
                 */
                private String batch_process;

                public String getFile_maxsize() {
                    return file_maxsize;
                }

                public void setFile_maxsize(String file_maxsize) {
                    this.file_maxsize = file_maxsize;
                }

                public String getFile_limit_num() {
                    return file_limit_num;
                }

                public void setFile_limit_num(String file_limit_num) {
                    this.file_limit_num = file_limit_num;
                }

                public String getHave_watermark() {
                    return have_watermark;
                }

                public void setHave_watermark(String have_watermark) {
                    this.have_watermark = have_watermark;
                }

                public String getTable_merge() {
                    return table_merge;
                }

                public void setTable_merge(String table_merge) {
                    this.table_merge = table_merge;
                }

                public String getBatch_process() {
                    return batch_process;
                }

                public void setBatch_process(String batch_process) {
                    this.batch_process = batch_process;
                }
            }
        }
    }
}
