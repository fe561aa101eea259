/*
 * Shows work modes as selectable cards with an icon, a title and an explanation. Each card is
 * styled as selected or normal from its bean's isSelected flag, and the position of a tapped card
 * is reported to an ItemClickListener. The adapter does not change the selection itself; the
 * caller updates the beans and calls setWorkModes, or otherwise refreshes, so the styling follows.
 * Resources and the layout inflater come from the Context given to the constructor.
 */
package com.belrero.trifohome.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.viva.VivaWorkModeBean;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;

public class SelectWorkModeAdapter extends RecyclerView.Adapter<SelectWorkModeAdapter.ViewHolder> {

	private ItemClickListener itemClickListener;
	private List<VivaWorkModeBean> workModes = new ArrayList<>();
	/**
	 * Taken once from the constructor's Context and reused for drawables and colors on every bind.
	 */
	private Resources resources;
	private Context context;

	public SelectWorkModeAdapter(Context context, List<VivaWorkModeBean> items) {
		this.workModes = items;
		this.context = context;
		this.resources = context.getResources();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		if (holder == null || this.workModes == null) {
			return;
		}
		final int adapterPosition = position;
		VivaWorkModeBean bean= this.workModes.get(adapterPosition);
		holder.titleText.setText(bean.getWorkModeTitle());
		holder.explainText.setText(bean.getWorkModeExplain());
		// A selected card gets the selected drawable, the pressed color on both title and
		// explanation, a visible check icon and the pressed background. Every property is set in
		// both branches, so a recycled card never keeps the other state's look.
		if(bean.isSelected()){
			holder.iconView.setImageDrawable(resources.getDrawable(bean.getSelectedResId()));
			holder.titleText.setTextColor(resources.getColor(R.color.mode_title_text_color_pressed));
			holder.explainText.setTextColor(resources.getColor(R.color.mode_title_text_color_pressed));
			holder.checkIcon.setVisibility(View.VISIBLE);
			holder.root.setBackgroundResource(R.drawable.mode_bg_pressed);
		}else{
			// A normal card uses separate normal colors for title and explanation.
			holder.iconView.setImageDrawable(resources.getDrawable(bean.getUnselectedResId()));
			holder.titleText.setTextColor(resources.getColor(R.color.mode_title_text_color_normal));
			holder.explainText.setTextColor(resources.getColor(R.color.mode_explain_text_color_normal));
			// INVISIBLE rather than GONE keeps the check icon's space, so the card layout does not
			// shift between states.
			holder.checkIcon.setVisibility(View.INVISIBLE);
			holder.root.setBackgroundResource(R.drawable.mode_bg_normal);
		}

		holder.itemView.setOnClickListener(view -> handleItemClick(adapterPosition, view));
	}

	/**
	 * The listener is called without a null check, so setOnItemClickListener must be called before
	 * any card can be tapped.
	 */
	private void handleItemClick(int adapterPosition, View view) {
		this.itemClickListener.onItemClick(view, adapterPosition);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = App.getLayoutInflaterFor(context);
		View view = inflater.inflate(R.layout.select_viva_work_mod_item, parent, false);
		return new ViewHolder(view);
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * Replaces the list and rebinds every card, which is how a changed selection becomes visible.
	 */
	public void setWorkModes(List<VivaWorkModeBean> items) {
		this.workModes = items;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return this.workModes.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout root;
		public ImageView iconView;
		public TextView titleText;
		public TextView explainText;
		public ImageView checkIcon;

		public ViewHolder(View itemView) {
			super(itemView);

			this.root = itemView.findViewById(R.id.mode_root_wrapper);
			this.iconView = itemView.findViewById(R.id.mode_icon_view);
			this.titleText = itemView.findViewById(R.id.mode_title_text);
			this.explainText = itemView.findViewById(R.id.explain_text);
			this.checkIcon = itemView.findViewById(R.id.check_icon);
		}
	}
}
