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
import com.google.protobuf.CodedOutputStream;

import net.jpountz.lz4.LZ4Compressor;
import net.jpountz.lz4.LZ4Factory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.telemetry.HttpMethod;
import app.telemetry.MapUpdate;
import app.telemetry.Report;
import app.telemetry.Track;
import app.telemetry.ZoneInfo;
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
    int cleanState = 5;          // 0 stop, 1 cleaning, 2 paused, 3 idle, 4 returning, 5 charging, 6 mopping, 8 docking
    int battery = 100;
    int cleanArea = 0;           // m2, of the current or last run
    int cleanTime = 0;           // seconds, of the current or last run
    long runStart;               // when the current run started (ms)
    int totalArea, totalTime, totalRuns;
    final int[] consumableUse = new int[3];   // seconds used: main brush, side brush, filter
    final List<String> records = new ArrayList<>();
    String blower = "1";
    String mopping = "1";
    String cleanMode = "0";
    String errors = "";
    int posX = 0, posY = 0;
    int spots = 0;
    boolean bound = true;
    int findMeCount = 0;
    int currentMapId = 1;
    final Map<String, String> settings = new LinkedHashMap<>();
    final Map<Integer, String> maps = new LinkedHashMap<>();
    final List<String> photos = new ArrayList<>();
    final Map<Integer, ZoneInfo> zones = new LinkedHashMap<>();
    final Map<Integer, byte[]> emmaValues = new LinkedHashMap<>();
    final List<String> log = new ArrayList<>();

    public StandInRobot(String iotId, int productId, String mac, boolean emma) {
        this.iotId = iotId;
        this.productId = productId;
        this.mac = mac;
        this.emma = emma;
        settings.put("VOICE", "en_voice");
        settings.put("LANGUAGE", "en");
        settings.put("VOICE_VOLUME", "60");
        settings.put("DONOT_DISTURB_MODE", "0;22:00;08:00");
        settings.put("TASK", "");
        settings.put("FIRMWARE_VERSION", "1.2.3");
        maps.put(1, "Home");
        maps.put(2, "Upstairs");
        photos.add("patrol/1.jpg");
        photos.add("patrol/2.jpg");
        photos.add("patrol/3.jpg");
        // Emma values: device type << 8 | command -> payload
        emmaValues.put(0x060B, new byte[]{3});       // suction level
        emmaValues.put(0x061C, new byte[]{1});       // language
        emmaValues.put(0x0B01, new byte[]{0, 0});    // settings block
        emmaValues.put(0x0801, "EMMA-1.0.0".getBytes(StandardCharsets.US_ASCII));
    }

    public synchronized int getCleanState() {
        return cleanState;
    }

    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }

    public synchronized int getConsumableUse(int part) {
        return consumableUse[part];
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

    public synchronized String getMopping() {
        return mopping;
    }

    public synchronized byte[] getEmmaValue(int devType, int command) {
        return emmaValues.get(((devType & 0xFF) << 8) | (command & 0xFF));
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
        String answer = answer(key, cmd, data, out);
        if (answer != null) {
            reply(out, key, cmd, answer, requestId);
        }
        return out;
    }

    private String answer(String key, String cmd, String data, Output out) {
        switch (cmd) {
            case "ALL_INFO":
                return allInfo();
            case "ALL_INFO_JSON":
                return allInfoJson();
            case "CLEAN_INFO":
                return cleanState + ";" + cleanArea + ";" + cleanTime + ";" + battery;
            case "CLEAN_STATE":
                setCleanState(parseInt(data, cleanState), out);
                return "OK";
            case "SPOT_CLEANING":
                spots++;
                setCleanState(1, out);
                return "OK";
            case "GET_SPOT_CLEANING_INFO":
                return String.valueOf(spots);
            case "BLOWER":
            case "MANBLOWER":
                blower = data;
                dataPoint(out, "blower", blower);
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
                drive(data);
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
                return totalRuns + ";" + totalArea + ";" + totalTime;
            case "LOG_CLEAN":
                records.clear();
                return "OK";
            case "GET_TASK":
                return settings.get("TASK");
            case "SET_TASK":
                settings.put("TASK", data);
                return "OK";
            case "LUCY_MAP_MGR":
                return mapManager(data);
            case "QUERY_PATROL_PIC":
                return photoPage(data);
            case "DELETE_PATROL_PIC":
                JsonObject del = gson.fromJson(data, JsonObject.class);
                for (int i = 0; del != null && del.has("pictures") && i < del.getAsJsonArray("pictures").size(); i++) {
                    photos.remove(del.getAsJsonArray("pictures").get(i).getAsString());
                }
                return "OK";
            default:
                break;
        }
        // Generic settings: key 2 or SET_x stores, key 3 or GET_x reads back.
        if (cmd.startsWith("SET_")) {
            settings.put(cmd.substring(4), data);
            return "OK";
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

    private void setCleanState(int state, Output out) {
        if (state == 1 && cleanState != 1) {
            runStart = System.currentTimeMillis();
            cleanArea = 0;
            cleanTime = 0;
        } else if (state != 1 && cleanState == 1) {
            endRun();
        }
        if (state == 5) {
            battery = 100;
            posX = 0;
            posY = 0;
        }
        cleanState = state;
        dataPoint(out, "clean_state", String.valueOf(cleanState));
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

    /** Manual drive: 1 forward, 2 back, 3 left, 4 right, anything else stops. */
    private void drive(String gear) {
        switch (parseInt(gear, 0)) {
            case 1: posY++; break;
            case 2: posY--; break;
            case 3: posX--; break;
            case 4: posX++; break;
            default: break;
        }
    }

    private String allInfo() {
        return cleanState + ";" + cleanArea + ";" + cleanTime + ";" + battery + ";standin-wifi;127.0.0.1;" + mac
                + ";" + blower + ";" + blower + ";" + errors + ";" + cleanMode + ";0;" + currentMapId + ";0;0";
    }

    private String allInfoJson() {
        JsonObject o = new JsonObject();
        o.addProperty("clean_state", String.valueOf(cleanState));
        o.addProperty("clean_area", String.valueOf(cleanArea));
        o.addProperty("clean_time", String.valueOf(cleanTime));
        o.addProperty("battery", String.valueOf(battery));
        o.addProperty("ssid", "standin-wifi");
        o.addProperty("ip_addr", "127.0.0.1");
        o.addProperty("mac", mac);
        o.addProperty("blower", blower);
        o.addProperty("error_list", errors);
        o.addProperty("clean_mode", cleanMode);
        o.addProperty("wait_restart_clean", "0");
        o.addProperty("current_map_id", String.valueOf(currentMapId));
        o.addProperty("donot_disturb_state", settings.get("DONOT_DISTURB_MODE").startsWith("1") ? "1" : "0");
        o.addProperty("mopping_status", mopping);
        o.addProperty("charging_base_state", cleanState == 5 ? 1 : 0);
        return gson.toJson(o);
    }

    /**
     * Map manager: the request is a Base64 MapUpdate. Type 0 answers the map list; a POST of type
     * 1 deletes the map named by primaryId and answers the list left; type 2 keeps (POST) or gives
     * back (GET) the zones of one zone type (no-go, carpet, ...). The answer is a MapUpdate, LZ4
     * block compressed and Base64 encoded (the reply carries the uncompressed size).
     */
    private String mapManager(String data) {
        try {
            MapUpdate request = MapUpdate.parseFrom(Base64.getDecoder().decode(data));
            int type = request.getSecondaryId();
            if (request.getMode() == HttpMethod.POST && type == 1) {
                maps.remove(request.getPrimaryId());
            }
            if (type == 2) {
                ZoneInfo zones = request.getMapPaths();
                if (request.getMode() == HttpMethod.POST) {
                    this.zones.put(zones.getTypeValue(), zones);
                } else {
                    zones = this.zones.containsKey(zones.getTypeValue()) ? this.zones.get(zones.getTypeValue()) : zones;
                }
                return lz4Base64(MapUpdate.newBuilder().setMode(HttpMethod.GET).setPrimaryId(200).setSecondaryId(type)
                        .setMapPaths(zones).build().toByteArray());
            }
            ByteArrayOutputStream track = new ByteArrayOutputStream();
            CodedOutputStream cos = CodedOutputStream.newInstance(track);
            for (Map.Entry<Integer, String> m : maps.entrySet()) {
                Report.ReportBuilder r = Report.newBuilder().setCount(m.getKey()).setLevel(m.getKey() == currentMapId ? 1 : 0).setLabel(m.getValue());
                cos.writeMessage(2, r.build());
            }
            cos.flush();
            MapUpdate answer = MapUpdate.newBuilder().setMode(HttpMethod.GET).setPrimaryId(200).setSecondaryId(type)
                    .setMapList(Track.parser().parseFrom(track.toByteArray())).build();
            return lz4Base64(answer.toByteArray());
        } catch (IOException | RuntimeException e) {
            return null;
        }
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
                c2.writeBytes(4, com.google.protobuf.ByteString.copyFromUtf8(photos.get(i)));
                c2.flush();
                cos.writeByteArray(2, chunk.toByteArray());
            }
            cos.flush();
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }

    /** Handles one binary push: an Emma frame. Query (2) and set (4) are answered with type 3. */
    public synchronized Output onBinary(byte[] frame) {
        Output out = new Output();
        DataFrame f = FrameParser.getInstance().parse(frame);
        if (f == null) {
            return out;
        }
        int k = ((f.getSubType() & 0xFF) << 8) | (f.getCommand() & 0xFF);
        log.add("frame:" + Integer.toHexString(f.getMainType()) + ":" + Integer.toHexString(k));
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
        if ("LUCY_MAP_MGR".equals(cmd)) {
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
