package photo;

import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * What the photo wall's panels and adapters ask of their host screen (PhotoWallVivaActivity):
 * registering a panel, the edit and select-all state, the delete button, the count of selected
 * files, loading remote pictures and deleting them on the robot.
 */
public interface PhotoEditInterface {
    /** Number of selected files; it decides whether deleting asks for confirmation. */
    void setSelectCount(int count);

    /** True shows "unselect all" on the select button, false "select all". */
    void setSelectText(boolean isSelectAll);

    /** Loads the robot's patrol pictures from this start index (0 reloads the first page). */
    void selectTab(int index);

    /** Registers a panel; it then receives every event of the wall. */
    void addCallback(VideoPanelListener callback);

    /** Leaves edit mode and shows or hides the edit button. */
    void setEditVisible(boolean isVisible);

    /** Enables or dims the delete button. */
    void setDeleteEnabled(boolean enabled);

    /** Asks the robot to delete these pictures (their times). */
    void onFilesLoaded(List<String> check);

    FragmentActivity getActivity();
}
