/*
 * Wraps the pushRecord list of PushMessageInfo items for Parcel transport. The list is written as
 * a typed list and rebuilt element by element with PushMessageInfo.CREATOR.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.PushMessageInfo;

import java.util.List;

public class PushMessageJson implements Parcelable {
	public List<PushMessageInfo> pushRecord;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.pushRecord);
	}

	public PushMessageJson() {
	}

	protected PushMessageJson(Parcel in) {
		// A null pushRecord written out is read back as null.
		this.pushRecord = in.createTypedArrayList(PushMessageInfo.CREATOR);
	}

	public static final Parcelable.Creator<PushMessageJson> CREATOR = new Creator<PushMessageJson>() {
		@Override
		public PushMessageJson createFromParcel(Parcel source) {
			return new PushMessageJson(source);
		}

		@Override
		public PushMessageJson[] newArray(int size) {
			return new PushMessageJson[size];
		}
	};
}
