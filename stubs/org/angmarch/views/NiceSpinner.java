// Stand-in for NiceSpinner's org.angmarch.views.NiceSpinner (not served): a text view showing the selected item
// of a list; a tap opens the list in a drop-down, and picking one shows it and tells the listener.
package org.angmarch.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends AppCompatTextView {
    private final List<Object> items = new ArrayList<>();
    private int selectedIndex;
    private OnSpinnerItemSelectedListener listener;
    private ListPopupWindow popup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showDropDown());
    }

    public <T> void attachDataSource(List<T> dataset) {
        items.clear();
        if (dataset != null) {
            items.addAll(dataset);
        }
        selectedIndex = 0;
        showSelected();
    }

    public void setSelectedIndex(int position) {
        // An out-of-range position is silently ignored here, while NiceSpinner throws
        // IllegalArgumentException.
        if (position >= 0 && position < items.size()) {
            selectedIndex = position;
            showSelected();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    private void showSelected() {
        setText(items.isEmpty() ? "" : String.valueOf(items.get(selectedIndex)));
    }

    private void showDropDown() {
        if (items.isEmpty()) {
            return;
        }
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setModal(true);
            popup.setOnItemClickListener((parent, view, position, id) -> {
                selectedIndex = position;
                showSelected();
                popup.dismiss();
                if (listener != null) {
                    listener.onItemSelected(this, view, position, id);
                }
            });
        }
        // This list shows every item, including the selected one, so position indexes items
        // directly; NiceSpinner leaves the selected item out of its drop-down.
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.show();
    }
}
