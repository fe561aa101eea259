/*
 * Tracks whether the current clean status came from the user, and decides whether an incoming
 * status should replace it.
 */
package com.belrero.trifohome.bean;

import android.text.TextUtils;

/**
 * 清洁模式改变的bean
 */
public class StatusChangeBean {

    // 点击弹出toast后认为是点击用户
    private boolean mIsFromUser = false;

    // 记录当前的状态
    // 取消点击也同样是这个状态
    private String mCurStatus = "";

    public boolean IsFromUser() {
        return mIsFromUser;
    }

    public String getCurStatus() {
        return mCurStatus;
    }

    /**
     * Returns true whenever mIsFromUser is false. Otherwise it returns true only if clean_ui is
     * non-empty and equals mCurStatus. With mCurStatus "a", input "a" gives true, while "b", null
     * and "" give false; TextUtils.isEmpty accepts null.
     */
    public boolean needUpdateStatus(String clean_ui) {
        if (!mIsFromUser) {
            // 当前状态不是来自用户主动的选择，则需要更新
            return true;
        } else {
            if (!TextUtils.isEmpty(clean_ui) && clean_ui.equals(mCurStatus)) {
                // 用户主动选择了一个和当前需要更新的状态是一样的才去更新
                return true;
            }
        }
        return false;
    }

    public void setCurStatus(String curStatus) {
        mCurStatus = curStatus;
    }

    public void setIsFromUser(boolean isFromUser) {
        mIsFromUser = isFromUser;
    }

    @Override
    public String toString() {
        return "StatusChangeBean{" +
                "mIsFromUser=" + mIsFromUser +
                ", mCurStatus='" + mCurStatus + '\'' +
                '}';
    }
}
