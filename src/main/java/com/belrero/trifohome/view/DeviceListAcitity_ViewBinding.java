/*
 * Binds the device list screen's views to the fields of a DeviceListAcitity and wires its
 * clickable views to the activity's onViewClicked(View). The constructor looks each view up by id
 * in the source view, casts it and stores it on the target. Each clickable view is also kept in a
 * view field of its own, so that unbind can detach its listener later. unbind clears the target's
 * fields and every listener, and only then calls the parent unbind. It must run at most once: a
 * second call throws.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DeviceListAcitity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value means the bindings are
   * already cleared, which makes a second unbind throw.
   */
  private DeviceListAcitity target;

  /**
   * Each of these six fields keeps one clickable view so that unbind can call
   * setOnClickListener(null) on it; they are separate from the target's fields because one
   * clickable view has no field on the target.
   */
  private View view2131231734;

  private View view2131230772;

  private View view2131231548;

  private View view2131231911;

  private View view2131230805;

  private View view2131231735;

  @UiThread
  public DeviceListAcitity_ViewBinding(DeviceListAcitity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is the text used in the failure raised when the id is missing from
    // the source view or the view is not of the given class.
    target.mTitleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'mTitleBarBack'", TextView.class);
    // The view is looked up once and the same instance is cast into the target field, stored
    // locally and given the listener, so the field and the click source are the same view.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_add, "field 'mTitleBarIvAdd' and method 'onViewClicked'");
    target.mTitleBarIvAdd = Utils.castView(view, R.id.iv_titlebar_add, "field 'mTitleBarIvAdd'", ImageView.class);
    view2131231734 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once; the listener holds the target, which keeps the activity reachable from the view until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecDeviceList = Utils.findRequiredViewAsType(source, R.id.rec_device_list, "field 'mRecDeviceList'", SwipeMenuRecyclerView.class);
    target.mRefreshLayoutDeviceList = Utils.findRequiredViewAsType(source, R.id.refresh_layout_device_list, "field 'mRefreshLayoutDeviceList'", SwipeRefreshLayout.class);
    target.mRelNoGcrobot = Utils.findRequiredViewAsType(source, R.id.rel_no_gcrobot, "field 'mRelNoGcrobot'", RelativeLayout.class);
    target.mTvNoNetError = Utils.findRequiredViewAsType(source, R.id.tv_no_net_error, "field 'mTvNoNetError'", TextView.class);
    target.mTvUnbindDevice = Utils.findRequiredViewAsType(source, R.id.tv_unbind_device, "field 'mTvUnbindDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_device, "field 'mBtnAddDevice' and method 'onViewClicked'");
    target.mBtnAddDevice = Utils.castView(view, R.id.btn_add_device, "field 'mBtnAddDevice'", ImageView.class);
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_tips, "field 'mRelTips' and method 'onViewClicked'");
    target.mRelTips = Utils.castView(view, R.id.rel_tips, "field 'mRelTips'", RelativeLayout.class);
    view2131231548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRelLeftDelete = Utils.findRequiredViewAsType(source, R.id.rel_left_delete, "field 'mRelLeftDelete'", RelativeLayout.class);
    target.mIvRecyclViewItem = Utils.findRequiredViewAsType(source, R.id.iv_recycl_view_item, "field 'mIvRecyclViewItem'", TextView.class);
    target.mIvLeftSlidHand = Utils.findRequiredViewAsType(source, R.id.iv_left_slid_hand, "field 'mIvLeftSlidHand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tips_know, "field 'mTvTipsKnow' and method 'onViewClicked'");
    target.mTvTipsKnow = Utils.castView(view, R.id.tv_tips_know, "field 'mTvTipsKnow'", TextView.class);
    view2131231911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'mBtnReload' and method 'onViewClicked'");
    target.mBtnReload = Utils.castView(view, R.id.btn_reload, "field 'mBtnReload'", Button.class);
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click, with no field on the target, so unbind clears only
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_titlebar_back, "method 'onViewClicked'");
    view2131231735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceListAcitity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so if a later step fails, a retried unbind still
    // throws rather than running twice.
    this.target = null;

    target.mTitleBarBack = null;
    target.mTitleBarIvAdd = null;
    target.mRecDeviceList = null;
    target.mRefreshLayoutDeviceList = null;
    target.mRelNoGcrobot = null;
    target.mTvNoNetError = null;
    target.mTvUnbindDevice = null;
    target.mBtnAddDevice = null;
    target.mRelTips = null;
    target.mRelLeftDelete = null;
    target.mIvRecyclViewItem = null;
    target.mIvLeftSlidHand = null;
    target.mTvTipsKnow = null;
    target.mBtnReload = null;

    // Detaching the listeners releases the reference each anonymous listener holds to the target,
    // so the views no longer keep the activity alive.
    view2131231734.setOnClickListener(null);
    view2131231734 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131231548.setOnClickListener(null);
    view2131231548 = null;
    view2131231911.setOnClickListener(null);
    view2131231911 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131231735.setOnClickListener(null);
    view2131231735 = null;

    // The parent's bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
