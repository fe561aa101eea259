package com.belrero.trifohome.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import app.lucy.map.LucyMapBuilder;
import app.telemetry.MapUpdate;
import app.telemetry.ZoneInfo;
import app.telemetry.ZoneType;
import app.util.DeviceManager;
import app.util.SettingsStore;

import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.CarpetParams;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.customview.CarpetEditSurfaceView;
import com.belrero.trifohome.customview.LucyMapEditerSurfaceView;
import com.google.gson.Gson;

import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.opencv.core.Point;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Carpets against the stand-in robot: the carpet screen shows the robot's carpet mode,
 * the mode settings (Viva: avoid or adapt and boost; Lucy: water, boost, avoid, whose Save shows
 * the robot's settings again) reach the robot as SET_CARPET_PARAMS, the boost level
 * (CarpetBoostActivity) as SET_CARPET_BOOST, and a carpet the robot found is deleted in the
 * carpet editor (LucyCarpetEditActivity); a carpet the Viva (and a Lucy)
 * holds is drawn on its detail screen and a tap on it opens the carpet screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CarpetJobsTest {
    private MapRig rig;

    @After
    public void tearDown() throws Exception {
        if (rig != null) {
            rig.stop();
        }
    }

    private CarpetParams robotParams() {
        return new Gson().fromJson(rig.robot.getSetting("CARPET_PARAMS"), CarpetParams.class);
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void vivaCarpetModeIsShownAndSet() throws Exception {
        rig = new MapRig().start(DeviceManager.vivaProductType.getProductId());
        rig.robot.onPush("{\"key\":\"23\",\"cmd\":\"SET_CARPET_PARAMS\",\"data\":"
                + "\"{\\\"carpet_avoid\\\":\\\"1\\\",\\\"carpet_water_level\\\":\\\"1\\\",\\\"carpet_boost_level\\\":\\\"0\\\"}\"}");
        // the carpet screen asks the robot: it avoids carpets, so no restricted zone to set
        CarpetAreaVivaActivity area = rig.open(CarpetAreaVivaActivity.class, intent(CarpetAreaVivaActivity.class));
        TextView mode = area.findViewById(R.id.tv_carpet_modelDes);
        MapRig.await(() -> area.getString(R.string.x003_like_153).equals(mode.getText().toString()));
        assertEquals(View.GONE, area.findViewById(R.id.carpet_restricted_zone_setting).getVisibility());
        MapRig.click(area.findViewById(R.id.tv_carpet_modelSettings));
        assertEquals(CarpetModelSettingsVivaActivity.class.getName(),
                shadowOf(area).getNextStartedActivity().getComponent().getClassName());

        // the settings: adapt to carpets with boost, then send
        CarpetModelSettingsVivaActivity settings = rig.open(CarpetModelSettingsVivaActivity.class, intent(CarpetModelSettingsVivaActivity.class));
        View avoid = settings.findViewById(R.id.carpet_avoid);
        View adapt = settings.findViewById(R.id.carpet_adapt);
        MapRig.await(avoid::isSelected);
        MapRig.click(adapt);
        Switch boost = settings.findViewById(R.id.switch_avoid_carpet);
        MapRig.click(boost);
        assertTrue(boost.isChecked());
        MapRig.click(settings.findViewById(R.id.refresh));
        MapRig.await(() -> "0".equals(robotParams().getCarpetAvoid()));
        assertEquals("3", robotParams().getCarpetBoostLevel());
        // the robot's answer is kept for the device and shown
        MapRig.await(() -> "3".equals(SettingsStore.parseCarpetParams(MapRig.IOT_ID).getCarpetBoostLevel()));
        assertTrue(adapt.isSelected());
        assertFalse(avoid.isSelected());
        // the switch is the boost's, by its words; avoiding carpets again reaches the robot
        assertEquals(settings.getString(R.string.ph_b_carpet_boost), boost.getText().toString());
        MapRig.click(avoid);
        MapRig.click(settings.findViewById(R.id.refresh));
        MapRig.await(() -> "1".equals(robotParams().getCarpetAvoid()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lucyCarpetWaterAndBoostAreApplied() throws Exception {
        rig = new MapRig().start(DeviceManager.lucyProductType.getProductId());
        // the robot avoids carpets and wets them at level 1
        rig.robot.onPush("{\"key\":\"23\",\"cmd\":\"SET_CARPET_PARAMS\",\"data\":"
                + "\"{\\\"carpet_avoid\\\":\\\"1\\\",\\\"carpet_water_level\\\":\\\"1\\\",\\\"carpet_boost_level\\\":\\\"0\\\"}\"}");
        // its screen from its row in the device list, a mopping robot: More -> Suction power, the
        // clean settings panel, whose -/+ show their signs; its carpet row opens the carpet settings
        Activity detail = rig.openFromList();
        MapRig.await(() -> "1".equals(SettingsStore.getSupportMoppingMode(rig.device.iotId)));
        View panel = more(detail, R.string.sctjphlev);
        for (int control : new int[]{R.id.id_iv_power_subtract, R.id.id_iv_power_add}) {
            Bitmap art = ((BitmapDrawable) ((ImageView) panel.findViewById(control)).getDrawable().getCurrent()).getBitmap();
            assertTrue("no sign on its disc", art.getPixel(art.getWidth() / 2, art.getHeight() / 2) != art.getPixel(art.getWidth() / 2, art.getHeight() / 5));
        }
        MapRig.click(panel.findViewById(R.id.id_ll_carpet_recognition_settings));
        rig.stopDetail();
        CarpetModelSettingsLucyActivity settings = rig.open(CarpetModelSettingsLucyActivity.class, shadowOf(detail).getNextStartedActivity());
        // the robot's settings are shown: water level 1, boost 0, avoid on
        TextView water = settings.findViewById(R.id.water_level_des);
        Switch avoid = settings.findViewById(R.id.switch_avoid_carpet);
        MapRig.await(() -> settings.getString(R.string.carpet_water_level_1).equals(water.getText().toString()));
        assertTrue(settings.findViewById(R.id.carpet_boost0).isSelected() && avoid.isChecked());
        // other choices, then Save: the robot's settings again, which Apply keeps on the robot
        MapRig.click(settings.findViewById(R.id.water_level3));
        MapRig.click(settings.findViewById(R.id.carpet_boost2));
        MapRig.click(settings.findViewById(R.id.btn_save));
        assertEquals(settings.getString(R.string.carpet_water_level_1), water.getText().toString());
        assertTrue(settings.findViewById(R.id.carpet_boost0).isSelected() && avoid.isChecked());
        long sent = rig.robot.getLog().stream().filter("23:SET_CARPET_PARAMS"::equals).count();
        MapRig.click(settings.findViewById(R.id.btn_apply));
        MapRig.await(() -> rig.robot.getLog().stream().filter("23:SET_CARPET_PARAMS"::equals).count() > sent);
        // the robot's answer, which the screen then shows, says so
        MapRig.await(() -> settings.getString(R.string.carpetparams_set_sucess).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", robotParams().getCarpetWaterLevel());
        assertEquals("0", robotParams().getCarpetBoostLevel());
        assertEquals("1", robotParams().getCarpetAvoid());
        // water level 3 and boost 2 applied
        MapRig.click(settings.findViewById(R.id.water_level3));
        MapRig.click(settings.findViewById(R.id.carpet_boost2));
        assertTrue(settings.findViewById(R.id.carpet_boost2).isSelected());
        MapRig.click(settings.findViewById(R.id.btn_apply));
        MapRig.await(() -> "3".equals(robotParams().getCarpetWaterLevel()));
        assertEquals("2", robotParams().getCarpetBoostLevel());
        assertEquals("1", robotParams().getCarpetAvoid());
    }

    /** "More" on the robot's screen, then its function with this label once the robot offers it: the panel it opens. */
    private static View more(Activity detail, int label) {
        AtomicReference<View> function = new AtomicReference<>();
        MapRig.await(() -> {
            MapRig.click(detail.findViewById(R.id.rel_more_function));
            RecyclerView functions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_function);
            for (int i = 0; i < functions.getChildCount(); i++) {
                ViewGroup item = (ViewGroup) functions.getChildAt(i);
                if (item.isShown() && detail.getString(label).equals(((TextView) item.findViewById(R.id.tv_function_title)).getText().toString())) {
                    function.set(item.getChildAt(0));
                    return true;
                }
            }
            // not (yet) offered: "More" again closes the functions
            MapRig.click(detail.findViewById(R.id.rel_more_function));
            return false;
        });
        MapRig.click(function.get());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void carpetBoostLevelIsSetOnTheRobot() throws Exception {
        rig = new MapRig().start(DeviceManager.maxProductType.getProductId());
        // the level the robot reported with its system config
        SettingsStore.setSupportCarpetBoost(MapRig.IOT_ID, "0");
        CarpetBoostActivity screen = rig.open(CarpetBoostActivity.class, intent(CarpetBoostActivity.class));
        RecyclerView list = screen.findViewById(R.id.rec_unit_select);
        assertEquals(4, list.getAdapter().getItemCount());
        MapRig.click(MapRig.row(list, 2));
        MapRig.await(() -> "2".equals(rig.robot.getSetting("CARPET_BOOST")));
        // the robot's answer is the level kept for the device
        MapRig.await(() -> "2".equals(SettingsStore.getSupportCarpetBoost(MapRig.IOT_ID)));
        assertEquals(View.VISIBLE, MapRig.row(list, 2).findViewById(R.id.iv_icon).getVisibility());
        assertEquals(View.GONE, MapRig.row(list, 0).findViewById(R.id.iv_icon).getVisibility());
    }

    @Test
    public void theCarpetItFoundIsOnItsMap() throws Exception {
        rig = new MapRig().start(DeviceManager.vivaProductType.getProductId());
        MapGrid grid = rig.loadMap("Home");
        // the carpet areas the detail screen asks for: one carpet over cells 50-65 across and 8-20 down
        ZoneInfo areas = rig.zones(LucyMapBuilder.getInstance().buildGetCarpetAreaRequest(1));
        List<DrawRect> carpets = LucyMapBuilder.getInstance().drawRectsFromZone(areas, grid, true);
        assertEquals(1, carpets.size());
        DrawRect carpet = carpets.get(0);
        assertEquals(50, Math.min(carpet.startX, carpet.stopX), 1);
        assertEquals(65, Math.max(carpet.startX, carpet.stopX), 1);
        assertEquals(8, Math.min(carpet.startY, carpet.stopY), 1);
        assertEquals(20, Math.max(carpet.startY, carpet.stopY), 1);
    }

    /** Robot state: what its carpet detection keeps, as the app's map-manager requests carry it. */
    private void robotDetects(byte[] request) {
        rig.robot.onPush("{\"key\":\"18\",\"cmd\":\"LUCY_MAP_MGR\",\"data\":\""
                + Base64.getEncoder().encodeToString(request) + "\"}");
    }

    @Test
    public void aCarpetIsDeletedOnTheRobot() throws Exception {
        rig = new MapRig().start(DeviceManager.lucyProductType.getProductId());
        MapGrid grid = rig.loadMap("Home");
        // two carpets, as areas and as contours, in map cells
        List<DrawRect> carpets = List.of(
                new DrawRect(5, 5, 20, 15, 8, LucyMapEditerSurfaceView.SelectStatus.NORMAL_STATUS),
                new DrawRect(45, 35, 65, 50, 8, LucyMapEditerSurfaceView.SelectStatus.NORMAL_STATUS));
        byte[] areas = LucyMapBuilder.getInstance().buildRectZoneRequest(1, carpets, grid, 8);
        robotDetects(areas);
        robotDetects(LucyMapBuilder.getInstance().buildCarpetContourRequest(1,
                MapUpdate.parseFrom(areas).getMapPaths().getPointsList()));

        // the carpet tapped on the carpet screen (path id 0) opens selected in the editor
        LucyCarpetEditActivity screen = rig.open(LucyCarpetEditActivity.class,
                MapRig.mapIntent(LucyCarpetEditActivity.class).putExtra(CarpetAreaLucyActivity.CARPET_SELECTED_PATHID_KEY, 0));
        CarpetEditSurfaceView map = screen.findViewById(R.id.sv_map_editer);
        MapRig.await(() -> map.getCarpetRemovePaddingList().size() == 2);
        assertEquals(LucyMapEditerSurfaceView.SelectStatus.SELECTED_STATUS, map.getCarpetRemovePaddingList().stream()
                .filter(r -> r.getPathId() == 0).findFirst().get().selectStatus);

        DrawRect other = map.getCarpetRemovePaddingList().stream().filter(r -> r.getPathId() == 1).findFirst().get();

        // delete mode, its delete mark (at its top right corner), then "delete" in the dialog: the
        // robot keeps the other carpet only
        MapRig.click(screen.findViewById(R.id.ll_carpet_delete));
        DrawRect selected = map.getCarpetRectList().get(map.getCarpetRectList().size() - 1);
        MapEditJobsTest.tap(map, selected.stopX + 1, selected.startY - 1);
        assertEquals(2, map.getCarpetRemovePaddingList().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.negative).performClick();
        MapRig.await(() -> rig.robot.getZones(ZoneType.CARPET_AREA_VALUE).getPointsList().size() == 1
                && rig.robot.getZones(ZoneType.CARPET_CONTOUR_VALUE).getPointsList().size() == 1);
        // the editor shows what the robot answers
        MapRig.await(() -> map.getCarpetRemovePaddingList().size() == 1);
        assertEquals(other.startX, map.getCarpetRemovePaddingList().get(0).startX, 2);
        assertEquals(other.startY, map.getCarpetRemovePaddingList().get(0).startY, 2);
    }

    @Test
    public void theNoDetectionAreasAreClearedOnTheRobot() throws Exception {
        rig = new MapRig().start(DeviceManager.lucyProductType.getProductId());
        MapGrid grid = rig.loadMap("Home");
        // a carpet and an area where carpets are not detected, in map cells
        robotDetects(LucyMapBuilder.getInstance().buildRectZoneRequest(1, List.of(
                new DrawRect(5, 5, 20, 15, 8, LucyMapEditerSurfaceView.SelectStatus.NORMAL_STATUS)), grid, 8));
        robotDetects(LucyMapBuilder.getInstance().buildRectZoneRequest(1, List.of(
                new DrawRect(45, 35, 65, 50, 9, LucyMapEditerSurfaceView.SelectStatus.NORMAL_STATUS)), grid, 9));
        ZoneInfo carpet = rig.robot.getZones(ZoneType.CARPET_AREA_VALUE);

        LucyCarpetEditActivity screen = rig.open(LucyCarpetEditActivity.class, MapRig.mapIntent(LucyCarpetEditActivity.class));
        CarpetEditSurfaceView map = screen.findViewById(R.id.sv_map_editer);
        MapRig.await(() -> map.getCarpetRemovePaddingList().size() == 1);

        // uncheck mode, then "Clear": the robot drops the no-detection area and keeps the carpet
        MapRig.click(screen.findViewById(R.id.ll_carpet_uncheck));
        MapRig.click(screen.findViewById(R.id.tv_clear_no_detection));
        MapRig.await(() -> rig.robot.getZones(ZoneType.CARPET_NO_DETECTION_VALUE).getPointsList().isEmpty());
        assertEquals(carpet, rig.robot.getZones(ZoneType.CARPET_AREA_VALUE));
    }

    @Test
    public void aCarpetTheVivaHoldsIsDrawnAndTappedOpen() throws Exception {
        tapTheCarpetOnTheDetailScreen(true);
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void aCarpetTheLucyHoldsIsDrawnAndTappedOpen() throws Exception {
        tapTheCarpetOnTheDetailScreen(false);
    }

    private void tapTheCarpetOnTheDetailScreen(boolean viva) throws Exception {
        rig = new MapRig().start((viva ? DeviceManager.vivaProductType : DeviceManager.lucyProductType).getProductId());
        // the robot manages its maps and found a carpet on its map
        rig.mapManagementOn();
        MapGrid grid = rig.loadMap("Home");
        robotDetects(LucyMapBuilder.getInstance().buildRectZoneRequest(1, List.of(
                new DrawRect(5, 5, 20, 15, 8, LucyMapEditerSurfaceView.SelectStatus.NORMAL_STATUS)), grid, 8));

        // the detail screen draws it; a tap in it opens the carpet screen
        Activity detail = rig.openDetail();
        LogoLayerMapBitmapView layer = detail.findViewById(viva ? R.id.map_view_logo_layer : R.id.logo_layer_map_view);
        MapRig.await(() -> layer.getCarpetMapPositionList().size() == 1);
        // tapped again while the screen has no map list yet (it opens the screen for the current map)
        AtomicReference<Intent> next = new AtomicReference<>();
        MapRig.await(() -> {
            List<Point> corners = layer.getCarpetMapPositionList().get(0).getDesignateZonePoints();
            MapEditJobsTest.tap(detail.findViewById(viva ? R.id.iv_map : R.id.iv_scale_map), (float) (corners.get(0).x + corners.get(2).x) / 2,
                    (float) (corners.get(0).y + corners.get(2).y) / 2);
            // a single tap is told from a double tap once the double-tap time has passed
            MapRig.idleFor(() -> next.updateAndGet(n -> n != null ? n : shadowOf(detail).getNextStartedActivity()) != null, 500);
            return next.get() != null;
        });
        assertEquals((viva ? CarpetAreaVivaActivity.class : CarpetAreaLucyActivity.class).getName(), next.get().getComponent().getClassName());
        assertEquals(0, next.get().getIntExtra(CarpetAreaLucyActivity.CARPET_SELECTED_PATHID_KEY, -1));
    }
}
