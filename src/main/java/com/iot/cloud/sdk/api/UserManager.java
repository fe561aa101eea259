/*
 * Declares the account calls of the SDK: phone and email registration, login, password reset,
 * logout, profile edits, avatar upload, app update and app verification. Separate calls request
 * the SMS or email codes used for registration, password reset, logout, and phone or email change.
 * Third-party accounts are checked with the check...UserLogin calls, which return a ThirdUserInfo,
 * and linked with the bind calls, which take a ThirdUserInfo with phone or email credentials. A
 * group of record queries takes a family id and a check date, both as strings. Each method returns
 * a Cancelable and reports through its callback.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.AppUpdateInfo;
import com.iot.cloud.sdk.bean.ThirdPartyInfo;
import com.iot.cloud.sdk.bean.ThirdPartyUserBind;
import com.iot.cloud.sdk.bean.UserInfo;
import com.iot.cloud.sdk.bean.json.DeviceAndFamilyJson;
import com.iot.cloud.sdk.bean.json.IssueOrderRecordsJson;
import com.iot.cloud.sdk.bean.json.MultiCondOrSceneJson;
import com.iot.cloud.sdk.bean.json.NoticeRecordJson;
import com.iot.cloud.sdk.bean.json.OperationRecordJson;
import com.iot.cloud.sdk.bean.json.PushMessageJson;
import com.iot.cloud.sdk.bean.json.TriggerRecordsJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import java.io.File;

public interface UserManager {

    /**
     * QQ binding by email carries the QQ app id and open id, the email credentials with their code
     * and token, and a ThirdUserInfo.
     */
    Cancelable bindQQEmailUser(String qqAppId, String qqOpenId, String email, String password, String emailCode, String token, ThirdUserInfo userInfo, ISDKCallback callback);

    /**
     * Phone variant of the QQ binding: phone, password, SMS code and zone replace the email
     * fields.
     */
    Cancelable bindQQUser(String qqAppId, String qqOpenId, String phone, String password, String smsCode, String zone, ThirdUserInfo userInfo, ISDKCallback callback);

    Cancelable bindThirdParty(String openId, int type, ICallback<Boolean> callback);

    Cancelable bindWBEmailUser(String wbAppId, String wbOpenId, String token, String email, String password, String emailCode, String zone, ThirdUserInfo userInfo, ISDKCallback callback);

    Cancelable bindWBUser(String wbAppId, String wbOpenId, String token, String phone, String password, String smsCode, String zone, ThirdUserInfo userInfo, ISDKCallback callback);

    /**
     * The WX bind calls take no app id or open id; only the credentials, zone and a ThirdUserInfo
     * are passed.
     */
    Cancelable bindWXEmailUser(String email, String password, String emailCode, String zone, ThirdUserInfo userInfo, ISDKCallback callback);

    Cancelable bindWXUser(String phone, String password, String smsCode, String zone, ThirdUserInfo userInfo, ISDKCallback callback);

    Cancelable cancelLogout(ISDKCallback callback);

    /**
     * checkQQUserLogin takes a ThirdUserInfo as input and also returns one through the callback.
     */
    Cancelable checkQQUserLogin(String qqAppId, String qqOpenId, ThirdUserInfo userInfo, ICallback<ThirdUserInfo> callback);

    Cancelable checkThirdPartyUserBind(String openId, int type, ICallback<ThirdPartyUserBind> callback);

    /**
     * The callback here is a raw ICallback with no result type.
     */
    Cancelable checkUserLogout(ICallback callback);

    Cancelable checkUserPWD(String pwd, ISDKCallback callback);

    Cancelable checkWBUserLogin(String wbAppId, String wbOpenId, String token, ICallback<ThirdUserInfo> callback);

    /**
     * The WX login check takes two code strings instead of an app id and open id.
     */
    Cancelable checkWXUserLogin(String code, String wxCode, ICallback<ThirdUserInfo> callback);

    /**
     * The record queries, from here to triggerRecords, take both familyId and checkDate as
     * Strings, not ints or dates.
     */
    Cancelable deviceAndFamilyRecords(String familyId, String checkDate, ICallback<DeviceAndFamilyJson> callback);

    Cancelable emailLogin(String email, String emailPwd, ISDKCallback callback);

    Cancelable getAppUpdateInfo(String version, ICallback<AppUpdateInfo> callback);

    Cancelable getLogoutEmailCode(String email, ISDKCallback callback);

    Cancelable getLogoutSmsCode(String phone, String zone, ISDKCallback callback);

    Cancelable getModifyUserEmailCode(String email, ISDKCallback callback);

    Cancelable getModifyUserPhoneSMSCode(String phone, String zone, ISDKCallback callback);

    Cancelable getOperationRecords(String familyId, String checkDate, ICallback<OperationRecordJson> callback);

    Cancelable getRegisterEmailCode(String email, ISDKCallback callback);

    Cancelable getRegisterSMSCode(String phone, String zone, ISDKCallback callback);

    Cancelable getResetPWDEmailCode(String email, ISDKCallback callback);

    Cancelable getResetPwdSMSCode(String phone, String zone, ISDKCallback callback);

    Cancelable getThirdPartyLoginInfo(ICallback<ThirdPartyInfo> callback);

    Cancelable getUserInfo(ICallback<UserInfo> callback);

    Cancelable issueOrderRecords(String familyId, String checkDate, ICallback<IssueOrderRecordsJson> callback);

    Cancelable modifyUserEmail(String email, String emailCode, ISDKCallback callback);

    Cancelable modifyUserName(String name, ISDKCallback callback);

    Cancelable modifyUserPhone(String phone, String phoneCode, String zone, ISDKCallback callback);

    Cancelable modifyUserPwd(String oldPwd, String newPwd, ISDKCallback callback);

    Cancelable multiCondOrSceneRecords(String familyId, String checkDate, ICallback<MultiCondOrSceneJson> callback);

    Cancelable noticeRecords(String familyId, String checkDate, ICallback<NoticeRecordJson> callback);

    Cancelable pushMessageRecords(String familyId, String checkDate, ICallback<PushMessageJson> callback);

    Cancelable reSendActiveEmail(String email, ISDKCallback callback);

    Cancelable registerEmail(String email, String registerPwd, String emailCode, ISDKCallback callback);

    Cancelable resetPWDEmail(String email, String emailPwd, String emailCode, ISDKCallback callback);

    Cancelable resetUserPwd(String phone, String pwd, String smsCode, String zone, ISDKCallback callback);

    Cancelable saveAvatar(File file, ISDKCallback callback);

    Cancelable triggerRecords(String familyId, String checkDate, ICallback<TriggerRecordsJson> callback);

    Cancelable unbindThirdPartyLogin(int type, ICallback<Boolean> callback);

    /**
     * Phone login needs the zone alongside phone and password; emailLogin is the email counterpart
     * and takes no zone.
     */
    Cancelable userLogin(String phone, String pwd, String zone, ISDKCallback callback);

    /**
     * userLogout and userLogoutSimple take the same arguments: phone, SMS code and an int
     * logoutType. cancelLogout and checkUserLogout take only a callback.
     */
    Cancelable userLogout(String phone, String smsCode, int logoutType, ISDKCallback callback);

    Cancelable userLogoutSimple(String phone, String smsCode, int logoutType, ISDKCallback callback);

    Cancelable userRegister(String phone, String registerPwd, String phoneCode, String zone, ISDKCallback callback);

    Cancelable verifyAppInfo(String appId, String appToken, ISDKCallback callback);
}
