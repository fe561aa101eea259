/*
 * Shows recorded data files in a RecyclerView list, each row with a name, a localized state label,
 * a size and a modify time, and in selection mode a checkbox in place of the size and time. The
 * adapter keeps the caller's list and rebinds rows from it; setFileList swaps the list and
 * refreshes every row, while setSelectionMode only flips a flag that onBindViewHolder reads, so
 * rows show the new mode once they are rebound. Row taps and checkbox taps both go to the one
 * ItemClickListener with the bound position. Long presses first highlight the row and then go to
 * OnItemLongClickListener.
 */
package com.belrero.trifohome.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.recorddata.AppRecordFileStatus;
import com.belrero.trifohome.recorddata.RecordDataFileBean;

import java.util.List;

import app.listener2.ItemClickListener;

public class RecordDataFileListAdapter extends RecyclerView.Adapter<RecordDataFileListAdapter.ViewHolder> {

	/**
	 * Kept by reference, so changes made through getFileList or by the caller appear on the next
	 * bind.
	 */
	private List<RecordDataFileBean> fileList;
	private ItemClickListener itemClickListener;
	/**
	 * Read only while binding; changing it does not refresh any row by itself.
	 */
	private boolean selectionMode = false;
	public RecordDataFileListAdapter(List<RecordDataFileBean> fileList) {
		this.fileList = fileList;
	}


	public boolean isSelectionMode() {
		return this.selectionMode;
	}

	public void setSelectionMode(boolean isSelectionMode) {
		this.selectionMode = isSelectionMode;
	}

