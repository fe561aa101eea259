/*
 * Lists detection events in a popup, one text row per event, made of a formatted time and a
 * detection label. setItems turns each MonitorDetectItem into one string in itemTexts and hands
 * that list to the adapter. showAtAnchor hands the list over again just before showing. The
 * constructor runs initView itself, so the adapter exists before any setter is called. The click
 * setters pass their listeners straight to the adapter.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.PersonDetectAdpater;
import com.belrero.trifohome.bean.MonitorDetectItem;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;
import app.util.TimeFormats;

/**
 * 有人在家检测时间弹窗
 */

public class PersonDetectPopup extends BasePopup {
    /**
     * Keeps the raw list given to setItems. The rows shown come only from itemTexts.
     */
    protected List<MonitorDetectItem> items = new ArrayList<>();
    protected List<String> itemTexts = new ArrayList<>();
    protected RecyclerView recyclerView;
    protected PersonDetectAdpater adapter;
    private ItemClickListener itemClickListener;
    private ItemClickListener itemLongClickListener;

    public PersonDetectPopup(Context context) {
        super(context);
        initView(context);
    }

    @Override
    protected void initView(Context context) {
        // width and height are inherited from the base popup.
        setWidth(width);
        setHeight(height);
        View contentView = App.getLayoutInflater().inflate(
                R.layout.popup_alarm_callback, null);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        setupRecycler(context);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void showAtAnchor(View anchor, int xoffInPixels, int yoffInPixels) {
        // Passing itemTexts again at show time makes the rows match its current contents, even if
        // the list changed after setItems.
        adapter.setItems(itemTexts);
        super.showAtAnchor(anchor, xoffInPixels, yoffInPixels);
    }

    protected void setupRecycler(Context context) {
        adapter = new PersonDetectAdpater(itemTexts);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void setItems(List<MonitorDetectItem> items) {
        this.items = items;
        if (items != null) {
            itemTexts.clear();
            for (MonitorDetectItem item : this.items) {
                // Item times are seconds held as strings and are scaled to milliseconds before
                // formatting; for example "1600000000" becomes 1600000000000 ms.
                String time = TimeFormats.formatYear(Long.valueOf(item.getTime()) * 1000);
                String typeStr = "";
                String type = item.getType();
                // Types "-1" and "15" both get the person-detect label. Any other type leaves the
                // label empty, so the row is the time followed by a space.
                if (type.equals("-1")){
                    typeStr = App.getContext().getResources().getString(R.string.person_detect);
                }else if (type.equals("15")){
                    typeStr = App.getContext().getResources().getString(R.string.person_detect);
                }
                itemTexts.add(time + " " + typeStr);
            }
        } else {
            // A null list shows no rows.
            itemTexts.clear();
        }

        adapter.setItems(itemTexts);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        adapter.setIconClickListener(itemClickListener);
    }

    public void setItemLongClickListener(ItemClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
        adapter.setRowClickListener(itemLongClickListener);
        // Setting the adapter again makes the RecyclerView rebind its rows, so they use the new
        // listener.
        recyclerView.setAdapter(adapter);
    }
}
