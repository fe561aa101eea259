/*
 * Shows clean-type entries in cells that each take a quarter of the screen width less 20dp. The
 * selected entry gets a visible indicator and a highlight text colour. The caller supplies both
 * the list and the click listener in the constructor, and a click reports only a position.
 * Selection comes from each bean's isSelected flag, which the caller can reach through getItems; a
 * call to setItems or another notify method is then needed to redraw.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.viva.VivaCleanTypeBean;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;
import app.util.ScreenUtils;

public class VivaCleanTypeAdapter extends RecyclerView.Adapter<VivaCleanTypeAdapter.ViewHolder> {
    /**
     * The constructor replaces this initial empty list with its argument, so items must be
     * non-null because getItemCount and binding dereference it.
     */
    private List<VivaCleanTypeBean> items = new ArrayList<>();
    protected ItemClickListener listener;

    public List<VivaCleanTypeBean> getItems() {
        return items;
    }

    public VivaCleanTypeAdapter(List<VivaCleanTypeBean> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position comes from the holder and is captured by the click listener, so a click
        // reports the index as of the last bind; rows that move need a new bind before their
        // clicks report the new index.
        final int pos = holder.getAdapterPosition();
        String typeName = items.get(pos).getCleanTypeName();
        boolean isSelected = items.get(pos).isSelected();
        // 屏幕宽度减去边距后四等分
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Example: on a 1080px-wide screen where dp2px(20) gives 60px, each cell is (1080 - 60) /
        // 4 = 255px wide, and integer division drops any remainder.
        int screen = App.getScreenWidth() - ScreenUtils.dp2px(20.0F);
        lp.width = screen / 4;
        holder.itemView.setLayoutParams(lp);
        holder.nameView.setText(typeName);
        if (isSelected) {
            holder.indicator.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(App.getContext().getResources().getColor(R.color.main_baiselan));
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so the cell layout does not
            // shift when selection changes.
            holder.indicator.setVisibility(View.INVISIBLE);
            holder.nameView.setTextColor(App.getContext().getResources().getColor(R.color.main_yanghui));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = App.getLayoutInflater().inflate(R.layout.fragment_viva_clean_type_item, parent, false);
        return new ViewHolder(root);
    }

    /**
     * 设置新的数据源
     */
    public void setItems(List<VivaCleanTypeBean> newData) {
        // Keeps the given list itself, not a copy, and redraws every row.
        this.items = newData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private View indicator;

        public ViewHolder(View itemView) {
            super(itemView);
            indicator = itemView.findViewById(R.id.indicator);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
