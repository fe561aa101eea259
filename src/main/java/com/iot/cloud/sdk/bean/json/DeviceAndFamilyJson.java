/*
 * Wraps the shareRecord list of DeviceAndFamilyInfo items so the whole list can pass through a
 * Parcel. writeToParcel and the protected constructor must stay in step, and each element is
 * rebuilt through DeviceAndFamilyInfo.CREATOR.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.DeviceAndFamilyInfo;

import java.util.List;

public class DeviceAndFamilyJson implements Parcelable {
	public List<DeviceAndFamilyInfo> shareRecord ;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.shareRecord);
	}

	public DeviceAndFamilyJson() {
	}

	protected DeviceAndFamilyJson(Parcel in) {
		// A list written as null reads back as null, not empty.
		this.shareRecord = in.createTypedArrayList(DeviceAndFamilyInfo.CREATOR);
	}

	public static final Parcelable.Creator<DeviceAndFamilyJson> CREATOR = new Creator<DeviceAndFamilyJson>() {
		@Override
		public DeviceAndFamilyJson createFromParcel(Parcel source) {
			return new DeviceAndFamilyJson(source);
		}

		@Override
		public DeviceAndFamilyJson[] newArray(int size) {
			return new DeviceAndFamilyJson[size];
		}
	};
}
