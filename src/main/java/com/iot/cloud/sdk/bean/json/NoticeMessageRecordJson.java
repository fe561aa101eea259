/*
 * Wraps the noticeRecord list of NoticeMessageRecordInfo entries so it can be sent through a
 * Parcel. Writing and reading each touch only this one list, and NoticeMessageRecordInfo.CREATOR
 * rebuilds every element.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.NoticeMessageRecordInfo;

import java.util.List;

public class NoticeMessageRecordJson implements Parcelable {
	public List<NoticeMessageRecordInfo> noticeRecord;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.noticeRecord);
	}

	public NoticeMessageRecordJson() {
	}

	protected NoticeMessageRecordJson(Parcel in) {
		// If the writer sent a null list, noticeRecord ends up null.
		this.noticeRecord = in.createTypedArrayList(NoticeMessageRecordInfo.CREATOR);
	}

	public static final Parcelable.Creator<NoticeMessageRecordJson> CREATOR = new Creator<NoticeMessageRecordJson>() {
		@Override
		public NoticeMessageRecordJson createFromParcel(Parcel source) {
			return new NoticeMessageRecordJson(source);
		}

		@Override
		public NoticeMessageRecordJson[] newArray(int size) {
			return new NoticeMessageRecordJson[size];
		}
	};
}
