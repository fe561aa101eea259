/*
 * Holds one account's share-check result (contact fields, id and a shared flag) and lets it move
 * between Android components by Parcel or by Java serialization. writeToParcel writes the fields
 * in a fixed order. The protected constructor reads them back in that same order, so a field added
 * to one must be added at the same position in the other. CREATOR is what the framework calls to
 * rebuild instances.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VerifyShareInfo implements Parcelable ,Serializable{
	private static final long serialVersionUID = -8871112889114033815L;
	public String email ;
	public String headimag ;
	public int id ;
	public String nickName ;
	public String tel ;
	public boolean isShare ;
	public boolean isShare() {
		return isShare;
	}
	@Override
	public String toString() {
		return "VerifyShareInfo{" +
				"email='" + email + '\'' +
				", headimag='" + headimag + '\'' +
				", id=" + id +
				", nickName='" + nickName + '\'' +
				", tel='" + tel + '\'' +
				", isShare=" + isShare +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.email);
		dest.writeString(this.headimag);
		dest.writeInt(this.id);
		dest.writeString(this.nickName);
		dest.writeString(this.tel);
		// The flag is written as byte 1 for true and 0 for false.
		dest.writeByte((byte) (this.isShare ? 1 : 0));
	}

	public VerifyShareInfo() {
	}

	protected VerifyShareInfo(Parcel in) {
		this.email = in.readString();
		this.headimag = in.readString();
		this.id = in.readInt();
		this.nickName = in.readString();
		this.tel = in.readString();
		// Any nonzero byte reads back as true, which matches the 1 written above.
		this.isShare = in.readByte() != 0;
	}

	public static final Parcelable.Creator<VerifyShareInfo> CREATOR = new Creator<VerifyShareInfo>() {
		@Override
		public VerifyShareInfo createFromParcel(Parcel source) {
			return new VerifyShareInfo(source);
		}

		@Override
		public VerifyShareInfo[] newArray(int size) {
			return new VerifyShareInfo[size];
		}
	};
}
