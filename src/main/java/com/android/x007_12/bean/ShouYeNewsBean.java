/*
 * Holds the home screen news response, nested as data, then indexNewsList, then items with id,
 * title, source and picUrl. Callers reach the items through getData. If data was never set, that
 * call returns null, so callers must check before going deeper.
 */
package com.android.x007_12.bean;

import java.util.List;

/**
 * The home screen's news list.
 */
public class ShouYeNewsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<IndexNewsListBean> indexNewsList;

        public List<IndexNewsListBean> getIndexNewsList() {
            return indexNewsList;
        }

        public static class IndexNewsListBean {
            private String id;
            private String title;
            private String source;
            private String picUrl;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSource() {
                return source;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
