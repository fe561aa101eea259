/*
 * Connects ComponentRepairVivaActivity's annotated fields to views in the inflated layout and its
 * back-arrow click to onViewClicked. unbind later clears them all. The constructor must run after
 * the layout exists, because each required lookup fails if its view is absent.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.customview.BelreroHorizontalScrollView;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class ComponentRepairVivaActivity_ViewBinding extends BaseActivity_ViewBinding {

	private ComponentRepairVivaActivity target;

	/**
	 * Keeps the back-arrow view so unbind can remove the click listener it was given.
	 */
	private View view2131231735;

	@UiThread
	public ComponentRepairVivaActivity_ViewBinding(final ComponentRepairVivaActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
		target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
		target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'mRecyclerView2'", RecyclerView.class);
		target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler_view3, "field 'mRecyclerView3'", RecyclerView.class);
		target.mScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view, "field 'mScrollView'", BelreroHorizontalScrollView.class);
		target.mScrollIndicator = Utils.findRequiredView(source, R.id.scroll_indicator, "field 'mScrollIndicator'");
		target.mScrollIndicatorParent = Utils.findRequiredViewAsType(source, R.id.scroll_indicator_parent, "field 'mScrollIndicatorParent'", LinearLayout.class);
		// This id is bound only for its click, so no field of the target holds it.
		view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onViewClicked'");
		view2131231735 = view;
		// DebouncingOnClickListener drops clicks that follow too closely on a previous one, so a
		// fast double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ComponentRepairVivaActivity target = this.target;
		// A second unbind call throws, because the target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBarBack = null;
		target.mRecyclerView1 = null;
		target.mRecyclerView2 = null;
		target.mRecyclerView3 = null;
		target.mScrollView = null;
		target.mScrollIndicator = null;
		target.mScrollIndicatorParent = null;

		view2131231735.setOnClickListener(null);
		view2131231735 = null;

		// The base class is unbound only after this class's own fields and listener are cleared.
		super.unbind();
	}
}
