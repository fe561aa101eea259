/*
 * Reuses the person-detect label list and its binding with an object-detect row layout. It adds a
 * marker view whose visibility follows one flag shared by the whole adapter.
 */
package com.belrero.trifohome.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;

import java.util.List;

public class ObjectDetectAdapter extends PersonDetectAdpater {
    private boolean showMark = false;

    public ObjectDetectAdapter(List<String> items) {
        super(items);
    }

    @Override
    public void onBindViewHolder(PersonDetectAdpater.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        View view = holder.itemView.findViewById(R.id.view_test);
        // INVISIBLE rather than GONE, so the row keeps the same layout whether or not the mark
        // shows.
        if (showMark) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public PersonDetectAdpater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = App.getLayoutInflater().inflate(R.layout.item_object_detect, parent,
                false);
        return new PersonDetectAdpater.ViewHolder(view);
    }


    /**
     * Rebinds all rows only when the flag actually changes, so setting the same value twice does
     * nothing the second time.
     */
    public void setShowMark(boolean showMark) {
        boolean last = this.showMark;
        this.showMark = showMark;
        if (last != showMark) {
            notifyDataSetChanged();
        }
    }

}
