/*
 * Lays out function tiles, each an icon with a title. A tile's width is the screen width divided
 * by a column count derived from the list size. Text size is chosen once from the saved language
 * when the adapter is built, and two function ids are shrunk further in some languages. Tile
 * height is the layout's own, or a fixed height given to the constructor. Taps on a tile's first
 * child go to an optional listener with the bound position.
 */
package com.belrero.trifohome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.DetailFunctionBean;
import com.belrero.trifohome.view.LanguageSelectActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;
import app.util.NoopReporter;
import app.util.SettingsStore;

import app.listener2.ItemClickListener;

public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.ViewHolder> {

    private List<DetailFunctionBean> functions = new ArrayList<>();

    private int textSize = 12;
    /**
     * Starts as the raw stored setting, then the constructor converts it to a list position with
     * LanguageSelectActivity.languageToPosition. All later checks compare positions.
     */
    int languageType = SettingsStore.getSelectedLanguage();

    /**
     * 70% of the screen height split by eight. It only decides the extra top padding and appears
     * in the report text.
     */
    private int itemHeight = (int) (App.getScreenHeight() * 0.7F / 8.0F);

    private int spanCount = 5;
    private ItemClickListener itemListener;
    private Context context;
    /**
     * Zero means the tile keeps the height from its layout.
     */
    private int fixedHeight;

    public FunctionAdapter(List<DetailFunctionBean> functions, Context context, int fixedHeight) {
        this.functions = functions;
        this.context = context;
        languageType = LanguageSelectActivity.languageToPosition(languageType);
        // Language positions 0 and 8 get 12sp titles; all others get 10sp.
        if (languageType == 0 || languageType == 8) {
            textSize = 12;
        } else {
            textSize = 10;
        }

        this.fixedHeight = fixedHeight;
    }

    /**
     * Column count by list size: up to 5 items gives 5 columns, exactly 6 gives 3, and 7 or more
     * gives 4. An empty list also gives 5. For example, 8 items give 4 columns.
     */
    public static int computeSpanCount(List list) {
        int modeCount = list.size();

        if (modeCount > 5) {
            if (modeCount == 6) {
                return 3;
            } else {
                return 4;
            }
        } else {
            return 5;
        }
    }

    public List<DetailFunctionBean> getFunctions() {
        return functions;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (holder == null || functions == null) {
            return;
        }

        DetailFunctionBean functionBean = functions.get(position);

        // Reused holders follow the column count of the current list.
        ViewGroup.LayoutParams itemParams = holder.itemView.getLayoutParams();
        // Integer division, so 6 items on a 1080px-wide screen give 3 columns of 360px. Holders
        // created for an earlier list size are corrected here.
        int itemWidth = (App.getScreenWidth()) / computeSpanCount(functions);
        if (itemParams != null && itemParams.width != itemWidth) {
            itemParams.width = itemWidth;
            holder.itemView.setLayoutParams(itemParams);
        }

        holder.titleView.setText(functionBean.getFunctiontitle());
        holder.iconView.setBackground(functionBean.getBackground());
        holder.titleView.setTextSize(textSize);


        NoopReporter.getInstance().report("onBindViewHolder holder height =" + itemHeight);

        // For language positions 3, 4, 5, 6 and 9, tiles with function id "3" or "4" get 9sp
        // titles, overriding the size set just above.
        if (languageType == 3
                || languageType == 4
                || languageType == 5
                || languageType == 6
                || languageType == 9) {
            if (functionBean.getFunctionid().equalsIgnoreCase("3")
                    || functionBean.getFunctionid().equalsIgnoreCase("4")) {
                holder.titleView.setTextSize(9.0F);
            }
        }

        // Applies when an eighth of 70% of the screen height exceeds 60dp: the tile gets 15dp top
        // padding and 1dp on the other sides. Otherwise the padding is left as the layout set it.
        if (itemHeight > ScreenUtils.dpToPx(60.0F)) {
            holder.container.setPadding(ScreenUtils.dpToPx(1.0F), ScreenUtils.dpToPx(15.0F), ScreenUtils.dpToPx(1.0F), ScreenUtils.dpToPx(1.0F));

        }

        // The casts require the item root to be a LinearLayout whose first child is a
        // RelativeLayout. The listener sits on that child, so taps elsewhere in the root are not
        // reported.
        RelativeLayout layout = (RelativeLayout) ((LinearLayout) holder.itemView).getChildAt(0);
        if (itemListener != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = App.getLayoutInflaterFor(context).inflate(R.layout.item_detail_function, parent, false);
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        // Also stores the column count in spanCount.
        spanCount = computeSpanCount(getFunctions());
        // Width is fixed at creation from the current list size. onBindViewHolder adjusts it later
        // if the size changes the column count.
        layoutParams.width = (App.getScreenWidth()) / spanCount;
        if (fixedHeight != 0) {
            layoutParams.height = fixedHeight;
        }
        rootView.setLayoutParams(layoutParams);

        return new ViewHolder(rootView);
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setFunctions(List<DetailFunctionBean> functions) {
        this.functions = functions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;
        public RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_function_title);
            iconView = itemView.findViewById(R.id.iv_icon);
            container = itemView.findViewById(R.id.rl_container);
        }
    }

}
