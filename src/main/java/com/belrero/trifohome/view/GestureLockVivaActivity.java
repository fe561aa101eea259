/*
 * Screen for setting, changing or checking a gesture pattern password for the current device. The
 * mode and the stored password arrive as intent extras, and each finished pattern is routed to the
 * handler for that mode, with errorCount counting drawings in the current round. A confirmed new
 * pattern goes to the device through the presenter, and a 2 second handler message shows a failure
 * dialog unless onGestureLockSet arrives first. Failed checks against the stored password lower a
 * per-device try counter kept in SettingsStore; at zero the pattern view stays disabled.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.github.ihsg.patternlocker.p_2;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.VideoGestureLock;
import com.belrero.trifohome.bean.viva.GesturePasswordRecord;
import com.belrero.trifohome.customview.CorrectErrorCellRenderer;
import com.belrero.trifohome.customview.PatternPathRenderer;
import com.belrero.trifohome.customview.NormalCellRenderer;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.ui.dialog.GesturePasswordDialogFragment;
import com.belrero.trifohome.ui.dialog.SettingPasswordFailedDialogFragment;
import com.belrero.trifohome.view.base.BaseActivity;

import java.util.List;

import app.listener2.GestureLockListener;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.SaveTimeChecker;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.ToastUtils;

import presenter.VideoGesturePresenter;

public class GestureLockVivaActivity extends BaseActivity<GestureLockListener, VideoGesturePresenter>
    implements GestureLockListener {

  private DeviceBean deviceBean;

  @BindView(R.id.tv_reset_password)
  TextView mTVResetPassword;
  @BindView(R.id.ll_video_lock)
  PatternLockerView mLockView;
  @BindView(R.id.iv_back)
  ImageView mBackIcon;
  @BindView(R.id.cl_video_gesturelock_setting)
  ConstraintLayout mCLSetting;
  @BindView(R.id.tv_gesturelock_hint)
  TextView mTVLockHint;

  private int gestureType = 1; // 1 - 设置密码，2 修改密码重置(验证原有) , 3验证密码
  /**
   * Counts drawings rather than errors: the handlers read 1 as the first drawing of a round, and
   * several branches reset it to steer which branch the next drawing takes.
   */
  private int errorCount = 0;
  /**
   * First drawing of the new pattern; an empty value means none has been accepted yet, which is
   * what mode 2 tests with isEmpty.
   */
  private String firstPassword = "";
  /**
   * Comes from the intent; getStringExtra gives null when the extra is absent, and
   * TextUtils.equals then fails against any non-null drawing.
   */
  private String savedPassword = "";

  @Override
  public void initListener() {
    // deviceBean's iotId is the key for every SettingsStore try-counter read and write below.
    deviceBean = DeviceManager.getCurrentDevice();
    presenter = new VideoGesturePresenter(this);
    presenter.bindDevice(deviceBean);
    presenter.listenStatus();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_video_gesture;
  }

  @Override
  protected void initData() {
    // The default of 1 puts the screen in set-new-password mode when the caller passes no type.
    gestureType = getIntent().getIntExtra("KEY_SETTING_GESTURE_TYPE", 1);
    savedPassword = getIntent().getStringExtra("KEY_GESTURE_PASSWORD");
    setupHintByType(gestureType);
  }

  @Override
  protected void initListeners() {
    mLockView.setNormalCellView(new NormalCellRenderer());
    mLockView.setHitCellView(new CorrectErrorCellRenderer());
    mLockView.setLinkedLineView(new PatternPathRenderer());

    // min_count is compared against the length of the string that listToString builds from the
    // drawn cells.
    final int minCount = getResources().getInteger(R.integer.min_count);
    mLockView.setOnPatternChangedListener(new p_2() {

      @Override
      public void a(PatternLockerView view, List<Integer> passwords) {
        // The counter is raised before dispatch, so the first call after a reset sees 1.
        errorCount += 1;
        if (gestureType == 1) {
          handleNewPattern(passwords, minCount);
        } else if (gestureType == 2) {
          verifyPatternSetup(passwords, minCount);
        } else if (gestureType == 3) {
          // Mode 3 compares the string form with savedPassword; a match returns RESULT_OK to the
          // caller and closes the screen.
          String verifyPassword = SaveTimeChecker.listToString(passwords);
          if (!TextUtils.equals(verifyPassword, savedPassword)) {
            showWrongAttempt();
          } else {
            ToastUtils.showLong("验证成功");
            setResult(RESULT_OK);
            closeActivity();
          }
        }
      }

      @Override
      public void b(PatternLockerView view) {
      }

      @Override
      public void c(PatternLockerView view, List<Integer> pattern) {
      }

      @Override
      public void d(PatternLockerView view) {
      }
    });
  }

  /**
   * Mode 2 failure on the original password: lowers the stored try count, floored at 0, and saves
   * it with the current time. Example: stored 3 becomes 2, and after one second the view is
   * re-enabled with a hint showing 2; stored 0 stays 0, so the view is left disabled and
   * checkLockRecord shows the lockout hint at once.
   */
  private void showLockedOut() {
    mLockView.o(true);
    mLockView.setEnabled(false);
    GesturePasswordRecord lockoutRecord = SettingsStore.getGesturePasswordRecord(deviceBean.iotId);
    mTVLockHint.setTextColor(getColor(R.color.red_text_color));
    mTVLockHint.setText(R.string.video_lock_out_hint);
    int times = lockoutRecord.getTimes() - 1;
    if (times < 0) {
      times = 0;
    }
    SettingsStore.setKeyGestureModifyTime(deviceBean.iotId,
        new GesturePasswordRecord(System.currentTimeMillis(), times));
    // times is reassigned above, so the anonymous Runnable needs this unchanging copy to capture.
    int remainingTimes = times;
    resetLockViewDelayed(1000, new Runnable() {
      @Override
      public void run() {
        if (remainingTimes != 0) {
          mTVLockHint.setText(getString(R.string.video_setting_wrong_hint, remainingTimes));
          mLockView.setEnabled(true);
          mLockView.o(false);
        }
      }
    });
    // Resetting to 0 makes the next drawing count as 1 again, so it is checked against the
    // original password once more.
    errorCount = 0;
    checkLockRecord();
  }

  /**
   * Mode 3 failure: the same try-count decrement and delayed re-enable as showLockedOut, with a
   * different hint; errorCount is left alone here.
   */
  private void showWrongAttempt() {
    mLockView.o(true);
    mLockView.setEnabled(false);
    GesturePasswordRecord lockoutRecord = SettingsStore
        .getGesturePasswordRecord(deviceBean.iotId);
    mTVLockHint.setTextColor(getColor(R.color.red_text_color));
    mTVLockHint.setText(R.string.video_new_password_wrong);
    int times = lockoutRecord.getTimes() - 1;
    if (times < 0) {
      times = 0;
    }
    SettingsStore.setKeyGestureModifyTime(deviceBean.iotId,
        new GesturePasswordRecord(System.currentTimeMillis(), times));
    int remainingTimes = times;
    resetLockViewDelayed(1000, new Runnable() {
      @Override
      public void run() {
        if (remainingTimes != 0) {
          mLockView.setEnabled(true);
          mLockView.o(false);
          mTVLockHint.setText(getString(R.string.gesture_wrong_remaining_hint, remainingTimes));
        }
      }
    });
    checkLockRecord();
  }

  /**
   * Posts to mLockView, so both the view call and the action run on the UI thread after delayMiles
   * milliseconds; a null action only runs the view call.
   */
  private void resetLockViewDelayed(long delayMiles, final Runnable action) {
    mLockView.postDelayed(new Runnable() {
      @Override
      public void run() {
        mLockView.b();
        if (action != null) {
          action.run();
        }
      }
    }, delayMiles);
  }

  /**
   * Mode 2 flow: drawing 1 must match savedPassword, drawing 2 becomes the new pattern, and
   * drawing 3 must repeat it before it is submitted.
   */
  private void verifyPatternSetup(List<Integer> originpasswords, int minCount) {
    String verifyPassword = SaveTimeChecker.listToString(originpasswords);
    // the first drawing checks the original password
    if (errorCount == 1) {
      if (!TextUtils.equals(verifyPassword, savedPassword)) {
        showLockedOut();
      } else {
        resetLockViewDelayed(1000, new Runnable() {
          @Override
          public void run() {
            mTVLockHint.setText(R.string.inputed_password);
            mTVLockHint.setTextColor(getColor(R.color.gray_text_color));
            mTVResetPassword.setVisibility(View.INVISIBLE);
          }
        });
      }
    } else {
      if (TextUtils.isEmpty(firstPassword)) {
        if (minCount > verifyPassword.length()) {
          // Setting 1 here means the increment turns it into 2 on the next drawing, which lands
          // back in this branch instead of re-checking the original password.
          errorCount = 1;
          mLockView.o(true);
          mLockView.setEnabled(false);
          mTVLockHint.setText(R.string.new_password_less);
          mTVLockHint.setTextColor(getColor(R.color.red_text_color));
          resetLockViewDelayed(1000, new Runnable() {
            @Override
            public void run() {
              mLockView.o(false);
              mLockView.setEnabled(true);
              mTVLockHint.setText(R.string.inputed_password);
              mTVLockHint.setTextColor(getColor(R.color.gray_text_color));
            }
          });
          return;
        }
        firstPassword = verifyPassword;
        resetLockViewDelayed(1000, new Runnable() {
          @Override
          public void run() {
            mTVLockHint.setText(R.string.re_enter_password);
          }
        });
      } else {
        // On a mismatch firstPassword is kept, so the user only redraws the confirmation.
        if (!TextUtils.equals(verifyPassword, firstPassword)) {
          mTVLockHint.setText(R.string.new_password_error);
          mTVLockHint.setTextColor(getColor(R.color.red_text_color));
          mLockView.o(true);
          mLockView.setEnabled(false);
          resetLockViewDelayed(1000, new Runnable() {
            @Override
            public void run() {
              mLockView.setEnabled(true);
              mLockView.o(false);
              mTVLockHint.setText(R.string.re_enter_password);
              mTVLockHint.setTextColor(getColor(R.color.gray_text_color));
            }
          });
          return;
        }
        submitPassword();
      }
    }
  }

  /**
   * Mode 1 flow: drawing 1 is the candidate and any later drawing must match it before it is
   * submitted.
   */
  private void handleNewPattern(List<Integer> passwords, int minCount) {
    if (errorCount == 1) {
      firstPassword = SaveTimeChecker.listToString(passwords);
      if (minCount > firstPassword.length()) {
        // Resetting to 0 makes the next drawing count as 1 again, so a too-short candidate is
        // replaced rather than confirmed.
        errorCount = 0;
        mTVLockHint.setText(R.string.new_password_less);
        mTVLockHint.setTextColor(getColor(R.color.red_text_color));
        mLockView.o(true);
        mLockView.setEnabled(false);
        resetLockViewDelayed(1000, new Runnable() {
          @Override
          public void run() {
            mLockView.o(false);
            mLockView.setEnabled(true);
            mTVLockHint.setText(R.string.draw_new_password);
            mTVLockHint.setTextColor(getColor(R.color.gray_text_color));
          }
        });
        return;
      }
      Log.i("GestureLock", "first password recorded");
      resetLockViewDelayed(1000, new Runnable() {
        @Override
        public void run() {
          mTVLockHint.setText(R.string.draw_again);
        }
      });
    } else {
      // errorCount is not reset on a mismatch, so every later drawing is compared with the same
      // firstPassword.
      String secondPassword = SaveTimeChecker.listToString(passwords);
      Log.i("GestureLock", "second password received");
      if (!TextUtils.equals(secondPassword, firstPassword)) {
        mTVLockHint.setText(R.string.new_password_error);
        mTVLockHint.setTextColor(getColor(R.color.red_text_color));
        mLockView.o(true);
        mLockView.setEnabled(false);
        resetLockViewDelayed(1000, new Runnable() {
          @Override
          public void run() {
            mLockView.setEnabled(true);
            mLockView.o(false);
            mTVLockHint.setText(R.string.draw_again);
            mTVLockHint.setTextColor(getColor(R.color.gray_text_color));
          }
        });
      } else {
        submitPassword();
      }
    }
  }

  /**
   * A stored count of 0 disables drawing; it runs after each failed attempt and when modes 2 and 3
   * are set up.
   */
  private void checkLockRecord() {
    GesturePasswordRecord record = SettingsStore.getGesturePasswordRecord(deviceBean.iotId);
    if (record.getTimes() == 0) {
      mLockView.setEnabled(false);
      mTVLockHint.setTextColor(getColor(R.color.red_text_color));
      mTVLockHint.setText(R.string.video_lock_save_hint);
    }
  }

  /**
   * Shows the progress layout, sends the pattern with the value "1", and queues message 1 as a two
   * second timeout that onGestureLockSet cancels; the failure dialogs call it again to retry.
   */
  private void submitPassword() {
    mCLSetting.setVisibility(View.VISIBLE);
    VideoGestureLock instruction = new VideoGestureLock("1", firstPassword);
    presenter.sendLock(instruction);
    handler.sendEmptyMessageDelayed(1, 2000L);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.with(this).setStatusBarColor(ThemeResources.statusBarColor).apply();
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1) {
      // Clears any other pending timeouts, so retries queued by repeated submits do not open a
      // second dialog.
      handler.removeMessages(1);
      mCLSetting.setVisibility(View.GONE);
      SettingPasswordFailedDialogFragment.display(this, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          submitPassword();
        }
      });
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.stop();
  }

  /**
   * Any type other than 1, 2 or 3 leaves the title and hint unchanged.
   */
  private void setupHintByType(int settingType) {
    if (1 == settingType) {
      setTitleString(activityResources.getString(R.string.setting_dialog_title));
      mTVLockHint.setText(R.string.draw_new_password);
    } else if (2 == settingType) {
      mTVResetPassword.setVisibility(View.VISIBLE);
      setTitleString(activityResources.getString(R.string.setting_original_gesture));
      mTVLockHint.setText(R.string.draw_gesture_password);
      checkLockRecord();
    } else if (3 == settingType) {
      mTVResetPassword.setVisibility(View.VISIBLE);
      setTitleString(activityResources.getString(R.string.draw_current_password));
      mTVLockHint.setText(R.string.draw_gesture_again);
      checkLockRecord();
    }
  }

  @Override
  public void onGestureLockCheck(VideoGestureLock lock) {
  }

  /**
   * The device's reply cancels the timeout; a null lock is treated as a failure and offers a
   * retry. Mode 1 shows the password from the reply and returns RESULT_OK, mode 2 shows
   * firstPassword and closes without setting a result, and mode 3 never submits.
   */
  @Override
  public void onGestureLockSet(VideoGestureLock lock) {
    handler.removeMessages(1);
    mCLSetting.setVisibility(View.GONE);
    if (lock != null) {
      if (gestureType == 1) {
        GesturePasswordDialogFragment
            .showGesturePassword(this, lock.getPassword(), 1, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                setResult(RESULT_OK);
                closeActivity();
              }
            });
      } else if (gestureType == 2) {
        GesturePasswordDialogFragment
            .showGesturePassword(this, firstPassword, 2, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                closeActivity();
              }
            });
      }
    } else {
      SettingPasswordFailedDialogFragment.display(this, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          submitPassword();
        }
      });
    }
  }

  @OnClick({R.id.tv_reset_password, R.id.iv_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        closeActivity();
        break;
      case R.id.tv_reset_password:
        // Request code 102 is matched in onActivityResult to switch this screen into
        // set-new-password mode.
        startActivityForResult(new Intent(this, ResetGesturePasswordVivaActivity.class), 102);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 102 && resultCode == RESULT_OK) {
      // After a successful reset the screen starts over as mode 1, with both passwords and the
      // drawing counter cleared and the pattern view enabled.
      gestureType = 1;
      errorCount = 0;
      firstPassword = savedPassword = "";
      setupHintByType(gestureType);
      mTVLockHint.setTextColor(getColor(R.color.gray_text_color));
      mLockView.b();
      mLockView.o(false);
      mLockView.setEnabled(true);
    }
  }
}
