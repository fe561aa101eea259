/*
 * Binds a list of error messages to RecyclerView rows: one abnormal_item row per ErrorMsgItem,
 * with its text in text_msg. Each row click is forwarded, with the row view and its position, to
 * an optional ItemClickListener. setErrorMsgs swaps in a list built by ScreenUtils.copyList and
 * redraws every row.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.ErrorMsgItem;

import java.util.List;

import app.util.ScreenUtils;

import app.listener2.ItemClickListener;

public class AbnormalAdapter extends RecyclerView.Adapter<AbnormalAdapter.ViewHolder> {

    /**
     * Package-visible, and shared with the subclass. getItemCount reads its size directly, so it
     * must be non-null whenever the RecyclerView asks for a count.
     */
    List<ErrorMsgItem> errorMsgs;
    private ItemClickListener clickListener;

    public AbnormalAdapter(List<ErrorMsgItem> items) {
        errorMsgs = items;
    }

    /**
     * With no listener set, clicks are dropped.
     */
    private void dispatchItemClick(int position, View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = App.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.abnormal_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }

        if (errorMsgs == null) {
            return;
        }

        ErrorMsgItem errorMsgBean = errorMsgs.get(position);
        String msg = errorMsgBean.getErrorMsg();
        holder.getMessageText().setText(msg);
        // The listener is replaced on every bind, and the position it reports is the one captured
        // at this bind.
        holder.itemView.setOnClickListener(v -> {
            dispatchItemClick(position, v);
        });
    }

    @Override
    public int getItemCount() {
        return errorMsgs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView messageText;
        public ViewHolder(View view) {
            super(view);
            messageText = view.findViewById(R.id.text_msg);
        }

        public TextView getMessageText() {
            return messageText;
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public void setErrorMsgs(List<ErrorMsgItem> errorMsgs_) {
        errorMsgs = ScreenUtils.copyList(errorMsgs_);
        notifyDataSetChanged();
    }
}
