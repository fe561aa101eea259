/*
 * Turns device status codes into ErrorMsgItem objects, each holding a short message, a longer
 * message and a popup flag, with the text read from the supplied Resources. buildErrorItems walks
 * a string of status digits and maps each of the first three positions whose digit differs from
 * okDigit to code -4, -5 or -6, which it then passes to buildErrorItem. isSecondDigitValid reads
 * the same digit string but judges only its second position. isPopupCode is a separate static test
 * over a fixed code set, and it is active only when DeviceManager.isCurrentViva() is true. The
 * instance methods are reached through a lazily created shared instance that holds no state of its
 * own.
 */
package app.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.belrero.trifohome.bean.AbnormalCode;
import com.belrero.trifohome.bean.ErrorMsgItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备异常码到错误提示信息的映射
 */

public class AbnormalCodeMessages implements AbnormalCode {

    /** 正常的工作状态 */
    private static int okDigit = 1;

    /**
     * Shared instance; it stays null until the first getInstance call creates it.
     */
    private static AbnormalCodeMessages abnormalCodeMessages;

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * class has no instance fields, so every caller gets the same results from it.
     */
    public static AbnormalCodeMessages getInstance() {
        if (abnormalCodeMessages == null) {
            abnormalCodeMessages = new AbnormalCodeMessages();
        }
        return abnormalCodeMessages;
    }

    /**
     * Returns false for every code unless DeviceManager.isCurrentViva() is true, and then returns
     * true only for the codes listed below.
     */
    public static boolean isPopupCode(int code) {
        if(!DeviceManager.isCurrentViva()){
            return false;
        }
        // The order of the tests does not affect the result. For example, 113 gives true and 8
        // gives false. This set is independent of the needShowPop flag that buildErrorItem sets:
        // codes 25 to 32 are listed here but get needShowPop false there, while 7, 20 and 21 get
        // true there but are not listed here.
        return  code == 25 ||
                code == 27 ||
                code == 28 ||
                code == 26 ||
                code == 23 ||
                code == 22 ||
                code == 9 ||
                code == 30 ||
                code == 29 ||
                code == 24 ||
                code == 13 ||
                code == 1 ||
                code == 2 ||
                code == 3 ||
                code == 4 ||
                code == 5 ||
                code == 6 ||
                code == 14 ||
                code == 0 ||
                code == 113 ||
                code == 32 ||
                code == 31;

    }



