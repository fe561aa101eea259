/*
 * Binds the map editing activity's views and clicks with ButterKnife. The constructor looks up
 * each required view by id, stores it in the activity's field and gives the furniture toggle, item
 * toggle and back button debounced listeners that forward to target.onClick. The clickable views
 * are kept here so unbind can detach their listeners. unbind nulls the activity fields, clears
 * those listeners, then lets the base binding clear its own.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class MapEditBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which then treats null as already cleared.
   */
  private MapEditBaseActivity target;
  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View viewConMapElementFurniture;
  private View viewConMapElementItem;
  private View viewIvBack;

  @UiThread
  public MapEditBaseActivity_ViewBinding(final MapEditBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the description string names the field in that message.
    target.mRelMapRegion = Utils.findRequiredViewAsType(source, R.id.rel_map_region, "field 'mRelMapRegion'", RelativeLayout.class);
    target.mIvLucyMap = Utils.findRequiredViewAsType(source, R.id.iv_lucy_map, "field 'mIvLucyMap'", ImageView.class);
    target.mRelMapManage = Utils.findRequiredViewAsType(source, R.id.rel_map_manage, "field 'mRelMapManage'", RelativeLayout.class);
    target.mConEditMapElementShow = Utils.findRequiredViewAsType(source, R.id.con_edit_map_element_show, "field 'mConEditMapElementShow'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.con_map_element_furniture, "field 'mConMapElementFurniture' and method 'onClick'");
    target.mConMapElementFurniture = Utils.castView(view, R.id.con_map_element_furniture, "field 'mConMapElementFurniture'", ConstraintLayout.class);
    viewConMapElementFurniture = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // then forwards the view to onClick, which dispatches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvMapElementFurniture = Utils.findRequiredViewAsType(source, R.id.iv_map_element_furniture, "field 'mIvMapElementFurniture'", ImageView.class);
    target.mTvMapElementFurniture = Utils.findRequiredViewAsType(source, R.id.tv_map_element_furniture, "field 'mTvMapElementFurniture'", TextView.class);
    target.mIvMapElementFurnitureSelected = Utils.findRequiredViewAsType(source, R.id.iv_map_element_furniture_selected, "field 'mIvMapElementFurnitureSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.con_map_element_item, "field 'mConMapElementItem' and method 'onClick'");
    target.mConMapElementItem = Utils.castView(view, R.id.con_map_element_item, "field 'mConMapElementItem'", ConstraintLayout.class);
    viewConMapElementItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvMapElementItem = Utils.findRequiredViewAsType(source, R.id.iv_map_element_item, "field 'mIvMapElementItem'", ImageView.class);
    target.mTvMapElementItem = Utils.findRequiredViewAsType(source, R.id.tv_map_element_item, "field 'mTvMapElementItem'", TextView.class);
    target.mIvMapElementItemSelected = Utils.findRequiredViewAsType(source, R.id.iv_map_element_item_selected, "field 'mIvMapElementItemSelected'", ImageView.class);
    // The back button is bound only for its click and gets no field here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapEditBaseActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelMapRegion = null;
    target.mIvLucyMap = null;
    target.mRelMapManage = null;
    target.mConEditMapElementShow = null;
    target.mConMapElementFurniture = null;
    target.mIvMapElementFurniture = null;
    target.mTvMapElementFurniture = null;
    target.mIvMapElementFurnitureSelected = null;
    target.mConMapElementItem = null;
    target.mIvMapElementItem = null;
    target.mTvMapElementItem = null;
    target.mIvMapElementItemSelected = null;

    // Removing the listeners stops the views from holding on to the activity.
    viewConMapElementFurniture.setOnClickListener(null);
    viewConMapElementFurniture = null;
    viewConMapElementItem.setOnClickListener(null);
    viewConMapElementItem = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // The base binding clears its own fields last.
    super.unbind();
  }
}
