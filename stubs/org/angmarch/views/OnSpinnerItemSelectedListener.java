// Stand-in for NiceSpinner's org.angmarch.views.OnSpinnerItemSelectedListener (not served).
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