    /**
     * Every call creates a new item and stores the code in it, then the switch fills in errorMsg,
     * errorMsgInfomation and needShowPop from string resources. Codes with no case, such as 11, 15
     * or -1, reach default and return an item that holds only the code. Resources.getString throws
     * Resources.NotFoundException if an id is absent from the loaded resources.
     */
    public ErrorMsgItem buildErrorItem(Resources resources, int code) {

        ErrorMsgItem errorMsgItem = new ErrorMsgItem();
        errorMsgItem.setErrorCode(code);
        switch (code) {
            // Codes -6, -5 and -4 are the ones buildErrorItems produces for digit positions 2, 1
            // and 0. Each uses one string for both fields and requests a popup.
            case -6:
                errorMsgItem.setErrorMsg(resources.getString(2131625184));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625184));
                break;
            case -5:
                errorMsgItem.setErrorMsg(resources.getString(2131625183));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625183));
                break;
            case -4:
                errorMsgItem.setErrorMsg(resources.getString(2131625185));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625185));
                break;
            // Braces keep message local to this case, since case 113 declares its own.
            case -3: {
                String message = resources.getString(2131624662);
                errorMsgItem.setErrorMsg(message);
                errorMsgItem.setNeedShowPop(false);
                errorMsgItem.setErrorMsgInfomation(message);
                break;
            }
            // Codes -2 and 10 use one string for both fields and set needShowPop false.
            case -2:
                errorMsgItem.setErrorMsg(resources.getString(2131624021));
                errorMsgItem.setNeedShowPop(false);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131624021));
                break;
            // Codes 13 and 14 use separate strings for the short and the long message and request
            // a popup.
            case 13:
                errorMsgItem.setErrorMsg(resources.getString(2131625070));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625071));
                break;
            case 14:
                errorMsgItem.setErrorMsg(resources.getString(2131624983));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131624984));
                break;
            // The default message is replaced by a different string when
            // DeviceManager.isCurrentViva() is true. Both fields get the chosen text, and no popup
            // is requested.
            case 113: {
                String message = resources.getString(2131624035);
                if (DeviceManager.isCurrentViva()) {
                    message = resources.getString(2131624036);
                }
                errorMsgItem.setErrorMsg(message);
                errorMsgItem.setNeedShowPop(false);
                errorMsgItem.setErrorMsgInfomation(message);
                break;
            }
            // Codes 0 to 7 each use a distinct string for the short and the long message and
            // request a popup.
            case 0:
                errorMsgItem.setErrorMsg(resources.getString(2131624024));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131624025));
                break;
            // Codes 1 and 2 produce identical items apart from the code, and so do codes 5 and 6.
            case 1:
                errorMsgItem.setErrorMsg(resources.getString(2131625212));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625213));
                break;
            case 2:
                errorMsgItem.setErrorMsg(resources.getString(2131625212));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625213));
                break;
            case 3:
                errorMsgItem.setErrorMsg(resources.getString(2131624974));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131624975));
                break;
            case 4:
                errorMsgItem.setErrorMsg(resources.getString(2131624563));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131624564));
                break;
            case 5:
                errorMsgItem.setErrorMsg(resources.getString(2131624033));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131624034));
                break;
            case 6:
                errorMsgItem.setErrorMsg(resources.getString(2131624033));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131624034));
                break;
            case 7:
                errorMsgItem.setErrorMsg(resources.getString(2131624313));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131624314));
                break;
            // Code 8 never calls setNeedShowPop, so the flag keeps whatever default ErrorMsgItem
            // gives it.
            case 8:
                errorMsgItem.setErrorMsg(resources.getString(2131624312));
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131624312));
                break;
            // Both branches request a popup. The device check only chooses which pair of strings
            // fills the short and long messages.
            case 9:
                if (!DeviceManager.isCurrentViva()) {
                    errorMsgItem.setErrorMsg(resources.getString(2131625208));
                    errorMsgItem.setNeedShowPop(true);
                    errorMsgItem.setErrorMsgInfomation(resources.getString(2131625209));
                } else {
                    errorMsgItem.setErrorMsg(resources.getString(2131625211));
                    errorMsgItem.setNeedShowPop(true);
                    errorMsgItem.setErrorMsgInfomation(resources.getString(2131625210));
                }
                break;
            case 10:
                errorMsgItem.setErrorMsg(resources.getString(2131624020));
                errorMsgItem.setNeedShowPop(false);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131624020));
                break;
            // Codes 20 to 24 each use one string for both fields and request a popup.
            case 20:
                errorMsgItem.setErrorMsg(resources.getString(2131625131));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625131));
                break;
            case 21:
                errorMsgItem.setErrorMsg(resources.getString(2131625134));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625134));
                break;
            case 22:
                errorMsgItem.setErrorMsg(resources.getString(2131625135));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625135));
                break;
            case 23:
                errorMsgItem.setErrorMsg(resources.getString(2131625144));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625144));
                break;
            case 24:
                errorMsgItem.setErrorMsg(resources.getString(2131625150));
                errorMsgItem.setNeedShowPop(true);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625150));
                break;
            // Codes 25 to 32 each use one string for both fields and set needShowPop false.
            case 25:
                errorMsgItem.setErrorMsg(resources.getString(2131625138));
                errorMsgItem.setNeedShowPop(false);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625138));
                break;
            case 26:
                errorMsgItem.setErrorMsg(resources.getString(2131625137));
                errorMsgItem.setNeedShowPop(false);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625137));
                break;
            case 27:
                errorMsgItem.setErrorMsg(resources.getString(2131625140));
                errorMsgItem.setNeedShowPop(false);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625140));
                break;
            case 28:
                errorMsgItem.setErrorMsg(resources.getString(2131625139));
                errorMsgItem.setNeedShowPop(false);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625139));
                break;
            case 29:
                errorMsgItem.setErrorMsg(resources.getString(2131625132));
                errorMsgItem.setNeedShowPop(false);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625132));
                break;
            case 30:
                errorMsgItem.setErrorMsg(resources.getString(2131625149));
                errorMsgItem.setNeedShowPop(false);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625149));
                break;
            case 31:
                errorMsgItem.setErrorMsg(resources.getString(2131625133));
                errorMsgItem.setNeedShowPop(false);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625133));
                break;
            case 32:
                errorMsgItem.setErrorMsg(resources.getString(2131625143));
                errorMsgItem.setNeedShowPop(false);
                errorMsgItem.setErrorMsgInfomation(resources.getString(2131625143));
                break;

            // Unknown codes fall through to the item that holds only its error code.
            default:
                break;
        }
        return errorMsgItem;
    }

    /**
     * 构建猫异常数据
     */
    public List<ErrorMsgItem> buildErrorItems(Resources resources, String errorDatas) {
        // The list is returned empty, never null, on every early exit.
        List<ErrorMsgItem> errorMsgItemList = new ArrayList<>();

        // A null or empty string yields no items.
        if (TextUtils.isEmpty(errorDatas))
            return errorMsgItemList;

        // Strings of one or two characters also yield no items, so "00" returns an empty list even
        // though both digits are abnormal.
        int iCount = errorDatas.length();
        if (iCount <= 2) {
            return errorMsgItemList;
        }

        // Every character is parsed as a single digit. A non-digit anywhere makes Integer.parseInt
        // throw NumberFormatException, which is not caught here.
        for (int i = 0; i < iCount; i++) {
            int workCode = Integer.parseInt(Character.toString(errorDatas.charAt(i)));
            // Any digit other than okDigit counts as abnormal, so 0 and 2 to 9 are treated alike.
            if (workCode != okDigit) {
                int status = 0;
                // Only positions 0 to 2 have a code. For example, "101" gives one item for -5,
                // "000" gives items for -4, -5 and -6 in that order, and "1111" gives none.
                if (i == 0) {
                    status = -4;
                } else if (i == 1) {
                    status = -5;
                } else if (i == 2) {
                    status = -6;
                }
                // A status of 0 marks positions past index 2, which add no item, so code 0 is
                // never produced here.
                if (status != 0) {
                    errorMsgItemList.add(buildErrorItem(resources, status));
                }
            }
        }

        return errorMsgItemList;
    }

    /**
     * Returns true for null, empty, or one- or two-character strings, so these count as valid.
     * Otherwise the result is false only when the character at index 1 is not okDigit: "101" gives
     * false and "110" gives true.
     */
    public boolean isSecondDigitValid(String errorDatas) {
        if (TextUtils.isEmpty(errorDatas))
            return true;

        int iCount = errorDatas.length();
        if (iCount <= 2) {
            return true;
        }
        boolean valid = true;
        // Every character is still parsed, so a non-digit at any position throws
        // NumberFormatException even though only index 1 decides the result.
        for (int i = 0; i < iCount; i++) {
            int workCode = Integer.parseInt(Character.toString(errorDatas.charAt(i)));
            if (workCode != okDigit) {
                if (i == 1) {
                    valid = false;
                }
            }
        }
        return valid;
    }

}
