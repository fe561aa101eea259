/*
 * Binds the map-selection screen's list, refresh layout, switch, explanatory views and small-map
 * preview onto MapManageSelectActivity fields. Clicks on the switch, on both title-bar sides and
 * on the look-map text all go to onViewClicked(View). Lookups fail at construction if an id is
 * missing. unbind() reverses every binding once and throws if called a second time.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class MapManageSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MapManageSelectActivity target;

  /**
   * Kept only so that unbind() can remove the switch's click listener; the activity gets the same
   * view through mSwLucyMapManage.
   */
  private View swLucyMapManageView;

  private View firstOnClickView;

  private View secondOnClickView;

  private View thirdOnClickView;

  @UiThread
  public MapManageSelectActivity_ViewBinding(MapManageSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecMapManageSelect = Utils.findRequiredViewAsType(source, R.id.rec_map_manage_select, "field 'mRecMapManageSelect'", RecyclerView.class);
    target.mRefreshLayoutMapManageSelect = Utils.findRequiredViewAsType(source, R.id.refresh_layout_map_manage_select, "field 'mRefreshLayoutMapManageSelect'", SwipeRefreshLayout.class);
    // The switch uses a click listener rather than a checked-change listener, and a Switch toggles
    // itself before its click listener runs, so onViewClicked can read the new isChecked() value.
    view = Utils.findRequiredView(source, R.id.sw_lucy_map_manage, "field 'mSwLucyMapManage' and method 'onViewClicked'");
    target.mSwLucyMapManage = Utils.castView(view, R.id.sw_lucy_map_manage, "field 'mSwLucyMapManage'", Switch.class);
    swLucyMapManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinCreateLucyMapExplain = Utils.findRequiredViewAsType(source, R.id.lin_create_lucy_map_explain, "field 'mLinCreateLucyMapExplain'", LinearLayout.class);
    target.mTvMapManagerSwtichHint = Utils.findRequiredViewAsType(source, R.id.tv_map_manager_swtich_hint, "field 'mTvMapManagerSwtichHint'", TextView.class);
    target.mLinSmallMapParent = Utils.findRequiredViewAsType(source, R.id.lin_small_map_parent, "field 'mLinSmallMapParent'", LinearLayout.class);
    target.mIVSmallMap = Utils.findRequiredViewAsType(source, R.id.iv_small_map, "field 'mIVSmallMap'", ImageView.class);
    target.mLinManageMapClosed = Utils.findRequiredViewAsType(source, R.id.lin_manage_map_closed, "field 'mLinManageMapClosed'", LinearLayout.class);
    // The two title-bar sides and the look-map text have no field. They reach the activity only as
    // the View argument, so any distinction between them has to come from the View passed in.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onViewClicked'");
    firstOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_right, "method 'onViewClicked'");
    secondOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_lucy_map, "method 'onViewClicked'");
    thirdOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MapManageSelectActivity target = this.target;
    // Throws on repeat unbinding, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight activity fields are cleared so that the activity keeps no references into the
    // layout.
    target.mRecMapManageSelect = null;
    target.mRefreshLayoutMapManageSelect = null;
    target.mSwLucyMapManage = null;
    target.mLinCreateLucyMapExplain = null;
    target.mTvMapManagerSwtichHint = null;
    target.mLinSmallMapParent = null;
    target.mIVSmallMap = null;
    target.mLinManageMapClosed = null;

    // Each listener is removed before its held view is nulled, and the base bindings are released
    // last.
    swLucyMapManageView.setOnClickListener(null);
    swLucyMapManageView = null;
    firstOnClickView.setOnClickListener(null);
    firstOnClickView = null;
    secondOnClickView.setOnClickListener(null);
    secondOnClickView = null;
    thirdOnClickView.setOnClickListener(null);
    thirdOnClickView = null;

    super.unbind();
  }
}
