/*
 * Shows a full-screen self-clean dialog that back presses and outside taps do not close. The close
 * icon dismisses it and then runs the caller's listener.
 */
package com.belrero.trifohome.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.belrero.trifohome.R;

public class SelfCleanDialogFragment extends BaseFullScreenDialogFragment {
    private ImageView closeIcon;
    private View.OnClickListener clickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.viva_self_clean_dialog;
    }

    public static SelfCleanDialogFragment display(FragmentActivity fragmentActivity, View.OnClickListener clickListener) {
        SelfCleanDialogFragment fragment = new SelfCleanDialogFragment();
        //自洁
        fragment.setCancelable(false);
        fragment.clickListener = clickListener;
        fragment.show(fragmentActivity.getSupportFragmentManager(), "SelfCleanDialogFragment");
        return fragment;
    }

    @Override
    protected void setupViews(View view) {
        closeIcon = view.findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dismiss comes first, so the listener runs after dismissal has begun and
                // receives the close icon view.
                dismiss();
                if(clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    @Override
    protected int getThemeResId() {
        return 2131034344;
    }
}
