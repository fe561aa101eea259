/*
 * Renders customer-type entries as one text row each, showing the entry's info string, and
 * forwards row taps to an optional listener along with the row's position. The list is held by
 * reference and swapped through setCustomerTypes, which rebinds every row. The click listener can
 * be set or replaced at any time, because each tap reads the current field.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.CustomerTypeBean;

import java.util.List;

import app.listener2.ItemClickListener;

public class CustomerServiceAdapter extends RecyclerView.Adapter<CustomerServiceAdapter.ViewHolder> {

    /**
     * Held by reference, not copied. getItemCount dereferences it, so it must be non-null whenever
     * the RecyclerView asks for the count.
     */
    private List<CustomerTypeBean> customerTypes;
    private ItemClickListener itemClickListener;

    public CustomerServiceAdapter(List<CustomerTypeBean> customerTypes) {
        this.customerTypes = customerTypes;
    }

    /**
     * Reads the listener at tap time, so a listener set after binding still gets clicks. With none
     * set, taps are ignored.
     */
    private void dispatchItemClick(int position, View target) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(target, position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null || customerTypes == null) {
            return;
        }

        CustomerTypeBean customerType = customerTypes.get(position);

        // An empty info clears the text view.
        if (!TextUtils.isEmpty(customerType.getCustomerInfo())) {
            holder.infoView.setText(customerType.getCustomerInfo());
        } else {
            holder.infoView.setText("");
        }

        // Captures the position at bind time. A recycled holder gets a new listener with its new
        // position on its next bind.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = App.getLayoutInflater().inflate(R.layout.item_customer_type, parent, false);

        return new ViewHolder(rootView);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCustomerTypes(List<CustomerTypeBean> customerTypes) {
        this.customerTypes = customerTypes;
        // Rebinds every visible row, since no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return customerTypes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView infoView;

        public ViewHolder(View itemView) {
            super(itemView);

            infoView = itemView.findViewById(R.id.customer_info);
        }
    }

}
