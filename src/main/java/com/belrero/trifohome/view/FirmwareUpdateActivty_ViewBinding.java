/*
 * Binds the layout's views to the firmware update page's fields and routes clicks on the start
 * button and the back icon to onViewClicked. Each lookup uses the required-view helpers, so a
 * missing id fails binding with a message naming the field. The constructor sets up all bindings,
 * and unbind releases them once.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class FirmwareUpdateActivty_ViewBinding extends BaseActivity_ViewBinding {
  private FirmwareUpdateActivty target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View startFirmUpdateView;

  private View titleBarIvBackView;

  @UiThread
  public FirmwareUpdateActivty_ViewBinding(final FirmwareUpdateActivty target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each field is looked up in source and cast to its declared type, so a view of the wrong
    // class or a missing id fails here.
    target.mTvCurFirmVersion = Utils.findRequiredViewAsType(source, R.id.tv_cur_firm_version, "field 'mTvCurFirmVersion'", TextView.class);
    target.mTvNewFirmVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_firm_version, "field 'mTvNewFirmVersion'", TextView.class);
    // This one view supplies both a field and a click target, so it is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_start_firm_update, "field 'mBtnStartFirmUpdate' and method 'onViewClicked'");
    target.mBtnStartFirmUpdate = Utils.castView(view, R.id.btn_start_firm_update, "field 'mBtnStartFirmUpdate'", Button.class);
    startFirmUpdateView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLinFirmInfoShow = Utils.findRequiredViewAsType(source, R.id.lin_firm_info_show, "field 'mLinFirmInfoShow'", LinearLayout.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
    target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.circle_progress_view, "field 'mCircleProgressView'", CircleLoadingView.class);
    target.linCurFirmVersion = Utils.findRequiredViewAsType(source, R.id.lin_cur_firm_version, "field 'linCurFirmVersion'", LinearLayout.class);
    // This view is bound as a plain View, so no cast is applied.
    target.viewLineCurFirmVersion = Utils.findRequiredView(source, R.id.view_line_cur_firm_version, "field 'viewLineCurFirmVersion'");
    target.linNewFirmVersion = Utils.findRequiredViewAsType(source, R.id.lin_new_firm_version, "field 'linNewFirmVersion'", LinearLayout.class);
    target.mLinVersionInfo = Utils.findRequiredViewAsType(source, R.id.lin_version_info, "field 'mLinVersionInfo'", LinearLayout.class);
    target.mLinProgressInfo = Utils.findRequiredViewAsType(source, R.id.lin_progress_info, "field 'mLinProgressInfo'", LinearLayout.class);
    target.mLinBtnUpgrade = Utils.findRequiredViewAsType(source, R.id.lin_btn_upgrade, "field 'mLinBtnUpgrade'", LinearLayout.class);
    target.mTvUpgradeResult = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_result, "field 'mTvUpgradeResult'", TextView.class);
    target.getmTvUpgradeResultFailure = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_result_failure, "field 'getmTvUpgradeResultFailure'", TextView.class);
    target.mTvNoNeedUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_firm_no_need_upgrade, "field 'mTvNoNeedUpgrade'", TextView.class);
    // The back icon gets no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onViewClicked'");
    titleBarIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FirmwareUpdateActivty target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCurFirmVersion = null;
    target.mTvNewFirmVersion = null;
    target.mBtnStartFirmUpdate = null;
    target.mLinFirmInfoShow = null;
    target.titleBarBack = null;
    target.mCircleProgressView = null;
    target.linCurFirmVersion = null;
    target.viewLineCurFirmVersion = null;
    target.linNewFirmVersion = null;
    target.mLinVersionInfo = null;
    target.mLinProgressInfo = null;
    target.mLinBtnUpgrade = null;
    target.mTvUpgradeResult = null;
    target.getmTvUpgradeResultFailure = null;
    target.mTvNoNeedUpgrade = null;

    // Removing the listeners stops them from holding the page after unbinding.
    startFirmUpdateView.setOnClickListener(null);
    startFirmUpdateView = null;
    titleBarIvBackView.setOnClickListener(null);
    titleBarIvBackView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
