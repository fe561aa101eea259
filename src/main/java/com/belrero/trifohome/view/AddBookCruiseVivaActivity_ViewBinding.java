/*
 * Fills an AddBookCruiseVivaActivity's view fields from a source view hierarchy, with each lookup
 * failing if the id is missing or the view has the wrong type. Debounced clicks on the back icon,
 * time label and complete label all go to the same onViewClicked, which tells them apart by id.
 * The clickable views are also kept here so unbind can detach their listeners after clearing the
 * fields and before handing off to the base binding.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class AddBookCruiseVivaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddBookCruiseVivaActivity target;

  private View viewBackIcon;

  private View viewTvTime;

  private View viewTvComplete;

  @UiThread
  public AddBookCruiseVivaActivity_ViewBinding(final AddBookCruiseVivaActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // This view both fills a field and takes a click listener, so it is looked up once and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.mBackIcon, "field 'mBackIcon' and method 'onViewClicked'");
    target.mBackIcon = Utils.castView(view, R.id.mBackIcon, "field 'mBackIcon'", ImageView.class);
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRecyclerDays = Utils.findRequiredViewAsType(source, R.id.mRecyclerDays, "field 'mRecyclerDays'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvTime, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTVCruiseType = Utils.findRequiredViewAsType(source, R.id.mTVCruiseType, "field 'mTVCruiseType'", TextView.class);
    target.mSWRepeat = Utils.findRequiredViewAsType(source, R.id.mSWRepeat, "field 'mSWRepeat'", Switch.class);
    // The complete label has no field on the activity; it is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.mTvComplete, "method 'onViewClicked'");
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddBookCruiseVivaActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIcon = null;
    target.mRecyclerDays = null;
    target.mTvTime = null;
    target.mTVCruiseType = null;
    target.mSWRepeat = null;

    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;

    super.unbind();
  }
}
