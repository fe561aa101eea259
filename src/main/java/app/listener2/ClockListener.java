/*
 * Declares notifications carrying clock data as a ZoneList, raw bytes or a ClockInfoItem list,
 * plus a separate empty-result case.
 */
package app.listener2;

import com.belrero.trifohome.bean.ClockInfoItem;

import json.BaseView;

import app.telemetry.ZoneList;

import java.util.List;

public interface ClockListener extends BaseView {
    void onClockInfo(ZoneList robotStateInfo);
    void onClockEmpty();
    void onClockBytes(byte[] bytes);
    void onClockItems(List<ClockInfoItem> items);
}
