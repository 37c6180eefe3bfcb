/*
 * The list field's name matches that key character for character. Each item carries source, mtime,
 * title and imgsrc as strings.
 */
package com.android.x007_12.bean;

import java.util.List;

/**
 * A news list whose items arrive under the key T1348654060988.
 */
public class NewsBean {
    private List<T1348654060988Bean> T1348654060988;

    public List<T1348654060988Bean> getT1348654060988() {
        return T1348654060988;
    }

    public static class T1348654060988Bean {
        private String source;
        /**
         * Kept as the received string, with no parsing here.
         */
        private String mtime;
        private String title;
        private String imgsrc;

        public String getSource() {
            return source;
        }

        public String getMtime() {
            return mtime;
        }

        public String getTitle() {
            return title;
        }

        public String getImgsrc() {
            return imgsrc;
        }
    }
}
