/*
 * Processing states of a record file, each tied to an integer code from 0 to 7 that getValue
 * returns. The codes run from idle through recording, compression and upload.
 */
package com.belrero.trifohome.recorddata;

/**
 * description: record文件状态
 *
 */
public enum AppRecordFileStatus {
    FILE_STATE_IDLE(0),                 //未压缩
    FILE_STATE_RECORDING(1),            //record 录制中
    FILE_STATE_COMPRESS_WAIT(2),        //压缩等待
    FILE_STATE_COMPRESSING(3),          //压缩中
    FILE_STATE_COMPRESS_FINISHED(4),    //压缩完成
    FILE_STATE_UPLOADING_WAIT(5),       //上传等待
    FILE_STATE_UPLOADING(6),            //上传中
    FILE_STATE_UPLOAD_FINISHED(7);      //完成压缩上传

    /**
     * Fixed per constant by the constructor; read this code rather than ordinal() when matching
     * device values.
     */
    private int value;

    AppRecordFileStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
