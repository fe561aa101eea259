package contract;

import json.BaseView;

/**
 * View of the clean-record screen: the three cleaning totals of the current device.
 */
public interface CleanRecordView extends BaseView {
    void setCleanCount(String count);

    void setCleanArea(String area);

    void setCleanTime(String time);
}
