/*
 * Shows a non-cancelable warning before a component reset. The message is inserted into a
 * formatted string, and a confirm button calls the caller's listener and then dismisses. The
 * message travels in the fragment's arguments bundle, while the listener is a plain field. Cancel
 * and confirm both dismiss, allowing state loss.
 */
package com.belrero.trifohome.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.belrero.trifohome.R;

public class ResetComponentWarningDialogFragment extends BaseDialogFragment {

    private String message;
    private View.OnClickListener confirmListener;

    public static void showWithMessage(FragmentActivity activity,
                                       String message,
                                       View.OnClickListener listener) {
        ResetComponentWarningDialogFragment fragment = new ResetComponentWarningDialogFragment();
        // The message goes in the arguments bundle, which the framework restores if the fragment
        // is recreated. The listener is only a field, so after recreation it is null and confirm
        // just dismisses.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_MESSAGE", message);
        fragment.setArguments(bundle);
        fragment.confirmListener = listener;
        // Back presses and outside touches cannot dismiss it; the user must pick cancel or
        // confirm.
        fragment.setCancelable(false);
        fragment.show(activity.getSupportFragmentManager(), "ResetComponentWarningDialogFragment");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_reset_component_warning;
    }

    @Override
    protected void bindViews(View rootView) {
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the dismiss, and a null listener, such as after
                // recreation, is skipped.
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                dismissAllowingStateLoss();
            }
        });
        TextView textView = rootView.findViewById(R.id.tv_reset_warning);
        message = getArguments().getString("KEY_MESSAGE");
        // The stored message fills the format argument of a string resource rather than being
        // shown on its own.
        textView.setText(getString(2131624834, message));
    }
}
