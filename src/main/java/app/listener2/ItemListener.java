/*
 * Declares notifications that report an item by name when it is set, changed, removed or selected.
 */
package app.listener2;

import json.BaseView;

public interface ItemListener extends BaseView {
    void onItemSet(String itemName);
    void onItemChanged(String itemName);
    void onItemRemoved(String itemName);
    void onItemSelected(String itemName);
}
