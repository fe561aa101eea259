/*
 * Lets the user choose which map elements are drawn and keeps that choice per device.
 * buildDefaultElements merges the JSON list saved under the current device's iotId with defaults
 * from MapShowTag and the current panel's support flags, then keeps only the supported elements.
 * initView shows them in a grid of three columns on wide screens and two otherwise. Each tap flips
 * one element's selection, saves the whole list back as JSON under the same key and then informs
 * the listener set through setItemClickListener. The popup always opens at the bottom of the
 * parent's window.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.MapElementAdapter;
import com.belrero.trifohome.bean.MapElementBean;
import com.belrero.trifohome.bean.MapShowTag;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.util.DeviceManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;

import app.theme2.ThemeResources;

import app.listener2.ItemClickListener;

/**
 * 地图元素设置窗口
 */

public class MapElementPopup extends BasePopup {
    private RecyclerView recyclerView;
    private List<MapElementBean> elements = new ArrayList<>();
    private Resources resources;
    private MapElementAdapter adapter;
    private ItemClickListener itemClickListener;
    /**
     * Also recomputed in initView, which is where the column count reads it.
     */
    private boolean wideScreen = ScreenUtils.isWideScreen();

    /**
     * Gson needs this captured generic type to deserialize into a List of MapElementBean rather
     * than into raw maps.
     */
    private static Type elementListType = new TypeToken<List<MapElementBean>>() {
    }.getType();

