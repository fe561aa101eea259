/*
 * Shows patrol setting types as rows, each with a name and a drawable, and forwards taps to an
 * ItemClickListener given at construction. Each bind points the row's click handler at
 * dispatchClick with the bound position. dispatchClick skips the call while the listener is null.
 */
package com.belrero.trifohome.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.PatrolSettingTypeBean;

import java.util.List;

import app.listener2.ItemClickListener;

public class PatrolSettingAdapter extends RecyclerView.Adapter<PatrolSettingAdapter.ViewHolder> {
    /**
     * Package-private and read directly by getItemCount, so a null list passed to the constructor
     * makes getItemCount throw NullPointerException.
     */
    List<PatrolSettingTypeBean> items;
    private ItemClickListener listener;

    public PatrolSettingAdapter(List<PatrolSettingTypeBean> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    private void dispatchClick(int position, View view) {
        if (this.listener != null) {
            this.listener.onItemClick(view, position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null || items == null) {
            return;
        }

        PatrolSettingTypeBean typeBean = items.get(position);
        String title = typeBean.getName();
        // Applied as the icon view's background, not as its image source, so the drawable is drawn
        // to the view's full bounds.
        Drawable bg = typeBean.getBgResDrawable();

        holder.nameText.setText(title);
        holder.iconView.setBackground(bg);

        // The lambda captures the position at bind time and passes it with the tapped view.
        holder.itemView.setOnClickListener(view -> dispatchClick(position, view));


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = App.getLayoutInflater().inflate(R.layout.item_patrol_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private ImageView iconView;

        public ViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.tv_name);
            iconView = view.findViewById(R.id.iv_icon);


        }



    }

}
