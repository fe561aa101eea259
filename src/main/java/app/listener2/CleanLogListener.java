/*
 * Declares clean-log notifications: item lists, whole or by page number, a file path, an empty
 * result, and open, get and select events by item name.
 */
package app.listener2;

import com.belrero.trifohome.bean.CleanLogItem;

import json.BaseView;

import java.util.List;

public interface CleanLogListener extends BaseView {
    void onLogItems(List<CleanLogItem> itemList);
    void onLogFile(String path);
    void onLogEmpty();
    void onLogOpen(String itemName);
    void onLogGet(String itemName);
    void onLogSelect(String itemName);
    void onLogPage(int page,List<CleanLogItem> itemList);
}
