/*
 * Declares notifications for a device state keyed by uuid and for error messages.
 */
package app.listener2;

import json.BaseView;

public interface DeviceStatusListener extends BaseView {
    void onStatusChanged(String uuid, int state);
    void onStatusError(String errorMsg);
}
