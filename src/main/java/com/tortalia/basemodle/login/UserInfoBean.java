/*
 * Holder for the user server's reply, nested three levels deep. The top level carries code and
 * msg, DataBean wraps a single fCuser entry, and FCuserBean holds the user's id, phone, name and
 * creation time. Only the innermost level has setters.
 */
package com.tortalia.basemodle.login;

/**
 * The user server's reply: code 0 on success, msg, and the user under data.fCuser.
 */
public class UserInfoBean {
    private int code;
    private String msg;
    /**
     * There is no setter for data, so it stays null unless filled from outside this class; check
     * it before calling getFCuser().
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private FCuserBean fCuser;

        public FCuserBean getFCuser() {
            return fCuser;
        }

        public static class FCuserBean {
            private int id;
            private String phone;
            private String name;
            /**
             * The creation time is kept as unparsed text.
             */
            private String create_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
