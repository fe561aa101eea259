package com.belrero.trifohome.recorddata;

/**
 * description: 返回record状态结果
 *
 */
public enum AppRecordResult {
    /**
     * Codes are given explicitly, so reordering constants keeps them. 0 is the only success code.
     */
    RECORD_RESULT_OK(0),                    //成功
    RECORD_ERROR_PARAM(1),                  //发送参数错误
    RECORD_ERROR_DISK_FULL(2),              //磁盘满了
    RECORD_ERROR_OVERTIME(3),               //收集数据超过存储时间
    RECORD_ERROR_FILE_NOT_EXIST(4),         //文件不存在
    RECORD_ERROR_RECORDING(5),              //正在执行指令
    RECORD_ERROR_COMPRESSING(6),            //正在压缩文件
    RECORD_ERROR_UPLOADING(7),              //正在上传文件
    RECORD_ERROR_COMPRESS_EXIST(8),         //压缩包文件存在
    RECORD_ERROR_COMPRESS_ISNOT_DIRECTORY(9), //压缩对象不是文件夹
    RECORD_ERROR_UPLOAD_IS_DIRECTORY(10);   //上传对象是文件夹

    private int value;

    /**
     * Set error type
     */
    AppRecordResult(int value) {
        this.value = value;
    }

    /**
     * Get error name, or an empty string for an unknown type
     */
    public static String getName(int modeType) {
        // This is a linear scan over all constants. For example, getName(2) returns
        // "RECORD_ERROR_DISK_FULL", which is the constant name, not display text.
        AppRecordResult[] modeTypes = AppRecordResult.values();
        for (AppRecordResult mode_type : modeTypes) {
            if (mode_type.getValue() == modeType) {
                return mode_type.name();
            }
        }
        return "";
    }

    /**
     * Get error type
     */
    public int getValue() {
        return value;
    }

}
