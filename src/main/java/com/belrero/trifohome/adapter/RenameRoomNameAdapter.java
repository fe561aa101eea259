/*
 * Shows selectable room types with a name and an icon that switches between enabled and disabled
 * drawables according to the bean's isSelected flag, and forwards taps by position to an
 * ItemClickListener. On tablets it uses a grid item layout and sets each row to one fifth of the
 * screen width less a margin. On phones it uses a horizontal item layout and leaves sizing to that
 * layout. setRooms stores the list returned by ScreenUtils.copyList and rebinds every row.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.RoomTypeBean;

import java.util.List;

import app.util.ScreenUtils;

import app.listener2.ItemClickListener;

public class RenameRoomNameAdapter extends RecyclerView.Adapter<RenameRoomNameAdapter.ViewHolder> {
	
	List<RoomTypeBean> rooms;
	private ItemClickListener itemClickListener;
	/**
	 * Decided once per adapter. Both onCreateViewHolder and onBindViewHolder depend on it, so
	 * changing it would need the views to be recreated.
	 */
	private boolean useGridLayout = ScreenUtils.isTablet();

	public RenameRoomNameAdapter(List<RoomTypeBean> rooms) {
		useGridLayout = ScreenUtils.isTablet();
		this.rooms = rooms;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		if (holder == null || rooms == null) {
			return;
		}
		
		final int adapterPosition = position;
		
		RoomTypeBean roomBean = rooms.get(adapterPosition);
		String roomName = roomBean.getRoomName();
		int enableResId = roomBean.getRoomIconEnableRes();
		int disableResId = roomBean.getRoomIconDisableRes();
		boolean selected = roomBean.isSelected();
		
		// The name's selected state and the icon choice follow the same flag.
		holder.getNameText().setText(roomName);
		holder.getNameText().setSelected(selected);
		holder.getIconView().setImageResource(selected ? enableResId : disableResId);
		holder.itemView.setOnClickListener(view -> handleItemClick(adapterPosition, view));
		
		// Grid mode only: the cast requires the RecyclerView to use a GridLayoutManager. Width is
		// (screen width − 30dp) / 5; for example, a 1080 px screen where dpToPx(30) yields 90
		// gives (1080 − 90) / 5 = 198 px. Height is the second element that
		// ScreenUtils.getViewSize returns for the item view.
		if (useGridLayout) {
			GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
			lp.width = (App.getScreenWidth() - ScreenUtils.dpToPx(30))/5;
			lp.height = ScreenUtils.getViewSize(holder.itemView)[1];
			holder.itemView.setLayoutParams(lp);
		}
	}
	
	private void handleItemClick(int adapterPosition, View view) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(view, adapterPosition);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = App.getLayoutInflater();
		// The layout choice must match the mode, because binding casts the grid layout's params.
		int layoutRes = useGridLayout ? R.layout.default_room_name_item : R.layout.default_room_name_item_horizontal;
		View view = inflater.inflate(layoutRes, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return this.rooms.size();
	}
	
	public void setOnItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}
	
	/**
	 * Rebinds every row after the list is replaced.
	 */
	public void setRooms(List<RoomTypeBean> rooms) {
		this.rooms = ScreenUtils.copyList(rooms);
		notifyDataSetChanged();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		private TextView nameText;
		private ImageView iconView;

		public ViewHolder(View itemView) {
			super(itemView);
			
			this.nameText = itemView.findViewById(R.id.name_text);
			this.iconView = itemView.findViewById(R.id.icon_view);
		}
		
	    public ImageView getIconView() {
	        return iconView;
	    }
	    public TextView getNameText() {
	        return nameText;
	    }
	}

	

}
