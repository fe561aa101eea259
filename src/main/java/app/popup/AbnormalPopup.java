/*
 * Shows abnormal entries in the anchored list popup that ErrorListPopup builds, but with an
 * AbnormalVivaAdapter whose indicators can be toggled for edit mode, and a plain left-aligned
 * drop-down with no measuring and no extra gap.
 */
package app.popup;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;

import com.belrero.trifohome.adapter.AbnormalVivaAdapter;

public class AbnormalPopup extends ErrorListPopup {


    public AbnormalPopup(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Runs from initView, which the superclass constructor already calls, so it executes before
     * this class's constructor body and can rely only on fields set up by ErrorListPopup.
     */
    @Override
    protected void initAdapter(Context context) {
        adapter = new AbnormalVivaAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void show(View anchor) {
        showWithOffset(anchor, 0, 0);
    }

    /**
     * Left alignment keeps the WRAP_CONTENT width, so no pre-measure is done here.
     */
    @Override
    public void showWithOffset(View anchor, int offsetX, int offsetY) {
        adapter.setErrorMsgs(items);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            showAsDropDown(anchor, offsetX, offsetY, Gravity.LEFT);
        } else {
            showAsDropDown(anchor, offsetX, offsetY, Gravity.LEFT);
        }
    }

    public void setEditMode(boolean editMode) {
        if (adapter != null && adapter instanceof AbnormalVivaAdapter) {
            AbnormalVivaAdapter abnormalVivaAdapter = (AbnormalVivaAdapter) adapter;
            abnormalVivaAdapter.setIndicatorVisible(editMode);
        }
    }
}
