/*
 * Holds one page of a news catalog in newsList, and a separate list of item ids in ids. Both lists
 * are returned as held, and the class has no setters.
 */
package com.android.x007_12.bean;

import java.util.List;

/**
 * One page of a news catalog, and the ids of every item in that catalog.
 */
public class NewCarBean {
    private List<NewsListBean> newsList;
    private List<String> ids;

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    public List<String> getIds() {
        return ids;
    }

    public static class NewsListBean {
        private String newsId;
        private String title;
        private String summary;
        private String picUrl;
        /**
         * Kept as the received string; nothing here parses it into a date.
         */
        private String time;

        public String getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getTime() {
            return time;
        }
    }
}
