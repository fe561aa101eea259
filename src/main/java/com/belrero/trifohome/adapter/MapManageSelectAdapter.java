/*
 * Lists saved maps for selection. Each row shows a thumbnail or a loading bar, the map name, a
 * save time and several action icons. The constructor and setItems copy only the non-null beans
 * into an internal Vector, so adding to or removing from the caller's list does not change the
 * rows. onBindViewHolder fills a row and attaches separate click handlers for the row, the map
 * image and each icon, and each handler forwards the bound position to its own optional listener.
 * The row layout depends on whether the current device is the Viva type, and the delete icon
 * checks a per-device setting at click time to choose its target.
 */
package com.belrero.trifohome.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;

import java.util.List;
import java.util.Vector;

import app.util.DeviceManager;
import app.util.SettingsStore;
import app.util.TimeFormats;

import app.listener2.ItemClickListener;

public class MapManageSelectAdapter extends RecyclerView.Adapter<MapManageSelectAdapter.ViewHolder> {

    /**
     * Owned by the adapter: it is cleared and refilled in place and never reassigned, so positions
     * always index into this copy.
     */
    private Vector<LucyMapManageInfoBean> items = new Vector<>();
    private ItemClickListener itemClickListener;
    private ItemClickListener mapClickListener;
    private ItemClickListener deleteClickListener;
    private ItemClickListener editClickListener;
    private ItemClickListener refreshClickListener;


