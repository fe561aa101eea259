package com.belrero.trifohome.bean;

import java.util.List;

/**
 * A page of motion detection records as the robot sends it: sum is the total number of records,
 * data the records of this page (id, record_time and type).
 */
public class MotionDetectRecordBean {
    private String sum;
    private List<DataBean> data;

    public String getSum() {
        return sum;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String record_time;
        private String type;

        public String getId() {
            return id;
        }

        public String getRecord_time() {
            return record_time;
        }

        public String getType() {
            return type;
        }
    }
}
