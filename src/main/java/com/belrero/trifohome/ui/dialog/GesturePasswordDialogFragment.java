/*
 * Shows a saved gesture pattern read-only, with a title that depends on whether the password is
 * being set or updated. The encoded pattern and the type are passed in the argument bundle.
 * initView sets the cell and line renderers and disables touch on the locker view. After two
 * posted passes through the UI queue, it hands the decoded pattern to SaveTimeChecker.showPattern.
 * Confirm runs the caller's listener and closes.
 */
package com.belrero.trifohome.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.belrero.trifohome.R;
import com.belrero.trifohome.customview.CorrectErrorCellRenderer;
import com.belrero.trifohome.customview.NormalCellRenderer;
import com.belrero.trifohome.customview.PatternPathRenderer;

import app.util.SaveTimeChecker;

public class GesturePasswordDialogFragment extends BaseDialogFragment {

    private View.OnClickListener confirmListener;
    private PatternLockerView lockerView;
    private String password;
    public static void showGesturePassword(FragmentActivity activity,
                                           String gesturePassword,
                                           int gestureType,
                                           View.OnClickListener confirmListener) {
        GesturePasswordDialogFragment fragment = new GesturePasswordDialogFragment();
        fragment.confirmListener = confirmListener;
        // The dialog is not cancelable, so confirm is the only way out wired up here.
        fragment.setCancelable(false);
        Bundle bundle = new Bundle();
        // The pattern is stored as given and decoded only when it is drawn.
        bundle.putString("KEY_GESTURE_PASSWORD", gesturePassword);
        bundle.putInt("KEY_SETTING_GESTURE_TYPE", gestureType);
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), "GesturePasswordDialogFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gesture_password;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                dismissAllowingStateLoss();
            }
        });

        TextView titleTv = view.findViewById(R.id.gesture_title_tv);

        lockerView = view.findViewById(R.id.patternLockerView);
        password = getArguments().getString("KEY_GESTURE_PASSWORD", "");
        // Type 1, also the default when the key is missing, selects the new-password tip; any
        // other value selects the update tip.
        if (getArguments().getInt("KEY_SETTING_GESTURE_TYPE", 1) == 1) {
            titleTv.setText(R.string.gesture_new_password_tip);
        } else {
            titleTv.setText(R.string.gesture_update_password_tip);
        }
        lockerView.setNormalCellView(new NormalCellRenderer());
        lockerView.setHitCellView(new CorrectErrorCellRenderer());

        lockerView.setLinkedLineView(new PatternPathRenderer());

        // Disabled so the user cannot draw over the displayed pattern.
        lockerView.setEnabled(false);
        // The pattern is drawn from a runnable posted by another posted runnable. It therefore
        // runs at least two turns of the UI message queue after initView, once the renderers are
        // set and the view can be laid out.
        lockerView.post(new Runnable() {
            @Override
            public void run() {
                if (lockerView == null) {
                    return;
                }

                lockerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (lockerView == null) {
                            return;
                        }

                        SaveTimeChecker.showPattern(lockerView, SaveTimeChecker.decodePattern(password));
                    }
                });
            }
        });
    }
}
