/*
 * Connects LucyCarpetEditActivity's annotated fields and click handler to the views in its layout.
 * The constructor first lets the base binding do its work, then looks up each required view,
 * casting it to the field's type and assigning it to the target. The four clickable views get
 * debouncing listeners that all forward to the activity's single onClick, which switches on the
 * view id. unbind reverses this by nulling the fields and detaching the listeners before calling
 * the base unbind.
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
import com.belrero.trifohome.customview.CarpetEditSurfaceView;

public class LucyCarpetEditActivity_ViewBinding extends MapEditBaseActivity_ViewBinding {
    private LucyCarpetEditActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View view2131231414;
    private View view2131231277;
    private View view2131231280;
    private View view2131231738;

    @UiThread
    public LucyCarpetEditActivity_ViewBinding(LucyCarpetEditActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mSvMapEditer = Utils.findRequiredViewAsType(source, R.id.sv_map_editer, "field 'mSvMapEditer'", CarpetEditSurfaceView.class);
        target.mTvCarpetEditStatus = Utils.findRequiredViewAsType(source, R.id.tv_carpet_edit_status, "field 'mTvCarpetEditStatus'", TextView.class);
        target.mIvCarpetDelete = Utils.findRequiredViewAsType(source, R.id.iv_carpet_delete, "field 'mIvCarpetDelete'", ImageView.class);
        target.mTvCarpetDelete = Utils.findRequiredViewAsType(source, R.id.tv_carpet_delete, "field 'mTvCarpetDelete'", TextView.class);
        target.mIvCarpetUncheck = Utils.findRequiredViewAsType(source, R.id.iv_carpet_uncheck, "field 'mIvCarpetUncheck'", ImageView.class);
        target.mTvCarpetUncheck = Utils.findRequiredViewAsType(source, R.id.tv_carpet_uncheck, "field 'mTvCarpetUncheck'", TextView.class);
        // This view both fills a field and forwards clicks, so it is looked up once as a plain
        // View and then cast.
        view = Utils.findRequiredView(source, R.id.lin_add_uncheck_area, "field 'mLinAddUncheckArea' and method 'onClick'");
        target.mLinAddUncheckArea = Utils.castView(view, R.id.lin_add_uncheck_area, "field 'mLinAddUncheckArea'", LinearLayout.class);
        view2131231414 = view;
        // DebouncingOnClickListener drops a click that follows too closely on another, so a double
        // tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_carpet_delete, "method 'onClick'");
        view2131231277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_carpet_uncheck, "method 'onClick'");
        view2131231280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_no_detection, "method 'onClick'");
        view2131231738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LucyCarpetEditActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSvMapEditer = null;
        target.mTvCarpetEditStatus = null;
        target.mIvCarpetDelete = null;
        target.mTvCarpetDelete = null;
        target.mIvCarpetUncheck = null;
        target.mTvCarpetUncheck = null;
        target.mLinAddUncheckArea = null;

        view2131231414.setOnClickListener(null);
        view2131231414 = null;
        view2131231277.setOnClickListener(null);
        view2131231277 = null;
        view2131231280.setOnClickListener(null);
        view2131231280 = null;
        view2131231738.setOnClickListener(null);
        view2131231738 = null;

        // The base unbind runs last, after this class's fields and listeners are cleared.
        super.unbind();
    }
}
