/*
 * Lists file names in a RecyclerView, each row pairing a title with a NiceSpinner of type names
 * taken from the matching RecordDataNameBean. names, beans and selectedIndexes are parallel lists
 * read by row position. setData replaces names and selectedIndexes together and refreshes, while
 * beans stay as passed to the constructor. Spinner choices go out through
 * SpinnerItemSelectedListener as (row position, chosen index). The adapter does not record a
 * choice itself, so a choice survives a rebind only if the caller updates the index list it hands
 * to setData.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.LauguageList;
import com.belrero.trifohome.bean.RecordDataNameArray;
import com.belrero.trifohome.bean.RecordDataNameBean;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

import app.util.SettingsStore;

public class RecordDataGetFileNameAdapter extends RecyclerView.Adapter<RecordDataGetFileNameAdapter.ViewHolder> {

    private List<String> names;
    /**
     * Starts empty, so no row can be bound until setData supplies one index per name. A missing
     * entry makes the get in onBindViewHolder throw IndexOutOfBoundsException.
     */
    private List<Integer> selectedIndexes = new ArrayList<>();
    private List<RecordDataNameBean> beans;
    private SpinnerItemSelectedListener spinnerListener;

    public RecordDataGetFileNameAdapter(List<String> names, List<RecordDataNameBean> beans) {
        this.names = names;
        this.beans = beans;
    }

    /**
     * Builds the spinner labels from the bean's name array. Chinese text is picked only when
     * isChineseDisplay is true and the stored language is LauguageList.cn; otherwise English is
     * used. For example, with the flag true and English selected, each entry's getEn() is added.
     */
    public static List<String> getTypeNames(RecordDataNameBean recordDataFolderBean, boolean isChineseDisplay) {
        List<String> typeNames;

        RecordDataNameArray recordDataTypeArray = recordDataFolderBean.getRecordDataTypeArray();
        typeNames = new ArrayList<>();
        // The single & evaluates both sides, so SettingsStore is read even when the flag is false.
        boolean isChineseInner = isChineseDisplay & SettingsStore.getSelectedLanguage() == LauguageList.cn;
        for (RecordDataNameArray.TypeNameBean typeName : recordDataTypeArray.getName_array()) {
            typeNames.add(isChineseInner ? typeName.getCn() : typeName.getEn());
        }
        return typeNames;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null || this.names == null) {
            return;
        }
        int adapterPosition = holder.getAdapterPosition();
        String name = this.names.get(adapterPosition);

        holder.titleText.setText(name);

        // Each bind rebuilds and reattaches the type names, then restores the stored index, so the
        // spinner shows the saved choice rather than whatever a recycled row last held.
        List<String> typeNames = getTypeNames(beans.get(adapterPosition), true);
        holder.spinner.attachDataSource(typeNames);
        holder.spinner.setSelectedIndex(this.selectedIndexes.get(position));
        // The listener is replaced on every bind so it reports the position this row now shows.
        holder.spinner
                .setOnSpinnerItemSelectedListener((spinner, view, selectedIndex, id) -> onSpinnerItemSelected(adapterPosition, spinner, view, selectedIndex, id));
    }

    private void onSpinnerItemSelected(int adapterPosition, NiceSpinner spinner, View view, int selectedIndex, long id) {
        if (this.spinnerListener != null) {
            this.spinnerListener.onItemSelected(adapterPosition, selectedIndex);
        }
    }

    public List<String> getNames() {
        return names;
    }


    public interface SpinnerItemSelectedListener {
        /**
         * Called when an item in the NiceSpinner is selected.
         *
         * @param adapterPosition The position of the data bound to this view.
         * @param selectedIndex   The index of the selected item.
         */
        void onItemSelected(int adapterPosition, int selectedIndex);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = App.getLayoutInflater();
        View view = inflater.inflate(R.layout.record_data_create_file_name_item, parent, false);
        return new ViewHolder(view);
    }

    public void setSpinnerListener(SpinnerItemSelectedListener listener) {
        this.spinnerListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.names.size();
    }

    public void setData(List<String> filenames, List<Integer> selIndexes) {

        this.selectedIndexes = selIndexes;
        this.names = filenames;

        notifyDataSetChanged();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final NiceSpinner spinner;

        public ViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.title_text);
            this.spinner = itemView.findViewById(R.id.spinner);
        }
    }
}
