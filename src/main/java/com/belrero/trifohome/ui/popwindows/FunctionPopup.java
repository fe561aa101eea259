/*
 * Builds the list of function buttons for the robot detail screen and shows them in a grid popup.
 * buildFunctions picks which ids appear from its flags and from the current device's stored
 * settings. setFunctions installs the list in the RecyclerView, takes the span count from
 * FunctionAdapter.computeSpanCount and routes item clicks to the caller's listener. initView must
 * create the RecyclerView before setFunctions runs, and setFunctions must run before
 * showAtLocation, which reads the adapter to pick the popup height.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.FunctionAdapter;
import com.belrero.trifohome.bean.DetailFunctionBean;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceManager;
import app.util.SettingsStore;

import app.theme2.ThemeResources;

import app.listener2.ItemClickListener;

/**
 * 功能按键弹窗
 */

public class FunctionPopup extends BasePopup {
    /**
     * Created in initView; setFunctions replaces its layout manager and adapter on every call.
     */
    private RecyclerView recyclerView;
    /**
     * Null until setFunctions runs; showAtLocation sizes the popup from its item count.
     */
    private FunctionAdapter adapter;

    /**
     * The list order is the display order. Example: room and zone clean on, room custom clean
     * off, charge on, tank setting on gives ids 4, 3, 2, 0, 1, 5, 6, which is seven items. Each
     * label names what RobotLucyDetailActivity.onFunctionClicked opens for its id: 4 room clean,
     * 3 zone clean, 2 map management, 0 manual drive, 1 and 8 the suction panel, 5 the water
     * volume popup.
     */
    public static List<DetailFunctionBean> buildFunctions(boolean enableRoomClean, boolean enableZoneClean, Resources resources, boolean enableCharge) {
        // A fresh list is built on each call, so a caller may keep or change it without affecting
        // later calls.
        List<DetailFunctionBean> functionBeanList = new ArrayList<>();
        if (enableRoomClean)
        {
            DetailFunctionBean roomCleanFunction = new DetailFunctionBean();
            roomCleanFunction.setFunctionid("4");
            roomCleanFunction.setFunctiontitle(resources.getString(R.string.designate_room));
            roomCleanFunction.setBackground(ThemeResources.areaCleanIcon);
            functionBeanList.add(roomCleanFunction);
        }
        if (enableZoneClean) {
            DetailFunctionBean zoneCleanFunction = new DetailFunctionBean();
            zoneCleanFunction.setFunctionid("3");
            zoneCleanFunction.setFunctiontitle(resources.getString(R.string.specify_clean));
            zoneCleanFunction.setBackground(ThemeResources.inHomeIcon);
            functionBeanList.add(zoneCleanFunction);
        }
        // Map management and manual drive are added whatever the flags are, and one suction entry
        // always follows. The list therefore holds at least three entries: 2, 0 and either 8 or 1.
        DetailFunctionBean mapManageFunction = new DetailFunctionBean();
        mapManageFunction.setFunctionid("2");
        mapManageFunction.setFunctiontitle(resources.getString(R.string.mp_set_select_map_title));
        mapManageFunction.setBackground(ThemeResources.scheduleIcon);
        functionBeanList.add(mapManageFunction);
        DetailFunctionBean remoteControlFunction = new DetailFunctionBean();
        remoteControlFunction.setFunctionid("0");
        remoteControlFunction.setFunctiontitle(resources.getString(R.string.remote_control));
        remoteControlFunction.setBackground(ThemeResources.remoteControlIcon);
        functionBeanList.add(remoteControlFunction);
        // The suction panel is "8" with room custom clean, else "1"; never both. Water volume ("5")
        // is offered only next to "1", so enableCharge has no effect with room custom clean.
        if (SettingsStore.getSupportRoomCustomClean(DeviceManager.getCurrentDevice().iotId).equalsIgnoreCase("1")) {
            DetailFunctionBean customSuctionFunction = new DetailFunctionBean();
            customSuctionFunction.setFunctionid("8");
            customSuctionFunction.setFunctiontitle(resources.getString(R.string.sctjphlev));
            customSuctionFunction.setBackground(ThemeResources.customCleanIcon);
            functionBeanList.add(customSuctionFunction);
        } else {
            DetailFunctionBean suctionFunction = new DetailFunctionBean();
            suctionFunction.setFunctionid("1");
            suctionFunction.setFunctiontitle(resources.getString(R.string.sctjphlev));
            suctionFunction.setBackground(ThemeResources.areaCleanIcon);
            functionBeanList.add(suctionFunction);
            if (enableCharge) {
                DetailFunctionBean waterVolumeFunction = new DetailFunctionBean();
                waterVolumeFunction.setFunctionid("5");
                waterVolumeFunction.setFunctiontitle(resources.getString(R.string.a_water_volume));
                waterVolumeFunction.setBackground(ThemeResources.extraFunctionIcon);
                functionBeanList.add(waterVolumeFunction);
            }
        }
        // The tank setting is checked apart from the suction branch, so id 6 can follow either 8
        // or 1 and 5, and it is always last when present.
        if (SettingsStore.isEnableWaterTankParameterSetting(DeviceManager.getCurrentDevice().iotId, true)) {
            // 添加水箱设置
            DetailFunctionBean tankSettingFunction = new DetailFunctionBean();
            tankSettingFunction.setFunctionid("6");
            tankSettingFunction.setFunctiontitle(resources.getString(R.string.tank_setting_title));
            tankSettingFunction.setBackground(ThemeResources.extraFunctionIcon);
            functionBeanList.add(tankSettingFunction);
        }
        return functionBeanList;
    }

    public FunctionPopup(Context context) {
        super(context);
    }

    @Override
    void initView(Context context) {
        // Full width only; the height is set later in showAtLocation from the parent's height.
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(width);
        View view = App.getLayoutInflater().inflate(R.layout.layout_function_dialog, null);
        recyclerView = view.findViewById(R.id.rv_function);
        // The popup is neither focusable nor closed by outside touches, so touches outside it
        // reach the screen behind. Animation style 0 turns off the show and hide animation.
        setFocusable(false);
        setOutsideTouchable(false);
        setAnimationStyle(0);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setFunctions(Context context, List<DetailFunctionBean> functionBeans, ItemClickListener listener, int layoutManager) {
        // The span count is taken from the list before the adapter exists, so the grid shape
        // follows the number of functions passed in.
        int spanCount = FunctionAdapter.computeSpanCount(functionBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        adapter = new FunctionAdapter(functionBeans, context, layoutManager);
        // The wrapper forwards the view and the adapter position unchanged, so position indexes
        // functionBeans as the caller built it. For example, position 0 is id "4" when room clean
        // is on.
        adapter.setItemListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                listener.onItemClick(view, position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // More than five functions doubles the height to two parent heights. With a 120 px parent,
        // seven items give 240 px and five items give 120 px.
        if (adapter.getFunctions().size() > 5) {
            setHeight(parent.getHeight() * 2);
        } else {
            setHeight(parent.getHeight());
        }
        super.showAtLocation(parent, gravity, x, y);
    }
}
