/*
 * Shows a save-map notice that cannot be cancelled by back or outside taps. Its message depends on
 * the device type, and its OK button runs the caller's listener before dismissing.
 */
package com.belrero.trifohome.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import app.util.DeviceManager;

public class SaveMapTipsDialogFragment extends BaseDialogFragment {

    private View.OnClickListener clickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_save_map;
    }

    public static SaveMapTipsDialogFragment display(FragmentActivity fragmentActivity, View.OnClickListener onClickListener) {
        SaveMapTipsDialogFragment fragment = new SaveMapTipsDialogFragment();
        //保存地图提示
        fragment.show(fragmentActivity.getSupportFragmentManager(), "SaveMapTipsDialogFragment");
        // The listener is read only when OK is tapped, so assigning it right after show() still
        // takes effect.
        fragment.clickListener = onClickListener;
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    protected void setupViews(View view) {
        TextView textView = view.findViewById(R.id.tv_save_tip);
        // The message is picked from one of two string resources, depending on the device type.
        if(DeviceManager.isCurrentViva()) {
            textView.setText(App.getContext().getResources().getString(2131624568));
        } else {
            textView.setText(App.getContext().getResources().getString(2131624545));
        }
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The caller's listener runs before the dismiss and receives the OK view.
                    clickListener.onClick(view);
                }
                dismissAllowingStateLoss();
            }
        });
    }
}
