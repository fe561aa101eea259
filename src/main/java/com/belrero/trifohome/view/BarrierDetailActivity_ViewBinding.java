/*
 * Wires BarrierDetailActivity to its layout. The constructor assigns the picture and the two text
 * views from the source view. It then gives the left bar button a debouncing listener that
 * forwards to onViewClicked. unbind nulls these fields, detaches the listener and then hands over
 * to the base binding. Calling unbind twice throws.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class BarrierDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind, and its null value marks the bindings as cleared.
   */
  private BarrierDetailActivity boundTarget;

  private View clickView;

  @UiThread
  public BarrierDetailActivity_ViewBinding(final BarrierDetailActivity target, View source) {
    // The base binding runs first, so base-class views are bound before this class's views.
    super(target, source);

    boundTarget = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type. A
    // layout change therefore fails at bind time instead of leaving a null field.
    target.mIvBarrierType = Utils.findRequiredViewAsType(source, R.id.iv_barrier_type, "field 'mIvBarrierType'", ImageView.class);
    target.mTvAiIdentifyResult = Utils.findRequiredViewAsType(source, R.id.tv_ai_identify_result, "field 'mTvAiIdentifyResult'", TextView.class);
    target.mTvAiBarrierExplain = Utils.findRequiredViewAsType(source, R.id.tv_ai_barrier_explain, "field 'mTvAiBarrierExplain'", TextView.class);

      // The button has no matching field in the activity, so this class keeps its only reference
      // for unbind.
      clickView = Utils.findRequiredView(source, R.id.bar_btn_item_left, "method 'onViewClicked'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BarrierDetailActivity target = boundTarget;
    // Guards against a repeated unbind, which would otherwise call setOnClickListener on a null
    // clickView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundTarget = null;

    target.mIvBarrierType = null;
    target.mTvAiIdentifyResult = null;
    target.mTvAiBarrierExplain = null;

    // Detaching the listener stops it from keeping a reference to the activity after unbind.
    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}
