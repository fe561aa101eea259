/*
 * Binds the map-editing screen's views from the inflated layout onto MapManageActivity fields and
 * sends clicks on seven views to the activity's single onClick(View). The constructor looks up
 * each view once and casts it to the field's type. It keeps each clickable view in a private field
 * so that unbind() can later clear both the activity fields and those listeners. Every lookup is
 * required, so a layout missing any of these ids fails at construction instead of leaving a null
 * field. unbind() may run only once after construction.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.customview.LucyMapEditerSurfaceView;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class MapManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind() sets it to null, which is how a second unbind() is
   * detected.
   */
  private MapManageActivity target;

  /**
   * This and the View fields below it are read in this class only by unbind(), which uses them to
   * detach each click listener.
   */
  private View designateRoomCleanView;

  private View noGoZoneView;

  private View designateZoneCleanView;

  private View virtualWallView;

  private View noGoZonePopupView;

  private View firstOnClickView;

  private View secondOnClickView;

  @UiThread
  public MapManageActivity_ViewBinding(MapManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is of
    // another class, so the quoted description strings only ever appear in that error message.
    target.mRelMapRegion = Utils.findRequiredViewAsType(source, R.id.rel_map_region, "field 'mRelMapRegion'", RelativeLayout.class);
    target.mIvLucyMap = Utils.findRequiredViewAsType(source, R.id.iv_lucy_map, "field 'mIvLucyMap'", ImageView.class);
    target.mSvMapEditer = Utils.findRequiredViewAsType(source, R.id.sv_map_editer, "field 'mSvMapEditer'", LucyMapEditerSurfaceView.class);
    target.mRelMapManage = Utils.findRequiredViewAsType(source, R.id.rel_map_manage, "field 'mRelMapManage'", RelativeLayout.class);
    target.mTvHowToDraw = Utils.findRequiredViewAsType(source, R.id.tv_how_to_draw, "field 'mTvHowToDraw'", TextView.class);
    // A view that is both a field and a click target is found once untyped and then cast
    // separately, and the untyped reference is kept for unbind. Its description names both uses so
    // that a failure message covers each.
    view = Utils.findRequiredView(source, R.id.lin_designate_room_clean, "field 'mLinDesignateRoomClean' and method 'onClick'");
    target.mLinDesignateRoomClean = Utils.castView(view, R.id.lin_designate_room_clean, "field 'mLinDesignateRoomClean'", LinearLayout.class);
    designateRoomCleanView = view;
    // DebouncingOnClickListener drops further clicks on ButterKnife-bound views until the main
    // thread runs its posted reset, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_no_go_zone, "field 'mLinNoGoZone' and method 'onClick'");
    target.mLinNoGoZone = Utils.castView(view, R.id.lin_no_go_zone, "field 'mLinNoGoZone'", LinearLayout.class);
    noGoZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_designate_zone_clean, "field 'mLinDesignateZoneClean' and method 'onClick'");
    target.mLinDesignateZoneClean = Utils.castView(view, R.id.lin_designate_zone_clean, "field 'mLinDesignateZoneClean'", LinearLayout.class);
    designateZoneCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The warning text is bound as a field only and gets no listener.
    target.mTvDrawNoGoZoneWarning = Utils.findRequiredViewAsType(source, R.id.tv_draw_no_go_zone_warning, "field 'mTvDrawNoGoZoneWarning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_virtual_wall, "field 'mLinVirtualWall' and method 'onClick'");
    target.mLinVirtualWall = Utils.castView(view, R.id.lin_virtual_wall, "field 'mLinVirtualWall'", LinearLayout.class);
    virtualWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_no_go_zone_popup_windows, "field 'mIvNoGoZonePopupWindows' and method 'onClick'");
    target.mIvNoGoZonePopupWindows = Utils.castView(view, R.id.iv_no_go_zone_popup_windows, "field 'mIvNoGoZonePopupWindows'", ImageView.class);
    noGoZonePopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_back and iv_add (the ids onClick checks) are click targets only here; onClick tells them
    // apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    firstOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    secondOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MapManageActivity target = this.target;
    // A second call throws here instead of failing later on the click views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field is nulled, clickable or not, so the activity holds no views after
    // unbinding.
    target.mRelMapRegion = null;
    target.mIvLucyMap = null;
    target.mSvMapEditer = null;
    target.mRelMapManage = null;
    target.mTvHowToDraw = null;
    target.mLinDesignateRoomClean = null;
    target.mLinNoGoZone = null;
    target.mLinDesignateZoneClean = null;
    target.mTvDrawNoGoZoneWarning = null;
    target.mLinVirtualWall = null;
    target.mIvNoGoZonePopupWindows = null;

    // Detaching each listener drops the anonymous listener's reference to the target before the
    // held view reference is released.
    designateRoomCleanView.setOnClickListener(null);
    designateRoomCleanView = null;
    noGoZoneView.setOnClickListener(null);
    noGoZoneView = null;
    designateZoneCleanView.setOnClickListener(null);
    designateZoneCleanView = null;
    virtualWallView.setOnClickListener(null);
    virtualWallView = null;
    noGoZonePopupView.setOnClickListener(null);
    noGoZonePopupView = null;
    firstOnClickView.setOnClickListener(null);
    firstOnClickView = null;
    secondOnClickView.setOnClickListener(null);
    secondOnClickView = null;

    // Base-class unbinding runs last, after this class has released its own views.
    super.unbind();
  }
}
