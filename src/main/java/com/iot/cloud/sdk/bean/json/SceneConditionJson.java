/*
 * Carries a scene condition group: a shared condType, a condoper and the list of SceneCondition
 * items, parcelled in that field order. getCondList copies the group's condType onto every
 * condition and sets each condition's condoper from the operator found in its condInfo text.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iot.cloud.sdk.bean.SceneCondition;

import java.io.Serializable;
import java.util.List;

public class SceneConditionJson implements Parcelable ,Serializable {
	private static final long serialVersionUID = 3624845763621080279L;
public int condType ;// 触发,1:N选1	0 触发,1:N选1	触发,1:N选1	整型	
public int condoper  ; // 条件之间的关系	1:N选1	0	整型	必选
public List<SceneCondition> condList; 



/**
 * Changes each condition in place and returns the same list object. A null list stays null.
 */
public List<SceneCondition> getCondList() {
	if(condList!=null&&condList.size()>0){
		for(SceneCondition  condition:condList){
			condition.condType=this.condType;
			if(!TextUtils.isEmpty(condition.condInfo)){
				// '&' wins over '|' because it is tested first: "x&y|z" gives 1, "x|y" gives 2,
				// and text with neither, or null or empty text, gives 0.
				if(condition.condInfo.contains("&")){
					condition.condoper = 1;
				}else if(condition.condInfo.contains("|")){
					condition.condoper = 2;
				}else{
					condition.condoper = 0;
				}
			}else{
				condition.condoper  = 0;
			}
		}
	}
	return condList;
}
@Override
public int describeContents() {
	return 0;
}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.condType);
		dest.writeInt(this.condoper);
		dest.writeTypedList(this.condList);
	}

	protected SceneConditionJson(Parcel in) {
		this.condType = in.readInt();
		this.condoper = in.readInt();
		this.condList = in.createTypedArrayList(SceneCondition.CREATOR);
	}

	public static final Parcelable.Creator<SceneConditionJson> CREATOR = new Creator<SceneConditionJson>() {
		@Override
		public SceneConditionJson createFromParcel(Parcel source) {
			return new SceneConditionJson(source);
		}

		@Override
		public SceneConditionJson[] newArray(int size) {
			return new SceneConditionJson[size];
		}
	};
}
