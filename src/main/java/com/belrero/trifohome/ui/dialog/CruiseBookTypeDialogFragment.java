/*
 * Lets the user pick one of two cruise booking types and reports the choice through
 * OnTypeSelectedListener. The caller's initial type is stored before show and drawn by initView.
 * Tapping an option row overwrites selectedType and moves the check mark, and confirm passes the
 * current value to the listener before closing.
 */
package com.belrero.trifohome.ui.dialog;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.R;

public class CruiseBookTypeDialogFragment extends BaseDialogFragment {

    private ConstraintLayout option1Layout;
    private ConstraintLayout option2Layout;

    private ImageView check1;
    private ImageView check2;

    private TextView confirmButton;

    /**
     * 1 means the first option; updateChecks treats any other value, including 0, as the second.
     */
    private int selectedType;
    private OnTypeSelectedListener listener;

    /**
     * The dialog is not cancelable, so it closes only through cancel or confirm. The returned
     * fragment lets the caller dismiss it.
     */
    public static CruiseBookTypeDialogFragment showDialog(FragmentActivity activity, int selectType, OnTypeSelectedListener listener) {
        CruiseBookTypeDialogFragment fragment = new CruiseBookTypeDialogFragment();
        fragment.setCancelable(false);
        fragment.selectedType = selectType;
        fragment.listener = listener;
        fragment.show(activity.getSupportFragmentManager(), "CruiseBookTypeDialogFragment");

        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cruise_book_type;
    }

    /**
     * Exactly one check mark is visible. INVISIBLE keeps the hidden mark's space, so the rows do
     * not shift.
     */
    private void updateChecks(int selectType) {
        if (selectType == 1) {
            check1.setVisibility(View.VISIBLE);
            check2.setVisibility(View.INVISIBLE);
        } else {
            check1.setVisibility(View.INVISIBLE);
            check2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView(View view) {
        option1Layout = view.findViewById(R.id.cruise_option1);
        option2Layout = view.findViewById(R.id.cruise_option2);
        check1 = view.findViewById(R.id.check1);
        check2 = view.findViewById(R.id.check2);

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without calling the listener.
                dismissAllowingStateLoss();
            }
        });

        confirmButton = view.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Receives 1 or 2 if the user tapped an option, and otherwise the value passed
                    // to showDialog, unchanged.
                    listener.onTypeSelected(selectedType);
                }
                dismissAllowingStateLoss();
            }
        });

        option1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = 1;
                updateChecks(selectedType);
            }
        });

        option2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = 2;
                updateChecks(selectedType);
            }
        });

        // Draws the initial selection. It needs check1 and check2, so it must come after the
        // lookups above.
        updateChecks(selectedType);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Called once, on confirm, with the chosen type.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(int type);
    }
}
