/*
 * Maps a file upload reply. Callers walk getData().getResult() to reach each savePath, and any
 * level stays null when nothing sets it.
 */
package com.iot.cloud.sdk.bean;

import java.util.List;

/** Reply of a file upload: {data:{result:[{savePath}]}}. */
public class UploadFileInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String savePath;

            public String getSavePath() {
                return savePath;
            }
        }
    }
}