    /**
     * Data must be non-null. Every non-null entry is copied.
     */
    public MapManageSelectAdapter(List<LucyMapManageInfoBean> data, ItemClickListener itemClickListener) {
        items.clear();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                LucyMapManageInfoBean lucyMapManageInfoBean = data.get(i);
                // Null entries are dropped, so positions here can differ from the caller's list:
                // an input of a, null, b gives a at row 0 and b at row 1.
                if (lucyMapManageInfoBean != null) {
                    items.add(lucyMapManageInfoBean);
                }
            }
        }
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null)
            return;
        if (items == null)
            return;
        LucyMapManageInfoBean data = items.get(position);
        Bitmap bitmap = data.getBitmap();
        // A bitmap already on the bean wins: the loading bar is hidden and the image is drawn
        // straight away.
        if (bitmap != null) {
            holder.getProgressBar().setVisibility(View.GONE);
            holder.getBitmapView().setImageBitmap(bitmap);
        } else {
            String map_name = data.getMap_name();
            // No bitmap but a named map: the bar shows, then a posted runnable hides it after 5000
            // ms (5 seconds) whether or not an image has arrived. A bitmap that arrives later is
            // only drawn on a later bind.
            if (!TextUtils.isEmpty(map_name)) {
                holder.getProgressBar().setVisibility(View.VISIBLE);
                holder.getProgressBar().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.getProgressBar().setVisibility(View.GONE);
                    }
                }, 5000);
            } else {
                // No bitmap and no name leaves nothing to wait for, so no bar is shown.
                holder.getProgressBar().setVisibility(View.GONE);
            }
        }


        // The time the robot saved the map, in epoch seconds, shown as a date and time.
        holder.getTimeText().setText(TimeFormats.formatFullDate(data.getTime() * 1000L));//更新时间
        // The status line is hidden on every bind in this adapter.
        holder.getStatusText().setVisibility(View.GONE);

        String map_name = data.getMap_name();
        // An empty name leaves the recycled text as it was.
        if (!TextUtils.isEmpty(map_name)) {
            holder.getNameText().setText(map_name);//名称
        }
        if (DeviceManager.isCurrentViva()) {
            if (data.isEnableRefresh()) {
                holder.getRefreshIcon().setImageResource(R.drawable.viva_delete_enable_icon_for_map_bold);

            } else {
                holder.getRefreshIcon().setImageResource(R.drawable.viva_delete_disable_icon_for_map_bold);
            }
        } else {
            if (data.isEnableRefresh()) {
                holder.getRefreshIcon().setImageResource(R.drawable.viva_delete_disable_icon_for_map_bold);
            } else {
                holder.getRefreshIcon().setImageResource(R.drawable.viva_delete_enable_icon_for_map_bold);
            }
        }
        // Each handler is rebuilt on every bind and captures that bind's position. It reads its
        // listener field at click time, so a setter called after binding still takes effect.
        holder.getMapIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapClickListener != null) {
                    mapClickListener.onItemClick(v, position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes holder.itemView rather than the clicked view, the same view the
                    // delete icon's fallback reports.
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });


        holder.getEditIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshClickListener != null) {
                    refreshClickListener.onItemClick(v, position);
                }
            }
        });


        holder.getRefreshIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editClickListener != null) {
                    editClickListener.onItemClick(v, position);
                }
            }
        });

        holder.getDeleteIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not at bind time, so a change to the device's room-edit
                // setting applies to rows already on screen. The value "1" goes to
                // deleteClickListener; any other value, including null, goes to the row listener
                // instead.
                String supportEditRoom = SettingsStore.getSupportRoomEdit(DeviceManager.getCurrentDevice().iotId);
                if ("1".equals(supportEditRoom)) {
                    deleteClickListener.onItemClick(v, position);
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The layout is chosen by device type; both layouts are searched for the same ids in
        // ViewHolder.
        if (DeviceManager.isCurrentViva()) {
            view = App.getLayoutInflater().inflate(R.layout.map_manage_select_adapter_item_viva, parent, false);
        } else {
            view = App.getLayoutInflater().inflate(R.layout.map_manage_select_adapter_item, parent, false);
        }
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Listeners may be set before or after binding, because the handlers look the field up on each
     * click.
     */
    public void setMapClickListener(ItemClickListener l) {
        this.mapClickListener = l;
    }

    public void setDeleteClickListener(ItemClickListener l) {
        this.deleteClickListener = l;
    }

    public void setEditClickListener(ItemClickListener l) {
        this.editClickListener = l;
    }

    public void setRefreshClickListener(ItemClickListener l) {
        this.refreshClickListener = l;
    }

    /**
     * Same rule as the constructor: the list is cleared, then every non-null entry is kept, and all
     * rows are redrawn.
     */
    public void setItems(Vector<LucyMapManageInfoBean> data) {
        items.clear();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                LucyMapManageInfoBean lucyMapManageInfoBean = data.get(i);
                if (lucyMapManageInfoBean != null) {
                    items.add(lucyMapManageInfoBean);
                }
            }
        }
        // Redraws every row after the copy, because positions may shift when nulls are dropped.
        notifyDataSetChanged();
    }

    /**
     * Holds the nine views of a row, looked up once at inflation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView bitmapView;
        private TextView nameText;
        private TextView timeText;
        private TextView statusText;
        private ImageView editIcon;
        private ImageView mapIcon;
        private ImageView deleteIcon;
        private ImageView refreshIcon;
        private ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.map_manage_select_adapter_item_name_text);
            timeText = view.findViewById(R.id.map_manage_select_adapter_item_time_text);
            statusText = view.findViewById(R.id.map_manage_select_adapter_item_status_text);
            bitmapView = view.findViewById(R.id.map_manage_select_adapter_item_bitmap);

            mapIcon = view.findViewById(R.id.map_manage_select_adapter_item_map_icon);
            progressBar = view.findViewById(R.id.map_manage_select_adapter_item_pro_bar);
            editIcon = view.findViewById(R.id.map_manage_select_adapter_item_edit_icon);
            refreshIcon = view.findViewById(R.id.map_manage_select_adapter_item_refresh_icon);
            deleteIcon = view.findViewById(R.id.map_manage_select_adapter_item_delete_icon);


        }

        public ImageView getEditIcon() {
            return editIcon;
        }

        public ImageView getBitmapView() {
            return bitmapView;
        }

        public ImageView getMapIcon() {
            return mapIcon;
        }


        public ImageView getDeleteIcon() {
            return deleteIcon;
        }

        public ImageView getRefreshIcon() {
            return refreshIcon;
        }

        public TextView getTimeText() {
            return timeText;
        }

        public TextView getStatusText() {
            return statusText;
        }

        public TextView getNameText() {
            return nameText;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }
    }
}
