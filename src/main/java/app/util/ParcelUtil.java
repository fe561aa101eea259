package app.util;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtil {
    @SuppressWarnings("unchecked")
    public static <T> T copyParcelable(Parcelable object) {
        if (object == null) return null;
        // Obtain a Parcel object and write the parcelable object to it:
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            parcel.writeParcelable(object, 0);

            // After you're done with writing, you need to reset the parcel for reading:
            parcel.setDataPosition(0);

            // Reconstruct the object:
            return (T) parcel.readParcelable(object.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
