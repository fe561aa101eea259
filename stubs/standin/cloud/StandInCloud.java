// Stand-in for the IoT cloud the app signs in to (not served): one process on 127.0.0.1 with
// - the HTTP API the SDK posts to ({"req":{appId,tt,sign},"data":{..}} in, {"res":{errno,errmsg},"data":..} out,
//   errno 100 = success), keeping users, verification codes, devices and feedback in memory;
// - the dispatch service (TCP): answers the access request with the broker's "127.0.0.1:port";
// - the MQTT broker with the relay between the phone topics and the devices (Relay);
// - the static host over HTTPS (StaticHost): the OTA, version and naming files and the policy pages.
// Start it in-process (new StandInCloud().start(0)) or on its own: java standin.cloud.StandInCloud [httpPort].
// The app is pointed at it with the system properties that applySystemProperties() sets.
package standin.cloud;

import app.util.DeviceManager;
import com.cloud.core.protocol.LibCloudCore;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInCloud {

    public static final int OK = 100;
    public static final int ERR_PARAM = -100;
    public static final int ERR_NO_USER = -101;
    public static final int ERR_USER_EXISTS = -102;
    public static final int ERR_CODE = -103;
    public static final int ERR_SIGN = -104;
    public static final int ERR_PASSWORD = -105;
    /** The current password given with a new one is not the account's (password modify). */
    public static final int ERR_OLD_PASSWORD = -211;
    public static final int ERR_TOKEN_EXPIRED = -212;
    public static final int ERR_TOKEN_INVALID = -220;
    public static final int ERR_DEVICE = -230;
    public static final int ERR_DEVICE_BOUND = -231;
    public static final int ERR_NOT_BOUND = -240;

    static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    /** A registered account. */
    static final class Account {
        int id;
        String email;
        String phone;
        String zone;
        String password;
        String name;
        String token;
        long tokenIssued;
        /** The phones' push registration ids bound to this account (/notice/bind/jg). */
        final Set<String> pushIds = new HashSet<>();
        /** Deletion was asked for with the right code: the account no longer signs in. */
        boolean deletionRequested;
    }

    /** A firmware published for a product (offerFirmware); the OTA history lists it. */
    static final class Firmware {
        final int productId;
        final String version;
        final String description;
        final long published = System.currentTimeMillis();

        Firmware(int productId, String version, String description) {
            this.productId = productId;
            this.version = version;
            this.description = description;
        }
    }

    /** An app release published (releaseApp); About's version check reads it. */
    static final class AppRelease {
        final String appType;
        final String version;
        final String notes;

        AppRelease(String appType, String version, String notes) {
            this.appType = appType;
            this.version = version;
            this.notes = notes;
        }
    }

    /** A device the cloud knows; ownerId is 0 while it is not bound. */
    public static final class Device {
        public final String iotId;
        public final String iotToken;
        public final int productId;
        public final String mac;
        public volatile String displayName;
        volatile int ownerId;
        /**
         * The firmware the device runs, as the device list reports it: one at which the app offers
         * what each model has (Max voice volume and motion detection from "03.15"); Emma screens
         * take one above "01.02" for a module with maps.
         */
        public volatile String moduleVersion = "03.20";
        volatile String offeredVersion;
        volatile String offeredDescription;
        volatile long offeredSize;
        volatile long otaStarted;
        /** The last update offered has been installed (the progress query says so until the next offer). */
        volatile boolean otaDone;

        Device(String iotId, String iotToken, int productId, String mac) {
            this.iotId = iotId;
            this.iotToken = iotToken;
            this.productId = productId;
            this.mac = mac;
            this.displayName = "robot-" + mac.replace(":", "").substring(Math.max(0, mac.replace(":", "").length() - 4));
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    final Map<Integer, Account> accounts = new ConcurrentHashMap<>();
    final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> apps = new ConcurrentHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<String> sdkErrors = new ArrayList<>();
    final List<Firmware> firmware = new ArrayList<>();
    final List<AppRelease> appReleases = new ArrayList<>();
    /** The model each product is, as the static files key it (StaticHost.MODELS). */
    final Map<Integer, String> productModels = new ConcurrentHashMap<>();
    private int nextUserId = 10001;
    static final long OTA_MILLIS = 3000;
    private volatile long tokenLifetimeMillis = 30L * 24 * 3600 * 1000;

    private HttpServer http;
    private ServerSocket dispatch;
    private ExecutorService dispatchPool;
    private Relay relay;
    private StaticHost staticHost;

    public synchronized StandInCloud start(int httpPort) throws IOException {
        // first, before the other ports are picked: the static host takes its port back
        staticHost = new StaticHost(this);
        staticHost.start(lastStaticPort());
        http = HttpServer.create(new InetSocketAddress(LOOPBACK, httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> daemon(r, "standin-http")));
        relay = new Relay(this);
        relay.start(freePort(), freePort());
        dispatch = new ServerSocket(0, 50, LOOPBACK);
        dispatchPool = Executors.newCachedThreadPool(r -> daemon(r, "standin-dispatch"));
        dispatchPool.execute(this::acceptDispatch);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            ((ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
        if (dispatch != null) {
            try {
                dispatch.close();
            } catch (IOException ignored) {
            }
            dispatchPool.shutdownNow();
            dispatch = null;
        }
        if (relay != null) {
            relay.stop();
            relay = null;
        }
        if (staticHost != null) {
            staticHost.stop();
            staticHost = null;
        }
    }

    /**
     * The port the app was last pointed at for the static host (cloud.static.host), 0 if none: the
     * app builds some of the static host's addresses once a process, so the host keeps its address
     * over restarts, as a named host would.
     */
    private static int lastStaticPort() {
        String host = System.getProperty("cloud.static.host", "");
        return host.startsWith("127.0.0.1:") ? Integer.parseInt(host.substring("127.0.0.1:".length())) : 0;
    }

    /** The static host, as the app names it (CloudHostConfig.currentHost): https://{staticHost()}/Oauth/... */
    public String staticHost() {
        return "127.0.0.1:" + staticHost.port();
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public int dispatchPort() {
        return dispatch.getLocalPort();
    }

    /** The broker's plain MQTT port (for the robot on this machine). */
    public int mqttPort() {
        return relay.port();
    }

    /** The broker's MQTT-over-TLS port (what the dispatch service hands to the app). */
    public int mqttSslPort() {
        return relay.sslPort();
    }

    /** Points the app's hosts at this cloud (read by IotCloudSDK.setHostAndPort). */
    public void applySystemProperties() {
        System.setProperty("cloud.api.url", apiUrl());
        System.setProperty("cloud.file.url", apiUrl());
        System.setProperty("cloud.dispatch.host", "127.0.0.1");
        System.setProperty("cloud.dispatch.port", String.valueOf(dispatchPort()));
        // the static files and pages (https://host/Oauth/...)
        System.setProperty("cloud.static.host", staticHost());
        // LAN search and hotspot provisioning go to this machine, not to the broadcast address
        System.setProperty("cloud.udp.broadcast", standin.robot.RobotUdp.LAN_ADDRESS);
    }

    /** Registers an app: its requests must then carry sign = SHA-256(appId + appToken + tt). */
    public void addApp(String appId, String appToken) {
        apps.put(appId, appToken);
    }

    /** Seeds a device (as if made in the factory): it can then be bound by iotId + iotToken or by MAC. */
    public Device addDevice(String iotId, String iotToken, int productId, String mac) {
        Device device = new Device(iotId, iotToken, productId, mac);
        devices.put(iotId, device);
        return device;
    }

    /** A device the cloud knows (its name as the app last set it), or null. */
    public Device getDevice(String iotId) {
        return devices.get(iotId);
    }

    /** Names the model a product is (m6, lucy, emma, viva, ollie, max, maxwell), as the OTA files key it. */
    public void setProductModel(int productId, String model) {
        productModels.put(productId, model);
    }

    /** Publishes an app release (app type as the app names it, version "name_code", release notes). */
    public synchronized void releaseApp(String appType, String version, String notes) {
        appReleases.add(new AppRelease(appType, version, notes));
    }

    /**
     * Publishes a firmware for a device: the app is offered it until the device runs it, and the
     * OTA history of the device's model lists it.
     */
    public synchronized void offerFirmware(String iotId, String version, String description, long size) {
        Device d = devices.get(iotId);
        firmware.add(new Firmware(d.productId, version, description));
        d.offeredVersion = version;
        d.offeredDescription = description;
        d.offeredSize = size;
        d.otaStarted = 0;
        d.otaDone = false;
    }

    /** The firmware version the device runs (it changes when an update has finished). */
    public String firmwareVersion(String iotId) {
        Device d = devices.get(iotId);
        otaProgress(d);
        return d.moduleVersion;
    }

    /** The firmware version offered to the device now, or null. */
    String offeredVersion(Device d) {
        otaProgress(d);
        return d.offeredVersion;
    }

    /**
     * Bytes downloaded so far: an update downloads for OTA_MILLIS from the download command, then
     * installs for OTA_MILLIS more.
     */
    private long otaProgress(Device d) {
        if (d.otaStarted == 0 || d.offeredVersion == null) {
            return 0;
        }
        long elapsed = System.currentTimeMillis() - d.otaStarted;
        long done = Math.min(d.offeredSize, d.offeredSize * elapsed / OTA_MILLIS);
        if (elapsed >= 2 * OTA_MILLIS) {
            d.moduleVersion = d.offeredVersion;
            d.offeredVersion = null;
            d.otaStarted = 0;
            d.otaDone = true;
        }
        return done;
    }

    public boolean isOnline(String iotId) {
        return relay != null && relay.isOnline(iotId);
    }

    /** The last verification code sent to an e-mail address or to zone + phone (what the user would read). */
    public String lastCode(String account) {
        return codes.get(account);
    }

    public void setTokenLifetime(long millis) {
        tokenLifetimeMillis = millis;
    }

    /** The user whose token is valid now, or null. */
    Account userForToken(int userId, String token) {
        Account a = accounts.get(userId);
        if (a == null || a.token == null || !a.token.equals(token)) {
            return null;
        }
        return System.currentTimeMillis() - a.tokenIssued > tokenLifetimeMillis ? null : a;
    }

    // ---- dispatch ----

    private void acceptDispatch() {
        while (!dispatch.isClosed()) {
            try {
                final Socket s = dispatch.accept();
                dispatchPool.execute(() -> answerDispatch(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void answerDispatch(Socket s) {
        try (Socket socket = s) {
            socket.setSoTimeout(3000);
            byte[] buf = new byte[100];
            int n = socket.getInputStream().read(buf);
            byte[] client = n > 0 ? LibCloudCore.parseAccessRequest(buf, n) : null;
            String reply = client != null && relay != null ? "127.0.0.1:" + relay.sslPort() : "0.0.0.0:0";
            socket.getOutputStream().write(reply.getBytes(StandardCharsets.US_ASCII));
            socket.getOutputStream().flush();
        } catch (IOException ignored) {
        }
    }

    // ---- HTTP API ----

    private void handle(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            JsonObject body = JsonParser.parseString(read(ex.getRequestBody())).getAsJsonObject();
            reply = dispatchApi(ex.getRequestURI().getPath(), body);
        } catch (Exception e) {
            reply = result(ERR_PARAM, "bad request: " + e.getMessage(), null);
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject dispatchApi(String path, JsonObject body) {
        JsonObject req = body.has("req") ? body.getAsJsonObject("req") : new JsonObject();
        JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
        String appId = str(req, "appId");
        if (appId != null && apps.containsKey(appId)
                && !LibCloudCore.sha256Hex(appId + apps.get(appId) + str(req, "tt")).equals(str(req, "sign"))) {
            return result(ERR_SIGN, "sign error", null);
        }
        synchronized (this) {
            switch (path) {
                case "/personuser/email/code":
                    return sendCode(str(data, "email"));
                case "/personuser/sms/code":
                    return sendCode(str(data, "zone") + str(data, "phone"));
                case "/personuser/email/register":
                    return register(str(data, "email"), null, null, data);
                case "/personuser/register":
                    return register(null, str(data, "phone"), str(data, "zone"), data);
                case "/sdk/error/report":
                    sdkErrors.add(data.toString());
                    return result(OK, "", null);
                case "/feedback/get/fbtype":
                    return result(OK, "", obj("feedbackType", feedbackTypes()));
                case "/personuser/email/login":
                    return login(find(str(data, "email"), null, null), str(data, "password"));
                case "/personuser/login":
                    return login(find(null, str(data, "phone"), str(data, "zone")), str(data, "password"));
                case "/personuser/email/password/reset":
                    return resetPassword(find(str(data, "email"), null, null), str(data, "email"), data);
                case "/personuser/password/reset":
                    return resetPassword(find(null, str(data, "phone"), str(data, "zone")),
                            str(data, "zone") + str(data, "phone"), data);
                default:
                    return userApi(path, data);
            }
        }
    }

    private JsonObject userApi(String path, JsonObject data) {
        int userId;
        try {
            userId = Integer.parseInt(str(data, "userId"));
        } catch (Exception e) {
            return result(ERR_TOKEN_INVALID, "no user", null);
        }
        Account a = accounts.get(userId);
        if (a == null || a.token == null || !a.token.equals(str(data, "userToken"))) {
            return result(ERR_TOKEN_INVALID, "token invalid", null);
        }
        if (userForToken(userId, a.token) == null) {
            return result(ERR_TOKEN_EXPIRED, "token expired", null);
        }
        switch (path) {
            case "/personuser/productlist":
                return result(OK, "", obj("productList", products()));
            case "/personuser/info":
                return result(OK, "", obj("info", info(a)));
            case "/personuser/name/modify":
                a.name = str(data, "name");
                return result(OK, "", null);
            case "/personuser/password/modify":
                if (!a.password.equals(str(data, "cpassword"))) {
                    return result(ERR_OLD_PASSWORD, "current password error", null);
                }
                a.password = str(data, "npassword");
                return result(OK, "", userJson(a));
            case "/notice/bind/jg":
                // a phone's push id belongs to the account that bound it last
                for (Account other : accounts.values()) {
                    other.pushIds.remove(str(data, "registrationId"));
                }
                a.pushIds.add(str(data, "registrationId"));
                return result(OK, "", null);
            case "/notice/unbind/jg":
                a.pushIds.remove(str(data, "registrationId"));
                return result(OK, "", null);
            case "/personuser/logout/check":
                // 1: deletion asked for (the app shows it under review); -1: none asked for
                return result(OK, "", obj("status", a.deletionRequested ? 1 : -1));
            case "/personuser/logout":
            case "/personuser/logout/simple":
                // deleting the account takes the code sent to its e-mail or phone
                String key = a.email != null ? a.email : a.zone + a.phone;
                if (!String.valueOf(codes.get(key)).equals(str(data, "smsCode"))) {
                    return result(ERR_CODE, "verification code error", null);
                }
                codes.remove(key);
                for (Device d : devices.values()) {
                    if (d.ownerId == a.id) {
                        d.ownerId = 0;
                    }
                }
                a.deletionRequested = true;
                a.pushIds.clear();
                return result(OK, "", null);
            case "/device/v1/listinfo": {
                JsonArray list = new JsonArray();
                for (Device d : devices.values()) {
                    if (d.ownerId == a.id) {
                        list.add(deviceJson(d));
                    }
                }
                return result(OK, "", obj("listinfo", list));
            }
            case "/group/getgroup":
                return result(OK, "", obj("groupInfo", new JsonArray()));
            case "/personuser/devicebind": {
                Device d = devices.get(String.valueOf(str(data, "iotId")));
                if (d == null || !d.iotToken.equals(str(data, "iotToken"))) {
                    return result(ERR_DEVICE, "device not found", null);
                }
                return bind(a, d);
            }
            case "/personuser/mac/bind": {
                for (Device d : devices.values()) {
                    if (d.mac.equalsIgnoreCase(String.valueOf(str(data, "mac")))) {
                        return bind(a, d);
                    }
                }
                return result(ERR_DEVICE, "device not found", null);
            }
            case "/personuser/unbinddevice": {
                Device d = devices.get(String.valueOf(str(data, "iotId")));
                if (d == null || d.ownerId != a.id) {
                    return result(ERR_NOT_BOUND, "device not bound", null);
                }
                d.ownerId = 0;
                return result(OK, "", null);
            }
            case "/device/modifyinfo": {
                Device d = devices.get(String.valueOf(str(data, "iotId")));
                if (d == null || d.ownerId != a.id) {
                    return result(ERR_NOT_BOUND, "device not bound", null);
                }
                d.displayName = str(data, "displayName");
                return result(OK, "", null);
            }
            case "/device/ota/update": {
                JsonArray list = new JsonArray();
                for (Device d : devices.values()) {
                    otaProgress(d);
                    if (d.ownerId == a.id && d.offeredVersion != null && !d.offeredVersion.equals(d.moduleVersion)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("productId", d.productId);
                        o.addProperty("name", "robot " + d.productId);
                        o.addProperty("mcuVersion", d.offeredVersion);
                        o.addProperty("mcuSize", String.valueOf(d.offeredSize));
                        o.addProperty("description", d.offeredDescription);
                        o.addProperty("iotId", d.iotId);
                        o.addProperty("deviceMac", d.mac);
                        o.addProperty("deviceName", d.displayName);
                        o.addProperty("owner", 1);
                        list.add(o);
                    }
                }
                return result(OK, "", obj("otaUpdate", list));
            }
            case "/device/ota/version":
            case "/device/ota/version/report":
            case "/device/ota/download/command":
            case "/device/ota/schedule/query": {
                Device d = devices.get(String.valueOf(str(data, "iotId")));
                if (d == null || d.ownerId != a.id) {
                    return result(ERR_NOT_BOUND, "device not bound", null);
                }
                long done = otaProgress(d);
                if (path.endsWith("/report")) {
                    d.moduleVersion = str(data, "version");
                    return result(OK, "", null);
                }
                if (path.endsWith("/version")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("ota", d.offeredVersion != null ? d.offeredVersion : d.moduleVersion);
                    o.addProperty("otaDesc", d.offeredVersion != null ? d.offeredDescription : "");
                    return result(OK, "", o);
                }
                if (path.endsWith("/command")) {
                    if (d.offeredVersion == null) {
                        return result(ERR_PARAM, "no update", null);
                    }
                    d.otaStarted = System.currentTimeMillis();
                    return result(OK, "", null);
                }
                JsonObject p = new JsonObject();
                p.addProperty("iotId", d.iotId);
                // 1: downloading, 5: installing, 3: installed, 0: no update under way
                p.addProperty("status", d.otaStarted == 0 ? (d.otaDone ? 3 : 0) : done < d.offeredSize ? 1 : 5);
                p.addProperty("totalSize", String.valueOf(d.otaStarted != 0 ? d.offeredSize : 0));
                p.addProperty("downloadSize", String.valueOf(done));
                p.addProperty("mcuSize", String.valueOf(d.otaStarted != 0 ? d.offeredSize : 0));
                return result(OK, "", obj("otaScheduleQuery", p));
            }
            case "/feedback/save": {
                JsonObject f = new JsonObject();
                f.addProperty("fbTitle", str(data, "fbType"));
                f.addProperty("fbContent", str(data, "fbContent"));
                f.addProperty("userId", a.id);
                feedback.add(f);
                return result(OK, "", null);
            }
            case "/feedback/get/common": {
                JsonArray list = new JsonArray();
                for (JsonObject f : feedback) {
                    if (f.get("userId").getAsInt() == a.id) {
                        list.add(f);
                    }
                }
                return result(OK, "", obj("commFeedback", list));
            }
            default:
                return result(ERR_PARAM, "no such api: " + path, null);
        }
    }

    private JsonObject sendCode(String account) {
        if (account == null || account.contains("null")) {
            return result(ERR_PARAM, "no account", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        return result(OK, "", null);
    }

    private JsonObject register(String email, String phone, String zone, JsonObject data) {
        String key = email != null ? email : zone + phone;
        if (email == null && phone == null || str(data, "password") == null) {
            return result(ERR_PARAM, "missing parameter", null);
        }
        if (find(email, phone, zone) != null) {
            return result(ERR_USER_EXISTS, "user exists", null);
        }
        if (!String.valueOf(codes.get(key)).equals(str(data, "smscode"))) {
            return result(ERR_CODE, "verification code error", null);
        }
        codes.remove(key);
        Account a = new Account();
        a.id = nextUserId++;
        a.email = email;
        a.phone = phone;
        a.zone = zone;
        a.password = str(data, "password");
        accounts.put(a.id, a);
        newToken(a);
        return result(OK, "", userJson(a));
    }

    private JsonObject login(Account a, String password) {
        if (a == null) {
            return result(ERR_NO_USER, "user not exist", null);
        }
        if (!a.password.equals(password)) {
            return result(ERR_PASSWORD, "password error", null);
        }
        newToken(a);
        return result(OK, "", userJson(a));
    }

    private JsonObject resetPassword(Account a, String key, JsonObject data) {
        if (a == null) {
            return result(ERR_NO_USER, "user not exist", null);
        }
        if (!String.valueOf(codes.get(key)).equals(str(data, "smscode"))) {
            return result(ERR_CODE, "verification code error", null);
        }
        codes.remove(key);
        a.password = str(data, "password");
        a.token = null;
        return result(OK, "", null);
    }

    private JsonObject bind(Account a, Device d) {
        if (d.ownerId != 0 && d.ownerId != a.id) {
            return result(ERR_DEVICE_BOUND, "device bound by another user", null);
        }
        d.ownerId = a.id;
        return result(OK, "", obj("displayName", d.displayName));
    }

    private Account find(String email, String phone, String zone) {
        for (Account a : accounts.values()) {
            if (a.deletionRequested) {
                continue;
            }
            if (email != null && email.equalsIgnoreCase(a.email)
                    || phone != null && phone.equals(a.phone) && String.valueOf(zone).equals(a.zone)) {
                return a;
            }
        }
        return null;
    }

    private void newToken(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        a.token = sb.toString();
        a.tokenIssued = System.currentTimeMillis();
    }

    private JsonArray products() {
        Map<Integer, JsonObject> byId = new LinkedHashMap<>();
        for (Device d : devices.values()) {
            JsonObject p = new JsonObject();
            p.addProperty("productId", d.productId);
            p.addProperty("productName", productName(d.productId));
            p.addProperty("productKey", "pk" + d.productId);
            byId.put(d.productId, p);
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : byId.values()) {
            list.add(p);
        }
        return list;
    }

    /** A product's name: its model, as the app tells the models apart by product id. */
    static String productName(int productId) {
        if (DeviceManager.isMaxwellId(productId)) {
            return "Maxwell";
        } else if (DeviceManager.isMaxFamilyId(productId)) {
            return "Max";
        } else if (DeviceManager.isOllieId(productId)) {
            return "Ollie";
        } else if (DeviceManager.isLucyOrOllieId(productId)) {
            return "Lucy";
        } else if (DeviceManager.isEmmaId(productId)) {
            return "Emma";
        } else if (DeviceManager.isVivaId(productId)) {
            return "Viva";
        } else if (DeviceManager.isM6Id(productId)) {
            return "M6";
        }
        return "robot " + productId;
    }

    private static JsonArray feedbackTypes() {
        JsonArray list = new JsonArray();
        String[] names = {"robot", "app", "other"};
        for (int i = 0; i < names.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("fbTypeId", i + 1);
            t.addProperty("fbTypeName", names[i]);
            list.add(t);
        }
        return list;
    }

    private JsonObject deviceJson(Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("iotId", d.iotId);
        o.addProperty("iotToken", d.iotToken);
        o.addProperty("productId", d.productId);
        o.addProperty("productName", productName(d.productId));
        o.addProperty("displayName", d.displayName);
        o.addProperty("deviceMac", d.mac);
        o.addProperty("moduleVersion", d.moduleVersion);
        o.addProperty("online", isOnline(d.iotId));
        return o;
    }

    private static JsonObject info(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("email", a.email);
        o.addProperty("tel", a.phone);
        o.addProperty("nickName", a.name);
        o.addProperty("isactivate", 1);
        return o;
    }

    private static JsonObject userJson(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", String.valueOf(a.id));
        o.addProperty("userToken", a.token);
        return o;
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
        return o;
    }

    static JsonObject result(int errno, String errmsg, JsonElement data) {
        JsonObject res = new JsonObject();
        res.addProperty("errno", errno);
        res.addProperty("errmsg", errmsg);
        JsonObject o = new JsonObject();
        o.add("res", res);
        o.add("data", data);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, LOOPBACK)) {
            return s.getLocalPort();
        }
    }

    static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /** The push registration ids bound to the account of this e-mail address or zone + phone. */
    public synchronized Set<String> pushIds(String account) {
        for (Account a : accounts.values()) {
            if (account.equalsIgnoreCase(String.valueOf(a.email)) || account.equals(a.zone + a.phone)) {
                return new HashSet<>(a.pushIds);
            }
        }
        return new HashSet<>();
    }

    public static void main(String[] args) throws Exception {
        StandInCloud cloud = new StandInCloud().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length >= 5) {
            cloud.addDevice(args[1], args[2], Integer.parseInt(args[3]), args[4]);
        }
        System.out.println("stand-in cloud on 127.0.0.1: api " + cloud.apiUrl() + ", dispatch " + cloud.dispatchPort()
                + ", mqtt " + cloud.mqttPort() + ", mqtt/tls " + cloud.mqttSslPort() + ", static https://" + cloud.staticHost());
        System.out.println("point the app at it with: -Dcloud.api.url=" + cloud.apiUrl() + " -Dcloud.file.url=" + cloud.apiUrl()
                + " -Dcloud.dispatch.host=127.0.0.1 -Dcloud.dispatch.port=" + cloud.dispatchPort()
                + " -Dcloud.static.host=" + cloud.staticHost());
        Runtime.getRuntime().addShutdownHook(new Thread(cloud::stop));
        Thread.currentThread().join();
    }
}
