/*
 * Shows a selectable list of countries, each row with a flag, a name, a code in parentheses and a
 * check mark on selected entries. The selection state lives in the items; the adapter only
 * displays it and never changes it. Taps pass the row's first child and the bound position to the
 * listener.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.MPSelectItem;

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;

import app.listener2.ItemClickListener;

public class MPSelectAdapter extends RecyclerView.Adapter<MPSelectAdapter.ViewHolder> {

    /**
     * Replaced by the constructor argument and later by setItems, which rebinds all rows.
     */
    private List<MPSelectItem> items = new ArrayList<>();
    private ItemClickListener itemListener;

    public MPSelectAdapter(List<MPSelectItem> items, ItemClickListener itemListener) {
        this.items = items;
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (holder == null || items == null) {
            return;
        }

        MPSelectItem mpSelectItem = items.get(position);
        // A null entry leaves the holder's earlier content in place, though the click listener
        // below is still attached.
        if (mpSelectItem != null) {
            String countyName = mpSelectItem.getCountyName();
            String countyCode = mpSelectItem.getCountyCode();
            int countryFlagResId = mpSelectItem.getCountryFlagResId();
            boolean isSelect = mpSelectItem.isSelect();

            holder.nameView.setText(countyName);
            // The code goes through ScreenUtils.formatCode and is then wrapped, so a formatted
            // code of 44 shows as "(44)".
            holder.codeView.setText("(" + ScreenUtils.formatCode(countyCode) + ")");
            holder.flagView.setImageResource(countryFlagResId);

            // GONE rather than INVISIBLE, so unselected rows give up the check mark's space.
            if (isSelect) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.GONE);
            }
        }

        View itemView = holder.itemView;
        // The listener is only set when one was given at construction; there is no setter for it.
        if (itemListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires item_select_mp's root to be a RelativeLayout. The listener
                    // receives its first child, not the row itself.
                    itemListener.onItemClick(((RelativeLayout) v).getChildAt(0), position);
                }

            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = App.getLayoutInflater().inflate(R.layout.item_select_mp, parent, false);

        return new ViewHolder(rootView);
    }

    public void setItems(List<MPSelectItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView flagView;
        private TextView nameView;
        private TextView codeView;
        private ImageView checkView;

        /**
         * Looks up the four views once per holder so binding avoids repeated searches.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.select_mp_language);
            codeView = itemView.findViewById(R.id.select_mp_code);
            flagView = itemView.findViewById(R.id.select_mp_flag);
            checkView = itemView.findViewById(R.id.select_mp_check);
        }

    }

}
