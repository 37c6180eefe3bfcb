/*
 * Holds a brand list response: a status message and the brands, each with an id, name, initial
 * letter and logo. The fields have getters but no setters.
 */
package com.android.x007_12.bean;

import java.util.List;

/**
 * The car brand list: msg is "ok" on success, result holds the brands.
 */
public class AllCarBean {
    private String msg;
    private List<ResultBean> result;

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String name;
        /**
         * The same value groups brands under headers and is matched against the letters of the
         * index bar.
         */
        private String initial;
        private String logo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getInitial() {
            return initial;
        }

        public String getLogo() {
            return logo;
        }
    }
}
