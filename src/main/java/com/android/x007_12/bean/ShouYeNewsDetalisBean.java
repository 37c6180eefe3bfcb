package com.android.x007_12.bean;

import java.util.List;

/**
 * One news article: retmsg is "ok" on success; each content block is text (type 1, value) or a
 * picture (type 2, desc holds its URL).
 */
public class ShouYeNewsDetalisBean {
    private String retmsg;
    private DataBean data;

    public String getRetmsg() {
        return retmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private int type;
            private String value;
            private String desc;

            public int getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
