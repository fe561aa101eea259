/*
 * Shows a non-cancelable prompt explaining why a task failed, choosing the icon, title and message
 * from an integer barrier type passed in the fragment arguments. newInstance stores the type.
 * onCreateView sets the dialog window background, inflates the layout and calls bindViews, which
 * reads the type and fills in the views. The single confirm button dismisses the dialog.
 */
package com.belrero.trifohome.ui.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.R;

import app.util.DeviceManager;

/**
 * 错误原因提示框
 */
public class BarrierPromptVivaDialogFragment extends AppCompatDialogFragment {

    private ImageView icon;
    private TextView titleView;
    private TextView messageView;
    private TextView confirmView;

    private void bindViews(View view) {
        icon = view.findViewById(R.id.dialog_icon);        // 图标
        titleView = view.findViewById(R.id.dialog_title);   // 标题
        messageView = view.findViewById(R.id.dialog_message);       // 消息内容

        confirmView = view.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this::dismissDialog);
        // Defaults to -1 when the argument is missing. That value, like any type outside 0 to 4,
        // matches no branch and leaves the layout's own icon and texts in place.
        int barrierType = getArguments().getInt("barrier_type", -1); // 错误原因类型
        Resources res = getResources(); // 获取应用程序资源对象
        if (barrierType == 0) { // 地面太脏
            icon.setImageResource(R.mipmap.floor_dirty_image);
            // Each title is the app name string followed directly by the reason string, with no
            // separator added here.
            titleView.setText(res.getString(R.string.app_name) + res.getString(R.string.barrier_failed));
            messageView.setText(res.getString(R.string.barrier_failed_message));
        } else if (barrierType == 1) { // 充电座被盖住
            icon.setImageResource(R.mipmap.dust_box_cover);
            // The type 1 text depends on the current device: the Viva variant gets the cannot-dock
            // wording and other devices get the covered wording, while both use the same icon.
            if (DeviceManager.isCurrentViva()) {
                titleView.setText(res.getString(R.string.app_name)
                        + res.getString(R.string.cannot_dock_clean_room));
                messageView.setText(res.getString(R.string.cannot_dock_clean_room_message));
            } else {
                titleView.setText(res.getString(R.string.app_name)
                        + res.getString(R.string.barrier_covered));
                messageView.setText(res.getString(R.string.barrier_covered_message));
            }
        } else if (barrierType == 2) { // 机身被遮挡
            icon.setImageResource(R.mipmap.viva_failed);
            titleView.setText(res.getString(R.string.app_name) + res.getString(R.string.body_stuck));
            messageView.setText(res.getString(R.string.body_stuck_message));
        } else if (barrierType == 4) { // 历史地图错乱
            icon.setImageResource(R.mipmap.map_error_image);
            titleView.setText(res.getString(R.string.app_name) + res.getString(R.string.start_task_failed_map_error));
            messageView.setText(res.getString(R.string.please_rebuild_your_map));
        } else if (barrierType == 3) { // 有水但是没放垃圾桶
            icon.setImageResource(R.mipmap.pickup_dump_image);
            titleView.setText(res.getString(R.string.app_name) + res.getString(R.string.dirt_box_not_in_place));
            messageView.setText(res.getString(R.string.dirt_box_not_in_place_message));
        }
    }

    /**
     * dismissAllowingStateLoss avoids an exception when the click arrives after the activity state
     * was saved.
     */
    private void dismissDialog(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * The type goes into the arguments rather than a field, so it survives when the fragment is
     * recreated. Not cancelable, so only the confirm button closes it.
     */
    public static BarrierPromptVivaDialogFragment newInstance(int barrierType) {
        BarrierPromptVivaDialogFragment fragment = new BarrierPromptVivaDialogFragment();
        Bundle args = new Bundle();
        args.putInt("barrier_type", barrierType);
        fragment.setArguments(args);
        fragment.setCancelable(false); // 设置点击外部不取消显示
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, so its window can be styled here.
        // Inflating against the window's content view gives correct layout params without
        // attaching, because the fragment adds the returned view itself.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_bkg);
        View rootView = inflater.inflate(R.layout.dialog_barrier_prompt_viva, (ViewGroup)dialogWindow.findViewById(android.R.id.content),false);
        bindViews(rootView);
        return rootView;
    }
}
