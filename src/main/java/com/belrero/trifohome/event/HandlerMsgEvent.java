package com.belrero.trifohome.event;

/**
 * Posted when the cloud reports that this phone bound a device; carries the device's iotId.
 */
public class HandlerMsgEvent {

    private String iotId;

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }
}
