/*
 * Declares notifications for a MapUpdate, a ZoneInfo and a refresh, and exposes two pixel sizes.
 */
package app.listener2;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import json.BaseView;

import app.telemetry.MapUpdate;
import app.telemetry.ZoneInfo;

public interface HomeViewListener extends BaseView {
    /**
     * Interface fields are static final, and these are not compile-time constants, so they run
     * when the interface is initialized; App.getContext() must already return a context then, and
     * the int cast drops any fraction, e.g. 120.7 becomes 120.
     */
    public int itemWidth = (int) App.getContext().getResources().getDimension(R.dimen.viva_homeInfo_pager_itemWidth);
    public int itemHeight = (int) App.getContext().getResources().getDimension(R.dimen.viva_homeInfo_pager_itemHeight);
    void onSceneInfo(MapUpdate mapUpdate);
    void onDeviceStatus(ZoneInfo zoneInfo);
    void onRefresh();
}
