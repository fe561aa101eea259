package listener;

import android.graphics.Bitmap;

/**
 * Receives each bitmap a map view has finished drawing.
 */
public interface DrawBitmapListener {
    void onBitmapDrawn(Bitmap bitmap);
}
