package photo;

import android.content.Intent;

import app.telemetry.PageList;

/**
 * A panel of the photo wall (photos or videos). PhotoWallVivaActivity sends every event to all
 * registered panels; each acts only when its own tab is the current one.
 */
public interface VideoPanelListener {
    /** Deletes the selected files (the user confirmed). */
    void deleteSelected();

    /** Enters (true) or leaves (false) select mode. */
    void setCheckable(boolean checkable);

    /** The wall moved to tab 0 (photos) or 1 (videos). */
    void onTabChanged(int position);

    void selectAll(boolean select);

    /** A page of the robot's patrol pictures, or null when the reply could not be read. */
    void updateRecords(PageList data);

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
