package com.belrero.trifohome.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.telemetry.Report;

/**
 * Only map_id, enable, time and map_name travel through a Parcel. enableRefresh comes back false
 * and bitmap null after a round trip.
 */
public class LucyMapManageInfoBean implements Parcelable {

    boolean enableRefresh = false; // 地图是否显示红点

    int map_id = 0;
    int enable = 0;
    long time = 0;
    String map_name = "";
    Bitmap bitmap;


    /**
     * A saved map as an entry of the robot's map list reports it: level is enable, count the map
     * id, label the map name and low the time it was saved (epoch seconds).
     */
    public static LucyMapManageInfoBean fromMapEntry(Report entry) {
        LucyMapManageInfoBean bean = new LucyMapManageInfoBean();
        bean.setEnable(entry.getLevel());
        bean.setMap_id(entry.getCount());
        bean.setMap_name(entry.getLabel());
        bean.setTime(Integer.toUnsignedLong(entry.getLow()));
        return bean;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public static final Creator<LucyMapManageInfoBean> CREATOR = new Creator<LucyMapManageInfoBean>() {
        @Override
        public LucyMapManageInfoBean createFromParcel(Parcel in) {
            LucyMapManageInfoBean lucyMapManageInfoBean = new LucyMapManageInfoBean();

            // Reads must stay in the exact order writeToParcel writes: int, int, long, String, byte array.
            int map_id = in.readInt();
            int enable = in.readInt();
            long time = in.readLong();
            String mapName = in.readString();
            in.createByteArray();

            lucyMapManageInfoBean.setMap_id(map_id);
            lucyMapManageInfoBean.setEnable(enable);
            lucyMapManageInfoBean.setTime(time);
            lucyMapManageInfoBean.setMap_name(mapName);


            return lucyMapManageInfoBean;


        }

        @Override
        public LucyMapManageInfoBean[] newArray(int size) {
            return new LucyMapManageInfoBean[size];
        }
    };

    public int getMap_id() {
        return map_id;
    }

    public void setMap_id(int map_id) {
        this.map_id = map_id;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMap_name() {
        return map_name;
    }

    public void setMap_name(String map_name) {
        this.map_name = map_name;
    }
    /*作废*/
    @Deprecated
    public Bitmap getBitmap() {
        return bitmap;
    }
    /*作废*/
    @Deprecated
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return "LucyMapManageInfoBean{" +
                "map_id=" + map_id +
                ", enable=" + enable +
                ", time=" + time +
                ", map_name='" + map_name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(map_id);
        dest.writeInt(enable);
        dest.writeLong(time);
        dest.writeString(map_name);
        // A null byte array is written last and CREATOR reads past it, so anything added after it
        // must be read after that entry.
        dest.writeByteArray(null);
    }
}
