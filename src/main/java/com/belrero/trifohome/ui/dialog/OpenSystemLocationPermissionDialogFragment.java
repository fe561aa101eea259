/*
 * Shows a dialog that asks the user to turn on system location. The close icon only dismisses it,
 * and the go button passes its click to the caller's listener. Back presses cannot dismiss it.
 * showWithListener stores the listener before calling show, so the listener is already set when
 * bindViews wires the go button.
 */
package com.belrero.trifohome.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belrero.trifohome.R;

/**
 * 提示用户开启系统定位权限的弹框
 */

public class OpenSystemLocationPermissionDialogFragment extends BaseDialogFragment {

    private View.OnClickListener confirmListener;

    public static OpenSystemLocationPermissionDialogFragment showWithListener(FragmentActivity activity,
                                                                              View.OnClickListener confirmListener) {
        OpenSystemLocationPermissionDialogFragment fragment = new OpenSystemLocationPermissionDialogFragment();
        // Only the close icon can close the dialog; back presses and outside touches cannot.
        fragment.setCancelable(false);
        fragment.confirmListener = confirmListener;
        fragment.show(activity.getSupportFragmentManager(), "OpenSystemLocationPermissionDialogFragment");
        return fragment;
    }

    @Override
    protected int getStyleRes() {
        return 2131165308;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.open_system_location_permission_dialog;
    }

    @Override
    protected void bindViews(View rootView) {
        rootView.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        rootView.findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here, so whatever follows the go button is up to the
                // listener.
                confirmListener.onClick(v);
            }
        });
    }

    private void onCloseClicked(View view) {
        dismiss();
    }
}
