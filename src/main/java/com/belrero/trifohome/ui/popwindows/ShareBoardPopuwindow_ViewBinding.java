/*
 * Binds six views of the share popup to its fields and sends debounced clicks on the cancel view
 * to ShareBoardPopuwindow.onClick. unbind undoes both and can succeed only once.
 */
package com.belrero.trifohome.ui.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lishide.recyclerview.scroll.ScrollRecyclerView;
import com.belrero.trifohome.R;

@SuppressWarnings("ALL")
public class ShareBoardPopuwindow_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws IllegalStateException.
     */
    private ShareBoardPopuwindow target;

    /**
     * Kept so unbind can remove the cancel listener.
     */
    private View viewTvCancelShare;

    @UiThread
    public ShareBoardPopuwindow_ViewBinding(final ShareBoardPopuwindow target, View source) {
        this.target = target;

        View view;
        target.mTvShareTitle = Utils.findRequiredViewAsType(source, R.id.mTvShareTitle, "field 'mTvShareTitle'", TextView.class);
        target.mTvShareDesc = Utils.findRequiredViewAsType(source, R.id.mTvShareDesc, "field 'mTvShareDesc'", TextView.class);
        target.mIvShareImage = Utils.findRequiredViewAsType(source, R.id.mIvShareImage, "field 'mIvShareImage'", ImageView.class);
        target.mScrollRecyclerView = Utils.findRequiredViewAsType(source, R.id.mScrollRecyclerView, "field 'mScrollRecyclerView'", ScrollRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mTvCancelShare, "field 'mTvCancelShare' and method 'onClick'");
        target.mTvCancelShare = Utils.castView(view, R.id.mTvCancelShare, "field 'mTvCancelShare'", TextView.class);
        viewTvCancelShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick checks the id, so this click leads to dismiss.
                target.onClick(p0);
            }
        });
        // The background view gets no listener.
        target.mConShareBoardBg = Utils.findRequiredViewAsType(source, R.id.mConShareBoardBg, "field 'mConShareBoardBg'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareBoardPopuwindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvShareTitle = null;
        target.mTvShareDesc = null;
        target.mIvShareImage = null;
        target.mScrollRecyclerView = null;
        target.mTvCancelShare = null;
        target.mConShareBoardBg = null;

        // Removing the listener drops the view's reference to the captured target.
        viewTvCancelShare.setOnClickListener(null);
        viewTvCancelShare = null;
    }
}
