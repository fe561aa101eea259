/*
 * Builds a full-width pop-up with a four-column grid of four extra actions (alerts, trip history,
 * find my car, observation mode) and a close button that dismisses it. `initView` inflates the
 * layout, creates the item list and wires the adapter, whose taps are only passed on to the
 * listener set through `setOnItemClickListener`. `getItems` gives the same list to callers and
 * builds it on demand if it is still empty.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.listener2.ItemClickListener;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.VivaMoreFunctionAdapter;
import com.belrero.trifohome.bean.MoreFunctionBean;
import com.belrero.trifohome.bean.viva.VivaMoreFunctionType;

import java.util.ArrayList;
import java.util.List;

public class MoreFunctionPopupWindow extends BasePopup implements VivaMoreFunctionType {

    private RecyclerView recyclerView;
    private VivaMoreFunctionAdapter adapter;
    private ItemClickListener onItemClickListener;
    /**
     * Starts as an empty list instead of null, so `getItems` can call `size()` safely before
     * `initView` has filled it.
     */
    private List<MoreFunctionBean> items = new ArrayList<>();

    public MoreFunctionPopupWindow(Context context) {
        super(context);

    }

    /**
     * Each bean's type (0–3) equals its index in the list, so a clicked position and the item's
     * type have the same value.
     */
    private List<MoreFunctionBean> createItems(){
        List<MoreFunctionBean> items = new ArrayList<>();
        MoreFunctionBean alertBean = new MoreFunctionBean();
        alertBean.setType(0);
        alertBean.setName(App.getContext().getString(R.string.menu_alerts));
        alertBean.setResId(R.drawable.ic_more_alert_selector);
        items.add(alertBean);

        MoreFunctionBean historyBean = new MoreFunctionBean();
        historyBean.setType(1);
        historyBean.setName(App.getContext().getString(R.string.trip_history));
        historyBean.setResId(R.drawable.ic_more_history_selector);
        items.add(historyBean);

        MoreFunctionBean locationBean = new MoreFunctionBean();
        locationBean.setType(2);
        locationBean.setName(App.getContext().getString(R.string.find_my_car));
        locationBean.setResId(R.drawable.ic_more_location_selector);
        items.add(locationBean);

        MoreFunctionBean patrolBean = new MoreFunctionBean();
        patrolBean.setType(3);
        patrolBean.setName(App.getContext().getString(R.string.observation_mode));
        patrolBean.setResId(R.drawable.ic_more_observe_selector);
        items.add(patrolBean);

        return items;
    }

    private void onCloseClick(View view){
        dismiss();
    }

    @Override
    void initView(Context context) {
        // Only the width is forced to fill the parent; `height` keeps whatever value the BasePopup
        // field holds.
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(width);
        setHeight(height);
        View contentView = App.getLayoutInflaterFor(context).inflate(R.layout.layout_popwindow_more_function,null);
        recyclerView = contentView.findViewById(R.id.function_recycler_view);

        ImageView closeView  = contentView.findViewById(R.id.close_view);
        closeView.setOnClickListener(view -> onCloseClick(view));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,4);
        recyclerView.setLayoutManager(gridLayoutManager);

        items = createItems();

        adapter = new VivaMoreFunctionAdapter(items);
        // No selection state is kept here, unlike the clean-mode pop-up; the click is forwarded
        // unchanged only when a listener is set.
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // The transparent background set below, together with outside-touchable, lets a touch
        // outside the grid close the window.
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Builds the list on demand if it is still empty, so the caller always gets the four entries
     * in type order 0–3.
     */
    public List<MoreFunctionBean> getItems() {
        if(items.size() <= 0){
            items = createItems();
        }
        return items;
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
