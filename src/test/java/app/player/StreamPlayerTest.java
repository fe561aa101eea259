/*
 * Runs StreamPlayer against local sockets and records the events it forwards to a Handler on the
 * main looper. Messages whose what is 0x2C have their arg1 collected in events. awaitEvent polls
 * for one id while idling the main looper, because posted messages reach the handler only when
 * that looper runs. The first test connects to a listening socket and then stops playback. The
 * second uses the port of a socket that was already closed, and checks whether message 26 is still
 * queued on the handler.
 */
package app.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StreamPlayerTest {
    private final List<Integer> events = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x2C) {
                events.add(msg.arg1);
            }
        }
    };

    /**
     * The handler and URL are set before openPlayer and startPlayback, in that order.
     */
    private StreamPlayer play(String url) {
        StreamPlayer player = new StreamPlayer(RuntimeEnvironment.getApplication(),
                new SurfaceView(RuntimeEnvironment.getApplication()));
        player.setHandler(handler);
        player.setUrl(url);
        player.openPlayer();
        player.startPlayback();
        return player;
    }

    // Waits (bounded) for a forwarded player event.
    private void awaitEvent(int id) throws InterruptedException {
        // Waits at most 1200 rounds of 50 ms, about 60 s. It returns quietly on timeout, so the
        // assertions that follow report the failure.
        for (int i = 0; i < 1200 && !events.contains(id); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void connectingToTheStreamCancelsTheTimeoutAndStopEndsPlayback() throws Exception {
        // Port 0 picks a free port. With a backlog of 1 the OS queues the player's connection even
        // though accept() is never called.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            StreamPlayer player = play("rtsp://127.0.0.1:" + server.getLocalPort() + "/live");
            assertTrue(player.isPlaying());
            awaitEvent(16777220);
            assertTrue(events.contains(16777217));
            assertTrue(events.contains(16777220));
            assertFalse(handler.hasMessages(26));

            player.stopPlayback();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(player.isPlaying());
            assertTrue(events.contains(16777222));
        }
    }

    @Test
    public void unreachableStreamLeavesTheTimeoutPending() throws Exception {
        int port;
        // The socket is closed at once, so the port is free and a connection to it is expected to
        // fail.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        StreamPlayer player = play("rtmp://127.0.0.1:" + port + "/app-name/x");
        awaitEvent(16777219);
        assertTrue(events.contains(16777219));
        assertTrue(handler.hasMessages(26));
        player.stopPlayback();
        // The looper is not idled before this check, so message 26 has to be gone by the time
        // stopPlayback returns.
        assertFalse(handler.hasMessages(26));
    }
}
