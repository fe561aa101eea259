package com.belrero.trifohome.bean;

/**
 * One device error: its code, the short message, the detailed message, and whether it is shown
 * in a popup.
 */
public class ErrorMsgItem {
    private int errorCode;
    private String errorMsg;
    private String errorMsgInfomation;
    private boolean needShowPop;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsgInfomation() {
        return errorMsgInfomation;
    }

    public void setErrorMsgInfomation(String errorMsgInfomation) {
        this.errorMsgInfomation = errorMsgInfomation;
    }

    public boolean isNeedShowPop() {
        return needShowPop;
    }

    public void setNeedShowPop(boolean needShowPop) {
        this.needShowPop = needShowPop;
    }
}
