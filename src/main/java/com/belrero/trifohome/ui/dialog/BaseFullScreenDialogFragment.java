/*
 * Base for full-screen dialog fragments. onCreate applies STYLE_NO_TITLE with
 * FullScreenDialogFragmentStyle before the dialog is built, when setStyle still takes effect.
 */
package com.belrero.trifohome.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import com.belrero.trifohome.R;

public abstract class BaseFullScreenDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogFragmentStyle);
    }
}
