/*
 * Describes a push-notice rule for one device data point: the condition that fires it, the title
 * and content sent, the delivery path (push, WeChat or both) and the WeChat template details. The
 * shorter constructor fills in default keep and interval times and delegates to the longer one.
 * The status encoding is inverted: opened maps to 0, and isOpened() tests for 0. The rule is
 * parcelled and unparcelled in a fixed field order and can also be Java-serialized.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * <p>
 * 给用户提供的推送通知实体类,用户必须指定的参数如下:
 * <li>dpKey,
 * <li>title
 * <li>content
 * <li>condition
 * <li>noticeTypeFlag
 * <li>noticeUserFlag
 *
 * </p>
 */

public class NoticeRule implements Parcelable, Serializable {
    private static final long serialVersionUID = 2167408960736185741L;

    //推送类型
    public static final int TYPE_PUSH = 1; //推送

    public static final int TYPE_WX = 2; //微信

    /**
     * 3 equals TYPE_PUSH | TYPE_WX, the two other values combined.
     */
    public static final int TYPE_PUSH_WX = 3; //推送 微信


    /**
     * 0 for a rule built locally by the constructor.
     */
    public long id;//推送的通知id

    public String condition;//通知条件

    public String content;//通知内容

    public String dpKey;//通知dpKey

    public String dpName;
    public int productId;//产品id

    /**
     * 0 means opened and 1 means closed, as set by the constructor from its opened flag.
     */
    public int status;

    public String title;

    public long createTime;

    public String iotId;

    public int noticeTypeFlag; //通知类型
    public int saveTime;//设备断电或离线，报警记录保存时间
    /**
     * Falls back to 3600 (one hour, per the constructor's comment) when given 0 or less.
     */
    public int intervalTime;//报警间隔
    public String noticeMusic;//铃声
    /**
     * 微信通知所需参数
     */
    public int noticeUserFlag;
    public String wxOauthId;//用户微信id
    public String wxTempletId;//微信模版id
    public String wxRemark;//微信备注

    public NoticeRule(String dpKey,
                      String title,
                      String content,
                      String dpName,
                      String condition,
                      boolean opened,
                      int noticeTypeFlag, int noticeUserFlag, String wxOauthId, String wxTempletId, String wxRemark){
        // Delegates with saveTime 86400 and intervalTime 3600; in the unit where 3600 is one hour,
        // 86400 is one day.
        this(dpKey,title,content,dpName,condition,opened,noticeTypeFlag,noticeUserFlag,wxOauthId,wxTempletId,wxRemark,86400,3600);
    }

    public boolean isOpened(){
        // Returns true for status 0, matching the constructor, which stores 0 when opened is true.
        return status == 0;
    }

    public void setNoticeMusic(String noticeMusic) {
        this.noticeMusic = noticeMusic;
    }

    @Override
    public String toString() {
        return "NoticeRule{" +
                "id=" + id +
                ", condition='" + condition + '\'' +
                ", content='" + content + '\'' +
                ", dpKey='" + dpKey + '\'' +
                ", dpName='" + dpName + '\'' +
                ", productId=" + productId +
                ", status=" + status +
                ", title='" + title + '\'' +
                ", createTime=" + createTime +
                ", iotId='" + iotId + '\'' +
                ", noticeTypeFlag=" + noticeTypeFlag +
                ", noticeUserFlag=" + noticeUserFlag +
                ", wxOauthId='" + wxOauthId + '\'' +
                ", wxTempletId='" + wxTempletId + '\'' +
                ", wxRemark='" + wxRemark + '\'' +
                ", saveTime=" + saveTime +
                ", intervalTime=" + intervalTime +
                ", noticeMusic='" + noticeMusic + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must stay in step with the parcel constructor; saveTime, intervalTime and
        // noticeMusic come last on both sides.
        dest.writeLong(this.id);
        dest.writeString(this.condition);
        dest.writeString(this.content);
        dest.writeString(this.dpKey);
        dest.writeString(this.dpName);
        dest.writeInt(this.productId);
        dest.writeInt(this.status);
        dest.writeString(this.title);
        dest.writeLong(this.createTime);
        dest.writeString(this.iotId);
        dest.writeInt(this.noticeTypeFlag);
        dest.writeInt(this.noticeUserFlag);
        dest.writeString(this.wxOauthId);
        dest.writeString(this.wxTempletId);
        dest.writeString(this.wxRemark);
        dest.writeInt(this.saveTime);
        dest.writeInt(this.intervalTime);
        dest.writeString(this.noticeMusic);
    }

    public NoticeRule(String dpKey,
                      String title,
                      String content,
                      String dpName,
                      String condition,
                      boolean opened,
                      int noticeTypeFlag, int noticeUserFlag, String wxOauthId, String wxTempletId, String wxRemark, int saveTime, int intervalTime) {
        // productId, createTime and iotId are not set here and keep their defaults of 0 or null.
        this.id = 0;
        // Inverted mapping: opened true gives 0, false gives 1.
        this.status = !opened ? 1 : 0;
        this.dpKey = dpKey;
        this.title = title;
        this.content = content;
        this.dpName = dpName;
        this.condition = condition;
        this.noticeTypeFlag = noticeTypeFlag;
        this.noticeUserFlag = noticeUserFlag;
        this.wxOauthId = wxOauthId;
        this.wxTempletId = wxTempletId;
        this.wxRemark = wxRemark;
        this.saveTime = saveTime;
        // Guards only intervalTime: 0 or -5 becomes 3600 while 600 is kept; saveTime is stored as
        // given.
        this.intervalTime = intervalTime > 0 ? intervalTime : 60 * 60; // 默认一小时
        // Starts empty rather than null; setNoticeMusic() replaces it.
        this.noticeMusic = "";
    }

    protected NoticeRule(Parcel in) {
        this.id = in.readLong();
        this.condition = in.readString();
        this.content = in.readString();
        this.dpKey = in.readString();
        this.dpName = in.readString();
        this.productId = in.readInt();
        this.status = in.readInt();
        this.title = in.readString();
        this.createTime = in.readLong();
        this.iotId = in.readString();
        this.noticeTypeFlag = in.readInt();
        this.noticeUserFlag = in.readInt();
        this.wxOauthId = in.readString();
        this.wxTempletId = in.readString();
        this.wxRemark = in.readString();
        this.saveTime = in.readInt();
        this.intervalTime = in.readInt();
        this.noticeMusic = in.readString();
    }

    public static final Creator<NoticeRule> CREATOR = new Creator<NoticeRule>() {
        @Override
        public NoticeRule createFromParcel(Parcel source) {
            return new NoticeRule(source);
        }

        @Override
        public NoticeRule[] newArray(int size) {
            return new NoticeRule[size];
        }
    };
}
