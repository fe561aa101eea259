/*
 * Extends no interface, unlike every other listener here; reports a clicked View and its position.
 */
package app.listener2;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
