/*
 * Shows settings rows, each driven by a SettingItem, with a name, an optional value, an optional
 * icon and an optional arrow. When a row has a value, the name wraps to its content up to 150dp;
 * without one, the name is widened to nearly the screen width. Positions 0 and 1 get no click
 * handler, and other rows report taps to the ItemClickListener with the row's first child view.
 * setItems and setOnItemClickListener both rebind all rows, so new data or a new listener reaches
 * views already on screen.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.SettingItem;
import com.belrero.trifohome.view.SettingJustifyTextView;

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;

import app.listener2.ItemClickListener;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder> {

	protected ItemClickListener itemClickListener;
	protected List<SettingItem> items = new ArrayList<>();
	
	public SettingsAdapter(List<SettingItem> items, ItemClickListener itemClickListener) {
		this.items = items;
		this.itemClickListener = itemClickListener;
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
		// Rebinding is needed because click handlers are attached only in onBindViewHolder.
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		String textname = items.get(position).getName();
		String value = items.get(position).getValue();
		int imgResIdCountry = items.get(position).getImgResIdCountry();
		boolean displayArrow = items.get(position).isDisplayArrow();
		if (holder != null) {
			holder.nameText.setText(textname);
			// With a value, the name width becomes WRAP_CONTENT capped at 150dp, leaving room for
			// the value. Without one, the value is cleared and the name gets the screen width
			// minus 100dp, capped at the screen width minus 60dp.
			if (!TextUtils.isEmpty(value)) {
				holder.valueText.setText(value);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.nameText.getLayoutParams();
				params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
				holder.nameText. setLayoutParams(params);
				holder.nameText.setMaxWidth(ScreenUtils.dpToPx(150));
			} else {
				holder.valueText.setText("");
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.nameText.getLayoutParams();
				params.width = App.getScreenWidth() - ScreenUtils.dpToPx(100);
				holder.nameText. setLayoutParams(params);
				holder.nameText.setMaxWidth(App.getScreenWidth() - ScreenUtils.dpToPx(60));
			}
			
			// The arrow is removed from layout with GONE when not wanted, rather than just hidden.
			if (displayArrow) {
				holder.arrowView.setVisibility(View.VISIBLE);
			} else {
				holder.arrowView.setVisibility(View.GONE);
			}
			// An icon resource of 0 means no icon, and the icon view is then removed from layout.
			if(imgResIdCountry!=0){
				holder.iconView.setVisibility(View.VISIBLE);
				holder.iconView.setImageResource(imgResIdCountry);
			}else{
				holder.iconView.setVisibility(View.GONE);
			}
		}
		
		View itemView = holder.itemView;
		if (itemClickListener != null) {
			// Positions 0 and 1 are set non-clickable. Every other row gets a listener that
			// captures this bind's position.
			if (position==0||position==1) {
				itemView.setClickable(false);
			} else {
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The view passed on is the row's first child, so the row root must be a
						// LinearLayout.
						itemClickListener.onItemClick(((LinearLayout) view).getChildAt(0), position);
					}
				});
			}
		}
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = App.getLayoutInflater();
		View view = inflater.inflate(R.layout.setting_item, parent, false);
		return new ViewHolder(view);
	}

	/**
	 * Replaces the list reference and rebinds every row.
	 */
	public void setItems(List<SettingItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		protected TextView nameText;
		protected SettingJustifyTextView valueText;
		protected ImageView arrowView;
		protected ImageView iconView;

		public ViewHolder(View itemView) {
			super(itemView);
			this.nameText = itemView.findViewById(R.id.name1_text);
			this.valueText = itemView.findViewById(R.id.value_text);
			this.arrowView = itemView.findViewById(R.id.arrow_view);
			this.iconView = itemView.findViewById(R.id.iv_icon);
		}

	}

}
