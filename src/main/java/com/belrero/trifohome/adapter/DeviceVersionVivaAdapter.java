/*
 * Reuses DeviceVersionAdapter's binding with a different row layout, item_device_version_viva.
 * That layout must contain the same view ids that the base holder looks up.
 */
package com.belrero.trifohome.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.SettingItem;

import java.util.List;

public class DeviceVersionVivaAdapter extends DeviceVersionAdapter {

    public DeviceVersionVivaAdapter(List<SettingItem> settings) {
        super(settings);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = App.getLayoutInflater().inflate(R.layout.item_device_version_viva, parent, false);
        return new ViewHolder(rootView);
    }
}
