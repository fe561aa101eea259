/*
 * File actions the app can request, coded 1 to 4 through getValue.
 */
package com.belrero.trifohome.recorddata;

/**
 * description: App控制record文件操作
 *
 */
public enum DevFileOperation {
    FILE_OPERATION_DEL(1), //删除
    FILE_OPERATION_COMPRESSION(2), //压缩
    FILE_OPERATION_UPLOAD(3), //上传
    FILE_OPERATION_RENAME(4); //重命名

    /**
     * The initializer 1 is always replaced by the constructor argument.
     */
    private int value = 1;

    DevFileOperation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
