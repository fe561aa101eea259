/*
 * Shows a selectable list of servers, each row with a flag, a name and a tick icon, and reports
 * row taps to an ItemClickListener given at construction. Each bind reads the item's selected
 * state and the useDarkTheme flag to choose the name colour and the tick image. The rows use the
 * language-selection row layout.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.ServerSelectItem;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;

public class PopServerSelectAdapter extends RecyclerView.Adapter<PopServerSelectAdapter.ViewHolder> {
    private List<ServerSelectItem> items = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Starts true. setUseDarkTheme does not rebind, so rows already on screen keep their colours
     * until they are next bound or setItems is called.
     */
    private boolean useDarkTheme = true;

    public PopServerSelectAdapter(List<ServerSelectItem> items, ItemClickListener itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = App.getLayoutInflater().inflate(R.layout.item_pop_language_selection, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (holder == null || this.items == null) {
            return;
        }
        ServerSelectItem item = this.items.get(position);

        // A null entry leaves the recycled row's previous name, flag and colours in place; only
        // the click listener is still set.
        if (item != null) {
            String showName = item.getServerName();
            int flagResid = item.getFlagResid();
            boolean isSelected = item.isSelected();
            holder.nameText.setText(showName);
            holder.flagView.setImageResource(flagResid);
            // Selected rows get the 5f32ff colour with the dark tick in the dark theme, or the
            // 889aa4 colour with the normal tick otherwise. Unselected rows in the light theme
            // also use 889aa4, so there only the tick image tells the two states apart.
            if (isSelected) {
                if (useDarkTheme) {
                    holder.nameText.setTextColor(App.getContext().getResources().getColor(R.color.color_5f32ff));
                    holder.selectIcon.setImageResource(R.mipmap.select_tip_dark);
                } else {
                    holder.nameText.setTextColor(App.getContext().getResources().getColor(R.color.color_889aa4));
                    holder.selectIcon.setImageResource(R.mipmap.select_tip_normal);

                }
            } else {
                if (useDarkTheme) {
                    holder.nameText.setTextColor(App.getContext().getResources().getColor(R.color.color_ff000000));
                } else {
                    holder.nameText.setTextColor(App.getContext().getResources().getColor(R.color.color_889aa4));

                }
                // Unselected rows get the empty tick in both themes.
                holder.selectIcon.setImageResource(R.mipmap.select_tip_empty);
            }
        }
        View view = holder.itemView;

        if (this.itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row view is cast to LinearLayout and its first child is passed on as the
                    // view. The row layout's root must therefore be a LinearLayout, or the tap
                    // throws ClassCastException.
                    PopServerSelectAdapter.this.itemClickListener.onItemClick(((LinearLayout) v).getChildAt(0), position);
                }
            });
        }

    }

    public void setUseDarkTheme(boolean useDarkTheme) {
        this.useDarkTheme = useDarkTheme;
    }

    public void setItems(List<ServerSelectItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private ImageView selectIcon, flagView;

        public ViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.tv_server_name);
            selectIcon = view.findViewById(R.id.select_tip);
            flagView = view.findViewById(R.id.iv_flag);

        }



    }
}
