/*
 * Declares notifications for record files: an AppRecordFileListStatus, a NetInfoBean, and string
 * values for a name, a change, an upload, a view and a delete.
 */
package app.listener2;

import com.belrero.trifohome.bean.NetInfoBean;
import com.belrero.trifohome.recorddata.AppRecordFileListStatus;

import json.BaseView;

public interface RecordListener extends BaseView {
    void onRecordFileStatus(AppRecordFileListStatus status);
    void onRecordName(String name);
    void onRecordChanged(String value);
    void onRecordNetInfo(NetInfoBean netInfo);
    void onRecordUpload(String value);
    void onRecordView(String data);
    void onRecordDelete(String value);
}
