/*
 * Describes one node of a mesh network (numeric id, key index, name, addresses, mac, group address
 * list, node key, and creation and update times) and moves it through a Parcel or through Java
 * serialization. MeshNetworkInfo nests a list of these through CREATOR.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MeshNodeInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 5331762769611653196L;
    /**
     * 节点id
     */
    public int meshNodeId;
    /**
     * 秘钥下标
     */
    public int appKeyIndex;
    /**
     * 订阅地址
     */
    public String pubAdr;
    /**
     * 名称
     */
    public String nodeName;
    /**
     * 节点地址
     */
    public String nodeAdr;
    /**
     * mac
     */
    public String nodeMac;
    /**
     * 组地址
     */
    public List<String> scrAdr;
    /**
     * 节点秘钥
     */
    public String nodeKey;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 修改时间
     */
    public String updateTime;

    public static final Creator<MeshNodeInfo> CREATOR = new Creator<MeshNodeInfo>() {
        @Override
        public MeshNodeInfo createFromParcel(Parcel in) {
            return new MeshNodeInfo(in);
        }

        @Override
        public MeshNodeInfo[] newArray(int size) {
            return new MeshNodeInfo[size];
        }
    };

    /**
     * This protected constructor is the only one, so instances from outside come through CREATOR.
     * It reads two ints, four strings, a string list and three strings, the same sequence
     * writeToParcel writes. Among the strings, only position tells pubAdr, nodeName, nodeAdr and
     * nodeMac apart.
     */
    protected MeshNodeInfo(Parcel in) {
        this.meshNodeId = in.readInt();
        this.appKeyIndex = in.readInt();
        this.pubAdr = in.readString();
        this.nodeName = in.readString();
        this.nodeAdr = in.readString();
        this.nodeMac = in.readString();
        this.scrAdr = in.createStringArrayList();
        this.nodeKey = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
    }

    @Override
    public String toString() {
        // nodeAdr is not part of this text, so logs built from it do not show the node address.
        return "MeshNodeInfo{" +
                "meshNodeId=" + meshNodeId +
                ", appKeyIndex=" + appKeyIndex +
                ", pubAdr='" + pubAdr + '\'' +
                ", nodeName='" + nodeName + '\'' +
                ", nodeMac='" + nodeMac + '\'' +
                ", scrAdr=" + scrAdr +
                ", nodeKey='" + nodeKey + '\'' +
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
        dest.writeInt(this.meshNodeId);
        dest.writeInt(this.appKeyIndex);
        dest.writeString(this.pubAdr);
        dest.writeString(this.nodeName);
        dest.writeString(this.nodeAdr);
        dest.writeString(this.nodeMac);
        // writeStringList keeps a null scrAdr distinct from an empty one, and
        // createStringArrayList in the constructor restores that difference.
        dest.writeStringList(this.scrAdr);
        dest.writeString(this.nodeKey);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
    }
}
