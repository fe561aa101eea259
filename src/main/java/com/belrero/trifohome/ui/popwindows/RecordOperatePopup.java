/*
 * Shows a menu of four recording actions: rename, select, upload and delete, in that order, and
 * reports taps by position. The adapter's click is forwarded to whatever listener
 * setItemClickListener stored, read at the moment of the tap, so the listener can be set at any
 * time after construction. showAbove places the menu above its anchor instead of below it.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.RecordDataOperateAdapter;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;
import app.theme2.ThemeResources;
import app.util.DecorationUtils;

/**
 * 录制管理弹窗
 */
public class RecordOperatePopup extends BasePopup {
    private RecyclerView recyclerView;
    private List<String> operateItems = new ArrayList<>();
    private RecordDataOperateAdapter operateAdapter;
    private ItemClickListener itemClickListener;

    public RecordOperatePopup(Context context) {
        super(context);
    }

    @Override
    void initView(Context context) {
        View view = App.getLayoutInflater().inflate(R.layout.popup_plain_recycler, null);
        recyclerView = view.findViewById(R.id.recyclerViewOperate);
        operateItems = createOperateItems();

        operateAdapter = new RecordDataOperateAdapter(operateItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(DecorationUtils.createDividerWithoutLast(context));
        operateAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps that happen before a listener is set are dropped.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });

        recyclerView.setAdapter(operateAdapter);
        setFocusable(true);
        setOutsideTouchable(true);
        view.setBackgroundResource(ThemeResources.popupBackground);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * The positions reported to the listener, 0 to 3, follow this order.
     */
    private List<String> createOperateItems() {
        List<String> operateItems = new ArrayList<>();
        operateItems.add(App.getContext().getResources().getString(R.string.rename_manual));
        operateItems.add(App.getContext().getResources().getString(R.string.select_common));
        operateItems.add(App.getContext().getResources().getString(R.string.upload_common));
        operateItems.add(App.getContext().getResources().getString(R.string.delete_common));
        return operateItems;
    }

    /**
     * Shows the menu right-aligned above the anchor, for anchors too near the bottom of the screen.
     */
    public void showAbove(View anchor) {
        View content = getContentView();
        // The content is measured before showing so its height is known; UNSPECIFIED lets it take
        // its natural size.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown places the popup below the anchor's bottom edge, so moving up by the
        // content height plus the anchor height puts the popup's bottom at the anchor's top. For
        // example, content 300 px high and an anchor 48 px high give a y offset of -348.
        showAsDropDown(anchor, 0, -(content.getMeasuredHeight() + anchor.getHeight()), android.view.Gravity.END);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
