/*
 * Binds settings rows on top of SettingsAdapter, reusing its items list, click listener and holder
 * views. Each row shows a name, an optional value and an optional arrow. A click reports the row's
 * first child view together with the position.
 */
package com.belrero.trifohome.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.SettingItem;

import java.util.List;

import app.util.ScreenUtils;

import app.listener2.ItemClickListener;

public class AboutSettingAdapter extends SettingsAdapter {
    public AboutSettingAdapter(List<SettingItem> list, ItemClickListener itemClickListener) {
        super(list, itemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String name=items.get(position).getName();
        String value=items.get(position).getValue();
        Drawable drawable=items.get(position).getImgResDrawable();
        boolean displayArrow=items.get(position).isDisplayArrow();

        if(holder!=null){
            holder.nameText.setText(name);
            // A non-empty value caps the name at dp2px(150) so both fit. With no value, the name
            // may use the screen width minus dp2px(60), e.g. 1080 - 180 = 900 pixels when
            // dp2px(60) is 180.
            if(!TextUtils.isEmpty(value)){
                holder.valueText.setText(value);
                holder.nameText.setMaxWidth(ScreenUtils.dp2px(150));
            }else{
                holder.valueText.setText("");
                holder.nameText.setMaxWidth(App.getScreenWidth() - ScreenUtils.dp2px(60));
            }
            if(displayArrow){
                holder.arrowView.setVisibility(View.VISIBLE);
                // A null drawable leaves whatever image the arrow view already shows.
                if(drawable!=null){
                    holder.arrowView.setImageDrawable(drawable);
                }
            }else{
                // INVISIBLE rather than GONE keeps the arrow's space, so rows with and without
                // arrows keep the same layout.
                holder.arrowView.setVisibility(View.INVISIBLE);
            }
        }
        View view = holder.itemView;
        // Attached only when itemClickListener is non-null at bind time. The row root is cast to
        // LinearLayout, so the row layout must use one, and its first child is the view reported.
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(((LinearLayout) v).getChildAt(0), position);
                }
            });
        }
    }
}
