// Stand-in for the cloud's static host (not served): the files the app reads from https://{host}/Oauth/...,
// over HTTPS with the certificate the broker's TLS port uses (src/main/resources/cacert.pem, for 127.0.0.1),
// each made when asked from the cloud's state:
// - Oauth/upload/config_ota_control.json: per model, the firmware on offer and the MACs of the robots it is
//   offered to ({"m6":{"dev_version","enable_ota_control":"1","mac_list":[..]},..}; "", "0", [] where none is);
// - Oauth/upload/config_ota_version_history.json: per model ("<model>_ota", M6 as "bot_ota"), the firmware
//   published for it, newest first ({firmware_version, ota_version, update_date, ota_info:{cn,en,..}});
// - Oauth/upload/version_control.json: the app releases published ({"version_contrl":[{app_type,new_version,..}]});
// - Oauth/Lucy_record_data_tool/Lucy_record_data_tool_v1.json: the cloud's naming options of recorded data,
//   by type ({"scene":[{"cn","en"},..],..});
// - Oauth/manage/NAME.html: a plain page titled after its name (privacy policy, terms of service, Alexa).
// Anything else is 404, with no body.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class StaticHost {

    /** The models the OTA files key their entries by (the app reads each of them). */
    static final String[] MODELS = {"m6", "lucy", "emma", "viva", "ollie", "max", "maxwell"};
    private static final String[] LANGUAGES = {"cn", "de", "en", "es", "fr", "hi", "it", "jp", "pl", "ru"};
    /** The naming options of recorded data: type, then {cn, en} pairs. */
    private static final String[][][] RECORD_NAMES = {
            {{"scene"}, {"客厅", "livingroom"}, {"卧室", "bedroom"}, {"厨房", "kitchen"}},
            {{"floor"}, {"木地板", "wood"}, {"瓷砖", "tile"}, {"地毯", "carpet"}},
            {{"light"}, {"白天", "day"}, {"夜晚", "night"}},
    };

    private final StandInCloud cloud;
    private HttpsServer server;

    StaticHost(StandInCloud cloud) {
        this.cloud = cloud;
    }

    /** Listens on 127.0.0.1:port, or on a free port when that one is taken. */
    void start(int port) throws IOException {
        try {
            server = HttpsServer.create(new InetSocketAddress(StandInCloud.LOOPBACK, port), 0);
        } catch (IOException taken) {
            server = HttpsServer.create(new InetSocketAddress(StandInCloud.LOOPBACK, 0), 0);
        }
        try {
            char[] password = "standin".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(null, null);
            keys.setKeyEntry("host", Relay.key(), password, new Certificate[]{Relay.certificate()});
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (Exception e) {
            throw new IOException("static host certificate", e);
        }
        server.createContext("/Oauth/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> StandInCloud.daemon(r, "standin-static")));
        server.start();
    }

    void stop() {
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdownNow();
    }

    int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = null;
        String type = "application/json; charset=utf-8";
        synchronized (cloud) {
            switch (path) {
                case "/Oauth/upload/config_ota_control.json":
                    body = otaControl().toString();
                    break;
                case "/Oauth/upload/config_ota_version_history.json":
                    body = otaHistory().toString();
                    break;
                case "/Oauth/upload/version_control.json":
                    body = versionControl().toString();
                    break;
                case "/Oauth/Lucy_record_data_tool/Lucy_record_data_tool_v1.json":
                    body = recordNames().toString();
                    break;
                default:
                    if (path.matches("/Oauth/manage/[a-z_]+\\.html")) {
                        body = page(path.substring("/Oauth/manage/".length(), path.length() - ".html".length()));
                        type = "text/html; charset=utf-8";
                    }
            }
        }
        if (body == null) {
            // no body: the app's downloads keep whatever copy they had
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject otaControl() {
        JsonObject file = new JsonObject();
        for (String model : MODELS) {
            JsonObject entry = new JsonObject();
            String version = "";
            JsonArray macs = new JsonArray();
            for (StandInCloud.Device d : cloud.devices.values()) {
                if (model.equals(cloud.productModels.get(d.productId)) && cloud.offeredVersion(d) != null) {
                    version = d.offeredVersion;
                    macs.add(d.mac);
                }
            }
            entry.addProperty("dev_version", version);
            entry.addProperty("enable_ota_control", macs.size() > 0 ? "1" : "0");
            entry.add("mac_list", macs);
            file.add(model, entry);
        }
        return file;
    }

    private JsonObject otaHistory() {
        JsonObject file = new JsonObject();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (String model : MODELS) {
            JsonArray list = new JsonArray();
            List<StandInCloud.Firmware> published = cloud.firmware;
            for (int i = published.size() - 1; i >= 0; i--) {
                StandInCloud.Firmware f = published.get(i);
                if (model.equals(cloud.productModels.get(f.productId))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("firmware_version", f.version);
                    o.addProperty("ota_version", f.version);
                    o.addProperty("update_date", day.format(new Date(f.published)));
                    o.add("ota_info", allLanguages(f.description));
                    list.add(o);
                }
            }
            file.add(("m6".equals(model) ? "bot" : model) + "_ota", list);
        }
        return file;
    }

    private JsonObject versionControl() {
        JsonArray list = new JsonArray();
        for (StandInCloud.AppRelease r : cloud.appReleases) {
            JsonObject o = new JsonObject();
            o.addProperty("app_type", r.appType);
            o.addProperty("new_version", r.version);
            o.addProperty("update_force", 0);
            o.add("update_info", allLanguages(r.notes));
            list.add(o);
        }
        JsonObject file = new JsonObject();
        file.add("version_contrl", list);
        return file;
    }

    private static JsonObject recordNames() {
        JsonObject file = new JsonObject();
        for (String[][] type : RECORD_NAMES) {
            JsonArray names = new JsonArray();
            for (int i = 1; i < type.length; i++) {
                JsonObject name = new JsonObject();
                name.addProperty("cn", type[i][0]);
                name.addProperty("en", type[i][1]);
                names.add(name);
            }
            file.add(type[0][0], names);
        }
        return file;
    }

    private static JsonObject allLanguages(String text) {
        JsonObject o = new JsonObject();
        for (String language : LANGUAGES) {
            o.addProperty(language, text);
        }
        return o;
    }

    /** "privacy_policy_en" -> a page titled "Privacy policy (en)". */
    private static String page(String name) {
        int cut = name.lastIndexOf('_');
        String words = (cut > 0 ? name.substring(0, cut) : name).replace('_', ' ');
        String title = Character.toUpperCase(words.charAt(0)) + words.substring(1) + (cut > 0 ? " (" + name.substring(cut + 1) + ")" : "");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + title + " of the stand-in cloud.</p></body></html>";
    }
}
