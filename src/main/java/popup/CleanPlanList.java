package popup;

import android.content.Context;
import android.view.View;

import com.belrero.trifohome.ui.popwindows.PersonDetectPopup;

/**
 * The list of motion-detect records under the error rows of the detail screen. While a dialog
 * of the screen is open the list is kept out of sight, so it does not lie over the dialog.
 */
public class CleanPlanList extends PersonDetectPopup {

    private boolean dialogShowing = false;

    public CleanPlanList(Context context) {
        super(context);
    }

    public void setDialogShowing(boolean dialogShowing) {
        this.dialogShowing = dialogShowing;
        View contentView = getContentView();
        if (contentView != null) {
            contentView.setVisibility(dialogShowing ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public boolean isDialogShowing() {
        return dialogShowing;
    }
}
