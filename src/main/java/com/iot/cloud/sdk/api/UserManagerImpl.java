/*
 * Implements the SDK's user account API: login and registration, verification codes, password,
 * name, email and phone changes, binding QQ, Weibo and WeChat accounts, account logout, activity
 * record queries and avatar upload. Nearly every public method has one shape. It returns null when
 * CheckParamUtils reports an empty argument, and otherwise builds a JSON body with RequestJson,
 * usually starting from the current user's data. It then wraps the caller's callback in an adapter
 * that drops or unwraps the parsed reply, starts an ApiRequest with the isSync flag given to the
 * constructor, and returns that request as the Cancelable. Passwords go through
 * CloudCore.genPassword before entering a body. Device brand, model and OS version come either
 * from the shared static PhoneInfo or from Build read on the call. Avatar upload runs in two
 * stages: a Worker uploads the file, then a prepared AvatarUploadRequest gets the stored paths in
 * its body and is sent.
 */
package com.iot.cloud.sdk.api;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.cloud.core.protocol.CloudCore;
import com.iot.cloud.sdk.async.Worker;
import com.iot.cloud.sdk.bean.AppUpdateInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.bean.ThirdPartyInfo;
import com.iot.cloud.sdk.bean.ThirdPartyUserBind;
import com.iot.cloud.sdk.bean.UploadFileBean;
import com.iot.cloud.sdk.bean.UploadFileInfo;
import com.iot.cloud.sdk.bean.User;
import com.iot.cloud.sdk.bean.UserInfo;
import com.iot.cloud.sdk.bean.json.AppUpdateInfoJson;
import com.iot.cloud.sdk.bean.json.DeviceAndFamilyJson;
import com.iot.cloud.sdk.bean.json.IssueOrderRecordsJson;
import com.iot.cloud.sdk.bean.json.MultiCondOrSceneJson;
import com.iot.cloud.sdk.bean.json.NoticeRecordJson;
import com.iot.cloud.sdk.bean.json.OperationRecordJson;
import com.iot.cloud.sdk.bean.json.PushMessageJson;
import com.iot.cloud.sdk.bean.json.ThirdLoginJson;
import com.iot.cloud.sdk.bean.json.TriggerRecordsJson;
import com.iot.cloud.sdk.bean.json.UserInfoJson;
import com.iot.cloud.sdk.bean.json.UserLogoutJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.request.AppUpdateInfoRequest;
import com.iot.cloud.sdk.request.AvatarUploadRequest;
import com.iot.cloud.sdk.request.BindThirdPartyRequest;
import com.iot.cloud.sdk.request.CancelLogoutRequest;
import com.iot.cloud.sdk.request.CheckLogoutRequest;
import com.iot.cloud.sdk.request.CheckThirdPartyBindRequest;
import com.iot.cloud.sdk.request.DeletePasswordRequest;
import com.iot.cloud.sdk.request.EmailCodeRequest;
import com.iot.cloud.sdk.request.EmailLoginRequest;
import com.iot.cloud.sdk.request.EmailRegisterRequest;
import com.iot.cloud.sdk.request.IssueOrderRecordsRequest;
import com.iot.cloud.sdk.request.LogoutRequest;
import com.iot.cloud.sdk.request.SimpleLogoutRequest;
import com.iot.cloud.sdk.request.ModifyEmailRequest;
import com.iot.cloud.sdk.request.ModifyNameRequest;
import com.iot.cloud.sdk.request.ModifyPhoneRequest;
import com.iot.cloud.sdk.request.ModifyPwdRequest;
import com.iot.cloud.sdk.request.MultiCondOrSceneRecordRequest;
import com.iot.cloud.sdk.request.NoticeRecordRequest;
import com.iot.cloud.sdk.request.OperationRecordRequest;
import com.iot.cloud.sdk.request.PushRecordRequest;
import com.iot.cloud.sdk.request.QqLoginRequest;
import com.iot.cloud.sdk.request.QqLoginStatusRequest;
import com.iot.cloud.sdk.request.ResendActiveEmailRequest;
import com.iot.cloud.sdk.request.ResetPhonePwdRequest;
import com.iot.cloud.sdk.request.ResetPwdEmailRequest;
import com.iot.cloud.sdk.request.ShareRecordRequest;
import com.iot.cloud.sdk.request.SmsCodeRequest;
import com.iot.cloud.sdk.request.ThirdPartyLoginInfoRequest;
import com.iot.cloud.sdk.request.TriggerRecordRequest;
import com.iot.cloud.sdk.request.UnbindThirdPartyRequest;
import com.iot.cloud.sdk.request.UserInfoRequest;
import com.iot.cloud.sdk.request.UserLoginRequest;
import com.iot.cloud.sdk.request.UserRegisterRequest;
import com.iot.cloud.sdk.request.VerifyAppRequest;
import com.iot.cloud.sdk.request.WbLoginStatusRequest;
import com.iot.cloud.sdk.request.WeiboLoginRequest;
import com.iot.cloud.sdk.request.WeixinLoginRequest;
import com.iot.cloud.sdk.request.WxAccessTokenRequest;
import com.iot.cloud.sdk.util.BaseHttpControl;
import com.iot.cloud.sdk.util.BaseHttpControlOld;
import com.iot.cloud.sdk.util.CheckParamUtils;
import com.iot.cloud.sdk.util.FileUtils;
import com.iot.cloud.sdk.util.GsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 对外提供的用户相关接口实现
 */
final class UserManagerImpl extends BaseApi implements UserManager {
    /**
     * Phone fields are read once, when the class loads, and are shared by every instance. The
     * third-party bind and check bodies use this copy, while the email and phone login and
     * register methods read Build again on each call.
     */
    private static PhoneInfo phoneInfo = new PhoneInfo();

    /**
     * The flag is handed to BaseApi. Every request method here except verifyAppInfo passes it back
     * through request(isSync), so one instance sends all its other requests in the same mode.
     */
    public UserManagerImpl(boolean isSync) {
        super(isSync);
    }

    /**
     * The returned Cancelable is null when the delegated argument check fails, exactly as in
     * bindQQUser.
     */
    @Override
    public Cancelable bindQQEmailUser(final String qqAppId, final String qqOpenId, final String email, final String password,
                                      final String emailCode, String token, final ThirdUserInfo userInfo, final ISDKCallback callback) {
        // Forwards by position. email fills the phone field, emailCode the smscode field and token
        // the zone field of the body, so email and phone accounts are bound through the same
        // QqLoginRequest.
        return this.bindQQUser(qqAppId, qqOpenId, email, password, emailCode, token, userInfo, callback);
    }

