/*
 * Wires CarpetModelSettingsVivaActivity to its layout. It looks up each required view in the
 * source hierarchy, casts it, and stores it in the activity's fields. Clicks on the back icon,
 * both mode buttons and the refresh view are all routed to target.onViewClicked through debouncing
 * listeners. The clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners. unbind releases everything, and it may succeed only once per binding.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class CarpetModelSettingsVivaActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind; null means the bindings are already cleared.
     */
    private CarpetModelSettingsVivaActivity target14;

    /**
     * These four fields hold the clickable views so unbind can remove their click listeners. The
     * refresh view has no activity field, so this is its only reference.
     */
    private View view2131231735;
    private View view2131230829;
    private View view2131230828;
    private View view2131231738;

    @UiThread
    public CarpetModelSettingsVivaActivity_ViewBinding(final CarpetModelSettingsVivaActivity target, View source) {
        // The base class binds its own views first, then this class binds the ones specific to
        // this screen.
        super(target, source);
        this.target14 = target;

        View view;
        // Butterknife's findRequiredView throws when the id is missing from the layout, and the
        // description string names the field and method in the message.
        view = Utils.findRequiredView(source, R.id.back_icon, "field 'mBackIcon' and method 'onViewClicked'");
        target.mBackIcon = Utils.castView(view, R.id.back_icon, "field 'mBackIcon'", ImageView.class);
        this.view2131231735 = view;
        // Butterknife's debouncing listener suppresses rapid repeat clicks before forwarding to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.carpet_avoid, "field 'mCarpetAvoid' and method 'onViewClicked'");
        target.mCarpetAvoid = Utils.castView(view, R.id.carpet_avoid, "field 'mCarpetAvoid'", ImageView.class);
        this.view2131230829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.carpet_adapt, "field 'mCarpetAdapt' and method 'onViewClicked'");
        target.mCarpetAdapt = Utils.castView(view, R.id.carpet_adapt, "field 'mCarpetAdapt'", ImageView.class);
        this.view2131230828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The switch and the two text views are bound without click handling; the switch's change
        // listener is set by the activity in initData.
        target.mSwitchAvoidCarpet = Utils.findRequiredViewAsType(source, R.id.switch_avoid_carpet, "field 'mSwitchAvoidCarpet'", Switch.class);
        target.mTVAdaptDes = Utils.findRequiredViewAsType(source, R.id.tv_adapt_des, "field 'mTVAdaptDes'", TextView.class);
        target.mTvAvoidDes = Utils.findRequiredViewAsType(source, R.id.tv_avoid_des, "field 'mTvAvoidDes'", TextView.class);
        // The refresh view is bound only for its click; it is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.refresh, "method 'onViewClicked'");
        this.view2131231738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears target14 first, so a second call sees null and throws IllegalStateException. It then
     * nulls every activity field, removes the four click listeners, and finally lets the base
     * class unbind its own views.
     */
    public void unbind() {
        CarpetModelSettingsVivaActivity activity = this.target14;
        if (activity != null) {
            this.target14 = null;
            activity.mBackIcon = null;
            activity.mCarpetAvoid = null;
            activity.mCarpetAdapt = null;
            activity.mSwitchAvoidCarpet = null;
            activity.mTVAdaptDes = null;
            activity.mTvAvoidDes = null;
            this.view2131231735.setOnClickListener(null);
            this.view2131231735 = null;
            this.view2131230829.setOnClickListener(null);
            this.view2131230829 = null;
            this.view2131230828.setOnClickListener(null);
            this.view2131230828 = null;
            this.view2131231738.setOnClickListener(null);
            this.view2131231738 = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
