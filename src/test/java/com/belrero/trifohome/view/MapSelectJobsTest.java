package com.belrero.trifohome.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import app.telemetry.CleanRoutine;
import app.telemetry.ZoneType;
import app.util.DeviceManager;
import app.util.PicCache;
import app.util.SettingsStore;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.customview.LucyMapEditerSurfaceView;

import java.time.Year;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Point;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Saved maps (MapManageSelectActivity) against the stand-in robot: the list follows the
 * robot's LUCY_MAP_MGR answer, a map is deleted on the robot, map management is switched on, and a
 * map is chosen for editing; from the detail screen opened first, the list shows the
 * map's picture, and map management (MapManageActivity) shows the map and saves a room renamed
 * there on the robot; on a Lucy a map is deleted with its row's Delete, and the row shows
 * when the robot saved it.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSelectJobsTest {
    private MapRig rig;

    private void start(int productId) throws Exception {
        rig = new MapRig().start(productId);
    }

    private static int viva() {
        return DeviceManager.vivaProductType.getProductId();
    }

    @After
    public void tearDown() throws Exception {
        if (rig != null) {
            rig.stop();
        }
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        MapRig.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.map_manage_select_adapter_item_name_text);
            names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void savedMapsAreListedDeletedAndChosen() throws Exception {
        start(viva());
        rig.mapManagementOn();
        MapManageSelectActivity screen = rig.open(MapManageSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MapManageSelectActivity.class));
        RecyclerView list = screen.findViewById(R.id.rec_map_manage_select);
        // the list shows the robot's saved maps
        MapRig.await(() -> names(list).equals(List.of("Home", "Upstairs")));
        // the robot manages its maps and says it can edit rooms (its system config, kept after the
        // screen has asked for it): the row's delete icon deletes
        SettingsStore.setSupportRoomEdit(MapRig.IOT_ID, "1");

        // delete it: the robot drops it and the list asked again shows the map that is left
        MapRig.row(list, 0).findViewById(R.id.map_manage_select_adapter_item_delete_icon).performClick();
        // a user taps again when nothing happened (a publish made while the MQTT client's window of 10 is full is refused)
        MapRig.idleFor(() -> !rig.robot.getMaps().containsKey(1), 10000);
        if (rig.robot.getMaps().containsKey(1)) {
            MapRig.row(list, 0).findViewById(R.id.map_manage_select_adapter_item_delete_icon).performClick();
        }
        MapRig.await(() -> !rig.robot.getMaps().containsKey(1));
        MapRig.await(() -> names(list).equals(List.of("Upstairs")));

        // choose that map: its editor opens for it
        MapRig.row(list, 0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MapManageActivity.class.getName(), next.getComponent().getClassName());
        LucyMapManageInfoBean chosen = next.getParcelableExtra("lucy_map_manage_info");
        assertEquals(2, chosen.getMap_id());
        assertEquals("Upstairs", chosen.getMap_name());
    }

    @Test
    public void aSavedMapIsDeletedOnALucy() throws Exception {
        start(DeviceManager.lucyProductType.getProductId());
        MapManageSelectActivity screen = rig.open(MapManageSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MapManageSelectActivity.class));
        RecyclerView list = screen.findViewById(R.id.rec_map_manage_select);
        MapRig.await(() -> names(list).equals(List.of("Home", "Upstairs")));
        // the row shows when the robot saved the map
        TextView time = MapRig.row(list, 1).findViewById(R.id.map_manage_select_adapter_item_time_text);
        assertTrue(time.getText().toString().startsWith(String.valueOf(Year.now())));
        // a Lucy edits no rooms: its row's Delete is the refresh icon (the delete icon opens the map)
        MapRig.click(MapRig.row(list, 1).findViewById(R.id.map_manage_select_adapter_item_refresh_icon));
        MapRig.await(() -> !rig.robot.getMaps().containsKey(2));
        MapRig.await(() -> names(list).equals(List.of("Home")));
    }

    @Test
    public void mapManagementIsSwitchedOnTheRobot() throws Exception {
        start(viva());
        MapManageSelectActivity screen = rig.open(MapManageSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MapManageSelectActivity.class));
        Switch manage = screen.findViewById(R.id.sw_lucy_map_manage);
        assertFalse(manage.isChecked());
        View closed = screen.findViewById(R.id.lin_manage_map_closed);
        // on: the robot keeps it and answers with the state now in force, which the screen shows
        MapRig.click(manage);
        MapRig.await(() -> "1".equals(rig.robot.getSetting("MAP_MANAGE_STATE")));
        MapRig.await(() -> manage.isChecked() && closed.getVisibility() == View.GONE);
        // off again
        MapRig.click(manage);
        MapRig.await(() -> "0".equals(rig.robot.getSetting("MAP_MANAGE_STATE")));
        MapRig.await(() -> !manage.isChecked() && closed.getVisibility() == View.VISIBLE);
    }

    @Test
    public void savedMapsShowThePictureTheDetailScreenKept() throws Exception {
        start(DeviceManager.lucyProductType.getProductId());
        // the detail screen, opened from the start, keeps the current map's picture when it arrives
        rig.openDetail();
        MapRig.await(() -> PicCache.loadPic("Home") != null);
        MapManageSelectActivity screen = rig.open(MapManageSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MapManageSelectActivity.class));
        RecyclerView list = screen.findViewById(R.id.rec_map_manage_select);
        MapRig.await(() -> names(list).contains("Home"));
        ImageView picture = MapRig.row(list, names(list).indexOf("Home")).findViewById(R.id.map_manage_select_adapter_item_bitmap);
        // the map's picture, one pixel a cell (the detail screen keeps a new one with each map)
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        assertEquals(PicCache.loadPic("Home").getWidth(), shown.getWidth());
        assertEquals(PicCache.loadPic("Home").getHeight(), shown.getHeight());
    }

    @Test
    public void mapManagementShowsTheVivasMapAndLeavesItsRoomsToTheRoomEditor() throws Exception {
        start(viva());
        // the detail screen keeps the map, its rooms and its picture; map management is opened over it
        rig.openDetail();
        MapRig.await(() -> PicCache.loadPic("Home") != null && MapRig.grid().getLucyMapPathMapInfoMode().getRoomBoundaryList().size() == 2);
        MapManageActivity screen = rig.open(MapManageActivity.class, MapRig.mapIntent(MapManageActivity.class));
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_lucy_map)).getDrawable());
        // a robot that edits its rooms (the room editor) has no room tool here
        assertEquals(View.GONE, screen.findViewById(R.id.lin_designate_room_clean).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_no_go_zone).getVisibility());
    }

    @Test
    public void aRoomRenamedInMapManagementIsKeptOnTheLucy() throws Exception {
        start(DeviceManager.lucyProductType.getProductId());
        // map management on (the detail screen works the rooms out of the map only then): the
        // detail screen keeps the map, its rooms and its picture; map management is opened over it
        rig.mapManagementOn();
        rig.openDetail();
        MapRig.await(() -> PicCache.loadPic("Home") != null && MapRig.grid().getImgMatLucyRoomLabel() != null);
        MapManageActivity screen = rig.open(MapManageActivity.class, MapRig.mapIntent(MapManageActivity.class));
        LucyMapEditerSurfaceView map = screen.findViewById(R.id.sv_map_editer);
        MapRig.click(screen.findViewById(R.id.lin_designate_room_clean));
        MapRig.await(() -> map.getRoomBoundaryList().size() == 2);

        // a tap on a room opens the name popup; the new name is confirmed, then saved
        LucyRoomBoundaryBean room = map.getRoomBoundaryListRemovePadding().get(0);
        Point centre = MapManageActivity.computeRoomCenters(List.of(room)).get(0);
        MapEditJobsTest.tap(map, (float) centre.x + map.getViewPadding(), (float) centre.y + map.getViewPadding());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.room_name)).setText("Study");
        popup.getContentView().findViewById(R.id.confirm_button).performClick();
        MapRig.click(screen.findViewById(R.id.iv_add));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.buttonOk).performClick();
        // the robot keeps its rooms, that one under the new name
        MapRig.await(() -> rig.robot.getZones(ZoneType.ROOM_SEGMENTATION_VALUE) != null);
        List<CleanRoutine> kept = rig.robot.getZones(ZoneType.ROOM_SEGMENTATION_VALUE).getPointsList();
        assertEquals(2, kept.size());
        assertEquals("Study", kept.stream().filter(r -> r.getCount() == room.getRoomId()).findFirst().get().getLabel());
    }
}
