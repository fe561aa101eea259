/*
 * Describes one mesh network: its node list, numeric id, name, identifier, list of key strings,
 * node lifetime value, and creation and update times. It travels as a Parcelable, with each
 * MeshNodeInfo in nodeList nested through MeshNodeInfo.CREATOR, or through Java serialization,
 * which MeshNodeInfo also supports.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MeshNetworkInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = -4615128538530252300L;
    /**
     * mesh设备列表
     */
    public List<MeshNodeInfo> nodeList;
    /**
     * mesh网关网络id
     */
    public int meshNetId;
    /**
     * 网络名称
     */
    public String netName;
    /**
     * 网络标识
     */
    public String netUUID;
    /**
     * 网络秘钥
     */
    public List<String> appKeys;
    /**
     * 网络节点死亡时间
     */
    public int netTTL;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 更新时间
     */
    public String updateTime;

    public static final Creator<MeshNetworkInfo> CREATOR = new Creator<MeshNetworkInfo>() {
        @Override
        public MeshNetworkInfo createFromParcel(Parcel in) {
            return new MeshNetworkInfo(in);
        }

        @Override
        public MeshNetworkInfo[] newArray(int size) {
            return new MeshNetworkInfo[size];
        }
    };

    /**
     * This protected constructor is the only one, so outside code obtains instances through
     * CREATOR. It reads in the write order of writeToParcel: node list, id, name, identifier,
     * keys, lifetime, then the two times.
     */
    protected MeshNetworkInfo(Parcel in) {
        this.nodeList = in.createTypedArrayList(MeshNodeInfo.CREATOR);
        this.meshNetId = in.readInt();
        this.netName = in.readString();
        this.netUUID = in.readString();
        this.appKeys = in.createStringArrayList();
        this.netTTL = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
    }

    @Override
    public String toString() {
        return "MeshNetworkInfo{" +
                "nodeList=" + nodeList +
                ", meshNetId=" + meshNetId +
                ", netName='" + netName + '\'' +
                ", netUUID='" + netUUID + '\'' +
                ", appKeys=" + appKeys +
                ", netTTL=" + netTTL +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null nodeList or appKeys is written as null and comes back null, and an empty one
        // comes back empty.
        dest.writeTypedList(this.nodeList);
        dest.writeInt(this.meshNetId);
        dest.writeString(this.netName);
        dest.writeString(this.netUUID);
        dest.writeStringList(this.appKeys);
        dest.writeInt(this.netTTL);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
    }
}
