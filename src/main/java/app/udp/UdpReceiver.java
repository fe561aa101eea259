/*
 * Listens on a fixed UDP port for broadcasts made of a prefix plus a MAC and gathers the distinct
 * MACs into a list. That list is shared under a lock with a handler on the main looper. Every few
 * seconds the handler posts the collected list through EventBus. When a current device is known,
 * it also posts whether that device's MAC was heard, then empties the list for the next window.
 * listen blocks the calling thread until a socket error occurs or 10 seconds pass with no packet.
 * On the way out it closes the socket, cancels pending reports and posts failure events.
 */
package app.udp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.belrero.trifohome.event.UdpErrorEvent;
import com.belrero.trifohome.event.UdpMacListEvent;
import com.belrero.trifohome.event.UdpRtspOrRtmpEvent;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.util.DeviceManager;
import app.util.NoopReporter;
import app.util.ScreenUtils;

public class UdpReceiver {

    /**
     * This static flag is shared by all instances. Setting it false ends the loop only after the
     * current receive returns or times out.
     */
    public static boolean running;

    private final int bufferSize = 1024;
    private DatagramSocket socket;
    private DatagramPacket packet;
    private final int port = 18888;
    private final int timeoutMillis = 10000;
    /**
     * The one buffer is reused for every packet, so longer datagrams are cut to 1024 bytes.
     */
    private byte[] buffer = new byte[bufferSize];
    private List<String> macList = new ArrayList<>();
    private MacReportHandler handler;
    private final int  reportWhat = 99;
    /**
     * The receive thread adds to macList and the main-thread handler reads and clears it, so both
     * sides hold this lock while doing so.
     */
    private Object lock = new Object();
    private boolean enabled = true;

    public UdpReceiver(){
    }

    public void listen(){
        try {
            NoopReporter.getInstance().report("Server Rece: go into");
            socket = new DatagramSocket(port);
            packet = new DatagramPacket(buffer, buffer.length);
            running = true;
            handler = new MacReportHandler(Looper.getMainLooper());
            // The first report comes 3 s after listening starts. After that the handler
            // reschedules itself.
            handler.sendEmptyMessageDelayed(reportWhat,3000);
            while (running) {
                // After 10 s without a datagram, receive throws SocketTimeoutException, an
                // IOException. That ends the loop through the catch below.
                socket.setSoTimeout(timeoutMillis);
                socket.receive(packet);
                // The bytes are decoded with the platform default charset, using only the length
                // received.
                String msg = new String(packet.getData(), 0, packet.getLength());
                // Length 31 is 14 characters for "belrero-robot_" plus 17 for the mac.
                if(TextUtils.isEmpty(msg) == false && msg.startsWith("belrero-robot") == true
                        && (msg.length() == 31)){
                    // expected form: belrero-robot_<mac>
                    String mac = msg.replace("belrero-robot_","");
                    synchronized(lock) {
                        if(TextUtils.isEmpty(mac) == false && !macList.contains(mac)){
                            macList.add(mac);
                        }
                    }
                }
                NoopReporter.getInstance().report("Server Rece:" + msg);
                NoopReporter.getInstance().report("Server Port:" + packet.getPort());
            }
        } catch (SocketException e) {
            // socket error ends listening; cleanup happens in finally
        } catch (IOException e) {
            // receive timeout or read error ends listening; cleanup happens in finally
        }finally{
            // The finally block runs on every exit, including a normal one after running is
            // cleared, so listeners always get the false and error events.
            running = false;
            if(socket != null){
                socket.close();
            }

            if(handler != null){
                handler.removeMessages(reportWhat);
            }
            EventBus.getDefault().post(new UdpRtspOrRtmpEvent(false));
            EventBus.getDefault().post(new UdpErrorEvent(true));
        }
    }
    class MacReportHandler extends Handler{
        private Looper looper;
        public MacReportHandler(Looper looper){
            super(looper);
            this.looper = looper;
        }

        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if(msg.what == reportWhat){
                // Pending reports are dropped before the next one is queued, so only one stays
                // scheduled and the cycle continues every 6 s.
                removeMessages(reportWhat);
                sendEmptyMessageDelayed(reportWhat,6000);
                NoopReporter.getInstance().report("Server Rece"+" UdpRtspOrRtmpEvent" +" mList.size " + macList.size());
                DeviceBean device = DeviceManager.getCurrentDevice();
                // The MAC is upper-cased before a case-sensitive contains check. It matches only
                // if the broadcast sent it in upper case too.
                String curMac = device != null
                        ? device.deviceMac.toUpperCase():"";
                synchronized(lock) {
                    if(macList.size() > 0){
                        EventBus.getDefault().post(new UdpMacListEvent(ScreenUtils.convertList(macList)));
                    }
                    if(TextUtils.isEmpty(curMac) == false){
                        if(macList.contains(curMac)){
                            NoopReporter.getInstance().report("Server Rece UdpRtspOrRtmpEvent curMac = " + curMac+ "true");
                            EventBus.getDefault().post(new UdpRtspOrRtmpEvent(true));
                        }else{
                            NoopReporter.getInstance().report("Server Rece UdpRtspOrRtmpEvent curMac = " + curMac+ "false");
                            EventBus.getDefault().post(new UdpRtspOrRtmpEvent(false));
                        }
                    }                 
                    // Clearing each cycle means a device must broadcast again within each window
                    // to appear in the next report.
                    macList.clear();
                }
            }
        }
    }
}
