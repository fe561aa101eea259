/*
 * Lists firmware update history entries, each showing a version, a description in the user's
 * selected language and an update date. onBindViewHolder reads each OtaBean's fields and passes
 * its info bean to localize. localize picks the description field that matches the language index
 * stored in SettingsStore. Because localize is static, it can pick the same language text for a
 * single info bean without an adapter instance.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.LauguageList;
import com.belrero.trifohome.bean.OtaHistoryBean;

import java.util.List;

import app.util.SettingsStore;

public class OtaHistoryAdapter extends RecyclerView.Adapter<OtaHistoryAdapter.ViewHolder> {
    private List<OtaHistoryBean.OtaBean> items;


    public OtaHistoryAdapter(List<OtaHistoryBean.OtaBean> items) {
        this.items = items;
    }

    /**
     * Returns the description for the stored language, or an empty string when the bean is null or
     * the chosen field is null or empty. With the stored language equal to LauguageList.de it
     * returns getDe(). A stored index that matches none of the listed constants returns getEn().
     */
    public static String localize(OtaHistoryBean.OtaBean.OtaInfoBean infoBean){
        if (infoBean  == null) {
            return "";
        }
        // Language index from settings; anything unmatched falls back to English
        int currentLanguage = SettingsStore.getSelectedLanguage();
        String des;
        if (currentLanguage == LauguageList.cn) {
            des = infoBean.getCn();
        } else if (currentLanguage == LauguageList.de) {
            des = infoBean.getDe();
        } else if (currentLanguage == LauguageList.fr) {
            des = infoBean.getFr();
        } else if (currentLanguage == LauguageList.es) {
            des = infoBean.getEs();
        } else if (currentLanguage == LauguageList.it) {
            des = infoBean.getIt();
        } else if (currentLanguage == LauguageList.ru) {
            des = infoBean.getRu();
        } else if (currentLanguage == LauguageList.hi) {
            des = infoBean.getHi();
        } else if (currentLanguage == LauguageList.jp) {
            des = infoBean.getJp();
        } else if (currentLanguage == LauguageList.pl) {
            des = infoBean.getPl();
        }
        else {
            des = infoBean.getEn();
        }
        // There is no fallback to English here: an empty German text gives "" rather than the
        // English text.
        return !TextUtils.isEmpty(des) ? des :"";

    }

    @Override
    public OtaHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                App.getLayoutInflater().inflate(R.layout.item_ota_history, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(OtaHistoryAdapter.ViewHolder holder, int position) {
        // A null holder or list binds nothing and leaves the row as it was.
        if (holder == null || items == null) {
            return;
        }
        OtaHistoryBean.OtaBean otaBean = items.get(position);
        String versionStr = otaBean.getOta_version();
        holder.versionText.setText( versionStr);
        String localizedDesc = localize(otaBean.getOta_info());
        holder.descText.setText(localizedDesc);
        String dateStr = otaBean.getUpdate_date();
        holder.dateText.setText(dateStr);


    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setItems(List<OtaHistoryBean.OtaBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView versionText;
        private TextView titleText;
        private TextView descText;
        private TextView dateText;

        public ViewHolder(View view) {
            super(view);
            versionText = view.findViewById(R.id.tv_version);
            titleText = view.findViewById(R.id.tv_desc_title);
            descText = view.findViewById(R.id.tv_desc);
            dateText = view.findViewById(R.id.tv_date);

        }


    }

}
