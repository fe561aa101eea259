/*
 * Shows a dialog about starting the child lock. Back presses and outside taps are disabled, so it
 * closes when btn_cancel is tapped.
 */
package com.belrero.trifohome.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belrero.trifohome.R;

public class StartChildLockDialogFragment extends BaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_start_child_lock;
    }

    public static void display(FragmentActivity activity) {
        StartChildLockDialogFragment fragment = new StartChildLockDialogFragment();
        fragment.setCancelable(false);
        //开启童锁
        fragment.show(activity.getSupportFragmentManager(), "StartDockDialogFragment");
    }

    @Override
    protected void setupViews(View view) {
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses dismissAllowingStateLoss, so a tap that arrives after the activity's state
                // has been saved still closes the dialog.
                dismissAllowingStateLoss();
            }
        });
    }
}
