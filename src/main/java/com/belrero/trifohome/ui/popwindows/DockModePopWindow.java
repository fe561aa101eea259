/*
 * Bottom sheet for a charging dock with two action options, a close button and a multi-function
 * entry. setMode stores a mode number and restyles the views, and the option click handlers read
 * that stored mode to decide which code, if any, goes to the ModeSelectListener. Both options are
 * blocked with a toast while the current device's suction nozzle state is 1. The multi-function
 * entry opens a separate activity.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.view.MultiFunctionDockVivaActivity;

import app.util.DeviceManager;
import app.util.SettingsStore;
import app.util.ToastUtils;

public class DockModePopWindow extends BasePopup {
    private TextView titleText;
    private LinearLayout option1Layout;
    private TextView option1Text;
    private ImageView option1Icon;
    private LinearLayout option2Layout;
    private TextView option2Text;
    private ImageView option2Icon;
    private TextView bottomText;
    private ImageView bottomIcon;
    private LinearLayout multiFunctionLayout;

    private Resources resources;
    /**
     * Last value given to setMode, 0 until then; it decides what the option clicks emit.
     */
    private int mode = 0;
    /**
     * Null until setModeListener is called; until then, option clicks are dropped.
     */
    private ModeSelectListener listener;

    public DockModePopWindow(Context context) {
        super(context);
    }

    /**
     * context is final because the multi-function click handler uses it to start the activity.
     */
    @Override
    void initView(final Context context) {
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);

        // Kept for setMode, which reads strings and colors after this method has run.
        resources = context.getResources();

        LayoutInflater inflater = App.getLayoutInflaterFor(context);
        // The views are looked up once here and reused by setMode on every call.
        View contentView = inflater.inflate(R.layout.charger_base_control, null);
        ImageView closeButton = contentView.findViewById(R.id.close_iv);
        titleText = contentView.findViewById(R.id.tv_input_title);
        option1Layout = contentView.findViewById(R.id.ll_option1);
        option1Text = contentView.findViewById(R.id.option1_tv);
        option1Icon = contentView.findViewById(R.id.icon_iv_one);
        option2Layout = contentView.findViewById(R.id.ll_option2);
        option2Text = contentView.findViewById(R.id.option2_tv);
        option2Icon = contentView.findViewById(R.id.icon_iv_two);
        multiFunctionLayout = contentView.findViewById(R.id.ll_viva_multi_function);
        bottomText = contentView.findViewById(R.id.bottom_tv);
        bottomIcon = contentView.findViewById(R.id.icon_iv_bottom);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        option1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nozzle check comes before the listener and mode checks, so the toast shows
                // even when no listener is set or when the mode would ignore the tap.
                if (SettingsStore.getSuctionNozzleState(DeviceManager.getCurrentDevice().iotId) == 1) {
                    ToastUtils.showLong(2131625035);
                    return;
                }
                // modes 1 and 3 ignore the selection
                if (listener != null && mode != 1 && mode != 3) {
                    listener.onModeSelected(1);
                }
            }
        });
        option2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SettingsStore.getSuctionNozzleState(DeviceManager.getCurrentDevice().iotId) == 1) {
                    ToastUtils.showLong(2131625034);
                    return;
                }
                if (listener != null && mode != 1 && mode != 3) {
                    // Reached only in modes other than 1 and 3: mode 2 emits 4, while mode 0 or
                    // any other value emits 3. For example, after setMode(2, ...) a tap here calls
                    // onModeSelected(4).
                    if (mode != 2) {
                        listener.onModeSelected(3);
                    } else {
                        listener.onModeSelected(4);
                    }
                }
            }
        });

        multiFunctionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("samK", "start multi function");
                // The activity is started with the popup's own context, and the window is left
                // open.
                Intent intent = new Intent(context, MultiFunctionDockVivaActivity.class);
                context.startActivity(intent);
            }
        });
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void showAtAnchorDefault(View anchor) {
        showAtAnchor(anchor, 0, 0);
    }

    @Override
    public void showAtAnchor(View anchor, int offsetX, int offsetY) {
        // Offsets are ignored, and the sheet sits at the bottom of the anchor's window.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setModeListener(ModeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * This uses the views and resources set up in initView, so it must run after it. The
     * waterWipeSupport argument does not change anything here. Modes 2 and 3 differ only in
     * option 2's icon and text color.
     */
    public void setMode(int mode, boolean waterWipeSupport) {
        this.mode = mode;
        // mode 1 keeps the current texts and icons
        if (mode == 0) {
            // Mode 0 clears the title and uses a different option 2 string from modes 2 and 3,
            // with every icon in its disabled variant.
            titleText.setText("");
            option1Text.setText(resources.getString(2131624933));
            option2Text.setText(resources.getString(2131624475));
            option1Icon.setImageResource(R.mipmap.ic_self_clean_disable);
            option1Text.setTextColor(resources.getColor(2131034362));
            option2Icon.setImageResource(R.mipmap.ic_status_hot_drying_disable);
            option2Text.setTextColor(resources.getColor(2131034362));
            bottomIcon.setImageResource(R.mipmap.ic_more_setting_disable);
            bottomText.setTextColor(resources.getColor(2131034362));
        } else if (mode == 2) {
            titleText.setText(resources.getString(2131624293));
            option1Text.setText(resources.getString(2131624933));
            option2Text.setText(resources.getString(2131624476));
            option1Icon.setImageResource(R.mipmap.ic_self_clean_disable);
            option1Text.setTextColor(resources.getColor(2131034362));
            option2Icon.setImageResource(R.mipmap.ic_status_hot_drying_enable);
            option2Text.setTextColor(resources.getColor(2131034144));
            bottomIcon.setImageResource(R.mipmap.ic_more_setting_disable);
            bottomText.setTextColor(resources.getColor(2131034362));
        } else if (mode == 3) {
            titleText.setText(resources.getString(2131624293));
            option1Text.setText(resources.getString(2131624933));
            option2Text.setText(resources.getString(2131624476));
            option1Icon.setImageResource(R.mipmap.ic_self_clean_disable);
            option1Text.setTextColor(resources.getColor(2131034362));
            option2Icon.setImageResource(R.mipmap.ic_status_hot_drying_disable);
            option2Text.setTextColor(resources.getColor(2131034362));
            bottomIcon.setImageResource(R.mipmap.ic_more_setting_disable);
            bottomText.setTextColor(resources.getColor(2131034362));
        }

        // Applied for every mode, including 1 and any value without a branch above.
        bottomText.setText(resources.getString(2131624285));
    }

    /**
     * Receives 1 from option 1, and 3 or 4 from option 2.
     */
    public interface ModeSelectListener {
        void onModeSelected(int mode);
    }
}
