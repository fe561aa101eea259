package app.device.command;

import static app.device.command.VideoScreens.click;
import static app.device.command.VideoScreens.started;
import static app.device.command.VideoScreens.text;
import static app.device.command.VideoScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.util.SettingsStore;

import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.PhotoAdapter;
import com.belrero.trifohome.bean.viva.PhotoBean;
import com.belrero.trifohome.view.AddBookCruiseVivaActivity;
import com.belrero.trifohome.view.BookCruiseListVivaActivity;
import com.belrero.trifohome.view.DisplayPhotoActivity;
import com.belrero.trifohome.view.PhotoWallVivaActivity;
import com.belrero.trifohome.view.VivaVideoCruiseActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Viva video screens, against the stand-in robot: the video patrol with its
 * controls, the photo wall (list, open, delete the robot's patrol photos) and the cruise booking
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    private RobotRig rig;
    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        rig = VideoScreens.vivaRig();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        rig.stop();
    }

    @Test
    public void videoPatrolPlaysTheRobotsStreamMutesAndOpensThePhotoWall() throws Exception {
        try (ServerSocket stream = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            String url = "rtsp://127.0.0.1:" + stream.getLocalPort() + "/live";
            rig.robot.setSetting("RTMP_PARAM", url + ";rtmp://127.0.0.1:" + stream.getLocalPort() + "/sub");
            // the splash screen loads OpenCV when the app starts (the small map is drawn with it)
            OpenCVLoader.initDebug();
            controller = Robolectric.buildActivity(VivaVideoCruiseActivity.class).setup();
            VivaVideoCruiseActivity screen = (VivaVideoCruiseActivity) controller.get();
            // opening asks the robot's state and map, then keeps manual control alive ("K")
            until(() -> rig.robot.getLog().stream().anyMatch(c -> c.startsWith("11:ALL_INFO")));
            until(() -> rig.robot.getDrives().contains("K"));

            // play: the stream goes on, the robot names it, the player plays it
            click(screen, R.id.iv_mancrl_play_stop);
            until(() -> "1".equals(rig.robot.getSetting("STREAM_CONTROL")));
            until(() -> url.equals(text(screen, R.id.tv_rtsp_rtmp)));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.img_player_mute).getVisibility());

            // mute: kept for the next time and shown on the label
            click(screen, R.id.img_player_mute);
            assertTrue(SettingsStore.isPlayerMute());
            assertEquals(screen.getString(R.string.unmute), text(screen, R.id.mTVMute));

            // record: the recording mark shows while the player records, and goes with the second tap
            assertEquals(View.GONE, screen.findViewById(R.id.lin_rec).getVisibility());
            click(screen, R.id.iv_manctrl_record);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_rec).getVisibility());
            click(screen, R.id.iv_manctrl_record);
            assertEquals(View.GONE, screen.findViewById(R.id.lin_rec).getVisibility());

            // stop: the stream goes off
            click(screen, R.id.iv_mancrl_play_stop);
            until(() -> "0".equals(rig.robot.getSetting("STREAM_CONTROL")));

            click(screen, R.id.mWallPaper);
            assertEquals(PhotoWallVivaActivity.class.getName(), started(screen).getComponent().getClassName());

            // closing the screen ends manual control
            controller.pause().stop().destroy();
            controller = null;
            until(() -> rig.robot.getDrives().contains("E"));
        }
    }

    @Test
    public void photoWallListsOpensAndDeletesTheRobotsPatrolPhotos() {
        controller = Robolectric.buildActivity(PhotoWallVivaActivity.class).setup();
        PhotoWallVivaActivity screen = (PhotoWallVivaActivity) controller.get();
        SwipeMenuRecyclerView list = screen.findViewById(R.id.rv_photos);
        until(() -> rig.robot.getLog().contains("24:QUERY_PATROL_PIC"));

        // the patrol tab (which asks for the first page again) shows the robot's three photos
        click(screen, R.id.tv_patrol);
        until(() -> rig.robot.getLog().stream().filter("24:QUERY_PATROL_PIC"::equals).count() == 2);
        until(() -> photos(list) > 0 && times(list).size() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, times(list).size());

        // a tap opens the photo full size
        click(thumbnail(list, 0));
        Intent open = started(screen);
        assertEquals(DisplayPhotoActivity.class.getName(), open.getComponent().getClassName());
        long time = first(list).getTime();
        assertTrue(open.getStringExtra("KEY_PHOTO").contains("\"time\":" + time));
        ActivityController<DisplayPhotoActivity> full = Robolectric.buildActivity(DisplayPhotoActivity.class, open).setup();
        assertEquals(app.util.TimeFormats.formatYear(time * 1000L), text(full.get(), R.id.tv_name));
        full.pause().stop().destroy();

        // edit, pick that photo by its time, delete: the robot forgets it, the wall shows two
        click(screen, R.id.tv_edit);
        click(list.getChildAt(0).findViewById(R.id.time_layout));
        assertTrue(screen.findViewById(R.id.iv_delete_photo).isEnabled());
        click(screen, R.id.iv_delete_photo);
        until(() -> rig.robot.getPhotos().size() == 2);
        assertFalse(rig.robot.getPhotos().contains("patrol/1.jpg"));
        assertEquals(2, times(list).size());
        assertFalse(times(list).contains(time));
    }

    @Test
    public void cruiseBookingListOpensTheEditorWhichPicksTheCruiseType() {
        controller = Robolectric.buildActivity(BookCruiseListVivaActivity.class).setup();
        BookCruiseListVivaActivity list = (BookCruiseListVivaActivity) controller.get();
        // the list asks the robot (through CarpetParamsPresenter) for its carpet parameters
        until(() -> rig.robot.getLog().contains("23:GET_CARPET_PARAMS"));
        RecyclerView books = list.findViewById(R.id.swipe_menu_recycler);
        until(() -> books.getChildCount() > 0);
        VideoScreens.tapRow(books.getChildAt(0));
        Intent edit = started(list);
        assertEquals(AddBookCruiseVivaActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.hasExtra("KEY_BOOK_CRUISE"));
        click(list, R.id.fabAddVivaCruiseBooks);
        Intent add = started(list);
        assertFalse(add.hasExtra("KEY_BOOK_CRUISE"));

        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(AddBookCruiseVivaActivity.class, edit).setup();
        AddBookCruiseVivaActivity editor = (AddBookCruiseVivaActivity) controller.get();
        assertEquals(editor.getString(R.string.back_and_forth), text(editor, R.id.mTVCruiseType));
        click(editor, R.id.mTvComplete);
        assertTrue(editor.getSupportFragmentManager().getFragments().size() > 0);
    }

    private static PhotoAdapter adapter(SwipeMenuRecyclerView list) {
        return (PhotoAdapter) list.getOriginAdapter();
    }

    /** Photos shown (the time headers left out). */
    private static int photos(SwipeMenuRecyclerView list) {
        return adapter(list) == null ? -1 : adapter(list).getPhotoCount();
    }

    /** The times of the photos on the wall. */
    private static java.util.Set<Long> times(SwipeMenuRecyclerView list) {
        return adapter(list).getPhotos().stream().filter(p -> p.getType() != 2).map(PhotoBean::getTime)
                .collect(java.util.stream.Collectors.toSet());
    }

    private static PhotoBean first(SwipeMenuRecyclerView list) {
        return adapter(list).getPhotos().stream().filter(p -> p.getType() != 2).findFirst().get();
    }

    /** The thumbnail of the n-th photo on screen. */
    private static View thumbnail(SwipeMenuRecyclerView list, int n) {
        until(() -> list.findViewHolderForAdapterPosition(1) != null);
        int seen = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View img = list.getChildAt(i).findViewById(R.id.img);
            if (img != null && seen++ == n) {
                return img;
            }
        }
        throw new AssertionError("no photo " + n + " on screen");
    }
}
