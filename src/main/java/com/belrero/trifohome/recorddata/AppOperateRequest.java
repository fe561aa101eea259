/*
 * Request body for a file action on record files: an operation, the file names it applies to, and
 * an original and a new name used for renames. The fields are plain strings and a list with no
 * validation, so any of them stays null until its setter is called.
 */
package com.belrero.trifohome.recorddata;

import java.util.List;

public class AppOperateRequest {

    //操作
    private String file_operation;
    //文件列表
    private List<String> file_names;
    //文件重命名标识
    private String rename_origin;
    private String rename_new;

    public List<String> getFile_names() {
        return file_names;
    }

    public String getFile_operation() {
        return file_operation;
    }

    public String getRename_new() {
        return rename_new;
    }

    public String getRename_origin() {
        return rename_origin;
    }

    public void setFile_names(List<String> file_names) {
        this.file_names = file_names;
    }

    public void setFile_operation(String file_operation) {
        this.file_operation = file_operation;
    }

    public void setRename_new(String rename_new) {
        this.rename_new = rename_new;
    }

    public void setRename_origin(String rename_origin) {
        this.rename_origin = rename_origin;
    }
}
