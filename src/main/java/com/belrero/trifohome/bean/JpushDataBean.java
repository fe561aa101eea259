package com.belrero.trifohome.bean;

import java.util.List;

/**
 * Push payload of the {"data":[...]} shape: each entry names a page to open (type "1") with its
 * URL and title.
 */
public class JpushDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private String detailUrl;
        private String mainTitle;

        public String getType() {
            return type;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getMainTitle() {
            return mainTitle;
        }
    }
}
