package com.belrero.trifohome.event;

/**
 * Posted after a bind made by this phone is reported; carries the bound device's iotId.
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
