/*
 * Dock pairing screen for the current device. initListener builds a MultiFunctionDockPresenter for
 * that device and starts watching dock status, and onDestroy pauses the dock through the same
 * presenter. The back icon closes the screen, and the underlined match text opens a tips dialog.
 * Both PairListener callbacks are left empty, so their payloads are ignored.
 */
package com.belrero.trifohome.view;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.ui.dialog.RobotDockMatchTipsDialogFragment;
import com.belrero.trifohome.view.base.BaseActivity;

import app.listener2.PairListener;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.StatusBarUtil;

import presenter.MultiFunctionDockPresenter;

public class DockRecoverVivaActivity extends BaseActivity<PairListener, MultiFunctionDockPresenter>
    implements PairListener {
  private DeviceBean deviceBean;

  @BindView(R.id.tv_match_net)
  TextView mTVMatch;

  @Override
  protected int getLayoutId() {
    return R.layout.animator_match_dock;
  }

  @Override
  public void onFirst(String playload) {
  }

  @Override
  public void onSecond(String jsonPoints) {
  }

  @Override
  public void initListener() {
    // The presenter is assigned here and used again in onDestroy, so onDestroy depends on this
    // setup having run first.
    deviceBean = DeviceManager.getCurrentDevice();
    presenter = new MultiFunctionDockPresenter(this);
    presenter.initDevice(deviceBean);
    presenter.observeDockStatus();
  }

  @Override
  protected void initData() {
    setTitleString(activityResources.getString(R.string.pair_dock_title));
  }

  @Override
  protected void initListeners() {
    // setFlags replaces the whole paint flag set with only the underline flag, which drops
    // anti-aliasing; the next line turns it back on.
    mTVMatch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    mTVMatch.getPaint().setAntiAlias(true);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.with(this).setStatusBarColor(ThemeResources.statusBarColor).apply();
  }

  /**
   * These ids must match the ones the view binding wires to this method, because the binding
   * routes clicks from both views here.
   */
  @OnClick({R.id.iv_back, R.id.tv_match_net})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        closeActivity();
        break;
      case R.id.tv_match_net:
        RobotDockMatchTipsDialogFragment.display(this);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.pauseDock();
  }
}
