/*
 * Declares one notification that delivers a PageList.
 */
package app.listener2;

import app.telemetry.PageList;

import json.BaseView;

public interface RecordStatusListener extends BaseView {
    void onRecordStatus(PageList list);
}
