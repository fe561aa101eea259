/*
 * Lets the checked state change silently: every listener given to setOnCheckedChangeListener is
 * wrapped, and the wrapper forwards a change only while notifyEnabled is true, which
 * setCheckedWithoutNotice clears just around its own setChecked call.
 */
package com.belrero.trifohome.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Switch;

public class BelreroSwitch extends Switch {
    private boolean notifyEnabled = true;

    public BelreroSwitch(Context context) {
        super(context);
    }

    public BelreroSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelreroSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCheckedWithoutNotice(boolean checked) {
        // Returns early when the state already matches, so the flag is left alone for a no-op.
        if  (checked == isChecked()) {
            return;
        }
        notifyEnabled = false;
        setChecked(checked);
        notifyEnabled = true;
    }

    @Override
    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        // A null listener is wrapped too, so the base always holds a wrapper, which then drops
        // every event.
        super.setOnCheckedChangeListener(new CheckedChangeWrapper(listener));
    }

    private class CheckedChangeWrapper implements CompoundButton.OnCheckedChangeListener {
        private OnCheckedChangeListener delegate;

        CheckedChangeWrapper(OnCheckedChangeListener listener) {
            delegate = listener;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Log.i("BelreroSwitch", "notice:" + notifyEnabled + " checked:" + isChecked);
            // Every change is logged, including suppressed ones, before the flag and the delegate
            // are checked.
            if(notifyEnabled && null != delegate) {
                delegate.onCheckedChanged(buttonView, isChecked);
            }
        }
    }
}
