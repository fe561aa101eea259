/*
 * Response for a record file listing: the files with their name, size, time and processing state,
 * plus free and total disk space, the active record type, a result code and the file being
 * recorded. Every field is a string, list or boxed value behind plain getters and setters, so
 * unset fields stay null. Callers parse the numeric strings themselves before matching them
 * against the AppRecordResult and AppRecordFileStatus codes.
 */
package com.belrero.trifohome.recorddata;

import java.util.List;

/**
 * description: App请求record 相关文件信息返回数据
 *
 */
public class AppRecordFileListStatus {
    private List<FilesBean> files;          //文件列表
    /**
     * Space values are held as text with no unit stated, so parse both before comparing free space
     * against total space.
     */
    private String free_space;              //磁盘可用空间
    /**
     * Boxed Integer, so an absent value stays null and unboxing it into an int throws.
     */
    private Integer record_clean_type;      //record 类型
    /**
     * Held as text, so it must be parsed to int before it can be matched with
     * AppRecordResult.getValue(); for example, "2" parses to 2, which is RECORD_ERROR_DISK_FULL.
     */
    private String record_result;           //result 参考AppRecordResult
    private String recording_file;          //在录制的文件
    private String total_space;             //总存储空间

    public List<FilesBean> getFiles() {
        return files;
    }

    public String getFree_space() {
        return free_space;
    }

    public Integer getRecord_clean_type() {
        return record_clean_type;
    }

    public String getRecord_result() {
        return record_result;
    }

    public String getRecording_file() {
        return recording_file;
    }

    public String getTotal_space() {
        return total_space;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public void setFree_space(String free_space) {
        this.free_space = free_space;
    }

    public void setRecord_clean_type(Integer record_clean_type) {
        this.record_clean_type = record_clean_type;
    }

    public void setRecord_result(String record_result) {
        this.record_result = record_result;
    }

    public void setRecording_file(String recording_file) {
        this.recording_file = recording_file;
    }

    public void setTotal_space(String total_space) {
        this.total_space = total_space;
    }

    /**
     * Static nested, so it can be created without an outer instance; RecordDataFileBean extends it
     * to add selection state for the list.
     */
    public static class FilesBean {

        private String file_name;   //文件名（文件夹名）
        /**
         * Count and size are strings too, so they must be parsed before any arithmetic or sorting
         * by number.
         */
        private String file_num;    //图片数量、压缩文件无效
        private String file_size;   //文件大小Byte
        /**
         * A string flag, so test it with equals("1") rather than as a boolean.
         */
        private String is_directory;//0：非目录；1：目录
        private String modify_time; //时间戳
        /**
         * Text code matched against AppRecordFileStatus.getValue() after parsing; for example, "3"
         * is FILE_STATE_COMPRESSING.
         */
        private String state;       //参考AppRecordFileStatus

        public String getFile_name() {
            return file_name;
        }

        public String getFile_num() {
            return file_num;
        }

        public String getFile_size() {
            return file_size;
        }

        public String getIs_directory() {
            return is_directory;
        }

        public String getModify_time() {
            return modify_time;
        }

        public String getState() {
            return state;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public void setFile_num(String file_num) {
            this.file_num = file_num;
        }

        public void setFile_size(String file_size) {
            this.file_size = file_size;
        }

        public void setIs_directory(String is_directory) {
            this.is_directory = is_directory;
        }

        public void setModify_time(String modify_time) {
            this.modify_time = modify_time;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
