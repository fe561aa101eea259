/*
 * Binds the views of a BaseDetailActivity layout to its fields and routes clicks on four views to
 * its single onViewClicked method, then undoes all of it on unbind. The constructor first lets the
 * parent binding handle its part of target. It then looks up each view by id in source and stores
 * it in the matching target field. For clickable views it also keeps the view in a private field
 * so the listener can be removed later. unbind must follow the constructor and may run only once:
 * it nulls the target's fields, detaches the four listeners, and then lets the parent unbind.
 */
package com.belrero.trifohome.view.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.LogoLayerMapBitmapView;
import com.belrero.trifohome.view.MapBitmapView;

import gcrobot.perceptin.photoview.PhotoView;

import pl.droidsonroids.gif.GifImageView;

public class BaseDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared, which
   * makes a second unbind throw.
   */
  private BaseDetailActivity target;

  /**
   * Clickable views are kept in these four fields only so unbind can take their listeners off
   * again.
   */
  private View view2131231734;

  private View view2131231700;

  private View view2131231735;

  private View view2131231081;

  @UiThread
  public BaseDetailActivity_ViewBinding(final BaseDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, if the id is absent from
    // source or the view has a different class, so every id below must exist in the bound layout.
    target.mTitleBarBack = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_back, "field 'mTitleBarBack'", TextView.class);
    View view;
    // Lookup and cast are split here so the raw view can also be stored for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_add, "field 'mTitleBarIvAdd' and method 'onViewClicked'");
    target.mTitleBarIvAdd = Utils.castView(view, R.id.iv_title_bar_add, "field 'mTitleBarIvAdd'", ImageView.class);
    view2131231734 = view;
    // The debouncing listener suppresses rapid repeat clicks; all four listeners call the same
    // onViewClicked, which has to tell them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvDeviceUpgradeDot = Utils.findRequiredViewAsType(source, R.id.iv_device_upgrade_dot, "field 'mIvDeviceUpgradeDot'", ImageView.class);
    target.mIvScaleMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'mIvScaleMap'", PhotoView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapBitmapView.class);
    target.mLogoLayerMapView = Utils.findRequiredViewAsType(source, R.id.map_view_logo_layer, "field 'mLogoLayerMapView'", LogoLayerMapBitmapView.class);
    target.mGifLucyMapLoading = Utils.findRequiredViewAsType(source, R.id.gif_lucy_map_loading, "field 'mGifLucyMapLoading'", GifImageView.class);
    target.mRelGifMapLoading = Utils.findRequiredViewAsType(source, R.id.rel_gif_map_loading, "field 'mRelGifMapLoading'", RelativeLayout.class);
    target.mTvLucyMapRelocalStatus = Utils.findRequiredViewAsType(source, R.id.tv_lucy_map_relocal_status, "field 'mTvLucyMapRelocalStatus'", TextView.class);
    target.mTvMapLoading = Utils.findRequiredViewAsType(source, R.id.tv_map_loading, "field 'mTvMapLoading'", TextView.class);
    // The switch is wired through its click listener, so onViewClicked sees a tap, not a
    // checked-state change.
    view = Utils.findRequiredView(source, R.id.switch_lucy_map_beauty, "field 'mSwitchLucyMapBeauty' and method 'onViewClicked'");
    target.mSwitchLucyMapBeauty = Utils.castView(view, R.id.switch_lucy_map_beauty, "field 'mSwitchLucyMapBeauty'", Switch.class);
    view2131231700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRelMapView = Utils.findRequiredViewAsType(source, R.id.rel_map, "field 'mRelMapView'", RelativeLayout.class);
    target.mLinCleanInfoRegion = Utils.findRequiredViewAsType(source, R.id.ll_cleaninfo_region, "field 'mLinCleanInfoRegion'", LinearLayout.class);
    target.mIvNotDisturb = Utils.findRequiredViewAsType(source, R.id.iv_not_disturb, "field 'mIvNotDisturb'", ImageView.class);
    target.mLinNotDisturb = Utils.findRequiredViewAsType(source, R.id.ll_not_disturb, "field 'mLinNotDisturb'", LinearLayout.class);
    // No field is bound for iv_close or btn_zoom, so the stored view is the only reference the
    // binding keeps.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131231735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom, "method 'onViewClicked'");
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a repeated call fails fast instead of touching the target
    // again.
    this.target = null;

    target.mTitleBarBack = null;
    target.mTitleBarIvAdd = null;
    target.mIvDeviceUpgradeDot = null;
    target.mIvScaleMap = null;
    target.mMapView = null;
    target.mLogoLayerMapView = null;
    target.mGifLucyMapLoading = null;
    target.mRelGifMapLoading = null;
    target.mTvLucyMapRelocalStatus = null;
    target.mTvMapLoading = null;
    target.mSwitchLucyMapBeauty = null;
    target.mRelMapView = null;
    target.mLinCleanInfoRegion = null;
    target.mIvNotDisturb = null;
    target.mLinNotDisturb = null;

    // Removing the listeners drops the anonymous objects, which hold target, from the views.
    view2131231734.setOnClickListener(null);
    view2131231734 = null;
    view2131231700.setOnClickListener(null);
    view2131231700 = null;
    view2131231735.setOnClickListener(null);
    view2131231735 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;

    super.unbind();
  }
}
