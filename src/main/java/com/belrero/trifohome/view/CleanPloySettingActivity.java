/*
 * Reuses the do-not-disturb screen to show and toggle one cleaning strategy switch, picked by the
 * ploy_type intent extra. initData chooses the title, texts and initial switch state for the three
 * known types, and falls back to the pet-nursing title for any other value. Tapping
 * tv_not_disturb_clear flips the switch, sends the new value through the presenter and queues
 * message 10 after ten seconds. Message 10, message 13 and onCommand each call release. onCommand
 * also cancels the pending message 10, and message 13 first reloads the switch from SettingsStore.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;

import app.util.ScreenUtils;
import app.util.SettingsStore;

public class CleanPloySettingActivity extends NotDisturbActivity {

  @BindView(R.id.iv_not_disturb)
  ImageView mIvNotDisturb;
  @BindView(R.id.tv_not_disturb_open_instruction)
  TextView mTvNotDisturbOpenInstruction;
  @BindView(R.id.tv_ploy_title)
  TextView mTvPloyTitle;
  @BindView(R.id.tv_ploy_subtitle)
  TextView mTvPloySubtitle;
  @BindView(R.id.view_line)
  View mViewLine;
  /**
   * Starts as the pet-nursing type but is overwritten from the intent in initData, which expects
   * the ploy_type extra to be present.
   */
  private String ployType = "tirvs_ai_type";

  @Override
  public void initListener() {
    super.initListener();
  }

  @Override
  protected void initData() {
    Intent intent = getIntent();
    mIvNotDisturb.setVisibility(View.GONE);
    mViewLine.setVisibility(View.GONE);
    ployType = intent.getStringExtra("ploy_type");
    // An unknown type still gets the pet-nursing title, but updatePloyTexts and updateSwitchState
    // leave the texts and the switch unchanged for it.
    if (ployType.equals("tirvs_ai_type")) {
      setTitleString(activityResources.getString(R.string.pet_nursing_clean_ploy));
    } else if (ployType.equals("low_area_clean_type")) {
      setTitleString(activityResources.getString(R.string.low_area_clean_ploy));
    } else if (ployType.equals("stain_area_clean")) {
      setTitleString(activityResources.getString(R.string.stain_area_clean_ploy));
    } else {
      setTitleString(activityResources.getString(R.string.pet_nursing_clean_ploy));
    }
    updatePloyTexts(ployType);
    updateSwitchState(ployType);
    presenter.disableDnd();
    // The instruction text gets 5 dp side margins, converted to pixels, and the params are written
    // back so the change takes effect.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvNotDisturbOpenInstruction.getLayoutParams();
    layoutParams.leftMargin = ScreenUtils.dp2px(5.0F);
    layoutParams.rightMargin = ScreenUtils.dp2px(5.0F);
    mTvNotDisturbOpenInstruction.setLayoutParams(layoutParams);
  }

  private void updateSwitchState(String type) {
    if (type.equals("tirvs_ai_type")) {
      // Each setting is stored as a string, and the switch is on only when it equals "1"; any
      // other value shows it off.
      mNotDisturbSwitch.setChecked(SettingsStore.getKeyTirvsAi(device.iotId).equals("1"));
    } else if (type.equals("low_area_clean_type")) {
      mNotDisturbSwitch.setChecked(SettingsStore.getLowAreaClean(device.iotId).equals("1"));
    } else if (type.equals("stain_area_clean")) {
      boolean open = SettingsStore.getStainAreaClean(device.iotId).equals("1");
      mNotDisturbSwitch.setChecked(open);
    }
  }

  private void updatePloyTexts(String type) {
    // The parent's list is hidden because this screen shows a single switch.
    mRecNotDisturb.setVisibility(View.GONE);
    mNotDisturbSwitch.setOnTouchListener((v, event) -> isActionMove(v, event));
    if (type.equals("tirvs_ai_type")) {
      mTvPloyTitle.setText(activityResources.getString(R.string.pet_nursing_clean_ploy));
      mTvPloySubtitle.setText(activityResources.getString(R.string.clean_ploy_pet_nursing_detail));
      mTvNotDisturbOpenInstruction.setText(activityResources.getString(R.string.tirvs_ai_switch_instructionB));
    } else if (type.equals("low_area_clean_type")) {
      mTvPloyTitle.setText(activityResources.getString(R.string.low_area_clean_ploy));
      mTvPloySubtitle.setText(activityResources.getString(R.string.low_area_clean_ploy_detail));
      mTvNotDisturbOpenInstruction.setText(activityResources.getString(R.string.low_area_clean_ploy_open));
    } else if (type.equals("stain_area_clean")) {
      mTvPloyTitle.setText(activityResources.getString(R.string.stain_area_clean_ploy));
      mTvPloySubtitle.setText(activityResources.getString(R.string.stain_area_clean_ploy_detail));
      // The stain-area type has no instruction text, so the view is hidden instead of filled.
      mTvNotDisturbOpenInstruction.setVisibility(View.GONE);
    }
  }

  // Consumes drag gestures so the switch is only toggled through the click handler.
  private static boolean isActionMove(View v, MotionEvent event) {
    return event.getActionMasked() == MotionEvent.ACTION_MOVE;
  }

  @Override
  @OnClick({R.id.title_bar_tv_back, R.id.tv_not_disturb_clear})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.title_bar_tv_back:
        closeActivity();
        break;
      case R.id.tv_not_disturb_clear:
        // The switch is flipped locally before the value is sent. The ten-second message 10 makes
        // release run later unless onCommand removes it first.
        boolean checked = mNotDisturbSwitch.isChecked();
        mNotDisturbSwitch.setChecked(!checked);
        handler.sendEmptyMessageDelayed(10, 10 * 1000L);
        saveSwitchState(ployType, !checked);
        initView();
        break;
    }
  }

  private void saveSwitchState(String type, boolean state) {
    String degree;
    // true becomes "1" and false becomes "0", the same encoding updateSwitchState reads back.
    degree = state ? "1" : "0";
    if (type.equals("tirvs_ai_type")) {
      presenter.setLowAreaEnter(degree);
    } else if (type.equals("low_area_clean_type")) {
      presenter.setDndStart(degree);
    } else if (type.equals("stain_area_clean")) {
      presenter.setTirvisEnable(degree);
    }
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 10:
        release();
        break;
      // Message 13 restores the switch from the stored setting before releasing, replacing the
      // local flip made in onClick.
      case 13:
        updateSwitchState(ployType);
        release();
        break;
    }
  }

  @Override
  public void onCommand(String commend) {
    handler.removeMessages(10);
    release();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_clean_ploy;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // presenter.refresh runs after the parent's teardown has finished.
    presenter.refresh();
  }
}
