package app.util;

import android.widget.TextView;

/**
 * Text of input fields.
 */
public class TextUtil {
    /** The field's text without surrounding spaces; "" when empty. */
    public static String getTrimmedText(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString().trim();
    }
}
