/*
 * Shows a list of motion-detection setting rows, each built from a BaseSettingItem whose type
 * decides which of a value text, an arrow and a switch appear. onBindViewHolder fills the name,
 * value and optional tip and applies the item's enabled state. The row at position 1 is handled
 * specially: it shows a repeat-day summary read from SettingsStore for the current device, grows
 * its value area to 70 dp, and can only be clicked when the stored detection status is "1". Switch
 * toggles reach switchListener through dispatchSwitchChange, other row clicks reach
 * itemClickListener, and replaceItem swaps one bean and redraws every row.
 */
package com.belrero.trifohome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.BaseSettingItem;
import com.belrero.trifohome.bean.BaseSettingItem.BaseSettingItemType;

import java.util.ArrayList;
import java.util.List;

import app.theme2.ThemeResources;

import app.util.ScreenUtils;
import app.util.ClockTimeUtils;
import app.util.DeviceManager;
import app.util.SettingsStore;

import app.listener2.ItemClickListener;

public class MotionDetectAdapter extends RecyclerView.Adapter<MotionDetectAdapter.ViewHolder> {


    /**
     * data source
     */
    private List<BaseSettingItem> items = new ArrayList<>();

    private ItemClickListener itemClickListener;
    private ItemClickListener switchListener;

    /**
     * Used only to choose the inflater in onCreateViewHolder.
     */
    private Context context;


    public MotionDetectAdapter(List<BaseSettingItem> items, Context context) {
        // Keeps the caller's list by reference, so replaceItem writes into that same list.
        this.items = items;
        this.context = context;
    }

