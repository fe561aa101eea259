/*
 * Asks the user to confirm resetting room partition state. It uses its own dialog style and
 * layout, and confirm calls the caller's listener and then dismisses. Cancel and confirm both
 * dismiss, allowing state loss. showWithListener sets the listener before show and returns the
 * fragment.
 */
package com.belrero.trifohome.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belrero.trifohome.R;

/**
 * 重置分区状态
 */

public class ResetRoomDialogFragment extends BaseDialogFragment {

    private View.OnClickListener confirmListener;

    /**
     * Unlike the other warning dialogs, this one stays cancelable, so back or an outside touch can
     * close it without calling the listener.
     */
    public static ResetRoomDialogFragment showWithListener(FragmentActivity activity, View.OnClickListener listener) {
        ResetRoomDialogFragment fragment = new ResetRoomDialogFragment();
        fragment.confirmListener = listener;
        fragment.show(activity.getSupportFragmentManager(), "ResetRoomDialogFragment");
        return fragment;
    }

    @Override
    protected int getStyleRes() {
        return 2131165312;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_reset_room;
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
                // A null listener is skipped, so confirm then only dismisses.
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                dismissAllowingStateLoss();
            }
        });
    }
}
