/*
 * Shows the map editing panel: a three-column grid of edit tiles for no-go zones, rooms and
 * carpets, rows for the map name, area and map id, and buttons that open map management.
 * setMapInfos stores the maps and calls refreshView, which enables the tiles only when there is a
 * map and the session's map grid is valid; otherwise hideEditTypes grays and disables them. A tile
 * click opens the matching editor for the first map, and the room editor also gets a
 * RobotStatusEvent. initView must run before any setter, because the setters use the views it
 * looks up.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.MapEditTypeAdapter;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.MapEditTypeBean;
import com.belrero.trifohome.bean.LucyMapType.MapEditType;
import com.belrero.trifohome.event.RobotStatusEvent;
import com.belrero.trifohome.view.LucyCarpetEditActivity;
import com.belrero.trifohome.view.MapManageSelectActivity;
import com.belrero.trifohome.view.RoomEditorVivaActivity;
import com.belrero.trifohome.view.VivaNoGoZoneEditActivity;

import java.util.ArrayList;
import java.util.List;

import app.device.command.MapStore;
import app.device.command.SessionState;
import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.SettingsStore;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图编辑窗口
 */
public class MapEditPopup extends BasePopup {
    private RecyclerView recyclerView;
    /**
     * initView replaces this with the result of createEditTypes. The tile order (no-go zone, room,
     * carpet) is what the fixed indices 0, 1 and 2 in hideEditTypes and showEditTypes rely on.
     */
    private List<MapEditTypeBean> editTypes = new ArrayList<>();
    private MapEditTypeAdapter adapter;
    private TextView mapNameText;
    private LinearLayout areaLayout;
    /**
     * The editors always receive index 0, while the map management screen receives the whole list.
     * After setMapInfos this holds the caller's own list.
     */
    protected ArrayList<LucyMapManageInfoBean> mapInfos = new ArrayList<>();
    private RelativeLayout mapListLayout;
    private RelativeLayout roomLayout;
    private RelativeLayout okLayout;
    private boolean editing = false;
    /**
     * Hides the map list row and keeps the map id row hidden in refreshView. Set it before
     * setMapInfos so that the next refresh honours it.
     */
    protected boolean simpleMode = false;
    private LinearLayout editLayout;
    private View.OnClickListener confirmListener;
    private LinearLayout mapIdLayout;
    /**
     * Holds -1 until setRobotStatus is called; it reaches the room editor through the event bus.
     */
    private int robotStatus = -1;

    public MapEditPopup(Context context) {
        super(context);
    }

