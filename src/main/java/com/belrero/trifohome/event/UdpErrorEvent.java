package com.belrero.trifohome.event;

/** Posted when the robot's presence datagrams stop: error is true when the listener gave up. */
public class UdpErrorEvent {

    public final boolean error;

    public UdpErrorEvent(boolean error) {
        this.error = error;
    }
}
