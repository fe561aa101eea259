/*
 * Runs one new UdpReceiver's blocking listen loop on whatever thread executes it.
 */
package app.udp;

public class UdpListenerTask implements Runnable{

    @Override
    public void run(){
        UdpReceiver receiver = new UdpReceiver();
        receiver.listen();
    }
}
