/*
 * Popup for choosing one of four water volume levels, 0 to 3. The level shows both as a seek bar
 * capped at 3 and as a four-column grid of themed icons. setSelectedIndex rebuilds the four items
 * with only the chosen one marked selected and hands them to the adapter. Item taps are forwarded
 * to an external ItemClickListener, and the bar's listener is also supplied from outside. The
 * popup keeps no link between bar and grid, so callers update both, for example through
 * setProgress and setSelectedIndex.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.AdjustWaterVolumeAdapter;
import com.belrero.trifohome.bean.WaterVolumeAdjustBean;

import java.util.ArrayList;
import java.util.List;

import app.theme2.ThemeResources;
import app.util.DecorationUtils;
import app.util.ScreenUtils;

import app.listener2.ItemClickListener;

public class WaterVolumePopup extends BasePopup {

    private int selectedIndex;
    private int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    private SeekBar seekBar;
    private RecyclerView recyclerView;
    private AdjustWaterVolumeAdapter adapter;
    /**
     * Starts empty, so the grid shows nothing until setSelectedIndex supplies items.
     */
    private List<WaterVolumeAdjustBean> volumeList = new ArrayList<>();
    private SeekBar.OnSeekBarChangeListener seekListener;
    private TextView titleView;
    private ItemClickListener itemClickListener;

    public WaterVolumePopup(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Builds a new list of four items, levels 0 to 3, each with a selected and an unselected logo
     * from the theme. With selectItem 2 only the third item is flagged selected, and an index
     * outside 0..3, such as -1 or 4, leaves none selected.
     */
    private List<WaterVolumeAdjustBean> buildVolumeList(int selectItem) {
        List<WaterVolumeAdjustBean> waterVolumeAdjustList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            WaterVolumeAdjustBean volumeBean = new WaterVolumeAdjustBean();
            if (i == selectItem) {
                volumeBean.setmSelectedStated(true);
            } else {
                volumeBean.setmSelectedStated(false);
            }
            volumeBean.setmWaterVolume(i);
            // Compares the loop index through its string form; each branch matches exactly one of
            // i = 0..3, so every item gets a logo pair.
            if ("0".equals("" + i)) {
                volumeBean.setmSelectLogoId(ThemeResources.waterVolume0SelectedLogo);
                volumeBean.setmUnSelectLogoId(ThemeResources.waterVolume0UnselectedLogo);
            } else if ("1".equals("" + i)) {
                volumeBean.setmSelectLogoId(ThemeResources.waterVolume1SelectedLogo);
                volumeBean.setmUnSelectLogoId(ThemeResources.waterVolume1UnselectedLogo);
            } else if ("2".equals("" + i)) {
                volumeBean.setmSelectLogoId(ThemeResources.waterVolume2SelectedLogo);
                volumeBean.setmUnSelectLogoId(ThemeResources.waterVolume2UnselectedLogo);
            } else if ("3".equals("" + i)) {
                volumeBean.setmSelectLogoId(ThemeResources.waterVolume3SelectedLogo);
                volumeBean.setmUnSelectLogoId(ThemeResources.waterVolume3UnselectedLogo);
            }
            waterVolumeAdjustList.add(volumeBean);
        }
        return waterVolumeAdjustList;
    }

    @Override
    public void initView(Context context) {
        setWidth(popupWidth);
        setHeight(popupHeight);
        View rootView = App.getLayoutInflater().inflate(R.layout.popup_dusttable_2, null, false);

        LinearLayout bgLayout = rootView.findViewById(R.id.ll_bg_pop_dust_1_bottom_r11_t);

        titleView = rootView.findViewById(R.id.tv_text_pop_common_st_8);
        seekBar = rootView.findViewById(R.id.sb_seekbar_seekbar_1);
        // Caps progress at 3, so the bar has four positions matching the four grid items.
        seekBar.setMax(3);

        recyclerView = rootView.findViewById(R.id.rv_list_dusttable_levellist);
        adapter = new AdjustWaterVolumeAdapter(volumeList, context);
        // A span count of 4 puts all four items on one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(DecorationUtils.createGridDivider(context));
        // The wrapper reads itemClickListener at click time, so setItemClickListener may be called
        // before or after initView.
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);


        resetSecondaryProgress();


        bgLayout.setBackgroundResource(ThemeResources.popupBackgroundRes);

        DetectDetailPopuowindows.setLayoutInScreen(this, true);


        //设置PopupWindow是否需要获得焦点事件
        setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        setOutsideTouchable(true);
        setContentView(rootView);
        // Fully transparent window background; bgLayout carries the themed background instead.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Unlike the base class, exceptions from showAsDropDown are not caught here, and xOffset is
     * ignored.
     */
    @Override
    public void showAtAnchor(View anchor, int xOffset, int yOffset) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            showAsDropDown(anchor, 0, yOffset + ScreenUtils.dpToPx(9), Gravity.END);
        } else {
            showAsDropDown(anchor, 0, yOffset + ScreenUtils.dpToPx(9), Gravity.END);
        }
    }

    public void resetSecondaryProgress() {
        seekBar.setSecondaryProgress(0);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * If seekBar is not set yet, the listener is dropped and not stored.
     */
    public void setSeekListener(SeekBar.OnSeekBarChangeListener seekListener) {
        if (seekBar != null) {
            this.seekListener = seekListener;
            seekBar.setOnSeekBarChangeListener(seekListener);
        }
    }

    /**
     * SeekBar clamps the value to 0..3 because of setMax(3) in initView.
     */
    public void setProgress(int progress) {
        if (seekBar != null)
            seekBar.setProgress(progress);
    }

    public void setTitle(String title) {
        if (titleView != null)
            titleView.setText(title);
    }

    /**
     * Replaces the list rather than editing it, so the adapter gets a new four-item list; the seek
     * bar position is not changed here.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        volumeList = buildVolumeList(selectedIndex);
        adapter.setItems(volumeList);
    }
}
