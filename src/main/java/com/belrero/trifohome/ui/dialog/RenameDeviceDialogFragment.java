/*
 * Shows a dialog for renaming a device. The field is prefilled with the current name, and on
 * confirm the typed text goes to an optional callback. A text watcher disables the confirm button
 * while the field is empty and shows a toast when the length reaches the configured limit.
 * currentName follows every edit, so onResume can place the cursor at the end of the current text.
 * showWithCallback sets the callback and initial name before show, and bindViews reads them.
 */
package com.belrero.trifohome.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import app.util.ToastUtils;

/**
 * 设备重命名
 */
public class RenameDeviceDialogFragment extends BaseDialogFragment {

    private TextView hintView;
    private EditText nameInput;
    private TextView confirmButton;
    private RenameDeviceCallback callback;
    /**
     * Starts as the name passed in, then is overwritten with the field's text on every edit.
     */
    private String currentName;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_rename_device;
    }

    @Override
    protected void bindViews(View rootView) {
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        hintView = rootView.findViewById(R.id.tv_hint);
        nameInput = rootView.findViewById(R.id.et_input);
        // The watcher is added after this call, so the initial name does not run afterTextChanged,
        // and the confirm button keeps its layout state until the first edit.
        nameInput.setText(currentName);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is optional; confirm dismisses the dialog either way and passes the
                // text unchanged, which may be empty if the button was not disabled.
                if (callback != null) {
                    callback.onRenamed(nameInput.getText().toString());
                }
                dismissAllowingStateLoss();
            }
        });

        // The limit comes from an integer resource and is compared with the text's character
        // count.
        final int maxLength = App.getContext().getResources().getInteger(R.integer.dev_name_max_byte_length);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                currentName = s.toString();
                int length = s.toString().length();
                // The hint view is hidden on every edit and is never made visible by this code.
                hintView.setVisibility(View.INVISIBLE);
                if (length == 0) {
                    confirmButton.setAlpha(0.5f);
                    confirmButton.setClickable(false);
                } else {
                    confirmButton.setAlpha(1f);
                    confirmButton.setClickable(true);
                    // The toast shows only when the length equals the limit exactly; with a limit
                    // of 20 it appears at 20 characters, not at 19 or 21.
                    if (length == maxLength) {
                        ToastUtils.showShort(2131624857);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because currentName tracks each edit, its length matches the field's text, so the cursor
        // lands after the last character.
        if (!TextUtils.isEmpty(currentName)) {
            nameInput.setSelection(currentName.length());
            nameInput.requestFocus();
        }
    }

    /**
     * 设备重命名
     */
    public static RenameDeviceDialogFragment showWithCallback(FragmentActivity activity, String currentName, RenameDeviceCallback callback) {
        // The name and callback are plain fields, set before show so bindViews can read them.
        RenameDeviceDialogFragment fragment = new RenameDeviceDialogFragment();
        fragment.callback = callback;
        fragment.currentName = currentName;
        fragment.show(activity.getSupportFragmentManager(), "RenameDeviceDialogFragment");
        return fragment;
    }

    public interface RenameDeviceCallback {
        void onRenamed(String name);
    }
}
