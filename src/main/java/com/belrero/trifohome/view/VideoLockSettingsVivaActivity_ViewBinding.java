/*
 * Binds VideoLockSettingsVivaActivity's back icon, password row, divider line and lock switch.
 * Clicks from the back icon, the password row and the view_switch_click_button view all go to its
 * onViewClicked(View), which tells them apart by id. unbind clears every field and listener and
 * may run only once.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class VideoLockSettingsVivaActivity_ViewBinding
        extends BaseActivity_ViewBinding {
    private VideoLockSettingsVivaActivity target;
    private View backIconView;
    private View modifyPasswordView;
    private View switchButtonView;

    @UiThread
    public VideoLockSettingsVivaActivity_ViewBinding(final VideoLockSettingsVivaActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws if the layout lacks this id, and the quoted text names the field and method in
        // that error. One lookup feeds both the field and its click listener.
        View view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'mBackIcon' and method 'onViewClicked'");
        target.mBackIcon = Utils.castView(view, R.id.title_bar_iv_back, "field 'mBackIcon'", ImageView.class);
        backIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_modify_password, "field 'mCLModifyPassword' and method 'onViewClicked'");
        target.mCLModifyPassword = Utils.castView(view, R.id.cl_modify_password, "field 'mCLModifyPassword'", ConstraintLayout.class);
        modifyPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound as a plain View with no cast, since the activity only changes its visibility.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        // The switch is bound as a field only, with no click listener of its own.
        target.mLockSwitch = Utils.findRequiredViewAsType(source, R.id.sw_lock, "field 'mLockSwitch'", Switch.class);
        // Reassigns the root parameter, so this must stay the last lookup. Any view found after it
        // would be searched for inside this view instead of the whole layout.
        source = Utils.findRequiredView(source, R.id.view_switch_click_button, "method 'onViewClicked'");
        switchButtonView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        VideoLockSettingsVivaActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second call fail the check above and throw.
        this.target = null;
        target.mBackIcon = null;
        target.mCLModifyPassword = null;
        target.mLine = null;
        target.mLockSwitch = null;
        // Listeners are removed before the references are dropped, so the views keep no callbacks
        // into the activity. The base class unbinds last.
        backIconView.setOnClickListener(null);
        backIconView = null;
        modifyPasswordView.setOnClickListener(null);
        modifyPasswordView = null;
        switchButtonView.setOnClickListener(null);
        switchButtonView = null;
        super.unbind();
    }
}
