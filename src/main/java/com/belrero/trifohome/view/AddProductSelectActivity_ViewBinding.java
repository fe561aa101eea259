/*
 * Binds AddProductSelectActivity's three view fields and its back button to an inflated view tree,
 * and undoes that in unbind. Each field lookup also checks the view's type. The back button's
 * debounced listener calls the no-argument onViewClicked, and unbind throws if the binding was
 * already cleared.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class AddProductSelectActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AddProductSelectActivity activity;

    /**
     * The back-button view, held only so unbind can detach its listener.
     */
    private View clickView;

    @UiThread
    public AddProductSelectActivity_ViewBinding(AddProductSelectActivity target, View source) {
        super(target, source);

        this.activity = target;
        target.mRecSelectDevice = Utils.findRequiredViewAsType(source, R.id.rc_select_device, "field 'mRecSelectDevice'", RecyclerView.class);
        target.titleBarBack = Utils.findRequiredViewAsType(source,R.id.tv_title_bar_back,"field 'titleBarBack'",TextView.class);
        target.mRefreshLayoutDeviceList = Utils.findRequiredViewAsType(source,R.id.rl_refresh_layout_device_list,"field 'mRefreshLayoutDeviceList'",SwipeRefreshLayout.class);

        // The id must match the @OnClick id in AddProductSelectActivity.
        clickView = Utils.findRequiredView(source,R.id.title_bar_iv_back,"method 'onViewClicked'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });

    }


     @Override
     public void unbind(){
         AddProductSelectActivity target = this.activity;
         if(target == null){
            throw new IllegalStateException("Bindings already cleared.");

         }
         this.activity = null;
         target.mRecSelectDevice = null;
         target.titleBarBack = null;
         target.mRefreshLayoutDeviceList = null;
         // Detaching the listener before dropping the reference leaves the view with nothing
         // pointing back at the activity.
         clickView.setOnClickListener(null);
         clickView = null;
         super.unbind();
     }
}
