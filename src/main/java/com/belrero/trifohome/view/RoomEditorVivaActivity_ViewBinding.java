/*
 * Binds the room editor screen's views into a RoomEditorVivaActivity and sends clicks from eight
 * views to its single onClick. It extends the map-edit base binding, whose constructor runs first
 * and whose unbind runs last, so fields declared there are set before the ones here and cleared
 * after them. Each click view is kept in a view* field for listener removal. unbind runs once and
 * throws if called again.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.customview.VivaMapEditSurfaceView;

public class RoomEditorVivaActivity_ViewBinding extends MapEditBaseActivity_ViewBinding {
  /**
   * This field is null after unbind and serves as the already-cleared marker.
   */
  private RoomEditorVivaActivity target;

  /**
   * Kept only so unbind can detach the operate-description text's click listener.
   */
  private View viewTvOperateDes;

  private View viewTvMerge;

  private View viewLinReset;

  private View viewBack;

  private View viewMapDiy1;

  private View viewMapDiy2;

  private View viewMapDiy3;

  private View viewDone;

  @UiThread
  public RoomEditorVivaActivity_ViewBinding(RoomEditorVivaActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mLinNav = Utils.findRequiredViewAsType(source, R.id.lin_nav, "field 'mLinNav'", LinearLayout.class);
    // The operate-description text is both an activity field and a click source, so it is cast to
    // TextView and also kept for unbind.
    target.mTVOperateDes = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_operate_des, "field 'mTVOperateDes' and method 'onClick'"), R.id.tv_operate_des, "field 'mTVOperateDes'", TextView.class);
    viewTvOperateDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTVMerge = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_merge, "field 'mTVMerge' and method 'onClick'"), R.id.tv_merge, "field 'mTVMerge'", TextView.class);
    viewTvMerge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The merge warning, map editing surface, divide hint and reset container are looked up with a
    // type check but get no listener.
    target.mTVMergeWarning = Utils.findRequiredViewAsType(source, R.id.tv_merge_warning, "field 'mTVMergeWarning'", TextView.class);
    target.mSvMapEditer = Utils.findRequiredViewAsType(source, R.id.sv_map_editer, "field 'mSvMapEditer'", VivaMapEditSurfaceView.class);
    target.mTVDivideHint = Utils.findRequiredViewAsType(source, R.id.tv_divide_hint, "field 'mTVDivideHint'", TextView.class);
    // The reset container field and the reset click target are different views: clicks are taken
    // on lin_reset_parent, which is not stored on the activity.
    target.mLinReset = Utils.findRequiredViewAsType(source, R.id.lin_reset, "field 'mLinReset'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_reset_parent, "method 'onClick'");
    viewLinReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like every lookup here, this is required: a layout without iv_reset makes binding throw.
    target.mIVReset = Utils.findRequiredViewAsType(source, R.id.iv_reset, "field 'mIVReset'", ImageView.class);
    // title_bar_iv_back, the three lin_room views and title_bar_iv_add are click-only. They have no activity field,
    // only a kept reference for unbind.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All three room action rows call onClick, so the clicked view is the only thing that
    // separates name, divide and merge.
    view = Utils.findRequiredView(source, R.id.lin_room_name, "method 'onClick'");
    viewMapDiy1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_room_divide, "method 'onClick'");
    viewMapDiy2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_room_merge, "method 'onClick'");
    viewMapDiy3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The add icon in the title bar is held as viewDone; like back, it only forwards to onClick.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_add, "method 'onClick'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the body keep working on the activity after the field is cleared.
    RoomEditorVivaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight activity fields are nulled; the click-only views never had one.
    target.mLinNav = null;
    target.mTVOperateDes = null;
    target.mTVMerge = null;
    target.mTVMergeWarning = null;
    target.mSvMapEditer = null;
    target.mTVDivideHint = null;
    target.mLinReset = null;
    target.mIVReset = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // anonymous listener that captures the activity.
    viewTvOperateDes.setOnClickListener(null);
    viewTvOperateDes = null;
    viewTvMerge.setOnClickListener(null);
    viewTvMerge = null;
    viewLinReset.setOnClickListener(null);
    viewLinReset = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMapDiy1.setOnClickListener(null);
    viewMapDiy1 = null;
    viewMapDiy2.setOnClickListener(null);
    viewMapDiy2 = null;
    viewMapDiy3.setOnClickListener(null);
    viewMapDiy3 = null;
    viewDone.setOnClickListener(null);
    viewDone = null;

    // The base cleanup follows this subclass's own.
    super.unbind();
  }
}
