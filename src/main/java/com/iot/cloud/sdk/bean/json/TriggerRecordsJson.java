/*
 * Wraps the triggerRecord list of TriggerRecordsInfo entries so it can be passed in a Parcel. The
 * typed-list write is paired with a read through TriggerRecordsInfo.CREATOR, which builds each
 * element.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.TriggerRecordsInfo;

import java.util.List;

public class TriggerRecordsJson implements Parcelable {
	public List<TriggerRecordsInfo> triggerRecord;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.triggerRecord);
	}

	public TriggerRecordsJson() {
	}

	protected TriggerRecordsJson(Parcel in) {
		// A null list from the writer comes back as null.
		this.triggerRecord = in.createTypedArrayList(TriggerRecordsInfo.CREATOR);
	}

	public static final Parcelable.Creator<TriggerRecordsJson> CREATOR = new Creator<TriggerRecordsJson>() {
		@Override
		public TriggerRecordsJson createFromParcel(Parcel source) {
			return new TriggerRecordsJson(source);
		}

		@Override
		public TriggerRecordsJson[] newArray(int size) {
			return new TriggerRecordsJson[size];
		}
	};
}
