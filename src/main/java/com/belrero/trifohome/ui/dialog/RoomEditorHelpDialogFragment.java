/*
 * Shows a room-editing help dialog anchored at the bottom of the screen and stretched to full
 * width, with a cancel button that dismisses it. Which Lottie animation it plays depends on the
 * selected language and on the current device type. The window setup is split between
 * applyWindowStyle, which sets the gravity, and onStart, which sets the size.
 */
package com.belrero.trifohome.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.airbnb.lottie.LottieAnimationView;
import com.belrero.trifohome.R;

import app.util.DeviceManager;
import app.util.SettingsStore;
import com.belrero.trifohome.bean.LauguageList;

public class RoomEditorHelpDialogFragment extends BaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_room_editor_help;
    }

    /**
     * Returns the fragment so the caller can keep a reference to the shown dialog.
     */
    public static RoomEditorHelpDialogFragment display(FragmentActivity fragmentActivity) {
        RoomEditorHelpDialogFragment fragment = new RoomEditorHelpDialogFragment();
        //做图操作引导弹窗
        fragment.show(fragmentActivity.getSupportFragmentManager(), "RoomEditorHelpDialogFragment");
        return fragment;
    }

    @Override
    protected void setupViews(View view) {
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoomEditorHelpDialogFragment.this.dismissAllowingStateLoss();
            }
        });

        // With Chinese the animation set in the layout is kept. Other languages pick one of two
        // animations by device type.
        if(SettingsStore.getSelectedLanguage() != LauguageList.cn) {
            if(DeviceManager.isCurrentViva()) {
                ((LottieAnimationView)view.findViewById(R.id.lav_edit_room_tips)).setAnimation(R.raw.lottie_room_merge_other);
            } else {
                ((LottieAnimationView)view.findViewById(R.id.lav_edit_room_tips)).setAnimation(R.raw.lottie_room_merge_lucy_other);
            }
        }
    }

    @Override
    protected void applyWindowStyle(Window window) {
        super.applyWindowStyle(window);
        // Runs after the base styling, so the bottom gravity overrides any gravity set there.
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog window exists.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getThemeResId() {
        return 2131165310;
    }
}
