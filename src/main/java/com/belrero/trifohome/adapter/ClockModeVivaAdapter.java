/*
 * Shows SelectModeItem entries as rows with a mode name and a checkbox. Each checkbox change is
 * written straight back into the item's open flag, so the list held by the adapter records the
 * user's choices. Tapping anywhere on the row toggles the checkbox, which fires the same change
 * listener. Binding detaches the old listener before restoring the checked state and attaches a
 * new one for the current position afterwards.
 */
package com.belrero.trifohome.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.SelectModeItem;

import java.util.ArrayList;
import java.util.List;

import org.opencv.R;

import app.listener2.ItemClickListener;

public class ClockModeVivaAdapter extends RecyclerView.Adapter<ClockModeVivaAdapter.ViewHolder> {

    private List<SelectModeItem> items = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public ClockModeVivaAdapter(List<SelectModeItem> items, ItemClickListener itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only the item's open flag changes. No notify call is made because the checkbox already shows
     * the new state.
     */
    private void setItemOpen(int index, CompoundButton button, boolean isChecked) {
        items.get(index).setOpen(isChecked);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        String modeName = items.get(i).getModeName();
        boolean open = items.get(i).isOpen();
        if (viewHolder != null) {
            viewHolder.title.setText(modeName);
            // The listener must be cleared first. Otherwise setChecked on a recycled holder would
            // call the listener bound for the previous position and overwrite that item's open
            // flag.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(open);
        }
        View itemView = viewHolder.itemView;

        // Reattached after setChecked, so only later changes (a user tap or the row click below)
        // reach setItemOpen for position i.
        viewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> setItemOpen(i, buttonView, isChecked));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row toggles the checkbox rather than the item, so the change goes through
                // the listener above and the data and view stay in step.
                boolean checked = viewHolder.checkBox.isChecked();
                viewHolder.checkBox.setChecked(!checked);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = App.getLayoutInflater().inflate(R.layout.item_select_clean_date, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * Replaces the list without copying it. Later checkbox changes are written into this new list.
     */
    public void setItems(List<SelectModeItem> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(com.belrero.trifohome.R.id.tv_title);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

}
