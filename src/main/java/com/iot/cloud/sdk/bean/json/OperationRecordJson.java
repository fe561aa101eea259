/*
 * Wraps the operRecord list of OperationRecordInfo entries so it can travel either through a
 * Parcel or through Java serialization. The Parcel format is just the typed list, and it is read
 * back with OperationRecordInfo.CREATOR.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.OperationRecordInfo;

import java.io.Serializable;
import java.util.List;

public class OperationRecordJson implements Parcelable ,Serializable {
	private static final long serialVersionUID = -1164049217699469807L;
	public List<OperationRecordInfo> operRecord ;


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The list is the only content written to the Parcel.
		dest.writeTypedList(this.operRecord);
	}

	public OperationRecordJson() {
	}

	protected OperationRecordJson(Parcel in) {
		// A list written as null is restored as null, not as an empty list.
		this.operRecord = in.createTypedArrayList(OperationRecordInfo.CREATOR);
	}

	public static final Parcelable.Creator<OperationRecordJson> CREATOR = new Creator<OperationRecordJson>() {
		@Override
		public OperationRecordJson createFromParcel(Parcel source) {
			return new OperationRecordJson(source);
		}

		@Override
		public OperationRecordJson[] newArray(int size) {
			return new OperationRecordJson[size];
		}
	};
}
