package app.device.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.cloud.ResultCallback;
import app.util.ScreenUtils;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import protocol.DataFrame;
import protocol.FrameParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Over the wire, the frames the Emma detail screen sends (RobotCommands, as
 * RobotEmmaDetailPresenter calls them) and the manual-drive commands of ManCtrl (RobotCommand
 * MANCTRL), answered by the stand-in robot and read back as the presenters read them.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualDriveTest {
    private RobotRig rig;
    private RobotCommands emma;
    private final List<DataFrame> frames = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        rig = new RobotRig().start(true);
        emma = new RobotCommands(rig.device);
        emma.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String text) {
                DataFrame frame = FrameParser.getInstance().parse(text.getBytes(Charset.forName("ISO-8859-1")));
                if (frame != null) {
                    frames.add(frame);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        emma.disconnect();
        rig.stop();
    }

    /** Waits for the next reply with this device type and command, and takes it off the list. */
    private byte[] next(int devType, int command) {
        return next(3, devType, command);
    }

    /** The same for a frame of this main type (3 a reply, 1 a report). */
    private byte[] next(int mainType, int devType, int command) {
        RobotRig.await(() -> frames.stream().anyMatch(f -> f.getSubType() == devType && f.getCommand() == command));
        DataFrame frame = frames.stream().filter(f -> f.getSubType() == devType && f.getCommand() == command).findFirst().get();
        frames.remove(frame);
        assertEquals(mainType, frame.getMainType());
        return frame.getData();
    }

    private static int u16(byte[] b, int at) {
        return ScreenUtils.bytesToInt(new byte[]{b[at], b[at + 1]});
    }

    @Test
    public void emmaScreenStartsDocksSetsSuctionAndWaterAndShowsStatusAndMap() {
        // status block, as RobotEmmaDetailPresenter decodes command 28: battery, type 8 = charging
        emma.getLanguage();
        byte[] status = next(6, 0x1C);
        assertEquals(27, status.length);
        assertEquals(100, ScreenUtils.toUnsignedInt(status[0]));
        assertEquals(8, status[5]);

        // clean button: work mode 1; type 1 is status 1 (cleaning) on the screen
        emma.setModeOne();
        assertEquals(1, next(6, 0x0B)[0]);
        assertEquals(1, rig.robot.getEmmaType());
        // clean button while cleaning: mode 2 stops the run
        emma.setModeTwo();
        assertEquals(2, next(6, 0x0B)[0]);
        assertEquals(1, rig.robot.getRecords().size());
        // charge button: mode 3, back to the dock
        emma.setModeThreeAlt();
        assertEquals(3, next(6, 0x0B)[0]);

        // suction slider: selector 2 with the level; the query reads it back
        emma.setSuctionLevel("70");
        byte[] suction = next(6, 0x17);
        assertEquals(2, suction[0]);
        assertEquals(70, suction[1]);
        emma.sendFlagTwentyThree();
        assertEquals(70, next(6, 0x17)[1]);
        // water level popup: mode 2, read back by command 37
        emma.setSettingThirtySeven((byte) 2);
        next(6, 0x25);
        emma.queryStatusThirtySeven();
        assertEquals(2, next(6, 0x25)[0]);
        // water pump popup: selector 3 (duty)
        emma.setSettingTwentyThree((byte) 4);
        next(6, 0x17);
        assertEquals(4, rig.robot.getEmmaParam(3));

        // map poll: pose, grid info (11 bytes), then the cells of the whole 40 x 40 grid as a report
        emma.setSettingElevenOnOne();
        byte[] info = next(0x0B, 0x01);
        assertEquals(11, info.length);
        assertEquals(40, u16(info, 0));
        byte[] cells = next(1, 0x0B, 0x02);
        assertEquals(39, u16(cells, 4));
        assertEquals(8 + 40 * 40 / 4, cells.length);
        assertEquals(20, u16(next(6, 0x1C), 7));
    }

    @Test
    public void emmaJoystickDrivesTheRobotInManualControl() {
        // joystick button: "STATUS:5"; type 5 is status 14 (manual) on the screen
        emma.setStatusOrValue("STATUS:5");
        assertEquals(5, next(6, 0x0B)[0]);
        // sector 4 (90 degrees, ahead) and sector 1 (0 degrees, right), as message 38 sends them
        emma.setStatusOrValue("ANGLE:4");
        byte[] pose = next(6, 0x1C);
        assertEquals(20, u16(pose, 7));
        assertEquals(21, u16(pose, 9));
        emma.setStatusOrValue("ANGLE:1");
        assertEquals(21, u16(next(6, 0x1C), 7));
        emma.setSettingMinusOne();
        next(6, 0x1C);
        assertEquals(1, rig.robot.getPosition()[0]);
        assertEquals(1, rig.robot.getPosition()[1]);
        assertTrue(rig.robot.getDrives().contains("SECTOR:4"));
        // closing the joystick: "STATUS:0" leaves manual control for standby (type 4)
        emma.setStatusOrValue("STATUS:0");
        assertEquals(4, next(6, 0x0B)[0]);
        // out of manual control the robot no longer moves
        emma.setStatusOrValue("ANGLE:4");
        next(6, 0x1C);
        assertEquals(1, rig.robot.getPosition()[1]);
    }

    @Test
    public void manCtrlAnglesMoveTheRobot() {
        RobotCommand command = new RobotCommand(rig.device);
        command.queryText(rig.textSink());
        command.setManCtrl("S");
        rig.reply("MANCTRL");
        command.getAllInfo();
        assertEquals("14", rig.reply("ALL_INFO").getData().split(";")[0]);
        command.setManCtrl("ANGLE:4");
        assertEquals("0,1", rig.reply("MANCTRL").getData());
        command.setManCtrl("ANGLE:7");
        assertEquals("-1,1", rig.reply("MANCTRL").getData());
        command.setManCtrl("K");
        rig.reply("MANCTRL");
        command.setManCtrl("E");
        rig.reply("MANCTRL");
        assertEquals(0, rig.robot.getCleanState());
        assertEquals("[S, ANGLE:4, ANGLE:7, K, E]", rig.robot.getDrives().toString());
        command.disconnect();
    }
}
