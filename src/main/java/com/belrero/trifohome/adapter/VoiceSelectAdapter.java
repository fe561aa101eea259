/*
 * Lists voice choices, showing a check mark on the selected one. For entries whose state is "0",
 * it also shows a download area whose look follows the entry's download_state and progress
 * strings. There are two listeners: the item listener receives row taps, and the action listener
 * receives taps on the download area along with the download icon view. Both are attached during
 * binding and only if already set, so setItemListener and setActionListener must be called before
 * rows are bound, or the list rebound afterwards, for taps to be reported. Data comes in through
 * the constructor or setItems, and getItems returns that same list.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.CommandKey;
import com.belrero.trifohome.bean.VoiceSelectBean;
import com.belrero.trifohome.view.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;
import app.theme2.ThemeResources;

public class VoiceSelectAdapter extends RecyclerView.Adapter<VoiceSelectAdapter.ViewHolder> implements CommandKey {
    private List<VoiceSelectBean> items = new ArrayList<>();
    private ItemClickListener itemListener;
    private ItemClickListener actionListener;

    /**
     * Holds the caller's list itself; getItemCount calls size() on it, so it must be non-null.
     */
    public VoiceSelectAdapter(List<VoiceSelectBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (holder == null || items == null) {
            return;
        }
        final VoiceSelectBean item = items.get(position);
        holder.nameView.setText(item.getName());
        // The check drawable is reassigned on every bind, so it picks up whatever ThemeResources
        // holds at that moment.
        holder.checkIcon.setImageDrawable(ThemeResources.checkDrawable);
        int visibility = item.isSelected() ? View.VISIBLE : View.INVISIBLE;
        holder.checkIcon.setVisibility(visibility);
        if (itemListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, not the adapter position at
                    // click time.
                    itemListener.onItemClick(holder.itemView, position);
                }
            });
        }
        if (actionListener != null) {
            holder.downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes downloadIcon rather than the tapped layout, so the listener gets the
                    // icon view even though the whole download area takes the click.
                    actionListener.onItemClick(holder.downloadIcon, position);
                }
            });
        }
        // Any state other than "0", including null, hides the download area and its parts.
        if ("0".equals(item.getState())) {
            String downloadState = item.getDownload_state();
            // The checks below run in order "1", "2", "3", "-1", then a fallback; equalsIgnoreCase
            // with a null download_state returns false, so null reaches the final branch.
            if ("1".equalsIgnoreCase(downloadState)) {
                // 下载中，显示进度
                String progressStr = item.getProgress();
                // With a null or empty progress string nothing in the download area is changed, so
                // the views keep what the last bind set; a non-empty string must parse as a float.
                if (!TextUtils.isEmpty(progressStr)) {
                    float progress = Float.valueOf(progressStr);
                    // Clamps to 0..100 before the int cast: "150" becomes 100, "-3" becomes 0, and
                    // "42.7" shows as 42 because the cast truncates.
                    if (progress <= 0) {
                        progress = 0;
                    } else if (progress >= 100) {
                        progress = 100;
                    }
                    holder.downloadLayout.setVisibility(View.VISIBLE);
                    holder.progressView.setVisibility(View.VISIBLE);
                    holder.downloadIcon.setVisibility(View.VISIBLE);
                    holder.downloadIcon.setImageDrawable(ThemeResources.downloadingDrawable);
                    holder.progressView.setProgress((int) progress);
                    holder.progressBar.setVisibility(View.GONE);
                }
            } else if ("2".equalsIgnoreCase(downloadState)) {
                // The "2", "3" and fallback branches all show the same thing: the download icon
                // with an empty progress ring and no spinner.
                holder.downloadLayout.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.VISIBLE);
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.downloadIcon.setImageDrawable(ThemeResources.downloadDrawable);
                holder.progressView.setProgress(0);
                holder.progressBar.setVisibility(View.GONE);
            } else if ("3".equalsIgnoreCase(downloadState)) {
                holder.downloadLayout.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.VISIBLE);
                holder.downloadIcon.setImageDrawable(ThemeResources.downloadDrawable);
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.progressView.setProgress(0);
                holder.progressBar.setVisibility(View.GONE);
            } else if ("-1".equalsIgnoreCase(downloadState)) {
                // 只显示转圈的加载动画
                holder.progressBar.setIndeterminateDrawable(App.getContext().getResources().getDrawable(ThemeResources.loadingDrawableId));
                // Only the spinner shows in this branch; the icon and ring are GONE, and the
                // spinner's drawable was just set from ThemeResources.loadingDrawableId.
                holder.downloadLayout.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);
                holder.downloadIcon.setImageDrawable(ThemeResources.downloadDrawable);
                holder.downloadIcon.setVisibility(View.GONE);
                holder.progressView.setProgress(0);
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.downloadLayout.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.VISIBLE);
                holder.downloadIcon.setImageDrawable(ThemeResources.downloadDrawable);
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.progressView.setProgress(0);
                holder.progressBar.setVisibility(View.GONE);
            }
        } else {
            // Only these three views are hidden here; the spinner's visibility is left as it was.
            holder.downloadLayout.setVisibility(View.GONE);
            holder.progressView.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = App.getLayoutInflater().inflate(R.layout.fragment_virtual_voice_item, parent, false);
        return new ViewHolder(root);
    }

    public void setActionListener(ItemClickListener listener) {
        this.actionListener = listener;
    }

    public void setItemListener(ItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView checkIcon;
        private ImageView downloadIcon;
        private TextView subtitleView;
        private CircularProgressView progressView;
        private ProgressBar progressBar;
        private RelativeLayout downloadLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.title_view);
            checkIcon = itemView.findViewById(R.id.expand_view);
            downloadIcon = itemView.findViewById(R.id.icon_download);
            subtitleView = itemView.findViewById(R.id.sub_title_view);
            progressView = itemView.findViewById(R.id.progress_download);
            downloadLayout = itemView.findViewById(R.id.download_layout);
            progressBar = itemView.findViewById(R.id.progress_circular_load);
        }
    }

    public List<VoiceSelectBean> getItems() {
        return items;
    }

    public void setItems(List<VoiceSelectBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
