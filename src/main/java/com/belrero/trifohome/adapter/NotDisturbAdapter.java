/*
 * Shows do-not-disturb setting rows in a RecyclerView, each with a title, a content text and an
 * arrow. Items come from the public items field, which the constructor or setItems assigns. Every
 * bind hides the icon and switch of the shared device-setting row layout. Clicks are routed
 * through handleItemClick, which reads the holder's adapter position at tap time and passes it to
 * the SwipeItemClickListener given at construction.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DetailSettingItem;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;

import java.util.List;

import app.theme2.ThemeResources;

public class NotDisturbAdapter extends RecyclerView.Adapter<NotDisturbAdapter.SettingViewHolder> {
    /**
     * Public, and read directly by getItemCount and onBindViewHolder. Outside changes to it show
     * only after a notify call.
     */
    public List<DetailSettingItem> items;
    private SwipeItemClickListener listener;

    public NotDisturbAdapter(List<DetailSettingItem> list, SwipeItemClickListener swipeItemClickListener) {
        this.items = list;
        this.listener = swipeItemClickListener;
    }

    class SettingViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView contentText;
        private ImageView iconView;
        private ImageView arrowView;
        private Switch switchView;
        public SettingViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.item_title);
            iconView = itemView.findViewById(R.id.item_image);
            arrowView = itemView.findViewById(R.id.item_arrow);
            switchView = itemView.findViewById(R.id.item_switch);
            contentText = itemView.findViewById(R.id.item_content);


        }




    }





    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = App.getLayoutInflater().inflate(R.layout.item_device_setting, viewGroup, false);
        return new SettingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        // Both the title and the content come from the item at the holder's adapter position.
        String title = items.get(holder.getAdapterPosition()).getTitle();
        String content = items.get(holder.getAdapterPosition()).getContent();

        holder.titleText.setText(title);
        holder.arrowView.setVisibility(View.VISIBLE);
        holder.iconView.setVisibility(View.GONE);
        holder.switchView.setVisibility(View.GONE);
        holder.itemView.setClickable(true);
        // The content view is always visible. When content is empty, its colour is left
        // untouched.
        holder.contentText.setVisibility(View.VISIBLE);
        holder.contentText.setText(content);
        if (!TextUtils.isEmpty(content)) {
            holder.contentText.setTextColor(ThemeResources.contentTextColor);
        }
        // Set again on each bind, so a recycled row carries this drawable whatever it showed
        // before.
        holder.itemView.setBackground(App.getContext().getDrawable(R.drawable.selector_common_bg));

        holder.itemView.setOnClickListener(view -> handleItemClick(holder, view));
    }

    /**
     * Reads the position when the tap happens, not when the row was bound. It therefore matches
     * the row's place after any notified inserts or removals. It gives RecyclerView.NO_POSITION
     * (-1) if the holder is no longer bound to a position.
     */
    private void handleItemClick(SettingViewHolder holder, View view) {
        listener.onItemClick(holder.itemView, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<DetailSettingItem> list) {
        this.items = list;
        notifyDataSetChanged();
    }
}
