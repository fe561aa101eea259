package com.belrero.trifohome.bean;

/**
 * One JSON item of the robot protocol. Replies ("rp") come back as this; QLRQDataItem is the
 * request form ("rq"). A large reply is split into parts: index counts from "0" up to sum - 1,
 * and lz4_source_size is the size of the data before LZ4 compression.
 */
public class QLRPDataItem {
    protected String head;
    private String key;
    private String cmd;
    private String data;
    private String requestid;
    private String index;
    private String sum;
    private int lz4_source_size;

    public QLRPDataItem() {
        head = "rp";
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public String getIndex() {
        return index;
    }

    public String getSum() {
        return sum;
    }

    public int getLz4_source_size() {
        return lz4_source_size;
    }
}
