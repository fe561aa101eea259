/*
 * Tests the app's command classes against a rig that holds a simulated robot, a cloud it connects
 * to, and a bound device. setUp starts the rig, builds a RobotCommand on the rig's device and
 * routes its text replies into rig.texts. Each test sends commands, waits for replies by cmd name
 * through rig.reply or lastOf, and checks both the parsed reply and the robot's own state. Other
 * command classes in the tests open their own client on the same device and are disconnected
 * before the test ends. tearDown closes the command before stopping the rig.
 */
package app.device.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import app.cloud.ResultCallback;
import app.telemetry.HttpMethod;
import app.telemetry.MapUpdate;
import app.telemetry.PageList;
import app.telemetry.Report;
import app.util.ScreenUtils;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.AllInfoJsonBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.iot.cloud.sdk.bean.MessageData;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import protocol.DataFrame;
import protocol.FrameParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The JSON robots' commands, sent through the app's RobotCommand / QinglianJsonCommands /
 * TaskScheduleCommand to the stand-in robot over the stand-in cloud, and the replies as the app
 * reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotCommandTest {
    /**
     * Rebuilt for every test in setUp, so no robot state carries over between tests.
     */
    private RobotRig rig;
    private RobotCommand command;

    @Before
    public void setUp() throws Exception {
        rig = new RobotRig().start(false);
        // Built after the rig has started, since it needs rig.device.
        command = new RobotCommand(rig.device);
        // Every text reply now lands in rig.texts, which lastOf and anUnknownCommandGetsNoReply
        // scan.
        command.queryText(rig.textSink());
    }

    @After
    public void tearDown() throws Exception {
        // The command's client is closed first, while the cloud it talks to is still running.
        command.disconnect();
        rig.stop();
    }

    @Test
    public void cleanControlChangesTheRobotAndItsStatus() {
        // CopyOnWriteArrayList lets the callback add points while await streams over the list from
        // another thread.
        List<MessageData> points = new CopyOnWriteArrayList<>();
        command.queryMessages(new ResultCallback<List<MessageData>>() {
            @Override
            public void onSuccess(List<MessageData> data) {
                points.addAll(data);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        command.setCleanStateCleaning();
        // The robot acknowledges with "OK", and its clean state becomes 1.
        assertEquals("OK", rig.reply("CLEAN_STATE").getData());
        assertEquals(1, rig.robot.getCleanState());
        // The same change also arrives as a pushed property point with key clean_state.
        RobotRig.await(() -> points.stream().anyMatch(p -> "clean_state".equals(p.key)));

        command.setCleanStatePaused();
        rig.reply("CLEAN_STATE");
        command.getAllInfo();
        // The ALL_INFO data is a semicolon-separated list whose first field is the clean state: 10
        // after the pause.
        String[] info = rig.reply("ALL_INFO").getData().split(";");
        assertEquals("10", info[0]);
        // One started and paused run leaves exactly one record on the robot.
        assertEquals(1, rig.robot.getRecords().size());

        command.setCleanStateDocking();
        rig.reply("CLEAN_STATE");
        command.getAllInfoJson();
        // The JSON form of the same report, parsed with the app's Gson; 5 is the state after
        // docking.
        AllInfoJsonBean bean = App.getGson().fromJson(rig.reply("ALL_INFO_JSON").getData(), AllInfoJsonBean.class);
        assertEquals("5", bean.getClean_state());
        assertEquals(RobotRig.MAC, bean.getMac());
    }

    @Test
    public void suctionWaterDriveVoiceAndDoNotDisturb() {
        // All six commands are sent back to back, and their replies are read only afterwards.
        command.setBlower("3");
        command.setMoppingMode("2");
        command.setManCtrl(1);
        command.setManCtrl(4);
        command.setVoiceVolume("40");
        command.setDoNotDisturbMode("1;23:00;07:00");
        rig.reply("BLOWER");
        rig.reply("MOPPING_MODE");
        // Two MANCTRL commands were sent, so this waits for both replies and checks the later one.
        assertEquals("1,1", lastOf("MANCTRL", 2).getData());
        assertEquals("3", rig.robot.getBlower());
        assertEquals("2", rig.robot.getMopping());

        command.getVoiceVolume();
        command.getDoNotDisturbMode();
        command.getMoppingMode("");
        // The set and the get both reply under VOICE_VOLUME, so two are awaited and the last one
        // is the value that was read.
        assertEquals("40", lastOf("VOICE_VOLUME", 2).getData());
        assertEquals("1;23:00;07:00", lastOf("GET_DONOT_DISTURB_MODE", 1).getData());
        assertEquals("2", lastOf("GET_MOPPING_MODE", 1).getData());
    }

    /** Waits for n replies with this cmd and gives the last. */
    private QLRPDataItem lastOf(String cmd, int n) {
        // This first waits until at least n texts parse to this cmd. It then scans every text
        // again and keeps the last match, so if more than n have arrived, it returns the newest
        // one rather than the nth.
        RobotRig.await(() -> rig.texts.stream().map(RobotRig::parse).filter(r -> cmd.equals(r.getCmd())).count() >= n);
        QLRPDataItem last = null;
        for (String t : rig.texts) {
            if (cmd.equals(RobotRig.parse(t).getCmd())) {
                last = RobotRig.parse(t);
            }
        }
        return last;
    }

    @Test
    public void schedulesRecordsConsumablesAndFirmware() {
        // A second client on the same device; its callback keeps only GET_TASK replies, because
        // setSchedule also produces a reply.
        TaskScheduleCommand schedule = new TaskScheduleCommand(rig.device);
        AtomicReference<String> scheduleReply = new AtomicReference<>();
        schedule.requestInfo(new ResultCallback<String>() {
            @Override
            public void onSuccess(String text) {
                QLRPDataItem item = RobotRig.parse(text);
                if ("GET_TASK".equals(item.getCmd())) {
                    scheduleReply.set(item.getData());
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        schedule.setSchedule("1,1,08:30,1111100");
        schedule.getSchedule();
        RobotRig.await(() -> scheduleReply.get() != null);
        // The schedule string comes back unchanged.
        assertEquals("1,1,08:30,1111100", scheduleReply.get());
        schedule.disconnect();

        // One full run (cleaning, then docking), so the main brush total that follows is at least
        // 1.
        command.setCleanStateCleaning();
        rig.reply("CLEAN_STATE");
        command.setCleanStateDocking();
        rig.reply("CLEAN_STATE");
        command.getTotalMainBrush();
        assertTrue(Integer.parseInt(rig.reply("TOTAL_MAINBRSH").getData()) >= 1);

        QinglianJsonCommands json = new QinglianJsonCommands(rig.device);
        json.queryText(rig.textSink());
        json.getBindState();     // LOG_SUM under key 6: how many records it holds
        assertEquals("1", rig.reply("LOG_SUM").getData());
        json.getAllInfo();       // LOG_CLEAN "-1": clears the records
        assertEquals("OK", rig.reply("LOG_CLEAN").getData());
        // LOG_CLEAN left the robot with no records.
        assertEquals(0, rig.robot.getRecords().size());
        json.requestFirmwareVersion();
        assertEquals("1.2.3", rig.reply("FIRMWARE_VERSION").getData());
        json.disconnect();
    }

    @Test
    public void mapManagerAnswersCompressedMapsAndPhotoPages() throws Exception {
        // GET on resource 0 asks for the map list.
        byte[] getMaps = MapUpdate.newBuilder().setMode(HttpMethod.GET).setResource(0).build().toByteArray();
        command.sendLucyMapData(getMaps);
        QLRPDataItem item = rig.reply("LUCY_MAP_MGR");
        // The reply echoes the phone's request id.
        assertEquals(ScreenUtils.getRequestId(), item.getRequestid());
        // The data is Base64 of LZ4-compressed protobuf bytes; lz4_source_size gives the
        // uncompressed length the decompressor needs.
        byte[] raw = ScreenUtils.decompressLz4(Base64.decode(item.getData(), Base64.DEFAULT), item.getLz4_source_size(), "test");
        MapUpdate maps = MapUpdate.parseFrom(raw);
        assertEquals(200, maps.getStatusCode());
        // Two maps at first; after the delete below, only "Home" remains.
        assertEquals(2, maps.getMapList().getEntries().size());

        // as LucyMapBuilder.buildDeleteMapRequest(2) builds it: the map id in the mapInfo Report
        byte[] delete = MapUpdate.newBuilder().setMode(HttpMethod.DELETE).setResource(1).setStatusCode(200)
                .setMapInfo(Report.newBuilder().setCount(2).build()).build().toByteArray();
        command.sendLucyMapData(delete);
        item = rig.reply("LUCY_MAP_MGR");
        maps = MapUpdate.parseFrom(ScreenUtils.decompressLz4(Base64.decode(item.getData(), Base64.DEFAULT), item.getLz4_source_size(), "test"));
        assertEquals(1, maps.getMapList().getEntries().size());
        assertEquals("Home", maps.getMapList().getEntries().get(0).getLabel());

        command.queryPatrolPics(1, 2, 0);    // start index, count, picture type
        PageList page = PageList.parseFrom(Base64.decode(rig.reply("QUERY_PATROL_PIC").getData(), Base64.DEFAULT));
        // Starting at index 1 with count 2 gives two pages, the first of which is patrol/2.jpg.
        assertEquals(3, page.getRevision());
        assertEquals(2, page.getPagesCount());
        assertEquals("patrol/2.jpg", page.getPagesList().get(0).getPayload().toStringUtf8());

        command.deletePatrolPics(java.util.Collections.singletonList("patrol/1.jpg"));
        assertEquals("OK", rig.reply("DELETE_PATROL_PIC").getData());
        // With one photo deleted, the robot holds two.
        assertEquals(2, rig.robot.getPhotos().size());
    }

    @Test
    public void commandsWithACallbackAreAckedAndRefusedWhileTheRobotIsOffline() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        ResultCallback<Object> callback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                result.set(String.valueOf(data));
            }

            @Override
            public void onError(int code, String message) {
                result.set("error " + code);
            }
        };
        // The callback receives the acknowledgement as an object; its string value is "success".
        command.getClient().sendCommand("bind_succ", "1", 3, callback);
        RobotRig.await(() -> result.get() != null);
        assertEquals("success", result.get());
        // The command also changed the robot's setting.
        assertEquals("1", rig.robot.getSetting("bind_succ"));

        // The robot's link is dropped, and the test waits until the cloud reports it offline
        // before sending again.
        rig.link.disconnect();
        RobotRig.await(() -> !rig.cloud.isOnline(RobotRig.IOT_ID));
        result.set(null);
        command.getClient().sendCommand("bind_succ", "1", 3, callback);
        RobotRig.await(() -> result.get() != null);
        // The same call now fails through onError, with code 10.
        assertEquals("error 10", result.get());
        rig.link = null;
    }

    @Test
    public void emmaFramesSetAndQueryTheRobot() {
        // This client speaks binary frames rather than JSON.
        RobotCommands emma = new RobotCommands(rig.device);
        List<DataFrame> frames = new CopyOnWriteArrayList<>();
        emma.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String text) {
                // the presenters' way back to the frame bytes
                DataFrame frame = FrameParser.getInstance().parse(text.getBytes(Charset.forName("ISO-8859-1")));
                // Texts that do not parse as a frame give null and are skipped.
                if (frame != null) {
                    frames.add(frame);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        emma.setStatusOrValue("STATUS:4");
        emma.queryStatusEleven();
        RobotRig.await(() -> frames.size() >= 2);
        // Frame 0 answers the set; frame 1 answers the query.
        DataFrame answer = frames.get(1);
        assertEquals(3, answer.getMainType());
        assertEquals(6, answer.getSubType());
        assertEquals(0x0B, answer.getCommand());
        // The value 4 from "STATUS:4" is both in the reply and stored on the robot under sub type
        // 6, command 0x0B.
        assertEquals(4, answer.getData()[0]);
        assertEquals(4, rig.robot.getEmmaValue(6, 0x0B)[0]);
        emma.disconnect();
    }

    @Test
    public void emmaClocksAreWrittenAndReadBack() {
        ClockScheduleCommands clocks = new ClockScheduleCommands(rig.device);
        List<DataFrame> frames = new CopyOnWriteArrayList<>();
        clocks.requestInfo(new ResultCallback<String>() {
            @Override
            public void onSuccess(String text) {
                DataFrame frame = FrameParser.getInstance().parse(text.getBytes(Charset.forName("ISO-8859-1")));
                // Only frames with slice command 0x0A are kept, so the count below is of clock
                // replies only.
                if (frame != null && frame.getSliceCmd() == 0x0A) {
                    frames.add(frame);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        clocks.setSchedule("{\"name\":\"auto-work\",\"cnt\":1,\"clockInfoItemList\":"
                + "[{\"id\":2,\"status\":true,\"mode\":1,\"time\":\"08:30\",\"repeat\":\"0111110\"}]}");
        clocks.getSchedule();
        RobotRig.await(() -> frames.size() >= 2);
        // The clock read back is 6 bytes: id 2 at index 0, 1 at index 1, and hour 8 and minute 30
        // at indexes 3 and 4.
        byte[] clock = frames.get(1).getBodyData();
        assertEquals(6, clock.length);
        assertEquals(2, clock[0]);
        assertEquals(1, clock[1]);
        assertEquals(8, clock[3]);
        assertEquals(30, clock[4]);
        clocks.disconnect();
    }

    @Test
    public void anUnknownCommandGetsNoReply() {
        // The unknown command is sent first. The firmware reply that follows shows the robot has
        // handled later traffic, and 300 ms of idling then leaves time for any reply to the
        // unknown command.
        command.setCommand("99", "NO_SUCH_COMMAND", "1");
        command.getFirmwareVersion();
        assertNotNull(rig.reply("FIRMWARE_VERSION"));
        RobotRig.idleFor(300);
        assertTrue(rig.texts.stream().noneMatch(t -> t.contains("NO_SUCH_COMMAND")));
    }
}
