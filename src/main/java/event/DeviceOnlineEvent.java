package event;

/**
 * Posted when a device goes on or off line: status 1 is online, 0 offline. The screens read the
 * same value under several getter names.
 */
public class DeviceOnlineEvent {
    private int status;

    public DeviceOnlineEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public int getState() {
        return status;
    }

    public int getOnlineStatus() {
        return status;
    }

    public int getOnlineState() {
        return status;
    }

    public int getType() {
        return status;
    }

    public int getChangeType() {
        return status;
    }
}