    /**
     * The visibility changes apply even when the adapter holds fewer than three tiles. With three
     * or more, the first three are grayed and disabled, which makes startEditActivity ignore their
     * clicks.
     */
    private void hideEditTypes() {
        mapNameText.setVisibility(View.GONE);
        areaLayout.setVisibility(View.GONE);
        mapIdLayout.setVisibility(View.GONE);
        List<MapEditTypeBean> mapEditTypeBeanList = adapter.getItems();
        if (mapEditTypeBeanList != null && mapEditTypeBeanList.size() >= 3) {
            mapEditTypeBeanList.get(0).setEditTypeResId(R.mipmap.map_nogozone_edit_gray);
            mapEditTypeBeanList.get(0).setEnable(false);
            mapEditTypeBeanList.get(1).setEditTypeResId(R.mipmap.map_room_edit_gray);
            mapEditTypeBeanList.get(1).setEnable(false);
            mapEditTypeBeanList.get(2).setEditTypeResId(R.mipmap.map_carpet_edit_gray);
            mapEditTypeBeanList.get(2).setEnable(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does not show the map id row; refreshView sets that row separately before calling here.
     */
    private void showEditTypes() {
        mapNameText.setVisibility(View.VISIBLE);
        areaLayout.setVisibility(View.VISIBLE);
        List<MapEditTypeBean> mapEditTypeBeanList = adapter.getItems();
        if (mapEditTypeBeanList != null && mapEditTypeBeanList.size() >= 3) {
            mapEditTypeBeanList.get(0).setEditTypeResId(R.mipmap.map_nogozone_edit);
            mapEditTypeBeanList.get(0).setEnable(true);
            mapEditTypeBeanList.get(1).setEditTypeResId(R.mipmap.map_room_edit);
            mapEditTypeBeanList.get(1).setEnable(true);
            mapEditTypeBeanList.get(2).setEditTypeResId(R.mipmap.map_4_5);
            mapEditTypeBeanList.get(2).setEnable(true);
            adapter.notifyDataSetChanged();
        }
    }

    private List<MapEditTypeBean> createEditTypes() {
        List<MapEditTypeBean> mapEditTypeBeanList = new ArrayList<>();
        MapEditTypeBean noGoZoneBean = new MapEditTypeBean();
        noGoZoneBean.setEditType(MapEditType.NO_GO_ZONE);
        noGoZoneBean.setEditTypeName(App.getContext().getResources().getString(R.string.map_edit_nogozone));
        noGoZoneBean.setEditTypeResId(R.mipmap.map_nogozone_edit);
        noGoZoneBean.setEnable(true);
        mapEditTypeBeanList.add(noGoZoneBean);
        MapEditTypeBean roomBean = new MapEditTypeBean();
        roomBean.setEditType(MapEditType.ROOM);
        // The room tile label depends on the device's room edit setting. Only an exact "1" selects
        // edit_room, and this comparison is case sensitive, unlike the one in
        // FunctionPopup.buildFunctions.
        if (SettingsStore.getSupportRoomEdit(DeviceManager.getCurrentDevice().iotId).equals("1")) {
            roomBean.setEditTypeName(App.getContext().getResources().getString(R.string.edit_room));
        } else {
            roomBean.setEditTypeName(App.getContext().getResources().getString(R.string.edit_room_new));
        }
        roomBean.setEditTypeResId(R.mipmap.map_room_edit);
        roomBean.setEnable(true);
        mapEditTypeBeanList.add(roomBean);
        MapEditTypeBean carpetBean = new MapEditTypeBean();
        carpetBean.setEditType(MapEditType.CARPET);
        carpetBean.setEditTypeName(App.getContext().getResources().getString(R.string.edit_carpet));
        carpetBean.setEditTypeResId(R.mipmap.map_4_5);
        carpetBean.setEnable(true);
        mapEditTypeBeanList.add(carpetBean);
        return mapEditTypeBeanList;
    }

    private void onEditTypeClick(Context context, View view, int position) {
        MapEditTypeBean mapEditTypeBean = adapter.getItems().get(position);
        startEditActivity(context, mapEditTypeBean);
    }

    /**
     * The edit row and the map list row both lead to the same map management screen.
     */
    private void onManageClick(Context context, View view) {
        openMapManage(context);
    }

    private void onMapListClick(Context context, View view) {
        openMapManage(context);
    }


    private void openMapManage(Context context) {
        /*地图管理*/
        Intent intent = new Intent(context, MapManageSelectActivity.class);
        Bundle bundle = new Bundle();//该类用于保存数据
        // The full map list is passed under the "maplist" key, so the management screen receives
        // every map and not only the first.
        bundle.putParcelableArrayList("maplist", mapInfos);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void startEditActivity(Context context, MapEditTypeBean bean) {
        Intent intent = new Intent();
        // Disabled tiles, grayed by hideEditTypes, return here without opening anything. Each
        // branch below also does nothing while mapInfos is empty.
        if (!bean.isEnable()) {
            return;
        }
        if (bean.getEditType() == MapEditType.NO_GO_ZONE) {
            /*编辑禁区区域*/
            if (mapInfos.size() > 0) {
                intent.setClass(context, VivaNoGoZoneEditActivity.class);
                intent.putExtra("lucy_map_manage_info", mapInfos.get(0));
                context.startActivity(intent);
            }
        } else if (bean.getEditType() == MapEditType.CARPET) {
            /*编辑地胶区域*/
            if (mapInfos.size() > 0) {
                intent.setClass(context, LucyCarpetEditActivity.class);
                intent.putExtra("lucy_map_manage_info", mapInfos.get(0));
                context.startActivity(intent);
            }
        } else if (MapEditType.ROOM == bean.getEditType()) {
            /*房间编辑*/
            if (mapInfos.size() > 0) {
                intent.setClass(context, RoomEditorVivaActivity.class);
                intent.putExtra("lucy_map_manage_info", mapInfos.get(0));
                context.startActivity(intent);
                // The runnable reads robotStatus when it runs, 500 ms after the start request, so
                // a setRobotStatus call in between changes the status that is sent. It is posted
                // on mapNameText's message queue.
                mapNameText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new RobotStatusEvent(robotStatus));
                    }
                }, 500);
            }
        }
    }

