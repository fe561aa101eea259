/*
 * Wraps the multiRecord list of MultiCondOrSceneInfo items so it can cross a Parcel. The single
 * typed-list write is matched by one createTypedArrayList read that uses the element CREATOR.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.MultiCondOrSceneInfo;

import java.util.List;

public class MultiCondOrSceneJson implements Parcelable {
	public List<MultiCondOrSceneInfo> multiRecord;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.multiRecord);
	}

	public MultiCondOrSceneJson() {
	}

	protected MultiCondOrSceneJson(Parcel in) {
		// A null multiRecord written out comes back null.
		this.multiRecord = in.createTypedArrayList(MultiCondOrSceneInfo.CREATOR);
	}

	public static final Parcelable.Creator<MultiCondOrSceneJson> CREATOR = new Creator<MultiCondOrSceneJson>() {
		@Override
		public MultiCondOrSceneJson createFromParcel(Parcel source) {
			return new MultiCondOrSceneJson(source);
		}

		@Override
		public MultiCondOrSceneJson[] newArray(int size) {
			return new MultiCondOrSceneJson[size];
		}
	};
}
