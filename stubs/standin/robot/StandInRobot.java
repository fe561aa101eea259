/*
 * Stand-in for a robot vacuum (a device, not served): keeps a small live state (clean state,
 * battery, suction, water, position, settings, schedules, photos, a made-up floor map) and answers
 * the commands the app sends. JSON robots get QLRQ items and answer with QLRP items; "Emma" robots
 * get binary frames and answer with frames of the same layout. State changes are also reported as
 * data-point updates. Transport is in RobotLink; this class only computes answers.
 */
package standin.robot;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import net.jpountz.lz4.LZ4Compressor;
import net.jpountz.lz4.LZ4Factory;

import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.telemetry.CleanRoutine;
import app.telemetry.CleanSettings;
import app.telemetry.Config;
import app.telemetry.DetectResponse;
import app.telemetry.HttpMethod;
import app.telemetry.ItemList;
import app.telemetry.MapMessage;
import app.telemetry.MapUpdate;
import app.telemetry.Report;
import app.telemetry.SegmentConfig;
import app.telemetry.SplitMode;
import app.telemetry.Track;
import app.telemetry.UInt32Triple;
import app.telemetry.Vector3D;
import app.telemetry.ZoneInfo;
import app.telemetry.ZoneType;
import app.util.DeviceManager;
import protocol.DataFrame;
import protocol.FrameParser;

public class StandInRobot {

    /** What the robot sends back for one command: replies (0xE00F) and data points (0xE00B). */
    public static class Output {
        public final List<byte[]> replies = new ArrayList<>();
        public final List<JsonArray> dataPoints = new ArrayList<>();
    }

    public final String iotId;
    public final int productId;
    public final String mac;
    public final boolean emma;

    private final Gson gson = new Gson();

    // live state
    // The state as reported, in the app's vocabulary (RobotStatusEvent, BaseActivity.updateRobotStatus):
    // 0 idle, 1 cleaning, 5 returning to the dock, 7 mopping, 10 paused, 12 charging, 14 manual.
    // CLEAN_STATE commands use other codes (RobotCommand: 0 stop, 1 cleaning, 2 paused, 3 idle,
    // 4 returning, 5 charging, 6 mopping, 8 docking); see reportedState.
    int cleanState = 12;
    long dockedAt;               // when a robot returning to the dock gets there (ms)
    boolean returnReported;      // a status query has been answered "returning" since the dock command
    static final long DOCK_MS = 1000;
    int battery = 100;
    int cleanArea = 0;           // m2, of the current or last run
    int cleanTime = 0;           // seconds, of the last run (reported in minutes, see cleanMinutes)
    // The kind of clean it runs, as its status reports it (clean type, BaseDetailActivity.setCount):
    // 0 whole home, 1 zones, 2 spot, 4 rooms.
    int cleanType = 0;
    long runStart;               // when the current run started (ms)
    int totalArea, totalTime, totalRuns;
    final int[] consumableUse = new int[3];   // seconds used: main brush, side brush, filter
    final List<String> records = new ArrayList<>();
    String blower = "1";         // suction level 0..2
    String manBlower = "50";     // manual drive's suction, 0..100 (MANBLOWER)
    String mopping = "1";
    String cleanMode = "0";
    String errors = "-1";        // error codes separated by ',' as the robot lists them, "-1" none
    int relocStatus = 2;         // relocation: 1 while relocating, 2 placed on its map
    int posX = 0, posY = 0;
    int spots = 0;
    boolean bound = true;
    int findMeCount = 0;
    int currentMapId = 1;
    final Map<String, String> settings = new LinkedHashMap<>();
    /** Voice packs by id (LANGUAGE holds the id in use): name, "1" held or "0" to download. */
    final Map<String, String[]> voicePacks = new LinkedHashMap<>();
    final Map<Integer, String> maps = new LinkedHashMap<>();
    /** When it saved each map (by id), in epoch seconds. */
    final Map<Integer, Long> mapTimes = new LinkedHashMap<>();
    final List<String> photos = new ArrayList<>();
    /** Motion detection records by id (record time in epoch seconds, type). */
    final Map<String, String[]> monitorRecords = new LinkedHashMap<>();
    /** Recorded data folders by name (state, see the app's AppRecordFileStatus); the one being recorded and how. */
    final Map<String, String> recordFiles = new LinkedHashMap<>();
    String recording = "";
    int recordType = 0;
    final Map<Integer, ZoneInfo> zones = new LinkedHashMap<>();
    /** The ids of the rooms (or zones) it cleans when told to clean chosen ones (map manager RUN). */
    List<Integer> runIds = new ArrayList<>();
    final Map<Integer, byte[]> emmaValues = new LinkedHashMap<>();
    final List<String> log = new ArrayList<>();
    /** Manual drive commands as received ("ANGLE:4", "K", "S", "E"; Emma: "SECTOR:4"). */
    final List<String> drives = new ArrayList<>();
    // Emma live state: work type (1 cleaning, 2 stopped, 3 to the dock, 4 standby, 5 manual,
    // 6 relocating, 8 charging), the 0x17 parameters by selector (2 suction 0..100, 3 mop duty,
    // 4 mop period), and the grid map (cells, 40 x 40, dock in the middle).
    int emmaType = 8;
    final Map<Integer, Integer> emmaParams = new LinkedHashMap<>();
    static final int EMMA_GRID = 40;
    static final int EMMA_DOCK = EMMA_GRID / 2;
    // the Emma's faults (06/05) are a 32-bit mask: the code each bit stands for, bit 0 the lowest
    static final String[] EMMA_FAULT_BITS = {"1", "2", "4", "3", "0", null, "5", "9", "7", null, null,
            "10", "113", null, null, null, null, null, null, null, null, null, null, "-6", null, "-4", "-5"};
    String emmaErrorsTold = "-1"; // the faults the app was last told of

    public StandInRobot(String iotId, int productId, String mac, boolean emma) {
        this.iotId = iotId;
        this.productId = productId;
        this.mac = mac;
        this.emma = emma;
        if (!emma && !app.util.DeviceManager.isVivaId(productId)) {
            // the JSON robots (Max/Maxwell/Bot, Lucy/Ollie) keep their mopping as the JSON the app sends and reads
            mopping = "{\"mopping_test\":\"0\",\"mopping_mode\":\"1\",\"mopping_duty\":\"\",\"mopping_peroid\":\"\"}";
        }
        settings.put("VOICE", "1");              // voice prompts on ("0" silent)
        settings.put("LANGUAGE", "0");
        voicePacks.put("0", new String[]{"English", "1"});
        voicePacks.put("1", new String[]{"Deutsch", "1"});
        voicePacks.put("2", new String[]{"Français", "0"});
        settings.put("VOICE_VOLUME", "60");
        settings.put("DONOT_DISTURB_MODE", "{\"mode\":\"0\",\"begin_time\":\"22:00\",\"end_time\":\"08:00\"}");
        settings.put("TASK", "{\"name\":\"auto-work\",\"cnt\":0,\"clockInfoItemList\":[]}");
        settings.put("FIRMWARE_VERSION", "1.2.3");
        settings.put("MONITOR_TASKS", "{\"data\":[]}");
        settings.put("LOG_STATE", "0");
        settings.put("CARPET_PARAMS", "{\"carpet_avoid\":\"0\",\"carpet_water_level\":\"1\",\"carpet_boost_level\":\"0\"}");
        maps.put(1, "Home");
        maps.put(2, "Upstairs");
        mapTimes.put(1, System.currentTimeMillis() / 1000);
        mapTimes.put(2, System.currentTimeMillis() / 1000);
        photos.add("patrol/1.jpg");
        photos.add("patrol/2.jpg");
        photos.add("patrol/3.jpg");
        recordFiles.put("run-1", "0");
        monitorRecords.put("11", new String[]{"1796000000", "1"});
        monitorRecords.put("12", new String[]{"1796005400", "1"});
        // Emma values: device type << 8 | command -> payload
        emmaValues.put(0x060B, new byte[]{(byte) emmaType});   // work type
        emmaValues.put(0x0625, new byte[]{1});       // mopping (water) mode 0..3
        emmaValues.put(0x0626, new byte[]{1});       // water tank fitted
        emmaValues.put(0x061D, new byte[]{0});       // device log upload off
        emmaValues.put(0x0801, emmaDeviceInfo());
        emmaParams.put(2, 60);
        emmaParams.put(3, 2);
        emmaParams.put(4, 5);
    }

