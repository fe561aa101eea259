/*
 * Binds the activity's view fields and its back-button click from the given source view, and
 * clears them again on unbind. Each required lookup fails with a message naming the field when the
 * view is missing or of another type. Taps on the back view go through a debouncing listener to
 * onViewClicked.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class DeveloperModeActivity_ViewBinding extends BaseActivity_ViewBinding {
   /**
    * Cleared by unbind, so a second unbind finds it null and throws.
    */
   private DeveloperModeActivity mTarget;
   /**
    * Kept only so unbind can detach the click listener.
    */
   private View mViewClicked;

   @UiThread
   public DeveloperModeActivity_ViewBinding(final DeveloperModeActivity target, View source) {
      super(target, source);
      this.mTarget = target;
      target.mRecBaseSetting = Utils.findRequiredViewAsType(source, R.id.mRecBaseSetting, "field 'mRecBaseSetting'", RecyclerView.class);
      target.mMotionDetectSeekbar = Utils.findRequiredViewAsType(source, R.id.mMotionDetectSeekbar, "field 'mMotionDetectSeekbar'", SeekBar.class);
      target.mTvRgb = Utils.findRequiredViewAsType(source, R.id.mTvRgb, "field 'mTvRgb'", TextView.class);
      target.mTvPcd = Utils.findRequiredViewAsType(source, R.id.mTvPcd, "field 'mTvPcd'", TextView.class);
      target.mTvRgbPcd = Utils.findRequiredViewAsType(source, R.id.mTvRgbPcd, "field 'mTvRgbPcd'", TextView.class);
      target.mLinMotionDetectTypeSwitch = Utils.findRequiredViewAsType(source, R.id.mLinMotionDetectTypeSwitch, "field 'mLinMotionDetectTypeSwitch'", LinearLayout.class);
      View view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
      this.mViewClicked = view;
      // Debounced so rapid repeat taps reach onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked();
         }
      });
   }

   @Override
   public void unbind() {
      DeveloperModeActivity target = this.mTarget;
      if (target != null) {
         this.mTarget = null;
         target.mRecBaseSetting = null;
         target.mMotionDetectSeekbar = null;
         target.mTvRgb = null;
         target.mTvPcd = null;
         target.mTvRgbPcd = null;
         target.mLinMotionDetectTypeSwitch = null;
         this.mViewClicked.setOnClickListener(null);
         this.mViewClicked = null;
         super.unbind();
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
