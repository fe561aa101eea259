/*
 * Shows a pop-up grid of three cleaning modes (quick, strength, standard) in which exactly one
 * tile is highlighted. The constructor stores the icon set `type` and the 1-based selection, then
 * inflates the view, whose title is picked from the same `type`. A tap never toggles a tile: it
 * rebuilds the whole list from the new index and hands it to the adapter, then forwards the
 * zero-based position to the listener the caller registered. `updateData` uses the same rebuild
 * path to switch the icon set or the selection from outside.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.listener2.ItemClickListener;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.ManCtrlCleanStrengthVivaAdapter;
import com.belrero.trifohome.bean.viva.CleanStrengthItemBean;

import java.util.ArrayList;
import java.util.List;

public class CleanStrengthPopupWindow extends BasePopup {


    private RecyclerView recyclerView;
    private TextView titleView;
    private ManCtrlCleanStrengthVivaAdapter adapter;
    private List<CleanStrengthItemBean> items;
    /**
     * 1-based: 1 is quick, 2 is strength, 3 is standard. The default is always replaced by the
     * constructor argument.
     */
    private int selectedIndex = 1;
    private ItemClickListener onItemClickListener;
    private Resources resources;
    /**
     * Compared with `equals`, so a null value would throw when items or the title are built.
     */
    private String type = "1";


    /**
     * The fields are assigned before `initContentView` because it reads both `type` and
     * `selectedIndex` to build the title and the first item list.
     */
    public CleanStrengthPopupWindow(Context context,String type,int selectIndex) {
        super(context);
        this.type = type;
        this.selectedIndex = selectIndex;
        initContentView(context);

    }

    @Override
    protected void initView(Context context) {
    }


    /**
     * "1" picks the f8 icons and every other value picks the viva icons. The list always has three
     * items in the fixed order quick, strength, standard.
     */
    private List<CleanStrengthItemBean> buildItems(int index){

        if (type.equals("1")){
            return buildDefaultItems(index);
        }else {
            return buildLegacyItems(index);
        }

    }
    /**
     * The item at 1-based `index` gets selected. For example, index 2 marks only strengthItem, and
     * 0 or 4 leaves all three unselected.
     */
    private List<CleanStrengthItemBean> buildLegacyItems(int index){
        List<CleanStrengthItemBean> items = new ArrayList<>();
        CleanStrengthItemBean quickItem = new CleanStrengthItemBean();
        quickItem.setTitle(resources.getString(R.string.clear_mode_quick_clean));
        quickItem.setIconSelectedResId(R.mipmap.viva_icon_kuaiduan_s);
        quickItem.setIconUnSelectedResId(R.mipmap.viva_icon_kuaiduan_n);
        if ( index == 1){
            quickItem.setSelected(true);
        }
        items.add(quickItem);

        CleanStrengthItemBean strengthItem = new CleanStrengthItemBean();
        strengthItem.setTitle(resources.getString(R.string.clear_mode_strength_clean));
        strengthItem.setIconSelectedResId(R.mipmap.viva_icon_qiangli_s);
        strengthItem.setIconUnSelectedResId(R.mipmap.viva_icon_qiangli_n);
        if ( index == 2){
            strengthItem.setSelected(true);
        }
        items.add(strengthItem);

        CleanStrengthItemBean standardItem = new CleanStrengthItemBean();
        standardItem.setTitle(resources.getString(R.string.clear_mode_standard_clean));
        standardItem.setIconSelectedResId(R.mipmap.viva_icon_biaozhun_s);
        standardItem.setIconUnSelectedResId(R.mipmap.viva_icon_biaozhun_n);
        if ( index == 3){
            standardItem.setSelected(true);
        }
        items.add(standardItem);

        return items;
    }

    /**
     * Same layout and selection rule as `buildLegacyItems`; only the icon resources differ.
     */
    private List<CleanStrengthItemBean> buildDefaultItems(int index){
        List<CleanStrengthItemBean> items = new ArrayList<>();
        CleanStrengthItemBean quickItem = new CleanStrengthItemBean();
        quickItem.setTitle(resources.getString(R.string.clear_mode_quick_clean));
        quickItem.setIconSelectedResId(R.mipmap.f8_icon_kuaiduan_s);
        quickItem.setIconUnSelectedResId(R.mipmap.f8_icon_kuaiduan_n);
        if ( index == 1){
            quickItem.setSelected(true);
        }
        items.add(quickItem);

        CleanStrengthItemBean strengthItem = new CleanStrengthItemBean();
        strengthItem.setTitle(resources.getString(R.string.clear_mode_strength_clean));
        strengthItem.setIconSelectedResId(R.mipmap.f8_icon_qiangli_s);
        strengthItem.setIconUnSelectedResId(R.mipmap.f8_icon_qiangli_n);
        if ( index == 2){
            strengthItem.setSelected(true);
        }
        items.add(strengthItem);

        CleanStrengthItemBean standardItem = new CleanStrengthItemBean();
        standardItem.setTitle(resources.getString(R.string.clear_mode_standard_clean));
        standardItem.setIconSelectedResId(R.mipmap.f8_icon_biaozhun_s);
        standardItem.setIconUnSelectedResId(R.mipmap.f8_icon_biaozhun_n);
        if ( index == 3){
            standardItem.setSelected(true);
        }
        items.add(standardItem);

        return items;
    }

    protected void initContentView(Context context) {
        // Must run before `buildItems`, which reads `resources` for every title.
        resources = context.getResources();
        // With a null parent, the layout's root LayoutParams are not applied.
        View contentView = App.getLayoutInflater().inflate(R.layout.layout_popupwindow_clean_strength_viva,null);
        recyclerView = contentView.findViewById(R.id.viva_recycleview);
        titleView = contentView.findViewById(R.id.tv_title);
        String title = "";
        // The title checks for "2", whereas the icons check for "1". With type "2" both give the
        // legacy variant, and with "1" both give the default one.
        if (type.equals("2")){
            title = resources.getString(R.string.title_legacy_cleaning_mode_viva);
        }else {
            title = resources.getString(R.string.title_cleaning_mode_viva);
        }
        title = title + resources.getString(R.string.mode);
        titleView.setText(title);
        // Built only after `resources` is set.
        items = buildItems(selectedIndex);
        adapter = new ManCtrlCleanStrengthVivaAdapter(items);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 设置选中
                selectedIndex = position + 1;
                // Rebuilding from scratch clears the old highlight, because each new list has at
                // most one selected item.
                items = buildItems(selectedIndex);

                adapter.setItems(items);
                // The callback is optional, and it receives the original 0-based position rather
                // than `selectedIndex`.
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(view, position);
                }

            }
        });
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(contentView);
        // The window gets a transparent background so that, together with `setOutsideTouchable`, a
        // touch outside can dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Relies on `adapter` having been created by the constructor. For example, `updateData("2",
     * 3)` switches to the viva icons with standard selected. The title text is set only once, in
     * `initContentView`.
     */
    public void updateData(String type,int index){

        this.type = type;
        this.selectedIndex = index;

        items = buildItems(selectedIndex);
        adapter.setItems(items);


    }
}
