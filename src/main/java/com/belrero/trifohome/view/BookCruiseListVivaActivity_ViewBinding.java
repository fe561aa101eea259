/*
 * Connects BookCruiseListVivaActivity to its layout. The constructor looks up each required view
 * under source and stores three of them in the activity's fields. It also gives the back icon and
 * both add controls click listeners that forward to onViewClicked. unbind reverses all of this and
 * may be called only once.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BookCruiseListVivaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BookCruiseListVivaActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the two add-control fields below
   * serve the same purpose.
   */
  private View viewBackIcon;

  private View viewAddButton;

  private View viewAddFab;

  @UiThread
  public BookCruiseListVivaActivity_ViewBinding(final BookCruiseListVivaActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fanSuckingRootIV, "field 'mBackIcon' and method 'onViewClicked'");
    target.mBackIcon = Utils.castView(view, R.id.fanSuckingRootIV, "field 'mBackIcon'", ImageView.class);
    viewBackIcon = view;
    // DebouncingOnClickListener drops a click that comes right after an earlier one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecCruiseBooks = Utils.findRequiredViewAsType(source, R.id.swipe_menu_recycler, "field 'mRecCruiseBooks'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshVivaCruiseBooks, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fsBtnAddVivaCruiseBooks, "method 'onViewClicked'");
    viewAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabAddVivaCruiseBooks, "method 'onViewClicked'");
    viewAddFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BookCruiseListVivaActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here, so a new bound field needs a matching line
    // in both places.
    target.mBackIcon = null;
    target.mRecCruiseBooks = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listeners drops the references they hold to the activity through the captured
    // target.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewAddButton.setOnClickListener(null);
    viewAddButton = null;
    viewAddFab.setOnClickListener(null);
    viewAddFab = null;

    // The base binding is released last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
