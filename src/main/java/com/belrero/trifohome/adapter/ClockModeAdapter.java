/*
 * Shows SelectModeItem entries as rows with a mode name and a check icon that appears only when
 * the item is open. The list and click listener come in through the constructor. setItems replaces
 * the list and redraws every row, while updateItem replaces it and redraws only the changed index.
 * A row click passes the row's first child view and the position to the listener.
 */
package com.belrero.trifohome.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.SelectModeItem;

import java.util.ArrayList;
import java.util.List;

import app.theme2.ThemeResources;

import app.listener2.ItemClickListener;

public class ClockModeAdapter extends RecyclerView.Adapter<ClockModeAdapter.ViewHolder> {

    /**
     * This initial empty list is always overwritten by the constructor.
     */
    private List<SelectModeItem> items = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public ClockModeAdapter(List<SelectModeItem> items, ItemClickListener itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        String modeName = items.get(i).getModeName();
        boolean open = items.get(i).isOpen();
        if (viewHolder != null) {
            viewHolder.title.setText(modeName);
            // Open items show the shared themed checked drawable; other items hide the icon with
            // GONE so it takes no space. Both branches set visibility, so a recycled row never
            // keeps an earlier tick.
            if (open) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.icon.setImageDrawable(ThemeResources.checkedIcon);
            } else {
                viewHolder.icon.setVisibility(View.GONE);
            }
        }
        View itemView = viewHolder.itemView;

        // The listener is fixed at construction, so when it is null no row ever gets a click
        // handler.
        if (itemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast requires the row layout's root to be a LinearLayout; its first
                    // child is what the listener receives as the clicked view.
                    ClockModeAdapter.this.itemClickListener.onItemClick(((LinearLayout) view).getChildAt(0), i);
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = App.getLayoutInflater().inflate(R.layout.activity_setttings_item, viewGroup, false);
        return new ViewHolder(v);
    }

    public void setItems(List<SelectModeItem> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * The list passed in should already contain the change. Only changedIndex is rebound, so
     * changes at other indexes stay stale on screen until a later refresh.
     */
    public void updateItem(List<SelectModeItem> list, int changedIndex) {
        this.items = list;
        notifyItemChanged(changedIndex);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.myautoclear_title);
            icon = itemView.findViewById(R.id.iv_icon);
        }
    }

}
