/*
 * Binds a grid of app entries, each grid_item row showing an AppBean's icon and name, and routes
 * click, long-click and key events from rows to listeners the caller sets. Every bind makes the
 * row focusable, tags it with its position and records in focusedPosition the last row to gain
 * focus. Key events report that recorded position rather than the row's own. The click, key and
 * long-click listeners are called without null checks, so all three must be set before rows are
 * used.
 */
package com.belrero.trifohome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.AppBean;

import java.util.List;

import app.listener.OnItemClickListener;
import app.listener.OnItemKeyListener;
import app.listener.OnItemLongClickListener;
import app.listener.OnItemChangeListener;

public class AppBeanAdapter extends RecyclerView.Adapter<AppBeanAdapter.AppBeanViewHolder>{
    private Context context;
    private OnItemClickListener clickListener;
    private OnItemKeyListener keyListener;
    private OnItemLongClickListener longClickListener;
    private OnItemChangeListener changeListener;
    private LayoutInflater inflater;
    private List<AppBean> appBeans;
    /**
     * The last row that gained focus. It stays 0 until any row does, so a key event before any
     * focus change reports position 0.
     */
    private int focusedPosition;
    public AppBeanAdapter(Context context, List<AppBean> list) {
        inflater = App.getLayoutInflaterFor(context);
        this.context = context;
        this.appBeans = list;
    }
    @Override
    public void onBindViewHolder(AppBeanViewHolder holder, final int position) {
        holder.icon.setImageDrawable(appBeans.get(position).getAppIcon());
        holder.name.setText(appBeans.get(position).getAppName());
        // Rows must be focusable to take focus and to get key events through the key listener
        // below.
        holder.itemView.setFocusable(true);
        // Stores the bind-time position so it can be read back from the view.
        holder.itemView.setTag(position);
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) focusedPosition = position;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves the key event unconsumed, so default handling such as
                // focus movement still runs after the listener.
                keyListener.onKey(v, keyCode, event, focusedPosition);
                return false;
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickListener.onItemLongClick(v, position);
                // Returning true consumes the long press, so the click listener is not also
                // triggered for it.
                return true;
            }
        });
    }
    @Override
    public AppBeanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppBeanViewHolder(inflater.inflate(R.layout.grid_item, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound until a list is present.
        return appBeans == null ? 0 : appBeans.size();
    }

    public void setOnItemKeyListener(OnItemKeyListener keyListener) {
        this.keyListener = keyListener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
    public void setOnItemChangeListener(OnItemChangeListener listener){
        changeListener = listener;
    }

    class AppBeanViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        AppBeanViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.appicon);
            name = view.findViewById(R.id.appname);
        }
    }

}
