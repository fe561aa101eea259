package com.belrero.trifohome.bean;

import java.util.List;

/** sn_config.json: which product name each serial-number prefix stands for, {"data":[{"sn","name"}]}. */
public class Snconfig {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sn;
        private String name;

        public String getSn() {
            return sn;
        }

        public String getName() {
            return name;
        }
    }
}
