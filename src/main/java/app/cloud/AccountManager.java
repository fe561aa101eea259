/*
 * Adapts the cloud SDK's user manager to the app's ResultCallback, with one method per account
 * operation: login, registration, password reset, verification codes, logout and user info. Each
 * call is asynchronous. SDK errors are forwarded as their code and message, and operations with no
 * payload report the literal "suc" on success. Phone-based methods first derive a country code
 * from the number and DefaultValues, then strip a leading "+86" before the SDK sees the number.
 */
package app.cloud;

import android.text.TextUtils;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.UserInfo;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import config.DefaultValues;

/**
 * Holds no fields; every method delegates to IotCloudSDK.getUserManager(), and the only shared
 * state read is the static DefaultValues.
 */
public class AccountManager {
    /**
     * Removes exactly the three characters "+86" when the number starts with them, so "+861234"
     * becomes "1234"; prefixes such as "+1" or "0086" are left alone, and null or empty input
     * comes back unchanged.
     */
    private String stripCountryCode(String phone) {
        return !TextUtils.isEmpty(phone) && phone.startsWith("+86") ? phone.substring(3) : phone;
    }

    /**
     * The order matters. A "+86" prefix wins over the configured code. Otherwise, if the
     * configured code equals remappedCountryCode (case ignored), fallbackCountryCode is sent
     * instead. DefaultValues.currentCountry must not be null here.
     */
    private String resolveCountryCode(String phone) {
        // Null or empty input skips this branch and falls through to the configured country.
        if (!TextUtils.isEmpty(phone) && phone.startsWith("+86")) {
            return DefaultValues.cnCountryCode;
        }
        if (DefaultValues.currentCountry.equalsIgnoreCase(DefaultValues.remappedCountryCode)) {
            return DefaultValues.fallbackCountryCode;
        }
        return DefaultValues.currentCountry;
    }

    /**
     * Success hands the SDK's integer status over as a decimal string, so 1 becomes "1"; a null
     * Integer would become "null" through string concatenation.
     */
    public void checkLogout(final ResultCallback<String> callback) {
        IotCloudSDK.getUserManager().checkUserLogout(new ICallback<Integer>() {
            @Override
            public void onSuccess(Integer status) {
                callback.onSuccess("" + status);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }
        });
    }

    /**
     * The email goes to the SDK unchanged; no country code is resolved for email login.
     */
    public void loginWithEmail(String email, String password, final ResultCallback<String> callback) {
        IotCloudSDK.getUserManager().emailLogin(email, password, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("suc");
            }
        });
    }

    /**
     * The account string is forwarded as given, with no country handling.
     */
    public void getLogoutEmailCode(String account, final ResultCallback<String> callback) {
        IotCloudSDK.getUserManager().getLogoutEmailCode(account, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("suc");
            }
        });
    }

    /**
     * Unlike the register and reset SMS methods, the caller supplies both the number and the
     * country code, and neither is resolved nor stripped here.
     */
    public void getLogoutSmsCode(String phone, String countryCode, final ResultCallback<String> callback) {
        IotCloudSDK.getUserManager().getLogoutSmsCode(phone, countryCode, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("suc");
            }
        });
    }

    public void getRegisterEmailCode(String account, final ResultCallback<String> callback) {
        IotCloudSDK.getUserManager().getRegisterEmailCode(account, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("suc");
            }
        });
    }

    public void getRegisterSmsCode(String phone, final ResultCallback<String> callback) {
        // Resolution must run before stripping because it looks for the "+86" prefix that
        // stripping removes. For "+861234" the SDK receives "1234" with
        // DefaultValues.cnCountryCode, while plain "1234" gets the configured or remapped code.
        String countryCode = resolveCountryCode(phone);
        String phoneNumber = stripCountryCode(phone);

        IotCloudSDK.getUserManager().getRegisterSMSCode(phoneNumber, countryCode, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("suc");
            }
        });
    }

    /**
     * Forwards the account to the SDK's reset-password email request with no country handling.
     */
    public void getResetPwdEmailCode(String account, final ResultCallback<String> callback) {
        IotCloudSDK.getUserManager().getResetPWDEmailCode(account, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("suc");
            }
        });
    }

    /**
     * Uses the same resolve-then-strip order as getRegisterSmsCode, so a "+86" number is always
     * paired with cnCountryCode.
     */
    public void getResetPwdSmsCode(String phone, final ResultCallback<String> callback) {
        String countryCode = resolveCountryCode(phone);
        String phoneNumber = stripCountryCode(phone);

        IotCloudSDK.getUserManager().getResetPwdSMSCode(phoneNumber, countryCode, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("suc");
            }
        });
    }

    public void getUserInfo(final ResultCallback<UserInfo> callback) {
        IotCloudSDK.getUserManager().getUserInfo(new ICallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Both branches pass the same value: a null UserInfo still arrives through
                // onSuccess(null), not onError, so callers must check the result for null.
                if (userInfo != null) {
                    callback.onSuccess(userInfo);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }
        });
    }

    /**
     * The password is passed through untouched; only the phone goes through country resolution and
     * prefix stripping, with resolution first.
     */
    public void login(String phone, String password, final ResultCallback<String> callback) {
        String countryCode = resolveCountryCode(phone);
        String phoneNumber = stripCountryCode(phone);

        IotCloudSDK.getUserManager().userLogin(phoneNumber, password, countryCode, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("suc");
            }
        });
    }

    /**
     * Account, token and type are forwarded unchanged, with no local checks.
     */
    public void logout(String account, String token, int type, final ResultCallback<String> callback) {
        IotCloudSDK.getUserManager().userLogout(account, token, type, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("suc");
            }
        });
    }

    /**
     * The first argument goes through the same country resolution and "+86" stripping as a phone
     * number before it is sent as the account.
     */
    public void register(String email, String password, String code, final ResultCallback<String> callback) {
        String countryCode = resolveCountryCode(email);
        String phoneNumber = stripCountryCode(email);

        // The SDK argument order is account, password, verification code, country code.
        IotCloudSDK.getUserManager().userRegister(phoneNumber, password, code, countryCode, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("suc");
            }
        });
    }

    /**
     * Email registration sends no country code; email, password and code are forwarded as given.
     */
    public void registerWithEmail(String email, String password, String code, final ResultCallback<String> callback) {
        IotCloudSDK.getUserManager().registerEmail(email, password, code, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("suc");
            }
        });
    }

    public void resetPasswordByEmail(String email, String code, String password, final ResultCallback<String> callback) {
        IotCloudSDK.getUserManager().resetPWDEmail(email, code, password, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("suc");
            }
        });
    }

    /**
     * The parameter order is phone, code, password; the SDK receives the stripped number, code and
     * password, and then the resolved country code.
     */
    public void resetPassword(String phone, String code, String password, final ResultCallback<String> callback) {
        String countryCode = resolveCountryCode(phone);
        String phoneNumber = stripCountryCode(phone);

        IotCloudSDK.getUserManager().resetUserPwd(phoneNumber, code, password, countryCode, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("suc");
            }
        });
    }

    /**
     * Calls the SDK's global logout directly with no callback, so neither completion nor failure
     * reaches the caller.
     */
    public void logoutCloud() {
        IotCloudSDK.logout();
    }

    /**
     * The new password comes before the account, both here and in the SDK call; since both are
     * strings, swapping them still compiles.
     */
    public void modifyPassword(String newPassword, String account, final ResultCallback<String> callback) {
        IotCloudSDK.getUserManager().modifyUserPwd(newPassword, account, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("suc");
            }
        });
    }
}
