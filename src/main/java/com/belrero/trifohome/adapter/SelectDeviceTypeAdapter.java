/*
 * Shows device types as a list of product names, each with an icon background, and reports taps on
 * a row's inner RelativeLayout to the ItemClickListener given to the constructor. The row layout
 * must have a LinearLayout root whose first child is a RelativeLayout, because binding casts to
 * both to find the view that takes the click. setDeviceTypes replaces the list and rebinds every
 * row.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DeviceTypeItem;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;

public class SelectDeviceTypeAdapter extends RecyclerView.Adapter<SelectDeviceTypeAdapter.ViewHolder> {
	
	private List<DeviceTypeItem> deviceTypes = new ArrayList<>();
	private ItemClickListener itemClickListener;
	
	/**
	 * 创建适配器
	 * @param items 设备信息
	 * @param itemClickListener 单击监听接口
	 */
	public SelectDeviceTypeAdapter(List<DeviceTypeItem> items, ItemClickListener itemClickListener) {
		this.deviceTypes = items;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The item is read before the holder check, so the position must be valid for deviceTypes.
		String name = deviceTypes.get(position).getProductName();
		int imgId = deviceTypes.get(position).getImgId();
		if (holder != null) {
			holder.getNameText().setText(name);
			// The image is set as the view's background, not its source drawable.
			holder.getIconView().setBackgroundResource(imgId);
		}
		
		// The click target is the inner view rather than itemView, so that RelativeLayout is the
		// view the listener receives.
		RelativeLayout innerView = (RelativeLayout) ((LinearLayout)holder.itemView).getChildAt(0);
		// No click handler is attached when no listener was given. The captured position is the
		// one from this bind.
		if (itemClickListener != null) {
			innerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					itemClickListener.onItemClick(view, position);
				}
			});
		}
	}
	

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = App.getLayoutInflater();
		View view = inflater.inflate(R.layout.device_type_item, parent, false);
		return new ViewHolder(view);
	}

	public void setDeviceTypes(List<DeviceTypeItem> items) {
		this.deviceTypes = items;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return this.deviceTypes.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		private TextView nameText;
		private ImageView iconView;
		private ImageView extraIconView;

		public ViewHolder(View itemView) {
			super(itemView);
			this.nameText = itemView.findViewById(R.id.product_name_text);
			this.iconView = itemView.findViewById(R.id.product_img_icon);
			this.extraIconView = itemView.findViewById(R.id.extra_icon);
		}

		public ImageView getIconView() {
		    return iconView;
		}
		public TextView getNameText() {
		    return nameText;
		}
	}

}