    /** The state the robot reports (the app's vocabulary, see cleanState). */
    public synchronized int getCleanState() {
        return cleanState;
    }

    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }

    public synchronized int getConsumableUse(int part) {
        return consumableUse[part];
    }

    public synchronized List<Integer> getRunIds() {
        return runIds;
    }

    public synchronized ZoneInfo getZones(int zoneType) {
        return zones.get(zoneType);
    }

    public synchronized int getBattery() {
        return battery;
    }

    public synchronized String getSetting(String name) {
        return settings.get(name);
    }

    public synchronized List<String> getPhotos() {
        return new ArrayList<>(photos);
    }

    public synchronized boolean bound() {
        return bound;
    }

    public synchronized int getFindMeCount() {
        return findMeCount;
    }

    public synchronized int[] getPosition() {
        return new int[]{posX, posY};
    }

    public synchronized String getBlower() {
        return blower;
    }

    public synchronized String getManBlower() {
        return manBlower;
    }

    public synchronized String getMopping() {
        return mopping;
    }

    public synchronized byte[] getEmmaValue(int devType, int command) {
        return emmaValues.get(((devType & 0xFF) << 8) | (command & 0xFF));
    }

    public synchronized int getEmmaType() {
        return emmaType;
    }

    public synchronized int getEmmaParam(int selector) {
        return emmaParams.getOrDefault(selector, 0);
    }

    public synchronized List<String> getDrives() {
        return new ArrayList<>(drives);
    }

    /** The saved maps, id to name. */
    public synchronized Map<Integer, String> getMaps() {
        return new LinkedHashMap<>(maps);
    }

    /** Every command received, as "key:cmd". */
    public synchronized List<String> getLog() {
        return new ArrayList<>(log);
    }

    /** Handles one pushed text: a QLRQ item as JSON. Unknown commands get no answer. */
    public synchronized Output onPush(String text) {
        Output out = new Output();
        JsonObject rq;
        try {
            rq = gson.fromJson(text, JsonObject.class);
        } catch (RuntimeException e) {
            return out;
        }
        if (rq == null || !rq.has("cmd")) {
            return out;
        }
        String key = str(rq, "key");
        String cmd = str(rq, "cmd");
        String data = str(rq, "data");
        String requestId = str(rq, "requestid");
        log.add(key + ":" + cmd);
        // a robot returning to the dock is there (charging) at the first command after DOCK_MS
        // and after one status answer that said returning
        if (cleanState == 5 && returnReported && System.currentTimeMillis() >= dockedAt) {
            setCleanState(12, out);
        }
        String answer = answer(key, cmd, data, out);
        if (answer != null) {
            reply(out, key, cmd, answer, requestId);
        }
        return out;
    }

    private String answer(String key, String cmd, String data, Output out) {
        switch (cmd) {
            case "ALL_INFO":
                returnReported |= cleanState == 5;
                // a Viva reports its all info as JSON too: its update screen asks ALL_INFO and
                // reads the dock link only from the ALL_INFO_JSON report (SoftwarePresenter)
                if (app.util.DeviceManager.isVivaId(productId)) {
                    reply(out, key, "ALL_INFO_JSON", allInfoJson(), null);
                }
                return allInfo();
            case "ALL_INFO_JSON":
                returnReported |= cleanState == 5;
                return allInfoJson();
            case "CLEAN_INFO":
                returnReported |= cleanState == 5;
                return cleanState + ";" + cleanArea + ";" + cleanMinutes() + ";" + battery + ";0";
            case "CLEAN_STATE":
                setCleanState(reportedState(parseInt(data, -1)), out);
                return "OK";
            case "SPOT_CLEANING":
                spots++;
                setCleanState(1, out);
                cleanType = 2;
                return "OK";
            case "GET_SPOT_CLEANING_INFO":
                return String.valueOf(spots);
            case "BLOWER":
                blower = data;
                dataPoint(out, "blower", blower);
                return "OK";
            case "MANBLOWER":
                // manual drive's own value, apart from the suction level
                manBlower = data;
                return "OK";
            case "MOPPING_MODE":
            case "MANUAL_MOPPING_MODE":
                mopping = data;
                dataPoint(out, "mopping_status", mopping);
                return "OK";
            case "GET_MOPPING_MODE":
            case "GET_MANUAL_MOPPING_MODE":
                return mopping;
            case "MANCTRL":
                drive(data, out);
                return posX + "," + posY;
            case "A2B":
                String[] xy = String.valueOf(data).split(",");
                posX = parseInt(xy[0], posX);
                posY = parseInt(xy.length > 1 ? xy[1] : "", posY);
                return "OK";
            case "FIND_ME":
                findMeCount++;
                return "OK";
            case "BIND_STATE":
                return bound ? "1" : "0";
            case "FIRMWARE_VERSION":
                return settings.get("FIRMWARE_VERSION");
            case "NET_INFO":
                return "standin-wifi;127.0.0.1;" + mac;
            case "SERIAL_NUM":
                return "SN" + iotId;
            case "PRODUCT_NAME":
                return settings.getOrDefault(cmd, "StandIn " + productId);
            case "VIVA_DOCK_INFO":
                return "{\"serialNumber\":\"DOCK-" + iotId + "\",\"firmVersion\":\"D1.0.4\"}";
            case "SET_DONOT_DISTURB_MODE":
            case "VOICE_VOLUME":
                // key 21 and a key-2 volume answer with the value now in force (key 3 reads it)
                if (!"3".equals(key)) {
                    settings.put(cmd.replace("SET_", ""), data);
                }
                return settings.get(cmd.replace("SET_", ""));
            case "TOTAL_AREA":
                return String.valueOf(totalArea);
            case "TOTAL_TIME":
                return String.valueOf(totalTime);
            case "TOTAL_TIMES":
                return String.valueOf(totalRuns);
            case "TOTAL_MAINBRSH":
                return String.valueOf(consumableUse[0]);
            case "TOTAL_SIDEBRSH":
                return String.valueOf(consumableUse[1]);
            case "TOTAL_FILTER":
                return String.valueOf(consumableUse[2]);
            case "RESET_MTNC":
                int part = parseInt(data, -1);
                if (part < 0 || part >= consumableUse.length) {
                    return "FAIL";
                }
                consumableUse[part] = 0;
                return "OK";
            case "LOG_QUERY":
                return String.join(";", records);
            case "LOG_SUM":
                // how many clean records it holds (the history pages through them)
                return String.valueOf(records.size());
            case "LOG_STATIS":
                // runs, area, time, then the worked seconds of eight parts (main brush, side brush, filter, the rest unworn)
                return totalRuns + ";" + totalArea + ";" + totalTime + ";" + consumableUse[0] + ";" + consumableUse[1] + ";" + consumableUse[2] + ";0;0;0;0;0";
            case "LOG_CLEAN":
                records.clear();
                return "OK";
            case "GET_TASK":
                return settings.get("TASK");
            case "SET_TASK":
                settings.put("TASK", numberTasks(data));
                return "OK";
            case "GET_CUSTOM_CLEAN_PLAN":
                // a Viva with no plans answers its empty list
                return settings.getOrDefault("CUSTOM_CLEAN_PLAN", "");
            case "LUCY_MAP_MGR":
                return mapManager(data, out);
            case "LOG_MAP":
                if (!DeviceManager.isLucyOrOllieId(productId) && !DeviceManager.isVivaId(productId)) {
                    // the M6 and the Max family read a record's map in their live map's form (GET_MAP)
                    return Base64.getEncoder().encodeToString(gridMap());
                }
                // falls through: Lucy, Ollie and Viva read it as their live map
            case "GET_LUCY_MAP":
                try {
                    return lz4Base64(segmentsOwnMap() ? segmentedMap() : floorMap());
                } catch (IOException e) {
                    return null;
                }
            case "GET_MAP":
                return Base64.getEncoder().encodeToString(gridMap());
            case "GET_LUCY_POSE":
            case "LOG_MAP_ROBOT_POS":
                try {
                    return Base64.getEncoder().encodeToString(pose());
                } catch (IOException e) {
                    return null;
                }
            case "GET_CUSTOM_CLEAN_PARAM":
                return settings.getOrDefault("CUSTOM_CLEAN_PARAM", defaultCleanParams());
            case "SET_CUSTOM_CLEAN_PARAM":
                settings.put("CUSTOM_CLEAN_PARAM", data);
                return data;
            case "SET_CARPET_PARAMS":
            case "SET_CARPET_BOOST":
            case "SET_MAP_MANAGE_STATE":
                // these answer with the value now in force
                settings.put(cmd.substring(4), data);
                return data;
            case "QUERY_PATROL_PIC":
                return photoPage(data);
            case "DELETE_PATROL_PIC":
                JsonObject del = gson.fromJson(data, JsonObject.class);
                for (int i = 0; del != null && del.has("pictures") && i < del.getAsJsonArray("pictures").size(); i++) {
                    // the app names a photo by its time (PhotoAdapter.getSelectedTimes)
                    String picture = del.getAsJsonArray("pictures").get(i).getAsString();
                    photos.removeIf(name -> name.equals(picture) || String.valueOf(photoTime(name)).equals(picture));
                }
                return "OK";
            case "VIDEO_GESTURE_LOCK":
                // key 2 sets the lock ({"gesture_lock_enable","gesture_lock_password"}) and echoes it; key 3 reads it
                if ("2".equals(key)) {
                    settings.put(cmd, data);
                }
                return settings.getOrDefault(cmd, "");
            case "CHILD_LOCK":
                if ("2".equals(key)) {
                    settings.put(cmd, data);
                }
                return settings.getOrDefault(cmd, "0");
            case "STREAM_CONTROL":
                settings.put(cmd, data);
                // the stream on: the robot tells where it plays (RTMP_PARAM, "url;..."), if it has one
                if ("1".equals(data) && settings.get("RTMP_PARAM") != null) {
                    reply(out, "10", "RTMP_PARAM", settings.get("RTMP_PARAM"), null);
                }
                return data;
            case "RTMP_PARAM":
                return settings.get(cmd);
            case "GET_SYSTEM_CONFIG":
                return systemConfig();
            case "START_DOWNLOAD":
                // a voice pack it lacks (by id) is fetched and held
                if (voicePacks.containsKey(data)) {
                    voicePacks.get(data)[1] = "1";
                }
                return "OK";
            case "STOP_DOWNLOAD":
                return "OK";
            case "DOWNLOAD_INFO": {
                JsonObject info = new JsonObject();
                info.add("voice_type_state", voiceList());
                return gson.toJson(info);
            }
            case "QUERY_MONITOR_MESSAGE":
                return monitorPage(data);
            case "DELETE_MONITOR_RESULT":
                if ("-1".equals(data)) {
                    monitorRecords.clear();
                } else {
                    monitorRecords.remove(data);
                }
                return "OK";
            case "LOG_RECORD_CONTROL":
                return recordControl(data);
            case "LOG_RECORD_LIST":
                return recordList();
            case "LOG_RECORD_FILE_OPERATION":
                return recordFiles(data);
            case "GET_MONITOR_VIDEO":
                // a Max sends its clip as a GIF, Lucy and Viva as frames
                return !monitorRecords.containsKey(data) ? "" : DeviceManager.isMaxFamilyId(productId) ? monitorGif() : monitorClip();
            default:
                break;
        }
        // Generic settings: key 2 or SET_x stores, key 3 or GET_x reads back.
        if (cmd.startsWith("SET_")) {
            settings.put(cmd.substring(4), data);
            // system settings (key 15) answer with the value now in force
            return "15".equals(key) ? data : "OK";
        }
        if (cmd.startsWith("GET_")) {
            return settings.get(cmd.substring(4));
        }
        if ("2".equals(key)) {
            settings.put(cmd, data);
            return "OK";
        }
        if ("3".equals(key)) {
            return settings.get(cmd);
        }
        return null;
    }

    /** A CLEAN_STATE command code as the state the robot then reports; an unknown code keeps the state. */
    private int reportedState(int command) {
        switch (command) {
            case 0:
            case 3:
                return 0;
            case 1:
                return 1;
            case 2:
                return 10;
            case 4:
            case 8:
                return 5;
            case 5:
                return 12;
            case 6:
                return 7;
            default:
                return cleanState;
        }
    }

    private void setCleanState(int state, Output out) {
        boolean running = running(state);
        boolean wasRunning = running(cleanState);
        if (running && !wasRunning) {
            runStart = System.currentTimeMillis();
            cleanArea = 0;
            cleanTime = 0;
            if (cleanState != 10) {
                cleanType = 0;   // told to clean: the whole home (a paused run goes on as the kind it was)
            }
        } else if (!running && wasRunning) {
            endRun();
        }
        if (state == 5 && cleanState != 5) {
            dockedAt = System.currentTimeMillis() + DOCK_MS;
            returnReported = false;
        }
        if (state == 12) {
            battery = 100;
            posX = 0;
            posY = 0;
        }
        cleanState = state;
        dataPoint(out, "clean_state", String.valueOf(cleanState));
    }

    /** Whether the robot is on a run in this state (1 or 7, which CLEAN_STATE 1 and 6 set). */
    private static boolean running(int state) {
        return state == 1 || state == 7;
    }

    /** A run ends: its time and area go to the totals, the consumables and a clean record. */
    private void endRun() {
        cleanTime = (int) Math.max(1, (System.currentTimeMillis() - runStart) / 1000);
        cleanArea = 1 + cleanTime / 20;
        totalArea += cleanArea;
        totalTime += cleanTime;
        totalRuns++;
        for (int i = 0; i < consumableUse.length; i++) {
            consumableUse[i] += cleanTime;
        }
        battery = Math.max(5, battery - 1 - cleanTime / 60);
        records.add("id:" + totalRuns + ",area:" + cleanArea + ",duration:" + cleanTime + ",time:" + runStart / 1000);
    }

    /** The zone type a run names: its path command's field 2 (an enum, 0 when left out). */
    private static int runZone(MapUpdate request) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(request.getPathCommand().toByteArray());
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            if (tag == 16) {
                return in.readEnum();
            }
            in.skipField(tag);
        }
        return 0;
    }

    /**
     * Manual drive: "S" starts manual control (state 14), "E" ends it (state 0), "K" keeps it
     * alive, "ANGLE:s" moves one step towards 30 degree sector s (1..12: 1 right, 4 ahead; 0
     * stops), as the app's joystick numbers them; gears 1 forward,
     * 2 back, 3 left, 4 right, anything else stops. Every command is recorded in drives.
     */
    private void drive(String gear, Output out) {
        String g = gear == null ? "" : gear.trim();
        drives.add(g);
        if ("S".equalsIgnoreCase(g)) {
            setCleanState(14, out);
            return;
        }
        if ("E".equalsIgnoreCase(g)) {
            if (cleanState == 14) {
                setCleanState(0, out);
            }
            return;
        }
        if (g.toUpperCase().startsWith("ANGLE:")) {
            int sector = parseInt(g.substring(6), 0);
            step(sector >= 1 && sector <= 12 ? (sector - 1) * 30 : -1);
            return;
        }
        switch (parseInt(g, 0)) {
            case 1: posY++; break;
            case 2: posY--; break;
            case 3: posX--; break;
            case 4: posX++; break;
            default: break;
        }
    }

    /** One step (one map cell) towards angle degrees; a negative angle does not move. */
    private void step(int angle) {
        if (angle < 0) {
            return;
        }
        posX += (int) Math.round(Math.cos(Math.toRadians(angle)));
        posY += (int) Math.round(Math.sin(Math.toRadians(angle)));
    }

    /** The run's time as its status reports it: minutes (a started minute counting), of the current run while it cleans, else of the last. */
    private int cleanMinutes() {
        int seconds = running(cleanState) ? (int) ((System.currentTimeMillis() - runStart) / 1000) : cleanTime;
        return (seconds + 59) / 60;
    }

    private String allInfo() {
        return cleanState + ";" + cleanArea + ";" + cleanMinutes() + ";" + battery + ";standin-wifi;127.0.0.1;" + mac
                + ";" + blower + ";" + manBlower + ";" + errors + ";" + cleanMode + ";0;" + currentMapId + ";" + relocStatus + ";" + cleanType;
    }

    private String allInfoJson() {
        JsonObject o = new JsonObject();
        o.addProperty("clean_state", String.valueOf(cleanState));
        o.addProperty("clean_area", String.valueOf(cleanArea));
        o.addProperty("clean_time", String.valueOf(cleanMinutes()));
        o.addProperty("battery", String.valueOf(battery));
        o.addProperty("ssid", "standin-wifi");
        o.addProperty("ip_addr", "127.0.0.1");
        o.addProperty("mac", mac);
        o.addProperty("blower", blower);
        o.addProperty("manual_blower", manBlower);
        o.addProperty("error_list", errors);
        o.addProperty("clean_mode", cleanMode);
        o.addProperty("wait_restart_clean", "0");
        o.addProperty("current_map_id", String.valueOf(currentMapId));
        o.addProperty("reloc_status", String.valueOf(relocStatus));
        o.addProperty("clean_type", String.valueOf(cleanType));
        o.addProperty("donot_disturb_state", settings.get("DONOT_DISTURB_MODE").contains("\"mode\":\"1\"") ? "1" : "0");
        o.addProperty("mopping_status", mopping);
        o.addProperty("charging_base_state", cleanState == 12 ? 1 : 0);
        // its link with the dock: "1" while it is on the dock
        o.addProperty("charging_base_connect_state", cleanState == 12 ? "1" : "0");
        return gson.toJson(o);
    }

    /**
     * Map manager: the request is a Base64 MapUpdate (mode, statusCode 200, resource the type).
     * Type 0 answers the map list (each map its id, name, in use or not, and field 5 the time it was saved); type 1 names a map in its mapInfo Report (count = map id): DELETE
     * removes it, POST with a label renames it, and the list left is answered; type 2 keeps (POST)
     * or gives back (GET) the zones of one zone type (no-go, carpet, ...), the zone outlines in
     * points and, for room and carpet contours, also in segments; type 3 (RUN) starts a run of the
     * ids in pathCommand; type 4 keeps (POST) or gives back the semantic-instance zones in
     * mapLayers; type 5 splits or merges rooms (roomEdit). The answer is a MapUpdate, LZ4 block compressed and Base64 encoded (the reply
     * carries the uncompressed size); for types 1, 2 and 4 it carries the request's mode (a POST
     * is answered as POST, a DELETE as DELETE), which is how the app tells the answers apart.
     */
    private String mapManager(String data, Output out) {
        try {
            MapUpdate request = MapUpdate.parseFrom(Base64.getDecoder().decode(data));
            int type = request.getResource();
            if (type == 1) {
                Report map = request.getMapInfo();
                if (request.getMode() == HttpMethod.DELETE) {
                    maps.remove(map.getCount());
                } else if (request.getMode() == HttpMethod.POST && !map.getLabel().isEmpty()) {
                    maps.put(map.getCount(), map.getLabel());
                    mapTimes.put(map.getCount(), System.currentTimeMillis() / 1000);
                }
            }
            if (type == 2) {
                ZoneInfo zones = request.getMapPaths();
                if (request.getMode() == HttpMethod.POST && segmentsOwnMap() && zones.getTypeValue() == ZoneType.ROOM_SEGMENTATION_VALUE) {
                    // its own rooms: the names and clean settings (order, suction, water) the app gives them
                    for (MapMessage room : zones.getRoomsList()) {
                        roomNames.put(room.getCount(), room.getFrameId());
                        roomSettings.put(room.getCount(), room.getHeader());
                    }
                    zones = roomLayer(zones.getZoneId());
                } else if (request.getMode() == HttpMethod.POST) {
                    int t = zones.getTypeValue();
                    if (t == ZoneType.CARPET_CONTOUR_VALUE || t == ZoneType.ROOM_SEGMENTATION_VALUE || t == ZoneType.ROOM_SEGMENTATION_MODIFY_VALUE) {
                        ZoneInfo.Builder kept = zones.toBuilder();
                        for (CleanRoutine r : zones.getPointsList()) {
                            kept.addSegments(r);
                        }
                        zones = kept.build();
                    }
                    this.zones.put(t, zones);
                } else if (this.zones.containsKey(zones.getTypeValue())) {
                    zones = this.zones.get(zones.getTypeValue());
                } else if (zones.getTypeValue() == ZoneType.ROOM_SEGMENTATION_VALUE) {
                    // the rooms it found on its map, there from the start
                    zones = roomLayer(zones.getZoneId());
                }
                return lz4Base64(MapUpdate.newBuilder().setMode(request.getMode()).setStatusCode(200).setResource(type)
                        .setMapPaths(zones).build().toByteArray());
            }
            if (type == 3 && request.getMode() == HttpMethod.RUN) {
                runIds = new ArrayList<>(request.getPathCommand().getValuesList());
                setCleanState(1, out);
                // the chosen zones, or the chosen rooms (its rooms, or the kinds of room it found)
                cleanType = runZone(request) == ZoneType.DESIGNATED_AREA_VALUE ? 1 : 4;
                return lz4Base64(MapUpdate.newBuilder().setMode(HttpMethod.GET).setStatusCode(200).setResource(type)
                        .setPathCommand(request.getPathCommand().toBuilder()).build().toByteArray());
            }
            if (type == 5) {
                return roomEdit(request);
            }
            if (type == 4) {
                DetectResponse.DetectResponseBuilder layers = DetectResponse.newBuilder().setHeader(request.getMapLayers().getHeader());
                if (request.getMode() == HttpMethod.POST) {
                    for (ZoneInfo z : request.getMapLayers().getItemsList()) {
                        this.zones.put(z.getTypeValue(), z);
                    }
                }
                if (this.zones.containsKey(ZoneType.SEMANTIC_INSTANCE_VALUE)) {
                    layers.addItems(this.zones.get(ZoneType.SEMANTIC_INSTANCE_VALUE));
                }
                return lz4Base64(MapUpdate.newBuilder().setMode(request.getMode()).setStatusCode(200).setResource(type)
                        .setMapLayers(layers.build()).build().toByteArray());
            }
            ByteArrayOutputStream track = new ByteArrayOutputStream();
            CodedOutputStream cos = CodedOutputStream.newInstance(track);
            for (Map.Entry<Integer, String> m : maps.entrySet()) {
                Report.ReportBuilder r = Report.newBuilder().setCount(m.getKey()).setLevel(m.getKey() == currentMapId ? 1 : 0).setLabel(m.getValue());
                // and field 5, when it saved the map (epoch seconds)
                ByteArrayOutputStream entry = new ByteArrayOutputStream();
                CodedOutputStream e = CodedOutputStream.newInstance(entry);
                r.build().writeTo(e);
                e.writeUInt32(5, (int) (long) mapTimes.getOrDefault(m.getKey(), 0L));
                e.flush();
                cos.writeByteArray(2, entry.toByteArray());
            }
            cos.flush();
            MapUpdate answer = MapUpdate.newBuilder().setMode(type == 1 ? request.getMode() : HttpMethod.GET).setStatusCode(200).setResource(type)
                    .setMapList(Track.parser().parseFrom(track.toByteArray())).build();
            return lz4Base64(answer.toByteArray());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The clean settings the robot has before the app sets any, in the form SET_CUSTOM_CLEAN_PARAM
     * carries them (a Config): a Lucy or Ollie has one mode and no rooms' own; a Viva scrubs, each
     * mode at strength 2 (sweep and mop) once, and has no rooms' own.
     */
    private String defaultCleanParams() {
        Config.ConfigBuilder config = Config.newBuilder();
        if (DeviceManager.isLucyOrOllieId(productId)) {
            config.setModeValue(0).putEntry(0, ItemList.newBuilder().build());
        } else {
            config.setModeValue(1).putEntry(1, ItemList.newBuilder().build()).putEntry(2, ItemList.newBuilder().build());
            for (int mode : new int[]{1, 2}) {
                config.addPrimaryItem(CleanSettings.newBuilder().setModeValue(mode).setStrength(2).setDuration(1).build());
                config.addSecondaryItem(CleanSettings.newBuilder().setModeValue(3 - mode).setStrength(2).setDuration(1).build());
            }
        }
        return Base64.getEncoder().encodeToString(config.build().toByteArray());
    }

    /**
     * The rooms of the floor map, by id, in the pixels of the map's picture (one a cell, as the app
     * draws it and sends room edits): at first the two either side of the wall, numbered as the
     * app's room labels number them.
     */
    final Map<Integer, Area> rooms = new LinkedHashMap<>();
    /** The id the next new room gets (ids are not used again). */
    int nextRoomId;
    /** The rooms' names, by id, as the app named them (none: the app names them). */
    final Map<Integer, String> roomNames = new LinkedHashMap<>();
    /** The rooms' clean settings, by id, as the app last sent them (clean order, suction, water; none: the app's defaults). */
    final Map<Integer, UInt32Triple> roomSettings = new LinkedHashMap<>();
    /** The rooms were split or merged since the floor map's own (its map then says so). */
    boolean roomsEdited;

    {
        resetRooms();
        findCarpet();
    }

    /**
     * The carpet its sensors found on the floor map (in the larger room, cells 50-65 across and
     * 8-20 down), kept as the app reads carpets: a carpet area (id 0, the rectangle's corners in
     * metres as the app's zone requests carry them) on map 1.
     */
    private void findCarpet() {
        CleanRoutine.Builder outline = CleanRoutine.newBuilder().setCount(0);
        int[][] corners = {{50, 8}, {65, 8}, {65, 20}, {50, 20}};
        for (int[] c : corners) {
            outline.addSteps(metres(c[0], c[1]));
        }
        CleanRoutine carpet = outline.build();
        zones.put(ZoneType.CARPET_AREA_VALUE, ZoneInfo.newBuilder().setZoneId(1).setType(ZoneType.CARPET_AREA)
                .addPoints(carpet).build());
    }

    private void resetRooms() {
        rooms.clear();
        rooms.put(0, new Area(new Rectangle(1, 1, 24, MAP_ROWS - 2)));
        rooms.put(1, new Area(new Rectangle(26, 1, MAP_COLS - 27, MAP_ROWS - 2)));
        nextRoomId = 2;
        roomsEdited = false;
    }

    /** A Viva segments its own map: it reports so and sends its map with its rooms (segmentedMap). */
    boolean segmentsOwnMap() {
        return DeviceManager.isVivaId(productId);
    }

    /**
     * The room segmentation as the robot reports it for its map (type 2 GET): each room's id, its
     * name and clean settings (room), and its outline in points, in metres on the map (column c,
     * row r is at x = maxX - (r + 0.5) * cell, y = maxY - (c + 0.5) * cell, as the app reads the grid).
     */
    private ZoneInfo roomLayer(int mapId) {
        ZoneInfo.Builder layer = ZoneInfo.newBuilder().setZoneId(mapId).setType(ZoneType.ROOM_SEGMENTATION);
        ByteArrayOutputStream rooms = new ByteArrayOutputStream();
        try {
            CodedOutputStream out = CodedOutputStream.newInstance(rooms);
            for (Map.Entry<Integer, Area> room : this.rooms.entrySet()) {
                CleanRoutine.Builder outline = CleanRoutine.newBuilder().setCount(room.getKey());
                for (double[] p : outline(room.getValue())) {
                    outline.addSteps(metres(p[0], p[1]));
                }
                layer.addPoints(outline.build());
                // the room itself (ZoneInfo field 5), its outline as cells (5) in metres
                out.writeByteArray(5, room(room.getKey(), room.getValue(), 5, true));
            }
            out.flush();
            return ZoneInfo.parser().parseFrom(concat(layer.build().toByteArray(), rooms.toByteArray()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The corners of a room's outline (map pixels). */
    private static List<double[]> outline(Area room) {
        List<double[]> corners = new ArrayList<>();
        double[] c = new double[6];
        for (PathIterator it = room.getPathIterator(null); !it.isDone(); it.next()) {
            if (it.currentSegment(c) != PathIterator.SEG_CLOSE) {
                corners.add(new double[]{c[0], c[1]});
            }
        }
        return corners;
    }

    /**
     * One room as the app reads a robot's room (MapMessage): its id (4), name (3), clean settings
     * (11: order, suction, water) and its outline, in this field (5 cells, in metres; 8 the
     * contour on the map's picture, in pixels).
     */
    private byte[] room(int id, Area area, int field, boolean inMetres) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeUInt32(4, id);
        if (!roomNames.getOrDefault(id, "").isEmpty()) {
            out.writeString(3, roomNames.get(id));
        }
        if (roomSettings.containsKey(id)) {
            // its clean settings, as the app reads them (field 11)
            out.writeByteArray(11, roomSettings.get(id).toByteArray());
        }
        for (double[] p : outline(area)) {
            Vector3D point = inMetres ? metres(p[0], p[1]).build() : Vector3D.newBuilder().setX(p[0]).setY(p[1]).build();
            out.writeByteArray(field, point.toByteArray());
        }
        out.flush();
        return bytes.toByteArray();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /**
     * The map of a robot that segments its own map, as the app reads it (LucyMapBuilder.parseGridV2):
     * a DetectResponse whose header (a Report) gives the map's map id (1), rows (6, and 8 turned),
     * columns (7, and 9 turned), cell size (11), top-left corner in metres (12: y x, z y), its
     * walls as points on the picture (13: y column, z row) and the dock (14: y x, z y, x heading,
     * in metres, as the pose gives it), and whose items are its rooms on the picture (a
     * ROOM_SEGMENTATION zone, each room's contour in field 8; after a split or merge a
     * ROOM_SEGMENTATION_MODIFY zone marked modified, field 4). The floor, rooms and dock are
     * those of floorMap.
     */
    byte[] segmentedMap() throws IOException {
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        CodedOutputStream h = CodedOutputStream.newInstance(header);
        h.writeUInt32(1, currentMapId);
        h.writeUInt32(6, MAP_ROWS);
        h.writeUInt32(7, MAP_COLS);
        h.writeUInt32(8, MAP_ROWS);
        h.writeUInt32(9, MAP_COLS);
        h.writeDouble(11, MAP_CELL);
        h.writeByteArray(12, Vector3D.newBuilder().setX(MAP_MAX_X).setY(MAP_MAX_Y).build().toByteArray());
        for (int row = 0; row < MAP_ROWS; row++) {
            for (int col = 0; col < MAP_COLS; col++) {
                if (wall(row, col)) {
                    h.writeByteArray(13, Vector3D.newBuilder().setX(col).setY(row).build().toByteArray());
                }
            }
        }
        h.writeByteArray(14, Vector3D.newBuilder().setX(DOCK_X).setY(DOCK_Y).build().toByteArray());
        h.flush();
        ByteArrayOutputStream layer = new ByteArrayOutputStream();
        CodedOutputStream l = CodedOutputStream.newInstance(layer);
        l.writeUInt32(1, currentMapId);
        l.writeEnum(2, roomsEdited ? ZoneType.ROOM_SEGMENTATION_MODIFY_VALUE : ZoneType.ROOM_SEGMENTATION_VALUE);
        l.writeUInt32(4, roomsEdited ? 1 : 0);
        for (Map.Entry<Integer, Area> room : rooms.entrySet()) {
            l.writeByteArray(5, room(room.getKey(), room.getValue(), 8, false));
        }
        l.flush();
        ByteArrayOutputStream map = new ByteArrayOutputStream();
        CodedOutputStream m = CodedOutputStream.newInstance(map);
        m.writeByteArray(1, header.toByteArray());
        m.writeByteArray(2, layer.toByteArray());
        m.flush();
        return map.toByteArray();
    }

    /** Map cell (column, row) in metres, as the app reads the grid (X the map's x, Y its y). */
    private static Vector3D.Builder metres(double col, double row) {
        return Vector3D.newBuilder().setX(MAP_MAX_X - (row + 0.5) * MAP_CELL).setY(MAP_MAX_Y - (col + 0.5) * MAP_CELL);
    }

    /** The rooms by id, each as the box round its outline (map pixels). */
    public synchronized Map<Integer, Rectangle> getRooms() {
        Map<Integer, Rectangle> boxes = new LinkedHashMap<>();
        for (Map.Entry<Integer, Area> room : rooms.entrySet()) {
            boxes.put(room.getKey(), room.getValue().getBounds());
        }
        return boxes;
    }

    /**
     * Room edit (type 5, roomEditInfo; limit the map id, sizes the room ids, segments the line
     * with x in y and y in z): SPLIT cuts the room of sizes[0] by the line through the two points
     * into two rooms with new ids, MERGE makes the rooms of sizes one under the first id, RESET
     * gives back the floor map's rooms. Answered with the room layer (type 4, the request's mode,
     * a ROOM_SEGMENTATION_MODIFY zone with each room's id and its outline in points), which is
     * also kept as that zone; an edit that can't be made (a room not there, a line that misses
     * the room) is answered 400 / type 4.
     */
    private String roomEdit(MapUpdate request) {
        SegmentConfig edit = request.getRoomEditInfo();
        List<Integer> ids = edit.getSizesList();
        boolean done = false;
        if (edit.getMode() == SplitMode.SPLIT && ids.size() == 1 && rooms.containsKey(ids.get(0))
                && edit.getSegmentsList().size() >= 2) {
            Vector3D a = edit.getSegmentsList().get(0);
            Vector3D b = edit.getSegmentsList().get(1);
            Area room = rooms.get(ids.get(0));
            Area one = new Area(room);
            one.intersect(halfPlane(a.getX(), a.getY(), b.getX(), b.getY(), 1));
            Area other = new Area(room);
            other.intersect(halfPlane(a.getX(), a.getY(), b.getX(), b.getY(), -1));
            if (!one.isEmpty() && !other.isEmpty()) {
                rooms.remove(ids.get(0));
                rooms.put(nextRoomId++, one);
                rooms.put(nextRoomId++, other);
                done = true;
                roomsEdited = true;
            }
        } else if (edit.getMode() == SplitMode.MERGE && ids.size() >= 2 && rooms.keySet().containsAll(ids)) {
            Area merged = rooms.get(ids.get(0));
            for (int i = 1; i < ids.size(); i++) {
                merged.add(rooms.remove(ids.get(i)));
            }
            done = true;
            roomsEdited = true;
        } else if (edit.getMode() == SplitMode.RESET) {
            resetRooms();
            done = true;
        }
        if (!done) {
            return lz4Base64(MapUpdate.newBuilder().setMode(request.getMode()).setStatusCode(400).setResource(4).build().toByteArray());
        }
        ZoneInfo.Builder layer = ZoneInfo.newBuilder().setZoneId(edit.getLimit()).setType(ZoneType.ROOM_SEGMENTATION_MODIFY);
        for (Map.Entry<Integer, Area> room : rooms.entrySet()) {
            layer.addRooms(MapMessage.newBuilder().setCount(room.getKey()));
            CleanRoutine.Builder outline = CleanRoutine.newBuilder().setCount(room.getKey());
            double[] c = new double[6];
            for (PathIterator it = room.getValue().getPathIterator(null); !it.isDone(); it.next()) {
                if (it.currentSegment(c) != PathIterator.SEG_CLOSE) {
                    outline.addSteps(Vector3D.newBuilder().setX(c[0]).setY(c[1]));
                }
            }
            layer.addPoints(outline.build());
        }
        ZoneInfo kept = layer.build();
        zones.put(ZoneType.ROOM_SEGMENTATION_MODIFY_VALUE, kept);
        DetectResponse layers = DetectResponse.newBuilder().setHeader(Report.newBuilder().setCount(edit.getLimit())).addItems(kept).build();
        return lz4Base64(MapUpdate.newBuilder().setMode(request.getMode()).setStatusCode(200).setResource(4)
                .setMapLayers(layers).build().toByteArray());
    }

    /** The side (1 or -1) of the line through (x0, y0) and (x1, y1), as a large polygon. */
    private static Area halfPlane(double x0, double y0, double x1, double y1, int side) {
        double len = Math.max(1e-9, Math.hypot(x1 - x0, y1 - y0));
        double dx = (x1 - x0) / len * 10000;
        double dy = (y1 - y0) / len * 10000;
        double nx = -dy * side;
        double ny = dx * side;
        Path2D.Double p = new Path2D.Double();
        p.moveTo(x0 - dx, y0 - dy);
        p.lineTo(x0 + dx, y0 + dy);
        p.lineTo(x0 + dx + nx, y0 + dy + ny);
        p.lineTo(x0 - dx + nx, y0 - dy + ny);
        p.closePath();
        return new Area(p);
    }

    static final int MAP_COLS = 80;
    static final int MAP_ROWS = 60;
    static final double MAP_CELL = 0.05;
    static final double MAP_MAX_X = 1.5;
    static final double MAP_MAX_Y = 2.0;
    /** Where its dock stands on the floor map, in metres. */
    static final double DOCK_X = 0.001;
    static final double DOCK_Y = 0.001;

    /** The floor's walls: its border and the wall between its two rooms, open at rows 25..35. */
    private static boolean wall(int row, int col) {
        boolean border = row == 0 || col == 0 || row == MAP_ROWS - 1 || col == MAP_COLS - 1;
        return border || col == 25 && (row < 25 || row > 35);
    }

    /**
     * The made-up floor map as the app reads its version-0 map (LucyMapBuilder.parseGridV1): a
     * SegmentResult whose entry "scan_map" is a MapLayer with scan_map_msg (5), a ScanMap holding
     * the grid as a Reading: cell size (1), rows (2), columns (3), the top-left corner in metres x
     * (4) and y (5), and one byte a cell, row by row (6): 1 floor, 255 wall, 128 unknown. The floor
     * is 4 x 3 m, split into two rooms by a wall with a door; the dock (0, 0) is in the larger room.
     */
    byte[] floorMap() throws IOException {
        byte[] cells = new byte[MAP_COLS * MAP_ROWS];
        for (int row = 0; row < MAP_ROWS; row++) {
            for (int col = 0; col < MAP_COLS; col++) {
                cells[row * MAP_COLS + col] = (byte) (wall(row, col) ? 255 : 1);
            }
        }
        ByteArrayOutputStream reading = new ByteArrayOutputStream();
        CodedOutputStream r = CodedOutputStream.newInstance(reading);
        r.writeDouble(1, MAP_CELL);
        r.writeInt64(2, MAP_ROWS);
        r.writeInt64(3, MAP_COLS);
        r.writeDouble(4, MAP_MAX_X);
        r.writeDouble(5, MAP_MAX_Y);
        r.writeByteArray(6, cells);
        r.flush();
        byte[] scanMap = message(1, reading.toByteArray());
        byte[] layer = message(5, scanMap);
        ByteArrayOutputStream entry = new ByteArrayOutputStream();
        CodedOutputStream e = CodedOutputStream.newInstance(entry);
        e.writeString(1, "scan_map");
        e.writeByteArray(2, layer);
        e.flush();
        return message(1, entry.toByteArray());
    }

    /**
     * The map of the Max family (GET_MAP, Base64): a 24-byte header (width and height as 32-bit
     * little-endian at 8 and 12, the cell size in metres as a little-endian double at 16), one
     * byte a cell (0 floor, 10 wall, 5 unknown) on a square grid, then the robot pose (x, y,
     * heading as little-endian doubles).
     */
    byte[] gridMap() {
        int side = 60;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(24 + side * side + 24).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.position(8);
        b.putInt(side).putInt(side).putDouble(MAP_CELL);
        for (int row = 0; row < side; row++) {
            for (int col = 0; col < side; col++) {
                boolean inside = row >= 10 && row < 50 && col >= 10 && col < 50;
                boolean wall = inside && (row == 10 || row == 49 || col == 10 || col == 49);
                b.put((byte) (wall ? 10 : inside ? 0 : 5));
            }
        }
        b.putDouble(posX * MAP_CELL).putDouble(posY * MAP_CELL).putDouble(0.0);
        return b.array();
    }

    /**
     * The robot and dock poses as the app reads them (a Record): primary (3) the robot, secondary
     * (4) the dock, each a Waypoint of x (1), y (2) and heading (3) in metres and radians; one
     * manual-drive step is one map cell.
     */
    byte[] pose() throws IOException {
        ByteArrayOutputStream robot = new ByteArrayOutputStream();
        CodedOutputStream w = CodedOutputStream.newInstance(robot);
        w.writeDouble(1, posX * MAP_CELL);
        w.writeDouble(2, posY * MAP_CELL);
        w.writeDouble(3, 0.0);
        w.flush();
        ByteArrayOutputStream dock = new ByteArrayOutputStream();
        CodedOutputStream d = CodedOutputStream.newInstance(dock);
        d.writeDouble(1, DOCK_X);
        d.writeDouble(2, DOCK_Y);
        d.writeDouble(3, 0.0);
        d.flush();
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        CodedOutputStream c = CodedOutputStream.newInstance(record);
        c.writeByteArray(3, robot.toByteArray());
        c.writeByteArray(4, dock.toByteArray());
        c.flush();
        return record.toByteArray();
    }

    private static byte[] message(int field, byte[] body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream c = CodedOutputStream.newInstance(bytes);
        c.writeByteArray(field, body);
        c.flush();
        return bytes.toByteArray();
    }

    private int lastSourceSize;

    private String lz4Base64(byte[] raw) {
        LZ4Compressor c = LZ4Factory.fastestJavaInstance().fastCompressor();
        lastSourceSize = raw.length;
        return Base64.getEncoder().encodeToString(c.compress(raw));
    }

    /** Photos: a PageList (revision = total count, one Chunk per photo), Base64 encoded. */
    private String photoPage(String data) {
        JsonObject q = gson.fromJson(data, JsonObject.class);
        int begin = q != null && q.has("begin_index") ? q.get("begin_index").getAsInt() : 0;
        int count = q != null && q.has("query_count") ? q.get("query_count").getAsInt() : photos.size();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream cos = CodedOutputStream.newInstance(bytes);
            cos.writeUInt32(1, photos.size());
            for (int i = begin; i < Math.min(photos.size(), begin + count); i++) {
                ByteArrayOutputStream chunk = new ByteArrayOutputStream();
                CodedOutputStream c2 = CodedOutputStream.newInstance(chunk);
                c2.writeUInt32(1, i + 1);
                c2.writeUInt64(2, photoTime(photos.get(i)));
                byte[] rgb = image("png", 0);
                c2.writeUInt64(3, rgb.length);
                c2.writeBytes(4, com.google.protobuf.ByteString.copyFromUtf8(photos.get(i)));
                c2.writeBytes(6, com.google.protobuf.ByteString.copyFrom(rgb));
                c2.flush();
                cos.writeByteArray(2, chunk.toByteArray());
            }
            cos.flush();
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }

    /** When a patrol photo was taken (epoch seconds): photo n an hour after photo n-1. */
    private static long photoTime(String name) {
        return 1796000000L + 3600L * parseInt(name.replaceAll("\\D", ""), 0);
    }

    /** A small picture (a 4 x 4 square of this colour) in this format ("png"). */
    private static byte[] image(String format, int rgb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16; i++) {
            img.setRGB(i % 4, i / 4, rgb);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, format, bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** A detection clip as Lucy and Viva robots send it: a BytesList of frames (1 pictures in colour, 2 depth in grey), Base64. */
    private static String monitorClip() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream cos = CodedOutputStream.newInstance(bytes);
            for (int i = 0; i < 3; i++) {
                cos.writeByteArray(1, image("png", 0x2E7D32));
                cos.writeByteArray(2, image("png", 0x9E9E9E));
            }
            cos.flush();
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A detection clip as a Max sends it: a GIF (ImageIO's writer) of three frames of its map
     * (gridMap: floor, walls, unknown), the robot at its pose and what moved past it, half a second
     * each, played once. Base64.
     */
    private String monitorGif() {
        byte[] grid = gridMap();
        int side = 60;
        javax.imageio.ImageWriter writer = javax.imageio.ImageIO.getImageWritersByFormatName("gif").next();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (javax.imageio.stream.ImageOutputStream out = javax.imageio.ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int f = 0; f < 3; f++) {
                java.awt.image.BufferedImage frame = new java.awt.image.BufferedImage(side, side, java.awt.image.BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < side * side; i++) {
                    frame.setRGB(i % side, i / side, grid[24 + i] == 10 ? 0x37474F : grid[24 + i] == 0 ? 0xECEFF1 : 0xFFFFFF);
                }
                java.awt.Graphics2D g = frame.createGraphics();
                g.setColor(new java.awt.Color(0x1E88E5));
                g.fillOval(Math.max(0, Math.min(side - 6, side / 2 - 3 + posX)), Math.max(0, Math.min(side - 6, side / 2 - 3 + posY)), 6, 6);
                g.setColor(new java.awt.Color(0xD32F2F));
                g.fillRect(15 + 10 * f, 20, 5, 5);
                g.dispose();
                javax.imageio.metadata.IIOMetadata meta = writer.getDefaultImageMetadata(javax.imageio.ImageTypeSpecifier.createFromRenderedImage(frame), null);
                String format = meta.getNativeMetadataFormatName();
                javax.imageio.metadata.IIOMetadataNode root = (javax.imageio.metadata.IIOMetadataNode) meta.getAsTree(format);
                ((javax.imageio.metadata.IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0)).setAttribute("delayTime", "50");
                if (f == 0) {
                    // NETSCAPE loop count 1: played once
                    javax.imageio.metadata.IIOMetadataNode apps = new javax.imageio.metadata.IIOMetadataNode("ApplicationExtensions");
                    javax.imageio.metadata.IIOMetadataNode loop = new javax.imageio.metadata.IIOMetadataNode("ApplicationExtension");
                    loop.setAttribute("applicationID", "NETSCAPE");
                    loop.setAttribute("authenticationCode", "2.0");
                    loop.setUserObject(new byte[]{1, 1, 0});
                    apps.appendChild(loop);
                    root.appendChild(apps);
                }
                meta.mergeTree(format, root);
                writer.writeToSequence(new javax.imageio.IIOImage(frame, null, meta), null);
            }
            writer.endWriteSequence();
        } catch (IOException e) {
            return null;
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    /** Its voice packs as the app reads them (BotVoiceSwitchBean: id, URL-encoded name, state). */
    private JsonArray voiceList() {
        JsonArray voices = new JsonArray();
        for (Map.Entry<String, String[]> v : voicePacks.entrySet()) {
            JsonObject voice = new JsonObject();
            voice.addProperty("id", v.getKey());
            voice.addProperty("name", java.net.URLEncoder.encode(v.getValue()[0], StandardCharsets.UTF_8).replace("+", "%20"));
            voice.addProperty("state", v.getValue()[1]);
            voices.add(voice);
        }
        return voices;
    }

    /**
     * The schedule list as the robot keeps it: the app sends a new schedule with id 0 (and reads the
     * list back after each save), the robot numbers it after the highest id it holds.
     */
    private String numberTasks(String data) {
        if (!data.trim().startsWith("{")) {
            return data; // a schedule in the robot's plain text form is kept as it came
        }
        JsonObject tasks = gson.fromJson(data, JsonObject.class);
        JsonArray list = tasks.getAsJsonArray("clockInfoItemList");
        if (list == null) {
            return data;
        }
        long last = 0;
        for (int i = 0; i < list.size(); i++) {
            last = Math.max(last, list.get(i).getAsJsonObject().get("id").getAsLong());
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("id").getAsLong() == 0) {
                list.get(i).getAsJsonObject().addProperty("id", ++last);
            }
        }
        return gson.toJson(tasks);
    }

    /** The system settings (GET_SYSTEM_CONFIG) as the app's DeveloperSystemConfigBean reads them. */
    private String systemConfig() {
        JsonObject o = new JsonObject();
        o.addProperty("monitor", settings.getOrDefault("MONITOR_STATE", "0"));
        o.addProperty("monitor_person_only", settings.getOrDefault("MONITOR_PERSON_ONLY_STATE", "0"));
        if (settings.containsKey("MONITOR_TASKS")) {
            o.addProperty("monitor_task_new", settings.get("MONITOR_TASKS"));
        }
        o.addProperty("motion_detect_mode", settings.getOrDefault("MOTION_DETECT_MODE", "1"));
        o.addProperty("support_monitor_record_delete", "1");
        o.addProperty("running_dock", settings.getOrDefault("RUNNING_MODE_WITH_DOCK", "1"));
        o.addProperty("running_without_dock", settings.getOrDefault("RUNNING_MODE_WITHOUT_DOCK", "0"));
        // the sensor log switches, as the app's DevLogConfigBean
        o.addProperty("debug_log", settings.getOrDefault("DEBUG_LOG", "{\"motor_log\":\"0\",\"battery_log\":\"0\",\"cliff_ir_log\":\"0\","
                + "\"bumper_switch_log\":\"0\",\"bumper_ir_log\":\"0\",\"becaon_ir_log\":\"0\"}"));
        o.addProperty("upload_log_slam_map", settings.getOrDefault("UPLOAD_LOG_SLAM_MAP", "0"));
        o.addProperty("debug_reloc_new_clean_enable", settings.getOrDefault("DEBUG_RELOC_NEW_CLEAN_ENABLE", "0"));
        o.addProperty("support_tool_log_record", "1");
        o.addProperty("cliff_sensitivity_level", settings.getOrDefault("CLIFF_SENSITIVITY_LEVEL", "2"));
        // what every model here has: feedback, volume, do-not-disturb, mopping, carpet boost (its
        // level) and its voice packs ({"id","name","state"}: 1 held, 0 to download; names URL-encoded)
        o.addProperty("support_feedback_problem", "1");
        o.addProperty("support_volume_adjust", "1");
        o.addProperty("support_donot_disturb_mode", "1");
        o.addProperty("support_mopping", "1");
        o.addProperty("carpet_boost", settings.getOrDefault("CARPET_BOOST", "0"));
        o.addProperty("support_voice_package_download", "1");
        o.add("voice_type_state", voiceList());
        // the map models (Lucy, Ollie, Viva): rooms and zones (the Lucy function row offers room and
        // zone clean by these) on a version-0 map segmented by the app, map management, virtual
        // walls, and the cleaning behaviours with the state in force
        boolean mapModel = DeviceManager.isLucyOrOllieId(productId) || DeviceManager.isVivaId(productId);
        String unsupported = "-1";
        o.addProperty("lucy_map_version", 0);
        // the Viva segments its own map (its map comes with its rooms, see segmentedMap)
        o.addProperty("support_room_segmentation_by_robot", segmentsOwnMap() ? "1" : "0");
        o.addProperty("support_room_segmentation", mapModel ? "1" : "0");
        o.addProperty("support_specific_area", mapModel ? "1" : "0");
        o.addProperty("support_room_custom_clean", mapModel ? "1" : "0");
        o.addProperty("support_virtual_wall", mapModel ? "1" : "0");
        o.addProperty("enable_map_manage", mapModel ? settings.getOrDefault("MAP_MANAGE_STATE", "0") : unsupported);
        o.addProperty("tirvs_obstacle_avoid_distance_enable", mapModel ? settings.getOrDefault("TIRVIS_ENABLE", "1") : unsupported);
        o.addProperty("low_area_enter_enable", mapModel ? settings.getOrDefault("LOW_AREA_ENTER_ENABLE", "0") : unsupported);
        o.addProperty("stain_area_clean_enable", mapModel ? settings.getOrDefault("STAIN_AREA_CLEAN_ENABLE", "0") : unsupported);
        o.addProperty("final_wall_follow_enable", mapModel ? settings.getOrDefault("WALL_FOLLOW_ENABLE", "1") : unsupported);
        // the Viva's room editor (split, merge); support_all_info_json stays "0": the screens that
        // read it ask ALL_INFO before this answer comes and then drop that reply
        o.addProperty("support_all_info_json", "0");
        o.addProperty("support_room_contour_modification", DeviceManager.isVivaId(productId) ? "1" : "0");
        return gson.toJson(o);
    }

    /** Motion detection records from "start;end": {"sum", "data": [{"id","record_time","type"}]}. */
    private String monitorPage(String data) {
        String[] range = String.valueOf(data).split(";");
        int begin = parseInt(range[0], 0);
        int end = parseInt(range.length > 1 ? range[1] : "", begin + 20);
        if (begin >= monitorRecords.size()) {
            return "";
        }
        JsonObject o = new JsonObject();
        o.addProperty("sum", String.valueOf(monitorRecords.size()));
        JsonArray list = new JsonArray();
        int i = 0;
        for (Map.Entry<String, String[]> r : monitorRecords.entrySet()) {
            if (i >= begin && i < end) {
                JsonObject item = new JsonObject();
                item.addProperty("id", r.getKey());
                item.addProperty("record_time", r.getValue()[0]);
                item.addProperty("type", r.getValue()[1]);
                list.add(item);
            }
            i++;
        }
        o.add("data", list);
        return gson.toJson(o);
    }

    /** Data recording (LOG_RECORD_CONTROL): {"name", "record_clean_type"}; type 0 stops. Answers the result, 0 = OK. */
    private String recordControl(String data) {
        JsonObject rq = gson.fromJson(data, JsonObject.class);
        int type = rq != null && rq.has("record_clean_type") ? rq.get("record_clean_type").getAsInt() : 0;
        if (type == 0) {
            if (!recording.isEmpty()) {
                recordFiles.put(recording, "0");
            }
            recording = "";
        } else {
            String name = rq.has("name") ? rq.get("name").getAsString() : "";
            if (name.isEmpty() || !recording.isEmpty()) {
                return name.isEmpty() ? "1" : "5";
            }
            recording = name;
            recordFiles.put(name, "1");
        }
        recordType = type;
        return "0";
    }

    private String recordList() {
        JsonObject o = new JsonObject();
        JsonArray files = new JsonArray();
        for (Map.Entry<String, String> f : recordFiles.entrySet()) {
            JsonObject file = new JsonObject();
            file.addProperty("file_name", f.getKey());
            file.addProperty("file_num", "12");
            file.addProperty("file_size", "2048");
            file.addProperty("is_directory", "1");
            file.addProperty("modify_time", "1796000000");
            file.addProperty("state", f.getValue());
            files.add(file);
        }
        o.add("files", files);
        o.addProperty("free_space", "1000000000");
        o.addProperty("total_space", "4000000000");
        o.addProperty("record_result", "0");
        o.addProperty("recording_file", recording);
        o.addProperty("record_clean_type", recordType);
        return gson.toJson(o);
    }

    /** File operations on recorded data: 1 delete, 2 compress, 3 upload, 4 rename. Answers the result. */
    private String recordFiles(String data) {
        JsonObject rq = gson.fromJson(data, JsonObject.class);
        String op = rq != null && rq.has("file_operation") ? rq.get("file_operation").getAsString() : "";
        List<String> names = new ArrayList<>();
        for (int i = 0; rq != null && rq.has("file_names") && i < rq.getAsJsonArray("file_names").size(); i++) {
            names.add(rq.getAsJsonArray("file_names").get(i).getAsString());
        }
        if ("4".equals(op)) {
            String from = rq.has("rename_origin") ? rq.get("rename_origin").getAsString() : "";
            if (!recordFiles.containsKey(from)) {
                return "4";
            }
            recordFiles.put(rq.get("rename_new").getAsString(), recordFiles.remove(from));
            return "0";
        }
        for (String name : names) {
            if (!recordFiles.containsKey(name)) {
                return "4";
            }
            if ("1".equals(op)) {
                recordFiles.remove(name);
            } else {
                recordFiles.put(name, "2".equals(op) ? "4" : "7");
            }
        }
        return "0";
    }

    public synchronized Map<String, String> getRecordFiles() {
        return new LinkedHashMap<>(recordFiles);
    }

    public synchronized List<String> getMonitorRecords() {
        return new ArrayList<>(monitorRecords.keySet());
    }

    /** Sets one stored setting (as SET_x would), e.g. RTMP_PARAM, the stream the robot gives. */
    public synchronized void setSetting(String name, String value) {
        settings.put(name, value);
    }

    /** The faults it reports in its state from now on: error codes separated by ',', "-1" none. */
    public synchronized void setErrors(String codes) {
        errors = codes;
    }

    /** Handles one binary push: an Emma frame. Query (2) and set (4) are answered with type 3; faults changed since last told are reported (type 1). */
    public synchronized Output onBinary(byte[] frame) {
        Output out = new Output();
        DataFrame f = FrameParser.getInstance().parse(frame);
        if (f == null) {
            return out;
        }
        int k = ((f.getSubType() & 0xFF) << 8) | (f.getCommand() & 0xFF);
        log.add("frame:" + Integer.toHexString(f.getMainType()) + ":" + Integer.toHexString(k));
        if (!errors.equals(emmaErrorsTold)) {
            // a fault came or went since the app was last told: the robot reports it (main type 1)
            out.replies.add(FrameParser.getInstance().buildFrame((byte) 1, (byte) 6, (byte) 5, emmaFaults()));
        }
        if (emmaFrame(f.getMainType(), k, f.getPayload() == null ? new byte[0] : f.getPayload(), out)) {
            return out;
        }
        if (f.getMainType() == 4) {
            emmaValues.put(k, f.getPayload());
        } else if (f.getMainType() != 2) {
            return out;
        }
        byte[] value = emmaValues.get(k);
        if (value == null) {
            value = new byte[0];
        }
        out.replies.add(FrameParser.getInstance().buildFrame((byte) 3, f.getSubType(), f.getCommand(), value));
        return out;
    }

    /**
     * The Emma frames whose answer is computed from the live state: work mode (4/06/0B, the same
     * frame carries "STATUS:n"), drive direction (4/06/1A, "ANGLE:n": a 30-degree sector 1..12,
     * sector 1 ahead to the right at 0 degrees, 0 or 0xFF stops), the 0x17 parameters, the status
     * block (06/1C), battery (06/02), run time (06/11), faults (06/05), MAC (06/10) and the grid
     * map (0B/01: a query gives the grid info; a set, the app's map poll, gives the pose, the grid
     * info and the grid cells, 0B/02 as a report). False leaves the frame to the generic store and echo.
     */
    private boolean emmaFrame(byte mainType, int k, byte[] p, Output out) {
        int first = p.length > 0 ? p[0] & 0xFF : -1;
        if (mainType == 4 && k == 0x060B) {
            setEmmaType(first);
            emmaReply(out, 6, 0x0B, new byte[]{(byte) emmaType});
            return true;
        }
        if (mainType == 4 && k == 0x061A) {
            drives.add("SECTOR:" + first);
            if (emmaType == 5 && first >= 1 && first <= 12) {
                step((first - 1) * 30);
            }
            emmaReply(out, 6, 0x1C, emmaStatus());
            return true;
        }
        if (k == 0x0617 && (mainType == 2 || mainType == 4) && first >= 0) {
            if (mainType == 4 && p.length >= 2) {
                emmaParams.put(first, p[1] & 0xFF);
            }
            emmaReply(out, 6, 0x17, new byte[]{(byte) first, (byte) (int) emmaParams.getOrDefault(first, 0)});
            return true;
        }
        if (mainType == 4 && k == 0x0B01) {
            emmaReply(out, 6, 0x1C, emmaStatus());
            emmaReply(out, 0x0B, 0x01, emmaGridInfo());
            // the cells come as a report (main type 1), as the robot uploads its map
            out.replies.add(FrameParser.getInstance().buildFrame((byte) 1, (byte) 0x0B, (byte) 0x02, emmaGridCells()));
            return true;
        }
        if (mainType != 2) {
            return false;
        }
        switch (k) {
            case 0x060B:
                emmaReply(out, 6, 0x0B, new byte[]{(byte) emmaType});
                return true;
            case 0x061C:
                emmaReply(out, 6, 0x1C, emmaStatus());
                return true;
            case 0x0602:
                byte[] b = new byte[5];
                putFloatLe(b, 0, battery);
                b[4] = (byte) (emmaType == 8 ? (battery >= 100 ? 2 : 1) : 0);
                emmaReply(out, 6, 0x02, b);
                return true;
            case 0x0611:
                int t = emmaRunSeconds();
                emmaReply(out, 6, 0x11, new byte[]{(byte) (t / 3600 >> 8), (byte) (t / 3600), (byte) (t / 60 % 60 >> 8), (byte) (t / 60 % 60)});
                return true;
            case 0x0605:
                emmaReply(out, 6, 0x05, emmaFaults());
                return true;
            case 0x0610:
                byte[] m = new byte[6];
                String[] hex = mac.split(":");
                for (int i = 0; i < m.length && i < hex.length; i++) {
                    m[i] = (byte) Integer.parseInt(hex[i], 16);
                }
                emmaReply(out, 6, 0x10, m);
                return true;
            case 0x0B01:
                emmaReply(out, 0x0B, 0x01, emmaGridInfo());
                return true;
            default:
                return false;
        }
    }

    /** Work mode n: 1 clean, 2 stop, 3 to the dock, 4 standby, 5 manual; 0 leaves manual. */
    private void setEmmaType(int mode) {
        int type = mode == 0 ? (emmaType == 5 ? 4 : emmaType) : mode;
        if (type < 1 || type > 8) {
            return;
        }
        if (type == 1 && emmaType != 1) {
            runStart = System.currentTimeMillis();
            cleanArea = 0;
            cleanTime = 0;
        } else if (type != 1 && emmaType == 1) {
            endRun();
        }
        if (type == 3) {
            // back on the dock at once
            posX = 0;
            posY = 0;
        }
        emmaType = type;
        emmaValues.put(0x060B, new byte[]{(byte) emmaType});
    }

    private int emmaRunSeconds() {
        return emmaType == 1 ? (int) ((System.currentTimeMillis() - runStart) / 1000) : cleanTime;
    }

    /** The fault mask (06/05), 4 bytes big-endian, one bit set for each of its faults the mask has a bit for. */
    private byte[] emmaFaults() {
        emmaErrorsTold = errors;
        int mask = 0;
        for (String code : errors.split(",")) {
            int bit = java.util.Arrays.asList(EMMA_FAULT_BITS).indexOf(code.trim());
            if (bit >= 0) {
                mask |= 1 << bit;
            }
        }
        byte[] b = new byte[4];
        putShort(b, 0, mask >> 16);
        putShort(b, 2, mask);
        return b;
    }

    private void emmaReply(Output out, int devType, int command, byte[] payload) {
        out.replies.add(FrameParser.getInstance().buildFrame((byte) 3, (byte) devType, (byte) command, payload));
    }

    /**
     * 27 bytes: battery, hours and minutes of the run (16 bits each, big-endian), work type,
     * suction, robot x and y (cells, 16 bits), robot heading (float, little-endian), dock x and y,
     * dock heading (32 bits), cleaned area in m2 (float).
     */
    private byte[] emmaStatus() {
        byte[] s = new byte[27];
        int t = emmaRunSeconds();
        s[0] = (byte) battery;
        putShort(s, 1, t / 3600);
        putShort(s, 3, t / 60 % 60);
        s[5] = (byte) emmaType;
        s[6] = (byte) (int) emmaParams.getOrDefault(2, 0);
        putShort(s, 7, EMMA_DOCK + posX);
        putShort(s, 9, EMMA_DOCK + posY);
        putFloatLe(s, 11, 0f);
        putShort(s, 15, EMMA_DOCK);
        putShort(s, 17, EMMA_DOCK);
        putFloatLe(s, 23, emmaType == 1 ? 1 + emmaRunSeconds() / 20 : cleanArea);
        return s;
    }

    /** Grid size x and y, resolution (m per cell), grid type, reset and broadcast status. */
    private byte[] emmaGridInfo() {
        byte[] g = new byte[11];
        putShort(g, 0, EMMA_GRID);
        putShort(g, 2, EMMA_GRID);
        putFloatLe(g, 4, 0.05f);
        g[8] = 1;
        return g;
    }

    /**
     * The whole grid: start x, start y, end x, end y, then four 2-bit cells a byte (01 floor,
     * 00 unknown): a floor of 30 x 30 cells round the dock.
     */
    private byte[] emmaGridCells() {
        int cells = EMMA_GRID * EMMA_GRID;
        byte[] g = new byte[8 + cells / 4];
        putShort(g, 4, EMMA_GRID - 1);
        putShort(g, 6, EMMA_GRID - 1);
        for (int i = 0; i < cells; i++) {
            int x = i / EMMA_GRID;
            int y = i % EMMA_GRID;
            if (Math.abs(x - EMMA_DOCK) < 15 && Math.abs(y - EMMA_DOCK) < 15) {
                g[8 + i / 4] |= (byte) (1 << (6 - 2 * (i % 4)));
            }
        }
        return g;
    }

    /** 63 bytes: firmware (0-20), product name (21-41), serial number (42-62), zero padded. */
    private byte[] emmaDeviceInfo() {
        byte[] d = new byte[63];
        byte[] fw = "EMMA-1.0.0".getBytes(StandardCharsets.US_ASCII);
        byte[] name = "Emma".getBytes(StandardCharsets.US_ASCII);
        byte[] sn = ("SN" + iotId).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(fw, 0, d, 0, Math.min(21, fw.length));
        System.arraycopy(name, 0, d, 21, Math.min(21, name.length));
        System.arraycopy(sn, 0, d, 42, Math.min(21, sn.length));
        return d;
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) (v >> 8);
        b[at + 1] = (byte) v;
    }

    private static void putFloatLe(byte[] b, int at, float f) {
        int v = Float.floatToIntBits(f);
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }

    /** A data-point command (sendCommand): each {"k","v","t"} is stored as a setting. */
    public synchronized void onDataPoints(JsonArray points) {
        for (int i = 0; i < points.size(); i++) {
            JsonObject p = points.get(i).getAsJsonObject();
            settings.put(p.get("k").getAsString(), p.get("v").getAsString());
            if ("bind_succ".equals(p.get("k").getAsString())) {
                bound = true;
            }
        }
    }

    private void reply(Output out, String key, String cmd, String data, String requestId) {
        JsonObject rp = new JsonObject();
        rp.addProperty("head", "rp");
        rp.addProperty("key", key);
        rp.addProperty("cmd", cmd);
        rp.addProperty("data", data);
        rp.addProperty("requestid", requestId == null ? "" : requestId);
        rp.addProperty("index", "0");
        rp.addProperty("sum", "0");
        if ("LUCY_MAP_MGR".equals(cmd) || "GET_LUCY_MAP".equals(cmd) || "LOG_MAP".equals(cmd)) {
            rp.addProperty("lz4_source_size", lastSourceSize);
        }
        out.replies.add(gson.toJson(rp).getBytes(StandardCharsets.ISO_8859_1));
    }

    private void dataPoint(Output out, String k, String v) {
        JsonArray a = new JsonArray();
        JsonObject p = new JsonObject();
        p.addProperty("k", k);
        p.addProperty("v", v);
        p.addProperty("t", 3);
        a.add(p);
        out.dataPoints.add(a);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