    /**
     * Passes the switch view and the position but not the new state isChecked, so the listener reads
     * isChecked from the view. It is installed only when switchListener is non-null.
     */
    private void dispatchSwitchChange(ViewHolder holder, int position, CompoundButton v, boolean isChecked) {
        switchListener.onItemClick(holder.getToggleSwitch(), position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null)
            return;
        if (items == null)
            return;
        BaseSettingItem item = items.get(position);

        holder.getNameText().setText(item.getmDevName());
        // Set for every type, even those that hide the value text below.
        holder.getValueText().setText(item.getmDevNameValue());

        if (!TextUtils.isEmpty(item.getTitleTips())) {
            holder.getTipText().setVisibility(View.VISIBLE);
            holder.getTipText().setText(item.getTitleTips());
        } else {
            holder.getTipText().setVisibility(View.GONE);
        }

        // Sets only the name and switch state; whether the row itself can be clicked is decided
        // separately below.
        if (item.isViewEnable()) {

            holder.getNameText().setEnabled(true);
            holder.getToggleSwitch().setEnabled(true);
            holder.getNameText().setTextColor(ThemeResources.textColorNormal);
        } else {

            holder.getNameText().setEnabled(false);
            holder.getToggleSwitch().setEnabled(false);
            holder.getNameText().setTextColor(ThemeResources.textColorDisabled);
        }

        // Each of the four known types sets the visibility of all three widgets. An item of any
        // other type keeps whatever visibility the recycled row last had.
        if (item.getmType() == BaseSettingItemType.TYPE_TEXT) {
            holder.getValueText().setVisibility(View.VISIBLE);
            holder.getToggleSwitch().setVisibility(View.GONE);
            holder.getArrowIcon().setVisibility(View.GONE);
            holder.getValueText().setText(item.getmDevNameValue());

        } else if (item.getmType() == BaseSettingItemType.TYPE_ARROW) {
            holder.getValueText().setVisibility(View.VISIBLE);
            holder.getToggleSwitch().setVisibility(View.GONE);
            holder.getArrowIcon().setVisibility(View.VISIBLE);
        } else if (item.getmType() == BaseSettingItemType.TYPE_SWTICH) {
            holder.getValueText().setVisibility(View.GONE);
            holder.getToggleSwitch().setVisibility(View.VISIBLE);
            holder.getArrowIcon().setVisibility(View.GONE);
            // Removing the old listener before setChecked stops the stored state of a recycled
            // switch from firing a change for the row's previous position.
            holder.getToggleSwitch().setOnCheckedChangeListener(null);
            holder.getToggleSwitch().setChecked(item.ismOpenStatus());
            // Without a switchListener the switch has no listener at all, so toggles are not
            // reported.
            if (switchListener != null) {
                holder.getToggleSwitch().setOnCheckedChangeListener((v, isChecked) -> {
                    dispatchSwitchChange(holder, position, v, isChecked);
                });
            }


        } else if (item.getmType() == BaseSettingItemType.TYPE_CHANGE_VALUE) {
            holder.getToggleSwitch().setVisibility(View.GONE);
            holder.getArrowIcon().setVisibility(View.VISIBLE);
            holder.getValueText().setVisibility(View.VISIBLE);
            holder.getValueText().setText(item.getmDevNameValue());
            // The switch is hidden here, but it is still unhooked and set to the stored state, so
            // a recycled switch holds this item's value.
            holder.getToggleSwitch().setOnCheckedChangeListener(null);
            holder.getToggleSwitch().setChecked(item.ismOpenStatus());

        }

        // Chosen by index rather than by item type, so this row's behaviour moves if the list
        // order changes.
        if (position == 1) {
            holder.getValueText().setVisibility(View.VISIBLE);
            holder.getValueText().setText(item.getmDevNameValue());
            holder.getSummaryText().setVisibility(View.VISIBLE);
            String cloudRepeatStr = SettingsStore.getMotionDetectRepeatMode(DeviceManager.getCurrentDevice().iotId);
            // The repeat mode comes from storage for the current device, not from the item, so it
            // only refreshes when this row is rebound.
            holder.getSummaryText().setText(ClockTimeUtils.describeRepeatDays(cloudRepeatStr));
            LinearLayout.LayoutParams valueContainerLayoutParams = (LinearLayout.LayoutParams) holder.getValueContainer().getLayoutParams();
            // The 70 dp height is converted to pixels for the layout params.
            valueContainerLayoutParams.height = ScreenUtils.dpToPx(70.0F);
            holder.getValueContainer().setLayoutParams(valueContainerLayoutParams);
        } else {
            holder.getSummaryText().setVisibility(View.GONE);
            LinearLayout.LayoutParams valueContainerLayoutParams = (LinearLayout.LayoutParams) holder.getValueContainer().getLayoutParams();
            // Other rows get back the height taken from the layout at inflation, which undoes the
            // 70 dp a recycled position-1 row may carry.
            valueContainerLayoutParams.height = holder.valueContainerHeight;
            holder.getValueContainer().setLayoutParams(valueContainerLayoutParams);
        }

        // With no itemClickListener this block is skipped, and rows keep whatever clickable state
        // and handler they had before.
        if (itemClickListener != null) {
            if (item.getmType() == BaseSettingItemType.TYPE_SWTICH) {
                // A switch row is made unclickable, so only the switch itself reacts.
                holder.itemView.setClickable(false);
            } else {
                if (position == 1) {
                    String mDetectStatus = SettingsStore.getMotionDetectStatus(DeviceManager.getCurrentDevice().iotId);
                    // Any stored value other than "1" disables the row and greys its name,
                    // overriding the colour set by the enabled check above.
                    if (!mDetectStatus.equals("1")) {
                        holder.itemView.setClickable(false);
                        holder.itemView.setEnabled(false);
                        holder.getNameText().setTextColor(ThemeResources.textColorDisabled);
                    } else {
                        holder.itemView.setClickable(true);
                        holder.itemView.setEnabled(true);
                        holder.getNameText().setTextColor(ThemeResources.textColorNormal);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onItemClick(v, position);
                            }
                        });
                    }
                } else {
                    holder.itemView.setClickable(true);
                    holder.itemView.setEnabled(true);
                    holder.getNameText().setTextColor(ThemeResources.textColorNormal);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(v, position);
                        }
                    });
                }
            }

        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = App.getLayoutInflaterFor(context).inflate(R.layout.menu_settings_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSwitchListener(ItemClickListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Replaces the bean at index i in the shared list and redraws every row. i must lie in 0 to
     * size-1, or the list's set throws.
     */
    public void replaceItem(BaseSettingItem item, int i) {
        items.set(i, item);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView valueText;
        private TextView summaryText;
        private ImageView arrowIcon;
        private Switch toggleSwitch;
        private RelativeLayout valueContainer;
        private TextView tipText;
        /**
         * The value container's height from the inflated layout params, kept so non-position-1
         * rows can return to it after the 70 dp enlargement.
         */
        private int valueContainerHeight;


        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_moudle_settings_item_settings);
            valueText = itemView.findViewById(R.id.tv_moudle_settings_value_item_settings);
            summaryText = itemView.findViewById(R.id.tv_moudle_settings_item_summary);
            arrowIcon = itemView.findViewById(R.id.iv_item_module_settings_menu_arrow);

            toggleSwitch = itemView.findViewById(R.id.switch_item_settings);
            valueContainer = itemView.findViewById(R.id.rl_item_module_settings_menu_value);
            // Read right after lookup, before any bind changes the params, so it holds the
            // layout's own value.
            valueContainerHeight = valueContainer.getLayoutParams().height;
            tipText = itemView.findViewById(R.id.tv_settings_item_tips);
        }

        public ImageView getArrowIcon() {
            return arrowIcon;
        }

        public RelativeLayout getValueContainer() {
            return valueContainer;
        }

        public Switch getToggleSwitch() {
            return toggleSwitch;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getTipText() {
            return tipText;
        }

        public TextView getValueText() {
            return valueText;
        }

        public TextView getSummaryText() {
            return summaryText;
        }
    }

}
