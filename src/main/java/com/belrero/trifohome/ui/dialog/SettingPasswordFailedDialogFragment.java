/*
 * Shows a non-cancellable notice for a failed password setting. OK runs the caller's listener and
 * then dismisses the dialog. Cancel finishes the host activity, which also takes the dialog down
 * with it.
 */
package com.belrero.trifohome.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belrero.trifohome.R;

public class SettingPasswordFailedDialogFragment extends BaseDialogFragment {

    private View.OnClickListener confirmListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_password_failed;
    }

    public static void display(FragmentActivity activity, View.OnClickListener listener) {
        SettingPasswordFailedDialogFragment dialogFragment = new SettingPasswordFailedDialogFragment();
        dialogFragment.confirmListener = listener;
        dialogFragment.setCancelable(false);
        // Attaches an empty argument bundle, so getArguments() returns a non-null Bundle.
        dialogFragment.setArguments(new Bundle());
        dialogFragment.show(activity.getSupportFragmentManager(), "GesturePasswordDialogFragment");
    }

    @Override
    protected void setupViews(View view) {
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed on its own here. Ending the activity removes it.
                getActivity().finish();
            }
        });
    }
}
