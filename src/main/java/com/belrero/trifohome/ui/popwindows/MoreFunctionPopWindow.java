/*
 * Shows a three-column grid with three fixed entries, typed 0, 1 and 2, each with a name from
 * string resources and an icon. A tap on a grid cell is forwarded with the cell's position to
 * whatever listener setItemClickListener has stored at the moment of the tap.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.VivaMoreFunctionAdapter;
import com.belrero.trifohome.bean.MoreFunctionBean;
import com.belrero.trifohome.bean.viva.VivaMoreFunctionType;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;

public class MoreFunctionPopWindow extends BasePopup implements VivaMoreFunctionType {
    private VivaMoreFunctionAdapter functionAdapter;
    private RecyclerView functionList;
    private ItemClickListener itemClickListener;
    private List<MoreFunctionBean> functions = new ArrayList<>();

    public MoreFunctionPopWindow(Context context) {
        super(context);
    }

    /**
     * Entries are added in type order, so a tapped position 0, 1 or 2 equals that entry's type.
     */
    private List<MoreFunctionBean> buildFunctions() {
        List<MoreFunctionBean> moreFunctions = new ArrayList<>();
        MoreFunctionBean all = new MoreFunctionBean();
        all.setType(0);
        all.setName(App.getContext().getString(2131623999));
        all.setResId(R.mipmap.icon_area_edit_lucy);
        moreFunctions.add(all);
        MoreFunctionBean single = new MoreFunctionBean();
        single.setType(1);
        single.setName(App.getContext().getString(2131624874));
        single.setResId(R.mipmap.icon_room_edit_lucy);
        moreFunctions.add(single);
        MoreFunctionBean persist = new MoreFunctionBean();
        persist.setType(2);
        persist.setName(App.getContext().getString(2131624064));
        persist.setResId(R.mipmap.icon_carpet_edit_lucy);
        moreFunctions.add(persist);
        return moreFunctions;
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    void initView(Context context) {
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);

        LayoutInflater inflater = App.getLayoutInflaterFor(context);
        View contentView = inflater.inflate(R.layout.lucy_edit_map_popupwindows, null);
        functionList = contentView.findViewById(R.id.rcv_function_list);
        ImageView closeIv = contentView.findViewById(R.id.close_iv);
        closeIv.setOnClickListener(v -> onCloseClicked(v));
        // Three columns hold all three entries in a single row.
        functionList.setLayoutManager(new GridLayoutManager(context, 3));
        // Replaces the empty list from the field initializer, and the adapter is built over this
        // new list.
        functions = buildFunctions();
        functionAdapter = new VivaMoreFunctionAdapter(functions);
        functionAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The field is read at tap time, so setItemClickListener may be called before or
                // after the view is built. With no listener, the tap is ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
        functionList.setAdapter(functionAdapter);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
