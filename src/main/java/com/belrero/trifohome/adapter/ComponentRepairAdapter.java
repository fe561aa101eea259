/*
 * Lists consumable components with their worked time, remaining time and icon, plus a repair
 * button and a purchase button, for a screen driven by ComponentRepairPresenter. Binding formats
 * the times with three string resources loaded once, and paints the remaining-time number red when
 * it is zero or below. The repair button's action depends on row position: rows 0, 1 and 2 open
 * dialogs whose confirming button calls pauseCleaning, stopCleaning and startCleaning
 * respectively, then posts refresh messages to the supplied Handler. The adapter keeps only one
 * dialog, and opening a new one dismisses the last. The purchase button passes the item's purchase
 * URL to the presenter.
 */
package com.belrero.trifohome.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.ComponentInfo;

import java.util.ArrayList;
import java.util.List;

import presenter.ComponentRepairPresenter;

import config.AppConfig;

import app.dialog.CommonDialog;

import app.util.DeviceManager;

public class ComponentRepairAdapter extends
        RecyclerView.Adapter<ComponentRepairAdapter.ViewHolder> {

    /**
     * Backing list shared with the caller. setItem writes into it in place, so the list passed to
     * the constructor must support set.
     */
    List<ComponentInfo> items = new ArrayList<>();
    /**
     * The format strings are read once when the adapter is created, so the application instance
     * must already be available at that point.
     */
    private String workedTimeFormat = App.getApplication().getString(
            2131625234);
    private String workedTimeFormatAlt = App.getApplication().getString(
            2131625235);
    private String leftTimeFormat = App.getApplication().getString(
            2131624515);
    /**
     * Receives the cleaning commands and shop requests. The purchase click checks it for null, but
     * the dialog callbacks do not, so it must be non-null whenever a repair dialog can be
     * confirmed.
     */
    private ComponentRepairPresenter repairListener;
    /**
     * Optional; when it is null, sendRefreshMessages does nothing.
     */
    private Handler handler;
    /**
     * The dialog currently shown, if any. Each show method dismisses it before creating a new one,
     * so repair dialogs never stack.
     */
    private CommonDialog dialog;
    private Context context;

    public ComponentRepairAdapter(Context context,
                                  List<ComponentInfo> items,
                                  ComponentRepairPresenter repaircompListener,
                                  Handler handler) {
        this.context = context;
        this.items = items;
        this.repairListener = repaircompListener;
        this.handler = handler;
    }

    /**
     * Purchases are possible only on the target flavor, and then only when the current panel
     * reports purchasing enabled. Any other flavor gets false without consulting DeviceManager.
     */
    private boolean canPurchase(){
        if(AppConfig.flavor == AppConfig.flavorTarget){
            return DeviceManager.getCurrentPanel().isPurchaseEnabled();
        }
        return false;
    }

    /**
     * Replaces one entry in place and rebinds only that row; changedIndex must lie within the
     * list.
     */
    public void setItem(ComponentInfo item, int changedIndex) {
        items.set(changedIndex, item);
        notifyItemChanged(changedIndex);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        if (viewHolder != null) {
            ComponentInfo itemData = items.get(i);
            viewHolder.componentName.setText(itemData.getmComponentName());

            // A worked time of exactly "0", "0.0", "1" or "1.0" uses the first format, and any
            // other value uses the alternate one. For example, "1.0" takes workedTimeFormat and
            // "2.5" takes workedTimeFormatAlt. "0.0" is rewritten to "0" on the bean itself, so
            // the stored value changes too.
            if (itemData.getmWorkedTime().equals("1") || itemData.getmWorkedTime().equals("1.0")
                    || itemData.getmWorkedTime().equals("0.0") || itemData.getmWorkedTime().equals("0")) {
                if (itemData.getmWorkedTime().equals("0.0")) {
                    itemData.setmWorkedTime("0");
                }
                viewHolder.workedTime.setText(String.format(workedTimeFormat,
                        itemData.getmWorkedTime() + ""));
            } else {
                viewHolder.workedTime
                        .setText(String.format(workedTimeFormatAlt, itemData.getmWorkedTime() + ""));
            }

            // Unlike the worked time, "0.0" becomes "0" only in this local copy; the bean is left
            // unchanged.
            String leftTime = itemData.getmLeftTime();
            if (leftTime.equals("0.0")) {
                leftTime = "0";
            }
            // If parsing fails, left stays 0 and the text is coloured red as if nothing remained.
            // For example, "abc" gives left = 0 and red text.
            float left = 0;
            try {
                left = Float.valueOf(leftTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String leftTimeStr = String.format(leftTimeFormat, leftTime);
            if (left <= 0) {
                ForegroundColorSpan redSpan =
                        new ForegroundColorSpan(Color.RED);
                SpannableString spannedText =
                        new SpannableString(leftTimeStr);
                // The span starts where leftTime first appears in the formatted text and runs for
                // its length, so only the number turns red, not the surrounding words.
                spannedText.setSpan(redSpan, leftTimeStr.indexOf(leftTime),
                        leftTimeStr.indexOf(leftTime)
                        + leftTime.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.leftTime.setText(spannedText);
            } else {
                viewHolder.leftTime.setText(leftTimeStr);
            }
            viewHolder.repairButton
                    .setBackgroundResource(2131165627);
            viewHolder.purchaseButton
                    .setBackgroundResource(2131165627);
            viewHolder.icon.setImageDrawable(itemData.getmComponentIcon());

            // The action depends on the position i, not on the item's data: row 0 opens the
            // replace dialog, row 1 the restore dialog and row 2 the reset dialog, and later rows
            // do nothing. The list order therefore decides which command each row sends.
            viewHolder.repairButton
                    .setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            switch (i + 1) {
                                case 1:
                                    showReplaceDialog();
                                    break;
                                case 2:
                                    showRestoreDialog();
                                    break;
                                case 3:
                                    showResetDialog();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
            // Set on every bind, because a recycled button keeps its earlier enabled state.
            if(canPurchase()){
                viewHolder.purchaseButton.setEnabled(true);
            }else{
                viewHolder.purchaseButton.setEnabled(false);
            }

            viewHolder.purchaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read from items when the button is clicked, so a later setItem is
                    // picked up even before the row is rebound.
                    String purchaseUrl = items.get(i).getmPurchaseUrl();
                    if(repairListener != null){
                        repairListener.openShop(purchaseUrl);
                    }
                }
            });
        }

    }

    @Override
    public ComponentRepairAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Inflated with the Context given to the constructor rather than the application's shared
        // inflater.
        View v = App.getLayoutInflaterFor(context).inflate(
                R.layout.consumer_repair_item, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * The positive button only closes the dialog. The negative button starts cleaning, closes the
     * dialog and schedules refresh messages.
     */
    private void showResetDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(context);
        dialog.setMessage(2131624158);
        dialog.setPositiveButton(2131624037,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refers to the outer field explicitly because the callback's
                        // DialogInterface parameter shadows the name dialog.
                        ComponentRepairAdapter.this.dialog.dismiss();
                    }
                });
        dialog.setNegativeButton(2131624152,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        repairListener.startCleaning();
                        ComponentRepairAdapter.this.dialog.dismiss();
                        sendRefreshMessages();
                    }
                });
        dialog.show();
    }

    private void showReplaceDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(context);
        dialog.setMessage(2131624159);
        dialog.setPositiveButton(2131624037, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ComponentRepairAdapter.this.dialog.dismiss();
            }
        });
        dialog.setNegativeButton(2131624152,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same layout as the reset dialog, but confirming pauses cleaning.
                        repairListener.pauseCleaning();
                        ComponentRepairAdapter.this.dialog.dismiss();
                        sendRefreshMessages();
                    }
                });
        dialog.show();
    }

    private void showRestoreDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(context);
        dialog.setMessage(2131624160);
        dialog.setPositiveButton(2131624037, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ComponentRepairAdapter.this.dialog.dismiss();
            }
        });
        dialog.setNegativeButton(2131624152,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming here stops cleaning.
                        repairListener.stopCleaning();
                        ComponentRepairAdapter.this.dialog.dismiss();
                        sendRefreshMessages();
                    }
                });
        dialog.show();
    }

    /**
     * Message 2 goes out at once and message 3 after 5000 ms; the Handler's owner decides what
     * each one does.
     */
    private void sendRefreshMessages() {
        if (handler != null) {
            handler.sendEmptyMessage(2);
            handler.sendEmptyMessageDelayed(3, 5000);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView componentName;
        private TextView workedTime;
        private TextView leftTime;
        private ImageView icon;
        private Button repairButton;
        private Button purchaseButton;

        public ViewHolder(View itemView) {
            super(itemView);
            componentName = itemView
                    .findViewById(R.id.tv_component);
            workedTime = itemView.findViewById(R.id.tv_worked);
            leftTime = itemView.findViewById(R.id.tv_leftTime);
            icon = itemView.findViewById(R.id.iv_alarmIcon);
            repairButton = itemView.findViewById(R.id.btn_repair);
            purchaseButton = itemView.findViewById(R.id.btn_purchase);

        }
    }

}
