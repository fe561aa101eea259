package callback;

import android.view.View;

/**
 * What a picker popup reports: the chosen value (MoppingPopup: "period:duty"), or a cancel.
 */
public interface DataSelectListener {
    void onDataSelected(View view, Object object);

    void onCancel(View view);
}
