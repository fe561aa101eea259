package protocol;

/**
 * One parsed binary frame: the frame type (2 query, 3 reply/report, 4 set), the device type
 * (0x06 robot, 0x08 device info, 0x0B settings), the command byte and the payload. The callers
 * know the three header bytes under different names; each getter below is one of those names.
 */
public class DataFrame {
    private final byte frameType;
    private final byte devType;
    private final byte command;
    private final byte[] payload;

    public DataFrame(byte frameType, byte devType, byte command, byte[] payload) {
        this.frameType = frameType;
        this.devType = devType;
        this.command = command;
        this.payload = payload;
    }

    // frame type
    public byte getMainType() {
        return frameType;
    }

    public byte getCategory() {
        return frameType;
    }

    public byte getReqResType() {
        return frameType;
    }

    public byte getMdId() {
        return frameType;
    }

    public byte getType() {
        return frameType;
    }

    public byte getModule() {
        return frameType;
    }

    // device type
    public byte getSubType() {
        return devType;
    }

    public byte getAction() {
        return devType;
    }

    public byte getMainId() {
        return devType;
    }

    public byte getMainCmd() {
        return devType;
    }

    public byte getOpcode() {
        return devType;
    }

    // command
    public byte getCommand() {
        return command;
    }

    public byte getMsgType() {
        return command;
    }

    public byte getSubId() {
        return command;
    }

    public byte getSliceCmd() {
        return command;
    }

    public byte getSubCommand() {
        return command;
    }

    public byte getCommandId() {
        return command;
    }

    // payload
    public byte[] getPayload() {
        return payload;
    }

    public byte[] getData() {
        return payload;
    }

    public byte[] getBodyData() {
        return payload;
    }
}