    @Override
    void initView(Context context) {
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(width);
        View view = App.getLayoutInflaterFor(context).inflate(R.layout.layout_map_edit_popup, null);
        recyclerView = view.findViewById(R.id.rv_map_edit);
        editTypes = createEditTypes();
        adapter = new MapEditTypeAdapter(editTypes);
        // Three columns for three tiles puts them in one row; the divider decoration skips the
        // last item.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(DecorationUtils.createDividerWithoutLast(context));
        // Clicks arrive with the adapter position, which startEditActivity resolves against
        // adapter.getItems().
        adapter.setOnItemClickListener((itemView, position) -> onEditTypeClick(context, itemView, position));
        recyclerView.setAdapter(adapter);
        RelativeLayout contentLayout = view.findViewById(R.id.content_layout);
        roomLayout = view.findViewById(R.id.rl_roomlayout);
        okLayout = view.findViewById(R.id.rl_ok);
        areaLayout = view.findViewById(R.id.lv_sweeped_area);
        mapNameText = view.findViewById(R.id.tv_map_name);
        editLayout = view.findViewById(R.id.ll_edit);
        mapListLayout = view.findViewById(R.id.rl_maplist);
        mapIdLayout = view.findViewById(R.id.lv_mapitem);
        // Tapping the content area closes the popup. The OK row only calls confirmListener and
        // leaves the popup open.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        editLayout.setOnClickListener(v -> onManageClick(context, v));
        mapListLayout.setOnClickListener(v -> onMapListClick(context, v));
        // Focusable and closed by outside touches. The transparent drawable lets the view's own
        // unchecked background show, and PopupWindow needs a background for outside touches to
        // close it on older platform versions.
        setFocusable(true);
        setOutsideTouchable(true);
        view.setBackgroundResource(R.drawable.ic_bg_unchecked);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
        if (simpleMode) {
            mapListLayout.setVisibility(View.GONE);
        } else {
            mapListLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setMapInfos(ArrayList<LucyMapManageInfoBean> mapInfos) {
        this.mapInfos = mapInfos;
        refreshView();
    }

    /**
     * false shows the manage row and grays the tiles. true hides the manage row but does not
     * re-enable the tiles; only refreshView does that.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        if (!editing) {
            editLayout.setVisibility(View.VISIBLE);
            hideEditTypes();
        } else {
            editLayout.setVisibility(View.GONE);
        }
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setRobotStatus(int robotStatus) {
        this.robotStatus = robotStatus;
    }

    public void refreshView () {
        // There are three outcomes. No maps (null or empty) grays the tiles, and so does a missing
        // or invalid map grid. Otherwise the first map's name is shown and the tiles are enabled.
        if (mapInfos != null && mapInfos.size() > 0) {
            MapStore mapStore = SessionState.getInstance().getMapState();
            if (mapStore.getMapGrid() == null || !mapStore.getMapGrid().isGridValid()) {
                hideEditTypes();
            } else {
                mapNameText.setVisibility(View.VISIBLE);
                mapNameText.setText(mapInfos.get(0).getMap_name());
                boolean findVpMap = false;
                if (!simpleMode) {
                    for (LucyMapManageInfoBean bean : mapInfos) {
                        // The map id row appears only outside simple mode and only when some map
                        // has id 100. For maps with ids 1 and 100 it shows; for ids 1 and 2 it
                        // stays hidden.
                        if (bean.getMap_id() == 100) {
                            findVpMap = true;
                            break;
                        }
                    }
                    if (findVpMap) {
                        mapIdLayout.setVisibility(View.VISIBLE);
                    } else {
                        mapIdLayout.setVisibility(View.GONE);
                    }
                } else {
                    mapIdLayout.setVisibility(View.GONE);
                }
                showEditTypes();
            }
        } else {
            hideEditTypes();
        }
    }
}
