/*
 * Variant of AbnormalAdapter that inflates abnormal_item_viva and shows or hides an indicator view
 * on every row, driven by one shared flag. Text binding and click handling come from the parent.
 */
package com.belrero.trifohome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.ErrorMsgItem;

import java.util.List;

public class AbnormalVivaAdapter extends AbnormalAdapter {

    private boolean indicatorVisible = false;

    public AbnormalVivaAdapter(List<ErrorMsgItem> items) {
        super(items);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The indicator is set even when the parent returned early for a null list. The layout
        // must contain R.id.indicator, since the view is used directly. INVISIBLE keeps the
        // indicator's space, so toggling it does not shift the row.
        View indicatorView = holder.itemView.findViewById(R.id.indicator);
        if (indicatorVisible) {
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = App.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.abnormal_item_viva, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Redraws all rows only when the flag really changes; setting the same value again does
     * nothing.
     */
    public void setIndicatorVisible(boolean visible) {
        boolean prev = indicatorVisible;
        indicatorVisible = visible;
        if (prev != visible) {
            notifyDataSetChanged();
        }
    }
}
