/*
 * Binds the views that RobotLucyDetailActivity uses on top of RobotDetailActivity_ViewBinding, and
 * clears them again. The constructor runs the superclass constructor first with the same target
 * and source, then looks up fifteen field views and three clickable views. A missing id or a wrong
 * view type throws. All three listeners forward to target.onViewClicked. unbind() clears this
 * class's fields and listeners before calling super.unbind(), and a second call throws.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;

public class RobotLucyDetailActivity_ViewBinding extends RobotDetailActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind(). The null check in unbind() relies on it.
   */
  private RobotLucyDetailActivity activity;

  /**
   * Kept only so unbind() can remove the listeners added in this class.
   */
  private View clickView;

  /**
   * Holds rel_more_function, which is also stored on the target as mMoreFunction.
   */
  private View viewRelMoreFunction;

  /**
   * Holds rel_map_manage, which has no target field and is bound only for its click.
   */
  private View viewRelMapManage;

  @UiThread
  public RobotLucyDetailActivity_ViewBinding(RobotLucyDetailActivity target, View source) {
    // The superclass constructor binds first, so its views exist before this class adds its own.
    super(target, source);

    this.activity = target;

    View view;
    // mTvPlayerCg is typed ImageView and comes from btn_video_cg. The lookup throws if the layout
    // element there is another class.
    target.mTvPlayerCg = Utils.findRequiredViewAsType(source, R.id.btn_video_cg, "field 'mTvPlayerCg'", ImageView.class);
    target.mSwitchLucyMapBeau = Utils.findRequiredViewAsType(source, R.id.switch_map_beau, "field 'mSwitchLucyMapBeau'", Switch.class);
    target.mTvCleanZone = Utils.findRequiredViewAsType(source, R.id.tv_cleanZone, "field 'mTvCleanZone'", TextView.class);
    target.mTvPatrolZone = Utils.findRequiredViewAsType(source, R.id.tv_patrol_zone, "field 'mTvPatrolZone'", TextView.class);
    target.mSwitchLucyMapBarrier = Utils.findRequiredViewAsType(source, R.id.switch_map_barrier, "field 'mSwitchLucyMapBarrier'", Switch.class);
    target.mSwitchLucyMapScanSensor = Utils.findRequiredViewAsType(source, R.id.switch_map_scanSensor, "field 'mSwitchLucyMapScanSensor'", Switch.class);
    target.mTvLucyMapRelocalStatus = Utils.findRequiredViewAsType(source, R.id.tv_map_relocal_status, "field 'mTvLucyMapRelocalStatus'", TextView.class);
    target.mRecFuntion = Utils.findRequiredViewAsType(source, R.id.rec_funtion, "field 'mRecFuntion'", RecyclerView.class);
    // This view fills a target field and is also kept in viewRelMoreFunction. unbind() clears the
    // field and the listener as two separate steps.
    view = Utils.findRequiredView(source, R.id.rel_more_function, "field 'mMoreFunction' and method 'onViewClicked'");
    target.mMoreFunction = Utils.castView(view, R.id.rel_more_function, "field 'mMoreFunction'", RelativeLayout.class);
    viewRelMoreFunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvMoreFunction = Utils.findRequiredViewAsType(source, R.id.iv_more_function, "field 'mIvMoreFunction'", ImageView.class);
    target.mIvMoreFunctionTips = Utils.findRequiredViewAsType(source, R.id.iv_more_function_tips, "field 'mIvMoreFunctionTips'", ImageView.class);
    target.mTvMoreFunctionTips = Utils.findRequiredViewAsType(source, R.id.tv_more_function_tips, "field 'mTvMoreFunctionTips'", TextView.class);
    target.mTvMoreFunction = Utils.findRequiredViewAsType(source, R.id.tv_more_function, "field 'mTvMoreFunction'", TextView.class);
    target.mImgIntercomLucy = Utils.findRequiredViewAsType(source, R.id.img_intercom, "field 'mImgIntercomLucy'", ImageView.class);
    target.mRelIntermForLucy = Utils.findRequiredViewAsType(source, R.id.rel_intercom_lucy, "field 'mRelIntermForLucy'", RelativeLayout.class);
    // btn_map_loc is bound for its click only. Its View is held in clickView, not on the target.
    view = Utils.findRequiredView(source, R.id.btn_map_loc, "method 'onViewClicked'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_map_manage, "method 'onViewClicked'");
    viewRelMapManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The reference is nulled before anything is cleared, so a repeated call fails at the null
    // check.
    RobotLucyDetailActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mTvPlayerCg = null;
    target.mSwitchLucyMapBeau = null;
    target.mTvCleanZone = null;
    target.mTvPatrolZone = null;
    target.mSwitchLucyMapBarrier = null;
    target.mSwitchLucyMapScanSensor = null;
    target.mTvLucyMapRelocalStatus = null;
    target.mRecFuntion = null;
    target.mMoreFunction = null;
    target.mIvMoreFunction = null;
    target.mIvMoreFunctionTips = null;
    target.mTvMoreFunctionTips = null;
    target.mTvMoreFunction = null;
    target.mImgIntercomLucy = null;
    target.mRelIntermForLucy = null;

    // Removing the listeners drops the captured target references held by these views.
    clickView.setOnClickListener(null);
    clickView = null;
    viewRelMoreFunction.setOnClickListener(null);
    viewRelMoreFunction = null;
    viewRelMapManage.setOnClickListener(null);
    viewRelMapManage = null;

    // The superclass unbinds last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