	/**
	 * When this is null, a long press is still consumed but the row is neither highlighted nor
	 * reported.
	 */
	private OnItemLongClickListener longClickListener;


	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		this.longClickListener = listener;
	}

	/**
	 * 定义长按点击事件回调接口
	 */
	public interface OnItemLongClickListener {
		void onItemLongClick(View view, int position);
	}

	public List<RecordDataFileBean> getFileList() {
		return this.fileList;
	}

	/**
	 * Maps a numeric state code to a string resource by comparing it with AppRecordFileStatus
	 * values, and returns a single space for any other code. The code must be a decimal integer
	 * string, because Integer.valueOf throws NumberFormatException on input such as null or "".
	 */
	private String getStateText(String stateCode){
		int fileState = Integer.valueOf(stateCode);
		if (fileState == AppRecordFileStatus.FILE_STATE_RECORDING.getValue()) {
			return App.getContext().getResources().getString(R.string.recording_status);
		} else if (fileState == AppRecordFileStatus.FILE_STATE_COMPRESS_WAIT.getValue()) {
			return App.getContext().getResources().getString(R.string.wait_for_compression);
		} else if(fileState == AppRecordFileStatus.FILE_STATE_COMPRESSING.getValue()){
			return App.getContext().getResources().getString(R.string.compressing);
		} else if(fileState == AppRecordFileStatus.FILE_STATE_UPLOADING_WAIT.getValue()){
			return App.getContext().getResources().getString(R.string.wait_for_uploading);
		} else if(fileState == AppRecordFileStatus.FILE_STATE_UPLOADING.getValue()){
			return App.getContext().getResources().getString(R.string.uploading);
		}
		return  " ";
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		if (holder == null || fileList == null) {
			return;
		}

		// The position is captured once here and reused by the checkbox, click and long-press
		// listeners created below.
		final int adapterPosition = holder.getAdapterPosition();

		RecordDataFileBean  fileBean=fileList.get(adapterPosition);
		String fileName = fileBean.getFile_name();
		// A null or empty name is shown as a single space.
		if (TextUtils.isEmpty(fileName)) {
			fileName = " ";
		}

		String fileCreateDate = fileBean.getModify_time();
		String fileSpace = fileBean.getFile_size();
		String filenumber=fileBean.getFile_num();
		String fileState = fileBean.getState();
		holder.getNameText().setText(fileName);
		holder.getStateText().setText(getStateText(fileState));
		// Directories get a blank size, and files get the size string plus a unit, so "12" becomes
		// "12 MB". equals is called on getIs_directory, so that value must not be null.
		holder.getSizeText().setText(fileBean.getIs_directory().equals("true")?" ":fileSpace+" MB");
		// The raw modify-time string is appended directly after a localized label.
		holder.getTimeText().setText(App.getContext().getResources().getString(R.string.title_record_time)+fileCreateDate);
		// In normal mode the size and time are shown and the checkbox is hidden.
		if (this.selectionMode == false) {
			holder.getSizeText().setVisibility(View.VISIBLE);
			holder.getTimeText().setVisibility(View.VISIBLE);
			holder.getCheckBox().setVisibility(View.GONE);
			int stateValue = Integer.valueOf(fileState);
			if (stateValue == AppRecordFileStatus.FILE_STATE_COMPRESSING.getValue()||stateValue == AppRecordFileStatus.FILE_STATE_UPLOADING.getValue()) {
				holder.getProgressBar().setVisibility(View.GONE);
			}else if (stateValue == AppRecordFileStatus.FILE_STATE_RECORDING.getValue()) {
				holder.getProgressBar().setVisibility(View.GONE);
			}else{
				holder.getProgressBar().setVisibility(View.GONE);
			}
		} else {
			holder.getProgressBar().setVisibility(View.GONE);
			holder.getSizeText().setVisibility(View.GONE);
			holder.getTimeText().setVisibility(View.GONE);
			holder.getCheckBox().setVisibility(View.VISIBLE);
			boolean isChecked = fileBean.isFileSelected();
			holder.getCheckBox().setChecked(isChecked);
			holder.getCheckBox().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(view, adapterPosition);
					}
				}
			});
		}

		holder.itemView.setOnClickListener(view -> handleItemClick(adapterPosition, view));

		// Resetting the background to 0 (transparent) on every bind clears a long-press highlight
		// left on a recycled row.
		holder.itemView.setBackgroundColor(0);
		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if (longClickListener != null) {
					// The highlight is applied only when a long-click listener is present, just
					// before that listener is told.
					holder.itemView.setBackgroundColor(App.getContext().getResources().getColor(R.color.docs_color_optionbar));
					longClickListener.onItemLongClick(view, adapterPosition);
				}
				// Returning true consumes the long press, so a click is not delivered as well.
				return true;
			}
		});
	}

	private void handleItemClick(int adapterPosition, View view) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(view, adapterPosition);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = App.getLayoutInflater();
		View view = inflater.inflate(R.layout.record_data_file_list_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return this.fileList.size();
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * Replaces the list reference and rebinds every row.
	 */
	public void setFileList(List<RecordDataFileBean> resultList) {
		this.fileList = resultList;
		notifyDataSetChanged();
	}

	/**
	 * Looks up the row's child views once when the row is inflated, so binding only calls the
	 * getters.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		private ImageView iconView;
		private TextView nameText;
		private TextView sizeText;
		private TextView stateText;
		private TextView timeText;
		private CheckBox checkBox;

		public ViewHolder(View itemView) {
			super(itemView);

			this.iconView = itemView.findViewById(R.id.record_data_file_icon_view);
			this.nameText = itemView.findViewById(R.id.record_data_file_name_text);
			this.stateText = itemView.findViewById(R.id.record_data_file_state_text);
			this.sizeText = itemView.findViewById(R.id.record_data_file_size_text);
			this.timeText = itemView.findViewById(R.id.record_data_file_time_text);
			this.checkBox = itemView.findViewById(R.id.record_data_file_checkbox);
			this.progressBar = itemView.findViewById(R.id.record_data_file_progressbar);
		}

		private ProgressBar progressBar;

		public CheckBox getCheckBox() {
			return checkBox;
		}
		public ProgressBar getProgressBar(){
			return progressBar;
		}
		public TextView getNameText() {
		    return nameText;
		}

		public TextView getSizeText(){
			return sizeText;
		}

		public TextView getStateText(){
			return stateText;
		}

		public TextView getTimeText(){
			return timeText;
		}
	}
}
