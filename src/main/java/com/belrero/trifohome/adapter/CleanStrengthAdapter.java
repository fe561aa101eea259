/*
 * Shows CleanStrengthItemBean entries as RecyclerView rows, each with an icon, a title and an
 * explanation. The icon and text colours switch between a selected and an unselected look
 * according to the bean's selected flag. Binding reads the bean at the row's position and hides
 * the title or explanation when its text is empty. It then attaches a click handler that passes
 * the row view and position to the optional ItemClickListener. setItems replaces the backing list
 * with the result of ScreenUtils.copyItems and redraws every row.
 */
package com.belrero.trifohome.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.viva.CleanStrengthItemBean;

import java.util.List;

import app.util.ScreenUtils;

import app.listener2.ItemClickListener;

public class CleanStrengthAdapter extends RecyclerView.Adapter<CleanStrengthAdapter.ViewHolder> {
    /**
     * The constructor keeps the caller's list as given, and setItems replaces it. getItemCount
     * reads it without a null check, so it must be non-null before the RecyclerView asks for a
     * count.
     */
    List<CleanStrengthItemBean> items;
    private ItemClickListener itemClickListener;

    public CleanStrengthAdapter(List<CleanStrengthItemBean> items) {
        this.items = items;
    }

    /**
     * The click is forwarded only when a listener has been set; until setItemClickListener is
     * called, row clicks do nothing.
     */
    private void dispatchItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
    }

    /**
     * Every visual property is assigned on each bind, because a recycled holder still carries
     * whatever the previous row left on it.
     */
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if (viewHolder != null && items != null) {
            CleanStrengthItemBean itemBean = items.get(i);
            String textTitle = itemBean.getTitle();
            String textExplain = itemBean.getExplain();
            boolean selected = itemBean.isSelected();

            if (TextUtils.isEmpty(textTitle)) {
                viewHolder.title.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(textExplain)) {
                viewHolder.explain.setVisibility(View.GONE);
            } else {
                viewHolder.explain.setVisibility(View.VISIBLE);
                viewHolder.explain.setText(textExplain);
            }
            // Selected rows use the selected icon and one colour for both texts. Unselected rows
            // use the other icon and a separate colour each for the title and the explanation.
            if (selected) {
                viewHolder.icon.setImageResource(itemBean.getIconSelectedResId());
                viewHolder.title.setTextColor(App.getContext().getResources().getColor(2131034144));
                viewHolder.explain.setTextColor(App.getContext().getResources().getColor(2131034144));
            } else {
                viewHolder.icon.setImageResource(itemBean.getIconUnSelectedResId());
                viewHolder.title.setTextColor(App.getContext().getResources().getColor(2131034194));
                viewHolder.explain.setTextColor(App.getContext().getResources().getColor(2131034193));
            }
            // Visibility is set in both branches so that a recycled holder whose title was hidden
            // shows it again for a row that has a title.
            if (TextUtils.isEmpty(textTitle)) {
                viewHolder.title.setVisibility(View.GONE);
            } else {
                viewHolder.title.setVisibility(View.VISIBLE);
                viewHolder.title.setText(textTitle);
            }
            // The listener receives the bind-time index i, which stays accurate as long as rows
            // are rebound after each list change, as setItems does.
            viewHolder.itemView.setOnClickListener(v -> dispatchItemClick(i, v));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View v = App.getLayoutInflater().inflate(R.layout.include_viva_clean_strength_item, viewGroup, false);
        return new ViewHolder(v);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItems(List<CleanStrengthItemBean> list) {
        this.items = ScreenUtils.copyItems(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView explain;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_clean_strength);
            title = itemView.findViewById(R.id.cv_text);
            explain = itemView.findViewById(R.id.cv_explain);
        }
    }
}
