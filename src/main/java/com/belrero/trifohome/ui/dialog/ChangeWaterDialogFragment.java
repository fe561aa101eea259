/*
 * Shows the water-change instructions dialog. newInstance creates and shows it, getLayoutId and
 * getThemeResId supply resource ids to BaseDialogFragment, and setupViews wires the close icon to
 * dismiss.
 */
package com.belrero.trifohome.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belrero.trifohome.R;

public class ChangeWaterDialogFragment extends BaseDialogFragment
{
    private void onCloseClicked( View view )
    {
        dismiss();
    }

    public static ChangeWaterDialogFragment newInstance( FragmentActivity activity )
    {
        final ChangeWaterDialogFragment fragment = new ChangeWaterDialogFragment();
        // Cancelable, so back or an outside tap closes it as well as the close icon.
        fragment.setCancelable(true);
        fragment.show( activity.getSupportFragmentManager(),
                       "ChangeWaterDialogFragment" );
        return fragment;
    }

    @Override
    protected int getThemeResId() {
        return R.drawable.water_change_instructions_dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_water_change_instructions;
    }

    @Override
    protected void setupViews( View rootView )
    {
        rootView
                .findViewById(R.id.close_water_change_instructions)
                .setOnClickListener(this::onCloseClicked);
    }
}
