/*
 * Binds a list of function entries into item views, each with a name and an icon resource, and
 * forwards taps to an optional listener. The list comes in through the constructor, while the
 * listener can be set at any time through setListener. This works because each click looks up the
 * current listener only when it happens, via handleItemClick.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.MoreFunctionBean;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;

public class VivaMoreFunctionAdapter extends RecyclerView.Adapter<VivaMoreFunctionAdapter.ViewHolder> {
    private List<MoreFunctionBean> items = new ArrayList<>();
    private ItemClickListener listener;

    public VivaMoreFunctionAdapter(List<MoreFunctionBean> items) {
        this.items = items;
    }

    /**
     * item click.
     */
    private void handleItemClick(int pos, View view) {
        // Checked at click time, so taps before setListener are ignored and a later setListener
        // takes effect without rebinding.
        if (listener != null) {
            listener.onItemClick(view, pos);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null holder or list skips the bind, and a null bean also returns early, leaving
        // whatever the recycled holder showed last.
        if (holder == null || items == null) {
            return;
        }
        MoreFunctionBean moreFunctionBean = items.get(position);
        if (null == moreFunctionBean)
            return;
        String name = moreFunctionBean.getName();
        int resId = moreFunctionBean.getResId();
        holder.titleView.setText(name);
        holder.iconView.setImageResource(resId);
        // The lambda captures the bind-time position, so the reported index is the one from the
        // last bind.
        holder.itemView.setOnClickListener(view -> handleItemClick(position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = App.getLayoutInflater().inflate(R.layout.fragment_viva_more_function_item, parent, false);
        return new ViewHolder(root);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // items must be non-null here, since size() is called on it directly.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_function_name);
            iconView = itemView.findViewById(R.id.icon_view);
        }
    }

}
