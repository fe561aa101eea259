/*
 * Lists components for the repair screen and lays out each row according to its component type.
 * Purchase-only types show just an action button labelled with the purchase string. Reset-only
 * types show the times and the action button. All other types show the times plus a separate
 * purchase button. When the action button is clicked, a label equal to the purchase string opens
 * the item's purchase URL through the presenter; any other label shows a warning dialog whose
 * confirmation passes the component type to setModeByIndex.
 */
package com.belrero.trifohome.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.ComponentInfo;
import com.belrero.trifohome.bean.ComponentType;
import com.belrero.trifohome.ui.dialog.ResetComponentWarningDialogFragment;

import java.util.ArrayList;
import java.util.List;

import presenter.ComponentRepairPresenter;

import config.AppConfig;

import app.util.DeviceManager;

public class ComponentRepairVivaAdapter extends
        RecyclerView.Adapter<ComponentRepairVivaAdapter.ViewHolder> {

    List<ComponentInfo> items = new ArrayList<>();
    private ComponentRepairPresenter repairListener;
    private Context context;

    public ComponentRepairVivaAdapter(Context context,
                                      List<ComponentInfo> items,
                                      ComponentRepairPresenter repaircompListener,
                                      Handler handler) {
        this.context = context;
        this.items = items;
        this.repairListener = repaircompListener;
    }

    /**
     * Purchases are allowed only on the target flavor, and then only when the current panel
     * reports purchasing enabled.
     */
    private boolean canPurchase(){
        if(AppConfig.flavor == AppConfig.flavorTarget){
            return DeviceManager.getCurrentPanel().isPurchaseEnabled();
        }
        return false;
    }

    /**
     * The URL is read by index when clicked; with no presenter the click does nothing.
     */
    private void openPurchaseUrl(int index) {
        String purchaseUrl = items.get(index).getmPurchaseUrl();
        if (repairListener != null) {
            repairListener.openShop(purchaseUrl);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        if (viewHolder != null) {
            ComponentInfo itemData = items.get(i);
            viewHolder.componentName.setText(itemData.getmComponentName());
            viewHolder.icon.setImageDrawable(itemData.getmComponentIcon());
            // Every branch sets the visibility of both time views and of the purchase button,
            // because a recycled row may have come from a different component type.
            if (ComponentType.canPurchaseOnly(itemData.getmComponentType())) {
                viewHolder.purchaseButton.setVisibility(View.GONE);
                viewHolder.actionButton.setText(2131624779);
                viewHolder.actionButton.setEnabled(canPurchase());
                viewHolder.workedTime.setVisibility(View.GONE);
                viewHolder.leftTime.setVisibility(View.GONE);
            } else {
                // Reset-only rows format the remaining time with a different string resource from
                // the general branch below.
                if (ComponentType.canResetOnly(itemData.getmComponentType())) {
                    viewHolder.purchaseButton.setVisibility(View.GONE);
                    viewHolder.workedTime.setVisibility(View.VISIBLE);
                    viewHolder.workedTime
                            .setText(context.getString(2131625234, itemData.getmWorkedTime()));
                    viewHolder.leftTime.setVisibility(View.VISIBLE);
                    viewHolder.leftTime.setText(context.getString(2131624095, itemData.getmLeftTime()));
                    viewHolder.actionButton.setEnabled(true);
                } else {
                    viewHolder.purchaseButton.setVisibility(View.VISIBLE);
                    // Here the separate purchase button carries the purchase action, so the action
                    // button stays enabled for resetting.
                    viewHolder.purchaseButton.setEnabled(canPurchase());
                    viewHolder.workedTime.setVisibility(View.VISIBLE);
                    viewHolder.workedTime
                            .setText(context.getString(2131625234, itemData.getmWorkedTime()));
                    viewHolder.leftTime.setVisibility(View.VISIBLE);
                    viewHolder.leftTime.setText(context.getString(2131624515, itemData.getmLeftTime()));
                    viewHolder.actionButton.setEnabled(true);
                }
            }

            viewHolder.purchaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPurchaseUrl(i);
                }
            });
            // Fetched once per bind for the label comparison in the click handler below.
            String purchaseText = context.getString(2131624779);
            viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (purchaseText.equals(viewHolder.actionButton.getText())) {
                        openPurchaseUrl(i);
                    } else {
                        // The context must be a FragmentActivity for this cast to work. The dialog
                        // receives the component name and a callback that runs on confirmation.
                        ResetComponentWarningDialogFragment.showWithMessage((FragmentActivity) context, itemData.getmComponentName(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The component type value is passed to the presenter as the mode
                                // index.
                                repairListener.setModeByIndex(itemData.getmComponentType());
                            }
                        });
                    }
                }
            });
        }

    }

    @Override
    public ComponentRepairVivaAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View v = App.getLayoutInflaterFor(context).inflate(
                R.layout.consumer_repair_item_viva, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both buttons are typed as TextView, so the row layout can use either plain text views or
     * Buttons for them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView componentName;
        private TextView workedTime;
        private TextView leftTime;
        private ImageView icon;
        private TextView actionButton;
        private TextView purchaseButton;

        public ViewHolder(View itemView) {
            super(itemView);
            componentName = (TextView) itemView
                    .findViewById(R.id.tv_component);
            workedTime = itemView.findViewById(R.id.tv_worked);
            leftTime = itemView.findViewById(R.id.tv_leftTime);
            icon = itemView.findViewById(R.id.iv_alarmIcon);
            actionButton = itemView.findViewById(R.id.btn_repair);
            purchaseButton = itemView.findViewById(R.id.btn_purchase);

        }
    }

}
