/*
 * Binds the views of the robot voice settings screen into fields of a RobotVoiceSettingsActivity
 * and routes clicks on seven of them to its onViewClicked. The constructor runs on the UI thread
 * after the base binding, and it fails if any view is missing from source or has the wrong type.
 * Each click target is also kept in a field of this class so unbind can detach its listener.
 * unbind may run only once: it clears the activity fields, then the listeners, and calls the base
 * unbind last.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.customview.BelreroSwitch;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class RobotVoiceSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private RobotVoiceSettingsActivity target;

  /**
   * The back icon has no field on the activity, so this reference is the only one through which
   * unbind can remove its listener.
   */
  private View viewBack;

  /**
   * Each view* field holds the same object as the matching activity field. unbind can therefore
   * still reach the view after the activity field has been nulled.
   */
  private View viewSwOpenVoice;

  private View viewConVoiceSwitch;

  private View viewConVoiceAdjust;

  private View viewImgProgressAdd;

  private View viewImgProgressReduce;

  private View viewClDockVolume;

  @UiThread
  public RobotVoiceSettingsActivity_ViewBinding(RobotVoiceSettingsActivity target, View source) {
    // The base bindings are made first, so fields declared there are set before this class's own
    // lookups.
    super(target, source);

    this.target = target;

    // Scratch variable: each castView call also assigns the found view here, so the following
    // lines can store it and attach the listener without a second lookup.
    View view;
    // findRequiredView throws if the id is absent from source, using the quoted text in its
    // message; castView then throws if the view is not a Switch.
    target.mSwOpenVoice = Utils.castView(view = Utils.findRequiredView(source, R.id.sw_setting_robot_voice_open, "field 'mSwOpenVoice' and method 'onViewClicked'"), R.id.sw_setting_robot_voice_open, "field 'mSwOpenVoice'", Switch.class);
    viewSwOpenVoice = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run, so a burst of taps produces one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The switch and the row around it both call the same onViewClicked; only the view passed
        // in tells them apart.
        target.onViewClicked(v);
      }
    });
    target.mConVoiceSwitch = Utils.castView(view = Utils.findRequiredView(source, R.id.con_setting_item_robot_open_voice, "field 'mConVoiceSwitch' and method 'onViewClicked'"), R.id.con_setting_item_robot_open_voice, "field 'mConVoiceSwitch'", ConstraintLayout.class);
    viewConVoiceSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mConVoiceAdjust = Utils.castView(view = Utils.findRequiredView(source, R.id.con_setting_item_robot_voice_type_voice_adjust, "field 'mConVoiceAdjust' and method 'onViewClicked'"), R.id.con_setting_item_robot_voice_type_voice_adjust, "field 'mConVoiceAdjust'", ConstraintLayout.class);
    viewConVoiceAdjust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title, current type, seek bar, volume row and volume value views are bound with a type
    // check but no listener, so unbind only nulls them.
    target.mTvVoiceSwitchTitle = Utils.findRequiredViewAsType(source, R.id.tv_setting_robot_voice_type_item_title, "field 'mTvVoiceSwitchTitle'", TextView.class);
    target.mTvCurVoiceType = Utils.findRequiredViewAsType(source, R.id.tv_setting_robot_voice_current_type, "field 'mTvCurVoiceType'", TextView.class);
    target.mVolumeSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_volume, "field 'mVolumeSeekbar'", SeekBar.class);
    target.mRelVolume = Utils.findRequiredViewAsType(source, R.id.rel_robot_item_device_volume, "field 'mRelVolume'", RelativeLayout.class);
    target.mTvVolumeValue = Utils.findRequiredViewAsType(source, R.id.tv_setting_robot_voice_type_item_voice, "field 'mTvVolumeValue'", TextView.class);
    // This field name starts with "get" but is a plain view field like the others.
    target.getTvVoiceSwitchTitle = Utils.findRequiredViewAsType(source, R.id.tv_setting_robot_voice_type_voice_title, "field 'getTvVoiceSwitchTitle'", TextView.class);
    // The add and reduce images also share onViewClicked; their view* fields let unbind remove the
    // listeners.
    target.mImgProgressAdd = Utils.castView(view = Utils.findRequiredView(source, R.id.img_voice_progress_add, "field 'mImgProgressAdd' and method 'onViewClicked'"), R.id.img_voice_progress_add, "field 'mImgProgressAdd'", ImageView.class);
    viewImgProgressAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImgProgressReduce = Utils.castView(view = Utils.findRequiredView(source, R.id.img_voice_progress_reduce, "field 'mImgProgressReduce' and method 'onViewClicked'"), R.id.img_voice_progress_reduce, "field 'mImgProgressReduce'", ImageView.class);
    viewImgProgressReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTVDockVoiceValue = Utils.findRequiredViewAsType(source, R.id.tv_setting_robot_voice_type_voice_drop, "field 'mTVDockVoiceValue'", TextView.class);
    // The lamp switch, like the seek bar, gets no listener here and is left out of the listener
    // cleanup.
    target.mSWTLamp = Utils.findRequiredViewAsType(source, R.id.swt_emma_lamp, "field 'mSWTLamp'", BelreroSwitch.class);
    target.mCLDockVolume = Utils.castView(view = Utils.findRequiredView(source, R.id.con_setting_item_robot_voice_type_voice_drop, "field 'mCLDockVolume' and method 'onViewClicked'"), R.id.con_setting_item_robot_voice_type_voice_drop, "field 'mCLDockVolume'", ConstraintLayout.class);
    viewClDockVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTVDockVolumeTitle = Utils.findRequiredViewAsType(source, R.id.tv_setting_robot_voice_type_voice_drop_title, "field 'mTVDockVolumeTitle'", TextView.class);
    // A plain lookup with no cast: the back icon is only a click source, so its type is not
    // checked.
    view = Utils.findRequiredView(source, R.id.img_toolbar_nav, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the remaining lines can still
    // reach the activity.
    RobotVoiceSettingsActivity target = this.target;
    // A repeated unbind fails here instead of running into views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the activity's references to the layout's views; the fields are null from here
    // on.
    target.mSwOpenVoice = null;
    target.mConVoiceSwitch = null;
    target.mConVoiceAdjust = null;
    target.mTvVoiceSwitchTitle = null;
    target.mTvCurVoiceType = null;
    target.mVolumeSeekbar = null;
    target.mRelVolume = null;
    target.mTvVolumeValue = null;
    target.getTvVoiceSwitchTitle = null;
    target.mImgProgressAdd = null;
    target.mImgProgressReduce = null;
    target.mTVDockVoiceValue = null;
    target.mSWTLamp = null;
    target.mCLDockVolume = null;
    target.mTVDockVolumeTitle = null;

    // Listeners are removed through the kept view* references, which also covers the back icon.
    // Each anonymous listener captures the activity, so removing it breaks the view's link back to
    // it.
    viewSwOpenVoice.setOnClickListener(null);
    viewSwOpenVoice = null;
    viewConVoiceSwitch.setOnClickListener(null);
    viewConVoiceSwitch = null;
    viewConVoiceAdjust.setOnClickListener(null);
    viewConVoiceAdjust = null;
    viewImgProgressAdd.setOnClickListener(null);
    viewImgProgressAdd = null;
    viewImgProgressReduce.setOnClickListener(null);
    viewImgProgressReduce = null;
    viewClDockVolume.setOnClickListener(null);
    viewClDockVolume = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base unbind runs last, after this subclass's bindings are cleared.
    super.unbind();
  }
}
