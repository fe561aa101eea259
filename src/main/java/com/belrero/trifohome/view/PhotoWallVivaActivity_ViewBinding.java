/*
 * Binds the photo wall screen's views to fields on a PhotoWallVivaActivity and sends clicks on
 * seven of them to its single onViewClicked handler. The constructor looks up each view by id in
 * the given source view and fails if a view is missing or has the wrong widget type. It then
 * assigns the activity fields and attaches debouncing click listeners, keeping its own reference
 * to each clickable view. unbind reverses this only once: it clears the activity fields, detaches
 * and drops every saved listener, then calls the base unbind. A second call throws.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;
import com.belrero.trifohome.view.base.SwipeViewPager;

public class PhotoWallVivaActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only from construction until unbind, so a null value marks a binding that is already
   * cleared and makes a repeated unbind throw.
   */
  private PhotoWallVivaActivity target;

  /**
   * Each of these View fields keeps one clickable view, so unbind can still remove its listener
   * after the matching activity field has been set to null.
   */
  private View photoTitleView;

  private View videoTitleView;

  private View editView;

  private View selectView;

  private View deleteView;

  private View backView;

  private View bottomClickView;

  @UiThread
  public PhotoWallVivaActivity_ViewBinding(PhotoWallVivaActivity target, View source) {
    // The base binding is set up before any field here and torn down after all of them in unbind,
    // so the two nest in reverse order.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string is used only
    // in that error message, where it names both the field and the handler that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_photo_title, "field 'mTVPhotoTitle' and method 'onViewClicked'");
    // castView only checks that the view already found is a TextView, so a layout that swaps the
    // widget type fails here at bind time instead of at a later use.
    target.mTVPhotoTitle = Utils.castView(view, R.id.tv_photo_title, "field 'mTVPhotoTitle'", TextView.class);
    photoTitleView = view;
    // Every listener forwards to the same onViewClicked, which tells the sources apart by v's id.
    // Debouncing keeps a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_title, "field 'mTVVideoTitle' and method 'onViewClicked'");
    target.mTVVideoTitle = Utils.castView(view, R.id.tv_video_title, "field 'mTVVideoTitle'", TextView.class);
    videoTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two indicators and the pager take no clicks, so they need no saved reference.
    // findRequiredViewAsType does the lookup and the type check in one call.
    target.mVPhotoIndicator = Utils.findRequiredView(source, R.id.v_photo_indicator, "field 'mVPhotoIndicator'");
    target.mVViewIndicator = Utils.findRequiredView(source, R.id.v_view_indicator, "field 'mVViewIndicator'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", SwipeViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTVEdit' and method 'onViewClicked'");
    target.mTVEdit = Utils.castView(view, R.id.tv_edit, "field 'mTVEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTVSelect' and method 'onViewClicked'");
    target.mTVSelect = Utils.castView(view, R.id.tv_select, "field 'mTVSelect'", TextView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_photo, "field 'mIVDelete' and method 'onViewClicked'");
    target.mIVDelete = Utils.castView(view, R.id.iv_delete_photo, "field 'mIVDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIVBack' and method 'onViewClicked'");
    target.mIVBack = Utils.castView(view, R.id.iv_back, "field 'mIVBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinDeleteParent = Utils.findRequiredViewAsType(source, R.id.lin_delete_parent, "field 'mLinDeleteParent'", LinearLayout.class);
    // tv_cancel has no field in the activity. This saved reference is the only way to clear its
    // listener later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    bottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoWallVivaActivity target = this.target;
    // Clearing twice is treated as an error rather than ignored, because the view fields below
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any activity code that reads the bound views after unbind gets null.
    target.mTVPhotoTitle = null;
    target.mTVVideoTitle = null;
    target.mVPhotoIndicator = null;
    target.mVViewIndicator = null;
    target.mViewPager = null;
    target.mTVEdit = null;
    target.mTVSelect = null;
    target.mIVDelete = null;
    target.mIVBack = null;
    target.mLinDeleteParent = null;

    // Each anonymous listener captured target, so removing it breaks the link from the view back
    // to the activity.
    photoTitleView.setOnClickListener(null);
    photoTitleView = null;
    videoTitleView.setOnClickListener(null);
    videoTitleView = null;
    editView.setOnClickListener(null);
    editView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    bottomClickView.setOnClickListener(null);
    bottomClickView = null;

    // Base cleanup runs last, the reverse of the constructor, which called super first.
    super.unbind();
  }
}
