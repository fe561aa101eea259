/*
 * Shows a list of operation labels, one TextView per row, and reports the position of a tapped row
 * to an optional ItemClickListener. The list is kept by reference and has no setter, so rows
 * change only if the caller edits that list and notifies the adapter.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import java.util.List;

import app.listener2.ItemClickListener;

public class RecordDataOperateAdapter extends RecyclerView.Adapter<RecordDataOperateAdapter.ViewHolder> {

	private ItemClickListener itemClickListener;
	
	List<String> items;
	
	public RecordDataOperateAdapter(List<String> operations) {
		this.items = operations;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		if (holder == null || items == null) {
			return;
		}
		
		// The bind-time position is captured for the click lambda.
		final int adapterPosition = position;
		
		String operation = items.get(adapterPosition);
		
		holder.getTextView().setText(operation);
		
		holder.itemView.setOnClickListener(view -> handleItemClick(adapterPosition, view));
	}

	private void handleItemClick(int adapterPosition, View view) {
		// When no listener is set, taps are ignored.
		if (itemClickListener != null) {
			itemClickListener.onItemClick(view, adapterPosition);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = App.getLayoutInflater();
		View view = inflater.inflate(R.layout.record_data_operation_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public int getItemCount() {
		// A null list passed to the constructor makes this throw, even though binding checks for
		// null.
		return this.items.size();
	}
	
	public void setOnItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		private TextView textView;

		public ViewHolder(View itemView) {
			super(itemView);
			
			this.textView = itemView.findViewById(R.id.record_data_operation_text_view);
		}
		
	    public TextView getTextView() {
	        return textView;
	    }
	}
}
