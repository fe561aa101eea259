/*
 * Lets the user tune seven numeric parameters, held as strings in one BlowerParamBean, through
 * seven EditText fields each paired with a SeekBar. Moving a bar rewrites that parameter in the
 * bean and echoes it into its text field. showAtAnchor pushes the bean back into the texts and
 * bars. collectParams reads only the texts, so a typed value wins over the bar position. Callers
 * are expected to call setParam before showing and collectParams on confirm, and they wire the two
 * buttons through setCancelListener and setConfirmListener.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.BlowerParamBean;

import app.theme2.ThemeResources;

/**
 * 吸力、滚刷、边刷、水泵、前进距离、前进速度、旋转速度的控制
 */

public class BlowerParamPopWindow extends BasePopup {
    private EditText mainBrushText;
    private EditText sideBrushText;
    private EditText blowerText;
    private EditText waterPumpText;
    private EditText forwardWheelVelocityText;
    private EditText rotateWheelVelocityText;
    private EditText forwardDistanceText;

    private SeekBar mainBrushSeekBar;
    private SeekBar sideBrushSeekBar;
    private SeekBar blowerSeekBar;
    private SeekBar waterPumpSeekBar;
    private SeekBar forwardWheelVelocitySeekBar;
    private SeekBar rotateWheelVelocitySeekBar;
    private SeekBar forwardDistanceSeekBar;

    private Button cancelButton;
    private Button confirmButton;

    /**
     * Working copy of the parameters. setParam replaces it with a clone of the caller's bean, and
     * every bar listener writes into it, so it holds whichever came later: the latest bar move or
     * the last collectParams.
     */
    private BlowerParamBean param = new BlowerParamBean();

    public BlowerParamPopWindow(Context context) {
        super(context);
        // initView runs here, so the views and listeners exist as soon as the constructor returns.
        // setCancelListener and setConfirmListener depend on the buttons found there.
        initView(context);
    }

    @Override
    void initView(Context context) {
        width = ViewGroup.LayoutParams.WRAP_CONTENT;
        height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The width is taken from the screen height, not the screen width. On a 1080-pixel-high
        // screen the popup is (int)(1080 * 0.7f) = 756 pixels wide, while the height stays
        // MATCH_PARENT.
        setWidth((int) (App.getScreenHeight() * 0.7f));
        setHeight(height);

        LayoutInflater inflater = App.getLayoutInflater();
        View contentView = inflater.inflate(R.layout.blower_param_test, null);

        mainBrushText = contentView.findViewById(R.id.et_main_brush);
        sideBrushText = contentView.findViewById(R.id.et_side_brush);
        blowerText = contentView.findViewById(R.id.et_blower);
        waterPumpText = contentView.findViewById(R.id.et_water_pump);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        forwardDistanceText = contentView.findViewById(R.id.et_forward_distance);
        forwardWheelVelocityText = contentView.findViewById(R.id.et_forward_wheel_velocity);
        rotateWheelVelocityText = contentView.findViewById(R.id.et_rotate_wheel_velocity);

        mainBrushSeekBar = contentView.findViewById(R.id.seek_main_brush);
        sideBrushSeekBar = contentView.findViewById(R.id.seek_side_brush);
        blowerSeekBar = contentView.findViewById(R.id.seek_blower);
        waterPumpSeekBar = contentView.findViewById(R.id.seek_water_pump);
        forwardDistanceSeekBar = contentView.findViewById(R.id.seek_forward_distance);
        forwardWheelVelocitySeekBar = contentView.findViewById(R.id.seek_forward_wheel_velocity);
        rotateWheelVelocitySeekBar = contentView.findViewById(R.id.seek_rotate_wheel_velocity);
        // Every bar uses the same listener pattern: the new progress becomes its decimal string
        // (42 becomes "42"), is stored in the bean and is copied into the matching text field. The
        // fromUser flag is ignored, so the programmatic setProgress calls in showAtAnchor also
        // rewrite the bean and the text.
        mainBrushSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Setting the bar to the value it already holds leaves it unchanged and fires no
                // further callback, so this does not recurse.
                mainBrushSeekBar.setProgress(progress);
                param.setMain_brush("" + progress);
                mainBrushText.setText(param.getMain_brush());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sideBrushSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sideBrushSeekBar.setProgress(progress);
                param.setSide_brush("" + progress);
                sideBrushText.setText(param.getSide_brush());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        blowerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blowerSeekBar.setProgress(progress);
                param.setBlower("" + progress);
                blowerText.setText(param.getBlower());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        waterPumpSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                waterPumpSeekBar.setProgress(progress);
                param.setWater_pump("" + progress);
                waterPumpText.setText(param.getWater_pump());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        forwardDistanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                forwardDistanceSeekBar.setProgress(progress);
                param.setForward_distance("" + progress);
                forwardDistanceText.setText(param.getForward_distance());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        forwardWheelVelocitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                forwardWheelVelocitySeekBar.setProgress(progress);
                param.setForward_wheel_velocity("" + progress);
                forwardWheelVelocityText.setText(param.getForward_wheel_velocity());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        rotateWheelVelocitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                rotateWheelVelocitySeekBar.setProgress(progress);
                param.setRotate_wheel_velocity("" + progress);
                rotateWheelVelocityText.setText(param.getRotate_wheel_velocity());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        DetectDetailPopuowindows.setLayoutInScreen(this, true);
        // With clipping disabled, the popup may extend past the screen edges instead of being
        // pushed inside them.
        setClippingEnabled(false);
        setFocusable(true);
        setOutsideTouchable(true);
        contentView.setBackgroundResource(ThemeResources.popupBackground);
        setContentView(contentView);

        // Opaque black window background behind the themed content view.
        setBackgroundDrawable(new ColorDrawable(0xFF000000));

    }

