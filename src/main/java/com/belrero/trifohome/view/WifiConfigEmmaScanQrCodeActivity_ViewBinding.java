/*
 * Wires WifiConfigEmmaScanQrCodeActivity to its layout by assigning each bound field the view with
 * the matching id. Clicks on Next, "can't find Wi-Fi" and back all go to onViewClicked through
 * debouncing listeners. unbind nulls every field and listener that the constructor set, and a
 * second call throws.
 */
package com.belrero.trifohome.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity_ViewBinding;

public class WifiConfigEmmaScanQrCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind; that is how unbind spots a repeated call.
     */
    private WifiConfigEmmaScanQrCodeActivity target;
    /**
     * These clickable views are kept so unbind can remove their listeners.
     */
    private View nextButtonView;
    private View cantFindWifiView;
    private View backButtonView;

    @UiThread
    public WifiConfigEmmaScanQrCodeActivity_ViewBinding(WifiConfigEmmaScanQrCodeActivity activity, View view) {
        // The base class binds its own views before this class binds the activity's.
        super(activity, view);
        this.target = activity;
        activity.titleBarBack = Utils.findRequiredViewAsType(view, R.id.title_bar_back, "field 'titleBarBack'", TextView.class);
        // findRequiredView throws when the id is missing from the layout; the description text
        // names the field and method for that error.
        View view2 = Utils.findRequiredView(view, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        activity.mBtnNext = Utils.castView(view2, R.id.btn_next, "field 'mBtnNext'", Button.class);
        nextButtonView = view2;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                activity.onViewClicked(view3);
            }
        });

        activity.ivDeviceUpgradeDot = Utils.findRequiredViewAsType(view, R.id.iv_device_upgrade_dot, "field 'ivDeviceUpgradeDot'", ImageView.class);
        // The dots are bound as plain View with no cast, matching the activity's field types.
        activity.mViewDot1 = Utils.findRequiredView(view, R.id.viewDot1, "field 'mViewDot1'");

        activity.mLinStepOne = Utils.findRequiredViewAsType(view, R.id.line_step_one, "field 'mLinStepOne'", LinearLayout.class);

        activity.mTextViewTwo = Utils.findRequiredViewAsType(view, R.id.tv_two, "field 'mTextViewTwo'", TextView.class);
        activity.mLinStepTwo = Utils.findRequiredViewAsType(view, R.id.line_step_two, "field 'mLinStepTwo'", LinearLayout.class);
        activity.mViewDot2 = Utils.findRequiredView(view, R.id.viewDot2, "field 'mViewDot2'");
        activity.mLinStepThree = Utils.findRequiredViewAsType(view, R.id.line_step_three, "field 'mLinStepThree'", LinearLayout.class);
        activity.mTextViewThree = Utils.findRequiredViewAsType(view, R.id.tv_three, "field 'mTextViewThree'", TextView.class);
        activity.mViewDot3 = Utils.findRequiredView(view, R.id.viewDot3, "field 'mViewDot3'");
        activity.mLinStepFour = Utils.findRequiredViewAsType(view, R.id.line_step_four, "field 'mLinStepFour'", LinearLayout.class);
        activity.relCreateQrcode = Utils.findRequiredViewAsType(view, R.id.rel_create_qrcode, "field 'relCreateQrcode'", LinearLayout.class);
        View view3 = Utils.findRequiredView(view, R.id.tv_cant_find_wifi, "field 'mTvCantFindWiFi' and method 'onViewClicked'");
        activity.mTvCantFindWiFi = Utils.castView(view3, R.id.tv_cant_find_wifi, "field 'mTvCantFindWiFi'", TextView.class);
        cantFindWifiView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                activity.onViewClicked(view4);
            }
        });
        // The back view gets a click listener but no field; onViewClicked tells it apart by id.
        View view4 = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        backButtonView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view5) {
                activity.onViewClicked(view5);
            }
        });
    }

    @Override
    public void unbind() {
        WifiConfigEmmaScanQrCodeActivity activity = target;
        if (activity != null) {
            target = null;
            activity.titleBarBack = null;
            activity.mBtnNext = null;
            activity.ivDeviceUpgradeDot = null;
            activity.mViewDot1 = null;
            activity.mLinStepOne = null;
            activity.mTextViewTwo = null;
            activity.mLinStepTwo = null;
            activity.mViewDot2 = null;
            activity.mLinStepThree = null;
            activity.mTextViewThree = null;
            activity.mViewDot3 = null;
            activity.mLinStepFour = null;
            activity.relCreateQrcode = null;
            activity.mTvCantFindWiFi = null;
            // Listeners are removed before the references are dropped, so the detached views no
            // longer call into the activity.
            nextButtonView.setOnClickListener(null);
            nextButtonView = null;
            cantFindWifiView.setOnClickListener(null);
            cantFindWifiView = null;
            backButtonView.setOnClickListener(null);
            backButtonView = null;
            super.unbind();
            return;
        }
        // Reached only when target is already null, i.e. on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
