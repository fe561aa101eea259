/*
 * Dialog fragment that adds nothing yet: onCreateDialog returns the superclass's AppCompat dialog
 * unchanged.
 */
package com.belrero.trifohome.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;

public class BottomDialogFragment extends AppCompatDialogFragment
{
    @Override
    public Dialog onCreateDialog ( Bundle savedInstanceState )
    {
        return super.onCreateDialog(savedInstanceState);
    }
}
