/*
 * A two-button confirmation dialog: setting only closes it, while confirm_edit runs the caller's
 * click listener and then closes.
 */
package com.belrero.trifohome.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belrero.trifohome.R;

public class DropEditDialogFragment extends BaseDialogFragment {

    /**
     * The listener is stored in a field before show. The returned instance lets the caller dismiss
     * the dialog later.
     */
    public static DropEditDialogFragment showEditDialog(FragmentActivity activity, View.OnClickListener confirmListener){
        DropEditDialogFragment dialog = new DropEditDialogFragment();
        dialog.confirmListener = confirmListener;
        dialog.show(activity.getSupportFragmentManager(), "DropEditDialogFragment");
        return dialog;
    }

    private View.OnClickListener confirmListener;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_drop_edit;
    }

    @Override
    protected int getHeightResId() {
        return R.dimen.dialog_drop_height;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.confirm_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    // The listener receives the confirm_edit button as its view.
                    confirmListener.onClick(view);
                }
                dismissAllowingStateLoss();
            }
        });
    }
}
