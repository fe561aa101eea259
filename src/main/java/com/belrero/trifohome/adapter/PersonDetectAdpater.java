/*
 * Lists text labels, each row with a delete icon, and reports taps on the icon and on the row to
 * two separate ItemClickListeners. Both listeners are optional and are set after construction; the
 * dispatch methods skip the call while a listener is null. ObjectDetectAdapter reuses this holder
 * and bind logic with its own row layout. That reuse is why items is protected and the holder is
 * public.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import java.util.List;

import app.listener2.ItemClickListener;
import app.util.ScreenUtils;

public class PersonDetectAdpater extends RecyclerView.Adapter<PersonDetectAdpater.ViewHolder> {
    /**
     * Protected so subclasses can read the labels directly.
     */
    protected List<String> items;

    private ItemClickListener iconClickListener;
    private ItemClickListener rowClickListener;


    public PersonDetectAdpater(List<String> items) {
        this.items = items;
    }

    /**
     * Index i is the position captured when the row was bound.
     */
    private void dispatchIconClick(int i, View view) {
        if (this.iconClickListener != null) {
            this.iconClickListener.onItemClick(view, i);
        }
    }

    private void dispatchRowClick(int i, View view) {
        if (this.rowClickListener != null) {
            this.rowClickListener.onItemClick(view, i);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = App.getLayoutInflater().inflate(R.layout.item_person_detect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null || items == null) {
            return;
        }

        String label = items.get(position);

        holder.labelText.setText(label);
        // The icon has its own click listener and consumes its own taps, so a tap on it goes to
        // the icon listener, not the row listener.
        holder.iconView.setOnClickListener(view -> dispatchIconClick(position, view));
        holder.itemView.setOnClickListener(view -> dispatchRowClick(position, view));

    }

    public void setRowClickListener(ItemClickListener itemClickListener) {
        this.rowClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setIconClickListener(ItemClickListener listener) {
        this.iconClickListener = listener;
    }

    /**
     * The given list passes through ScreenUtils.toStringList before it is stored, then all rows
     * are rebound.
     */
    public void setItems(List<String> list) {
        this.items = ScreenUtils.toStringList(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView labelText;
        private ImageView iconView;

        public ViewHolder(View view) {
            super(view);
            labelText = view.findViewById(R.id.tv_label);
            iconView = view.findViewById(R.id.iv_del);
        }


    }

}
