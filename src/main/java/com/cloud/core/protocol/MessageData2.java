/*
 * Holds one message returned by LibCloudCore.unframe: opcode, sequence, raw payload bytes and an
 * error code, with setters for every field except the payload.
 */
package com.cloud.core.protocol;

public class MessageData2 {
    private int opcode;
    private int sequence;
    private byte[] binaryData;
    private int errcode;

    public MessageData2(int opcode, int sequence, byte[] binaryData, int errcode) {
        this.opcode = opcode;
        this.sequence = sequence;
        this.binaryData = binaryData;
        this.errcode = errcode;
    }

    public byte[] getBinaryData() {
        return binaryData;
    }

    /**
     * Decodes the payload with the platform default charset; if that throws, for example on a null
     * payload, an empty string is returned instead.
     */
    public String getData() {
        try {
            return new String(binaryData);
        } catch (Exception e) {
            return "";
        }
    }

    public int getErrcode() {
        return errcode;
    }

    public int getOpcode() {
        return opcode;
    }

    public int getSequence() {
        return sequence;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setOpcode(int opcode) {
        this.opcode = opcode;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