    @Override
    public Cancelable bindQQUser(final String qqAppId, final String qqOpenId, final String phone, String password, final String smsCode, String zone,
                                 final ThirdUserInfo userInfo, final ISDKCallback callback) {
        // All seven values and the callback must pass, including zone and userInfo. On failure no
        // request is built and the caller gets null, so callers must null-check the returned
        // Cancelable before cancelling.
        if (CheckParamUtils.isParamEmpty(callback, qqAppId, qqOpenId, phone, password, smsCode, zone, userInfo)) {
            return null;
        }
        //加密后的密码
        String genPwd = CloudCore.getInstance().genPassword(password);

        // The body combines the QQ identifiers, the account credentials and the caller's QQ
        // profile. sex is reduced to two values: 1 stays 1, and any other value, for example 0 or
        // 3, is sent as 2. The device fields come from the static phoneInfo, read once at class
        // load, and phoneType is the number 1.
        String body = RequestJson.create()
                .putData("qqappid", qqAppId)
                .putData("qqopenId", qqOpenId)
                .putData("phone", phone)
                .putData("password", genPwd)
                .putData("smscode", smsCode)
                .putData("zone", zone)
                .putData("phoneType", 1)
                .putData("nickname", userInfo.nickName)
                .putData("sex", userInfo.sex == 1 ? 1 : 2)
                .putData("headimgurl", userInfo.headimgurl)
                .putData("brand", phoneInfo.brand)
                .putData("model", phoneInfo.model)
                .putData("sysVersion", phoneInfo.sysVersion)
                .toString();

        // The StringUser parsed from the reply is not passed on. The ISDKCallback learns only
        // success or the ErrorMessage.
        ApiRequest<StringUser> request = new QqLoginRequest(body, new ICallback<StringUser>() {
            @Override
            public void onSuccess(StringUser user) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        // The request is started here and then handed back. The returned object is the caller's
        // only handle to it.
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable bindThirdParty(String openId, int type, final ICallback<Boolean> callback) {
        // Only openId is checked. type is an int, so it cannot be empty and is sent as given under
        // thirdPartyType.
        if (CheckParamUtils.isParamEmpty(callback, openId)) {
            return null;
        }
        // putDataUser(getUser()) starts the body from the current user's data, and the third-party
        // open id and type are added to it.
        RequestJson requestJson = RequestJson.create().putDataUser(getUser())
                .putData("openId", openId)
                .putData("thirdPartyType", type);

        ApiRequest<ThirdPartyUserBind> request = new BindThirdPartyRequest(requestJson.toString(), new ICallback<ThirdPartyUserBind>() {
            @Override
            public void onSuccess(ThirdPartyUserBind bind) {
                // The caller gets only the success flag. A null reply becomes onSuccess(null), so
                // a Boolean callback must handle null rather than unboxing it directly.
                callback.onSuccess(bind == null ? null : bind.success);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });

        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable bindWBEmailUser(final String wbAppId, final String wbOpenId, final String token, final String email, final String password,
                                      final String emailCode, final String zone, final ThirdUserInfo userInfo, final ISDKCallback callback) {
        // Delegates with email in the phone position and emailCode in the smsCode position. The
        // body keys stay phone and smscode, so the server receives the address under phone.
        return this.bindWBUser(wbAppId, wbOpenId, token, email, password, emailCode, zone, userInfo, callback);
    }

    @Override
    public Cancelable bindWBUser(final String wbAppId, final String wbOpenId, final String token, final String phone, String password,
                                 final String smsCode, final String zone, final ThirdUserInfo userInfo, final ISDKCallback callback) {
        // Eight values and the callback must be non-empty, token included, although the body below
        // carries no token field.
        if (CheckParamUtils.isParamEmpty(callback, wbAppId, wbOpenId, token, phone, password, smsCode, zone, userInfo)) {
            return null;
        }
        //加密后的密码
        String genPwd = CloudCore.getInstance().genPassword(password);

        // Same layout as the QQ bind body but keyed sinaappid and sinaopenId. The sex mapping
        // again sends 1 for 1 and 2 for every other value.
        String body = RequestJson.create()
                .putData("sinaappid", wbAppId)
                .putData("sinaopenId", wbOpenId)
                .putData("phone", phone)
                .putData("password", genPwd)
                .putData("smscode", smsCode)
                .putData("zone", zone)
                .putData("phoneType", 1)
                .putData("nickname", userInfo.nickName)
                .putData("sex", userInfo.sex == 1 ? 1 : 2)
                .putData("headimgurl", userInfo.headimgurl)
                .putData("brand", phoneInfo.brand)
                .putData("model", phoneInfo.model)
                .putData("sysVersion", phoneInfo.sysVersion)
                .toString();

        // The reply's user object is dropped. Only success or the error reaches the caller.
        ApiRequest<StringUser> request = new WeiboLoginRequest(body, new ICallback<StringUser>() {
            @Override
            public void onSuccess(StringUser user) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable bindWXEmailUser(final String email, String password, String emailCode, String zone,
                                      final ThirdUserInfo userInfo, final ISDKCallback callback) {
        // Delegates with email, password, emailCode and zone in the phone, password, smsCode and
        // zone positions, so email accounts reuse the phone field of the WeChat bind body.
        return this.bindWXUser(email, password, emailCode, zone, userInfo, callback);
    }

    @Override
    public Cancelable bindWXUser(final String phone, String password, final String smsCode, String zone,
                                 final ThirdUserInfo userInfo, final ISDKCallback callback) {
        // zone is not part of the check, so it may be empty or null and is put in the body as
        // given. userInfo must be non-null because its accessToken and openId are read below.
        if (CheckParamUtils.isParamEmpty(callback, userInfo, phone, password, smsCode)) {
            return null;
        }
        //加密后的密码
        String genPwd = CloudCore.getInstance().genPassword(password);

        // No separate app id or open id arguments exist for WeChat. The access token and open id
        // come from userInfo, and no nickname, sex or avatar URL is sent.
        String body = RequestJson.create().putData("accessToken", userInfo.accessToken)
                .putData("openId", userInfo.openId)
                .putData("phone", phone)
                .putData("password", genPwd)
                .putData("smscode", smsCode)
                .putData("zone", zone)
                .putData("phoneType", 1)
                .putData("brand", phoneInfo.brand)
                .putData("model", phoneInfo.model)
                .putData("sysVersion", phoneInfo.sysVersion)
                .toString();

        // As with the other binds, the parsed StringUser is discarded and the ISDKCallback gets
        // onSuccess with no value.
        ApiRequest<StringUser> request = new WeixinLoginRequest(body, new ICallback<StringUser>() {
            @Override
            public void onSuccess(StringUser user) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable cancelLogout(final ISDKCallback callback) {
        // No argument is checked. callback must be non-null because the adapter calls it
        // unconditionally once the request finishes. The body holds only the current user's data.
        String requestBody = RequestJson.create().putDataUser(getUser()).toString();
        // The anonymous ISDKCallback relays onSuccess and onError unchanged.
        ApiRequest<Object> request = new CancelLogoutRequest(requestBody, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable checkQQUserLogin(String qqAppId, final String qqOpenId, final ThirdUserInfo userInfo, final ICallback<ThirdUserInfo> callback) {
        // qqAppId, qqOpenId, userInfo and the callback must all be present. userInfo supplies the
        // profile fields below and is also the fallback result.
        if (CheckParamUtils.isParamEmpty(callback, qqAppId, qqOpenId, userInfo)) {
            return null;
        }
        // The QQ profile the caller already holds is sent with the device fields from phoneInfo:
        // nickname, the two-valued sex and the avatar URL.
        String body = RequestJson.create()
                .putData("qqappid", qqAppId)
                .putData("qqopenId", qqOpenId)
                .putData("nickname", userInfo.nickName)
                .putData("sex", userInfo.sex == 1 ? 1 : 2)
                .putData("headimgurl", userInfo.headimgurl)
                .putData("brand", phoneInfo.brand)
                .putData("model", phoneInfo.model)
                .putData("sysVersion", phoneInfo.sysVersion)
                .toString();
        ApiRequest<StringUser> request = new QqLoginStatusRequest(body, new ICallback<ThirdUserInfo>() {
            @Override
            public void onSuccess(ThirdUserInfo loginStatus) {
                // When the server returns no status object, the caller's own userInfo is handed
                // back as the success value. Because the check above requires userInfo, a
                // successful callback here never receives null.
                if (loginStatus != null) {
                    callback.onSuccess(loginStatus);
                } else {
                    callback.onSuccess(userInfo);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable checkThirdPartyUserBind(String openId, int type, final ICallback<ThirdPartyUserBind> callback) {
        // Only openId is checked. type is sent as given.
        if (CheckParamUtils.isParamEmpty(callback, openId)) {
            return null;
        }
        RequestJson requestJson = RequestJson.create().putDataUser(getUser())
                .putData("openId", openId)
                .putData("thirdPartyType", type);
        ApiRequest<ThirdPartyUserBind> request = new CheckThirdPartyBindRequest(requestJson.toString(), new ICallback<ThirdPartyUserBind>() {
            @Override
            public void onSuccess(ThirdPartyUserBind bind) {
                // Unlike bindThirdParty, the whole ThirdPartyUserBind is forwarded, null included,
                // so the caller reads success and any other fields itself.
                callback.onSuccess(bind);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable checkUserLogout(final ICallback callback) {
        // The callback is a raw ICallback. The body carries only the current user's data.
        String requestBody = RequestJson.create().putDataUser(getUser()).toString();
        ApiRequest<UserLogoutJson> request = new CheckLogoutRequest(requestBody, new ICallback<UserLogoutJson>() {
            @Override
            public void onSuccess(UserLogoutJson result) {
                // Only the status field of the reply is passed on, as an untyped value. A null
                // reply yields onSuccess(null).
                callback.onSuccess(result == null ? null : result.status);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable checkUserPWD(String pwd, final ISDKCallback callback) {
        // pwd is checked before hashing, so an empty password never reaches genPassword.
        if (CheckParamUtils.isParamEmpty(callback, pwd)) {
            return null;
        }
        // The entered password is hashed by the same genPassword call the login methods use. It is
        // sent under delpwd through DeletePasswordRequest with the user data.
        String genPassword = CloudCore.getInstance().genPassword(pwd);
        String requestBody = RequestJson.create().putDataUser(getUser())
                .putData("delpwd", genPassword).toString();
        // Success carries no payload. It only tells the caller the request succeeded.
        ApiRequest<Object> request = new DeletePasswordRequest(requestBody, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable checkWBUserLogin(String wbAppId, String wbOpenId, String token, final ICallback<ThirdUserInfo> callback) {
        // All three Weibo values and the callback are required. token is sent in both bodies
        // below.
        if (CheckParamUtils.isParamEmpty(callback, wbAppId, wbOpenId, token)) {
            return null;
        }
        // Two bodies are built. The first adds device fields from phoneInfo to the Weibo
        // identifiers and token, and the second carries the identifiers and token alone.
        // WbLoginStatusRequest receives both and reports one ThirdUserInfo.
        String loginStatusBody = RequestJson.create()
                .putData("sinaappid", wbAppId)
                .putData("sinaopenId", wbOpenId)
                .putData("accessToken", token)
                .putData("brand", phoneInfo.brand)
                .putData("model", phoneInfo.model)
                .putData("sysVersion", phoneInfo.sysVersion)
                .toString();

        String userInfoBody = RequestJson.create()
                .putData("sinaappid", wbAppId)
                .putData("sinaopenId", wbOpenId)
                .putData("accessToken", token)
                .toString();

        ApiRequest<StringUser> request = new WbLoginStatusRequest(loginStatusBody, userInfoBody, new ICallback<ThirdUserInfo>() {
            @Override
            public void onSuccess(ThirdUserInfo loginStatus) {
                // Unlike checkQQUserLogin there is no fallback, so a null status is passed on as
                // onSuccess(null).
                callback.onSuccess(loginStatus);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });

        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable checkWXUserLogin(String code, String wxCode, final ICallback<ThirdUserInfo> callback) {
        // Both values and the callback are required.
        if (CheckParamUtils.isParamEmpty(callback, code, wxCode)) {
            return null;
        }
        // The first argument, named code, is sent under wxappid, and wxCode under wxcode. The
        // device fields come from the shared phoneInfo.
        String requestBody = RequestJson.create()
                .putData("wxappid", code)
                .putData("wxcode", wxCode)
                .putData("brand", phoneInfo.brand)
                .putData("model", phoneInfo.model)
                .putData("sysVersion", phoneInfo.sysVersion)
                .toString();
        // The request is declared on ThirdLoginJson, but its callback receives a ThirdUserInfo,
        // which is forwarded unchanged, null included.
        ApiRequest<ThirdLoginJson> request = new WxAccessTokenRequest(requestBody, new ICallback<ThirdUserInfo>() {
            @Override
            public void onSuccess(ThirdUserInfo wxUserInfo) {
                callback.onSuccess(wxUserInfo);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable deviceAndFamilyRecords(String familyId, String checkDate, final ICallback<DeviceAndFamilyJson> callback) {
        // Only checkDate is checked. familyId may be empty or null and is still sent as condition.
        if (CheckParamUtils.isParamEmpty(callback, checkDate)) {
            return null;
        }
        String requestBody = RequestJson.create().putDataUser(getUser())
                .putData("condition", familyId)
                .putData("checkDate", checkDate)
                .toString();
        // The caller's callback is given to ShareRecordRequest directly, with no adapter, so it
        // receives the parsed DeviceAndFamilyJson as is.
        ApiRequest<DeviceAndFamilyJson> request = new ShareRecordRequest(requestBody, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable emailLogin(String email, String emailPwd, final ISDKCallback callback) {
        // Both the address and the password must be present. The password is hashed on the next
        // lines before use.
        if (CheckParamUtils.isParamEmpty(callback, email, emailPwd)) {
            return null;
        }
        //加密后的密码
        String genPwd = CloudCore.getInstance().genPassword(emailPwd);
        // Same "unknow" fallback as PhoneInfo, but Build is read again on every call instead of
        // using the shared phoneInfo.
        String deviceBrand = "unknow";
        String deviceModel = "unknow";
        String deviceVersion = "unknow";
        try {
            deviceBrand = Build.BRAND;
            deviceModel = Build.MODEL;
            deviceVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // phoneType is the number 1. No zone is sent for email accounts, and the hashed password
        // goes under password.
        String body = RequestJson.create()
                .putData("email", email)
                .putData("password", genPwd)
                .putData("phoneType", 1)
                .putData("brand", deviceBrand)
                .putData("model", deviceModel)
                .putData("sysVersion", deviceVersion)
                .toString();

        // The email login request already reports through an ISDKCallback. The anonymous one only
        // relays its two outcomes.
        ApiRequest<StringUser> request = new EmailLoginRequest(body, new ISDKCallback() {

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getAppUpdateInfo(String version, final ICallback<AppUpdateInfo> callback) {
        // version is required. The current user's data travels with it.
        if (CheckParamUtils.isParamEmpty(callback, version)) {
            return null;
        }
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .putData("version", version)
                .toString();
        ApiRequest<AppUpdateInfoJson> request = new AppUpdateInfoRequest(requestBody, new ICallback<AppUpdateInfoJson>() {
            @Override
            public void onSuccess(AppUpdateInfoJson result) {
                // Only the update field of the reply reaches the caller. A missing reply is
                // reported as success with null, so null means no update information rather than
                // an error.
                if (result != null) {
                    callback.onSuccess(result.update);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getLogoutEmailCode(String email, final ISDKCallback callback) {
        // Only email is checked. The user data is taken as-is from getUser.
        if (CheckParamUtils.isParamEmpty(callback, email)) {
            return null;
        }
        // The code request carries the current user's data as well as the address, with type "4",
        // the same value getLogoutSmsCode sends. The register, reset and modify code requests send
        // "1", "2" and "3" and no user data.
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .putData("email", email)
                .putData("type", "4")
                .toString();
        // Any reply object is ignored. Success only means the code request was accepted.
        ApiRequest<Object> request = new EmailCodeRequest(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getLogoutSmsCode(String phone, String zone, final ISDKCallback callback) {
        // Phone and zone must both be present, unlike the register and reset code flows, which
        // also check both.
        if (CheckParamUtils.isParamEmpty(callback, phone, zone)) {
            return null;
        }
        // Same type "4" as the logout email code, plus the user data, the phone and its zone.
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .putData("phone", phone)
                .putData("zone", zone)
                .putData("type", "4")
                .toString();

        ApiRequest<Object> request = new SmsCodeRequest(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getModifyUserEmailCode(String email, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, email)) {
            return null;
        }
        // Only the address and type "3" are sent, without putDataUser, unlike the logout code
        // request above.
        String requestBody = RequestJson.create()
                .putData("email", email)
                .putData("type", "3")
                .toString();
        ApiRequest<Object> request = new EmailCodeRequest(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getModifyUserPhoneSMSCode(String phone, String zone, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, phone, zone)) {
            return null;
        }
        // Type "3" matches getModifyUserEmailCode. The phone and its zone go without user data.
        String requestBody = RequestJson.create()
                .putData("phone", phone)
                .putData("type", "3")
                .putData("zone", zone)
                .toString();
        ApiRequest<Object> request = new SmsCodeRequest(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getOperationRecords(String familyId, String checkDate, final ICallback<OperationRecordJson> callback) {
        // Both familyId and checkDate are required here, unlike deviceAndFamilyRecords and
        // issueOrderRecords, which check only checkDate.
        if (CheckParamUtils.isParamEmpty(callback, familyId, checkDate)) {
            return null;
        }
        // Every record query in this class builds this same body: user data, familyId under
        // condition, and checkDate. The queries differ only in the request class and the reply
        // type.
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .putData("condition", familyId)
                .putData("checkDate", checkDate)
                .toString();
        // The caller's callback goes to OperationRecordRequest unwrapped and receives the parsed
        // OperationRecordJson directly.
        ApiRequest<OperationRecordJson> request = new OperationRecordRequest(requestBody, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getRegisterEmailCode(String email, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, email)) {
            return null;
        }
        // Type "1" is shared with getRegisterSMSCode. No user data is sent because there is no
        // account yet.
        String requestBody = RequestJson.create()
                .putData("email", email)
                .putData("type", "1")
                .toString();
        ApiRequest<Object> request = new EmailCodeRequest(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getRegisterSMSCode(String phone, String zone, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, phone, zone)) {
            return null;
        }
        // Register code for a phone, type "1". The zone is sent with the number.
        String requestBody = RequestJson.create()
                .putData("phone", phone)
                .putData("type", "1")
                .putData("zone", zone)
                .toString();
        ApiRequest<Object> request = new SmsCodeRequest(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getResetPWDEmailCode(String email, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, email)) {
            return null;
        }
        // Type "2" is shared with getResetPwdSMSCode.
        String requestBody = RequestJson.create()
                .putData("email", email)
                .putData("type", "2")
                .toString();
        ApiRequest<Object> request = new EmailCodeRequest(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getResetPwdSMSCode(String phone, String zone, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, phone, zone)) {
            return null;
        }
        // Reset code for a phone, type "2", with its zone.
        String requestBody = RequestJson.create()
                .putData("phone", phone)
                .putData("type", "2")
                .putData("zone", zone)
                .toString();
        ApiRequest<Object> request = new SmsCodeRequest(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getThirdPartyLoginInfo(final ICallback<ThirdPartyInfo> callback) {
        // No argument is checked. The body is only the current user's data, and callback must be
        // non-null because the adapter calls it.
        RequestJson requestJson = RequestJson.create().putDataUser(getUser());
        ApiRequest<ThirdPartyInfo> request = new ThirdPartyLoginInfoRequest(requestJson.toString(), new ICallback<ThirdPartyInfo>() {
            @Override
            public void onSuccess(ThirdPartyInfo info) {
                // Both branches call onSuccess with the same value, so a null reply arrives as
                // onSuccess(null).
                if (info != null) {
                    callback.onSuccess(info);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getUserInfo(final ICallback<UserInfo> callback) {
        // Only the callback is checked, directly rather than through CheckParamUtils, because
        // there is no other argument.
        if (callback == null) {
            return null;
        }
        // sv and av carry the SDK and app versions from IotCloudSDK alongside the user data.
        // phoneType is the number 1.
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .putData("sv", IotCloudSDK.getSdkVersion())
                .putData("av", IotCloudSDK.getAppVersion())
                .putData("phoneType", 1)
                .toString();
        ApiRequest<UserInfoJson> request = new UserInfoRequest(requestBody, new ICallback<UserInfoJson>() {
            @Override
            public void onSuccess(UserInfoJson result) {
                // A missing reply is turned into an error with code -1002 and message "sdk error",
                // unlike getAppUpdateInfo. result.info itself is forwarded without a null check.
                if (result != null) {
                    callback.onSuccess(result.info);
                } else {
                    callback.onError(ErrorMessage.create(-1002, "sdk error"));
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable issueOrderRecords(String familyId, String checkDate, final ICallback<IssueOrderRecordsJson> callback) {
        // Only checkDate is checked. familyId may be empty and is sent as condition anyway.
        if (CheckParamUtils.isParamEmpty(callback, checkDate)) {
            return null;
        }
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .putData("condition", familyId)
                .putData("checkDate", checkDate)
                .toString();
        // The parsed IssueOrderRecordsJson reaches the caller's callback directly.
        ApiRequest<IssueOrderRecordsJson> request = new IssueOrderRecordsRequest(requestBody, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable modifyUserEmail(String email, String emailCode, final ISDKCallback callback) {
        // Only email is checked. emailCode may be empty and is sent under the key smscode, the
        // same key the phone flows use for their codes.
        if (CheckParamUtils.isParamEmpty(callback, email)) {
            return null;
        }
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .putData("email", email)
                .putData("smscode", emailCode)
                .toString();
        ApiRequest<Object> request = new ModifyEmailRequest(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable modifyUserName(String name, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, name)) {
            return null;
        }
        // The new name is sent with the current user's data. The reply is ignored beyond success.
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .putData("name", name)
                .toString();
        ApiRequest<Object> request = new ModifyNameRequest(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable modifyUserPhone(String phone, String phoneCode, String zone, final ISDKCallback callback) {
        // Only phone is checked. phoneCode and zone may be empty and are sent as given.
        if (CheckParamUtils.isParamEmpty(callback, phone)) {
            return null;
        }
        // The user data comes from IotCloudSDK.getUser() directly rather than the inherited
        // getUser(). reSendActiveEmail does the same.
        String requestBody = RequestJson.create()
                .putDataUser(IotCloudSDK.getUser())
                .putData("phone", phone)
                .putData("smscode", phoneCode)
                .putData("zone", zone)
                .toString();
        ApiRequest<Object> request = new ModifyPhoneRequest(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable modifyUserPwd(String oldPwd, String newPwd, final ISDKCallback callback) {
        // Both passwords are checked before hashing.
        if (CheckParamUtils.isParamEmpty(callback, oldPwd, newPwd)) {
            return null;
        }
        //加密后的密码
        oldPwd = CloudCore.getInstance().genPassword(oldPwd);
        // The old password was hashed by reassigning the parameter above, and the new one is
        // hashed into newGenPwd. They go out as cpassword and npassword.
        String newGenPwd = CloudCore.getInstance().genPassword(newPwd);
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .putData("cpassword", oldPwd)
                .putData("npassword", newGenPwd)
                .toString();
        // The reply is parsed as a User, but only success is reported.
        ApiRequest<User> request = new ModifyPwdRequest(requestBody, new ICallback<User>() {
            @Override
            public void onSuccess(User user) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }


    @Override
    public Cancelable multiCondOrSceneRecords(String familyId, String checkDate, final ICallback<MultiCondOrSceneJson> callback) {
        // Both values are required. The body and unwrapped callback follow the same pattern as
        // getOperationRecords.
        if (CheckParamUtils.isParamEmpty(callback, familyId, checkDate)) {
            return null;
        }
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .putData("condition", familyId)
                .putData("checkDate", checkDate)
                .toString();
        ApiRequest<MultiCondOrSceneJson> request = new MultiCondOrSceneRecordRequest(requestBody, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable noticeRecords(String familyId, String checkDate, final ICallback<NoticeRecordJson> callback) {
        // Both values are required. NoticeRecordRequest receives the caller's callback directly.
        if (CheckParamUtils.isParamEmpty(callback, familyId, checkDate)) {
            return null;
        }
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .putData("condition", familyId)
                .putData("checkDate", checkDate)
                .toString();
        ApiRequest<NoticeRecordJson> request = new NoticeRecordRequest(requestBody, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable pushMessageRecords(String familyId, String checkDate, final ICallback<PushMessageJson> callback) {
        // Both values are required. PushRecordRequest delivers PushMessageJson straight to the
        // caller.
        if (CheckParamUtils.isParamEmpty(callback, familyId, checkDate)) {
            return null;
        }
        String requestBody = RequestJson.create()
                .putDataUser(getUser())
                .putData("condition", familyId)
                .putData("checkDate", checkDate)
                .toString();
        ApiRequest<PushMessageJson> request = new PushRecordRequest(requestBody, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable reSendActiveEmail(String email, final ISDKCallback callback) {
        // Only email is checked.
        if (CheckParamUtils.isParamEmpty(callback, email)) {
            return null;
        }
        // Besides the user data and the address, the app id and app token from IotCloudSDK are
        // sent, read at the time of the call.
        String requestBody = RequestJson.create()
                .putDataUser(IotCloudSDK.getUser())
                .putData("email", email)
                .putData("appId", IotCloudSDK.getAppId())
                .putData("appToken", IotCloudSDK.getAppToken())
                .toString();
        ApiRequest<Object> request = new ResendActiveEmailRequest(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable registerEmail(String email, String registerPwd, String emailCode, final ISDKCallback callback) {
        // Address, password and emailed code are all required. The code is sent under smscode.
        if (CheckParamUtils.isParamEmpty(callback, email, registerPwd, emailCode)) {
            return null;
        }
        String genPwd = CloudCore.getInstance().genPassword(registerPwd);
        // Same per-call Build read with the "unknow" fallback as emailLogin.
        String deviceBrand = "unknow";
        String deviceModel = "unknow";
        String deviceVersion = "unknow";
        try {
            deviceBrand = Build.BRAND;
            deviceModel = Build.MODEL;
            deviceVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The register body matches the email login body plus the emailed code under smscode.
        // phoneType is the number 1.
        String body = RequestJson.create()
                .putData("email", email)
                .putData("password", genPwd)
                .putData("phoneType", 1)
                .putData("smscode", emailCode)
                .putData("brand", deviceBrand)
                .putData("model", deviceModel)
                .putData("sysVersion", deviceVersion)
                .toString();

        ApiRequest<StringUser> request = new EmailRegisterRequest(body, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable resetPWDEmail(String email, String emailPwd, String emailCode, final ISDKCallback callback) {
        // Address, new password and code are required. The password parameter is replaced by its
        // hash before use.
        if (CheckParamUtils.isParamEmpty(callback, email, emailPwd, emailCode)) {
            return null;
        }
        //加密后的密码
        emailPwd = CloudCore.getInstance().genPassword(emailPwd);
        // No user data and no device fields are sent. The address, the hashed new password and the
        // emailed code are the whole body.
        String body = RequestJson.create()
                .putData("email", email)
                .putData("password", emailPwd)
                .putData("smscode", emailCode)
                .toString();

        ApiRequest<Object> request = new ResetPwdEmailRequest(body, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }


            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable resetUserPwd(String phone, String pwd, String smsCode, String zone, final ISDKCallback callback) {
        // zone is not checked and may be empty. phone, pwd and smsCode are required.
        if (CheckParamUtils.isParamEmpty(callback, phone, pwd, smsCode)) {
            return null;
        }
        // The new password is hashed before it is put in the body.
        String genPwd = CloudCore.getInstance().genPassword(pwd);
        String body = RequestJson.create()
                .putData("phone", phone)
                .putData("password", genPwd)
                .putData("smscode", smsCode)
                .putData("zone", zone)
                .toString();

        ApiRequest<Object> request = new ResetPhonePwdRequest(body, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable saveAvatar(File file, final ISDKCallback callback) {
        // The file and callback are checked before anything is read from the file.
        if (CheckParamUtils.isParamEmpty(callback, file)) {
            return null;
        }
        // Everything from the image test to starting the upload sits in one try block. A non-image
        // file and any exception thrown while setting up either upload path end the same way: the
        // callback gets -10002 "file is null or file size too big" and null is returned.
        try {
            // FileUtils.isImage decides. A non-image throws so that it reaches the shared catch
            // below instead of calling back on its own.
            if (!FileUtils.isImage(file)) {
                throw new IllegalArgumentException("file must be image");
            }
            String url = Urls.getDynamicBaseUrl();
            // The base URL in effect picks the upload path. When it equals either of the two fixed
            // URLs, ignoring case, uploadAvatar with type 1 is used, and for any other base URL
            // uploadAvatarOld. A URL that differs only in letter case still takes the first path.
            if ("https://api.vendor.example".equalsIgnoreCase(url) ||
                    "https://api-dev.vendor.example".equalsIgnoreCase(url)) {
                return uploadAvatar(file, callback, 1);
            } else {
                return uploadAvatarOld(file, callback);
            }
        } catch (Exception e) {
            callback.onError(ErrorMessage.create(-10002, "file is null or file size too big"));
            return null;
        }
    }

    @Override
    public Cancelable triggerRecords(String familyId, String checkDate, final ICallback<TriggerRecordsJson> callback) {
        // Both values are required. TriggerRecordRequest returns TriggerRecordsJson to the caller
        // unwrapped.
        if (CheckParamUtils.isParamEmpty(callback, familyId, checkDate)) {
            return null;
        }
        String body = RequestJson.create()
                .putDataUser(getUser())
                .putData("condition", familyId)
                .putData("checkDate", checkDate)
                .toString();
        ApiRequest<TriggerRecordsJson> request = new TriggerRecordRequest(body, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable unbindThirdPartyLogin(int type, final ICallback<Boolean> callback) {
        // No argument is checked. Only the user data and the third-party type are sent, and
        // callback must be non-null because the adapter calls it.
        RequestJson requestJson = RequestJson.create().putDataUser(getUser())
                .putData("thirdPartyType", type);
        ApiRequest<ThirdPartyUserBind> request = new UnbindThirdPartyRequest(requestJson.toString(), new ICallback<ThirdPartyUserBind>() {
            @Override
            public void onSuccess(ThirdPartyUserBind bind) {
                // As in bindThirdParty, only bind.success is passed on, and a null reply becomes
                // onSuccess(null).
                callback.onSuccess(bind == null ? null : bind.success);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable userLogin(String phone, String pwd, String zone, final ISDKCallback callback) {
        // Phone, password and zone are all required for login.
        if (CheckParamUtils.isParamEmpty(callback, phone, pwd, zone)) {
            return null;
        }
        //加密后的密码
        String genPwd = CloudCore.getInstance().genPassword(pwd);
        // Build is read on each call, with "unknow" kept for any field whose read does not
        // complete.
        String deviceBrand = "unknow";
        String deviceModel = "unknow";
        String deviceVersion = "unknow";
        try {
            deviceBrand = Build.BRAND;
            deviceModel = Build.MODEL;
            deviceVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // phoneType is put as the string "1", while the other login and register bodies put the
        // number 1. Key order differs too, which a JSON object ignores.
        RequestJson requestJson = RequestJson.create().putData("phone", phone)
                .putData("password", genPwd)
                .putData("sysVersion", deviceVersion)
                .putData("phoneType", "1")
                .putData("zone", zone)
                .putData("brand", deviceBrand)
                .putData("model", deviceModel);

        // The StringUser from the reply is not passed to the caller, who only sees success or the
        // error.
        ApiRequest<StringUser> request = new UserLoginRequest(requestJson.toString(), new ICallback<StringUser>() {
            @Override
            public void onSuccess(StringUser result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable userLogout(String phone, String smsCode, int logoutType, final ISDKCallback callback) {
        // The explicit null test runs first and short-circuits. smsCode must be non-empty, while
        // phone is not checked and is sent under content.
        if (callback == null || CheckParamUtils.isParamEmpty(callback, smsCode)) {
            return null;
        }
        // logoutType is passed through as given, with the code under smsCode rather than the
        // smscode key the other flows use.
        String body = RequestJson.create()
                .putDataUser(getUser())
                .putData("content", phone)
                .putData("smsCode", smsCode)
                .putData("logoutType", logoutType)
                .toString();
        // The caller's ISDKCallback goes straight to LogoutRequest with no adapter.
        ApiRequest<Object> request = new LogoutRequest(body, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable userLogoutSimple(String phone, String smsCode, int logoutType, final ISDKCallback callback) {
        // The body is the same as in userLogout, but it is sent through SimpleLogoutRequest.
        if (callback == null || CheckParamUtils.isParamEmpty(callback, smsCode)) {
            return null;
        }
        String body = RequestJson.create()
                .putDataUser(getUser())
                .putData("content", phone)
                .putData("smsCode", smsCode)
                .putData("logoutType", logoutType)
                .toString();
        // The callback is handed to SimpleLogoutRequest unwrapped, as in userLogout.
        ApiRequest<Object> request = new SimpleLogoutRequest(body, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable userRegister(String phone, String registerPwd, String phoneCode, String zone, final ISDKCallback callback) {
        // Phone, password, code and zone are all required.
        if (CheckParamUtils.isParamEmpty(callback, phone, registerPwd, phoneCode, zone)) {
            return null;
        }
        //加密后的密码
        String genPwd = CloudCore.getInstance().genPassword(registerPwd);
        String deviceBrand = "unknow";
        String deviceModel = "unknow";
        String deviceVersion = "unknow";
        try {
            deviceBrand = Build.BRAND;
            deviceModel = Build.MODEL;
            deviceVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The register body holds the phone credentials, the code under smscode, phoneType as the
        // number 1, and the device fields read above.
        String body = RequestJson.create().putData("phone", phone)
                .putData("password", genPwd)
                .putData("zone", zone)
                .putData("smscode", phoneCode)
                .putData("phoneType", 1)
                .putData("brand", deviceBrand)
                .putData("model", deviceModel)
                .putData("sysVersion", deviceVersion)
                .toString();

        // The parsed user is ignored. Only success or the error reaches the caller.
        ApiRequest<StringUser> request = new UserRegisterRequest(body, new ICallback<StringUser>() {
            @Override
            public void onSuccess(StringUser userInfo) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable verifyAppInfo(String appId, String appToken, final ISDKCallback callback) {
        // Both app credentials and the callback are required.
        if (CheckParamUtils.isParamEmpty(callback, appId, appToken)) {
            return null;
        }
        // RequestJson.create(appId, appToken) builds the body from the given app credentials
        // instead of the user data used elsewhere.
        String body = RequestJson.create(appId, appToken).toString();
        ApiRequest<Object> request = new VerifyAppRequest(body, new ICallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        // The request is started through its no-argument request(), not request(isSync), so the
        // instance's flag does not apply here.
        request.request();
        return request;
    }

    /**
     * 上传文件到服务器
     *
     * @param file 上传的文件对象
     * @return 可取消的请求
     */
    private Cancelable uploadAvatarOld(File file, final ISDKCallback callback) {
        // The file map holds the single avatar file, keyed by the name FileUtils.getFileName
        // returns.
        final Map<String, File> files = new HashMap<>();
        files.put(FileUtils.getFileName(file), file);
        // One-element arrays let the anonymous Worker.Work and ICallback classes write values
        // back, since Java lets them capture only effectively final locals. result holds the
        // accepted upload reply, and errorMessages holds the upload failure to report.
        final UploadFileBean[] result = new UploadFileBean[1];
        final ErrorMessage[] errorMessages = new ErrorMessage[1];
        // listJson starts with only the user data. It is kept so that headimgurl can be added to
        // it once the upload has returned paths.
        final RequestJson listJson = RequestJson.create().putDataUser(getUser());
        // The request is built before the upload with a provisional body, so it can be returned as
        // the Cancelable at once. It is sent only from the Worker callbacks below.
        final AvatarUploadRequest request = new AvatarUploadRequest(listJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object user) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // A recorded upload failure takes precedence over the error from the follow-up
                // request, so the caller learns the file upload failed rather than what the server
                // said about the empty body.
                if (errorMessages[0] != null) {//优先抛出文件存储失败异常
                    callback.onError(errorMessages[0]);
                } else {
                    callback.onError(errorMessage);
                }
            }
        });
        // execute performs the upload, and the Worker then calls onSuccess or onError(Exception).
        // Both paths end by sending the prepared request, so the caller's callback is reached
        // through that request's adapter.
        new Worker(new Worker.Work() {
            @Override
            public void execute() {
                // The file is posted to a fixed path under the dynamic file base URL, with no
                // extra form fields.
                String uploadResult = BaseHttpControlOld.uploadFile(Urls.getDynamicBaseFileUrl()
                        + "/Home/Upload/uploadApp?path=/Upload/appUpload/headimage/", new HashMap<String, String>(), files);
                // The reply counts only if it parses and has a non-empty data list. Otherwise
                // result[0] stays null, which onSuccess treats as having no paths.
                UploadFileBean uploadFileBean = GsonUtils.getGson().fromJson(uploadResult, UploadFileBean.class);
                if (uploadFileBean != null && uploadFileBean.data != null && uploadFileBean.data.size() != 0) {
                    result[0] = uploadFileBean;
                }
            }

            @Override
            public void onSuccess() {
                if (result[0] != null) {
                    try {
                        // Every returned savePath is appended followed by a comma, and the
                        // trailing comma is trimmed below.
                        StringBuilder stringBuilder = new StringBuilder();
                        for (UploadFileBean.UrlFile urlFile : result[0].data) {
                            stringBuilder.append(urlFile.savePath);
                            stringBuilder.append(",");
                        }
                        // Trims the last comma. For paths a.jpg and b.jpg the builder holds
                        // "a.jpg,b.jpg," of length 12, and substring(0, 11) gives "a.jpg,b.jpg".
                        // The result replaces the provisional body.
                        listJson.putData("headimgurl", stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                        request.setRequestBody(listJson.toString());
                    } catch (Exception e) {
                        // If building the new body throws, the body is cleared and the request
                        // still goes out, so the caller is always answered on this path.
                        e.printStackTrace();
                        request.setRequestBody("");
                    }
                } else {
                    // With no accepted upload reply the body is emptied and the request is sent
                    // anyway. No error is recorded on this path, so the caller gets whatever the
                    // server answers to an empty body.
                    request.setRequestBody("");
                }
                request.request(isSync);
            }

            @Override
            public void onError(Exception e) {
                // The upload failure is recorded before the request is sent with an empty body, so
                // the request's onError forwards -10002 "file upload error" instead of the
                // server's error.
                errorMessages[0] = ErrorMessage.create(-10002, "file upload error");
                request.setRequestBody("");
                request.request(isSync);
            }
        }).execute();
        return request;
    }

    /**
     * Same two-stage flow as uploadAvatarOld. Here the upload goes through
     * BaseHttpControl.uploadFile with a null first argument and the given type, and the reply is
     * parsed as UploadFileInfo, whose paths sit under data.result.
     */
    private Cancelable uploadAvatar(File file, final ISDKCallback callback, int type) {
        final Map<String, File> files = new HashMap<>();
        files.put(FileUtils.getFileName(file), file);
        // The arrays serve the same purpose as in uploadAvatarOld. Here errorMessages[0] can also
        // be set inside execute itself.
        final UploadFileInfo[] result = new UploadFileInfo[1];
        final ErrorMessage[] errorMessages = new ErrorMessage[1];
        final RequestJson listJson = RequestJson.create().putDataUser(getUser());
        // Built before the upload with only the user data so it can be returned at once. The
        // Worker callbacks replace its body and send it.
        final AvatarUploadRequest request = new AvatarUploadRequest(listJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object user) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // A recorded upload failure, from either execute or onError below, is reported in
                // place of the request's own error.
                if (errorMessages[0] != null) {//优先抛出文件存储失败异常
                    callback.onError(errorMessages[0]);
                } else {
                    callback.onError(errorMessage);
                }
            }
        });
        new Worker(new Worker.Work() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void execute() {
                String uploadResult = null;
                try {
                    // Upload exceptions are caught here and leave uploadResult null. Gson returns null for a
                    // null string, so result[0] stays unset and onSuccess sends the request with
                    // an empty body. The upload error is recorded so it is reported in place of
                    // the server's reply.
                    uploadResult = BaseHttpControl.uploadFile(null, files, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessages[0] = ErrorMessage.create(-10002, "file upload error");
                }
                UploadFileInfo uploadFileBean = GsonUtils.getGson().fromJson(uploadResult, UploadFileInfo.class);
                // A reply counts only if data is present and its result list is non-empty.
                // Otherwise result[0] stays null and the request goes out with an empty body.
                if (uploadFileBean != null && uploadFileBean.getData() != null && uploadFileBean.getData().getResult().size() != 0) {
                    result[0] = uploadFileBean;
                }
            }

            @Override
            public void onSuccess() {
                if (result[0] != null) {
                    try {
                        StringBuilder stringBuilder = new StringBuilder();
                        // The paths are joined with commas and the last comma trimmed exactly as
                        // on the old path, with each path read through getSavePath.
                        for (UploadFileInfo.DataBean.ResultBean urlFile : result[0].getData().getResult()) {
                            stringBuilder.append(urlFile.getSavePath());
                            stringBuilder.append(",");
                        }
                        listJson.putData("headimgurl", stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                        request.setRequestBody(listJson.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        request.setRequestBody("");
                    }
                } else {
                    // No accepted reply: the empty body is sent, and if execute caught an
                    // exception, the recorded -10002 error is what the caller sees.
                    request.setRequestBody("");
                }
                request.request(isSync);
            }

            @Override
            public void onError(Exception e) {
                // Records the upload failure, clears the body and still sends the request, so the
                // caller is answered with -10002 through the request's onError.
                errorMessages[0] = ErrorMessage.create(-10002, "file upload error");
                request.setRequestBody("");
                request.request(isSync);
            }
        }).execute();
        return request;
    }

    /**
     * Holds the brand, model and OS release read from Build when constructed. The single static
     * instance above is shared by every UserManagerImpl.
     */
    static class PhoneInfo {
        String brand;
        String model;
        String sysVersion;

        /**
         * Each field starts at "unknow" so that a failed read leaves a non-null value in the
         * request bodies.
         */
        PhoneInfo() {
            brand = "unknow";
            model = "unknow";
            sysVersion = "unknow";
            // The three reads run in order inside one try block, so an exception stops the ones
            // after it. A failure reading MODEL keeps the real brand but leaves model and
            // sysVersion at "unknow".
            try {
                brand = Build.BRAND;
                model = Build.MODEL;
                sysVersion = Build.VERSION.RELEASE;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
