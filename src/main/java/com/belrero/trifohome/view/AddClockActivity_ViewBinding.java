/*
 * Binds the views of AddClockActivity with ButterKnife. The constructor looks up each required
 * view by id in the source view, casts it to the field's type and stores it on the target. Views
 * with click handling also get a DebouncingOnClickListener that forwards the click to
 * target.onViewClicked, and each such view is kept in a field of its own. unbind then clears the
 * target's fields, removes those listeners and drops the kept views before handing off to the base
 * binding.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.costomview.FilterScrollView;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

/**
 * The base binding handles the fields and listeners of the base activity, so this class covers
 * only the views that AddClockActivity declares.
 */
public class AddClockActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Reference to the bound activity. Setting it to null is the marker that unbind has already run.
   */
  private AddClockActivity target;

  /**
   * The view fields below exist only so that unbind can remove the click listener from the same
   * view instance the constructor wired.
   */
  private View viewSaveClock;

  private View viewBack;

  private View viewAllRoom;

  private View viewWaterVolumeMode;

  private View viewPartArea;

  private View viewRepeat;

  private View viewChooseCleanTime;

  /**
   * This is a different view from viewSaveClock: it is looked up by R.id.tv_save_clock, not by
   * R.id.title_bar_right, but both forward to the same onViewClicked.
   */
  private View viewTvSaveClock;

  private View viewCleanMode;

  @UiThread
  public AddClockActivity_ViewBinding(final AddClockActivity target, View source) {
    // Run first so the base class binds its own views from the same source before this class binds
    // the subclass fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the cast. The quoted description only labels
    // the error raised when the id is missing or the view has the wrong type.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
    target.mLinTimepicker = Utils.findRequiredViewAsType(source, R.id.lin_timepicker, "field 'mLinTimepicker'", FrameLayout.class);
    target.mTvCurRepeatMode = Utils.findRequiredViewAsType(source, R.id.cur_repeat_mode, "field 'mTvCurRepeatMode'", TextView.class);
    target.mTvCurCleanMode = Utils.findRequiredViewAsType(source, R.id.cur_clean_mode, "field 'mTvCurCleanMode'", TextView.class);
    // Clickable fields take two steps: first an untyped lookup, so the same View can be kept for
    // unbinding, then castView to assign the typed field.
    view = Utils.findRequiredView(source, R.id.title_bar_right, "field 'mTvSaveClock' and method 'onViewClicked'");
    target.mTvSaveClock = Utils.castView(view, R.id.title_bar_right, "field 'mTvSaveClock'", TextView.class);
    viewSaveClock = view;
    // The debouncing listener ignores rapid repeat taps. Each listener passes the clicked view
    // along so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCurWaterVolume = Utils.findRequiredViewAsType(source, R.id.cur_water_volume, "field 'mTvCurWaterVolume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_clean_water_volume, "field 'mRelWaterVolumeMode' and method 'onViewClicked'");
    target.mRelWaterVolumeMode = Utils.castView(view, R.id.rel_clean_water_volume, "field 'mRelWaterVolumeMode'", RelativeLayout.class);
    viewWaterVolumeMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is stored as a plain View with no cast, because the field's declared type is View.
    target.mLineWaterVolumeMode = Utils.findRequiredView(source, R.id.view_line_clean_water_volume, "field 'mLineWaterVolumeMode'");
    target.mClCLeanPosition = Utils.findRequiredViewAsType(source, R.id.cl_clean_position, "field 'mClCLeanPosition'", ConstraintLayout.class);
    target.mRlMapParent = Utils.findRequiredViewAsType(source, R.id.room_clean_map_parent, "field 'mRlMapParent'", RelativeLayout.class);
    target.mIvMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'mIvMap'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_room, "field 'mTvAllRoom' and method 'onViewClicked'");
    target.mTvAllRoom = Utils.castView(view, R.id.tv_all_room, "field 'mTvAllRoom'", TextView.class);
    viewAllRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_part_area, "field 'mTvPartArea' and method 'onViewClicked'");
    target.mTvPartArea = Utils.castView(view, R.id.tv_part_area, "field 'mTvPartArea'", TextView.class);
    viewPartArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSelectAreaPrompt = Utils.findRequiredViewAsType(source, R.id.tv_room_clean_select_area_prompt, "field 'mTvSelectAreaPrompt'", TextView.class);
    target.mRlMapOuterParent = Utils.findRequiredViewAsType(source, R.id.room_clean_map_outer_parent, "field 'mRlMapOuterParent'", RelativeLayout.class);
    target.mFilterScrollView = Utils.findRequiredViewAsType(source, R.id.filter_scrollview, "field 'mFilterScrollView'", FilterScrollView.class);
    target.mVCleanPositionDivider = Utils.findRequiredView(source, R.id.v_clean_position_divider, "field 'mVCleanPositionDivider'");
    // The back arrow has a click handler but no field on the target, so it is only kept here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_choose_clean_time, "method 'onViewClicked'");
    viewChooseCleanTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_repeat, "method 'onViewClicked'");
    viewRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_clock, "method 'onViewClicked'");
    viewTvSaveClock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_clean_mode, "method 'onViewClicked'");
    viewCleanMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddClockActivity target = this.target;
    // Calling unbind a second time fails immediately rather than working on a target that was
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a failure partway through still leaves the
    // binding marked as released.
    this.target = null;

    target.titleBarBack = null;
    target.mLinTimepicker = null;
    target.mTvCurRepeatMode = null;
    target.mTvCurCleanMode = null;
    target.mTvSaveClock = null;
    target.mTvCurWaterVolume = null;
    target.mRelWaterVolumeMode = null;
    target.mLineWaterVolumeMode = null;
    target.mClCLeanPosition = null;
    target.mRlMapParent = null;
    target.mIvMap = null;
    target.mTvAllRoom = null;
    target.mTvPartArea = null;
    target.mTvSelectAreaPrompt = null;
    target.mRlMapOuterParent = null;
    target.mFilterScrollView = null;
    target.mVCleanPositionDivider = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable after unbind.
    viewSaveClock.setOnClickListener(null);
    viewSaveClock = null;
    viewWaterVolumeMode.setOnClickListener(null);
    viewWaterVolumeMode = null;
    viewAllRoom.setOnClickListener(null);
    viewAllRoom = null;
    viewPartArea.setOnClickListener(null);
    viewPartArea = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChooseCleanTime.setOnClickListener(null);
    viewChooseCleanTime = null;
    viewRepeat.setOnClickListener(null);
    viewRepeat = null;
    viewTvSaveClock.setOnClickListener(null);
    viewTvSaveClock = null;
    viewCleanMode.setOnClickListener(null);
    viewCleanMode = null;

    // The base binding is released last, after the subclass fields and listeners, which mirrors
    // the constructor calling super first.
    super.unbind();
  }
}
