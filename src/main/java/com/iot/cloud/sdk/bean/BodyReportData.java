/*
 * Holds one body measurement report as seven int fields and passes it between components as a
 * Parcel of seven ints or through Java serialization. Its only constructor reads from a Parcel and
 * is called by CREATOR. toString lists every field for logs.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BodyReportData implements Parcelable, Serializable {

    private static final long serialVersionUID = -2773345344742794176L;
    public int reportId;              //测量报告唯一ID
    public int muscleControl;  //肌肉控制
    public int fatControl;  //减肥控制
    public int weightControl;  //体重控制
    public int bodyage;  //身体年龄
    public int weight;  //体重
    /**
     * Stored as an int. This class does not fix its unit.
     */
    public int createTime;   //测量时间

    @Override
    public String toString() {
        return "BodyReportData{" +
                "reportId=" + reportId +
                ", muscleControl=" + muscleControl +
                ", fatControl=" + fatControl +
                ", weightControl=" + weightControl +
                ", bodyage=" + bodyage +
                ", weight=" + weight +
                ", createTime=" + createTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel layout. The Parcel constructor reads the same seven
        // ints in the same order, so swapping any two lines on only one side would silently move
        // values between fields without any error.
        dest.writeInt(this.reportId);
        dest.writeInt(this.muscleControl);
        dest.writeInt(this.fatControl);
        dest.writeInt(this.weightControl);
        dest.writeInt(this.bodyage);
        dest.writeInt(this.weight);
        dest.writeInt(this.createTime);
    }

    /**
     * Mirrors writeToParcel read for read. Each readInt consumes the next int in the parcel, so an
     * added field needs a matching write at the same position.
     */
    protected BodyReportData(Parcel in) {
        this.reportId = in.readInt();
        this.muscleControl = in.readInt();
        this.fatControl = in.readInt();
        this.weightControl = in.readInt();
        this.bodyage = in.readInt();
        this.weight = in.readInt();
        this.createTime = in.readInt();
    }

    public static final Parcelable.Creator<BodyReportData> CREATOR = new Parcelable.Creator<BodyReportData>() {
        @Override
        public BodyReportData createFromParcel(Parcel source) {
            return new BodyReportData(source);
        }

        @Override
        public BodyReportData[] newArray(int size) {
            return new BodyReportData[size];
        }
    };
}
