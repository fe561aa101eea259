/*
 * Binds the rows of a language picker. Each row shows a name, a value text and a trailing image,
 * which is shown with an item-supplied drawable or hidden. Taps are passed to the listener with
 * the row's first child view rather than the row itself, along with the bound position.
 */
package com.belrero.trifohome.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.SettingItem;
import com.belrero.trifohome.view.SettingJustifyTextView;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;

public class LanguageSelectAdapter extends RecyclerView.Adapter<LanguageSelectAdapter.ViewHolder> {

    /**
     * The empty list is replaced by the constructor's argument and later by setItems.
     */
    private List<SettingItem> items = new ArrayList<>();
    private ItemClickListener itemListener;

    public LanguageSelectAdapter(List<SettingItem> items, ItemClickListener itemListener) {
        this.items = items;
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // All four values are read from the item before the holder is checked.
        String productType = items.get(position).getName();
        String productInfo = items.get(position).getValue();
        Drawable imgResDrawable = items.get(position).getImgResDrawable();
        boolean isDisPlayArrow = items.get(position).isDisplayArrow();

        if (holder != null) {
            holder.nameView.setText(productType);
            if (!TextUtils.isEmpty(productInfo)) {
                holder.valueView.setText(productInfo);
            } else {
                holder.valueView.setText("");
            }

            // When the arrow is shown without a drawable, the image keeps whatever the layout or
            // an earlier bind put there.
            if (isDisPlayArrow) {
                holder.arrowView.setVisibility(View.VISIBLE);
                if (imgResDrawable != null) {
                    holder.arrowView.setImageDrawable(imgResDrawable);
                }
            } else {
                // INVISIBLE keeps the trailing space reserved, so value texts line up with rows
                // that show the image.
                holder.arrowView.setVisibility(View.INVISIBLE);
            }
        }

        View itemView = holder.itemView;
        if (itemListener != null) {
            // The listener is only attached when one was given at construction; there is no setter
            // to add it later.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires item_language_select's root to be a LinearLayout. The
                    // listener receives that root's first child, not the row.
                    itemListener.onItemClick(((LinearLayout) v).getChildAt(0), position);
                }

            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = App.getLayoutInflater().inflate(R.layout.item_language_select, parent, false);

        return new ViewHolder(rootView);
    }

    public void setItems(List<SettingItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private SettingJustifyTextView valueView;
        private ImageView arrowView;

        /**
         * Uses the same view ids as the device version row, so item_language_select must define
         * them.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.item_device_version_type);
            valueView = itemView.findViewById(R.id.item_device_version_info);
            arrowView = itemView.findViewById(R.id.device_setting_arrow);
        }

    }

}
