/*
 * Shows a dialog for renaming a map. The field is prefilled with the current name, and on confirm
 * the typed text goes to an optional callback. A text watcher shows a hint when the length reaches
 * the configured limit and disables the confirm button while the field is empty. showWithCallback
 * stores the callback and initial name before show, and bindViews reads them. onResume moves the
 * cursor to the end of the text if an initial name was given.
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

/**
 * 地图重命名
 */
public class RenameMapDialogFragment extends BaseDialogFragment {

    private TextView hintView;
    private EditText nameInput;
    private TextView confirmButton;
    private RenameMapCallback callback;
    private String currentName;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_rename_map;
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
        // The watcher is registered after this, so prefilling does not trigger it, and the hint
        // and button keep their layout state until the first edit.
        nameInput.setText(currentName);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback, confirm just closes the dialog; the text is passed exactly
                // as typed.
                if (callback != null) {
                    callback.onRenamed(nameInput.getText().toString());
                }
                dismissAllowingStateLoss();
            }
        });

        // The limit is a resource integer compared with the character count of the text.
        final int maxLength = App.getContext().getResources().getInteger(R.integer.map_name_max_length);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // At the limit the hint shows and the button is enabled, because the length is
                // above 0.
                if (length == maxLength) {
                    hintView.setVisibility(View.VISIBLE);
                    confirmButton.setAlpha(1f);
                    confirmButton.setClickable(true);
                } else {
                    // Any length other than the limit hides the hint; for example, at limit 12,
                    // typing the 12th character shows it and deleting one hides it again.
                    hintView.setVisibility(View.INVISIBLE);
                    // An empty field dims the button to half opacity and makes it unclickable, and
                    // any non-empty text restores both.
                    if (length == 0) {
                        confirmButton.setAlpha(0.5f);
                        confirmButton.setClickable(false);
                    } else {
                        confirmButton.setAlpha(1f);
                        confirmButton.setClickable(true);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // currentName is not updated while typing, so the cursor goes to the end of the text
        // currently in the field.
        if (!TextUtils.isEmpty(currentName)) {
            nameInput.setSelection(nameInput.getText().length());
            nameInput.requestFocus();
        }
    }

    /**
     * 地图重命名
     */
    public static RenameMapDialogFragment showWithCallback(FragmentActivity activity, String currentName, RenameMapCallback callback) {
        // The callback and name are plain fields that must be set before show, because bindViews
        // reads currentName to prefill the field.
        RenameMapDialogFragment fragment = new RenameMapDialogFragment();
        fragment.callback = callback;
        fragment.currentName = currentName;
        fragment.show(activity.getSupportFragmentManager(), "RenameMapDialogFragment");
        return fragment;
    }

    public interface RenameMapCallback {
        void onRenamed(String name);
    }
}
