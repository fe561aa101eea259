/*
 * Shows a centered dialog for picking a server country, with a summary row naming the cloud chosen
 * for that country. Country names, flags and keys come from MPSelectActivity arrays matched by
 * index, and the current key is read from SettingsStore. Tapping a country changes selectedKey and
 * refreshes the summary in memory only. The summary row asks the item listener to open a sub list,
 * whose choice comes back through selectItem. Only confirm saves the key and then calls
 * confirmListener.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.PopServerSelectAdapter;
import com.belrero.trifohome.bean.ServerSelectItem;
import com.belrero.trifohome.view.MPSelectActivity;

import java.util.ArrayList;

import app.listener2.ItemClickListener;
import app.util.SettingsStore;

public class ServerSelectPopup extends PopupWindow {

    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private ArrayList<ServerSelectItem> items = new ArrayList<>();
    /**
     * Keys run parallel to the names and flag ids by index, so all three arrays must hold at least
     * serverKeys.length entries.
     */
    private String[] serverKeys = MPSelectActivity.activeCodes;
    private String selectedKey = "";
    /**
     * Written by buildItems only when a key matches; otherwise it keeps its last value, which
     * starts at 0.
     */
    private int selectedIndex = 0;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView summaryText;
    private TextView titleText;
    private ImageView arrowIcon;
    private Context context;
    private View.OnClickListener confirmListener;
    private RecyclerView recyclerView;
    private ItemClickListener itemListener;
    private PopServerSelectAdapter adapter;


    public ServerSelectPopup(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Clears and refills the items field itself and returns that same list, matching keys
     * case-insensitively.
     */
    private ArrayList<ServerSelectItem> buildItems() {
        String[] names = context.getResources().getStringArray(R.array.serverListName);
        names = MPSelectActivity.remapStrings(names);
        final int[] flagRes = MPSelectActivity.activeFlagResIds;
        items.clear();
        for (int i = 0; i < serverKeys.length; i++) {
            ServerSelectItem item = new ServerSelectItem();
            item.setServerName(names[i]);
            item.setFlagResid(flagRes[i]);
            if (selectedKey.equalsIgnoreCase(serverKeys[i])) {
                selectedIndex = i;
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Case-sensitive, unlike buildItems; with duplicates the last match wins, and an unknown key
     * yields 0.
     */
    private int indexOfKey(String key) {
        int idx = 0;
        for (int i = 0; i < items.size(); i++) {
            if (serverKeys[i].equals(key)) {
                idx = i;
            }
        }
        return idx;
    }

    /**
     * cloudType is 1-based: 3 reads names[2]; 0 or a value beyond the array throws.
     */
    private String getServerName(int cloudType) {
        String[] names = context.getResources().getStringArray(R.array.cloudNameList);
        return names[cloudType - 1];
    }

    private void initView(Context context) {
        // 80% of the screen width, e.g. 1080px gives 864px.
        int width = (int) (App.getScreenWidth() * 0.8f);
        this.setWidth(width);
        this.setHeight(height);
        this.context = context;
        selectedKey = SettingsStore.getCurServerCountry();
        View root = App.getLayoutInflater().inflate(R.layout.layout_popup_activation_select, null);
        recyclerView = root.findViewById(R.id.rv_server_select);
        cancelButton = root.findViewById(R.id.tv_cancel);
        confirmButton = root.findViewById(R.id.tv_confirm);
        summaryText = root.findViewById(R.id.tv_server_summary);
        titleText = root.findViewById(R.id.tv_title);
        arrowIcon = root.findViewById(R.id.iv_arrow_right);
        titleText.setText(this.context.getResources().getString(R.string.scs));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        items = buildItems();
        adapter = new PopServerSelectAdapter(items, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The choice is kept only in selectedKey and the marks; SettingsStore gets the
                // country only on confirm.
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (i == position) {
                            selectedKey = serverKeys[i];
                            items.get(i).setSelected(true);
                        } else {
                            items.get(i).setSelected(false);
                        }
                    }
                    setItems(items);
                    // Reads the temporary cloud type stored for the new country, writes it back
                    // under that key and shows it in the summary.
                    int type = SettingsStore.getCurCloudTypeTmp(selectedKey);
                    SettingsStore.setGetCurCloudTypeTmp(selectedKey, type);
                    updateSummary(type);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        this.setContentView(root);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popupwindow_bg));
    }

    /**
     * Set when the target lies below the visible rows, so that the next scroll callback finishes
     * aligning it.
     */
    boolean scrollPending = false;

    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Aims to bring index to the top. At or above the first visible row, scrollToPosition does it.
     * When the row is visible, scrolling by the child's top does it, e.g. first 2 and index 4 uses
     * child 2. Below the last row, scrollToPosition only brings it to the bottom edge, so the
     * pending flag makes the next onScrolled shift it up. The previous listener is removed, so
     * only one stays attached.
     */
    private void scrollToIndex(final int index) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (index <= first) {
            this.recyclerView.scrollToPosition(index);
        } else if (index <= last) {
            View child = this.recyclerView.getChildAt(index - first);
            int top = child.getTop();
            this.recyclerView.scrollBy(0, top);
        } else {
            this.recyclerView.scrollToPosition(index);
            scrollPending = true;
        }
        if (scrollListener != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollPending) {
                    scrollPending = false;
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int childIndex = index - first;
                    if (childIndex >= 0 && childIndex < recyclerView.getChildCount()) {
                        View child = recyclerView.getChildAt(childIndex);
                        int top = child.getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        };
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    public void setItemListener(ItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Listeners are attached on every show. confirmListener must be set before confirm is tapped,
     * since it is called without a null check; the summary click passes the current key's index to
     * itemListener.
     */
    public void showWithDim(Activity activity, View anchor) {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsStore.setCurServerCountry(selectedKey);
                confirmListener.onClick(v);
                dismiss();
            }
        });
        summaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(v, indexOfKey(selectedKey));
                }
            }
        });
        // The summary starts from getCloudType, while taps on countries show the temporary type.
        updateSummary(SettingsStore.getCloudType(selectedKey));
        setItems(items);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // Scrolls to the index that buildItems found for the saved country.
        scrollToIndex(selectedIndex);
    }

    /**
     * Shows the cloud chosen in the sub list for the selected country.
     */
    public void selectItem(int cloudType) {
        // Only the summary changes; neither selectedKey nor SettingsStore is touched.
        updateSummary(cloudType);
    }

    /**
     * Called on each show and after taps, so the adapter redraws the current marks.
     */
    public void setItems(ArrayList<ServerSelectItem> list) {
        items = list;
        adapter.setItems(items);
    }

    /**
     * Special keys get the light dropdown arrow and the second sub-text color, other keys the
     * default pair; nothing happens while summaryText is null.
     */
    public void updateSummary(int cloudType) {
        if (summaryText != null) {
            summaryText.setText(getServerName(cloudType));
            if (ServerListPopup.isSpecialKey(selectedKey)) {
                summaryText.setTextColor(context.getResources().getColor(R.color.tab_sub_text_color2));
                arrowIcon.setImageResource(R.drawable.ic_dropdown_light_normal);
            } else {
                summaryText.setTextColor(context.getResources().getColor(R.color.auto_clean_text_color));
                arrowIcon.setImageResource(R.drawable.ic_dropdown_normal);
            }
        }
    }
}
