/*
 * Shows a fixed clean-plan tips dialog whose only action is a confirm button that dismisses it.
 * onCreateView sets the window background, inflates the layout and wires the button through
 * bindViews.
 */
package com.belrero.trifohome.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.belrero.trifohome.R;

public class CleanPlanTipsDialogFragment extends AppCompatDialogFragment {

    private TextView confirmView;

    private void bindViews(View view) {
        confirmView = view.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this::dismissDialog);
    }

    /**
     * dismissAllowingStateLoss avoids an exception if the tap comes after the activity state was
     * saved.
     */
    private void dismissDialog(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Returns the fragment without showing it, so the caller must show it. Its argument bundle is
     * empty, and back or outside taps do not dismiss it.
     */
    public static CleanPlanTipsDialogFragment newInstance(int barrierType) {
        CleanPlanTipsDialogFragment fragment = new CleanPlanTipsDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setCancelable(false); // 设置点击外部不取消显示
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog exists by the time onCreateView runs, so the background is set here. The
        // layout is inflated against the content view only for its layout params and is not
        // attached.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_bkg);
        View rootView = inflater.inflate(R.layout.dialog_clean_plan_tips, (ViewGroup)dialogWindow.findViewById(android.R.id.content),false);
        bindViews(rootView);
        return rootView;
    }
}
