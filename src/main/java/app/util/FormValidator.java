package app.util;

import android.content.Context;
import android.widget.Toast;

import com.belrero.trifohome.R;

import java.util.regex.Pattern;

/**
 * Checks of the sign-in and registration forms. Field types: 1 phone number, 2 email, 3 SMS code,
 * 5 password. A failed check shows its message (where the app has one) and returns false.
 */
public class FormValidator {
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_SMS_CODE = 3;
    public static final int TYPE_PASSWORD = 5;

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{5,15}$");
    private static final Pattern SMS_CODE = Pattern.compile("^[0-9]{4,8}$");

    /** One field to check: its type and its text. */
    public static class ValidationRule {
        final int type;
        final String value;

        public ValidationRule(int type, String value) {
            this.type = type;
            this.value = value;
        }
    }

    public static class ValidationItem extends ValidationRule {
        public ValidationItem(int type, String value) {
            super(type, value);
        }
    }

    public static boolean isEmailValid(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    /** A phone number as an account name: digits only (a leading + allowed), 5 to 15 of them. */
    public static boolean isPhoneValid(String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    public static boolean validateField(Context context, ValidationRule rule) {
        boolean ok;
        int message = 0;
        switch (rule.type) {
            case TYPE_PHONE:
                ok = isPhoneValid(rule.value);
                break;
            case TYPE_EMAIL:
                ok = isEmailValid(rule.value);
                message = R.string.toast_email_incorrect_format;
                break;
            case TYPE_SMS_CODE:
                ok = rule.value != null && SMS_CODE.matcher(rule.value.trim()).matches();
                break;
            case TYPE_PASSWORD:
                ok = ScreenUtils.isPasswordValid(rule.value);
                message = R.string.bind_password_bad_format;
                break;
            default:
                ok = rule.value != null && !rule.value.trim().isEmpty();
        }
        if (!ok && message != 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        return ok;
    }

    public static boolean validate(Context context, ValidationItem item) {
        return validateField(context, item);
    }
}
