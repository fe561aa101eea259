/*
 * Wraps the commandRecord list of IssueOrderRecordsInfo entries for Parcel transport. The list is
 * written as a typed list and read back with IssueOrderRecordsInfo.CREATOR, which builds every
 * element.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.IssueOrderRecordsInfo;

import java.util.List;

public class IssueOrderRecordsJson implements Parcelable {
	public List<IssueOrderRecordsInfo> commandRecord;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.commandRecord);
	}

	public IssueOrderRecordsJson() {
	}

	protected IssueOrderRecordsJson(Parcel in) {
		// A null list written on the other side reads back as null here.
		this.commandRecord = in.createTypedArrayList(IssueOrderRecordsInfo.CREATOR);
	}

	public static final Parcelable.Creator<IssueOrderRecordsJson> CREATOR = new Creator<IssueOrderRecordsJson>() {
		@Override
		public IssueOrderRecordsJson createFromParcel(Parcel source) {
			return new IssueOrderRecordsJson(source);
		}

		@Override
		public IssueOrderRecordsJson[] newArray(int size) {
			return new IssueOrderRecordsJson[size];
		}
	};
}
