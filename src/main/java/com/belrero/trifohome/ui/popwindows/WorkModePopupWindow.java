/*
 * Shows a popup that lists three work modes, eco, gentle and strong at indexes 0 to 2, and reports
 * the chosen index. Each item click rebuilds the list through buildWorkModes with only that index
 * selected. selectedIndex keeps the choice across clicks and across showings for as long as the
 * popup object exists. Confirm hands selectedIndex to the listener without dismissing, and only
 * the close icon dismisses.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.SelectWorkModeAdapter;
import com.belrero.trifohome.bean.viva.VivaWorkModeBean;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;

public class WorkModePopupWindow extends BasePopup {

    private SelectWorkModeAdapter modeAdapter;
    private RecyclerView modeRecycler;

    /**
     * Starts at 0, so eco is preselected and is what confirm reports if nothing is clicked; only
     * an item click changes it.
     */
    private int selectedIndex = 0;
    private OnWorkModeSelectListener listener;

    public WorkModePopupWindow(Context context) {
        super(context);
        // initView runs after super returns, so selectedIndex already holds 0 when the first list
        // is built.
        initView(context);
    }

    @Override
    public void initView(Context context) {
        View contentView = App.getLayoutInflater().inflate(R.layout.popup_select_room_clean, null);

        modeRecycler = contentView.findViewById(R.id.mode_recycler);
        modeRecycler.setLayoutManager(new LinearLayoutManager(context));
        List<VivaWorkModeBean> workModes = buildWorkModes(selectedIndex);
        modeAdapter = new SelectWorkModeAdapter(context, workModes);
        modeAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Example: clicking position 2 stores 2 and rebuilds the list with only strong
                // selected, so confirm then reports 2.
                selectedIndex = position;
                List<VivaWorkModeBean> workModes = buildWorkModes(selectedIndex);
                modeAdapter.setWorkModes(workModes);
            }
        });
        modeRecycler.setAdapter(modeAdapter);

        Button confirmButton = contentView.findViewById(R.id.work_mode_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports without dismissing, which leaves closing the popup to the listener.
                if (listener != null) {
                    listener.onSelect(selectedIndex);
                }
            }
        });

        ImageView cancelButton = contentView.findViewById(R.id.work_mode_close);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon dismisses without notifying the listener.
                dismiss();
            }
        });

        DetectDetailPopuowindows.setLayoutInScreen(this, true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Entry order fixes what each index means: 0 eco, 1 gentle, 2 strong, and any other index
     * leaves all three unselected. Each entry pairs a selected and an unselected icon with a title
     * and a description read from the app context's resources.
     */
    private List<VivaWorkModeBean> buildWorkModes(int selectIndex) {
        List<VivaWorkModeBean> workModes = new ArrayList<>();

        VivaWorkModeBean ecoMode = new VivaWorkModeBean();
        ecoMode.setSelected(selectIndex == 0);
        ecoMode.setSelectedResId(R.mipmap.ic_first_select_mode_scrubbing_selected);
        ecoMode.setUnselectedResId(R.mipmap.ic_first_select_mode_scrubbing_unselected);
        ecoMode.setWorkModeTitle(App.getContext().getResources().getString(R.string.mode_eco));
        ecoMode.setWorkModeExplain(App.getContext().getResources().getString(R.string.mode_desc_eco));
        workModes.add(ecoMode);

        VivaWorkModeBean gentleMode = new VivaWorkModeBean();
        gentleMode.setSelected(selectIndex == 1);
        gentleMode.setSelectedResId(R.mipmap.ic_first_select_mode_drying_selected);
        gentleMode.setUnselectedResId(R.mipmap.ic_first_select_mode_drying_unselected);
        gentleMode.setWorkModeTitle(App.getContext().getResources().getString(R.string.mode_gentle));
        gentleMode.setWorkModeExplain(App.getContext().getResources().getString(R.string.mode_desc_gentle));
        workModes.add(gentleMode);

        VivaWorkModeBean strongMode = new VivaWorkModeBean();
        strongMode.setSelected(selectIndex == 2);
        strongMode.setSelectedResId(R.mipmap.ic_first_select_mode_mixed_selected);
        strongMode.setUnselectedResId(R.mipmap.ic_first_select_mode_mixed_unselected);
        strongMode.setWorkModeTitle(App.getContext().getResources().getString(R.string.mode_strong));
        strongMode.setWorkModeExplain(App.getContext().getResources().getString(R.string.mode_desc_strong));
        workModes.add(strongMode);

        return workModes;
    }

    public void setListener(OnWorkModeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives an index in the order used by buildWorkModes.
     */
    public interface OnWorkModeSelectListener {
        void onSelect(int selectedIndex);
    }
}
