/*
 * Wraps the noticeRecord list of NoticeRecordInfo items for Parcel transport. The typed-list write
 * and the matching read through NoticeRecordInfo.CREATOR are the whole format.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.NoticeRecordInfo;

import java.util.List;

public class NoticeRecordJson implements Parcelable {
	public List<NoticeRecordInfo> noticeRecord;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.noticeRecord);
	}

	public NoticeRecordJson() {
	}

	protected NoticeRecordJson(Parcel in) {
		// A null list on the writing side stays null here.
		this.noticeRecord = in.createTypedArrayList(NoticeRecordInfo.CREATOR);
	}

	public static final Parcelable.Creator<NoticeRecordJson> CREATOR = new Creator<NoticeRecordJson>() {
		@Override
		public NoticeRecordJson createFromParcel(Parcel source) {
			return new NoticeRecordJson(source);
		}

		@Override
		public NoticeRecordJson[] newArray(int size) {
			return new NoticeRecordJson[size];
		}
	};
}
