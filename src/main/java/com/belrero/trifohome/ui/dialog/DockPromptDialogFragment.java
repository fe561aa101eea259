/*
 * Shows a modal notice about the dock with an OK button that closes it. A prompt type stored in
 * the argument bundle picks one of two sets of title, message and image.
 */
package com.belrero.trifohome.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.R;

public class DockPromptDialogFragment extends BaseDialogFragment {

    /**
     * The type is kept in the arguments, so it is still there when the fragment is recreated.
     * setCancelable(false) leaves OK as the only way out.
     */
    public static void showPrompt(FragmentActivity activity, int promptType) {
        DockPromptDialogFragment dialog = new DockPromptDialogFragment();
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PROMPT_TYPE", promptType);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "StartDockDialogFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dock_prompt;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        TextView title = view.findViewById(R.id.title_tv);
        TextView message = view.findViewById(R.id.title_msg);
        ImageView image = view.findViewById(R.id.dialog_image);
        // A missing key defaults to 1. 1 selects the not-idle texts, and every other value selects
        // the cruise texts.
        final int promptType = getArguments().getInt("KEY_PROMPT_TYPE", 1);
        if (1 == promptType) {
            title.setText(R.string.dock_not_idle_title);
            message.setText(R.string.dock_not_idle_msg);
            image.setImageResource(R.drawable.not_idle_bg);
        } else {
            title.setText(R.string.dock_cruise_title);
            message.setText(R.string.dock_cruise_msg);
            image.setImageResource(R.drawable.cruise_bg);
        }
    }
}