    public static List<MapElementBean> buildDefaultElements() {
        // names[i] labels tags[i], so the tag list must be no longer than these ten names and must
        // follow the same order.
        String[] names = new String[]{
                App.getContext().getResources().getString(R.string.furniture_item),
                App.getContext().getResources().getString(R.string.object_item),
                App.getContext().getResources().getString(R.string.goods_item),
                App.getContext().getResources().getString(R.string.ground_material_item),
                App.getContext().getResources().getString(R.string.carpet_item),
                App.getContext().getResources().getString(R.string.room_name_item),
                App.getContext().getResources().getString(R.string.customized_item),
                App.getContext().getResources().getString(R.string.append_item),
                App.getContext().getResources().getString(R.string.path_item),
                App.getContext().getResources().getString(R.string.room_choose_item),
        };

        // Loaded first so that each tag below can look up its saved state. It requires
        // DeviceManager.getCurrentDevice() to return a device.
        List<MapElementBean> selectElements = loadElements(DeviceManager.getCurrentDevice().iotId);
        List<MapElementBean> remainList = new ArrayList<>();
        String[] tags = MapShowTag.MapShowTagList;
        DeviceManager.getCurrentProductType();
        for (int i = 0; i < tags.length; i++) {
            String tag = tags[i];
            MapElementBean mapElementBean = new MapElementBean();
            mapElementBean.setSelected(false);
            // Fresh defaults: support comes from the panel's flag at the same index and selection
            // from MapShowSelectedList.
            mapElementBean.setSupported(DeviceManager.getCurrentPanel().getMapElementSupport()[i]);
            mapElementBean.setSelected(MapShowTag.MapShowSelectedList[i]);
            // 如果能找到对应的tag，就设置对应的选中状态，否则就设置默认的选中状态
            for (int j = 0; j < selectElements.size(); j++) {
                try {
                    MapElementBean savedElement = selectElements.get(j);
                    if (savedElement.getTag().equalsIgnoreCase(tag)) {
                        mapElementBean = savedElement;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Name, tag and icons are always reassigned from current resources, so only the
            // selection and support state survive from saved data.
            mapElementBean.setElementName(names[i]);
            mapElementBean.setTag(tag);

            if (tag.equalsIgnoreCase(MapShowTag.TagFurniture)) {
                mapElementBean.setElementSelectedResId(ThemeResources.furnitureSelected);
                mapElementBean.setElementUnSelectedResId(ThemeResources.furnitureUnselected);
            } else if (tag.equalsIgnoreCase(MapShowTag.TagObstacle)) {
                mapElementBean.setElementSelectedResId(ThemeResources.obstacleSelected);
                mapElementBean.setElementUnSelectedResId(ThemeResources.obstacleUnselected);
            } else if (tag.equalsIgnoreCase(MapShowTag.TagItem)) {
                mapElementBean.setElementSelectedResId(ThemeResources.itemSelected);
                mapElementBean.setElementUnSelectedResId(ThemeResources.itemUnselected);
            } else if (tag.equalsIgnoreCase(MapShowTag.TagGroundMaterial)) {
                mapElementBean.setElementSelectedResId(ThemeResources.groundMaterialSelected);
                mapElementBean.setElementUnSelectedResId(ThemeResources.groundMaterialUnselected);
            } else if (tag.equalsIgnoreCase(MapShowTag.TagCarpetArea)) {
                mapElementBean.setElementSelectedResId(ThemeResources.carpetAreaSelected);
                mapElementBean.setElementUnSelectedResId(ThemeResources.carpetAreaUnselected);
            } else if (tag.equalsIgnoreCase(MapShowTag.TagRoomName)) {
                mapElementBean.setElementSelectedResId(ThemeResources.roomNameSelected);
                mapElementBean.setElementUnSelectedResId(ThemeResources.roomNameUnselected);
            } else if (tag.equalsIgnoreCase(MapShowTag.TagCustomClean)) {
                mapElementBean.setElementSelectedResId(ThemeResources.customCleanSelected);
                mapElementBean.setElementUnSelectedResId(ThemeResources.customCleanUnselected);
            } else if (tag.equalsIgnoreCase(MapShowTag.TagCleanOrder)) {
                mapElementBean.setElementSelectedResId(ThemeResources.cleanOrderSelected);
                mapElementBean.setElementUnSelectedResId(ThemeResources.cleanOrderUnselected);
            } else if (tag.equalsIgnoreCase(MapShowTag.TagCleanRoute)) {
                mapElementBean.setElementSelectedResId(ThemeResources.cleanRouteSelected);
                mapElementBean.setElementUnSelectedResId(ThemeResources.cleanRouteUnselected);
            } else if (tag.equalsIgnoreCase(MapShowTag.TagRoomSelection)) {
                mapElementBean.setElementSelectedResId(ThemeResources.roomSelectionSelected);
                mapElementBean.setElementUnSelectedResId(ThemeResources.roomSelectionUnselected);
            }
            // Unsupported elements are dropped, so positions in the returned list do not match
            // indices in MapShowTagList. With ten tags and two unsupported, eight elements remain.
            if (mapElementBean.isSupported()) {
                remainList.add(mapElementBean);
            }
        }

        return remainList;
    }

    public static List<MapElementBean> loadElements(String key) {
        String elements = SettingsStore.getMapShowElementList(key);
        List<MapElementBean> mapElementBeanList = new ArrayList<>();
        // A stored JSON string is parsed as it is. Without one, defaults are built for every tag,
        // unsupported ones included, and nothing is written back until saveElements runs.
        if (!TextUtils.isEmpty(elements)) {
            mapElementBeanList = App.getGson().fromJson(elements, elementListType);
        } else {
            for (int i = 0; i < MapShowTag.MapShowTagList.length; i++) {
                MapElementBean mapElementBean = new MapElementBean();
                mapElementBean.setSelected(false);
                mapElementBean.setSupported(DeviceManager.getCurrentPanel().getMapElementSupport()[i]);
                mapElementBean.setSelected(MapShowTag.MapShowSelectedList[i]);
                mapElementBean.setTag(MapShowTag.MapShowTagList[i]);
                mapElementBeanList.add(mapElementBean);
            }
        }
        return mapElementBeanList;
    }

    public static void saveElements(String key, List<MapElementBean> elements) {
        // Overwrites whatever was stored under the key. The popup passes its filtered,
        // supported-only list, so unsupported tags are rebuilt from defaults on the next build.
        String json = App.getGson().toJson(elements);
        SettingsStore.setMapShowElementList(key, json);
    }

    public MapElementPopup(Context context) {
        super(context);
    }

    @Override
    void initView(Context context) {
        // The popup spans the full width.
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(width);
        setHeight(height);
        resources = context.getResources();
        wideScreen = ScreenUtils.isWideScreen();
        elements = buildDefaultElements();
        View rootView = App.getLayoutInflaterFor(context).inflate(R.layout.layout_map_element_popup, null);
        recyclerView = rootView.findViewById(R.id.rv_map_element);
        // The adapter gets its list from ScreenUtils.copyList, and the click handler keeps
        // elements and the adapter items in step by copying in both directions.
        adapter = new MapElementAdapter(ScreenUtils.copyList(elements));
        recyclerView.setLayoutManager(new GridLayoutManager(context, wideScreen ? 3 : 2, GridLayoutManager.VERTICAL, false));
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Trace: tapping position 2 while it is selected reads the adapter's items, flips
                // that entry to unselected, hands a copy back to the adapter and saves elements.
                // The position counts only supported elements.
                elements = ScreenUtils.copyList(adapter.getItems());
                boolean selected = elements.get(position).isSelected();
                elements.get(position).setSelected(!selected);
                adapter.setItems(ScreenUtils.copyList(elements));
                saveElements(DeviceManager.getCurrentDevice().iotId, elements);
                // The external listener runs after the save, with the same position the adapter
                // reported.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        ImageView closeBtn = rootView.findViewById(R.id.iv_popup_close);
        // 关闭窗口
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The popup is closed by outside touches or by the close button. The transparent drawable
        // keeps the layout's own background visible.
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(rootView);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void showAtAnchorDefault(View parent) {
        showAtAnchor(parent, 0, 0);
    }

    @Override
    public void showAtAnchor(View parent, int offX, int offY) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
