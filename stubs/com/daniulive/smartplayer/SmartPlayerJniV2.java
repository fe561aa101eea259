// Stand-in for the daniulive SmartPlayer SDK's com.daniulive.smartplayer.SmartPlayerJniV2 (a native video
// renderer, not served). It decodes and draws nothing; it keeps each player's settings and reports the events a
// player goes through: started, connecting, then connected or failed by whether the stream's host:port (from the
// URL; rtsp 554, rtmp 1935, http 80 by default) accepts a TCP connection, stopped, URL switched. A snapshot
// fails (no frame). Calls return 0 on success, as the SDK's do.
package com.daniulive.smartplayer;

import android.content.Context;

import com.eventhandle.NTSmartEventCallbackV2;
import com.videoengine.NTUserDataCallback;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class SmartPlayerJniV2 {
    public static final int EVENT_STARTED = 0x1000001;
    public static final int EVENT_CONNECTING = 0x1000002;
    public static final int EVENT_CONNECTION_FAILED = 0x1000003;
    public static final int EVENT_CONNECTED = 0x1000004;
    public static final int EVENT_STOP = 0x1000006;
    public static final int EVENT_PLAYBACK_URL_SWITCHED = 0x1000009;
    public static final int EVENT_CAPTURE_IMAGE = 0x100000A;
    private static final int CONNECT_TIMEOUT_MS = 3000;
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    private static final class Player {
        volatile NTSmartEventCallbackV2 callback;
        volatile String url;
        volatile String recorderDir;
        volatile boolean playing;
        volatile boolean recording;
        volatile Thread connector;
    }

    private final Map<Long, Player> players = new ConcurrentHashMap<>();

    public long SmartPlayerOpen(Context context) {
        long handle = NEXT_HANDLE.getAndIncrement();
        players.put(handle, new Player());
        return handle;
    }

    public int SmartPlayerClose(long handle) {
        Player p = players.remove(handle);
        if (p == null) {
            return 1;
        }
        p.playing = false;
        stopConnector(p);
        return 0;
    }

    public int SetSmartPlayerEventCallbackV2(long handle, NTSmartEventCallbackV2 callback) {
        Player p = players.get(handle);
        if (p == null) {
            return 1;
        }
        p.callback = callback;
        return 0;
    }

    public int SmartPlayerSetUrl(long handle, String url) {
        Player p = players.get(handle);
        if (p == null || url == null) {
            return 1;
        }
        p.url = url;
        return 0;
    }

    public int SmartPlayerStartPlay(long handle) {
        Player p = players.get(handle);
        if (p == null || p.url == null || p.playing) {
            return 1;
        }
        p.playing = true;
        event(handle, p, EVENT_STARTED, 0, null);
        connect(handle, p);
        return 0;
    }

    public int SmartPlayerStopPlay(long handle) {
        Player p = players.get(handle);
        if (p == null || !p.playing) {
            return 1;
        }
        p.playing = false;
        stopConnector(p);
        event(handle, p, EVENT_STOP, 0, null);
        return 0;
    }

    public int SmartPlayerSwitchPlaybackUrl(long handle, String url) {
        Player p = players.get(handle);
        if (p == null || url == null) {
            return 1;
        }
        p.url = url;
        event(handle, p, EVENT_PLAYBACK_URL_SWITCHED, 0, url);
        if (p.playing) {
            stopConnector(p);
            connect(handle, p);
        }
        return 0;
    }

    public int SmartPlayerSaveCurImage(long handle, String imagePath) {
        Player p = players.get(handle);
        if (p == null) {
            return 1;
        }
        // nothing is decoded, so there is no frame to save
        event(handle, p, EVENT_CAPTURE_IMAGE, 1, imagePath);
        return 0;
    }

    public int SmartPlayerCreateFileDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs() ? 0 : 1;
    }

    public int SmartPlayerSetRecorderDirectory(long handle, String path) {
        Player p = players.get(handle);
        if (p == null || !new File(path).isDirectory()) {
            return 1;
        }
        p.recorderDir = path;
        return 0;
    }

    /**
     * Only a flag is set, and nothing is written to the recorder directory, whereas the SDK
     * records the stream to files there.
     */
    public int SmartPlayerStartRecorder(long handle) {
        Player p = players.get(handle);
        if (p == null || p.recorderDir == null) {
            return 1;
        }
        p.recording = true;
        return 0;
    }

    public int SmartPlayerStopRecorder(long handle) {
        Player p = players.get(handle);
        if (p == null || !p.recording) {
            return 1;
        }
        p.recording = false;
        return 0;
    }

    // Settings a renderer would use; kept only as accepted.
    public int SmartPlayerSetRecorderFileMaxSize(long handle, int sizeMb) {
        return known(handle);
    }

    public int SmartPlayerSetSurface(long handle, Object surface) {
        return known(handle);
    }

    public int SmartPlayerSetUserDataCallback(long handle, NTUserDataCallback callback) {
        return known(handle);
    }

    public int SmartPlayerSetBuffer(long handle, int bufferMs) {
        return known(handle);
    }

    /**
     * No download-speed event is ever sent, whatever the interval. The SDK reports the speed
     * through the event callback when asked to.
     */
    public int SmartPlayerSetReportDownloadSpeed(long handle, int isReport, int intervalSeconds) {
        return known(handle);
    }

    public int SmartPlayerSetFastStartup(long handle, int isFastStartup) {
        return known(handle);
    }

    public int SmartPlayerSetRTSPTimeout(long handle, int timeoutSeconds) {
        return known(handle);
    }

    public int SmartPlayerSetRTSPTcpMode(long handle, int isUsingTcp) {
        return known(handle);
    }

    public int SmartPlayerSaveImageFlag(long handle, int flag) {
        return known(handle);
    }

    public int SmartPlayerSetAudioOutputType(long handle, int type) {
        return known(handle);
    }

    public int SmartPlayerSetMute(long handle, int isMute) {
        return known(handle);
    }

    public int SetSmartPlayerVideoHWDecoder(long handle, int isHwDecoder) {
        return known(handle);
    }

    public int SmartPlayerSetLowLatencyMode(long handle, int mode) {
        return known(handle);
    }

    public int SmartPlayerSetFlipVertical(long handle, int flip) {
        return known(handle);
    }

    public int SmartPlayerSetFlipHorizontal(long handle, int flip) {
        return known(handle);
    }

    public int SmartPlayerSetRotation(long handle, int degrees) {
        return known(handle);
    }

    private int known(long handle) {
        return players.containsKey(handle) ? 0 : 1;
    }

    private static void event(long handle, Player p, int id, long param1, String param3) {
        NTSmartEventCallbackV2 cb = p.callback;
        if (cb != null) {
            cb.onNTSmartEventCallbackV2(handle, id, param1, 0, param3, null, null);
        }
    }

    private static void stopConnector(Player p) {
        Thread t = p.connector;
        p.connector = null;
        if (t != null) {
            t.interrupt();
        }
    }

    private static void connect(long handle, Player p) {
        final String url = p.url;
        Thread t = new Thread(() -> {
            event(handle, p, EVENT_CONNECTING, 0, null);
            boolean ok = false;
            try (Socket socket = new Socket()) {
                URI uri = new URI(url);
                int port = uri.getPort();
                if (port < 0) {
                    String scheme = String.valueOf(uri.getScheme()).toLowerCase();
                    port = scheme.startsWith("rtsp") ? 554 : scheme.startsWith("rtmp") ? 1935
                            : scheme.equals("https") ? 443 : 80;
                }
                socket.connect(new InetSocketAddress(uri.getHost(), port), CONNECT_TIMEOUT_MS);
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
            if (p.connector == Thread.currentThread() && p.playing) {
                event(handle, p, ok ? EVENT_CONNECTED : EVENT_CONNECTION_FAILED, 0, null);
            }
        }, "SmartPlayer-connect");
        t.setDaemon(true);
        p.connector = t;
        t.start();
    }
}
