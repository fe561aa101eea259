package host;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Host part for Toast: Android makes a toast with a null text (its text view then shows nothing
 * until setText), where Robolectric's shadow throws. A null text is taken as an empty one.
 */
@Implements(Toast.class)
public class ShadowNullTextToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