    @Override
    public void showAtAnchorDefault(View anchor) {
        showAtAnchor(anchor, 0, 0);
    }

    @Override
    public void showAtAnchor(View anchor, int offsetX, int offsetY) {
        // The window is shown first, and then the views are filled from the bean.
        super.showAtAnchor(anchor, offsetX, offsetY);
        // The first four texts are written before their bars move, so when a bar's position
        // changes, the listener overwrites both the bean and the text with the integer. For
        // example, a main brush value "37.6" parses to 37.6, intValue gives 37, and the bar
        // callback turns the bean and the text into "37". If the bar already sat at 37, no
        // callback fires and the text keeps "37.6".
        mainBrushText.setText(param.getMain_brush());
        sideBrushText.setText(param.getSide_brush());
        blowerText.setText(param.getBlower());
        waterPumpText.setText(param.getWater_pump());
        // Each parse is guarded separately. A null or non-numeric string makes Double.valueOf
        // throw, the trace is printed, that bar keeps its old position, and the remaining bars are
        // still updated. SeekBar clamps values outside its range, and the clamped value is what
        // the listener stores.
        try {
            mainBrushSeekBar.setProgress(Double.valueOf(param.getMain_brush()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            sideBrushSeekBar.setProgress(Double.valueOf(param.getSide_brush()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            blowerSeekBar.setProgress(Double.valueOf(param.getBlower()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            waterPumpSeekBar.setProgress(Double.valueOf(param.getWater_pump()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            forwardDistanceSeekBar.setProgress(Double.valueOf(param.getForward_distance()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            forwardWheelVelocitySeekBar.setProgress(Double.valueOf(param.getForward_wheel_velocity()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            rotateWheelVelocitySeekBar.setProgress(Double.valueOf(param.getRotate_wheel_velocity()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The last three texts are written after their bars, so they show the bean value as it
        // stands after any rewrite by the bar listeners.
        forwardDistanceText.setText(param.getForward_distance());
        forwardWheelVelocityText.setText(param.getForward_wheel_velocity());
        rotateWheelVelocityText.setText(param.getRotate_wheel_velocity());
    }


    public BlowerParamBean collectParams() {
        // Each text field is copied verbatim, with no parsing or range check, so typed text such
        // as "" or "abc" reaches the bean and the returned copy.
        param.setMain_brush(mainBrushText.getText().toString());
        param.setSide_brush(sideBrushText.getText().toString());
        param.setBlower(blowerText.getText().toString());
        param.setWater_pump(waterPumpText.getText().toString());
        param.setForward_distance(forwardDistanceText.getText().toString());
        param.setForward_wheel_velocity(forwardWheelVelocityText.getText().toString());
        param.setRotate_wheel_velocity(rotateWheelVelocityText.getText().toString());
        // The caller gets a clone, while this window keeps its own bean for the next show.
        return param.clone();
    }


    public void setParam(BlowerParamBean param) {
        // The caller's bean is cloned rather than kept, and a null argument throws
        // NullPointerException. The new values appear only on the next showAtAnchor.
        this.param = param.clone();
    }

    /**
     * Both buttons are found in initView, which the constructor runs, so these setters work on any
     * constructed instance.
     */
    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

}
