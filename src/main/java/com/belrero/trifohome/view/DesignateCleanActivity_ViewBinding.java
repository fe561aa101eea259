/*
 * Binds the views of a DesignateCleanActivity. The constructor finds each required view in the
 * source hierarchy and assigns six of them to the activity's fields. It sets debounced click
 * listeners on the start-clean button and the title bar back icon, and both listeners call the
 * activity's onClick. unbind nulls those fields, removes both listeners and then clears the base
 * binding; calling it a second time throws.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class DesignateCleanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DesignateCleanActivity target;

  private View view2131230810;

  private View view2131231735;

  @UiThread
  public DesignateCleanActivity_ViewBinding(final DesignateCleanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIvLucyMap = Utils.findRequiredViewAsType(source, R.id.iv_lucy_map, "field 'mIvLucyMap'", ImageView.class);
    target.mitleBarTvAdd = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_add, "field 'mitleBarTvAdd'", TextView.class);
    target.mRelLucyImageTotal = Utils.findRequiredViewAsType(source, R.id.rel_lucy_image_total, "field 'mRelLucyImageTotal'", RelativeLayout.class);
    target.mRelLucyImage = Utils.findRequiredViewAsType(source, R.id.rel_lucy_image, "field 'mRelLucyImage'", RelativeLayout.class);
    // findRequiredView and castView are used instead of a single typed lookup because the plain
    // View is also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.btn_start_clean, "field 'mBtnStartClean' and method 'onClick'");
    target.mBtnStartClean = Utils.castView(view, R.id.btn_start_clean, "field 'mBtnStartClean'", Button.class);
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHowToSelectRoom = Utils.findRequiredViewAsType(source, R.id.tv_howto_select_room, "field 'mTvHowToSelectRoom'", TextView.class);
    // The back icon has a click handler but no field, so only view2131231735 refers to it.
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onClick'");
    view2131231735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DesignateCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLucyMap = null;
    target.mitleBarTvAdd = null;
    target.mRelLucyImageTotal = null;
    target.mRelLucyImage = null;
    target.mBtnStartClean = null;
    target.mTvHowToSelectRoom = null;

    // The listeners are removed before the references are dropped, so neither view calls back into
    // the cleared activity afterwards.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231735.setOnClickListener(null);
    view2131231735 = null;

    super.unbind();
  }
}
