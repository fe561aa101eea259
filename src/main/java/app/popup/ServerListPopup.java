/*
 * Shows a bottom sheet listing cloud names from a resource array, with the entry stored for the
 * given key marked as selected. Entries count from 1 as cloud types, so the item at position p
 * stands for type p+1. Selection takes effect only for keys that isSpecialKey accepts: then a tap
 * stores the type, re-marks the list and tells the ItemSelectListener; for other keys a tap just
 * closes the sheet.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.PopServerSelectAdapter;
import com.belrero.trifohome.bean.ServerSelectItem;

import java.util.ArrayList;

import config.DefaultValues;

import app.listener2.ItemClickListener;
import app.util.SettingsStore;

public class ServerListPopup extends PopupWindow {

    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private ArrayList<ServerSelectItem> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private String[] serverNames;
    private String selectedKey = "";
    private Context context;
    private ItemSelectListener itemListener;
    private PopServerSelectAdapter adapter;
    /**
     * Recomputed from the key by initView and setSelectedKey; it also picks the adapter's dark
     * theme.
     */
    private boolean isSpecial = false;

    public interface ItemSelectListener {
        /**
         * position is zero-based; cloudType is position + 1.
         */
        void onItemSelected(View view, int position, int cloudType);
    }

    public ServerListPopup(Context context, String selectedMp) {
        super(context);
        initView(context, selectedMp);
    }

    /**
     * Exact, case-sensitive match against the six MULTI_CLOUD_SERVER constants; because equals is
     * called on each constant, a null key returns false.
     */
    public static boolean isSpecialKey(String key) {
        if (DefaultValues.MULTI_CLOUD_SERVER_1.equals(key)) return true;
        if (DefaultValues.MULTI_CLOUD_SERVER_2.equals(key)) return true;
        if (DefaultValues.MULTI_CLOUD_SERVER_3.equals(key)) return true;
        if (DefaultValues.MULTI_CLOUD_SERVER_4.equals(key)) return true;
        if (DefaultValues.MULTI_CLOUD_SERVER_5.equals(key)) return true;
        if (DefaultValues.MULTI_CLOUD_SERVER_6.equals(key)) return true;
        return false;
    }

    /**
     * active is 1-based: active 2 marks names[1]; 0 or a value above names.length leaves no entry
     * marked.
     */
    private ArrayList<ServerSelectItem> buildItems(int active, String[] names) {
        ArrayList<ServerSelectItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            ServerSelectItem item = new ServerSelectItem();
            item.setServerName(names[i]);
            if (active == i + 1) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            items.add(item);
        }
        return items;
    }

    private void setItems(ArrayList<ServerSelectItem> list) {
        items = list;
        adapter.setItems(items);
    }

    /**
     * Updates the same item objects in place and collects them in a new list; an index outside the
     * range clears every mark.
     */
    private ArrayList<ServerSelectItem> selectItem(ArrayList<ServerSelectItem> items, int index) {
        ArrayList<ServerSelectItem> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ServerSelectItem item = items.get(i);
            if (i == index) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            result.add(item);
        }
        return result;
    }

    /**
     * The window takes the full screen width; the width field is not used for it.
     */
    protected void initView(Context context, String selectedMp) {
        int width = App.getScreenWidth();
        this.setWidth(width);
        this.setHeight(height);
        this.context = context;
        this.selectedKey = selectedMp;
        isSpecial = isSpecialKey(selectedMp);
        serverNames = this.context.getResources().getStringArray(R.array.cloudNameList);
        View root = App.getLayoutInflater().inflate(R.layout.layout_popup_server_list, null);
        recyclerView = root.findViewById(R.id.rv_server_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        int type = SettingsStore.getCurCloudTypeTmp(selectedKey);
        SettingsStore.setGetCurCloudTypeTmp(selectedKey, type);
        items = buildItems(type, serverNames);
        adapter = new PopServerSelectAdapter(items, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isSpecial) {
                    SettingsStore.setGetCurCloudTypeTmp(selectedKey, position + 1);
                    items = selectItem(items, position);
                    setItems(items);
                    if (itemListener != null) {
                        itemListener.onItemSelected(view, position, position + 1);
                    }
                }
                dismiss();
            }
        });
        adapter.setUseDarkTheme(isSpecial);
        recyclerView.setAdapter(adapter);
        this.setContentView(root);
        // Opaque white, unlike the transparent backgrounds of the other popups.
        this.setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    public void setItemListener(ItemSelectListener listener) {
        this.itemListener = listener;
    }

    /**
     * Sends the current items to the adapter again, then dims the whole activity window to 70%
     * opacity and shows the sheet at the bottom.
     */
    public void showWithDim(Activity activity, View anchor) {
        setItems(items);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Switches the list to another key, rebuilding the theme, the stored type and the marks from
     * scratch; e.g. a stored type 3 marks the third name.
     */
    public void setSelectedKey(String key) {
        this.selectedKey = key;
        isSpecial = isSpecialKey(key);
        adapter.setUseDarkTheme(isSpecial);
        int type = SettingsStore.getCurCloudTypeTmp(key);
        items = buildItems(type, serverNames);
        adapter.setItems(items);
    }
}
